/*
 * Extends WaveformView with a clip marker: it draws the parent's waveform first, then shades
 * everything right of clipPosition and draws the marker line over it. The time and pixel methods
 * only forward to inherited ones under other names.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 裁剪用的波形：在录音波形上再画一根裁剪线（clipPosition 像素处），线左边是保留的部分。
 */
public class ClipWaveformView extends WaveformView {

    private final Paint clipPaint = new Paint();
    private final Paint shadePaint = new Paint();
    private int clipPosition;

    public ClipWaveformView(Context context) {
        this(context, null);
    }

    public ClipWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPaint.setColor(Color.parseColor("#FFC300"));
        clipPaint.setStrokeWidth(4f);
        shadePaint.setColor(Color.parseColor("#66000000"));
    }

    public int getClipPosition() {
        return clipPosition;
    }

    public void setClipPosition(int clipPosition) {
        // Does not call invalidate, so a new position appears only on the next redraw.
        this.clipPosition = clipPosition;
    }

    public int getDurationMs() {
        return getTotalDuration();
    }

    public int millisecsToPixels(int msecs) {
        return msToPixels(msecs);
    }

    public int pixelsToMillisecs(int pixels) {
        return pixelsToMs(pixels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 裁掉的部分盖一层阴影
        canvas.drawRect(clipPosition, 0, getWidth(), getHeight(), shadePaint);
        // Drawn after the shade so the 4 px line stays fully visible.
        canvas.drawLine(clipPosition, 0, clipPosition, getHeight(), clipPaint);
    }
}
