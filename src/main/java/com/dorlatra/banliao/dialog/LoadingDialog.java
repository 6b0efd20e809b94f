/*
 * Builds the loading box in code rather than from a layout: a vertical, centred LinearLayout with
 * a rounded translucent black background, a 40dp spinner and a white 14sp caption. The caption is
 * kept in a field, so it survives until onCreate applies it.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlatra.banliao.R;

/**
 * A small dark box with a spinner and a message, shown while something loads or uploads.
 */
public class LoadingDialog extends Dialog {

    private TextView messageTv;
    private String message;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dp() converts through the display density and truncates, e.g. 16dp at density 2 gives
        // 32px of padding on each side.
        int padding = dp(16);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xcc is about 80% opacity, so the screen behind shows dimly through the
        // black box.
        background.setColor(0xcc000000);
        background.setCornerRadius(dp(8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(dp(40), dp(40)));
        messageTv = new TextView(getContext());
        messageTv.setTextColor(Color.WHITE);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageTv.setPadding(0, dp(8), 0, 0);
        layout.addView(messageTv);
        setContentView(layout);
        // Reapplies any text set before the view existed; messageTv was null until just above.
        setMessage(message);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /** May be called before show(); the text is kept until the view exists. */
    public void setMessage(String message) {
        this.message = message;
        if (messageTv != null) {
            messageTv.setText(message);
            // Null or empty text hides the caption with GONE, which also drops its 8dp top
            // padding, so the box is just the spinner.
            messageTv.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        }
    }
}
