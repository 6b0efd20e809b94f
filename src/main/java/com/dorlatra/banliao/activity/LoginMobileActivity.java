/*
 * Runs phone-number and SMS-code login: the user enters a number, requests a code, ticks the
 * agreement box and submits, and each request goes to the injected LoginPresenter. The presenter
 * answers through the LoginView callbacks, which start the resend countdown, show a dialog or open
 * the next screen. Text-change callbacks keep two flags, phoneValid and smsFilled, that choose the
 * submit button's image. The real checks are repeated in onViewClicked when the user submits. The
 * resend timer is cancelled both before a restart and in onDestroy, so only one ever drives the
 * button.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.AppBuildConfig;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.callback.TextChangeCallback;
import com.dorlatra.banliao.contract.ChatContract;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.LoginPresenter;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;

import me.jessyan.autosize.internal.CancelAdapt;

public class LoginMobileActivity extends BaseActivity<LoginPresenter> implements ChatContract.LoginView, TextChangeCallback, CancelAdapt {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.edit_pnb)
    EditText editPnb;
    @BindView(R.id.edit_sms)
    EditText editSms;
    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    @BindView(R.id.login_iv)
    ImageView loginIv;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    @BindView(R.id.ty_iv)
    ImageView tyIv;

    /**
     * Single resend countdown, kept so that a new request can cancel the running one and onDestroy
     * can stop it.
     */
    private CountDownTimer codeTimer;
    /**
     * Latest results from onInputChanged, one flag per field. Each flag keeps its value while the
     * other field is edited, and both must be true for the active submit image.
     */
    private boolean phoneValid;
    private boolean smsFilled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_mobile;
    }

    @Override
    protected void initView() {
        // Injects the presenter that the send-code and login clicks call.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initData() {
        UiUtils.showKeyboardFor(editPnb, this);
        UiUtils.focusAndShowKeyboard(editSms, this);
        tvTip.setText("免费认识了解更多的异性，让您找到适合自己的伴侣。");

        // When this flag is on, the agreement box starts unticked and shows the unticked image.
        // Otherwise it starts ticked.
        if (AppBuildConfig.loggingEnabled) {
            tyIv.setSelected(false);
            tyIv.setImageResource(R.drawable.rb_bugouxuantanchuang);
        } else {
            tyIv.setSelected(true);
        }
    }

    @Override
    protected void initListeners() {
        // The span offsets below depend on this exact text. The 7-character prefix puts the first
        // title at 7..15 (8 characters), the connector at 15 and the second title at 16..24, so
        // changing the wording means recomputing them.
        SpannableStringBuilder style = new SpannableStringBuilder("我已阅读并同意《用户服务协议》和《用户隐私政策》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (style.toString().contains("《用户服务协议》")) {
                    Intent intent = new Intent(LoginMobileActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "http://storage.example/protocol/app/user.html");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the link colour set by super with grey. The underline that super
                // applies is kept.
                ds.setColor(Color.parseColor("#999999"));
            }
        }, 7, 7 + "《用户服务协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (style.toString().contains("《用户隐私政策》")) {
                    Intent intent = new Intent(LoginMobileActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("url", "http://protocol.example/protocol/app/secret.html");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#999999"));
            }
        }, 7 + "《用户服务协议》".length() + 1, 7 + "《用户服务协议》".length() + 1 + "《用户隐私政策》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the spans are drawn, but taps never reach their onClick.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiTv.setText(style, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.ty_iv, R.id.iv_back, R.id.send_code_btn, R.id.login_iv})
    public void onViewClicked(View view) {
        // Unlike the code, the number is not trimmed, so surrounding spaces make isPhoneNumber see
        // a different string.
        String phoneNum = editPnb.getText().toString();
        String smsCode = editSms.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.send_code_btn:
                // A code is requested only for a well-formed number. The countdown starts later,
                // when the presenter calls startCountDown.
                if (!StringUtils.isPhoneNumber(phoneNum)) {
                    showMessage("手机号格式不正确");
                    return;
                }
                presenter.sendSmsCode(phoneNum);
                break;
            case R.id.ty_iv:
                // The selected state doubles as the agreement flag that the login branch reads.
                if (tyIv.isSelected()) {
                    tyIv.setSelected(false);
                    tyIv.setImageResource(R.drawable.rb_bugouxuantanchuang);
                } else {
                    tyIv.setSelected(true);
                    tyIv.setImageResource(R.drawable.rb_gouxuantankuang);
                }
                break;
            case R.id.login_iv:
                // Checks run in a fixed order: agreement ticked, phone format, then code present.
                // The first failure shows a message and stops before any presenter call.
                if (!tyIv.isSelected()) {
                    ToastUtils.showToast(this, "请同意《用户服务协议》和《用户隐私政策》");
                    return;
                }
                if (!StringUtils.isPhoneNumber(phoneNum)) {
                    showMessage("手机号格式不正确");
                    return;
                }
                if (StringUtils.isBlank(smsCode)) {
                    showMessage("请输入验证码");
                    return;
                }
                presenter.login(phoneNum, smsCode);
                break;
        }
    }

    /**
     * Called on each edit with the id of the changed field. All spaces are stripped before the
     * check, so "138 0000 0000" reaches isPhoneNumber as "13800000000".
     */
    @Override
    public void onInputChanged(int id, Editable editable) {
        switch (id) {
            case R.id.edit_pnb:
                phoneValid = StringUtils.isPhoneNumber(editable.toString().trim().replaceAll(" ", ""));
                break;
            case R.id.edit_sms:
                smsFilled = editable.toString().trim().replaceAll(" ", "").length() > 0;
                break;
        }
        // Only the image changes here. The button stays clickable, and onViewClicked repeats the
        // checks.
        if (smsFilled && phoneValid) {
            loginIv.setImageResource(R.mipmap.login_btn_next_s);
        } else {
            loginIv.setImageResource(R.mipmap.login_btn_next_n);
        }
    }

    /**
     * Called by the presenter after a code request. Any running timer is cancelled first so that
     * two timers never write to the button text at once.
     */
    @Override
    public void startCountDown() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        sendCodeBtn.setEnabled(false);
        // 60 000 ms in total with a tick every 1 000 ms. The button stays disabled until onFinish.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42 700 ms left shows as "(42s)".
                sendCodeBtn.setText("(" + String.valueOf(millisUntilFinished / 1000) + "s)可重发");
            }

            @Override
            public void onFinish() {
                sendCodeBtn.setEnabled(true);
                sendCodeBtn.setText("获取验证码");
            }
        };
        codeTimer.start();
    }

    /**
     * The presenter picks which of these routes to take after login. Each one launches the named
     * screen.
     */
    @Override
    public void toMainActivity() {
        launchActivity(MainActivity.class);
    }

    @Override
    public void toAddInfoActivity() {
        launchActivity(AddInfoActivity.class);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void toSelectLabelActivity() {
        launchActivity(SelectLabelActivity.class);
    }

    @Override
    public void toUpLoadIdNumActivity() {
        Intent intent = new Intent(this, NewUpLoadIdNumActivity.class);
        launchIntent(intent);
    }

    @Override
    public void showMessageDialog(String message) {
        // The dialog is attached to the activity on top of the stack, which need not be this one.
        SingleButtonDialog dialog = new SingleButtonDialog(ActivityStack.getInstance().getTopActivity());
        dialog.show();
        // Turns literal backslash-n sequences in the server text into real line breaks. Confirming
        // exits the whole app through ActivityStack.
        dialog.setMessage(message.replace("\\n", "\n"));
        dialog.setConfirmText("知道了");
        dialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                ActivityStack.getInstance().exitApp();
            }
        });
    }

    /**
     * Exits the whole app through ActivityStack rather than closing a dialog on this screen.
     */
    @Override
    public void dismissDialog() {
        ActivityStack.getInstance().exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching the button after the activity is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }
}
