package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Placeholder look for a tappable image whose art is missing or a placeholder: its solid background or image with
 * its word (the contentDescription the layout gives) written across it, so the word shows, hides and moves with it.
 * The word is white on dark art and dark on light art (such as the white back art), so it reads on both.
 */
public class WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null) return;
        float size = 12 * getResources().getDisplayMetrics().scaledDensity;
        boolean light = isLight(getDrawable()) || getDrawable() == null && isLight(getBackground());
        paint.setColor(light ? 0xFF212121 : Color.WHITE);
        paint.setShadowLayer(2, 0, 0, light ? Color.WHITE : Color.BLACK);
        paint.setTextSize(size);
        float width = paint.measureText(word.toString());
        if (width > getWidth() - 4) paint.setTextSize(size * (getWidth() - 4) / width);
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }

    private static boolean isLight(Drawable art) {
        int colour;
        if (art instanceof ColorDrawable) colour = ((ColorDrawable) art).getColor();
        else if (art instanceof BitmapDrawable && ((BitmapDrawable) art).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) art).getBitmap();
            colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        } else return false;
        return Color.alpha(colour) > 128
                && Color.red(colour) * 299 + Color.green(colour) * 587 + Color.blue(colour) * 114 > 128000;
    }
}
