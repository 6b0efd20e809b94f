/*
 * Creates an order by posting the goods id to a server URL, then sends the returned pay string to
 * a channel chosen by the response's payment type. Type 0 goes to the Alipay SDK on a worker
 * thread, 1 to PayDispatcher, 2 to an H5 page in AliH5PayActivity, and 3 to the chinaums SDK.
 * Alipay results come back through the Handler. On status 9000 the handler refetches the user
 * profile, saves it to preferences and posts event 5. The application's in-call flag is set true
 * before the Alipay, dispatcher and H5 hand-offs, and reset when the Alipay result or a
 * return-home message is handled.
 */
package com.dorlatra.banliao.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.activity.AliH5PayActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BFBWxBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付控制器
 */
public class PayController implements PayAction {

    private static final int MSG_PAY_START = 3111;

    private static final int MSG_RETURN_HOME = 3112;// 返回首页

    private static final int MSG_ALIPAY_RESULT = 3113;// 支付宝支付结果

    private Activity activity;
    private int goodsId;
    private int goodsType = 0;
    private int channel;

    /**
     * Filled from the first data item of a type 0 response just before payWithAlipaySdk starts,
     * and read later on the worker thread.
     */
    private String payString;
    private String apiUrl;
    private String extra;
    private String remark;
    /**
     * Read from preferences once in the constructor, so refreshUserInfo does not change it.
     * runH5Pay reads its token.
     */
    private final UserInfo userInfo;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task, instead of stacking a new copy on top of them.
                case MSG_RETURN_HOME:
                    MyApplication.getInstance().setInCall(false);
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;

                case MSG_ALIPAY_RESULT:

                    // msg.obj is the result map from payV2 on the worker thread. The cast is
                    // unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.parseResult();

                    String resultStatus = payResult.getResultStatus();
                    // The flag is cleared for every status, so a pending or failed payment also
                    // ends the in-call state.
                    MyApplication.getInstance().setInCall(false);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success does not change local state directly. The profile is refetched
                        // from the server and re-saved.
                        refreshUserInfo();
                    }  else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000"代表支付结果还在等待确认
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }

                // The MSG_ALIPAY_RESULT case has no break and runs into this default, which only
                // leaves the switch.
                default:
                    break;
            }
        }
    };

    /**
     * apiUrl is the order endpoint that startPay posts to. goodsId and goodsType are reused in the
     * H5 query string.
     */
    public PayController(Activity activity, String apiUrl, int goodsId, int goodsType) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.goodsType = goodsType;
        this.apiUrl = apiUrl;
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
    }

    @Override
    public void startPay() {

        ToastUtils.showLongToastCenter(activity, "正在下单中,请勿退出应用");
        // The body is a single-key JSON object, for example goodsId 12 becomes {"goodsId":12}.
        Map<String, Object> receiveParamsMap = new HashMap<String, Object>();
        receiveParamsMap.put("goodsId", goodsId);
        JSONObject receiveParamsJson = new JSONObject(receiveParamsMap);
        HttpUtil.postJson(activity,
                apiUrl,
                receiveParamsJson.toString(),
                new JsonCallback<BaseResponse<ArrayList<BFBWxBean>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<BFBWxBean>>> response) {


                        // A null response or body gets the generic failure toast.
                        if (response != null && response.body() != null) {
                            // Code 0 means the order was created. A paymentType outside 0 to 3
                            // matches no branch and shows nothing.
                            if (response.body().getCode() == 0) {

                                if (response.body().getPaymentType() == 1) {
                                    ArrayList<BFBWxBean> data = response.body().data;
                                    if (data != null && data.size() > 0) {

                                        // The pay string must be JSON that PayDispatcher
                                        // understands, with status and type keys.
                                        payByRedirectUrl(data.get(0).getPayStr());
                                    } else {
                                        ToastUtils.showLongToastCenter(activity, "支付失败");
                                    }

                                } else if (response.body().getPaymentType() == 0) {
                                    ArrayList<BFBWxBean> data = response.body().data;
                                    if (data != null && data.size() > 0) {
                                        payString = data.get(0).getPayStr();
                                        payWithAlipaySdk();
                                    } else {
                                        ToastUtils.showLongToastCenter(activity, "支付失败");
                                    }


                                } else if (response.body().getPaymentType() == 2) {
                                    ArrayList<BFBWxBean> data = response.body().data;
                                    if (data != null && data.size() > 0) {
                                        // The base URL comes from the response message, not from
                                        // the data item. Data only has to be non-empty.
                                        runH5Pay(response.body().getMessage());
                                    } else {
                                        ToastUtils.showLongToastCenter(activity, "支付失败");
                                    }
                                } else if (response.body().getPaymentType() == 3) {
                                    ArrayList<BFBWxBean> data = response.body().data;
                                    if (data != null && data.size() > 0) {
                                        // The whole first item is serialized back to JSON and used
                                        // as the order string.
                                        payUnionPay(JsonUtils.toJson(data.get(0)));

                                    } else {
                                        ToastUtils.showLongToastCenter(activity, "支付失败");
                                    }

                                }


                            } else if (response.body().getCode() != 602) {
                                ToastUtils.showLongToastCenter(activity, response.body().getMessage());
                            }
                        } else {
                            ToastUtils.showLongToastCenter(activity, "支付失败");
                        }
                    }


                    @Override
                    public void onError(Response<BaseResponse<ArrayList<BFBWxBean>>> response) {
                        super.onError(response);
                        ToastUtils.showLongToastCenter(activity, "支付宝支付失败");

                    }
                }

        );


    }

    /**
     * Uses the application context instead of the activity. On success with at least one user, the
     * first one is saved under the same keys the constructor reads, and event 5 is posted with no
     * payload. Errors are only passed to the superclass.
     */
    private void refreshUserInfo() {
        HttpUtil.get(MyApplication.getInstance(),
                ApiUrls.getUserInfoUrl,
                new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                        if (response != null && response.body() != null && response.body().getCode() == 0) {
                            ArrayList<UserInfo> userInfos = response.body().data;
                            if (userInfos != null && userInfos.size() > 0) {

                                // This local shadows the field, so the controller's own userInfo
                                // keeps its old value.
                                UserInfo userInfo = userInfos.get(0);
                                PreferenceUtils.saveObject(MyApplication.getInstance(), userInfo, "userinfo", "userinfo");
                                EventBusHelper.postEvent(5, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                        super.onError(response);
                    }
                }
        );
    }


    /**
     * 调用H5支付
     *
     * @param url
     */
    private void runH5Pay(String url) {

        final String fullUrl = url;

        final String redirectUrl = "goodsType=" + goodsType + "&appType=" + 1 + "&goodsId=" + goodsId + "&deviceId=" + userInfo.getToken() + "&marketId=" + DeviceInfoUtils.getChannel(activity) + "&packageName=" + DeviceInfoUtils.getPackageName(activity);

        MyApplication.getInstance().setInCall(true);
        // The activity is started on the UI thread because this can be called from a network
        // callback.
        activity.runOnUiThread(() -> openH5PayActivity(fullUrl, redirectUrl));

    }

    /**
     * 打开H5支付页面
     *
     * @param url
     * @param redirectUrl
     */
    private void openH5PayActivity(String url, String redirectUrl) {


        Intent intent = new Intent(activity, AliH5PayActivity.class);
        intent.putExtra("title", "");
        // The URL and the query string are concatenated as-is, with no encoding.
        intent.putExtra("url", url + redirectUrl);
        activity.startActivity(intent);
    }

    /**
     * 把支付串交给PayDispatcher处理
     *
     * @param redirectUrl
     */
    private void payByRedirectUrl(final String redirectUrl) {

        // The flag is set before the dispatcher launches anything, on this path as on the others.
        MyApplication.getInstance().setInCall(true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayDispatcher.dispatchPayResponse(activity, redirectUrl);
            }
        });


    }


    /**
     * 根据返回的字串传给sdk支付
     *
     * @param order
     */
    private void payUnionPay(String order) {
        // Unlike the other channels, this path does not set the in-call flag. The order JSON is
        // passed to the SDK request object as is.
        String tn = order;
        com.chinaums.pppay.a.f_2 initRequest = new com.chinaums.pppay.a.f_2();
        initRequest.q = "04";
        initRequest.p = tn;

        com.chinaums.pppay.a.e_2.a(activity).a(initRequest);
    }

    /**
     * 使用支付宝sdk 自动生成签名进行支付
     */
    public void payWithAlipaySdk() {

        // The flag is set on the calling thread before the worker starts, so it is already true
        // when the result message clears it.
        MyApplication.getInstance().setInCall(true);
        // 设置为线上环境
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        // payV2 blocks until the user finishes in Alipay, so it must run off the main thread. Its
        // result map is handed back through the handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payString, true);
                Log.i("msp", result.toString());

                // Sending to the handler moves the result onto the controller's looper thread
                // before any toast or UI work happens.
                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Empty hook. This controller keeps no per-lifecycle work, so hosts may call it at any time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}
