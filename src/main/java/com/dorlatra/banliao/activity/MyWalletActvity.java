/*
 * Runs the wallet screen. When the stored profile has sex 2, it asks the presenter for income data
 * and shows the income row; otherwise the submit button stays disabled because showIncomeInfo is
 * never reached. Submit opens BindBankDialog when the profile has no bank name and no bank number.
 * Otherwise it compares the withdrawable amount with the minimum and starts CashWithActivity with
 * the card and the amounts. The dialog answers through BankCardListener, and a chosen card is
 * saved into the stored profile before taking the same route. userInfo and incomeInfo are the
 * state shared by these paths.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.MyWalletContract;
import com.dorlatra.banliao.dialog.BindBankDialog;
import com.dorlatra.banliao.presenter.MyWalletPresenter;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

/**
 * 钱包页面
 */

public class MyWalletActvity extends BaseActivity<MyWalletPresenter> implements MyWalletContract.WalletView,BindBankDialog.BankCardListener {


    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.sr_layout)
    LinearLayout srLayout;
    @BindView(R.id.xf_layout)
    LinearLayout xfLayout;
    @BindView(R.id.tx_layout)
    LinearLayout txLayout;
    @BindView(R.id.sumbit_btn)
    CustomButton sumbitBtn;
    @BindView(R.id.mini_tv)
    TextView miniTv;
    /**
     * Profile read from preferences under "userinfo"; initAfterContent and the submit branch read
     * it directly, so a stored object is expected to exist.
     */
    private UserInfo userInfo;
    /**
     * Stays null until showIncomeInfo runs; both withdraw paths treat null as an insufficient
     * balance.
     */
    private IncomeInfoBean incomeInfo;
    /**
     * One dialog instance serves both the submit path and showBindBankDialog.
     */
    private BindBankDialog bankDialog;

    @Override
    protected void initView() {
        // Injects the presenter that the later callbacks and initAfterContent call.
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet_actvity;
    }

    @Override
    protected void initData() {
        setTitleBarText("我的钱包");
        setLeftIcon(R.mipmap.nav_btn_back);
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");

    }

    @Override
    protected void initListeners() {
        bankDialog = new BindBankDialog();
        bankDialog.setListener(this);
    }

    @Override
    protected void initAfterContent() {
        // Disabled here and enabled only in showIncomeInfo, so the user cannot withdraw before the
        // amounts are known.
        sumbitBtn.setEnabled(false);
        if (userInfo.getSex() == 2) {//女生
            presenter.getIncomeInfo();
            srLayout.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.sr_layout, R.id.xf_layout, R.id.tx_layout, R.id.sumbit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sr_layout:
                Intent intent = new Intent(MyWalletActvity.this, IncomeActivity.class);
                // Both rows open IncomeActivity; the extra is 1 for this row and 2 for the xf row.
                intent.putExtra("type", 1);
                launchIntent(intent);

                break;
            case R.id.xf_layout:
                Intent intent2 = new Intent(MyWalletActvity.this, IncomeActivity.class);
                intent2.putExtra("type", 2);
                launchIntent(intent2);

                break;
            case R.id.tx_layout:
                launchActivity(WithdrawActivity.class);
                break;
            case R.id.sumbit_btn:
                // The dialog opens only when both fields are blank; if just one is blank, the flow
                // goes on to the withdraw checks.
                if(StringUtils.isBlank(userInfo.getBankName())&&StringUtils.isBlank(userInfo.getBankNo())){
                    bankDialog.show(getSupportFragmentManager(), "MyWalletActivity");
                }else {
                    // Reloads the profile from preferences so the bank fields passed on match what
                    // is stored now.
                    userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
                    if (incomeInfo != null) {
                        // Strictly greater: an amount of "100.00" with a minimum of 100 does not
                        // pass and shows the minimum text. A non-numeric amount string makes
                        // parseDouble throw.
                        if (Double.parseDouble(incomeInfo.getAmountCanWithdraw()) > incomeInfo.getRoseWithdrawMinRMB()) {//可提现金额大于最小可提现金额
                            Intent intent5 = new Intent(MyWalletActvity.this, CashWithActivity.class);
                            intent5.putExtra("bankCard", userInfo.getBankNo());
                            intent5.putExtra("bankName", userInfo.getBankName());
                            intent5.putExtra("CanWithdraw", incomeInfo.getAmountCanWithdraw());
                            intent5.putExtra("WithdrawMinRMB", incomeInfo.getRoseWithdrawMinRMB());
                            startActivity(intent5);

                        } else {
                            // Reuses the formatted minimum text that showIncomeInfo put in miniTv.
                            ToastUtils.showToast(this, miniTv.getText().toString());
                        }
                    } else {
                        ToastUtils.showToast(this, "提现金额不足");
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBankCardConfirmed(String cardNumber, String bankName) {
        // Only forwards the entered card to the presenter; this screen is not updated here.
        presenter.bindBankCard(cardNumber, bankName);
    }

    @Override
    public void onBankCardSelected(BankInfoBean bankInfo) {
        // Updates both the in-memory and stored profile, so later submits skip the dialog. Unlike
        // submit, this path does not check the minimum amount.
        userInfo.setBankNo(bankInfo.getBankNo());
        userInfo.setBankName(bankInfo.getBankName());
        PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");
        if (incomeInfo != null) {
            Intent intent5 = new Intent(MyWalletActvity.this, CashWithActivity.class);
            intent5.putExtra("bankCard",bankInfo.getBankNo());
            intent5.putExtra("bankName", bankInfo.getBankName());
            intent5.putExtra("CanWithdraw", incomeInfo.getAmountCanWithdraw());
            intent5.putExtra("WithdrawMinRMB", incomeInfo.getRoseWithdrawMinRMB());
            startActivity(intent5);
        } else {
            ToastUtils.showToast(this, "提现金额不足");
        }
    }

    @Override
    public void showBindBankDialog() {
        //显示绑定银行卡弹窗
        bankDialog.show(getSupportFragmentManager(), "MyWalletActivity");
    }

    @Override
    public void showIncomeInfo(IncomeInfoBean incomeInfo) {
        // Keeps the bean for the submit checks, shows the amount text as received, and fills the
        // minimum into wallet_mini_money_format.
        this.incomeInfo = incomeInfo;
        moneyTv.setText(incomeInfo.getAmountCanWithdraw());
        miniTv.setText(UiUtils.getStringFormat(this, R.string.wallet_mini_money_format, String.valueOf(incomeInfo.getRoseWithdrawMinRMB())));
        sumbitBtn.setEnabled(true);
    }

    @Override
    public void finishPage() {
        // Lets the presenter close the screen.
        finish();
    }
}
