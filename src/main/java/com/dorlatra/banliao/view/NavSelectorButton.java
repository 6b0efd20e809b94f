/*
 * Builds a vertical tab button in code. A frame holds a 48dp icon with a badge layered at its
 * top-end corner, and a label sits below it. The icon and label come from android:src and
 * android:text at construction; setImageResource and setCount update the icon and badge
 * afterwards.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon (android:src) over a label (android:text), with a red unread count in the icon's corner.
 */
public class NavSelectorButton extends LinearLayout {

    private ImageView iconIv;
    private TextView labelTv;
    private TextView countTv;

    public NavSelectorButton(Context context) {
        this(context, null);
    }

    public NavSelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int iconSize = dp(48);
        FrameLayout iconLayout = new FrameLayout(context);
        iconIv = new ImageView(context);
        // Copies the button's pressed and selected state to the icon, so that a state-list
        // drawable there switches along with the button.
        iconIv.setDuplicateParentStateEnabled(true);
        iconLayout.addView(iconIv, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        countTv = new TextView(context);
        countTv.setTextColor(0xffffffff);
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        countTv.setGravity(Gravity.CENTER);
        countTv.setMinWidth(dp(16));
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xffff3b30);
        badge.setCornerRadius(dp(8));
        countTv.setBackground(badge);
        countTv.setVisibility(GONE);
        // TOP|END places the badge over the icon's upper corner inside the frame.
        iconLayout.addView(countTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelTv = new TextView(context);
        labelTv.setTextColor(0xff333333);
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(labelTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // obtainStyledAttributes needs the attribute ids in ascending order. src sorts before
            // text, so index 0 is src and index 1 is text.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            // A missing src leaves the icon empty.
            iconIv.setImageDrawable(ta.getDrawable(0));
            CharSequence text = ta.getText(1);
            labelTv.setText(text);
            // A button without text hides the label, so the icon alone sets the height.
            labelTv.setVisibility(text == null ? GONE : VISIBLE);
            ta.recycle();
        }
        setClickable(true);
    }

    private int dp(float value) {
        // Converts dp to pixels for the screen density, dropping the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setImageResource(int resId) {
        iconIv.setImageResource(resId);
    }

    /**
     * A count above zero shows the badge (99+ past 99); zero or less hides it.
     */
    public void setCount(int count) {
        // Example: 100 shows 99+, and -1 hides the badge.
        if (count > 0) {
            countTv.setText(count > 99 ? "99+" : String.valueOf(count));
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.GONE);
        }
    }
}
