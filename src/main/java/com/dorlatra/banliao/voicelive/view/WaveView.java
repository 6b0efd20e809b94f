/*
 * Draws expanding, fading circles from the view's centre as a pulse animation. start runs a
 * self-reposting runnable that adds a creation timestamp to the circles list every speed ms.
 * onDraw turns each timestamp's age into a fraction of duration, drops finished circles and keeps
 * redrawing about every 10 ms while any remain. stop only ends the runnable, so circles already
 * added finish their animation.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹：start 后每隔 speed 毫秒从中心放出一个圆，在 duration 毫秒内半径涨到 maxRadius、
 * 同时淡出；stop 后不再放新圆，已有的放完为止。
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times in ms of circles still animating, oldest first; onDraw removes each one once
     * its age reaches duration.
     */
    private final List<Long> circles = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float maxRadius;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    /**
     * Time the last circle was added. newCircle uses it to reject a second circle within speed ms,
     * for example when start is called again soon after stop.
     */
    private long lastCreateTime;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                // Reschedules itself only while running; stop clears the flag and removes the
                // pending post, which ends the loop.
                postDelayed(createCircle, speed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // The first circle is created at once on the calling thread rather than after speed
            // ms.
            createCircle.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        if (now - lastCreateTime < speed) {
            return;
        }
        circles.add(now);
        lastCreateTime = now;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no maxRadius set (0 or less), circles grow to half the smaller side and so touch
        // the nearest edge.
        float max = maxRadius > 0 ? maxRadius : Math.min(getWidth(), getHeight()) / 2f;
        // The paint's alpha, set through setColor, is the starting opacity. It is scaled for each
        // circle and restored after the loop.
        int baseAlpha = paint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            // Age as a fraction of duration: with duration 2000, a circle created 500 ms ago gives
            // 0.25. Under the linear interpolator that means radius max*0.25 and 75% of the base
            // alpha.
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * value, paint);
        }
        paint.setAlpha(baseAlpha);
        if (!circles.isEmpty()) {
            // Keeps redrawing about every 10 ms while circles remain; once the list is empty,
            // drawing stops until newCircle invalidates again.
            postInvalidateDelayed(10);
        }
    }
}
