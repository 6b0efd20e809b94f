/*
 * Binds a phone number to the account carried in the unionid intent extra, using an SMS code, and
 * routes the user onward. Local checks run on each click and only passing input reaches
 * RegisterPresenter (register or sendSmsCode). The presenter answers through the
 * RegisterContract.RegisterView callbacks here: startCountDown locks the send button for a minute,
 * and the to*Activity and finishPage methods navigate. The agreement text gets two clickable
 * spans, and the tyIv selected state acts as the consent flag checked before login.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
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
import com.dorlatra.banliao.contract.RegisterContract;
import com.dorlatra.banliao.presenter.RegisterPresenter;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

import me.jessyan.autosize.internal.CancelAdapt;

public class BindPhoneActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.RegisterView,CancelAdapt {
    @BindView(R.id.space)
    View space;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_pnb)
    EditText editPnb;
    @BindView(R.id.edit_sms)
    EditText editSms;
    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    @BindView(R.id.login_btn)
    CustomButton loginBtn;
    @BindView(R.id.ty_iv)
    ImageView tyIv;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    /**
     * At most one timer runs: startCountDown cancels any earlier one, and onDestroy cancels the
     * last.
     */
    private CountDownTimer cdt;
    /**
     * Read once in initData; null if the extra is missing, and passed to register unchanged.
     */
    private String unionId;
    public static final String unionIdKey="unionid";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initView() {
        // Injects this activity's dependencies through the activity component.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the intent has no such extra.
        unionId=getIntent().getStringExtra(unionIdKey);
    }

    @Override
    protected void initListeners() {
        // The span offsets below count characters in this exact string; editing the wording means
        // recomputing them.
        String text="我已阅读并同意《用户服务协议》和《用户隐私政策》";
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
        //设置部分文字点击事件
        ClickableSpan clickableSpan1 =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (text.contains("《用户服务协议》")){
                            // Opens the web page screen with title and url extras for the service
                            // agreement.
                            Intent i=new Intent(BindPhoneActivity.this, WebViewActivity.class);
                            i.putExtra("title","用户协议");
                            i.putExtra("url","http://static.example/protocol/app/user.html");
                            startActivity(i);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //链接文字使用灰色
                        ds.setColor(Color.parseColor("#999999"));

                    }
                };
        // Characters 7 to 14 are 《用户服务协议》 with its brackets; the exclusive end 15 is the 和 that
        // follows, so it stays plain.
        spannableBuilder.setSpan(clickableSpan1, 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (text.contains("《用户隐私政策》")){
                            Intent i=new Intent(BindPhoneActivity.this, WebViewActivity.class);
                            i.putExtra("title","隐私协议");
                            i.putExtra("url", "http://legal.example/protocol/app/secret.html");
                            startActivity(i);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //链接文字使用灰色
                        ds.setColor(Color.parseColor("#999999"));

                    }
                };
        // Starts at 16, the 《 after 和, and runs to the end, covering 《用户隐私政策》.
        spannableBuilder.setSpan(clickableSpan2, 16, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans and
        // the links do nothing.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiTv.setText(spannableBuilder, TextView.BufferType.SPANNABLE);
        // When loggingEnabled is true, consent starts off with the unchecked image; otherwise it
        // starts on and the image is left as it is.
        if (AppBuildConfig.loggingEnabled) {
            tyIv.setSelected(false);
            tyIv.setImageResource(R.drawable.rb_bugouxuantanchuang);
        }else {
            tyIv.setSelected(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.login_btn, R.id.send_code_btn,R.id.ty_iv})
    public void onViewClicked(View view) {
        // The phone is validated untrimmed while the code is trimmed, so a phone with surrounding
        // spaces fails isPhoneNumber.
        String pnb = editPnb.getText().toString();
        String code = editSms.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login_btn:
                // Checks run in order: consent, phone format, non-blank code; the first failure
                // shows its message and returns without a request.
                if (!tyIv.isSelected()) {
                    ToastUtils.showToast(this, "请同意《用户服务协议》和《用户隐私政策》");
                    return;
                }
                if (!StringUtils.isPhoneNumber(pnb)) {
                    showMessage("手机号格式不正确");
                    return;
                }
                if (StringUtils.isBlank(code)) {
                    showMessage("请输入验证码");
                    return;
                }
                presenter.register(pnb, code,unionId);
                break;
            case R.id.send_code_btn:
                // Sending a code needs only a valid phone; consent is not checked on this path.
                if (!StringUtils.isPhoneNumber(pnb)) {
                    showMessage("手机号格式不正确");
                    return;
                }
                presenter.sendSmsCode(pnb);
                break;
            case R.id.ty_iv:
                // Toggles both the selected state, which login reads, and the image, which only
                // shows it.
                if (tyIv.isSelected()) {
                    tyIv.setSelected(false);
                    tyIv.setImageResource(R.drawable.rb_bugouxuantanchuang);
                }else {
                    tyIv.setSelected(true);
                    tyIv.setImageResource(R.drawable.rb_gouxuantankuang);
                }
                break;
        }
    }

    @Override
    public void startCountDown() {
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
        sendCodeBtn.setEnabled(false);
        // Runs 60 000 ms with a tick every 1 000 ms; the button stays disabled until onFinish.
        cdt = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 59 999 ms left shows as (59s).
                sendCodeBtn.setText("(" + String.valueOf(l / 1000) + "s)可重发");
            }

            @Override
            public void onFinish() {
                // Re-enables sending and restores the original label once the minute has passed.
                sendCodeBtn.setEnabled(true);
                sendCodeBtn.setText("获取验证码");
            }
        };
        cdt.start();
    }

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
        launchIntent(new Intent(this, NewUpLoadIdNumActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
    }
}
