/*
 * Holds a user's profile, account and anchor data as one flat mutable bean: identity and display
 * fields, verification and role codes, balances and counters, guild membership, level progress and
 * usage counters. Each field is read and written only through its own getter and setter, and
 * nothing is computed, cross-checked or validated, so coded ints default to 0 and the strings and
 * the labels list to null until set. ChatRoom embeds one as its host, and since this class is
 * Serializable, the RoomTag elements in labels must also be serializable for the whole object to
 * serialize.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {

    private int id;
    /**
     * age is text, not a number, so sorting ages as strings orders them lexically; for example "9"
     * sorts after "18".
     */
    private String age;
    private String mobile;
    private String token;
    private int needAddInfo;
    private String url_head_pic;
    private String nickName;
    private String realName;
    private int sex;
    private String signature;
    /**
     * Wealth level and levelAnchor are two separate scales, and each is set on its own.
     */
    private int levelWealth;
    private int dimonds;
    /**
     * city and cityLive are separate strings, and neither falls back to the other here.
     */
    private String city;
    /**
     * setLabels keeps the caller's list itself, so edits made to it after the call show up in
     * getLabels.
     */
    private ArrayList<RoomTag> labels;
    private String lastInteractiveTime;
    /**
     * Only 0, 1 and 2 are listed, but nothing stops other values from being stored.
     */
    private int anchorAuth; // 0 未认证 1  已推荐 2 已认证
    /**
     * Held as text, so amounts compare lexically rather than numerically unless they are parsed
     * first.
     */
    private String cash;
    /**
     * Here 1 and 2 are the listed values, so the default 0 means neither; ChatRoom.followed lists
     * only 1.
     */
    private int followed;// 1:关注 2:未关注
    private int forbidWord;
    private int qianxiNum;
    private int followNum;
    private int fansNum;
    private int presentNum;// 送出礼物个数
    private int workDays; //上岗天数
    /**
     * This is text as well, so it must be parsed before any sum or comparison.
     */
    private String incomeMonthly;//收入流水
    /**
     * groupStatus and groupId are set separately and nothing here keeps them consistent; for
     * example, groupStatus 1 with groupId 0 can be stored.
     */
    private int groupStatus;// "groupStatus":0, 0 未签约 1 已签约
    private int groupId;// "groupId":0, 0 未签约代理, 其他代理id
    private String groupName;//"groupName":"",
    private String fansClubName;
    private int fansClubLevel;
    /**
     * Codes 3 and 7 share their meanings with role's 3 (admin) and 7 (room manager), but the two
     * fields are stored independently and nothing syncs them.
     */
    private int roomAdmin;// 3:管理员 4:超管 7:房管
    /**
     * This is an absolute figure such as 68900, while experiencePercentNextLevel holds a
     * percentage such as 90; neither is computed from the other here.
     */
    private int experienceNextLevel;//"top_experience": 68900,
    private int levelAnchor;
    /**
     * Both date fields may arrive empty; groupJoinDays is ready-made display text, not a count, so
     * it cannot be used in arithmetic.
     */
    private String groupJoinDate;//"top_partner_date": "2010-10-10",(公会加入时间,可能传空)
    private String groupJoinDays;//"top_partner_days": "已加入1天", （公会加入时间,可能传空)
    /**
     * For this field and realNameAuth only 0 and 2 are listed, unlike anchorAuth, which also lists
     * 1.
     */
    private int truePersonAuth;//0 未认证 2  认证
    private int realNameAuth;//0 未认证 2  认证
    /**
     * Being a single int, it holds one role code at a time; because the codes overlap with
     * roomAdmin, any check must say which of the two fields it reads.
     */
    private int role; //1 房主 2  机器人 3 管理员 4 用户 5 经纪 6 霸屏 7房管
    private int vip;//0 未认证 1 认证
    private String audioUrl;
    /**
     * These counters default to 0 and are replaced wholesale by their setters; nothing here
     * decrements them.
     */
    private int sayHelloTimes;//限时打招呼次数
    private int audioTimes;
    private int videoTimes;
    private String inviteCode;
    /**
     * This date is text and may be empty; in the yyyy-MM-dd form shown, string comparison orders
     * dates correctly, but other forms may not.
     */
    private String groupExpiredDate;//"partner_expired_date": "2010-10-10", 协议截止时间(可能传空)
    /**
     * The comment's example is a percentage such as 90, but there is no range check, so a value
     * above 100 is stored as given.
     */
    private int experiencePercentNextLevel;//"live_experience": 90,//天翼值百分比 90
    private String cityLive;
    /**
     * 0 means no bonus; any other value is stored as given.
     */
    private int diamondAdd;// 充值送的钻石 0：无加成
    private int amount;// 0.00
    /**
     * It has the same name as ChatUser.score, which that class describes as on-mic time, but the
     * two are unrelated fields in different classes.
     */
    private int score;// 迷恋度
    private int albumNum;// 相片数

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getTruePersonAuth() {
        return truePersonAuth;
    }

    public void setTruePersonAuth(int truePersonAuth) {
        this.truePersonAuth = truePersonAuth;
    }

    public int getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(int realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getSayHelloTimes() {
        return sayHelloTimes;
    }

    public void setSayHelloTimes(int sayHelloTimes) {
        this.sayHelloTimes = sayHelloTimes;
    }

    public int getAudioTimes() {
        return audioTimes;
    }

    public void setAudioTimes(int audioTimes) {
        this.audioTimes = audioTimes;
    }

    public int getVideoTimes() {
        return videoTimes;
    }

    public void setVideoTimes(int videoTimes) {
        this.videoTimes = videoTimes;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getNeedAddInfo() {
        return needAddInfo;
    }

    public void setNeedAddInfo(int needAddInfo) {
        this.needAddInfo = needAddInfo;
    }

    public String getUrl_head_pic() {
        return url_head_pic;
    }

    public void setUrl_head_pic(String url_head_pic) {
        this.url_head_pic = url_head_pic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getLevelWealth() {
        return levelWealth;
    }

    public void setLevelWealth(int levelWealth) {
        this.levelWealth = levelWealth;
    }

    public int getDimonds() {
        return dimonds;
    }

    public void setDimonds(int dimonds) {
        this.dimonds = dimonds;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public ArrayList<RoomTag> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<RoomTag> labels) {
        this.labels = labels;
    }

    public String getLastInteractiveTime() {
        return lastInteractiveTime;
    }

    public void setLastInteractiveTime(String lastInteractiveTime) {
        this.lastInteractiveTime = lastInteractiveTime;
    }

    public int getAnchorAuth() {
        return anchorAuth;
    }

    public void setAnchorAuth(int anchorAuth) {
        this.anchorAuth = anchorAuth;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getForbidWord() {
        return forbidWord;
    }

    public void setForbidWord(int forbidWord) {
        this.forbidWord = forbidWord;
    }

    public int getQianxiNum() {
        return qianxiNum;
    }

    public void setQianxiNum(int qianxiNum) {
        this.qianxiNum = qianxiNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public int getWorkDays() {
        return workDays;
    }

    public void setWorkDays(int workDays) {
        this.workDays = workDays;
    }

    public String getIncomeMonthly() {
        return incomeMonthly;
    }

    public void setIncomeMonthly(String incomeMonthly) {
        this.incomeMonthly = incomeMonthly;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getFansClubLevel() {
        return fansClubLevel;
    }

    public void setFansClubLevel(int fansClubLevel) {
        this.fansClubLevel = fansClubLevel;
    }

    public String getFansClubName() {
        return fansClubName;
    }

    public void setFansClubName(String fansClubName) {
        this.fansClubName = fansClubName;
    }

    public int getRoomAdmin() {
        return roomAdmin;
    }

    public void setRoomAdmin(int roomAdmin) {
        this.roomAdmin = roomAdmin;
    }

    public int getExperienceNextLevel() {
        return experienceNextLevel;
    }

    public void setExperienceNextLevel(int experienceNextLevel) {
        this.experienceNextLevel = experienceNextLevel;
    }

    public int getLevelAnchor() {
        return levelAnchor;
    }

    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public String getGroupJoinDate() {
        return groupJoinDate;
    }

    public void setGroupJoinDate(String groupJoinDate) {
        this.groupJoinDate = groupJoinDate;
    }

    public String getGroupJoinDays() {
        return groupJoinDays;
    }

    public void setGroupJoinDays(String groupJoinDays) {
        this.groupJoinDays = groupJoinDays;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGroupExpiredDate() {
        return groupExpiredDate;
    }

    public void setGroupExpiredDate(String groupExpiredDate) {
        this.groupExpiredDate = groupExpiredDate;
    }

    public int getExperiencePercentNextLevel() {
        return experiencePercentNextLevel;
    }

    public void setExperiencePercentNextLevel(int experiencePercentNextLevel) {
        this.experiencePercentNextLevel = experiencePercentNextLevel;
    }

    public String getCityLive() {
        return cityLive;
    }

    public void setCityLive(String cityLive) {
        this.cityLive = cityLive;
    }

    public int getDiamondAdd() {
        return diamondAdd;
    }

    public void setDiamondAdd(int diamondAdd) {
        this.diamondAdd = diamondAdd;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAlbumNum() {
        return albumNum;
    }

    public void setAlbumNum(int albumNum) {
        this.albumNum = albumNum;
    }
}
