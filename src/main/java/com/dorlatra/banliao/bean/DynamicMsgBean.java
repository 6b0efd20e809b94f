/*
 * Read-only notice with an int type, msgId and commentId, plus a head picture URL, sex, nickname
 * and a creation date string.
 */
package com.dorlatra.banliao.bean;


public class DynamicMsgBean {
    private int type;
    private int msgId;
    private int commentId;
    private String headPicUrl;
    private int sex;
    private String nickName;
    private String createdDate;

    public int getType() {
        return type;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
