/*
 * Presents a login choice screen whose views are bound by ButterKnife. Apart from presenter
 * injection, the lifecycle hooks do nothing. Clicks are routed to onViewClicked, where the back
 * icon and the other-number link have cases, and finishPage is the presenter's way to close the
 * screen.
 */
package com.dorlatra.banliao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.contract.TipContract;
import com.dorlatra.banliao.presenter.EventPresenter;
import com.dorlatra.banliao.view.CustomButton;

/**
 * Login choice screen. Back finishes it, the other-number link opens LoginMobileActivity, and
 * finishPage closes it.
 */
public class LinkedLoginActivity extends BaseActivity<EventPresenter> implements TipContract.TipView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_link_number)
    TextView tvLinkNumber;
    @BindView(R.id.select_link_login_btn)
    CustomButton selectLinkLoginBtn;
    @BindView(R.id.other_number_tv)
    TextView otherNumberTv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_linked_login;
    }

    @Override
    protected void initView() {
        // Injection supplies presenter before the other hooks.
        this.createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @OnClick({R.id.iv_back, R.id.select_link_login_btn, R.id.other_number_tv})
    public void onViewClicked(View view) {
        // Compares the clicked view's id with the layout ids; an id without a case is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.other_number_tv:
                launchActivity(LoginMobileActivity.class);
                break;
        }
    }

    // Maps an operator code to the carrier's display name, China Mobile by default
    private String getCarrierName(String carrier) {
        String name = "中国移动";
        // A switch on a String compares with equals, so codes are case-sensitive and "cm" keeps
        // the default. A null carrier throws NullPointerException.
        switch (carrier) {
            case "CM":
                name = "中国移动";
                break;
            case "CU":
                name = "中国联通";
                break;
            case "CT":
                name = "中国电信";
                break;
        }
        return name;
    }

    @Override
    public void finishPage() {
        finish();
    }
}
