/*
 * Runs the one-tap login screen and routes its buttons. The agreement icon toggles a selected flag
 * that gates both one-tap login and device login, while other_tv opens the mobile login screen
 * without that check. One-tap login shows a loading dialog, gets a token from OneLoginHelper and
 * passes it to the presenter on the main thread. The presenter answers through the AccountView
 * callbacks below, which open the next screen or show a message. The loading dialog closes when
 * the auth page appears or closes, or when login fails.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.contract.AccountContract;
import com.dorlatra.banliao.presenter.AccountPresenter;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.OneLoginHelper;
import com.dorlatra.banliao.utils.ToastUtils;

/**
 * 本机号码一键登录页，也可转去手机号登录或设备登录。
 */
public class OneLoginActivity extends BaseActivity<AccountPresenter> implements AccountContract.AccountView {

    @BindView(R.id.select_number_login_btn)
    TextView selectNumberLoginBtn;
    @BindView(R.id.iv_wechat_btn)
    ImageView ivWechatBtn;
    @BindView(R.id.other_login_layout)
    LinearLayout otherLoginLayout;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bg)
    TextView bg;
    @BindView(R.id.login_top)
    ImageView loginTop;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.cu_tv)
    TextView cuTv;
    @BindView(R.id.other_tv)
    TextView other_tv;
    /**
     * Its selected state records whether the user has agreed to the terms; checkAgreed reads it.
     */
    @BindView(R.id.ty_iv)
    ImageView tyIv;
    @BindView(R.id.mVideoView)
    VideoView mVideoView;
    @BindView(R.id.shebei_tv)
    TextView shebei_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    protected void initView() {
        // Injection must come before any click reaches the presenter calls below.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initAfterContent() {
    }

    @Override
    protected void initListeners() {
    }

    @OnClick({R.id.select_number_login_btn, R.id.iv_wechat_btn, R.id.other_tv, R.id.ty_iv, R.id.shebei_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ty_iv:
                // Each tap flips the agreement flag, so a second tap withdraws consent.
                tyIv.setSelected(!tyIv.isSelected());
                break;
            case R.id.select_number_login_btn:
                if (checkAgreed()) {
                    // Shown before the helper starts; it is closed by onAuthPageShown,
                    // onAuthPageClosed or onLoginFailed.
                    LoadingDialogHelper.showLoading(this, "登录中...");
                    startOneKeyLogin();
                }
                break;
            case R.id.iv_wechat_btn:
                // Tapping this button currently has no effect.
                break;
            case R.id.other_tv:
                // This screen is not finished, so Back returns here from mobile login.
                launchActivity(LoginMobileActivity.class);
                break;
            case R.id.shebei_tv:
                if (checkAgreed()) {
                    // Device login has no loading dialog; its result arrives through the same
                    // AccountView callbacks.
                    presenter.loginDevice();
                }
                break;
        }
    }

    private boolean checkAgreed() {
        // Shows the toast and returns false until the agreement icon is selected.
        if (!tyIv.isSelected()) {
            ToastUtils.showToast(this, "请先阅读并同意用户协议和隐私政策");
            return false;
        }
        return true;
    }

    private void startOneKeyLogin() {
        OneLoginHelper.getInstance(this)
                .startLogin(new OneLoginHelper.LoginCallback() {
                    @Override
                    public void onTokenReceived(final String token) {
                        // runOnUiThread makes sure the presenter call runs on the main thread,
                        // whichever thread delivers the token.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.loginOneKey(token);
                            }
                        });
                    }

                    @Override
                    public void onAuthPageShown() {
                        // The auth page now covers the screen, so the local loading dialog is no
                        // longer needed.
                        LoadingDialogHelper.dismissLoading();
                    }

                    @Override
                    public void onAuthPageClosed() {
                        // Closing the auth page without a token also clears the dialog, so it does
                        // not stay up.
                        LoadingDialogHelper.dismissLoading();
                    }
                });
    }

    @Override
    public void toMainActivity() {
        launchActivity(MainActivity.class);
        // Finishing removes the login screen, so Back from the main screen does not return here.
        finish();
    }

    @Override
    public void toAddInfoActivity() {
        launchActivity(AddInfoActivity.class);
        finish();
    }

    @Override
    public void toLoginMobileActivity() {
        // Unlike the other navigation targets, this one keeps the screen open underneath.
        launchActivity(LoginMobileActivity.class);
    }

    @Override
    public void toUpLoadIdNumActivity() {
        launchIntent(new Intent(this, NewUpLoadIdNumActivity.class));
    }

    @Override
    public void onConfigLoaded() {
    }

    @Override
    public void toBindPhoneActivity(String unionid) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // BindPhoneActivity receives the unionid under the "unionid" extra.
        intent.putExtra("unionid", unionid);
        launchIntent(intent);
    }

    @Override
    public void showMessageDialog(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void toSelectLabelActivity() {
        launchActivity(SelectLabelActivity.class);
        finish();
    }

    @Override
    public void onLoginFailed() {
        // Only the dialog is closed here; the message, if any, comes through showMessageDialog.
        LoadingDialogHelper.dismissLoading();
    }

    @Override
    public void showVerifying() {
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showEmptyData() {
    }
}
