/*
 * Plain holder for one message's type code, text, emoji and picture URLs, and sender; fields start
 * null or 0 and are set one by one.
 */
package com.dorlatra.banliao.bean;

public class MessageInfo {
    private int sigType;
    private String content;
    private String emojiUrl;
    private String picUrl;
    private UserInfo from;

    /**
     * Reads the sigType field; the accessor name differs from the field, so renaming one does not
     * rename the other.
     */
    public int getMsgType() {
        return sigType;
    }

    public void setMsgType(int sigType) {
        this.sigType = sigType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmojiUrl() {
        return emojiUrl;
    }

    public void setEmojiUrl(String emojiUrl) {
        this.emojiUrl = emojiUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public UserInfo getFrom() {
        return from;
    }

    public void setFrom(UserInfo from) {
        this.from = from;
    }
}
