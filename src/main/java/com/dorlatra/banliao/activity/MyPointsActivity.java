/*
 * Shows the user's withdrawable points, today's and total income, and a tab pager of four
 * ProfitFragment pages, and handles exchange and withdrawal. Income data from the presenter
 * arrives in showIncomeInfo, which caches it in incomeInfo; both button paths read that cache and
 * do little until it is set. Withdrawal first checks VoiceLiveState.truePersonAuth, then the bank
 * fields of the UserInfo cached in preferences. When bank details are missing, BindBankDialog
 * passes them to the presenter, and onBankInfoConfirmed saves them and opens CashWithActivity. A
 * successful exchange updates the cached balances and reloads income.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.ExchangeBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.MyPointsContract;
import com.dorlatra.banliao.dialog.BindBankDialog;
import com.dorlatra.banliao.dialog.ExchangeDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.fragment.ProfitFragment;
import com.dorlatra.banliao.presenter.MyPointsPresenter;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class MyPointsActivity extends BaseActivity<MyPointsPresenter> implements MyPointsContract.MyPointsView,
        ExchangeDialog.ExchangeListener, BindBankDialog.BankCardListener, CancelAdapt {


    @BindView(R.id.money_tv)
    TextView moneyTv;

    @BindView(R.id.with_btn)
    CustomButton withBtn;

    @BindView(R.id.exchange_btn)
    CustomButton exchangeBtn;



    @BindView(R.id.today_money_tv)
    TextView todayMoneyTv;

    @BindView(R.id.leiji_money_tv)
    TextView leijiMoneyTv;

    @BindView(R.id.tl_bottom)
    SlidingTabLayout tlBottom;

    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;

    /**
     * Labels passed both to the pager adapter and to the tab layout in initData.
     */
    private String[] tabTitles = new String[]{"聊天收益","通话收益","礼物收益","邀请收益"};

    private TitledFragmentPagerAdapter pagerAdapter;
    private ProfitFragment chatFragment;
    private ProfitFragment callFragment;
    private ProfitFragment inviteFragment;
    private ProfitFragment giftFragment;
    private ArrayList<BaseFragment> fragments;
    private BindBankDialog bankInfoDialog;
    /**
     * Profile read from preferences under the "userinfo" keys. Its bank fields decide whether
     * withdrawal opens the bind dialog, and it is saved back after binding or exchange.
     */
    private UserInfo userInfo;

    private ExchangeDialog exchangeDialog;

    /**
     * Last income data from showIncomeInfo. It stays null until the first load returns; while it
     * is null the exchange button does nothing and withdrawal shows a toast instead of opening
     * CashWithActivity.
     */
    private IncomeInfoBean incomeInfo;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_my_points;
    }

    @Override
    protected void initAfterContent()
    {
        // Starts the first income load; the result comes back through showIncomeInfo.
        presenter.loadIncomeInfo();
    }

    @Override
    protected void initView()
    {
        // Injects the presenter, which every presenter call in this class depends on.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData()
    {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("我的积分");

        // The list is built fresh here. Each fragment is created with its own numeric argument and
        // added in a fixed order, and that order sets its page position.
        fragments = new ArrayList<>();

        if (chatFragment == null){
            chatFragment = ProfitFragment.newInstance(10);
            fragments.add(chatFragment);
        }
        if (callFragment == null){
            callFragment = ProfitFragment.newInstance(16);
            fragments.add(callFragment);
        }
        if (inviteFragment == null){
            inviteFragment = ProfitFragment.newInstance(2);
            fragments.add(inviteFragment);
        }
        if (giftFragment == null){
            giftFragment = ProfitFragment.newInstance(8);
            fragments.add(giftFragment);
        }

        mainViewPager.setScanScroll(true);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments,tabTitles);
        mainViewPager.setAdapter(pagerAdapter);
        // Keeps all four tabs alive: a destroyed tab cancels every request of this screen
        // (BaseFragment.onDestroyView), the reload of the tab just shown among them.
        mainViewPager.setOffscreenPageLimit(3);

        // Tab taps move the pager; reselecting the current tab does nothing.
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Links the tab layout to the pager with the same titles and starts both on the first
        // page.
        tlBottom.setViewPager(mainViewPager,tabTitles);
        tlBottom.setCurrentTab(0);
        mainViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListeners()
    {
        bankInfoDialog = new BindBankDialog();
        bankInfoDialog.setListener(this);
        // The profile is read once here; the withdraw branch reads it again before building the
        // intent.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");

    }

    @OnClick({R.id.exchange_btn,R.id.with_btn})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.exchange_btn:
                // Exchange needs the withdrawable amount from incomeInfo, so taps before the first
                // load are ignored.
                if (incomeInfo == null){
                    return;
                }
                // The dialog is created once and reused, and showRate is called after show on
                // every tap.
                if (exchangeDialog == null){
                    exchangeDialog = new ExchangeDialog(this,this);
                }
                exchangeDialog.show();
                exchangeDialog.showRate(100, incomeInfo.getAmountCanWithdraw());

                break;
            case R.id.with_btn:
                if (VoiceLiveState.truePersonAuth == 0){//还未认证
                    showAuthDialog("真人认证后才可提现");
                    return;
                }
                if (VoiceLiveState.truePersonAuth == 9){//审核中
                    ToastUtils.showToast(this, "真人认证正在审核中");
                    return;
                }

                // The bind dialog opens only when both bank name and bank number are blank. If
                // either one is set, the flow goes on to CashWithActivity.
                if (StringUtils.isBlank(userInfo.getBankName())
                        && StringUtils.isBlank(userInfo.getBankNo()))
                {
                    bankInfoDialog.show(getSupportFragmentManager(), "MyPointsActivity");
                }
                else
                {
                    // Rereads the saved profile so the bank details passed on match the latest
                    // stored copy.
                    userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
                    if (incomeInfo != null)
                    {
                        // CashWithActivity receives the bank number, bank name, withdrawable
                        // amount and minimum withdrawal, all taken from this screen's cached data.
                        Intent intent = new Intent(this, CashWithActivity.class);
                        intent.putExtra("bankCard", userInfo.getBankNo());
                        intent.putExtra("bankName", userInfo.getBankName());
                        intent.putExtra("CanWithdraw", incomeInfo.getAmountCanWithdraw());
                        intent.putExtra("WithdrawMinRMB", incomeInfo.getRoseWithdrawMinRMB());
                        startActivity(intent);
                    }
                    else
                    {
                        ToastUtils.showToast(this, "提现金额不足");
                    }

                }
                break;
        }
    }

    /**
     * One-button dialog whose confirm opens NewVideoAuthActivity; a new dialog is built on every
     * call.
     */
    private void showAuthDialog(String msg){
        SingleButtonDialog dialog = new SingleButtonDialog(MyPointsActivity.this);
        dialog.show();
        dialog.setMessage(msg);
        dialog.setConfirmText("去认证");
        dialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                launchActivity(NewVideoAuthActivity.class);
            }
        });
    }

    @Override
    public void onBankCardConfirmed(String bankCard, String bankName) {
        // Bank details from the bind dialog go to the presenter; nothing is stored locally until
        // onBankInfoConfirmed.
        presenter.bindBankCard(bankCard,bankName);
    }

    @Override
    public void onBankInfoConfirmed(BankInfoBean bankInfo)
    {
        // Saving under the same keys that initListeners reads means later withdraw taps skip the
        // bind dialog.
        userInfo.setBankNo(bankInfo.getBankNo());
        userInfo.setBankName(bankInfo.getBankName());
        PreferenceUtils.saveObject(MyPointsActivity.this, userInfo, "userinfo", "userinfo");
        if (incomeInfo != null)
        {
            Intent intent = new Intent(this, CashWithActivity.class);
            intent.putExtra("bankCard", bankInfo.getBankNo());
            intent.putExtra("bankName", bankInfo.getBankName());
            intent.putExtra("CanWithdraw", incomeInfo.getAmountCanWithdraw());
            intent.putExtra("WithdrawMinRMB", incomeInfo.getRoseWithdrawMinRMB());
            startActivity(intent);
        }
        else
        {
            ToastUtils.showToast(this, "提现金额不足");
        }
    }

    @Override
    public void showBankInfoDialog()
    {
        // Lets the presenter reopen the same bind dialog instance.
        bankInfoDialog.show(getSupportFragmentManager(), "MyPointsActivity");
    }

    @Override
    public void showIncomeInfo(IncomeInfoBean incomeInfo)
    {
        // Cached before the labels are set so the buttons can use it. Each value arrives as a
        // string and is parsed with Double.parseDouble, which throws on null or non-numeric text.
        this.incomeInfo = incomeInfo;

        moneyTv.setText(UiUtils.formatTwoDecimals
                (Double.parseDouble(incomeInfo.getPointCanWithdraw())));

        todayMoneyTv.setText(UiUtils.formatTwoDecimals(
                Double.parseDouble(incomeInfo.getIncomeToday())));
        leijiMoneyTv.setText(UiUtils.formatTwoDecimals(
                Double.parseDouble(incomeInfo.getIncomeAll())));

    }

    @Override
    public void closePage()
    {
        finish();
    }

    @Override
    public void onExchangeSuccess(ExchangeBean data)
    {
        // The new points and diamonds are written into the cached profile and saved; the income
        // reload then refreshes incomeInfo and the labels.
        userInfo.setPoints(data.getPoints());
        userInfo.setDiamonds(data.getDiamonds());
        PreferenceUtils.saveObject(MyPointsActivity.this, userInfo, "userinfo", "userinfo");
        ToastUtils.showToast(this, "兑换成功");
        presenter.loadIncomeInfo();
    }

    @Override
    public void onExchange(String amount)
    {
        // Forwards the amount string from ExchangeDialog to the presenter unchanged.
        presenter.exchange(amount);
    }

}
