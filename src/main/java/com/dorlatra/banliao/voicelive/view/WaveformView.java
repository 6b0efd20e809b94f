/*
 * Draws a recording's per-frame gains from a SoundFile as vertical bars across the whole view
 * width, one bar per pixel column. Bars are scaled so the loudest frame reaches the lineOffset
 * margin. Callers set the playback position in pixels through setPlayback, using msToPixels and
 * pixelsToMs to convert against the total duration. Columns left of that position, or all columns
 * once playFinish is 1, use the played paint, and a vertical line marks the position. Only
 * setSoundFile invalidates, so after the other setters callers must trigger a redraw themselves.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorlatra.banliao.voicelive.audio.util.SoundFile;

/**
 * 录音的波形：整段录音铺满控件宽度，每个像素一根竖线（取所在帧的音量），
 * 已播放部分（到 playback 像素处）用另一种颜色，playback 处画一根播放线。
 */
public class WaveformView extends View {

    private final Paint playedPaint = new Paint();
    private final Paint unplayedPaint = new Paint();
    private final Paint linePaint = new Paint();
    protected SoundFile soundFile;
    protected float density = 1f;
    /** 波形上下各留出的距离（像素），中间的基线也以此为界 */
    protected int lineOffset;
    /** 播放位置（像素），小于 0 表示不在播放 */
    protected int playbackPos = -1;
    /** 1 表示已播放完，整段都画成已播放 */
    protected int playFinish;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playedPaint.setColor(Color.parseColor("#FF5C8D"));
        unplayedPaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setColor(Color.parseColor("#FF2D55"));
        linePaint.setStrokeWidth(2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows an exact spec; otherwise it is 120 dp, whatever any AT_MOST limit says.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public void setDensity(float density) {
        this.density = density;
        // Bars are stroked density px wide and the playback line twice that.
        playedPaint.setStrokeWidth(density);
        unplayedPaint.setStrokeWidth(density);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setLine_offset(int lineOffset) {
        this.lineOffset = lineOffset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    public void setPlayFinish(int playFinish) {
        this.playFinish = playFinish;
    }

    /** 整段录音的时长，毫秒 */
    public int getTotalDuration() {
        return soundFile == null ? 0 : soundFile.getDurationMs();
    }

    public int msToPixels(int msecs) {
        int duration = getTotalDuration();
        // The long arithmetic avoids overflow: for a 600000 ms recording on 1080 px, 300000 ms
        // maps to 540 px.
        return duration == 0 ? 0 : (int) ((long) msecs * waveWidth() / duration);
    }

    public int pixelsToMs(int pixels) {
        int width = waveWidth();
        // Inverse of msToPixels, rounded down: 540 px maps back to 300000 ms.
        return width == 0 ? 0 : (int) ((long) pixels * getTotalDuration() / width);
    }

    /** 未布局时按屏幕宽度算 */
    protected int waveWidth() {
        int width = getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int center = height / 2;
        // Half-height available to a bar, kept at least 1 px.
        int maxHalf = Math.max(1, center - lineOffset);
        // The baseline is drawn even when there is no sound file.
        canvas.drawLine(0, center, width, center, unplayedPaint);
        if (soundFile == null || soundFile.getNumFrames() == 0) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        // Starts at 1 so that an all-zero gain array does not divide by zero.
        int maxGain = 1;
        for (int g : gains) {
            maxGain = Math.max(maxGain, g);
        }
        for (int x = 0; x < width; x++) {
            // Maps each column to a frame by proportion: with 1000 frames over 500 px, column 250
            // reads frame 500. The frame stays below gains.length because x < width.
            int frame = (int) ((long) x * gains.length / width);
            // Linear scale against the loudest frame: gain 30 out of a maximum of 60, with maxHalf
            // 50, gives a 25 px half-height.
            int half = gains[frame] * maxHalf / maxGain;
            Paint paint = playFinish == 1 || x < playbackPos ? playedPaint : unplayedPaint;
            canvas.drawLine(x, center - half, x, center + half, paint);
        }
        if (playbackPos >= 0) {
            // The playback line is drawn only when playbackPos is 0 or more, inset by lineOffset
            // at top and bottom.
            canvas.drawLine(playbackPos, lineOffset, playbackPos, height - lineOffset, linePaint);
        }
    }
}
