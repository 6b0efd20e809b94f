package com.chinaums.pppay.a;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the ChinaUMS unified pay SDK's plugin (billing), under the short names the app uses:
 * a(context) gives the plugin, a(request) sends a payment, b() the handler WeChat answers are passed
 * to, c() the WeChat app id the plugin was set up with (none here). No wallet runs here, so a
 * payment request pays nothing and no result comes back.
 */
public class e_2 {
    private static e_2 instance;

    private String wxAppId;
    private final WxResultHandler wxResultHandler = new WxResultHandler();

    public static synchronized e_2 a(Context context) {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    public void a(f_2 request) {
    }

    public WxResultHandler b() {
        return wxResultHandler;
    }

    public String c() {
        return wxAppId;
    }

    /** Takes the WeChat answer to a payment the plugin started; it started none here. */
    public static class WxResultHandler {
        public void a(Context context, BaseResp resp) {
        }
    }
}
