/*
 * Withdrawal screen. The bank card, bank name, withdrawable amount and minimum come from the
 * launching intent. As the amount is typed, the fee and the net amount are recalculated from the
 * cached ConfigBean, which is fetched through the presenter when the cache is empty. Confirming
 * validates the amount against the minimum and the withdrawable balance before asking the
 * presenter to submit. Presenter callbacks rebind the card, store the config, or show a success
 * dialog that posts an event and closes the screen.
 */
package com.dorlatra.banliao.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.WithdrawContract;
import com.dorlatra.banliao.dialog.BindBankDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.BankPresenter;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.DecimalInputFilter;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.math.BigDecimal;

import me.jessyan.autosize.internal.CancelAdapt;

public class CashWithActivity extends BaseActivity<BankPresenter> implements WithdrawContract.WithdrawView, BindBankDialog.BankCardListener, CancelAdapt {

    @BindView(R.id.bankname_tv)
    TextView banknameTv;
    @BindView(R.id.bankcard_tv)
    TextView bankcardTv;
    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.yuan_tv)
    TextView yuanTv;
    @BindView(R.id.sxf_tv)
    TextView sxfTv;
    @BindView(R.id.yuan2_tv)
    TextView yuan2Tv;
    @BindView(R.id.sj_tv)
    TextView sjTv;
    @BindView(R.id.confim_btn)
    CustomButton confimBtn;
    @BindView(R.id.tixian_tv)
    TextView tixianTv;

    private BindBankDialog bankDialog;
    /**
     * Kept as a string so its last four digits can be shown. It is replaced when a new card is
     * bound.
     */
    private String bankCard;
    private String bankName;
    /**
     * Withdrawable balance as text from the intent. It is parsed as a double for the input filter,
     * the hint and the upper-bound check.
     */
    private String canWithdraw;
    private ConfigBean configInfo;
    /**
     * Minimum amount. It defaults to 100 when the intent carries no WithdrawMinRMB extra.
     */
    private int withdrawMin;
    private UserInfo userInfo;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleBarText("提现");
        setRightText("提现记录");
        setLeftIcon(R.mipmap.nav_btn_back);

        bankCard = getIntent().getStringExtra("bankCard");
        bankName = getIntent().getStringExtra("bankName");
        canWithdraw = getIntent().getStringExtra("CanWithdraw");
        withdrawMin = getIntent().getIntExtra("WithdrawMinRMB",100);

        bankDialog = new BindBankDialog();
        bankDialog.setListener(this);
        banknameTv.setText("提现至：" + bankName);
        // Shows only the last four characters of the card number, so a number shorter than four
        // characters throws StringIndexOutOfBoundsException.
        bankcardTv.setText("（尾号" + bankCard.substring(bankCard.length() - 4, bankCard.length()) + "）");
        // The input filter is built from the parsed balance, so a null or non-numeric CanWithdraw
        // extra throws here.
        InputFilter[] filters = {new DecimalInputFilter(Double.parseDouble(canWithdraw))};
        editMoney.setFilters(filters);
        editMoney.setHint("可提现¥: " + canWithdraw);
        tixianTv.setText("提现金额不能少于" + withdrawMin);

        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        // Config comes from the preference cache. If it is missing, loadConfig is requested and
        // showWithdrawConfig stores the result later.
        configInfo = (ConfigBean) PreferenceUtils.getObject(this, "configinfo", "configinfo");
        if (configInfo == null) {
            presenter.loadConfig();
        }
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes on each edit, reading the field's current text rather than the
                // Editable argument.
                String trim = editMoney.getText().toString().trim();
                if (!StringUtils.isBlank(trim)) {
                    double money = Double.parseDouble(trim);
                    if (configInfo.getAnchorWithdrawFee() > 0) {
                        // fee = amount / anchorWithdrawFee, rounded half up to 2 decimals
                        double feeDivisor = configInfo.getAnchorWithdrawFee() * 1.0;
                        // Example: with anchorWithdrawFee 20 and 150 typed, the fee is 150 / 20 =
                        // 7.5.
                        double fee = new BigDecimal(money / feeDivisor).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        sxfTv.setText(String.valueOf(fee));

                        // The net amount uses the already rounded fee. Continuing the example, 150
                        // - 7.5 = 142.5.
                        double received = new BigDecimal(money - fee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        sjTv.setText(String.valueOf(received));
                    } else {
                        // A fee setting of zero or less means no fee, so the full typed amount is
                        // shown as received.
                        sxfTv.setText(String.valueOf(0));
                        sjTv.setText(String.valueOf(money));
                    }
                } else {
                    // A blank field resets both the fee and the received labels to 0.
                    sxfTv.setText(String.valueOf(0));
                    sjTv.setText(String.valueOf(0));
                }
            }
        });
    }

    @Override
    protected void initAfterContent() {

    }


    @OnClick({R.id.bank_layout, R.id.confim_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_layout:
                bankDialog.show(getSupportFragmentManager(), "CashWithActivity");
                break;
            case R.id.confim_btn:
                String trim = editMoney.getText().toString().trim();
                if (StringUtils.isBlank(trim)) {
                    ToastUtils.showToast(CashWithActivity.this, "提现金额不能为空");
                } else {
                    if (Double.parseDouble(trim) < withdrawMin) {
                        ToastUtils.showToast(CashWithActivity.this, "提现金额不能少于" + withdrawMin);
                    } else {
                        if (Double.parseDouble(trim) > Double.parseDouble(canWithdraw)) {
                            ToastUtils.showToast(CashWithActivity.this, "提现金额不能大于" + canWithdraw);
                        } else
                            presenter.submitWithdraw(Double.parseDouble(trim));
                    }
                }
                break;
        }
    }

    @Override
    public void onBankCardConfirmed(String bankNum, String bankName) {
        presenter.bindBankCard(bankNum,bankName);
    }

    @Override
    public void showBankInfo(BankInfoBean bankInfoBean) {
        userInfo.setBankNo(bankInfoBean.getBankNo());
        userInfo.setBankName(bankInfoBean.getBankName());
        PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");

        bankCard = bankInfoBean.getBankNo();
        bankName = bankInfoBean.getBankName();
        banknameTv.setText("提现至：" + bankName);
        bankcardTv.setText("（尾号" + bankCard.substring(bankCard.length() - 4, bankCard.length()) + "）");
    }

    @Override
    public void showWithdrawConfig(ConfigBean configBean) {
        configInfo = configBean;
    }

    @Override
    public void showWithdrawSuccess() {
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setMessage("提现成功，预计3个工作日左右到账~");
        dialog.setConfirmText("知道了");
        dialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                EventBusHelper.postEvent(12, null);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_with;
    }

    @Override
    protected void onRightTextClick() {
        launchActivity(WithdrawActivity.class);
    }
}
