/*
 * Shows whether youth mode is on and offers a button that opens YouthPwdActivity to turn it on or
 * off. The status text, icon and button label are set from AppPrefs in initData, and
 * showSwitchState sets the same three views from a flag passed in. Both the back arrow and the
 * system back key set RESULT_OK before closing, so a caller that started this screen for a result
 * gets RESULT_OK either way.
 */
package com.dorlatra.banliao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.contract.SwitchContract;
import com.dorlatra.banliao.presenter.AuthStatusPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.view.CustomButton;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 青少年模式
 */
public class YouthModelActivity extends BaseActivity<AuthStatusPresenter> implements SwitchContract.SwitchView, CancelAdapt {

    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.youth_model_btn)
    CustomButton youthModelBtn;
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

    public static final int REQUEST_CODE = 2000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_model;
    }

    @Override
    protected void initView() {
        // Sets the AuthStatusPresenter field through the activity component before any other
        // setup.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);

        youthModelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password screen checks the stored flag for itself, so the same launch serves
                // both for turning the mode on and for turning it off.
                launchActivity(YouthPwdActivity.class);
            }
        });
        // The flag is read only when initData runs; views set here change later only through
        // showSwitchState.
        if (AppPrefs.getInstance().isYouthModel()) {
            statusTv.setText("青少年模式已开启");
            iconIv.setImageResource(R.mipmap.ic_youth_model);
            youthModelBtn.setText("关闭青少年模式");
        } else {
            statusTv.setText("青少年模式未开启");
            iconIv.setImageResource(R.mipmap.ic_youth_model_s);
            youthModelBtn.setText("开启青少年模式");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void onLeftIconClick() {
        // The result is set before finish() so that it reaches the calling activity.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSwitchState(boolean isOpen) {
        if (isOpen) {
            statusTv.setText("青少年模式已开启");
            iconIv.setImageResource(R.mipmap.ic_youth_model);
            youthModelBtn.setText("关闭青少年模式");
        } else {
            statusTv.setText("青少年模式未开启");
            iconIv.setImageResource(R.mipmap.ic_youth_model_s);
            youthModelBtn.setText("开启青少年模式");
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed(), which finishes the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
