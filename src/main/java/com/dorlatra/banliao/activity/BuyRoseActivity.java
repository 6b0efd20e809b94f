/*
 * Lets the user pick a diamond package, choose a pay way and pay, then shows the new balance. The
 * presenter supplies the packages (reloaded on every resume), the pay types and a cost limit. A
 * package at or above that limit first needs the limit dialog confirmed; after that, BuyRoseDialog
 * collects the pay way and startPayment submits the order. showWxPayInfo routes a payment by
 * paymentType to a pay URL, a third-party pay manager, a WeChat mini program or a VIEW intent.
 * onPayFinished flags a "YES" result so the next onResume queries the order status off the UI
 * thread and toasts it.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.RoseAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.PayTypeBean;
import com.dorlatra.banliao.bean.RoseBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.WxPayInfo;
import com.dorlatra.banliao.contract.RechargeContract;
import com.dorlatra.banliao.dialog.BuyRoseDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.pay.PayCallback;
import com.dorlatra.banliao.pay.PayDispatcher;
import com.dorlatra.banliao.pay.ThirdInfo;
import com.dorlatra.banliao.pay.ThirdPayManager;
import com.dorlatra.banliao.pay.WXPayInfo;
import com.dorlatra.banliao.presenter.RechargePresenter;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.HttpUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ResultCallback3;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyRoseActivity extends BaseActivity<RechargePresenter> implements RoseAdapter.OnRoseSelectListener, RechargeContract.RechargeView,
        BuyRoseDialog.BuyRoseDialogListener, PayCallback {
    /**
     * Set by onPayFinished on a "YES" result and read by queryPayResult.
     */
    String orderId;
    @BindView(R.id.czxy_tv)
    TextView czxyTv;
    @BindView(R.id.roses_tv)
    TextView rosesTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private RoseAdapter roseAdapter;
    private UserInfo userInfo;
    private BuyRoseDialog buyDialog;
    private RoseBean selectedRose;
    private List<PayTypeBean> payTypes;


    private IWXAPI wxApi;               // 微信支付端
    private int pendingType;

    /**
     * True once the limit warning is confirmed; showRechargeSuccess sets it back to false, so the
     * warning returns after each successful recharge.
     */
    private boolean limitDismissed = false;
    /**
     * Cost at or above which the warning appears; it stays 0 until showRechargeResult sets it, so
     * until then every package with a non-negative cost warns first.
     */
    private int costLimit = 0;
    /**
     * Stays "NO" until onPayFinished receives "YES"; after that, every later onResume repeats the
     * status query for the stored orderId.
     */
    private String payResult = "NO";

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("购买钻石");
        setLeftIcon(R.mipmap.nav_btn_back);
        setRightText("收支记录");
        roseAdapter = new RoseAdapter(this, this);
        buyDialog = new BuyRoseDialog(this, this);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(roseAdapter);
        // Cached user whose diamond count showBalance compares against to detect a completed
        // recharge.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");

        String czxy = "本平台严禁未成年人充值。充值即代表同意《充值协议》";
        SpannableStringBuilder style = new SpannableStringBuilder(czxy);
        ClickableSpan noPayClick = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (czxy.contains("《充值协议》")) {
                    Intent intent = new Intent(BuyRoseActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "充值协议");
                    String url = "http://static.example/protocol/app/diamond.html";
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#666666"));
            }
        };
        // The span covers the last 6 characters, exactly 《充值协议》, so only that title is clickable
        // and drawn in grey.
        style.setSpan(noPayClick, czxy.length() - 6, czxy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass taps on to the ClickableSpan.
        czxyTv.setMovementMethod(LinkMovementMethod.getInstance());
        czxyTv.setText(style, TextView.BufferType.SPANNABLE);
        presenter.loadPayTypes();
    }

    @Override
    protected void onRightTextClick() {
        Intent intent = new Intent(this, IncomeActivity.class);
        intent.putExtra("type", 2);
        launchIntent(intent);
    }


    @Override
    protected void initAfterContent() {
        // payTypes starts as an empty list until showPayTypes replaces it with the presenter's
        // result.
        payTypes = new ArrayList<>();
        presenter.loadWxPayInfo();
    }

    @Override
    protected void initListeners() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Packages reload on every resume, for example on return from a payment app, and the
        // in-call flag that startPay set is cleared.
        presenter.loadRoses();
        MyApplication.getInstance().setInCall(false);
        if (payResult.equals("YES")) {
            queryPayResult();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_rose;
    }


    @Override
    public void showRoses(ArrayList<RoseBean> roses) {
        roseAdapter.setItems(roses);
    }

    @Override
    public void showBalance(UserInfo userInfo) {
        // roses is the old cached count, read before any update. The new count is shown, and only
        // a positive, higher count replaces the cache and shows the success dialog. For example,
        // cached 10 and server 60 gives the dialog; server 10 only updates the text.
        int roses = this.userInfo.getDiamonds();
        runOnUiThread(() -> showDiamonds(userInfo));
        if (userInfo != null) {
            rosesTv.setText(String.valueOf(userInfo.getDiamonds()));
        }
        if (userInfo != null && roses < userInfo.getDiamonds() && userInfo.getDiamonds() > 0) {
            runOnUiThread(() -> refreshUserInfo(userInfo));
        }
    }

    private void showDiamonds(UserInfo userInfo) {
        if (userInfo != null) {
            rosesTv.setText(String.valueOf(userInfo.getDiamonds()));
        }
    }

    private void refreshUserInfo(UserInfo newInfo) {
        this.userInfo = newInfo;
        showRechargeSuccess();
    }

    @Override
    public void showRechargeResult(int costLimit) {
        this.costLimit = costLimit;
    }

    @Override
    public void showPayTypes(List<PayTypeBean> payTypes) {
        this.payTypes = payTypes;
    }

    private void startPay(String url) {
        // Sets the application's in-call flag before the external pay screen opens; onResume
        // clears it again.
        MyApplication.getInstance().setInCall(true);
        runOnUiThread(() -> launchPay(url));
    }

    private void launchPay(String url) {
        PayDispatcher.dispatchPayResponse(this, url);
    }

    @Override
    public void showWxPayInfo(BaseResponse<List<WxPayInfo>> wxPayInfo) {

        Log.e("buyResult=", "paymentType=" + wxPayInfo.paymentType);
        // Each branch reads only the first entry of getData(); paymentType values other than 7,
        // 11, 12, 13 and 14 do nothing.
        switch (wxPayInfo.paymentType) {
            case 7:
                // Type 7 hands the entry's payStr to startPay on the UI thread.
                startPay(wxPayInfo.getData().get(0).getPayStr());
                break;
            case 11:
                // Type 11 fills ThirdInfo with wap type "12" and the order number as cpparam, adds
                // a WXPayInfo serialised with Gson, and passes this activity as the pay callback.
                ThirdInfo info = new ThirdInfo();
                info.setMoney(wxPayInfo.getData().get(0).getMoney());
                info.setWapType("12");
                info.setAppId(wxPayInfo.getData().get(0).getAppid());
                info.setPartnerId(wxPayInfo.getData().get(0).getPartnerid());
                info.setPriciePointName(wxPayInfo.getData().get(0).getBody());
                info.setCpparam(wxPayInfo.getData().get(0).getOrderNo());
                WXPayInfo info1 = new WXPayInfo();
                info1.setOpenAppId(wxPayInfo.getData().get(0).getOpenAppId());
                info1.setMoney(wxPayInfo.getData().get(0).getMoney());
                info1.setBody(wxPayInfo.getData().get(0).getBody());
                info1.setOrderNo(wxPayInfo.getData().get(0).getOrderNo());
                info1.setReqPath(wxPayInfo.getData().get(0).getReqPath());
                info1.setReqUserName(wxPayInfo.getData().get(0).getReqUserName());
                ThirdPayManager.getInstance().startPay(this, info, new Gson().toJson(info1), this);
                break;
            case 12:
                // Type 12 launches the release build of the WeChat mini program named by
                // minipOrgId, with the order fields appended to its page path as query parameters.
                wxApi = WXAPIFactory.createWXAPI(this, wxPayInfo.getData().get(0).getWxAppId());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxPayInfo.getData().get(0).getMinipOrgId(); // 填小程序原始id

                req.path = "pages/index/index?name=" + wxPayInfo.getData().get(0).getSubject() + "&fee=" + wxPayInfo.getData().get(0).getAmount() + "&outTradeNo=" + wxPayInfo.getData().get(0).getOut_trade_no() + "&pay_type=" + wxPayInfo.getData().get(0).getPay_type() + "&callback_url=" + wxPayInfo.getData().get(0).getCallback_url() + "&appid=" + wxPayInfo.getData().get(0).getAppid() + "&key=" + wxPayInfo.getData().get(0).getAppKey();         //拉起的小程序页面

                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req);
                break;
            case 13:
                // Types 13 and 14 both open the entry's url through a VIEW intent, handled by
                // whichever app claims that URI.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(wxPayInfo.getData().get(0).getUrl()));
                startActivity(intent);
                break;
            case 14:
                Intent intent1 = new Intent("android.intent.action.VIEW");
                intent1.setData(Uri.parse(wxPayInfo.getData().get(0).getUrl()));
                startActivity(intent1);
                break;
        }

    }

    private void showRechargeSuccess() {
        EventBusHelper.postEvent(5, null);
        rosesTv.setText(String.valueOf(VoiceLiveState.songCount));
        // Resetting limitDismissed makes the next large package warn again; pay types are then
        // reloaded.
        limitDismissed = false;
        presenter.loadPayTypes();
        SingleButtonDialog singleDialog = new SingleButtonDialog(this);
        singleDialog.show();
        singleDialog.setMessage("恭喜您支付成功！赶紧使用吧");
    }

    @Override
    public void onRoseSelected(RoseBean rose) {
        // For example, with costLimit 500 a 498 package opens the buy dialog at once, while a 500
        // package shows the warning first.
        if (rose.getCostNum() >= costLimit && !limitDismissed) {
            showLimitDialog();
            return;
        }
        selectedRose = rose;
        if (buyDialog == null && payTypes != null) {
            buyDialog = new BuyRoseDialog(this, this);
        }
        buyDialog.show();
        // The dialog shows getCostNum as the price and receives the package id as its amount,
        // along with the current pay types.
        buyDialog.showPrice(selectedRose.getCostNum());
        buyDialog.setAmount(selectedRose.getId());
        buyDialog.setPayTypes(payTypes);
    }

    private void showLimitDialog() {
        // Confirming only sets limitDismissed; since onRoseSelected returned early, the user taps
        // the package again to reach the buy dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                limitDismissed = true;
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
        confirmDialog.setTitleText("账户充值限制");
        confirmDialog.setMessage("当前账户ID充值异常，请理性消费，切勿相信以“谈恋爱/结婚/线下见面”等，诱导赠送大额礼物等涉骗行为。");
        confirmDialog.setButtonTexts("确定", "取消");
    }

    @Override
    public void startPayment(int payType, int rechargeId, int chargeType, int typeValueId) {
        EventBusHelper.postEvent(8, null);
        // For rechargeId 2 or 3 the order is only sent if WeChat is installed; otherwise a toast
        // is shown and nothing is submitted.
        if ((rechargeId == 2 || rechargeId == 3) && !DeviceInfoUtils.isWeChatInstalled(this)) {
            ToastUtils.showToast(this, "你还没有安装微信");
        } else {
            // The JSON keys differ from the parameter names: rechargeId goes into payWay,
            // chargeType into payType and payType into payId.
            JSONObject object = new JSONObject();
            try {
                object.put("payWay", rechargeId);
                object.put("payType", chargeType);
                object.put("payId", payType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // typeValueId is sent as a string together with the JSON body.
            presenter.submitRecharge(typeValueId + "", object.toString());
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A payCode arriving in the intent's URI is only logged; result handling happens in
        // onPayFinished.
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            Log.e("TAG", "payCode:" + payCode);
        }
    }

    @Override
    public void onPayFinished(String orderId, boolean isSuccess, String payCode) {
        System.err.println("orderId=" + orderId + "resultCode=" + payCode);
        // For example, an empty orderId with payCode "FAIL" shows the error toast, and both empty
        // shows nothing. orderId "A1" with "YES" is stored for the next resume's query, while any
        // other code with an orderId is ignored.
        if (TextUtils.isEmpty(payCode) || TextUtils.isEmpty(orderId)) {
            // 支付失败
            if (!TextUtils.isEmpty(payCode)) {
                showPayError(payCode);
            }
        } else if (payCode.equals("YES")) {
            payResult = payCode;
            this.orderId = orderId;
        }
    }

    private void showStatusToast(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    private void showPayError(String payCode) {
        Toast.makeText(this, "支付失败！失败代码:" + payCode, Toast.LENGTH_SHORT).show();
    }

    private void queryPayResult() {
        // Runs off the UI thread. Toasts are shown on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtils.queryPayStatus(orderId, new ResultCallback3() {
                    @Override
                    public void onSuccess(Object response) {
                        String body = (String) response;
                        try {
                            JSONObject jsonPayResult = new JSONObject(body);
                            // Each of the codes 0 to 3 maps to its own toast; any other code shows
                            // nothing.
                            switch (Integer.parseInt(jsonPayResult.getString("code"))) {
                                case 0:
                                    showStatusToast("支付成功！");
                                    break;
                                case 1:
                                    showStatusToast(" 支付处理中（未支付）");
                                    break;
                                case 2:
                                    showStatusToast(" 支付失败");
                                    break;
                                case 3:
                                    showStatusToast("支付支无此订单号");
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Query errors are only printed; the user sees no toast.
                        e.printStackTrace();
                        System.err.println("查询过程出错");
                    }
                });
            }
        }).start();
    }
}
