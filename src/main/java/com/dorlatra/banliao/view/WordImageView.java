package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Placeholder look for an image whose art is missing or a placeholder (a control, or a mark such as the 主播 badges and
 * effect icons that takes no taps): its solid background or image with its word (the contentDescription the layout or
 * the code gives) written across it, so the word shows, hides and moves with it. Of dark and white, the word takes the
 * one contrasting more (WCAG) with the colour of the art shown (the image's current frame or state, or the background
 * when there is no image), outlined in the other. Art that is neither a colour nor a bitmap, or that is see-through in
 * its middle, gets white words.
 */
public class WordImageView extends AppCompatImageView {
    private static final int DARK = 0xFF212121;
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
        boolean dark = readsDark(getDrawable() == null ? getBackground() : getDrawable());
        paint.setColor(dark ? DARK : Color.WHITE);
        paint.setShadowLayer(2, 0, 0, dark ? Color.WHITE : Color.BLACK);
        paint.setTextSize(size);
        float width = paint.measureText(word.toString());
        if (width > getWidth() - 4) paint.setTextSize(size * (getWidth() - 4) / width);
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }

    private static boolean readsDark(Drawable art) {
        while (art != null && art.getCurrent() != art) art = art.getCurrent(); // an animation's frame, a list's state
        int colour;
        if (art instanceof ColorDrawable) colour = ((ColorDrawable) art).getColor();
        else if (art instanceof BitmapDrawable && ((BitmapDrawable) art).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) art).getBitmap();
            colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        } else return false;
        int opaque = colour | 0xFF000000; // the contrast is taken against an opaque colour
        return Color.alpha(colour) > 128
                && ColorUtils.calculateContrast(DARK, opaque) > ColorUtils.calculateContrast(Color.WHITE, opaque);
    }
}
