/*
 * Holds one live room's state as a plain mutable bean: room fields, the host as a nested User,
 * channel and token strings, counters, on/off flags, and nested lists for link-mic users, seats,
 * the waiting queue and red packets. Nothing is computed or validated, and each getter returns
 * exactly what its setter last stored, so ints read 0 and references null until set. Because it
 * implements Serializable, every nested object it holds must be serializable too before the room
 * can be written out.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatRoom implements Serializable {

    private int id;
    /**
     * userId is stored apart from host, so nothing here makes userId equal host.getId(); when
     * replacing the host, set both.
     */
    private int userId;
    private int roomNo;
    /**
     * The setter does not check the value, so an unset room carries 0, which matches none of the
     * listed codes.
     */
    private int status;//状态 1:直播中 2:主播已下播 3:管理员下播 4:被封禁
    private String bookingTime;
    private String title;
    private String urlHeadPic;
    private String topic;
    private String label;
    /**
     * Null until setHost is called, so code that reads the host's fields must check for null
     * first.
     */
    private User host;
    /**
     * These three are opaque strings stored as given; PKInfoView has its own agoraChannelName and
     * agoraToken, and those are separate values that can differ from these.
     */
    private String agoraChannelName;
    private String agoraToken;
    private String signalingToken;
    /**
     * These counts default to 0 and each setter replaces the old value; nothing here increments
     * them.
     */
    private int userNum;// 在线人数
    private int joinNum;// 加入包月铁粉人数
    private int qianxiNum;
    /**
     * Only 1 is listed as on for these flags, so the default 0 reads as off.
     */
    private int followed;// 1:已经关注
    private int forbidWord;// 1:禁止聊天
    private int linkAnchor;// 1:开启连麦
    private int fansclubStatus;
    private String fansclubName;
    private int fansclubLevel;
    /**
     * Stored as whole units in an int, so a price with a fraction cannot be kept here.
     */
    private int joinFansclubPrice;// 每个月加入价格
    /**
     * The setter keeps the caller's list itself, not a copy, so later edits to that list show
     * through getLinkAnchorUsers, and the reverse.
     */
    private ArrayList<ChatUser> linkAnchorUsers;
    /**
     * User has its own roomAdmin field, and nothing here keeps this value and the host's value in
     * step.
     */
    private int roomAdmin;// 管理员权限
    private AnchorActivity anchorActivity;//主播活动
    private PromotionActivity promotionActivity;//直播间推广活动
    /**
     * redPacketsNum is a separate field and is not derived from this list's size, so the two can
     * disagree unless both are set together.
     */
    private ArrayList<ChatRoomRedPacket> lstRedPackets;//抢红包活动
    private Task taskSuitShareNewbie;
    private String healthTip;
    private TaskIdleTimeAnchor taskIdleTimeAnchor;
    private int enableChatRoomH5Game;//显示“游戏”入口: 1显示 0不显示
    private String workbenchNewsUrl;//宣传打地鼠
    /**
     * Null until setPkInfo is called, so code must check it before reading the PK fields.
     */
    private PKInfoView pkInfo;//PK信息
    /**
     * The default 0 matches none of the three listed modes.
     */
    private int mode;//模式 1一对一直播 2语音连麦直播 3视频连麦直播
    /**
     * Each EntertainAnchor pairs a seat number with a state code and a ChatUser; that user is null
     * until set, so a seat entry can exist without a user.
     */
    private ArrayList<EntertainAnchor> linkEntertainUsers;//live＝3时连麦用户
    /**
     * These are plain ChatUser entries with no seat numbers, kept in whatever order the list was
     * built, because this class never sorts it.
     */
    private ArrayList<ChatUser> linkEntertainWaitingUsers;//live＝2时排麦用户

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(int roomNo) {
        this.roomNo = roomNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlHeadPic() {
        return urlHeadPic;
    }

    public void setUrlHeadPic(String urlHeadPic) {
        this.urlHeadPic = urlHeadPic;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public User getHost() {
        return host;
    }

    public void setHost(User host) {
        this.host = host;
    }

    public String getAgoraChannelName() {
        return agoraChannelName;
    }

    public void setAgoraChannelName(String agoraChannelName) {
        this.agoraChannelName = agoraChannelName;
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public String getSignalingToken() {
        return signalingToken;
    }

    public void setSignalingToken(String signalingToken) {
        this.signalingToken = signalingToken;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getQianxiNum() {
        return qianxiNum;
    }

    public void setQianxiNum(int qianxiNum) {
        this.qianxiNum = qianxiNum;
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

    public int getLinkAnchor() {
        return linkAnchor;
    }

    public void setLinkAnchor(int linkAnchor) {
        this.linkAnchor = linkAnchor;
    }

    public int getFansclubStatus() {
        return fansclubStatus;
    }

    public void setFansclubStatus(int fansclubStatus) {
        this.fansclubStatus = fansclubStatus;
    }

    public String getFansclubName() {
        return fansclubName;
    }

    public void setFansclubName(String fansclubName) {
        this.fansclubName = fansclubName;
    }

    public int getFansclubLevel() {
        return fansclubLevel;
    }

    public void setFansclubLevel(int fansclubLevel) {
        this.fansclubLevel = fansclubLevel;
    }

    public int getJoinFansclubPrice() {
        return joinFansclubPrice;
    }

    public void setJoinFansclubPrice(int joinFansclubPrice) {
        this.joinFansclubPrice = joinFansclubPrice;
    }

    public ArrayList<ChatUser> getLinkAnchorUsers() {
        return linkAnchorUsers;
    }

    public void setLinkAnchorUsers(ArrayList<ChatUser> linkAnchorUsers) {
        this.linkAnchorUsers = linkAnchorUsers;
    }

    public int getRoomAdmin() {
        return roomAdmin;
    }

    public void setRoomAdmin(int roomAdmin) {
        this.roomAdmin = roomAdmin;
    }

    public String getHealthTip() {
        return healthTip;
    }

    public void setHealthTip(String healthTip) {
        this.healthTip = healthTip;
    }

    public int getEnableChatRoomH5Game() {
        return enableChatRoomH5Game;
    }

    public void setEnableChatRoomH5Game(int enableChatRoomH5Game) {
        this.enableChatRoomH5Game = enableChatRoomH5Game;
    }

    public Task getTaskSuitShareNewbie() {
        return taskSuitShareNewbie;
    }

    public void setTaskSuitShareNewbie(Task taskSuitShareNewbie) {
        this.taskSuitShareNewbie = taskSuitShareNewbie;
    }

    public AnchorActivity getAnchorActivity() {
        return anchorActivity;
    }

    public void setAnchorActivity(AnchorActivity anchorActivity) {
        this.anchorActivity = anchorActivity;
    }

    public ArrayList<ChatRoomRedPacket> getLstRedPackets() {
        return lstRedPackets;
    }

    public void setLstRedPackets(ArrayList<ChatRoomRedPacket> lstRedPackets) {
        this.lstRedPackets = lstRedPackets;
    }

    public PromotionActivity getPromotionActivity() {
        return promotionActivity;
    }

    public void setPromotionActivity(PromotionActivity promotionActivity) {
        this.promotionActivity = promotionActivity;
    }

    public int getRedPacketsNum() {
        return redPacketsNum;
    }

    public void setRedPacketsNum(int redPacketsNum) {
        this.redPacketsNum = redPacketsNum;
    }

    /**
     * Declared here among the accessors; Java allows fields anywhere in the class body, and it
     * still starts at 0 like the fields at the top.
     */
    private int redPacketsNum;//红包数量

    public TaskIdleTimeAnchor getTaskIdleTimeAnchor() {
        return taskIdleTimeAnchor;
    }

    public void setTaskIdleTimeAnchor(TaskIdleTimeAnchor taskIdleTimeAnchor) {
        this.taskIdleTimeAnchor = taskIdleTimeAnchor;
    }

    public String getWorkbenchNewsUrl() {
        return workbenchNewsUrl;
    }

    public void setWorkbenchNewsUrl(String workbenchNewsUrl) {
        this.workbenchNewsUrl = workbenchNewsUrl;
    }

    public PKInfoView getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PKInfoView pkInfo) {
        this.pkInfo = pkInfo;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ArrayList<EntertainAnchor> getLinkEntertainUsers() {
        return linkEntertainUsers;
    }

    public void setLinkEntertainUsers(ArrayList<EntertainAnchor> linkEntertainUsers) {
        this.linkEntertainUsers = linkEntertainUsers;
    }

    public ArrayList<ChatUser> getLinkEntertainWaitingUsers() {
        return linkEntertainWaitingUsers;
    }

    public void setLinkEntertainWaitingUsers(ArrayList<ChatUser> linkEntertainWaitingUsers) {
        this.linkEntertainWaitingUsers = linkEntertainWaitingUsers;
    }
}
