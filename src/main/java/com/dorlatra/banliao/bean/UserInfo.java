/*
 * Profile and session data for the current user, Serializable so it can be passed or stored whole.
 * Most fields are read-only; setters exist only for msgPrice, headPicUrl, diamonds, points,
 * videoPrice, audioPrice, sayHelloTimes, bankName, bankNo and sendMsgNumRemain, so only these can
 * change after load. Many counts and measures, such as fanNum, age, height and cash, are strings,
 * while prices, levels and flags are ints that default to 0.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also serializes photos, labels and additional, so AlbumBean and
 * UserAdditional values must be Serializable or a NotSerializableException is thrown; LabelBean is
 * Serializable.
 */
public class UserInfo implements Serializable {
    private String rtmToken;
    private String hxName;
    private String hxPwd;
    private int sex;
    private int needAddInfo;
    /**
     * msgPrice is text, while videoPrice and audioPrice are ints, so comparing prices across them
     * needs parsing.
     */
    private String msgPrice;
    private int role;
    private int id;
    private int vip;
    private String city;
    private String headPicUrl;
    private String nickName;
    /**
     * diamonds has a setter, so a local update, for example 100 minus a cost of 30 giving 70,
     * changes only this object.
     */
    private int diamonds;
    /**
     * points is a String with a setter, so arithmetic on it needs parsing and a null check.
     */
    private String points;
    /**
     * followNum is an int, yet fanNum and visitorNum are strings, so the three need different
     * handling when shown or compared.
     */
    private int followNum;
    private String fanNum;
    private String visitorNum;
    private String token;
    private String inviteCode;
    /**
     * Declared as ArrayList rather than List, and getPhotos returns it uncopied, so changes by
     * callers show in this object.
     */
    private ArrayList<AlbumBean> photos;
    private String age;
    private String msgNum;
    private int realNameAuth;
    /**
     * vipExpired and vipStartDate are plain strings, so any date comparison needs parsing in a
     * known format.
     */
    private String vipExpired;
    private String height;
    private String weight;
    private String education;
    private String salary;
    private String marriage;
    private String birthDate;
    private String profession;
    private String house;
    private String interest;
    private String signature;
    /**
     * getLabels returns the same list, so toggling a LabelBean's select flag through it changes
     * this profile's labels.
     */
    private List<LabelBean> labels;
    private int anchorAuth;
    private String deviceId;
    private String audioUrl;
    private String mobile;
    /**
     * 0 is both the default and a value the setter can store, so a 0 price alone cannot show
     * whether a price was given.
     */
    private int videoPrice;
    private int audioPrice;
    /**
     * sayHelloTimes, videoTimes and audioTimes are int counters, but only sayHelloTimes has a
     * setter.
     */
    private int sayHelloTimes;
    private int videoTimes;
    private int audioTimes;
    /**
     * bankName and bankNo are strings, so an account number with leading zeros keeps them.
     */
    private String bankName;
    private String bankNo;
    private UserAdditional additional;
    private int truePersonAuth;
    private String vipStartDate;
    /**
     * The setter stores any int and has no floor, so setting 0 minus 1 stores -1.
     */
    private int sendMsgNumRemain;
    private String cityLive;
    private int levelWealth;
    private String cash;
    private int presentNum;
    private int groupStatus;
    private String groupName;
    private int groupId;
    private int levelAnchor;
    /**
     * albumNum is its own field and is not derived from photos, so it can differ from
     * photos.size().
     */
    private int albumNum;

    public String getRtmToken() {
        return rtmToken;
    }

    public String getHxName() {
        return hxName;
    }

    public String getHxPwd() {
        return hxPwd;
    }

    public int getSex() {
        return sex;
    }

    public int getNeedAddInfo() {
        return needAddInfo;
    }

    public String getMsgPrice() {
        return msgPrice;
    }

    public void setMsgPrice(String msgPrice) {
        this.msgPrice = msgPrice;
    }

    public int getRole() {
        return role;
    }

    public int getId() {
        return id;
    }

    public int getVip() {
        return vip;
    }

    public String getCity() {
        return city;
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

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getFanNum() {
        return fanNum;
    }

    public String getVisitorNum() {
        return visitorNum;
    }

    public String getToken() {
        return token;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public ArrayList<AlbumBean> getPhotos() {
        return photos;
    }

    public String getAge() {
        return age;
    }

    public String getMsgNum() {
        return msgNum;
    }

    public int getRealNameAuth() {
        return realNameAuth;
    }

    public String getVipExpired() {
        return vipExpired;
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

    public String getBirthDate() {
        return birthDate;
    }

    public String getProfession() {
        return profession;
    }

    public String getHouse() {
        return house;
    }

    public String getInterest() {
        return interest;
    }

    public String getSignature() {
        return signature;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    public int getAnchorAuth() {
        return anchorAuth;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getAudioPrice() {
        return audioPrice;
    }

    public void setAudioPrice(int audioPrice) {
        this.audioPrice = audioPrice;
    }

    public int getSayHelloTimes() {
        return sayHelloTimes;
    }

    public void setSayHelloTimes(int sayHelloTimes) {
        this.sayHelloTimes = sayHelloTimes;
    }

    public int getVideoTimes() {
        return videoTimes;
    }

    public int getAudioTimes() {
        return audioTimes;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public UserAdditional getAdditional() {
        return additional;
    }

    public int getTruePersonAuth() {
        return truePersonAuth;
    }

    public String getVipStartDate() {
        return vipStartDate;
    }

    public int getSendMsgNumRemain() {
        return sendMsgNumRemain;
    }

    public void setSendMsgNumRemain(int sendMsgNumRemain) {
        this.sendMsgNumRemain = sendMsgNumRemain;
    }

    public String getCityLive() {
        return cityLive;
    }

    public int getLevelWealth() {
        return levelWealth;
    }

    public String getCash() {
        return cash;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getLevelAnchor() {
        return levelAnchor;
    }

    public int getAlbumNum() {
        return albumNum;
    }
}
