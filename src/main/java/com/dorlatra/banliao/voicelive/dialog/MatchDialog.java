/*
 * Plain centred dialog that shows an indeterminate spinner above a waiting message while a PK
 * opponent is matched. It has no buttons and sets no cancel behaviour of its own, so closing it is
 * left to the Dialog defaults and to the caller.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * PK 匹配中的等待框
 */
public class MatchDialog extends Dialog {

    public MatchDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("正在匹配对手…");
        layout.addView(text);
        setContentView(layout);
    }
}
