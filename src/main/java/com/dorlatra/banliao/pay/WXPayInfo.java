/*
 * Holds WeChat mini program payment fields and has only setters, so values leave it only through
 * reflective JSON serialization. Renaming a field therefore changes the key that the reader
 * receives.
 */
package com.dorlatra.banliao.pay;

/**
 * 微信小程序支付参数，以 JSON 交给 ThirdPayManager（键名与 PayOrderParser 读取的一致）
 */
public class WXPayInfo {
    private String openAppId;
    private String money;
    private String body;
    private String orderNo;
    private String reqPath;
    private String reqUserName;

    public void setOpenAppId(String openAppId) {
        this.openAppId = openAppId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReqPath(String reqPath) {
        this.reqPath = reqPath;
    }

    public void setReqUserName(String reqUserName) {
        this.reqUserName = reqUserName;
    }
}
