/*
 * Centred, full-width message dialog built from a layout resource. The constructor puts the text
 * into content_tv and makes ok_tv dismiss the dialog, so the layout must contain both ids or the
 * constructor throws a NullPointerException.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;

/**
 * 直播间的提示框：一段文字和“确定”
 */
public class TipDialog extends BaseDialog {

    public TipDialog(Context context, String content) {
        super(context, R.layout.voicelive_dialog_live_msg_tishi, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ((TextView) findViewById(R.id.content_tv)).setText(content);
        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
