/*
 * Shows the VIP purchase screen: the user's current VIP state, a three-column grid of price
 * options and an agreement checkbox that gates buying. On start it reads the cached user, fills
 * the header and asks the presenter for the price list; the presenter answers through showVipList.
 * On every resume it asks again for user info, and showUser compares the old and new VIP state to
 * show an "opened" or "renewed" message. Tapping open first checks the agreement, then a
 * recharge-limit warning, then shows the price dialog. startPayment hands the selected price id to
 * the chosen pay handler.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.VipPriceAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.PayTypeBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.VipInfoListBean;
import com.dorlatra.banliao.bean.WxPayInfo;
import com.dorlatra.banliao.contract.OpenVipContract;
import com.dorlatra.banliao.dialog.BuyRoseDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.pay.PayController;
import com.dorlatra.banliao.pay.WxPayHandler;
import com.dorlatra.banliao.presenter.OpenVipPresenter;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OpenVipActivity extends BaseActivity<OpenVipPresenter> implements OpenVipContract.OpenVipView, BuyRoseDialog.BuyRoseDialogListener {

    public static final String JUMP_NAME_KEY = "jumpname";
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_tab)
    SlidingTabLayout titleTab;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.titlebar_left_layout)
    RelativeLayout titlebarLeftLayout;
    @BindView(R.id.titlebar_right_layout)
    RelativeLayout titlebarRightLayout;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.common_layout)
    LinearLayout commonLayout;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.vip_tv)
    TextView vipTv;
    @BindView(R.id.open_btn)
    TextView openBtn;
    @BindView(R.id.open_btn2)
    TextView openBtn2;
    @BindView(R.id.tq_layout)
    RelativeLayout tqLayout;
    @BindView(R.id.xy_tv)
    TextView xyTv;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_vip_tq)
    TextView tvVipTq;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.title_iv)
    RoundedImageView titleIv;
    @BindView(R.id.msg_layout_1)
    LinearLayout msgLayout1;
    /**
     * Value of the JUMP_NAME_KEY intent extra, read in initData.
     */
    private String jumpName;
    /**
     * Cached user, replaced by the server copy in showUser; its old VIP level and expiry are
     * compared against the new ones there.
     */
    private UserInfo userInfo;
    private VipPriceAdapter vipAdapter;
    /**
     * Set only by confirming the recharge-limit dialog and reset by showMessageDialog, so the
     * warning shows again after each successful purchase message.
     */
    private boolean rechargeLimitAccepted = false;
    /**
     * Threshold passed in through showSelected. At the default 0, any price of 0 or more reaches
     * it, so the warning appears before the first purchase until a limit is set.
     */
    private int priceLimit = 0;
    private BuyRoseDialog buyRoseDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initView() {
        // Presumably injects the presenter used later in onResume and initAfterContent, so it has
        // to run before those.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("开通会员");
        titleBarTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        setLeftIcon(R.mipmap.nav_btn_back_white);
        // Read from preferences with no null check; the code below calls getVip on it right away.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");

        jumpName = getIntent().getStringExtra(JUMP_NAME_KEY);

        immersionBar = ImmersionBar.with(this);
        View viewById = findViewById(R.id.space);
        if (viewById != null) {
            immersionBar.statusBarView(viewById);
        }
        // Tints the status bar, and the space view if the layout has one, with the same dark color
        // as commonLayout so the header looks continuous.
        immersionBar.statusBarColor(R.color.color_24211c)
                .statusBarDarkFont(false);
        immersionBar.init();

        commonLayout.setBackgroundResource(R.color.color_24211c);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        vipAdapter = new VipPriceAdapter(this);
        recycler.setAdapter(vipAdapter);


        // The clickable span covers indices 7 to 15: the first seven characters are the plain
        // lead-in, and 《会员服务协议》 is eight characters long, so it fills 7 through 14 and the
        // exclusive end is 15. Changing the text means recomputing both bounds.
        String tipText = "我已阅读并同意《会员服务协议》";
        SpannableStringBuilder builder = new SpannableStringBuilder(tipText);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //点击的响应事件
                if (tipText.contains("《会员服务协议》")) {
                    Intent intent = new Intent(OpenVipActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "会员服务协议");
                    intent.putExtra("url", "http://files.example/protocol/app/vip.html");
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(Color.parseColor("#BA8E4F"));
            }
        };

        builder.setSpan(clickableSpan1, 7, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Spans react to taps only when LinkMovementMethod is set.
        xyTv.setMovementMethod(LinkMovementMethod.getInstance());
        xyTv.setText(builder, TextView.BufferType.SPANNABLE);


        // getVip above 0 counts as any VIP level. The same two-way label update is repeated in
        // both success handlers below.
        if (userInfo.getVip() > 0) {
            openBtn.setText("续费会员");
            openBtn2.setText("已开通");
            vipTv.setText("还有" + userInfo.getVipExpired() + "到期");
        } else {
            openBtn.setText("立即开通会员");
            openBtn2.setText("立即开通");
            vipTv.setText("当前未开通VIP特权");
        }
        ImageLoader.loadAvatar(OpenVipActivity.this, userInfo.getHeadPicUrl(), userInfo.getSex(), titleIv);
        nameTv.setText(userInfo.getNickName());
        // The agreement checkbox starts as checked; onViewClicked toggles it.
        ivSelect.setSelected(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so VIP changes made while the user was away from this screen reach
        // showUser.
        presenter.requestUserInfo();
        MyApplication.getInstance().setInCall(false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {
        // The price list is requested only when online; otherwise the grid stays empty and only a
        // toast is shown.
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.requestVipList();
        } else {
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void showBanners(ArrayList<BannerListBean> data) {

    }

    @Override
    public void showVipInfo(ArrayList<VipInfoListBean> data) {

    }

    @Override
    public void showVipList(ArrayList<BuyVipListBean> list) {
        // Lists with fewer than three entries are ignored and leave the grid unchanged. Otherwise
        // the first option is pre-checked, so getSelected has a value when open is tapped.
        if (list != null && list.size() >= 3) {
            list.get(0).setCheck(true);
            vipAdapter.setData(list);
        }

    }

    @Override
    public void showUser(UserInfo data) {
        // Captures the old level and expiry before replacing userInfo. For example, going from 0
        // to 2 shows the opened message, while staying at 1 with the expiry moved to a new date
        // shows the renewed message.
        int tmp = userInfo.getVip();
        String oldVipExpired = userInfo.getVipExpired();
        userInfo = data;
        if (tmp == 0 && userInfo.getVip() > 0) {
            runOnUiThread(() -> showVipOpenedSuccess());
        } else if (tmp == 1 && userInfo.getVip() > 0) {
            // An unchanged expiry string means no renewal happened, so nothing is shown.
            if (!oldVipExpired.equals(userInfo.getVipExpired())) runOnUiThread(() -> showVipRenewedSuccess());
        }
    }

    private void showVipOpenedSuccess() {
        showMessageDialog("恭喜您成功开通VIP");
        // The user here was just seen with getVip above 0, so in practice the first branch is the
        // one taken.
        if (userInfo.getVip() > 0) {
            openBtn.setText("续费会员");
            openBtn2.setText("已开通");
            vipTv.setText("还有" + userInfo.getVipExpired() + "到期");
        } else {
            openBtn.setText("立即开通会员");
            openBtn2.setText("立即开通");
            vipTv.setText("当前未开通VIP特权");
        }
    }

    private void showVipRenewedSuccess() {
        showMessageDialog("恭喜您成功续费VIP");
        if (userInfo.getVip() > 0) {
            openBtn.setText("续费会员");
            openBtn2.setText("已开通");
            vipTv.setText("还有" + userInfo.getVipExpired() + "到期");
        } else {
            openBtn.setText("立即开通会员");
            openBtn2.setText("立即开通");
            vipTv.setText("当前未开通VIP特权");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSelected(int priceLimit) {
        this.priceLimit = priceLimit;
    }

    /**
     * 显示成功提示
     */
    private void showMessageDialog(String message) {
        // Clears the limit acceptance and posts event code 5 with no payload before showing the
        // single-button message.
        rechargeLimitAccepted = false;
        EventBusHelper.postEvent(5, null);
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this);
        // setMessage is called after show, matching the order used for the other dialogs in this
        // class.
        singleButtonDialog.show();
        singleButtonDialog.setMessage(message);
    }

    @Override
    public void showConfig(ConfigBean config) {

    }

    @Override
    public void showPayTypes(List<PayTypeBean> payTypeBeanList) {

    }

    @Override
    public void onWxPayInfo(BaseResponse<List<WxPayInfo>> wxPayInfo) {

    }

    @Override
    public void startPayment(int coins, int payId, int payChannelId, int actId) {
        // Channel 1 goes to the WeChat handler, which requires WeChat to be installed. Every other
        // channel uses the Alipay-URL controller. Both take the id of the adapter's selected
        // price; the coins, payId and actId arguments are not used.
        if (payChannelId == 1) {
            if (!DeviceInfoUtils.isWeChatInstalled(this)) {
                ToastUtils.showToast(this, "你还没有安装微信");
                return;
            }

            WxPayHandler wxPayHandler = new WxPayHandler(this, ApiUrls.buyMallGoodsVipWxUrl, vipAdapter.getSelected().getId());
            wxPayHandler.pay();
        } else {
            PayController payController = new PayController(this, ApiUrls.buyMallGoodsVipAlipayUrl, vipAdapter.getSelected().getId(), 2);
            payController.startPay();
        }
    }

    @OnClick({R.id.iv_select, R.id.open_btn, R.id.open_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // Toggles the selected state and the icon together, so the icon always matches
                // what the open buttons check.
                if (ivSelect.isSelected()) {
                    ivSelect.setSelected(false);
                    ivSelect.setImageResource(R.mipmap.ic_select_vip_n);
                } else {
                    ivSelect.setSelected(true);
                    ivSelect.setImageResource(R.mipmap.ic_select_vip_s);
                }
                break;
            case R.id.open_btn:
            case R.id.open_btn2: {
                // Checks run in order: agreement first, then the price limit, then the purchase
                // dialog. Each failed check returns without going to the next.
                if (!ivSelect.isSelected()) {
                    ToastUtils.showToast(OpenVipActivity.this, "请同意《会员服务协议》");
                    return;
                }
                // 达到限额且未确认风险提示时，先弹出充值限制提示
                if (vipAdapter.getSelected().getPrice() >= priceLimit && !rechargeLimitAccepted) {
                    showRechargeLimitDialog();
                    return;
                }

                // The dialog is created once and reused, with the current price pushed in on each
                // show.
                if (buyRoseDialog == null) {
                    buyRoseDialog = new BuyRoseDialog(this, this);
                }
                buyRoseDialog.show();
                buyRoseDialog.showPrice(vipAdapter.getSelected().getPrice());
                break;
            }
        }
    }

    private void showRechargeLimitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Confirming only records the acceptance; the user must tap open again to
                // continue. Cancel leaves the flag false.
                rechargeLimitAccepted = true;
            }
        });
        dialog.show();
        dialog.setTitleText("账户充值限制");
        dialog.setMessage("当前账户ID充值异常，请理性消费，切勿相信以“谈恋爱/结婚/线下见面”等，诱导赠送大额礼物等涉骗行为。");
        dialog.setButtonTexts("确定", "取消");
    }

}
