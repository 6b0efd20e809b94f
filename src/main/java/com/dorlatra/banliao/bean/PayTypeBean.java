/*
 * Three int codes for one payment option, type, way and id, each 0 when absent.
 */
package com.dorlatra.banliao.bean;


public class PayTypeBean {
    private int payType;
    private int payWay;
    private int payId;

    public int getPayType() {
        return payType;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getPayId() {
        return payId;
    }
}
