package com.switfpass.pay.bean;

import java.io.Serializable;

/**
 * Stand-in for the SwiftPass payment SDK's com.switfpass.pay.bean.RequestMsg: one payment order.
 */
public class RequestMsg implements Serializable {
    private String tokenId;
    private String outTradeNo;
    private String appId;
    private String tradeType;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
