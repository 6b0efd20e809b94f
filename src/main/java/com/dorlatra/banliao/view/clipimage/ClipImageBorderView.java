/*
 * Draws the crop overlay. getClipRect centres a clipImageWid by clipImageHgt frame in the view and
 * shrinks it uniformly when it is bigger than the view. onDraw fills the four bands around the
 * frame with translucent black, then strokes a 1dp white outline. Each setter invalidates so the
 * overlay redraws at the new size, and ClipZoomImageView reads getClipRect for the same frame.
 */
package com.dorlatra.banliao.view.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

/**
 * Darkens everything outside the crop frame (clipImageWid x clipImageHgt pixels, centred and kept
 * inside the view) and draws the frame.
 */
public class ClipImageBorderView extends View {

    private int clipImageWid;
    private int clipImageHgt;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int borderWidth;

    public ClipImageBorderView(Context context) {
        super(context);
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setClipImageWid(int clipImageWid) {
        this.clipImageWid = clipImageWid;
        invalidate();
    }

    public void setClipImageHgt(int clipImageHgt) {
        this.clipImageHgt = clipImageHgt;
        invalidate();
    }

    /** The crop frame in this view's coordinates, scaled down to fit the view if needed. */
    public Rect getClipRect() {
        int w = clipImageWid > 0 ? clipImageWid : getWidth();
        int h = clipImageHgt > 0 ? clipImageHgt : getWidth();
        // The frame is never enlarged, and Math.max(1, ...) avoids dividing by zero; e.g. 1200x600
        // in a 1080x1920 view gives scale min(1, 0.9, 3.2) = 0.9, a 1080x540 frame at left 0, top
        // 690.
        float scale = Math.min(1f, Math.min((float) getWidth() / Math.max(1, w), (float) getHeight() / Math.max(1, h)));
        w = (int) (w * scale);
        h = (int) (h * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getClipRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aa000000"));
        // The top and bottom bands span the full width, while the side bands cover only the
        // frame's rows, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, paint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
    }
}
