/*
 * An ImageSpan that centers its drawable on the middle of the text rather than its baseline.
 * getSize widens the line metrics so the image fits, and draw translates the canvas to the same
 * center.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 带图片的span(图片和文字水平居中对齐)
 */
public class CenterAlignImageSpan extends ImageSpan {

    private WeakReference<Drawable> mDrawableRef;

    public CenterAlignImageSpan(Context context, int bitmapRes, int verticalAlignment) {
        super(context, bitmapRes, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Rect drawableRect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = drawableRect.bottom - drawableRect.top;
            // For example, ascent -40 and descent 10 give fontHeight 50 and centerY -15. A 30 px
            // drawable then sets ascent and top to -30 and descent and bottom to 0. The advance
            // returned is the bounds' right coordinate.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        return drawableRect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int fontHeight = fm.descent - fm.ascent;
        // y is the baseline, and descent - fontHeight/2 equals centerY from getSize. With y 100
        // and the numbers above, transY = 100 + 10 - 25 - 15 = 70, so the image spans 70 to 100.
        int transY = y + fm.descent - fontHeight / 2 - (drawable.getBounds().bottom - drawable
                .getBounds().top) / 2;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        // The drawable is fetched again when nothing is cached or the weak reference has been
        // cleared.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }
}
