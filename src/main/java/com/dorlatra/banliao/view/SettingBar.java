/*
 * Builds a clickable row from two text views inside a frame padded 15dp on every side. The title
 * read from the android:text attribute sits at the start and a grey ">" sits at the end, both
 * centred vertically.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A tappable row of the mine page with its title (android:text) on the left and an arrow on the right.
 */
public class SettingBar extends FrameLayout {

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        CharSequence title = null;
        // Without attributes, as when built from code, the title stays null and the left text view
        // shows nothing.
        if (attrs != null) {
            // Reads only android:text from the XML; the typed array is recycled right after the
            // read.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = ta.getText(0);
            ta.recycle();
        }
        TextView leftTv = new TextView(context);
        leftTv.setTextColor(0xff333333);
        leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTv.setText(title);
        addView(leftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView rightTv = new TextView(context);
        rightTv.setTextColor(0xff999999);
        rightTv.setText(">");
        addView(rightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // Marks the frame itself clickable so it consumes taps and reports them to a click
        // listener set on the row.
        setClickable(true);
    }
}
