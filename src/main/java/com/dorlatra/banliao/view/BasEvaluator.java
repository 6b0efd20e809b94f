/*
 * Evaluates a cubic Bézier curve for property animations, taking start and end from the animator
 * and the two control points fixed at construction.
 */
package com.dorlatra.banliao.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {
    private PointF p1, p2;

    public BasEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public PointF evaluate(float fraction, PointF start, PointF end) {
        PointF F = new PointF();
        float t = fraction;
        // The weights sum to 1, so t=0 gives start and t=1 gives end. At t=0.5 each coordinate is
        // (start + 3*p1 + 3*p2 + end)/8.
        F.x = start.x * (1 - t) * (1 - t) * (1 - t)
                + 3 * p1.x * t * (1 - t) * (1 - t)
                + 3 * p2.x * t * t * (1 - t)
                + end.x * t * t * t;
        F.y = start.y * (1 - t) * (1 - t) * (1 - t)
                + 3 * p1.y * t * (1 - t) * (1 - t)
                + 3 * p2.y * t * t * (1 - t)
                + end.y * t * t * t;
        return F;
    }
}
