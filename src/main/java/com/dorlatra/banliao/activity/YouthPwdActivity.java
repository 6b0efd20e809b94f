/*
 * Sets or checks the youth mode password and switches the mode. When the mode is off, two
 * PasswordViews take a new password and its repeat; when it is on, the second field and its label
 * are hidden and the single field must match the stored password. On a valid confirm, AppPrefs is
 * updated, event 701 is posted with the new on or off state, a toast confirms the change, and the
 * screen closes. Any failed check shows a toast and leaves the screen open.
 */
package com.dorlatra.banliao.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.PasswordView;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 青少年模式密码
 */
public class YouthPwdActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.password1)
    PasswordView password1;
    @BindView(R.id.password2)
    PasswordView password2;
    @BindView(R.id.confirm_btn)
    CustomButton confirmBtn;
    @BindView(R.id.common_layout)
    LinearLayout commonLayout;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.title_tab)
    SlidingTabLayout titleTab;
    @BindView(R.id.titlebar_left_layout)
    RelativeLayout titlebarLeftLayout;
    @BindView(R.id.titlebar_right_layout)
    RelativeLayout titlebarRightLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_pwd;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);

        // Focus and the soft keyboard are requested 100 ms after setup instead of at once, so they
        // come after the layout is in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                password1.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(password1, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
        // Both completion listeners are empty, so a finished entry does nothing on its own; only
        // the confirm button acts.
        password1.setOnTextFinishListener(new PasswordView.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence text, int size) {

            }
        });
        password2.setOnTextFinishListener(new PasswordView.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence text, int size) {

            }
        });

        // In off-mode the default layout with two fields is kept; in on-mode only the first field
        // and a verification prompt remain.
        if (AppPrefs.getInstance().isYouthModel()) {
            password2.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            text1.setText("验证密码");
            text2.setText("关闭青少年模式，需要先验证独立密码");
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at click time, not kept from setup, so the branch follows
                // the value stored right now.
                if (AppPrefs.getInstance().isYouthModel()) {
                    // The length is counted after trimming, so spaces around the digits do not
                    // count toward the minimum of four.
                    if (password1.getText().toString().trim().length() < 4) {
                        ToastUtils.showToast(YouthPwdActivity.this, "密码长度不合格");
                        return;
                    }
                    // Both sides are compared as strings, the trimmed entry against the stored
                    // password, with no further processing.
                    if (!password1.getText().toString().trim().equals(AppPrefs.getInstance().getYouthModelPwd())) {
                        ToastUtils.showToast(YouthPwdActivity.this, "密码不对");
                        return;
                    }
                    // The flag is cleared before event 701 is posted with false, so a subscriber
                    // that reads AppPrefs sees the mode already off.
                    AppPrefs.getInstance().setYouthModel(false);
                    EventBusHelper.postEvent(701, false);
                    ToastUtils.showToast(YouthPwdActivity.this, "已关闭青少年模式");
                } else {
                    // Setting a password uses the same minimum of four characters after trimming.
                    if (password1.getText().toString().trim().length() < 4) {
                        ToastUtils.showToast(YouthPwdActivity.this, "密码长度不合格");
                        return;
                    }
                    // The repeat field has to match exactly after trimming; for example, "1234"
                    // and "1235" are rejected with a mismatch toast.
                    if (!password1.getText().toString().trim().equals(password2.getText().toString().trim())) {
                        ToastUtils.showToast(YouthPwdActivity.this, "输入密码不一致");
                        return;
                    }
                    AppPrefs.getInstance().setYouthModel(true);
                    // The trimmed text from the first field is stored, and it is the value that
                    // the verify branch later compares against.
                    AppPrefs.getInstance().setYouthModelPwd(password1.getText().toString().trim());
                    EventBusHelper.postEvent(701, true);
                    ToastUtils.showToast(YouthPwdActivity.this, "已设置青少年模式");
                }

                // Reached only when every check in the chosen branch passes, since each failure
                // returns before this point.
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

}
