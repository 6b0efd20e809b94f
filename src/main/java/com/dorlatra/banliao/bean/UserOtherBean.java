/*
 * Profile of another user: identity, call prices, status, profile text, photos, labels and
 * relation flags, plus a BigDecimal qinMiDu and a latest DynamicBean. Unlike UserInfo, most
 * identity and price fields have setters, so an instance can be built or edited locally, not only
 * parsed.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UserOtherBean implements Serializable {
    private String hxName;
    private int calltype;
    private int type;
    private String headPicUrl;
    private String nickName;
    private int id;
    private int role;
    private int audioPrice;
    private int videoPrice;
    private int sex;
    private int status;
    /**
     * age is an int here but a String in UserInfo and UserListBean, so code showing both must
     * convert one.
     */
    private int age;
    private String city;
    private String signature;
    private String profession;
    private int vip;
    private String dateStr;
    /**
     * follow, black and friend are int flags; follow and black have setters and can change after
     * load, friend cannot.
     */
    private int follow;
    /**
     * The list is returned uncopied, and serializing this bean serializes each AlbumBean in it,
     * which must then be Serializable.
     */
    private ArrayList<AlbumBean> photos;
    private String constellation;
    private int black;
    /**
     * qinMiDu has a setter taking a BigDecimal, so the qinMiDu from SendGiftBean or SendMsgBean
     * fits without conversion; it is null when absent.
     */
    private BigDecimal qinMiDu;
    private String audioUrl;
    private int realNameAuth;
    private String height;
    private String weight;
    private String education;
    private String salary;
    private String marriage;
    private String house;
    private String interest;
    private List<LabelBean> labels;
    /**
     * check is local selection state, false by default and changed only through setCheck.
     */
    private boolean check;
    /**
     * guardUserId, guardByOther and followByOther have only getters, so they keep their parsed
     * values.
     */
    private int guardUserId;
    private int guardByOther;
    private int followByOther;
    /**
     * msgPrice is a String, while audioPrice and videoPrice are ints.
     */
    private String msgPrice;
    /**
     * Serializing this bean with latestMsg set requires DynamicBean to be Serializable.
     */
    private DynamicBean latestMsg;
    private int friend;

    public String getHxName() {
        return hxName;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }

    public int getCalltype() {
        return calltype;
    }

    public void setCalltype(int calltype) {
        this.calltype = calltype;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getAudioPrice() {
        return audioPrice;
    }

    public void setAudioPrice(int audioPrice) {
        this.audioPrice = audioPrice;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public String getProfession() {
        return profession;
    }

    public int getVip() {
        return vip;
    }

    public String getDateStr() {
        return dateStr;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public ArrayList<AlbumBean> getPhotos() {
        return photos;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public BigDecimal getQinMiDu() {
        return qinMiDu;
    }

    public void setQinMiDu(BigDecimal qinMiDu) {
        this.qinMiDu = qinMiDu;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getRealNameAuth() {
        return realNameAuth;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getEducation() {
        return education;
    }

    public String getSalary() {
        return salary;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getHouse() {
        return house;
    }

    public String getInterest() {
        return interest;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getGuardUserId() {
        return guardUserId;
    }

    public int getGuardByOther() {
        return guardByOther;
    }

    public int getFollowByOther() {
        return followByOther;
    }

    public String getMsgPrice() {
        return msgPrice;
    }

    public DynamicBean getLatestMsg() {
        return latestMsg;
    }

    public int getFriend() {
        return friend;
    }
}
