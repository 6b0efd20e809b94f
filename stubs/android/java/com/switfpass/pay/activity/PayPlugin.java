package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for the SwiftPass payment SDK's com.switfpass.pay.activity.PayPlugin (billing), under the
 * short names the app uses: b starts a WeChat app payment, c an Alipay payment. Neither wallet runs
 * here, so no payment is made and nothing is paid (the app reads no result from the plugin).
 */
public class PayPlugin {
    public static void b(Activity activity, RequestMsg msg) {
    }

    public static void c(Activity activity, RequestMsg msg) {
    }
}
