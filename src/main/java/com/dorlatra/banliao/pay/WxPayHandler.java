/*
 * Requests a payment order for one goods id and starts whichever payment channel the server picks.
 * pay posts {"goodsId": goodsId} as JSON to apiUrl, and on a response with code 0 the paymentType
 * chooses the channel: 1 hands the first entry's payStr to PayDispatcher on the UI thread, 0
 * builds a WeChat PayReq from the first entry, 2 opens PayWebViewActivity on the first entry's
 * URL, and 3 passes the first entry as JSON to the chinaums library. Code 602 ends silently and
 * any other code shows the server's message. Only the first entry of the returned list is ever
 * used.
 */
package com.dorlatra.banliao.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.activity.PayWebViewActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.WxPayInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WxPayHandler {

    /**
     * Created without an app id; an id is registered only in sendWxPay, once the order supplies or
     * falls back to one.
     */
    private final IWXAPI wxApi;
    /**
     * One PayReq per handler; each sendWxPay overwrites all the fields it sends.
     */
    private PayReq payReq;
    private String apiUrl;
    private int goodsId;
    private Activity activity;
    private WxPayInfo payInfo;


    public WxPayHandler(Activity activity, String apiUrl, int goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.apiUrl = apiUrl;

        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(activity, null);
    }

    public void pay() {
        ToastUtils.showLongToastCenter(activity, "正在下单中,请勿退出应用");
        Map<String, Object> objectMap = new HashMap<>();

        objectMap.put("goodsId", goodsId);

        JSONObject jsonObject = new JSONObject(objectMap);
        HttpUtil.postJson(activity, apiUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<WxPayInfo>>>() {


            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<WxPayInfo>>> response) {
                // A missing response or body shows a generic failure toast and stops.
                if (response == null || response.body() == null) {
                    ToastUtils.showLongToastCenter(activity, "支付失败");
                    return;
                }

                if (response.body().getCode() == 0) {
                    // Each channel first checks the list and toasts "支付失败" when it is null or
                    // empty; a paymentType outside 0 to 3 does nothing at all.
                    if (response.body().getPaymentType() == 1) {
                        ArrayList<WxPayInfo> wxPayInfoList = response.body().data;
                        if (wxPayInfoList == null || wxPayInfoList.size() <= 0) {
                            ToastUtils.showLongToastCenter(activity, "支付失败");
                            return;
                        }
                        payOnUiThread(wxPayInfoList.get(0).getPayStr());
                        //微信支付
                    } else if (response.body().getPaymentType() == 0) {
                        ArrayList<WxPayInfo> wxPayInfoList = response.body().data;
                        if (wxPayInfoList == null || wxPayInfoList.size() <= 0) {
                            ToastUtils.showLongToastCenter(activity, "支付失败");
                            return;
                        }
                        // Stored in the field because sendWxPay takes no parameters and reads it
                        // from here.
                        payInfo = wxPayInfoList.get(0);
                        sendWxPay();
                    } else if (response.body().getPaymentType() == 2) {
                        ArrayList<WxPayInfo> wxPayInfoList = response.body().data;
                        if (wxPayInfoList == null || wxPayInfoList.size() <= 0) {
                            ToastUtils.showLongToastCenter(activity, "支付失败");
                            return;
                        }
                        String mWebUrl = wxPayInfoList.get(0).getPayStr();

                        Intent intent = new Intent(activity, PayWebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", mWebUrl);
                        intent.putExtra("refererUrl", wxPayInfoList.get(0).getRefererUrl());
                        // Started for result with request code 0, so the outcome comes back to
                        // this activity's onActivityResult.
                        activity.startActivityForResult(intent, 0);
                    } else if (response.body().getPaymentType() == 3) {
                        ArrayList<WxPayInfo> wxPayInfoList = response.body().data;
                        if (wxPayInfoList == null || wxPayInfoList.size() <= 0) {
                            ToastUtils.showLongToastCenter(activity, "支付失败");
                            return;
                        }
                        // The whole WxPayInfo is serialised to JSON, not just its payStr.
                        payByUms(JsonUtils.toJson(wxPayInfoList.get(0)));
                    }
                } else if (response.body().getCode() == 602) {
                    // Code 602 returns without any toast.
                    return;
                } else {
                    ToastUtils.showLongToastCenter(activity, response.body().getMessage());
                }

            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<WxPayInfo>>> response) {
                super.onError(response);
                // Network or parse failures show this toast whichever channel the order would have
                // used.
                ToastUtils.showLongToastCenter(activity, "微信支付失败");
            }
        });
    }

    private void payOnUiThread(String payStr) {

        // Sets the app's in-call flag before launching, as sendWxPay also does; runOnUiThread
        // posts the launch to the main thread, or runs it at once if already there.
        MyApplication.getInstance().setInCall(true);

        activity.runOnUiThread(() -> launchPayment(payStr));
    }


    private void launchPayment(String req) {
        PayDispatcher.dispatchPayResponse(activity, req);
    }


    private void payByUms(String payStr) {
        // Fills the request object with "01" and the order JSON, then submits it through the
        // library with this activity.
        com.chinaums.pppay.a.f_2 beh = new com.chinaums.pppay.a.f_2();
        beh.q = "01";
        beh.p = payStr;
        com.chinaums.pppay.a.e_2.a(activity).a(beh);
    }

    private void sendWxPay() {
        MyApplication.getInstance().setInCall(true);
        String partnerId = payInfo.getPartnerid();
        String params_package = payInfo.getPackageValue();
        String appId = payInfo.getAppid();
        // An empty appId from the server falls back to AppConstants.WX_APP_ID; a non-empty one
        // replaces that global value, so later payments without an appId reuse it.
        if (TextUtils.isEmpty(appId)) {
            appId = AppConstants.WX_APP_ID;
        } else {
            AppConstants.WX_APP_ID = appId;
        }
        // Registered before sendReq with the same id that goes into payReq.appId.
        wxApi.registerApp(appId);
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = payInfo.getPrepayid();
        payReq.packageValue = params_package;
        payReq.nonceStr = payInfo.getNoncestr();
        payReq.timeStamp = payInfo.getTimestamp();
        payReq.sign = payInfo.getSign();
        wxApi.sendReq(payReq);
    }
}
