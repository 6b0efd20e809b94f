package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (billing): a payment request.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
