/*
 * Draws a drawable resource inline in text with blank space on each side, in pixels. getSize
 * widens the room the layout reserves for the span, and draw shifts the image right by the left
 * gap.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ImageSpan;

/**
 * 左右带间距的图片 Span（px）
 */
public class MarginImageSpan extends ImageSpan {
    private final int marginLeft;
    private final int marginRight;

    public MarginImageSpan(Context context, int resourceId, int marginLeft, int marginRight) {
        super(context, resourceId, ImageSpan.ALIGN_BASELINE);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Worked example: a 40px-wide image with margins 8 and 4 reserves 52px. super.getSize also
        // fills fm from the drawable when fm is not null.
        return marginLeft + super.getSize(paint, text, start, end, fm) + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Only the left margin moves the image. The right margin stays as empty advance after it.
        super.draw(canvas, text, start, end, x + marginLeft, top, y, bottom, paint);
    }
}
