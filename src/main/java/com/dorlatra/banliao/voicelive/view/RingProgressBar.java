/*
 * Adds a centred percentage label over CircleProgressBar's ring, using the clamped progress from
 * the parent.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 下载进度环：圆环进度，环中间写百分比
 */
public class RingProgressBar extends CircleProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#FF5C8D"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 9 sp, scaled by the user's font size setting.
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Centres the text vertically: with ascent -20 and descent 6, the baseline sits 7 px below
        // the middle.
        float baseline = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getProgress() + "%", size / 2, baseline, textPaint);
    }
}
