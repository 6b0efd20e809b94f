/*
 * Shows a no-network notice that slides in from the top edge at full width; onClick has an empty
 * body and no handlers are registered, so no tap inside the layout is handled here.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;

public class NoNetworkTipDialog extends BaseDialog implements View.OnClickListener {
    private Context context;

    public NoNetworkTipDialog(Context context) {
        super(context, R.layout.voicelive_dialog_live_no_net_tishi);
        getStandardStyle(context);

        this.context = context;
    }

    /**
     * Same window setup as the bottom sheets, but anchored with Gravity.TOP and the
     * TopDialog_Animation style.
     */
    private void getStandardStyle(Context context){
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.TOP;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(localLayoutParams);
        window.setWindowAnimations(R.style.TopDialog_Animation);
    }

    @Override
    public void onClick(View v) {

    }
}
