package com.chinaums.pppay.a;

/**
 * Stand-in for the ChinaUMS unified pay SDK's payment request, under the short name the app uses:
 * q is the pay channel ("01" WeChat, "04" Alipay mini program), p the order data.
 */
public class f_2 {
    public String p;
    public String q;
}
