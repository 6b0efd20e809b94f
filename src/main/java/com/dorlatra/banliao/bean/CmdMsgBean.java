/*
 * Serializable carrier for a command message. It holds the text content, a message price, whether
 * the other side follows, a real-auth flag, an hx name and a vip value. Unset ints read 0, the
 * boolean reads false and the Strings read null.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class CmdMsgBean implements Serializable {

    private String content;
    /**
     * The price is kept as a String, so any arithmetic needs parsing first.
     */
    private String msgPrice;
    private boolean followByOther;
    /**
     * realAuth and vip are plain ints with no range check in this class.
     */
    private int realAuth;
    private String hxName;
    private int vip;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgPrice() {
        return msgPrice;
    }

    public void setMsgPrice(String msgPrice) {
        this.msgPrice = msgPrice;
    }

    public boolean isFollowByOther() {
        return followByOther;
    }

    public void setFollowByOther(boolean followByOther) {
        this.followByOther = followByOther;
    }

    public int getRealAuth() {
        return realAuth;
    }

    public void setRealAuth(int realAuth) {
        this.realAuth = realAuth;
    }

    public String getHxName() {
        return hxName;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }
}
