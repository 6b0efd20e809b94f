/*
 * Serializable pair holding a sender hx name and a gift image URL, both null until set through the
 * plain setters.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class CallGiftBean implements Serializable {

    private String fromHxName;
    private String giftImgUrl;

    public String getFromHxName() {
        return fromHxName;
    }

    public void setFromHxName(String fromHxName) {
        this.fromHxName = fromHxName;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }
}
