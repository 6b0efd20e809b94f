/*
 * One-button notice dialog that back press and outside touch cannot dismiss, so the user closes it
 * only with the confirm button. setMessage and setConfirmText write to views bound in onCreate, so
 * call them after show().
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

public class SingleButtonDialog extends Dialog {

    private Context context;
    private TextView messageTv;
    private CustomButton confirmBtn;
    private ConfirmListener confirmListener;

    public SingleButtonDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single);
        // Back press and outside touch are both disabled here, so disableCancel repeats a setting
        // onCreate already applies.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageTv = (TextView) findViewById(R.id.msg_tv);
        confirmBtn = (CustomButton) findViewById(R.id.confirm_btn);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the screen width, for example 864 on a 1080-pixel-wide screen.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }
        confirmBtn.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        // The listener is optional and runs before dismiss(), while the dialog is still showing.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }

        this.dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setMessage(String msg) {
        messageTv.setText(msg);
    }

    public void setConfirmText(String confirmText) {
        confirmBtn.setText(confirmText);
    }

    public void disableCancel() {
        setCancelable(false);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }
}
