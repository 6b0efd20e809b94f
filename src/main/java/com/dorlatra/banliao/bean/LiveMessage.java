/*
 * Mutable holder for one chat entry: an int type code sits beside text, sender and receiver users,
 * gift details and picture URLs. Nothing here ties the filled fields to the type, so readers pick
 * which fields to use by messageType. Most fields are public and also have accessors, and both
 * routes reach the same storage with no checks.
 */
package com.dorlatra.banliao.bean;

public class LiveMessage {
    /**
     * Codes kept in messageType; the values jump from 3 to 7, so do not treat them as a dense
     * range for array indexes.
     */
    public static final int MESSAGE_TYPE_USER_ENTER = 1;
    public static final int MESSAGE_TYPE_USERINPUT = 2;
    public static final int MESSAGE_TYPE_SYSTEM_TISHI = 3;
    public static final int MESSAGE_TYPE_GIFT = 7;

    private int addDiamond;

    /**
     * Public, so callers may assign these directly and skip the setters; both start null.
     */
    public String content, identifier;
    /**
     * Holds a MESSAGE_TYPE_ constant by convention only: any int is accepted, and the default 0
     * matches none of them.
     */
    public int messageType;
    /**
     * Separate from httpPicUrl; neither is copied into the other, so each must be set on its own.
     */
    private String picUrl;

    public int toAiTaLocation;//聊天礼物-赠送是你-的位置
    public String toAiTaNickname;

    public UserInfo sendFromUser;//发送者信息
    public UserInfo toGiftUser;//接受者
    public int flowerNum;//剩余花粉数
    public String giftName;//礼物名称
    public String giftUrl;//礼物图标
    public int giftNum;//礼物个数


    /**
     * An int, so values other than 0 and 1 pass through unchanged; defaults to 0.
     */
    private int sendPicStatus;//是否发送图片状态
    private String httpPicUrl;//图片网络地址
    /**
     * Starts true, so a message never passed to setLast counts as the last one.
     */
    public boolean isLast = true;//该消息是否是该条的最后一条

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public UserInfo getSendFromUser() {
        return sendFromUser;
    }

    public void setSendFromUser(UserInfo sendFromUser) {
        this.sendFromUser = sendFromUser;
    }

    public UserInfo getToGiftUser() {
        return toGiftUser;
    }

    public void setToGiftUser(UserInfo toGiftUser) {
        this.toGiftUser = toGiftUser;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public void setFlowerNum(int flowerNum) {
        this.flowerNum = flowerNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getToAiTaLocation() {
        return toAiTaLocation;
    }

    public void setToAiTaLocation(int toAiTaLocation) {
        this.toAiTaLocation = toAiTaLocation;
    }

    public String getToAiTaNickname() {
        return toAiTaNickname;
    }

    public void setToAiTaNickname(String toAiTaNickname) {
        this.toAiTaNickname = toAiTaNickname;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSendPicStatus() {
        return sendPicStatus;
    }

    public void setSendPicStatus(int sendPicStatus) {
        this.sendPicStatus = sendPicStatus;
    }

    public String getHttpPicUrl() {
        return httpPicUrl;
    }

    public void setHttpPicUrl(String httpPicUrl) {
        this.httpPicUrl = httpPicUrl;
    }

    public int getAddDiamond() {
        return addDiamond;
    }

    public void setAddDiamond(int addDiamond) {
        this.addDiamond = addDiamond;
    }
}
