/*
 * Holds the picture in a Matrix that onLayout first sets so the picture just covers the crop
 * frame, centred on it. Pinch and drag gestures then change that matrix, and after each change
 * keepFrameCovered shifts it back over the frame. The frame comes from the attached
 * ClipImageBorderView once it has a width, otherwise from this view's own size fields. clip()
 * renders the view into a bitmap and cuts out the frame.
 */
package com.dorlatra.banliao.view.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The picture to crop: it starts covering the crop frame and can be dragged and pinched, never so
 * far that the frame shows anything but the picture; clip() returns what lies inside the frame.
 */
public class ClipZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private int clipImageWid;
    private int clipImageHgt;
    private ClipImageBorderView borderView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean initialized;
    /**
     * The scale at which the picture just covers the frame; pinch limits run from it to four times
     * it.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the factor so the resulting scale stays between minScale and 4 *
                // minScale; e.g. minScale 0.5, current 1.8 and a requested 1.3 give min(2 / 1.8,
                // 1.3) = 1.11, ending at scale 2.0.
                factor = Math.max(minScale / scale, Math.min(MAX_SCALE * minScale / scale, factor));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Zooming about a focus point can leave a gap at the frame edge, so the gap is
                // closed before the matrix is applied.
                keepFrameCovered();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setClipImageWid(int clipImageWid) {
        this.clipImageWid = clipImageWid;
    }

    public void setClipImageHgt(int clipImageHgt) {
        this.clipImageHgt = clipImageHgt;
    }

    public void setBorderView(ClipImageBorderView borderView) {
        this.borderView = borderView;
        // Forces the next layout to fit the picture again against the border view's frame.
        initialized = false;
        requestLayout();
    }

    private Rect clipRect() {
        // The border view's frame is used once it has been laid out; before that, a frame is built
        // here from the same fields.
        if (borderView != null && borderView.getWidth() > 0) {
            return borderView.getClipRect();
        }
        int w = Math.min(clipImageWid > 0 ? clipImageWid : getWidth(), getWidth());
        int h = Math.min(clipImageHgt > 0 ? clipImageHgt : getWidth(), getHeight());
        return new Rect((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        if (initialized || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        Rect frame = clipRect();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger of the two ratios makes the picture cover both sides of the frame; e.g. a
        // 2000x1000 picture and a 1080x1080 frame give max(0.54, 1.08) = 1.08, so the picture is
        // 2160x1080 and shifted 540px left of the frame's left edge.
        minScale = Math.max((float) frame.width() / dw, (float) frame.height() / dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - dw * minScale / 2, frame.centerY() - dh * minScale / 2);
        setImageMatrix(matrix);
        // Later layouts leave the matrix alone, so the user's zoom and pan survive them.
        initialized = true;
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scales are applied, so the x scale is the whole scale.
        return values[Matrix.MSCALE_X];
    }

    /** Moves the picture back so it covers the whole crop frame. */
    private void keepFrameCovered() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(bounds);
        Rect frame = clipRect();
        float dx = 0;
        float dy = 0;
        // Shifts by just enough to close a gap on each axis; because the picture is kept at least
        // as large as the frame, both sides of one axis cannot show a gap at once.
        if (bounds.left > frame.left) {
            dx = frame.left - bounds.left;
        } else if (bounds.right < frame.right) {
            dx = frame.right - bounds.right;
        }
        if (bounds.top > frame.top) {
            dy = frame.top - bounds.top;
        } else if (bounds.bottom < frame.bottom) {
            dy = frame.bottom - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Tracks the centroid of all pointers, so a two-finger pinch also pans.
        x /= count;
        y /= count;
        // When a finger lands or lifts the centroid jumps, so the reference point is reset instead
        // of moving the picture.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                setImageMatrix(matrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
        }
        // Always consumes events, so the whole gesture keeps arriving here.
        return true;
    }

    /** The part of the picture inside the crop frame, at screen resolution. */
    public Bitmap clip() {
        // Renders the view at its own pixel size and cuts out the frame, so the result has the
        // frame's size on screen rather than the picture's resolution.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        Rect frame = clipRect();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }
}
