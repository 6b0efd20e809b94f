/*
 * Holds unread counts for four channels, plus a timestamp and a preview text for three of them;
 * followNum has no matching time or content field.
 */
package com.dorlatra.banliao.bean;

public class UnReadMsgBean {
    /**
     * Counts default to 0 and accept any int; nothing here sums them, so a combined total must be
     * computed by the caller.
     */
    private int systemNum, visitorNum, dynamicNum, followNum;
    /**
     * Long timestamps whose unit is not fixed by this class; 0 means never set.
     */
    private long systemTime, visitorTime, dynamicTime;
    /**
     * Preview texts start null, so readers must handle null for any channel that was never filled.
     */
    private String systemContent, visitorContent, dynamicContent;

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public long getVisitorTime() {
        return visitorTime;
    }

    public void setVisitorTime(long visitorTime) {
        this.visitorTime = visitorTime;
    }

    public long getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public int getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(int systemNum) {
        this.systemNum = systemNum;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    public String getVisitorContent() {
        return visitorContent;
    }

    public void setVisitorContent(String visitorContent) {
        this.visitorContent = visitorContent;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }
}
