/*
 * Turns a payment-server response into a WeChat mini-program launch and reports the outcome
 * through a PayCallback. startPay stores the callback and the ThirdInfo in the shared singleton,
 * then hands the response text to processResult. Text containing "reqUserName" is parsed into a
 * PayOrder and used to open the mini program, after which queryOrder gives the callback a signed
 * order-query URL; any other text is treated as an error code and normalised by reportError.
 * createOrder builds and signs an order request on a background thread and feeds the reply into
 * the same processResult path. Because thirdInfo and payCallback are instance fields, startPay
 * must run before any path that reports a result.
 */
package com.dorlatra.banliao.pay;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorlatra.banliao.utils.HttpUtils;
import com.dorlatra.banliao.utils.QueryStringSigner;
import com.dorlatra.banliao.utils.ResultCallback3;
import com.dorlatra.banliao.utils.WxIdStore;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ThirdPayManager {
    private static final int STATE_IDLE = 0;
    private String resultCode;
    private ThirdInfo thirdInfo;
    private PayCallback payCallback;
    private static ThirdPayManager instance;
    private String lastOrderUrl = null;

    /**
     * Lazily creates the single shared instance under a class lock, so concurrent first calls
     * still get one object; later calls return the same manager with whatever thirdInfo and
     * payCallback it last received.
     */
    public static ThirdPayManager getInstance() {
        synchronized (ThirdPayManager.class) {
            if (instance == null) {
                instance = new ThirdPayManager();
            }
        }
        return instance;

    }

    private ThirdPayManager() {
    }

    /**
     * Overwrites the callback and order info left by any earlier payment before processing, since
     * every later result is reported through these fields.
     */
    public void startPay(Context context, ThirdInfo thirdInfo, String wapUrl, PayCallback payCallback) {
        this.payCallback = payCallback;
        this.thirdInfo = thirdInfo;
        processResult(context, wapUrl);

    }

    private void createOrder(final Context context) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // This exact text, in this parameter order, is signed with the key from getSign
                // and then embedded unchanged in the URL, so the signed text and the URL's
                // parameters stay identical; reordering parameters changes the signature.
                StringBuilder sb = new StringBuilder();
                sb.append("partner_id=").append(thirdInfo.getPartnerId())
                        .append("&app_id=").append(thirdInfo.getAppId())
                        .append("&wap_type=").append(thirdInfo.getWapType())
                        .append("&wxa_jump=").append("1")
                        .append("&money=").append(thirdInfo.getMoney())
                        .append("&out_trade_no=").append(thirdInfo.getCpparam())
                        .append("&subject=").append(thirdInfo.getPriciePointName())
                        .append("&qn=").append(thirdInfo.getQd())
                ;
                String sign = QueryStringSigner.sign(sb.toString(), thirdInfo.getSign());
                lastOrderUrl = String.format("http://order-host.example:8000/createOrder.e?%s&sign=%s", sb.toString(), sign);

                String code = requestOrder(context, lastOrderUrl);
                return code;
            }

            @Override
            protected void onPostExecute(String code) {
                super.onPostExecute(code);
                // A null or empty reply is reported as "1010"; anything else goes through
                // processResult, which chooses between a mini-program launch and an error code.
                if (!TextUtils.isEmpty(code)) {
                    processResult(context, code);
                } else {
                    notifyResult("1010");
                }
            }
        }.execute();

    }

    /**
     * @return 返回wapUrl或者错误码
     */
    private String requestOrder(final Context context, String url) {

        // Returns whatever the shared resultCode field holds when getUserInfo2 returns; the
        // callback stores the response string on success or "1007" on error.
        HttpUtils.getUserInfo2(url, new ResultCallback3() {

            @Override
            public void onSuccess(Object response) {
                resultCode = (String) response;
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                resultCode = "1007";
            }


        });
        return resultCode;

    }

    public void processResult(Context context, String code) {
        Log.e("processResult", code);
        // Only a response containing "reqUserName" is read as an order; everything else, including
        // a wapUrl passed to startPay, goes to reportError as an error code.
        if (code.contains("reqUserName")) {
            PayOrder orderInfor = PayOrderParser.parseOrder(code);
            if (orderInfor != null) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, orderInfor.getAppId());
                // Without WeChat installed the method only shows a toast and returns, so
                // payCallback is not called on this path.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(context, "微信未安装!", Toast.LENGTH_SHORT).show();
                    return;
                }
                WxIdStore.saveWxId(context, orderInfor.getAppId());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = orderInfor.getUserName();
                // A reqPath that already has a query string is used as is; otherwise orderNo,
                // money and body are appended, so "pages/pay" becomes
                // "pages/pay?orderNo=<orderNo>&money=<money>&body=<body>", with the values
                // appended without URL encoding.
                if (orderInfor.getReqPath().contains("?")) {
                    req.path = orderInfor.getReqPath();
                } else {

                    req.path = orderInfor.getReqPath() + "?orderNo=" + orderInfor.getOrderNo() + "&money=" + orderInfor.getMoney() + "&body=" + orderInfor.getBody();
                }
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                // Reported right after sendReq with the fixed status "YES", before the mini
                // program returns any payment result.
                queryOrder(context, "YES");
            } else {
                notifyResult("1010");
            }

        } else {
            reportError(code);
        }

    }


    private void reportError(String code) {

        // Known codes 1002 to 1010 and 1014 pass through unchanged; any other text, such as "1011"
        // or an HTML page, becomes "1010".
        if ("1002".equals(code)) {
            code = "1002";

        } else if ("1003".equals(code)) {
            code = "1003";

        } else if ("1004".equals(code)) {
            code = "1004";

        } else if ("1005".equals(code)) {
            code = "1005";

        } else if ("1006".equals(code)) {
            code = "1006";

        } else if ("1007".equals(code)) {
            code = "1007";

        } else if ("1008".equals(code)) {
            code = "1008";

        } else if ("1009".equals(code)) {
            code = "1009";
        } else if ("1010".equals(code)) {
            code = "1010";

        } else if ("1014".equals(code)) {
            code = "1014";
        } else {
            // 未识别的错误码按未知异常处理
            code = "1010";
        }
        notifyResult(code);


    }

    private void queryOrder(final Context context, final String code) {
        StringBuilder sb = new StringBuilder();
        sb.append("partner_id=").append(thirdInfo.getPartnerId())
                .append("&app_id=").append(thirdInfo.getAppId())
                .append("&out_trade_no=").append(thirdInfo.getCpparam());
        String sign = QueryStringSigner.sign(sb.toString(), thirdInfo.getSign());
        // The signature covers partner_id, app_id and out_trade_no in that order, and the URL
        // repeats the same three values so they match the signed text.
        String queryOrderUrl = String.format("http://query-host.example:8000/queryOrder.e?partner_id=%s&app_id=%s&out_trade_no=%s&sign=%s",
                thirdInfo.getPartnerId(), thirdInfo.getAppId(), thirdInfo.getCpparam(), sign);
        // Hands the query URL to the caller instead of requesting it here; the false flag and the
        // code are passed straight through.
        payCallback.onPayFinished(queryOrderUrl, false, code);
    }


    private void notifyResult(String status) {

        // Failures carry no query URL, only the status code.
        payCallback.onPayFinished(null, false, status);


    }


}
