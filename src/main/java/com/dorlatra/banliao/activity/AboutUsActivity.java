package com.dorlatra.banliao.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.presenter.SimplePresenter;
import com.dorlatra.banliao.utils.DeviceInfoUtils;

/**
 * 关于我们：显示应用版本。
 */
public class AboutUsActivity extends BaseActivity<SimplePresenter> {

    @BindView(R.id.version_tv)
    TextView versionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setTitleBarText("关于我们");
        setLeftIcon(R.mipmap.nav_btn_back);
        versionTv.setText("版本 " + DeviceInfoUtils.getVersionName(this));
    }

    @Override
    protected void initAfterContent() {
    }

    @Override
    protected void initListeners() {
    }
}
