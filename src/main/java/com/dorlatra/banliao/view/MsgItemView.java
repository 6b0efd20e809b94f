/*
 * Builds the row in code. A weighted left column holds the title and a one-line content; a right
 * column holds the time over a round count badge. The title is fixed at construction and defaults
 * to 系统消息 when android:text is absent. setContent, setTime and setCount update the other three
 * parts.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The system message row of the message page: title, latest content, its time and an unread count.
 */
public class MsgItemView extends LinearLayout {

    private TextView contentTv;
    private TextView timeTv;
    private TextView countTv;
    private GradientDrawable badge;

    public MsgItemView(Context context) {
        this(context, null);
    }

    public MsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        CharSequence title = "系统消息";
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            // A null android:text keeps the default title.
            if (ta.getText(0) != null) {
                title = ta.getText(0);
            }
            ta.recycle();
        }
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        TextView titleTv = new TextView(context);
        titleTv.setTextColor(0xff333333);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTv.setText(title);
        textLayout.addView(titleTv);
        contentTv = new TextView(context);
        contentTv.setTextColor(0xff999999);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Single line so that long content is cut off instead of making the row taller.
        contentTv.setSingleLine(true);
        textLayout.addView(contentTv);
        // Weight 1 with zero width gives the text column all the space the right column does not
        // take.
        addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(VERTICAL);
        // END aligns the time and the badge to the right edge of this column.
        rightLayout.setGravity(Gravity.END);
        timeTv = new TextView(context);
        timeTv.setTextColor(0xff999999);
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        rightLayout.addView(timeTv);
        countTv = new TextView(context);
        countTv.setTextColor(0xffffffff);
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        countTv.setGravity(Gravity.CENTER);
        countTv.setMinWidth(dp(16));
        badge = new GradientDrawable();
        // A radius of 8dp on a 16dp-high badge gives a circle for one digit and a pill for wider
        // text such as 99+.
        badge.setCornerRadius(dp(8));
        countTv.setBackground(badge);
        // Hidden until setCount gets a positive count.
        countTv.setVisibility(GONE);
        rightLayout.addView(countTv, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16)));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    private int dp(float value) {
        // Converts dp to pixels for the screen density and truncates; for example, 12dp at density
        // 3 is 36px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setTime(String time) {
        timeTv.setText(time);
    }

    /**
     * Shows the unread count in the badge, pink for a woman (sex 2) and blue otherwise; zero hides it.
     */
    public void setCount(int count, int sex) {
        // The color is set on every call, even when the badge ends up hidden.
        badge.setColor(sex == 2 ? 0xffd81b60 : 0xff1565c0);
        if (count > 0) {
            // Example: 150 shows 99+, and 7 shows 7.
            countTv.setText(count > 99 ? "99+" : String.valueOf(count));
            countTv.setVisibility(VISIBLE);
        } else {
            countTv.setVisibility(GONE);
        }
    }
}
