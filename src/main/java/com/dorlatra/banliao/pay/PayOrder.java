/*
 * Holds one order: order number, user name, amount, app id, description and request path.
 * PayOrderParser fills it from JSON. The amount is kept as the received string with no numeric
 * parsing, and every setter stores its value without validation.
 */
package com.dorlatra.banliao.pay;

/**
 * 支付订单
 */
public class PayOrder {

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 支付金额
     */
    private String money;

    /**
     * 开放平台应用ID
     */
    private String appId;

    /**
     * 商品描述
     */
    private String body;

    /**
     * 请求路径
     */
    private String reqPath;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReqPath() {
        return reqPath;
    }

    public void setReqPath(String reqPath) {
        this.reqPath = reqPath;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
