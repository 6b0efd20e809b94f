/*
 * Shows a one-message dialog from the dialog_single layout, sized to 80% of the screen's first
 * dimension. Its button starts VipActivity when type is 0 and BuyRoseActivity for any other value,
 * then closes the dialog. The setters write straight into views found in onCreate.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

/**
 * Tells the user the balance or the membership is short and leads to the page that fixes it:
 * button type 0 opens the VIP page, type 1 the diamond recharge page.
 */
public class RechargeDialog extends Dialog {

    private Context context;
    private TextView messageTv;
    private CustomButton confirmBtn;
    /**
     * Starts at 1, so a button never set through setButton leads to BuyRoseActivity.
     */
    private int type = 1;

    public RechargeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single);
        setCanceledOnTouchOutside(true);
        messageTv = (TextView) findViewById(R.id.msg_tv);
        confirmBtn = (CustomButton) findViewById(R.id.confirm_btn);
        Window window = getWindow();
        // getWindow() may return null, and then the width is left to the theme.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Index 0 of DensityUtils.getScreenSize times 0.8, e.g. 1080 gives 864px.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
            window.setAttributes(params);
        }
        confirmBtn.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        Intent intent = new Intent(context, type == 0 ? VipActivity.class : BuyRoseActivity.class);
        // The stored context need not be an Activity, and starting an activity from a non-activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dismiss();
    }

    /**
     * The setters need the views from onCreate, so call them after show().
     */
    public void setMessage(String msg) {
        messageTv.setText(msg);
    }

    public void setButton(String text, int type) {
        this.type = type;
        confirmBtn.setText(text);
    }

    /**
     * Same as setButton.
     */
    public void setConfirmButton(String text, int type) {
        setButton(text, type);
    }
}
