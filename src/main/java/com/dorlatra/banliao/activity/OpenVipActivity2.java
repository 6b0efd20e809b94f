/*
 * Shows three VIP packages and starts the purchase of the one picked. initAfterContent asks the
 * presenter for the package list and banners when a network is connected. showVipList stores the
 * list and fills the three cards in reverse order. A card click picks that element into mBean, may
 * first require confirming a recharge-limit warning, and then opens BuyRoseDialog; startPayment
 * later pays for mBean's id. Each onResume refetches the user, and showUser compares it with the
 * cached user to announce a newly opened or renewed VIP.
 */
package com.dorlatra.banliao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.OpenVipContract;
import com.dorlatra.banliao.dialog.BuyRoseDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.pay.PayController;
import com.dorlatra.banliao.pay.WxPayHandler;
import com.dorlatra.banliao.presenter.OpenVip2Presenter;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.SlideShowView;

import java.util.ArrayList;

public class OpenVipActivity2 extends BaseActivity<OpenVip2Presenter> implements OpenVipContract.VipGoodsView, BuyRoseDialog.BuyRoseDialogListener {
    @BindView(R.id.ad_banner)
    SlideShowView bannerView;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_price_2)
    TextView tvPrice2;
    @BindView(R.id.tv_price_3)
    TextView tvPrice3;
    @BindView(R.id.tv_day_1)
    TextView tvDay1;
    @BindView(R.id.zk_tv1)
    CustomButton zkTv1;
    @BindView(R.id.tv_day_2)
    TextView tvDay2;
    @BindView(R.id.zk_tv2)
    CustomButton zkTv2;
    @BindView(R.id.tv_day_3)
    TextView tvDay3;
    @BindView(R.id.zk_tv3)
    TextView zkTv3;

    private BuyRoseDialog buyRoseDialog;
    /**
     * Null until showVipList runs; while it is null, card clicks are refused with a network-error
     * toast.
     */
    private ArrayList<BuyVipListBean> productList;
    private UserInfo userInfo;
    /**
     * Package chosen by the most recent card click; startPayment reads its id, so a payment must
     * follow a click.
     */
    private BuyVipListBean mBean;

    /**
     * Set only by confirming the recharge-limit dialog and cleared again in showResultDialog, so
     * the warning comes back for the next purchase.
     */
    private boolean vipLimitConfirmed = false;
    /**
     * Threshold delivered by showSelected; while it stays 0, any price of zero or more reaches it,
     * so the first click on any card shows the warning.
     */
    private int rechargeLimit = 0;

    @Override
    protected void initView() {
        //注入
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("开通会员");

        // Cached user from preferences that showUser compares with fresh data, so it must be
        // non-null before the first showUser call.
        userInfo = (UserInfo) PreferenceUtils.getObject(this,
                "userinfo", "userinfo");
    }

    @Override
    protected void initListeners() {

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the user on every resume, so coming back to this screen, for example after
        // paying in another app, runs the VIP comparison in showUser.
        presenter.getUserInfo();
        MyApplication.getInstance().setInCall(false);
    }

    @Override
    protected void initAfterContent() {
        // With no connection nothing is requested, productList stays null and card clicks only
        // show a toast.
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.getVipList();
            presenter.getBannerList();
        } else {
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @OnClick({R.id.product_1, R.id.product_2, R.id.product_3})
    public void onViewClicked(View view) {
        if (productList == null) {
            ToastUtils.showToast(this, "网络连接错误");
            return;
        }
        // Cards map to list elements in reverse, matching showVipList: product_1 takes index 2 and
        // product_3 takes index 0.
        switch (view.getId()) {
            case R.id.product_1:
                mBean = productList.get(2);
                break;
            case R.id.product_2:
                mBean = productList.get(1);
                break;
            case R.id.product_3:
                mBean = productList.get(0);
                break;
        }
        // Example: with rechargeLimit 100, clicking a package priced 128 opens the warning and
        // stops. After Confirm, the next click goes on to the purchase dialog; the stopped click
        // is not retried.
        if (mBean.getPrice() >= rechargeLimit && !vipLimitConfirmed) {
            showRechargeLimitDialog();
            return;
        }
        // The purchase dialog is built once and reused; each later click only updates the price it
        // shows.
        if (buyRoseDialog == null) {
            buyRoseDialog = new BuyRoseDialog(this, this);
        }
        buyRoseDialog.show();
        buyRoseDialog.showPrice(mBean.getPrice());
    }

    /**
     * 充值异常dialog
     */
    private void showRechargeLimitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                // Only confirming unlocks purchases; cancelling leaves the flag false, so the
                // warning shows again on the next click.
                vipLimitConfirmed = true;
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        dialog.setTitleText("账户充值限制");
        dialog.setMessage("当前账户ID充值异常，请理性消费，切勿相信以“谈恋爱/结婚/线下见面”等，诱导赠送大额礼物等涉骗行为。");
        dialog.setButtonTexts("确定", "取消");
    }

    @Override
    public void showVipList(ArrayList<BuyVipListBean> dates) {
        productList = dates;
        // Needs at least three packages: index 2 fills the first card and index 0 fills the third.
        tvPrice1.setText("¥" + dates.get(2).getPrice());
        tvPrice2.setText("¥" + dates.get(1).getPrice());
        tvPrice3.setText("¥" + dates.get(0).getPrice());
        tvDay1.setText(dates.get(2).getDays() + "天");
        tvDay2.setText(dates.get(1).getDays() + "天");
        tvDay3.setText(dates.get(0).getDays() + "天");

        zkTv1.setText("促销活动，" + dates.get(2).getPricePerDay());
        zkTv2.setText("促销活动，" + dates.get(1).getPricePerDay());
        // The third label gets the per-day text without the promotion prefix that the other two
        // labels carry.
        zkTv3.setText(dates.get(0).getPricePerDay());

    }

    @Override
    public void showBanners(ArrayList<BannerListBean> bannerERList) {
        // A null or empty list hides the banner instead of showing an empty slider.
        if (bannerERList != null && bannerERList.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(bannerERList);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUser(UserInfo info) {
        // 判断会员购买成功
        int oldVip = userInfo.getVip();
        String lastExpired = userInfo.getVipExpired();
        // The cached user is replaced before the checks, so the next resume compares against this
        // fetch and each purchase is announced once.
        userInfo = info;
        // A VIP value going from 0 to positive counts as newly opened. A value that stays VIP with
        // a changed expiry string counts as renewed. Example: old vip 1 and new vip 1 with a
        // different expiry shows the renew dialog; the same expiry shows nothing.
        if (oldVip == 0 && info.getVip() > 0) {
            // Posted through runOnUiThread so the dialog is shown on the main thread, whichever
            // thread delivers showUser.
            runOnUiThread(this::showOpenSuccess);
        } else if (oldVip == 1 && info.getVip() > 0 && !lastExpired.equals(info.getVipExpired())) {
            runOnUiThread(this::showRenewSuccess);
        }
    }

    private void showOpenSuccess(){
        showResultDialog("恭喜您成功开通VIP");
    }

    private void showRenewSuccess(){
        showResultDialog("恭喜您成功续费VIP");
    }

    @Override
    public void showSelected(int limit) {
        rechargeLimit = limit;
    }

    /**
     * 重置充值限制确认，发送事件并显示会员购买成功弹窗
     *
     * @param message 弹窗消息
     */
    private void showResultDialog(String message) {
        vipLimitConfirmed = false;
        // Posts event 5 with no payload to any subscribers before the success dialog appears.
        EventBusHelper.postEvent(5, null);
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this);
        singleButtonDialog.show();
        singleButtonDialog.setMessage(message);
    }


    @Override
    public void startPayment(int money, int accountNum, int payType, int accountType) {
        // Only payType 1 takes the WeChat path, and it stops with a toast when the app is missing;
        // every other value takes the Alipay path.
        if (payType == 1) {
            if (!AppUtils.isWeChatInstalled(this)) {
                ToastUtils.showToast(this, "你还没有安装微信");
                return;
            }
            // 微信支付
            new WxPayHandler(this, ApiUrls.buyMallGoodsVipWxUrl, mBean.getId()).pay();

        } else {
            // 支付宝支付
            PayController controller = new PayController(this, ApiUrls.buyMallGoodsVipAlipayUrl, mBean.getId(), 2);
            controller.startPay();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip2;
    }
}
