/*
 * An image view that draws its normal content and then covers the whole canvas with a translucent
 * black layer, darkening the picture.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class BlurforImageView extends AppCompatImageView {

    public BlurforImageView(Context context) {
        super(context);
    }

    public BlurforImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurforImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The ARGB value has alpha 0x44 (68 of 255, about 27%). It is painted after super.draw, so
        // it lies over everything already drawn.
        canvas.drawColor(0x44000000);
    }
}
