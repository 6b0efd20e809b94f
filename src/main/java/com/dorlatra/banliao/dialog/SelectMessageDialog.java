/*
 * Two-button message dialog whose constructors pick a message form, optional button text resources
 * and one of two listener types. onCreate applies the stored message and labels once. onClick
 * closes the dialog and routes the tap to whichever listener was supplied.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlatra.banliao.R;

public class SelectMessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Each constructor sets only one of message or spannableMessage; onCreate prefers message when
     * it is non-empty.
     */
    private String message;
    private SpannableString spannableMessage;
    private int cancelTextRes;
    private int confirmTextRes;
    private ConfirmAction confirmListener;
    /**
     * Only the ConfirmCancelListener constructor sets this; with the other constructors, the
     * cancel button just closes the dialog.
     */
    private ConfirmCancelListener actionListener;

    public SelectMessageDialog(@NonNull Context context, String msg, ConfirmAction confirmListener) {
        super(context, R.style.dialog);
        this.message = msg;
        this.confirmListener = confirmListener;
    }

    public SelectMessageDialog(@NonNull Context context, String msg, int cancelTextRes, int confirmTextRes, ConfirmAction confirmListener) {
        super(context, R.style.dialog);
        this.message = msg;
        this.cancelTextRes = cancelTextRes;
        this.confirmTextRes = confirmTextRes;
        this.confirmListener = confirmListener;
    }

    public SelectMessageDialog(@NonNull Context context, String msg, int cancelTextRes, int confirmTextRes, ConfirmCancelListener confirmListener) {
        super(context, R.style.dialog);
        this.message = msg;
        this.cancelTextRes = cancelTextRes;
        this.confirmTextRes = confirmTextRes;
        this.actionListener = confirmListener;
    }

    public SelectMessageDialog(@NonNull Context context, SpannableString msg, int cancelTextRes, int confirmTextRes, ConfirmAction confirmListener) {
        super(context, R.style.dialog);
        this.spannableMessage = msg;
        this.cancelTextRes = cancelTextRes;
        this.confirmTextRes = confirmTextRes;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_message);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        // With neither message form present, the message view keeps its layout text.
        if (!TextUtils.isEmpty(message)) {
            TextView messageTv = (TextView) findViewById(R.id.msg_tv);
            messageTv.setText(message);
        }
        else if (!TextUtils.isEmpty(spannableMessage)) {
            TextView messageTv = (TextView) findViewById(R.id.msg_tv);
            messageTv.setText(spannableMessage);
        }
        // Both resource ids must be non-zero; if either is 0, both buttons keep their layout
        // labels.
        if (cancelTextRes != 0 && confirmTextRes != 0) {
            Button cancelButton = (Button) findViewById(R.id.cancel_btn);
            cancelButton.setText(cancelTextRes);
            Button confirmButton = (Button) findViewById(R.id.confirm_btn);
            confirmButton.setText(confirmTextRes);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click closes the dialog first, then at most one callback runs.
        dismiss();
        int id = view.getId();
        if (id == R.id.cancel_btn) {
            if (actionListener != null) {
                actionListener.onCancel();
            }
        }
        else if (id == R.id.confirm_btn) {
            // confirmListener wins when set; actionListener.onConfirm runs only when no
            // ConfirmAction was given.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            } else if (actionListener != null) {
                actionListener.onConfirm();
            }
        }
    }

    public interface ConfirmAction {
        void onConfirm();
    }

    public interface ConfirmCancelListener {
        void onConfirm();
        void onCancel();
    }
}
