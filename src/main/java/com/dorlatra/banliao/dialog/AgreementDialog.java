/*
 * Shows a consent message in a dialog that the back key and outside taps cannot close. The message
 * has two tappable links and the dialog has two buttons. Each link opens WebViewActivity with a
 * title and a page URL passed as extras. Each button reports the choice through AgreementListener
 * and then dismisses. Views are looked up in onCreate, so link and button handling exists only
 * after the dialog is first shown.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

public class AgreementDialog extends Dialog {

    /**
     * Both button handlers call this listener without a null check, so it must be non-null.
     */
    private AgreementListener listener;
    private TextView          messageTv;
    private CustomButton      confirmBtn;
    private CustomButton      cancelBtn;
    /**
     * Kept for the screen-size lookup and for starting the web page activity from the link
     * handlers.
     */
    private Context           context;

    public AgreementDialog(@NonNull Context context, AgreementListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        messageTv = (TextView) findViewById(R.id.msg_tv);
        confirmBtn = (CustomButton) findViewById(R.id.confim_btn);
        cancelBtn = (CustomButton) findViewById(R.id.cencel_btn);
        // Neither the back key nor an outside tap closes the dialog, so the buttons are the way
        // out, and each one reports to the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Targets 80% of the first value returned by getScreenSize; for example, 1080 gives
            // 864.
            lp.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f); // 宽度
        }

        String text = "在使用我们的产品和服务前 ,请您先阅读了解《用户服务协议》和《隐私协议》";
        SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
        String target1 = "《用户服务协议》";
        String target2 = "《隐私协议》";
        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fd4f78"));
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (text.contains(target1)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "http://docs.example/protocol/app/user.html");
                    // A Context that is not an Activity can start an activity only with this flag,
                    // so it is set for whatever context the dialog was built with.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        };
        // The span runs from the first occurrence of the service-agreement title to just past its
        // closing mark. INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span, but not
        // text inserted at the end.
        spannableText.setSpan(clickableSpan1, text.indexOf(target1), text.indexOf(target1) + target1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fd4f78"));
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (text.contains(target2)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("url", "http://docs.example/protocol/app/secret.html");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        };
        // This span ends at text.length() rather than at the end of target2. That matches only
        // because the message ends with the privacy title; appending text after it would widen the
        // link.
        spannableText.setSpan(clickableSpan2, text.indexOf(target2), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick, so
        // neither link would react.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(spannableText, TextView.BufferType.SPANNABLE);
        confirmBtn.setOnClickListener(this::onConfirmClicked);
        cancelBtn.setOnClickListener(this::onCancelClicked);
    }

    /**
     *  点击确定
     */
    private void onConfirmClicked(View v) {
        // The listener is told before dismiss, so its callback runs while the dialog is still
        // showing.
        listener.onAgree();
        dismiss();
    }

    /**
     *  点击取消
     */
    private void onCancelClicked(View v) {
        listener.onRefuse();
        dismiss();
    }

    public interface AgreementListener {
        void onAgree();

        void onRefuse();
    }
}
