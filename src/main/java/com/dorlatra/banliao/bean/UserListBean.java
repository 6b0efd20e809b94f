/*
 * One row of a user list: identity, avatar, prices, profile text, vip and auth codes, a status,
 * anchor level and a follow flag, with age, distance and height kept as text.
 */
package com.dorlatra.banliao.bean;


public class UserListBean {
    private int sex;
    private int videoPrice;
    private int id;
    private String headPicUrl;
    private String nickName;
    private String hxName;
    private int audioPrice;
    private String constellation;
    private String age;
    private String city;
    /**
     * distance is a display string, not a number, so sorting by it needs parsing.
     */
    private String distance;
    private String height;
    private String profession;
    private int vip;
    private int realNameAuth;
    private String signature;
    private int status;
    private int anchorLastOperateMillis;
    private int anchorLevel;
    private int follow;
    /**
     * photoNum is a count on its own; this bean carries no photo list.
     */
    private int photoNum;

    public int getSex() {
        return sex;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public int getId() {
        return id;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHxName() {
        return hxName;
    }

    public int getAudioPrice() {
        return audioPrice;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeight() {
        return height;
    }

    public String getProfession() {
        return profession;
    }

    public int getVip() {
        return vip;
    }

    public int getRealNameAuth() {
        return realNameAuth;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public int getAnchorLastOperateMillis() {
        return anchorLastOperateMillis;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * follow is the only field with a setter, so a follow toggle can update this row in place
     * without reloading the list.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getPhotoNum() {
        return photoNum;
    }
}
