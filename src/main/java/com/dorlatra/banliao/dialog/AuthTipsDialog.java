/*
 * Shows a modal tip with a message and two buttons, then hands the user's choice to an
 * AuthListener. The constructors store the message, mode and button text resources, and onCreate
 * reads them once. It inflates the layout, picks which optional view to reveal, styles the message
 * and relabels the buttons. Each button click calls exactly one listener method and then closes
 * the dialog, so the listener must be non-null before any click.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

public class AuthTipsDialog extends Dialog implements View.OnClickListener{

    private String tipsMessage;
    private int voiceSignTextRes;
    private int authTextRes;
    /**
     * Mode flag read in onCreate: 0 reveals the tip image, and any other value reveals the
     * voice-sign button instead.
     */
    private int tipsType = 0;
    private AuthListener listener;
    private Context context;

    CustomButton voiceSignBtn;

    CustomButton authBtn;

    ImageView tipsImage;

    /**
     * The two text resource ids only take effect together; passing 0 for either leaves both
     * buttons with their layout text.
     */
    public AuthTipsDialog(@NonNull Context context, int type, String msg, int voiceSignTextRes, int authTextRes, AuthListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.tipsMessage = msg;
        this.voiceSignTextRes = voiceSignTextRes;
        this.authTextRes = authTextRes;
        this.tipsType = type;
        this.listener = listener;
    }

    /**
     * Leaves the mode at 0, the message null and both text resources at 0. As a result onCreate
     * shows the image, leaves the message view untouched and keeps the layout's button labels.
     */
    public AuthTipsDialog(@NonNull Context context, AuthListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tipsauth);
        voiceSignBtn = (CustomButton) findViewById(R.id.voice_sign_btn);
        authBtn = (CustomButton) findViewById(R.id.auth_btn);
        tipsImage = (ImageView) findViewById(R.id.iv_tips_auth);
        voiceSignBtn.setOnClickListener(this);
        authBtn.setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 80% of the screen width, truncated to int; for a 1080-pixel-wide screen
            // that is 864.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }
        if (tipsType == 0) {
            tipsImage.setVisibility(View.VISIBLE);
        }
        else {
            voiceSignBtn.setVisibility(View.VISIBLE);
        }
        // A null or empty message keeps whatever text the layout already has in the message view.
        if (!TextUtils.isEmpty(tipsMessage)) {
            // Highlights the last four characters of the message
            if (tipsMessage.endsWith("无限畅聊")) {
                SpannableStringBuilder spannableMessage = new SpannableStringBuilder(tipsMessage);
                // The span covers indices length-4 to length, which is the fixed suffix just
                // matched; for a 10-character message that is 6 to 10. SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps the span from growing if text is inserted at either edge.
                spannableMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_745ee0)), tipsMessage.length() - 4, tipsMessage.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), tipsMessage.length() - 4, tipsMessage.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView messageTv = (TextView) findViewById(R.id.msg_tv);
                messageTv.setText(spannableMessage, TextView.BufferType.SPANNABLE);
            }
            else {
                TextView messageTv = (TextView) findViewById(R.id.msg_tv);
                messageTv.setText(tipsMessage);
            }
        }
        if (voiceSignTextRes != 0 && authTextRes != 0) {
            voiceSignBtn.setText(voiceSignTextRes);
            authBtn.setText(authTextRes);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the listener is notified before dismiss(), so it runs while the
        // dialog is still showing.
        int id = view.getId();
        if (id == R.id.auth_btn) {
            listener.onAuth();
            dismiss();
        }
        else if (id == R.id.voice_sign_btn) {
            listener.onVoiceSign();
            dismiss();
        }
    }

    public interface AuthListener {
        void onVoiceSign();
        void onAuth();
    }
}
