package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Placeholder art for a tappable image that has none: its solid background or image with its word (the
 * contentDescription the layout gives) written across it, so the word shows, hides and moves with the control.
 */
public class WordImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null) return;
        float size = 12 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(size);
        float width = paint.measureText(word.toString());
        if (width > getWidth() - 4) paint.setTextSize(size * (getWidth() - 4) / width);
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
