/*
 * Clips the image to a rounded rectangle with an 8 dp radius, rebuilt on every draw from the
 * current size; bottomNoRound squares the lower two corners.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatImageView;

/**
 * 圆角图片；setBottomNORound(true) 时只有上面两个角是圆的（卡片下方还接着文字）
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;
    private boolean bottomNoRound;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    public void setBottomNORound(boolean bottomNoRound) {
        this.bottomNoRound = bottomNoRound;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        float bottom = bottomNoRound ? 0 : radius;
        clipPath.reset();
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // last four values control the bottom corners.
        clipPath.addRoundRect(rect, new float[]{radius, radius, radius, radius, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        // Save and restore confine the clip to the image drawing, so later drawing on this canvas
        // is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
