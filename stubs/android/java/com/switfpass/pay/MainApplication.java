package com.switfpass.pay;

/**
 * Stand-in for the SwiftPass payment SDK's com.switfpass.pay.MainApplication: the trade types, under
 * the short names the app uses (k: WeChat app payment, t: Alipay payment).
 */
public class MainApplication {
    public static final String k = "pay.weixin.app";
    public static final String t = "pay.alipay.app";
}
