/*
 * Comment with author details, content, a creation date string and nested replies. It is
 * Serializable, so a comment and its replies can go into a Bundle. createdDate, lstSubComments and
 * commentNum have setters and can change after parsing; the other fields stay as received.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentBean implements Serializable {
    private int userId;
    private int msgId;
    private int id;
    private String nickName;
    private String age;
    private String createdDate;
    private String headPicUrl;
    private int sex;
    private int vip;
    private String content;
    /**
     * Java serialization writes the list elements too, so LstSubCommentsBean must also be
     * Serializable or writeObject throws NotSerializableException. The list is null until it is
     * set.
     */
    private ArrayList<LstSubCommentsBean> lstSubComments;
    private int commentNum;

    public int getUserId() {
        return userId;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAge() {
        return age;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<LstSubCommentsBean> getLstSubComments() {
        return lstSubComments;
    }

    public void setLstSubComments(ArrayList<LstSubCommentsBean> lstSubComments) {
        this.lstSubComments = lstSubComments;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
