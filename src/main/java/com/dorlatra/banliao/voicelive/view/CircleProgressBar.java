/*
 * Draws a full background circle and a clockwise arc from the top. The arc's sweep is proportional
 * to a progress value clamped to 0–100, and setProgress triggers the redraw.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度（0..100）：灰色底圈上画一段从顶端顺时针的扇形弧
 */
public class CircleProgressBar extends View {

    /**
     * Protected so subclasses can restyle the ring.
     */
    protected final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF5C8D"));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Inset by half the stroke so the line is not cut off at the edges. Using the smaller side
        // keeps the ring circular and anchored at the top-left corner.
        oval.set(half, half, size - half, size - half);
        canvas.drawOval(oval, backgroundPaint);
        // The arc starts at -90°, the top, so progress 25 sweeps 90° to the right side. useCenter
        // false draws an open arc, not a wedge.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
