/*
 * Draws page dots as oval drawables in a horizontal row: init builds one ImageView per page,
 * updateIndicator hides the extra ones, and each selectTo repaints every dot, dark grey at the
 * given position and light grey elsewhere.
 */
package com.dorlatra.banliao.easeui.widget.emojicon;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of dots under a paged panel: one dot a page, the current page's dot dark.
 */
public class EaseEmojiconIndicatorView extends LinearLayout {

    private final List<ImageView> dotViews = new ArrayList<>();
    private int dotSize;

    public EaseEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Six density-independent pixels in screen pixels, e.g. 12 px at density 2, is each dot's
        // width and height, and two half margins make the same gap between neighbours.
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /** Makes room for as many dots as the largest page count. */
    public void init(int count) {
        // Old dots are dropped first, so calling init again with a new count replaces the row
        // instead of adding to it.
        removeAllViews();
        dotViews.clear();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotSize / 2;
            lp.rightMargin = dotSize / 2;
            addView(dot, lp);
            dotViews.add(dot);
        }
        if (count > 0) {
            selectTo(0);
        }
    }

    /** Shows the first count dots and hides the rest; the first is current. */
    public void updateIndicator(int count) {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setVisibility(i < count ? VISIBLE : GONE);
        }
        selectTo(0);
    }

    public void selectTo(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            // A position outside the list leaves every dot light; fresh drawables are made for
            // each dot on each call.
            dotViews.get(i).setImageDrawable(dot(i == position));
        }
    }

    public void selectTo(int startPosition, int targetPosition) {
        selectTo(targetPosition);
    }

    private GradientDrawable dot(boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? 0xff666666 : 0xffcccccc);
        return dot;
    }
}
