/*
 * Static router that parses a server pay response and, when its status is "0", launches a channel
 * chosen by the integer type. The channels are the switfpass plugin, an external browser after
 * optional page scraping, the in-app PayWebViewActivity, the Alipay SDK, WeChat OpenSDK, or the
 * cardinfolink SDK. The resolver methods fetch HTML with Jsoup and cut a redirect URL out of
 * inline script text at fixed string offsets. They return the input URL when anything fails, and
 * they block on the network, so openPayUrl runs them on new threads. State lives in public static
 * fields shared by all callers. Exceptions are printed and sent to ErrorReportTask instead of
 * being rethrown.
 */
package com.dorlatra.banliao.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.dorlatra.banliao.activity.PayWebViewActivity;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URLDecoder;

import config.AppConfig;
import report.ErrorReportTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PayDispatcher {

    /**
     * Replaced on every payWechat call.
     */
    public static IWXAPI wxApi;
    public static int payType;
    public static JSONObject orderJson;
    /**
     * Set only by startPayWithHandler and never cleared. It receives what=99999 with the Alipay
     * result string for types 5 and 7.
     */
    public static Handler resultHandler;// 支付结果handler
    /**
     * Stores the handler before dispatching, so that Alipay threads started during the dispatch
     * already see it.
     */
    public static void startPayWithHandler(Activity context, final String payResponse, Handler handler) {

        resultHandler = handler;
        dispatchPayResponse(context, payResponse);
    }

    public static void dispatchPayResponse(Activity context, final String payResponse) {
        try {
            JSONObject temp = new JSONObject(payResponse);
            if ("0".equals(temp.optString("status"))) {
                switch (temp.optInt("type")) {
                    case 0:
                        launchPayByType(temp.optString("out_order_no"), temp.optString("token_id"), 0, "", temp.optString("app_id"), context);
                        break;
                    case 1:
                        // getInt throws when "code" is missing or not numeric. The catch below
                        // handles it and nothing is launched.
                        openPayUrl(temp.optString("out_order_no"), temp.optString("pay_url"), 1, "", temp.optString("app_id"), temp.getInt("code"), context);
                        break;
                    case 2:
                        launchPayByType(temp.optString("out_order_no"), "", 2, temp.optString("pay_url"), "", context);
                        break;
                    case 3:
                        launchPayByType(temp.optString("out_order_no"), "", 3, temp.optString("pay_url"), "", context);
                        break;
                    case 4:
                        launchPayByType(temp.optString("out_order_no"), "", 4, temp.optString("pay_url"), "", context);
                        break;
                    case 5:
                        launchPayByType(temp.optString("out_order_no"), temp.optString("token_id"), 5, "", temp.optString("app_id"), context);
                        break;
                    case 6:
                        launchPayByType(temp.optString("out_order_no"), "", 6, temp.optString("pay_url"), "", context);
                        break;
                    case 7:
                        launchPayByType(temp.optString("out_order_no"), "", 7, temp.optString("pay_url"), "", context);
                        break;
                    case 8:// 微信支付
                        // getJSONObject requires pay_url to be a nested object here, not a string.
                        // Otherwise it throws and the catch reports it.
                        payWechat("", "", 8, temp.getJSONObject("pay_url"), "", context);
                        break;

                    case 10:
                        payCardInfo("", temp.optString("tn"), context);
                        break;
                }
            }

            if ("1001".equals(temp.optString("status"))) {
            }

            if ("1002".equals(temp.optString("status"))) {
            }

            if ("1000".equals(temp.optString("status"))) {
            }

        } catch (Exception e) {
            // Any parse or launch failure ends up here.
            e.printStackTrace();
            new ErrorReportTask().execute(e.toString());
        }
    }

    /**
     * open pay url by java
     *
     * @param out_order_no
     * @param pay_url
     * @param type
     * @param token
     * @param appId
     * @param code
     * @param context
     */
    private static void openPayUrl(final String out_order_no, final String pay_url, int type, final String token, String appId, int code, Activity context) {
        if ("0".equals(type)) {
            Intent mIntent = new Intent();
            mIntent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(pay_url);
            mIntent.setData(content_url);
            context.startActivity(mIntent);
        } else {
            // code selects how pay_url is resolved before it is opened with ACTION_VIEW. Code 0
            // reads an element's href, 1 follows the bbnpay script chain, 2 and 3 extract a tenpay
            // URL. Any other code opens nothing. Each branch starts its own thread because the
            // resolvers do blocking network I/O, and each calls startActivity on the activity from
            // that thread.
            switch (code) {
                case 0:
                    new Thread(new Runnable() {
                        public void run() {
                            Intent mIntent = new Intent();
                            mIntent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(parseHrefUrl(pay_url));
                            mIntent.setData(content_url);
                            context.startActivity(mIntent);
                        }
                    }).start();
                    break;
                case 1:
                    new Thread(new Runnable() {
                        public void run() {
                            Intent mIntent = new Intent();
                            mIntent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(resolveBbnPayUrl(pay_url));
                            mIntent.setData(content_url);
                            context.startActivity(mIntent);
                        }
                    }).start();
                    break;
                case 2:
                    new Thread(new Runnable() {
                        public void run() {
                            Intent mIntent = new Intent();
                            mIntent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(resolveTenpayUrl(pay_url));
                            mIntent.setData(content_url);
                            context.startActivity(mIntent);
                        }
                    }).start();
                    break;
                case 3:
                    new Thread(new Runnable() {
                        public void run() {
                            Intent mIntent = new Intent();
                            mIntent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(resolveTenpayUrlOrOriginal(pay_url));
                            mIntent.setData(content_url);
                            context.startActivity(mIntent);
                        }
                    }).start();
                    break;
            }
        }
    }

    /**
     * 按支付类型发起支付
     *
     * @param out_order_no
     * @param token
     * @param type
     * @param pay_url
     * @param appId
     * @param context
     */
    public static void launchPayByType(final String out_order_no, final String token, int type, final String pay_url, String appId, final Activity context) {

        // The extras title, url and refererUrl are read by PayWebViewActivity. Cases 2 and 3
        // behave identically. Unlisted types do nothing.
        switch (type) {
            case 0:
                // Token, merchant order number and app id go into a RequestMsg that is handed to
                // the plugin together with the activity.
                RequestMsg msg = new RequestMsg();
                msg.setTokenId(token);
                msg.setOutTradeNo(out_order_no);//商户订单号
                msg.setAppId(appId);
                msg.setTradeType(MainApplication.k);
                PayPlugin.b(context, msg);
                break;
            case 1:
                // Same as case 0, but without an app id and using a different trade type and
                // plugin entry.
                RequestMsg msg2 = new RequestMsg();
                msg2.setTokenId(token);
                msg2.setOutTradeNo(out_order_no);//商户订单号
                msg2.setTradeType(MainApplication.t);
                PayPlugin.c(context, msg2);
                break;
            case 2:
                Intent intent = new Intent(context, PayWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", pay_url);
                intent.putExtra("refererUrl", "http://pay.payfubao.com");
                context.startActivity(intent);
                break;
            case 3:
                Intent mIntent = new Intent(context, PayWebViewActivity.class);
                mIntent.putExtra("title", "");
                mIntent.putExtra("url", pay_url);
                mIntent.putExtra("refererUrl", "http://pay.payfubao.com");
                context.startActivity(mIntent);
                break;
            case 4:
                // Opens the page only when some app handles the alipays scheme. Otherwise nothing
                // happens.
                if (isAlipayInstalled(context)) {
                    Intent intent3 = new Intent(context, PayWebViewActivity.class);
                    intent3.putExtra("title", "");
                    intent3.putExtra("url", pay_url);
                    intent3.putExtra("refererUrl", "http://pay.payfubao.com");
                    context.startActivity(intent3);
                }
                break;
            case 5:
            case 7:
                // This is a plain substring test, so any string containing "params" takes this
                // branch. If that string is not valid JSON, the exception is printed and nothing
                // launches.
                if (-1 != pay_url.indexOf("params")) {
                    String params;
                    try {
                        JSONObject payObj = new JSONObject(pay_url);
                        params = payObj.optString("params");
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(context);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(params, true);
                                // The result string is posted only if a handler was registered
                                // through startPayWithHandler.
                                if (null != resultHandler) {
                                    Message message = new Message();
                                    message.what = 99999;
                                    message.obj = result;
                                    resultHandler.sendMessage(message);
                                }
                                System.out.println("支付结果：" + result.toString());
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent2 = new Intent(context, PayWebViewActivity.class);
                    intent2.putExtra("title", "");
                    intent2.putExtra("url", pay_url);
                    intent2.putExtra("refererUrl", "http://pay.payfubao.com");
                    // Request code 0 lets the activity receive a result when the web view
                    // finishes.
                    context.startActivityForResult(intent2, 0);
                }
                break;
            case 6:
                if (isAlipayInstalled(context)) {
                    Intent intent5 = new Intent(context, PayWebViewActivity.class);
                    intent5.putExtra("title", "");
                    intent5.putExtra("url", pay_url);
                    intent5.putExtra("refererUrl", "http://pay.payfubao.com");
                    context.startActivity(intent5);
                } else {
                    // Without the Alipay app, only URLs on mclient.alipay.com are opened, through
                    // the system VIEW handler. Other URLs open nothing.
                    if (pay_url.indexOf("mclient.alipay.com") > -1) {
                        Intent mIntent2 = new Intent();
                        mIntent2.setAction("android.intent.action.VIEW");
                        Uri content_url2 = Uri.parse(pay_url);
                        mIntent2.setData(content_url2);
                        context.startActivity(mIntent2);
                    }
                }
                break;
        }
        return;
    }


    /**
     * 微信支付
     */
    public static void payWechat(final String out_order_no, final String token, int type, JSONObject jsonObject, final String appId, final Activity context) {
        // Reads app_id, mch_id, prepay_id, nonce_str, timestamp and sign from the pay_url object.
        // optString turns a missing key into "". The app id is also written to the static
        // AppConfig.appId and registered on a new IWXAPI before the request is sent.
        try {
            String wxPayAppId = jsonObject.optString("app_id");
            AppConfig.appId = wxPayAppId;
            // 通过WXAPIFactory工厂 获取IWXAPI的实例
            wxApi = WXAPIFactory.createWXAPI(context, null);
            // 将应用的appID注册到微信
            wxApi.registerApp(wxPayAppId);
            PayReq payReq = new PayReq();
            payReq.appId = wxPayAppId;
            payReq.partnerId = jsonObject.optString("mch_id");
            payReq.prepayId = jsonObject.optString("prepay_id");
            // "Sign=WXPay" is the fixed package value the WeChat app-pay request uses.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = jsonObject.optString("nonce_str");
            payReq.timeStamp = jsonObject.optString("timestamp");
            payReq.sign = jsonObject.optString("sign");
            wxApi.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReportTask().execute(e.toString());
        }
    }

    /**
     * 用tn号调起卡支付sdk
     *
     * @param out_order_no
     * @param tn
     * @param context
     */
    public static void payCardInfo(final String out_order_no, final String tn, final Activity context) {
        try {
            // Only tn is passed to the SDK. Any exception it throws is reported here.
            com.cardinfolink.b.a_2.a(context, tn);
            return;
        } catch (Exception e1) {
            e1.printStackTrace();
            new ErrorReportTask().execute(e1.toString());
        }
    }

    // 判断支付宝App是否安装
    public static boolean isAlipayInstalled(Context context) {

        // resolveActivity returns null when no installed activity handles an alipays URI. That
        // result is used as the installed test.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context
                .getPackageManager());
        return componentName != null;
    }

    /**
     * 解析请求地址结果
     *
     * @param url
     * @return
     */
    public static String parseHrefUrl(String url) {
        // Blocks on the network, so call it off the main thread. It returns the href of the
        // element with id "cli". If that element is missing, getElementById returns null, the call
        // throws, and the original url comes back.
        final org.jsoup.Connection conn = Jsoup.connect(url);
        Document doc = null;
        try {
            doc = conn.get();
            return doc.getElementById("cli").attr("href");
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReportTask().execute(e.toString());
            return url;
        }
    }

    /**
     * 解析bbn支付宝请求地址
     *
     * @param url
     * @return
     */
    public static String resolveBbnPayUrl(String url) {
        // Follows three pages. The first two each yield the next URL from a location.href
        // assignment, and each request sends the previous URL as referer. The last page yields the
        // value of "var url=". Any failure returns the input url unchanged.
        final org.jsoup.Connection conn = Jsoup.connect(url);
        try {
            Document doc = conn.get();
            String dat = doc.getElementsByTag("script").toString();
            dat = dat.substring(dat.indexOf("location.href=") + 15, dat.indexOf("</script>")).trim();
            String url2 = dat.substring(0, dat.length() - 2);
            final org.jsoup.Connection conn2 = Jsoup.connect(url2);
            conn2.header("referer", url);
            conn2.header("host", "payh5.bbnpay.com");
            Document doc2 = conn2.get();
            dat = doc2.getElementsByTag("script").toString();
            dat = dat.substring(dat.indexOf("location.href=") + 15, dat.indexOf("</script>")).trim();
            String url3 = dat.substring(0, dat.length() - 2);
            final org.jsoup.Connection conn3 = Jsoup.connect(url3);
            conn3.header("referer", url2);
            conn3.header("host", "payh5.bbnpay.com");
            Document doc3 = null;
            dat = null;
            try {
                // If this fetch fails, dat stays null. The substring below then throws, and the
                // outer catch returns the input url.
                doc3 = conn3.get();
                dat = doc3.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "var url=" is 8 characters, so +9 skips the quote. The text up to "var
            // redirect_url=" is trimmed, and its closing quote and semicolon are removed.
            dat = dat.substring(dat.indexOf("var url=") + 9, dat.indexOf("var redirect_url=")).trim();
            url = dat.substring(0, dat.length() - 2);
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReportTask().execute(e.toString());
        }
        return url;
    }

    /**
     * 解析腾讯微信H5地址
     *
     * @param url
     * @return
     */
    public static String resolveTenpayUrl(String url) {
        try {
            // Everything after the first "url=" is URL-decoded and fetched. If "url=" is absent,
            // indexOf gives -1, so the cut starts at index 3 of the whole string.
            String target = url.substring(url.indexOf("url=") + 4, url.length());
            target = URLDecoder.decode(target);
            final org.jsoup.Connection conn = Jsoup.connect(target);
            conn.header("referer", url);
            conn.header("host", "wx.tenpay.com");
            Document doc = null;
            try {
                // An IOException leaves doc null. doc.toString() then throws, and the outer catch
                // returns the input url.
                doc = conn.get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String dat = doc.toString();
            dat = dat.substring(dat.indexOf("var url=") + 9, dat.indexOf("var redirect_url=")).trim();
            url = dat.substring(0, dat.length() - 2);
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReportTask().execute(e.toString());
        }
        return url;
    }

    /**
     * 解析腾讯微信H5地址，解析结果为空时返回原地址
     *
     * @param url
     * @return
     */
    public static String resolveTenpayUrlOrOriginal(String url) {
        // Same extraction as resolveTenpayUrl. It also falls back to the input when the extracted
        // URL is empty.
        String retUrl = url;
        try {
            String target = url.substring(url.indexOf("url=") + 4, url.length());
            target = URLDecoder.decode(target);
            final org.jsoup.Connection conn = Jsoup.connect(target);
            conn.header("referer", url);
            conn.header("host", "wx.tenpay.com");
            Document doc = null;
            try {
                doc = conn.get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String dat = doc.toString();
            dat = dat.substring(dat.indexOf("var url=") + 9, dat.indexOf("var redirect_url=")).trim();
            String parsedUrl = dat.substring(0, dat.length() - 2);
            // Example: var url=""; leaves the two characters ";" after trimming. Removing 2
            // characters gives "", so the original URL is kept.
            if (!"".equals(parsedUrl) && null != parsedUrl) {
                retUrl = parsedUrl;
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(e.toString());
            e.printStackTrace();
        }
        return retUrl;
    }
}
