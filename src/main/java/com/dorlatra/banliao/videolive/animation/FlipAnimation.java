/*
 * Rotates a view about the X axis with a 3D Camera, interpolating from fromDegrees to toDegrees
 * while moving the view along the Z axis by up to depth. The Camera is created in initialize and
 * reused by applyTransformation on every frame, which writes the resulting matrix into the
 * Transformation.
 */
package com.dorlatra.banliao.videolive.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 翻转旋转动画
 *
 */

public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float pivotX;
    private final float pivotY;
    private final float depth;
    /**
     * True makes the Z offset grow from 0 to depth over the run; false makes it shrink from depth
     * to 0.
     */
    private final boolean reverse;
    private Camera camera;

    public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // For example, going from 0 to 180 degrees gives 90 degrees at interpolatedTime 0.5.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        final float pivotX = this.pivotX;
        final float pivotY = this.pivotY;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's camera moves from piling onto those of the previous
        // frame.
        camera.save();
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1 - interpolatedTime));
        }
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting the pivot to the origin before the rotation and back after it makes the view
        // turn around pivotX and pivotY rather than its top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
