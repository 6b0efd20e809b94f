/*
 * Wallet screen that shows a diamond count from VoiceLiveState.songCount and a withdrawable amount
 * loaded through the presenter. initData sets up the title bar and registers an EventBusHelper,
 * and onDestroy unregisters it. initAfterContent reads the cached user info, shows the count and
 * calls presenter.loadIncome, whose result arrives in showIncome. An event with code 5 reruns
 * initAfterContent to refresh everything. Taps go to the rose-buying or points screen.
 */
package com.dorlatra.banliao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.IncomeInfoBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.IncomeContract;
import com.dorlatra.banliao.contract.IncomePresenterImpl;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

public class MyCradBagActivity extends BaseActivity<IncomePresenterImpl> implements IncomeContract.IncomeView, EventBusHelper.EventHandler {

    @BindView(R.id.diamond_num_tv)
    TextView diamondNumTv;
    @BindView(R.id.goto_cz_btn)
    LinearLayout gotoCzBtn;
    @BindView(R.id.goto_cz)
    RelativeLayout gotoCz;
    @BindView(R.id.my_qb_tv)
    TextView myQbTv;
    @BindView(R.id.jifen_num_tv)
    TextView jifenNumTv;
    @BindView(R.id.goto_look_btn)
    LinearLayout gotoLookBtn;
    @BindView(R.id.goto_jf)
    RelativeLayout gotoJf;
    private UserInfo userInfo;
    private EventBusHelper eventBusHelper;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("我的钱包");
        setLeftIcon(R.mipmap.nav_btn_back);
        eventBusHelper = new EventBusHelper(this);
        // Registers this as the EventHandler so handle gets called; this is paired with unregister
        // in onDestroy.
        eventBusHelper.register();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_crad_bag;
    }

    @Override
    protected void initAfterContent() {
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        // Read from the static field each time, so the code-5 refresh picks up a changed value.
        diamondNumTv.setText(String.valueOf(VoiceLiveState.songCount));
        // The income loads asynchronously and comes back through showIncome.
        presenter.loadIncome();
    }

    @Override
    protected void initListeners() {
    }

    @OnClick({R.id.goto_cz, R.id.goto_cz_btn,R.id.goto_jf, R.id.goto_look_btn})
    public void onViewClicked(View view) {
        // Each row and its inner button share a target screen, so either tap opens the same
        // activity.
        switch (view.getId()) {
            case R.id.goto_cz_btn:
            case R.id.goto_cz:
                launchActivity(BuyRoseActivity.class);
                break;
            case R.id.goto_look_btn:
            case R.id.goto_jf:
                launchActivity(MyPointsActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBusHelper.unregister();
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void handle(int code, Object object) {
        // Code 5 repeats the whole initAfterContent: it rereads the cache, redisplays the count
        // and reloads income.
        if (code == 5){
            initAfterContent();//刷新该界面
        }
    }

    @Override
    public void showIncome(IncomeInfoBean incomeInfoBean) {
        // The withdrawable amount is passed straight to setText with no formatting.
        jifenNumTv.setText(incomeInfoBean.getAmountCanWithdraw());
    }
}
