/*
 * Read-only string fields for one payment order: signing fields (partnerid, packageValue, appid,
 * prepayid, noncestr, timestamp, sign), order data (money, body, orderNo, subject, amount,
 * out_trade_no, pay_type), app and request fields (openAppId, wxAppId, appKey, reqPath,
 * reqUserName, minipOrgId) and payStr, refererUrl, callback_url and url. Every field is null when
 * absent, so a caller must null-check the group its pay path reads.
 */
package com.dorlatra.banliao.bean;


public class WxPayInfo {
    private String payStr;
    private String refererUrl;
    private String partnerid;
    /**
     * package is a Java keyword, so this field cannot carry that name, and a JSON key of that name
     * does not map here without a rename.
     */
    private String packageValue;
    private String appid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * money and amount are separate strings, and neither is parsed here.
     */
    private String money;
    private String body;
    private String orderNo;
    private String openAppId;
    private String reqPath;
    private String reqUserName;
    private String wxAppId;
    private String minipOrgId;
    private String subject;
    private String amount;
    /**
     * out_trade_no, pay_type and callback_url keep underscores, so under a default Gson they match
     * JSON keys with exactly those names.
     */
    private String out_trade_no;
    private String pay_type;
    private String callback_url;
    private String appKey;
    private String url;

    public String getPayStr() {
        return payStr;
    }

    public String getRefererUrl() {
        return refererUrl;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getAppid() {
        return appid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getMoney() {
        return money;
    }

    public String getBody() {
        return body;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOpenAppId() {
        return openAppId;
    }

    public String getReqPath() {
        return reqPath;
    }

    public String getReqUserName() {
        return reqUserName;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getMinipOrgId() {
        return minipOrgId;
    }

    public String getSubject() {
        return subject;
    }

    public String getAmount() {
        return amount;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getCallback_url() {
        return callback_url;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUrl() {
        return url;
    }
}
