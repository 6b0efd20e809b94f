/*
 * Wallet screen that shows the user's diamond and points balances. initView injects the presenter
 * that initAfterContent uses to request user info. The presenter answers through onUserInfoLoaded,
 * which reads the cached user object and writes both balances. initData styles the title bar and a
 * white status bar with dark icons. The click targets open recharge, points exchange (only after a
 * verification check) or income details. The other view callbacks it must implement do nothing.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.AvatarContract;
import com.dorlatra.banliao.presenter.ProfilePresenter;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.VerifyChecker;

public class WallActivity extends BaseActivity<ProfilePresenter> implements AvatarContract.AvatarView {

    @BindView(R.id.space)
    View space;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.titlebar_left_layout)
    RelativeLayout titlebarLeftLayout;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.common_layout)
    LinearLayout commonLayout;
    @BindView(R.id.tv_wallet_diamond)
    TextView tv_wallet_diamond;
    @BindView(R.id.tv_wallet_inte)
    TextView tv_wallet_inte;
    /**
     * Read from preferences in onUserInfoLoaded; updateWalletInfo reads its balances.
     */
    private UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wall;
    }

    @Override
    protected void initView() {
        // Supplies the presenter that initAfterContent calls, so this must have run before then.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("我的钱包");
        titleBarTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        // The status bar settings below take effect only at init().
        immersionBar = ImmersionBar.with(this);
        View view = findViewById(R.id.space);
        // The space view is used as the status bar placeholder when the layout has one.
        if (view != null) {
            immersionBar.statusBarView(view);
        }
        // Dark status bar icons keep them readable on the white bar.
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true);
        immersionBar.init();
        commonLayout.setBackgroundResource(R.color.white);
    }
    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.tv_wallet_diamond_recharge, R.id.tv_wallet_inte_exchange,R.id.tv_wallet_inte_info})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_wallet_diamond_recharge:
                launchActivity(BuyRoseActivity.class);
                break;
            case R.id.tv_wallet_inte_exchange:
                // When the check returns false, nothing is launched.
                if (!VerifyChecker.checkVerified(this)){
                    return;
                }
                launchActivity(MyPointsActivity.class);
                break;
            case R.id.tv_wallet_inte_info:
                Intent intent = new Intent(this, IncomeActivity.class);
                // Type 2 is passed to IncomeActivity to pick which income view it shows.
                intent.putExtra("type", 2);
                launchIntent(intent);
                break;
        }
    }

    @Override
    protected void initAfterContent() {
        presenter.loadUserInfo();
    }

    @Override
    public void onUserInfoLoaded(){
        // Takes the user from the "userinfo" preference entry rather than from a callback
        // argument, so balances reflect whatever was last cached there.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        updateWalletInfo();
    }
    private void updateWalletInfo(){
        // Appending "" turns the numbers into text. Passing an int straight to setText would be
        // taken as a string resource id.
        tv_wallet_diamond.setText(userInfo.getDiamonds()+"");
        tv_wallet_inte.setText(userInfo.getPoints()+"");
    }

    /**
     * Required by AvatarView but unused on this screen.
     */
    @Override
    public void showConfig(ConfigBean configbean) {

    }
    @Override
    public void showAvatar(String avatarUrl) {
    }

    @Override
    public void showMessage(String s){

    }

    @Override
    public void showIncome(IncomeInfoBean incomeInfoBean){

    }


}
