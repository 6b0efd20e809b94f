/*
 * One reply in a comment thread: author id, nickname, age text, avatar URL, int sex and vip codes,
 * the reply text, its creation date text and the nickname of the user replied to.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class LstSubCommentsBean implements Serializable {
    private int id;
    private int userId;
    private String nickName;
    /**
     * age is text, not a number, so arithmetic on it needs parsing and a null check.
     */
    private String age;
    private String createdDate;
    private String headPicUrl;
    private int sex;
    private int vip;
    private String toUserNickName;
    private String content;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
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

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    /**
     * toUserNickName is the only field with a setter, so it alone can change after the object is
     * built.
     */
    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public String getContent() {
        return content;
    }
}
