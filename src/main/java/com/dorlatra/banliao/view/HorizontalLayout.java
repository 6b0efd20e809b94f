/*
 * Builds its two text views in code rather than from a layout file. The title is read once from
 * android:text at construction and cannot be changed later. setText, setTextColor and getText all
 * act on the value view.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the title (android:text) on the left, a value on the right set with setText.
 */
public class HorizontalLayout extends LinearLayout {

    private TextView titleTv;
    private TextView valueTv;

    public HorizontalLayout(Context context) {
        this(context, null);
    }

    public HorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        CharSequence title = null;
        if (attrs != null) {
            // Index 0 of the returned array is android:text. recycle releases the array, and it
            // must not be read afterwards.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = ta.getText(0);
            ta.recycle();
        }
        titleTv = new TextView(context);
        titleTv.setTextColor(0xff333333);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTv.setText(title);
        // Width 0 with weight 1 makes the title take all free space, which pushes the value to the
        // right edge.
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueTv = new TextView(context);
        valueTv.setTextColor(0xff999999);
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(valueTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Clickable so that the row itself receives taps.
        setClickable(true);
    }

    public void setText(CharSequence text) {
        valueTv.setText(text);
    }

    public void setTextColor(int color) {
        valueTv.setTextColor(color);
    }

    /** The value on the right, e.g. to put a badge beside it. */
    public TextView getText() {
        return valueTv;
    }
}
