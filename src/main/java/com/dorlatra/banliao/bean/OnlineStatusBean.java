/*
 * Serializable pair of a login timestamp and an account name; with no serialVersionUID declared,
 * changing its fields changes the computed stream version.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class OnlineStatusBean implements Serializable {
    private long onlineTime;//登录的时间戳
    private String hxName;//环信号

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getHxName() {
        return hxName;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }
}
