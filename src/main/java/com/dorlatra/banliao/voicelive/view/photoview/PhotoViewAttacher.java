/*
 * Adds zoom and pan to an ImageView by building its image matrix from a fitting matrix followed by
 * a user matrix. update sets baseMatrix to fit the drawable centred in the padded view and resets
 * suppMatrix. The gesture listeners change only suppMatrix. apply combines the two into
 * drawMatrix, shifts suppMatrix so the image stays inside the view or centred in it, and sets the
 * result on the view. onTouch passes every event to the scale detector, and passes it to the
 * gesture detector only while no pinch is in progress.
 */
package com.dorlatra.banliao.voicelive.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放查看：双指缩放、双击放大/还原、放大后拖动，单击图片回调 OnPhotoTapListener。
 * 图片先按 FIT_CENTER 放进控件，缩放在此基础上进行（1 到 3 倍）。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        /** x、y 是点在图片上的相对位置（0..1） */
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    /**
     * Fits the drawable into the view's content area; only update changes it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied on top of baseMatrix; its x scale is what getScale reports, where
     * 1 means not zoomed.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * baseMatrix followed by suppMatrix; this is the matrix set on the view and used to map the
     * image bounds.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused between calls; getDisplayRect returns this same instance, so a caller that keeps it
     * must copy it.
     */
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    RectF rect = getDisplayRect();
                    // Taps outside the image's drawn bounds, such as the empty bands beside a
                    // fitted image, are not reported.
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                                (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between zoom levels: below 2× it zooms to 2×, otherwise it returns to
                // 1×, scaling about the tap point. At 2.5× the factor is 0.4, at 1× it is 2.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging pans only while zoomed in.
                if (getScale() > MIN_SCALE) {
                    // distanceX and distanceY are the previous position minus the current one, so
                    // negating them moves the image with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new total scale is clamped to 1..3: at 2.8× a pinch step of 1.2 targets 3
                // rather than 3.36, giving a factor of 3/2.8.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /** 图片换了或控件尺寸变了：重新按 FIT_CENTER 放置并还原缩放 */
    public void update() {
        Drawable d = imageView.getDrawable();
        // Content size without padding. Before layout it is 0 or less, and baseMatrix then stays
        // the identity.
        int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // No fit is made when there is no drawable, no content size, or a drawable without a
        // positive intrinsic size.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        // Reads only the x scale; every postScale here is uniform, so the x and y scales match.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // The drawable's intrinsic size serves as the image bounds before mapping; the method
        // returns null when there is no drawable.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** 拖动不让图片边缘离开控件（图片比控件小时居中） */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            // The correction is computed on each axis against the full view size, not the padded
            // content size.
            float dx = bound(rect.left, rect.right, imageView.getWidth());
            float dy = bound(rect.top, rect.bottom, imageView.getHeight());
            // The correction is folded into suppMatrix so the next gesture starts from the bounded
            // position, and drawMatrix is rebuilt with it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    private static float bound(float start, float end, int size) {
        // Examples with size 1000: an image spanning 100..700 (600 wide) is shifted by 100 to
        // centre it; 200..1600 is pulled left by 200; -800..600 is pushed right by 400; -200..1200
        // needs no change.
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event so it can track a second finger; taps, double taps
        // and drags are ignored during a pinch.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Every touch is consumed so the detectors receive the full event stream.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes refit the image, which also resets the zoom; a move alone keeps the
        // current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
