/*
 * Two-button confirm dialog that reports the user's choice to a DialogActionListener. onCreate
 * binds the views, bolds the title and message, and sets the width. setMessage, setTitleText and
 * setButtonTexts write to those views, so they can only be called after onCreate has run, for
 * example after show(). Either button closes the dialog before notifying the listener.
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

public class ConfirmDialog extends Dialog {

    private Context context;
    private TextView messageTv;
    private CustomButton confirmBtn;
    private CustomButton cancelBtn;
    private DialogActionListener listener;
    private TextView titleTv;

    public ConfirmDialog(@NonNull Context context, DialogActionListener confirmListener) {
        super(context, R.style.dialog);
        this.listener = confirmListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        messageTv = (TextView) findViewById(R.id.msg_tv);
        confirmBtn = (CustomButton) findViewById(R.id.confirm_btn);
        cancelBtn = (CustomButton) findViewById(R.id.cencel_btn);
        titleTv = (TextView) findViewById(R.id.title_tv);


        // The message starts bold; setTitleText turns that off later when a title is shown.
        messageTv.getPaint().setFakeBoldText(true);
        titleTv.getPaint().setFakeBoldText(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the screen width, for example 864 on a 1080-pixel-wide screen.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }
        confirmBtn.setOnClickListener(this::onConfirmClicked);
        cancelBtn.setOnClickListener(this::onCancelClicked);
    }

    private void onConfirmClicked(View view) {
        // The dialog is dismissed before onConfirm runs, so the listener sees it already closed.
        this.dismiss();
        listener.onConfirm();
    }

    private void onCancelClicked(View view) {
        this.dismiss();
        listener.onCancel();
    }

    public interface DialogActionListener {
        void onConfirm();
        void onCancel();
    }

    public void setMessage(String msg) {
        messageTv.setText(msg);
    }

    public void setTitleText(String titleText) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(titleText);
        // With a title present, the message drops to regular 14sp text. Its padding becomes 20dp
        // on the sides, 15dp on top and 25dp at the bottom, converted to pixels by DensityUtils.
        messageTv.getPaint().setFakeBoldText(false);
        messageTv.setTextSize(14);
        messageTv.setPadding(DensityUtils.dp2px(20),DensityUtils.dp2px(15),DensityUtils.dp2px(20),DensityUtils.dp2px(25));
    }

    public void setButtonTexts(String confirm, String cancel) {
        confirmBtn.setText(confirm);
        cancelBtn.setText(cancel);
    }
}
