/*
 * Animation that turns a view about the X axis through a camera, between two angles and around a
 * fixed pivot, while moving it along the Z axis by a depth that grows or shrinks over the run.
 * Each frame interpolates the angle, sets up the camera, copies its matrix into the
 * transformation, and shifts that matrix so the pivot stays put.
 */
package com.dorlatra.banliao.voicelive.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    //旋转的开始角度。
    private final float fromDegrees;
    //旋转的结束角度
    private final float toDegrees;
    //x轴坐标
    private final float centerX;
    //y轴坐标
    private final float centerY;
    //z轴坐标
    private final float depth;
    //用来控制视角
    private final boolean reverse;
    /**
     * Created in initialize, so applyTransformation relies on initialize having run first.
     */
    private Camera camera;

    /**
     * 创建3D旋转动画的构造函数
     *
     * @param fromDegrees 旋转的开始角度
     * @param toDegrees   旋转的结束角度
     * @param centerX     旋转的中心x轴坐标
     * @param centerY     旋转的中心y轴坐标
     * @param depth       旋转的深度(正数或负数)，
     *                    正数，物体向屏幕里边旋转，反之，封面向屏幕外边选中
     * @param reverse     旋转等于true，表示等于深度的起始点有一个零移动到深度
     *                    位置。
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
                             float centerX, float centerY, float depth, boolean reverse) {

        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        //初始化摄像机
        camera = new Camera();
    }


    //每次运行动画时都会调用此函数，在每次系统完成绘制后，应用程序使用此API更改原始内容以产生动画效果。
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        final float fromDegrees = this.fromDegrees;
        final float toDegrees = this.toDegrees;
        //根据自定义的角度范围转换计算
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = transformation.getMatrix();

        // save and restore bracket the changes so each frame starts from the untouched camera
        // instead of piling up.
        camera.save();
        // For example, depth 300 at progress 0.25 gives z 75 when reverse is set, and 225 when it
        // is not.
        if (reverse) {
            //深度随动画进度从0移动到depth
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            //深度随动画进度从depth移动到0
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        // Rotation is about the X axis only, so the view tips toward or away from the viewer.
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the camera matrix and back after it makes the
        // rotation turn about (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }


}
