/*
 * Daily sign-in screen showing the avatar and nickname from the cached UserInfo and a day count
 * kept in AppPrefs. initData enables the button only when the stored last sign-in date differs
 * from today. onViewClicked raises the count by one, up to 20, and stores it with today's date.
 * Both use the same yyyy-MM-dd format, so the stored date and today's date compare as equal
 * strings.
 */
package com.dorlatra.banliao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 签到页面
 */

public class SignInActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    RoundedImageView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;
    @BindView(R.id.btn_sign)
    CustomButton btnSign;
    /**
     * Local copy of the AppPrefs sign-in count, loaded in initData and raised in onViewClicked.
     */
    private int signDays;
    private UserInfo userInfo;

    public SignInActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initAfterContent() {
    }

    @Override
    protected void initData() {
        setTitleBarText("签到");
        setLeftIcon(R.mipmap.nav_btn_back);
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (userInfo != null) {
            // Placeholder picked by sex: 1 gives the male image, any other value the female one.
            ImageLoader.loadWithPlaceholder(this, userInfo.getHeadPicUrl(), userInfo.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, titleTv);
        }
        if (userInfo != null) {
            nameTv.setText(userInfo.getNickName());
        }
        signDays = AppPrefs.getInstance().getSignDays();
        tvSignDays.setText("已签到：" + signDays + "天");
        // With no sign-ins yet, only checkFirstSignIn runs and the button keeps its layout state.
        // Otherwise a stored date from an earlier day enables it, and today's date disables it and
        // shows "已签到".
        if (signDays == 0) {
            AppPrefs.getInstance().checkFirstSignIn();
        } else {
            // Date in the device's default time zone, formatted like the date saveSignDays stores.
            String localTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            boolean isDifferent = AppPrefs.getInstance().isDifferentLastTime(localTime);
            if (isDifferent) {
                btnSign.setClickEnabled(true);
            } else {
                btnSign.setClickEnabled(false);
                btnSign.setText("已签到");
            }
        }
    }

    /**
     * Clicks on both bound views arrive here; only btn_sign has a branch.
     */
    @OnClick({R.id.title_tv, R.id.btn_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                // Counts up to 20: at 19 a click saves 20, and at 20 a click only shows a toast
                // telling the user to claim the phone credit.
                if (signDays < 20) {
                    ToastUtils.showToast(SignInActivity.this, "签到成功");
                    signDays++;
                    String localTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    // Stores the new count with today's date, which isDifferentLastTime checks on
                    // the next visit.
                    AppPrefs.getInstance().saveSignDays(signDays, localTime);
                    tvSignDays.setText("已签到：" + signDays + "天");
                    btnSign.setClickEnabled(false);
                    btnSign.setText("已签到");
                } else {
                    ToastUtils.showToast(SignInActivity.this, "已签到20天，请去领取话费");
                }
                break;
        }
    }
}
