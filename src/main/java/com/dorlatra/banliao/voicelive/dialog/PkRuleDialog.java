/*
 * Bottom sheet that shows PK rules and closes only through its back button, or the dialog's own
 * default dismissal.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;

public class PkRuleDialog extends BaseDialog implements View.OnClickListener {
    private Context context;

    public PkRuleDialog(Context context) {
        super(context, R.layout.voicelive_dialog_bottom_pk_rule);
        // Same bottom-docked, full-width, content-height window with the BottomDialog animation as
        // the other dialogs here.
        getStandardStyle(context);
        this.context = context;
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    private void getStandardStyle(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
    }

    /**
     * Any id other than back_iv is ignored, so the sheet stays open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                dismiss();
                break;
            default:
                break;
        }
    }
}
