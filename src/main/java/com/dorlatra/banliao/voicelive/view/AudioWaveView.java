/*
 * Keeps a queue of clamped volume values, newest last, and draws them as round-capped vertical
 * bars from the right edge leftwards. Values are accepted only between start and stop, and the
 * queue is trimmed to what fits the current width.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 录音时的音量波形：录音中每次 setVolume（分贝值）在最右侧加一根竖线，旧的向左移；
 * stop 后停在原处，reset 清空。
 */
public class AudioWaveView extends View {

    private static final int MAX_DB = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinkedList<Integer> volumes = new LinkedList<>();
    private final float barWidth;
    private final float barSpace;
    private boolean running;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 2 * density;
        barSpace = 2 * density;
        paint.setColor(Color.parseColor("#FF5C8D"));
        paint.setStrokeWidth(barWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        running = true;
        invalidate();
    }

    /**
     * Leaves the bars on screen and requests no redraw.
     */
    public void stop() {
        running = false;
    }

    public void reset() {
        running = false;
        volumes.clear();
        invalidate();
    }

    public void setVolume(int volume) {
        if (!running) {
            return;
        }
        volumes.add(Math.max(0, Math.min(MAX_DB, volume)));
        // How many bars fit: at density 2, each bar and gap is 4 px, so a 400 px view holds 400/8
        // + 1 = 51. Math.max(1, …) keeps the newest value while the width is still 0.
        int max = (int) (getWidth() / (barWidth + barSpace)) + 1;
        while (volumes.size() > Math.max(1, max)) {
            volumes.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        float x = getWidth() - barWidth / 2;
        for (int i = volumes.size() - 1; i >= 0 && x >= 0; i--) {
            // Half the bar height scales with volume: 50 in a 200 px view gives 50 px each way.
            // The floor of half a bar width leaves a dot for silence.
            float half = Math.max(barWidth / 2, volumes.get(i) * center / MAX_DB);
            canvas.drawLine(x, center - half, x, center + half, paint);
            x -= barWidth + barSpace;
        }
    }
}
