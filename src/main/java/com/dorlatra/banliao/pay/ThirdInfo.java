/*
 * Serializable bean grouping third-party payment parameters: merchant id, app id, amount, price
 * point name, signature and a few channel-specific strings. Each has a plain getter and setter
 * with no validation.
 */
package com.dorlatra.banliao.pay;

import java.io.Serializable;

/**
 * Serializable lets the bean travel in an Intent extra or Bundle. No serialVersionUID is declared,
 * so the default computed one applies.
 */
public class ThirdInfo implements Serializable {

    /**
     * All fields start as null until set.
     */
    private String partnerId;//商户号
    private String appId;//应用ID
    private String wapType;
    private String qd;
    private String cpparam;
    private String money;
    private String priciePointName;//计费点名称
    private String sign; //签名


    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWapType() {
        return wapType;
    }

    public void setWapType(String wapType) {
        this.wapType = wapType;
    }

    public String getQd() {
        return qd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public String getCpparam() {
        return cpparam;
    }

    public void setCpparam(String cpparam) {
        this.cpparam = cpparam;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPriciePointName() {
        return priciePointName;
    }

    public void setPriciePointName(String priciePointName) {
        this.priciePointName = priciePointName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
