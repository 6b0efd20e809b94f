/*
 * Screen for buying or renewing a VIP membership. initData reads the cached user, fills the
 * header, sets up a three-column price grid and builds the clickable agreement text.
 * initAfterContent asks the presenter for prices and payment types, which come back through
 * showVipList, showSelected and showPayTypes. Tapping pay passes the agreement check and the
 * recharge-limit gate, then opens BuyRoseDialog. The dialog calls startPayment(int...), which
 * sends a JSON request to presenter.requestPayInfo, and onWxPayInfo then launches the channel
 * named by paymentType. On each resume the user is reloaded so that showUser can detect a new or
 * renewed membership, and a payment flagged in onPayFinished is queried.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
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
import com.dorlatra.banliao.pay.PayCallback;
import com.dorlatra.banliao.pay.PayDispatcher;
import com.dorlatra.banliao.pay.ThirdInfo;
import com.dorlatra.banliao.pay.ThirdPayManager;
import com.dorlatra.banliao.pay.WXPayInfo;
import com.dorlatra.banliao.presenter.OpenVipPresenter;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.HttpUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ResultCallback3;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通vip
 */
public class VipActivity extends BaseActivity<OpenVipPresenter> implements OpenVipContract.OpenVipView, BuyRoseDialog.BuyRoseDialogListener,PayCallback {

    @BindView(R.id.vip_privilege_user_icon)
    RoundedImageView vip_privilege_user_icon;

    @BindView(R.id.vip_privilege_user_name)
    TextView vip_privilege_user_name;

    @BindView(R.id.vip_privilege_user_vip_time)
    TextView vip_privilege_user_vip_time;

    @BindView(R.id.vip_privilege_pay_list)
    RecyclerView vip_privilege_pay_list;

    @BindView(R.id.vip_privilege_pay)
    TextView vip_privilege_pay;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.common_layout)
    LinearLayout commonLayout;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.xy_tv)
    TextView xy_tv;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.titlebar_left_layout)
    RelativeLayout titlebarLeftLayout;
    /**
     * Set only in onPayFinished when the result is "YES", and read by queryPayResult as the order
     * to look up.
     */
    String orderId;

    private VipPriceAdapter privilegeAdapter;

    private UserInfo userInfo;

    private IWXAPI wxApi;
    private BuyRoseDialog buyRoseDialog;
    public static final String JUMP_NAME_KEY = "jumpname";
    private String jumpName;

    /**
     * Set true when the user confirms the limit dialog, so that the next pay tap passes the limit
     * check. It is reset to false in showSuccessDialog.
     */
    private boolean skipRechargeLimit = false; //是否跳过充值限制

    /**
     * With the default of 0, every price passes the >= test. Until showSelected supplies a value,
     * the first pay tap always shows the limit dialog, for example price 30 >= 0.
     */
    private int minPrice = 0;//选中金额不低于该值时弹出充值限制提示

    private List<PayTypeBean> payTypes;

    /**
     * Only the exact string "YES" from onPayFinished changes this. Once it is "YES", each later
     * onResume runs queryPayResult.
     */
    private String payResult = "NO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        // setLeftIcon is called twice, and the later white icon is the one that stays.
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("开通会员");
        titleBarTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        setLeftIcon(R.mipmap.nav_btn_back_white);
        immersionBar = ImmersionBar.with(this);
        View view = findViewById(R.id.space);
        // The status-bar spacer is optional, and ImmersionBar gets it only when the layout
        // contains it.
        if (view != null) {
            immersionBar.statusBarView(view);
        }
        immersionBar.statusBarColor(R.color.color_120B06).statusBarDarkFont(false);
        immersionBar.init();
        commonLayout.setBackgroundResource(R.color.color_120B06);

        // The cached user is dereferenced below without a check, so a user object must already be
        // stored under this key.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        jumpName = getIntent().getStringExtra(JUMP_NAME_KEY);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        vip_privilege_pay_list.setLayoutManager(manager);
        privilegeAdapter = new VipPriceAdapter(this);
        vip_privilege_pay_list.setAdapter(privilegeAdapter);

        // A vip value greater than 0 counts as a member: the button offers renewal and shows the
        // expiry. Otherwise it offers to open VIP.
        if (userInfo.getVip() > 0) {
            vip_privilege_pay.setText("立即续费");
            vip_privilege_user_vip_time.setText("还有"+userInfo.getVipExpired() + "到期");
        }else {
            vip_privilege_pay.setText("立即开通VIP");
            vip_privilege_user_vip_time.setText("当前未开通VIP特权");
        }

        ImageLoader.loadAvatar(this, userInfo.getHeadPicUrl(), userInfo.getSex(),vip_privilege_user_icon);
        vip_privilege_user_name.setText(userInfo.getNickName());

        ivSelect.setSelected(true);

        String str = "我已阅读并同意《用户协议》";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (str.contains("《用户协议》")){
                    Intent intent = new Intent(VipActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "http://static.example/protocol/app/vip.html");
                    startActivity(intent);
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#BA8E4F"));//设置文字颜色
            }
        };
        // The span covers indices 7 to 13. The first seven characters are the lead-in text, and
        // the six-character bracketed title occupies 7 through 12, ending at the string length 13.
        // Changing the text requires changing these indices.
        builder.setSpan(clickableSpan, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //记得加上下面这句代码要不点击事件无效
        xy_tv.setMovementMethod(LinkMovementMethod.getInstance());
        //设置给TextView
        xy_tv.setText(builder, TextView.BufferType.SPANNABLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading the user on every resume lets showUser compare old and new VIP state after
        // returning from an external payment app.
        presenter.loadUserInfo();
        // inCall is cleared here and set true in startPayment(String) just before handing off to
        // payment.
        MyApplication.getInstance().setInCall(false);
        if(payResult.equals("YES")){
            queryPayResult();
        }
    }

    /**
     * 拉起支付
     */
    private void startPayment(String payStr) {
        MyApplication.getInstance().setInCall(true);
        // Posting to the UI thread lets PayDispatcher run there even when this is called from a
        // network callback.
        runOnUiThread(() -> launchPay(payStr));
    }

    private void launchPay(String payStr) {
        PayDispatcher.dispatchPayResponse(this, payStr);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {
        if(NetworkUtils.isNetworkConnected(this)){
            presenter.loadBuyVipList();
            // An empty list is prepared before the request, so the dialog gets a non-null list if
            // the user pays before showPayTypes replaces it. When offline it stays null.
            payTypes = new ArrayList<>();
            presenter.loadPayTypes();//查询充值方式
        }else{
            ToastUtils.showToast(this,"网络连接错误");
        }
    }

    @Override
    public void showBanners(ArrayList<BannerListBean> bannerListBeans) {

    }

    @Override
    public void showVipInfo(ArrayList<VipInfoListBean> privilegeInfoBeans) {

    }

    @Override
    public void showVipList(ArrayList<BuyVipListBean> buyVipListBeans) {
        // The list is applied only when it has at least three entries. Shorter or null lists leave
        // the grid unchanged. The first entry is pre-selected so that getSelected has a choice.
        if (buyVipListBeans != null && buyVipListBeans.size() >= 3) {
            //默认选中第一个
            buyVipListBeans.get(0).setCheck(true);
            privilegeAdapter.setData(buyVipListBeans);
        }
    }

    @Override
    public void onPaySuccess() {

    }

    @OnClick({R.id.vip_privilege_pay, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                if(ivSelect.isSelected()){
                    ivSelect.setSelected(false);
                    ivSelect.setImageResource(R.mipmap.ic_select_vip_n);
                }else{
                    ivSelect.setSelected(true);
                    ivSelect.setImageResource(R.mipmap.ic_select_vip_s);
                }
                break;
            case R.id.vip_privilege_pay://充值支付
                // The selected state of ivSelect is the agreement flag. It starts true in initData
                // and is flipped by the iv_select branch above.
                if(!ivSelect.isSelected()) {
                    ToastUtils.showToast(this,"请同意《会员服务协议》");
                    return;
                }
                // Example: minPrice 50 and a selected price of 68 without a prior confirmation
                // shows the limit dialog and stops. Confirming sets skipRechargeLimit, so the next
                // tap goes through.
                if(privilegeAdapter.getSelected().getPrice() >= minPrice && !skipRechargeLimit){
                    showRechargeLimitDialog();
                    return;
                }
                // The dialog is created once and reused. Each show refreshes the price, the
                // selected item id (passed through setAmount) and the current pay types.
                if (buyRoseDialog == null) {
                    buyRoseDialog = new BuyRoseDialog(this, this);
                }
                buyRoseDialog.show();
                buyRoseDialog.showPrice(privilegeAdapter.getSelected().getPrice());
                buyRoseDialog.setAmount(privilegeAdapter.getSelected().getId());
                buyRoseDialog.setPayTypes(payTypes);
                break;
        }
    }

    private void showSuccessDialog(String msg){
        skipRechargeLimit = false;
        EventBusHelper.postEvent(5,null);
        //开通vip成功
        SingleButtonDialog okBtnDialog = new SingleButtonDialog(this);
        okBtnDialog.show();
        okBtnDialog.setMessage(msg);
    }


    @Override
    public void showUser(UserInfo userInfo) {
        // The old state is captured before being overwritten. For example, 0 becoming greater than
        // 0 means a newly opened membership, and 1 staying greater than 0 with a changed expiry
        // means a renewal. Any other old value triggers neither dialog. When oldVip is 1, the old
        // expiry must be non-null for equals.
        int oldVip = this.userInfo.getVip();
        String oldVipExpired = this.userInfo.getVipExpired();
        this.userInfo = userInfo;
        if (oldVip == 0 && userInfo.getVip() > 0) {//开通vip
            // Posting to the UI thread keeps the dialog and text updates there whatever thread
            // delivers showUser.
            runOnUiThread(this::showOpenVipSuccess);
        }else if(oldVip == 1 && userInfo.getVip() > 0 && !oldVipExpired.equals(userInfo.getVipExpired())){
            runOnUiThread(this::showRenewVipSuccess);
        }

    }

    private void showOpenVipSuccess(){
        showSuccessDialog("恭喜您成功开通VIP");
        //开通成功后，按钮显示续费
        if (userInfo.getVip() > 0) {
            vip_privilege_pay.setText("立即续费");
            vip_privilege_user_vip_time.setText("还有"+userInfo.getVipExpired() + "到期");
        }else {
            vip_privilege_pay.setText("立即开通");
            vip_privilege_user_vip_time.setText("当前未开通VIP特权");
        }
    }
    //续费成功
    private void showRenewVipSuccess(){
        showSuccessDialog("恭喜您成功续费VIP");
        //续费成功后，按钮显示已开通
        if (userInfo.getVip() > 0) {
            vip_privilege_pay.setText("已开通");
            vip_privilege_user_vip_time.setText("还有"+userInfo.getVipExpired() + "到期");
        }else {
            vip_privilege_pay.setText("立即开通");
            vip_privilege_user_vip_time.setText("当前未开通VIP特权");
        }
    }

    @Override
    public void showConfig(ConfigBean configBean) {

    }

    /**
     * Confirming only sets the skip flag and does not start payment; the user has to tap pay
     * again. Cancelling changes nothing, so the next tap shows this dialog again.
     */
    private void showRechargeLimitDialog(){
        ConfirmDialog limitDialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                skipRechargeLimit = true;
            }
        });
        limitDialog.show();
        limitDialog.setTitleText("账户充值限制");
        final String LIMIT_TIPS = "当前账户ID充值异常，" +
                "请理性消费，切勿相信以“谈恋爱/结婚/线下见面”等，诱导赠送大额礼物等涉骗行为。";
        limitDialog.setMessage(LIMIT_TIPS);
        limitDialog.setButtonTexts("确定", "取消");
    }

    @Override
    public void showSelected(int minPrice) {
        this.minPrice = minPrice;
    }

    @Override
    public void showPayTypes(List<PayTypeBean> payTypes) {
        this.payTypes = payTypes;
    }

    @Override
    public void onWxPayInfo(BaseResponse<List<WxPayInfo>> response) {
        // Only the first element of the data is read, so the response must contain at least one
        // entry. Type 7 dispatches a raw pay string, 11 goes through ThirdPayManager with a
        // serialized WXPayInfo, 12 opens a WeChat mini program, and 13 and 14 open a browser.
        // Other types do nothing.
        switch (response.paymentType) {

            case 7:
                startPayment(response.getData().get(0).getPayStr());
                break;
            case 11:
                ThirdInfo thirdInfo = new ThirdInfo();
                thirdInfo.setMoney(response.getData().get(0).getMoney());
                thirdInfo.setWapType("12");
                thirdInfo.setAppId(response.getData().get(0).getAppid());
                thirdInfo.setPartnerId(response.getData().get(0).getPartnerid());
                thirdInfo.setPriciePointName(response.getData().get(0).getBody());
                thirdInfo.setCpparam(response.getData().get(0).getOrderNo());

                WXPayInfo wxPayInfo = new WXPayInfo();
                wxPayInfo.setOpenAppId(response.getData().get(0).getOpenAppId());
                wxPayInfo.setMoney(response.getData().get(0).getMoney());
                wxPayInfo.setBody(response.getData().get(0).getBody());
                wxPayInfo.setOrderNo(response.getData().get(0).getOrderNo());
                wxPayInfo.setReqPath(response.getData().get(0).getReqPath());
                wxPayInfo.setReqUserName(response.getData().get(0).getReqUserName());

                ThirdPayManager.getInstance().startPay(this, thirdInfo, new Gson().toJson(wxPayInfo), this);
                break;
            case 12:
                // A new API instance is built from the app id carried in each response rather than
                // reusing a fixed one.
                wxApi = WXAPIFactory.createWXAPI(this, response.getData().get(0).getWxAppId());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = response.getData().get(0).getMinipOrgId();//小程序原始id
                // The query string is built by plain concatenation with no encoding, so each value
                // is inserted exactly as the server returned it.
                String path = "pages/index/index";

                path = path + "?name=" + response.getData().get(0).getSubject();//商品名称
                path = path + "&fee=" + response.getData().get(0).getAmount();//商品价格
                path = path + "&outTradeNo=" + response.getData().get(0).getOut_trade_no();//订单号
                path = path + "&pay_type=" + response.getData().get(0).getPay_type();
                path = path + "&callback_url=" + response.getData().get(0).getCallback_url();//回调地址
                path = path + "&appid=" + response.getData().get(0).getAppid();//应用id
                path = path + "&key=" + response.getData().get(0).getAppKey();//秘钥
                req.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页

                req.miniprogramType = 0;//正式版
                wxApi.sendReq(req);
                break;
            case 13:
            case 14:
                //打开外部浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(response.getData().get(0).getUrl()));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void startPayment(int paymentId, int payWay, int paymentType, int price) {
        EventBusHelper.postEvent(8,null);
        // Ways 2 and 3 require WeChat. If it is missing, only a toast is shown and no pay request
        // is sent.
        if ((payWay == 2 || payWay == 3) && !DeviceInfoUtils.isWeChatInstalled(this)) {
            ToastUtils.showToast(this, "你还没有安装微信");
        } else {
            JSONObject jsonObject = new JSONObject();
            // For example, payWay 2, paymentType 11 and paymentId 5 give
            // {"payWay":2,"payType":11,"payId":5}, and price 30 is sent as "30". The keys are
            // non-null literals and the values are ints, so these puts do not fail.
            try {
                jsonObject.put("payWay", payWay);
                jsonObject.put("payType", paymentType);
                jsonObject.put("payId", paymentId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            presenter.requestPayInfo(price+"",jsonObject.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The payCode query parameter from a returning intent is only logged.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            Log.e("TAG", "payCode:" +payCode);

        }
    }

    @Override
    public void onPayFinished(String orderId, boolean canceled, String errorMessage) {
        System.err.println("orderId="+orderId+"resultCode="+errorMessage);
        // errorMessage carries the result. "YES" together with an order id stores both for the
        // query on the next resume. Another message with an order id is ignored. A non-empty
        // message without an order id shows a failure toast.
        if(!TextUtils.isEmpty(errorMessage) && !TextUtils.isEmpty(orderId)){
            if (errorMessage.equals("YES")) {
                payResult = errorMessage;
                this.orderId = orderId;
            }
        }else if(!TextUtils.isEmpty(errorMessage)){
            showPayFailed(errorMessage);
        }
    }

    private void showPayFailed(String errCode) {
        Toast.makeText(this, "支付失败！失败代码:" + errCode, Toast.LENGTH_SHORT).show();
    }

    private void queryPayResult(){
        // Runs off the UI thread. Toasts are posted to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtils.queryOrder(orderId, new ResultCallback3() {
                    @Override
                    public void onSuccess(Object response) {
                        String json = (String) response;
                        try {
                            JSONObject jsonob = new JSONObject(json);
                            // The code arrives as a string and is parsed to an int. Codes 0
                            // through 3 each map to a toast, and any other code is silently
                            // ignored.
                            int code = Integer.parseInt(jsonob.getString("code"));
                            switch (code) {
                                case 0:
                                    //支付已完成
                                    runOnUiThread(() -> Toast.makeText(VipActivity.this, "支付成功！", Toast.LENGTH_SHORT).show());
                                    break;
                                case 1:
                                    //处理中
                                    runOnUiThread(() -> Toast.makeText(VipActivity.this, " 支付处理中（未支付）", Toast.LENGTH_SHORT).show());
                                    break;
                                case 2:
                                    //失败
                                    runOnUiThread(() -> Toast.makeText(VipActivity.this, " 支付失败", Toast.LENGTH_SHORT).show());
                                    break;
                                case 3:
                                    //支付支无此订单号
                                    runOnUiThread(() -> Toast.makeText(VipActivity.this, "支付支无此订单号", Toast.LENGTH_SHORT).show());
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        System.err.println("查询过程出错");
                    }
                });
            }
        }).start();
    }

}
