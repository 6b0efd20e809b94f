package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One-line text that runs from right to left over and over once startScroll is called.
 */
public class AutoScrollTextView extends AppCompatTextView {

    private float textLength;
    private float viewWidth;
    private float step;
    private float y;
    private boolean isStarting;
    private Paint paint;
    private String text = "";

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures the text set so far; the run starts at the right edge of the view (or of the screen
     * while the view has no width yet).
     */
    public void init(Context context) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        step = textLength;
        y = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawText(text, viewWidth + textLength - step, y, paint);
        if (!isStarting) {
            return;
        }
        step += 1.5f;
        if (step > viewWidth + textLength * 2) {
            step = textLength;
        }
        invalidate();
    }
}
