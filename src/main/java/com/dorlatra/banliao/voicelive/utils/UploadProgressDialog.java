/*
 * A plain Dialog whose content is built in code: a spinner above a grey caption, in a vertical,
 * centred layout.
 */
package com.dorlatra.banliao.voicelive.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上传中的等待框：转圈加“上传中”，不可点外面关闭
 */
public class UploadProgressDialog extends Dialog {

    public UploadProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels; at density 3 this is 60 px on each side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("上传中");
        text.setTextColor(Color.DKGRAY);
        layout.addView(text);
        setContentView(layout);
        // Only outside taps are blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }
}
