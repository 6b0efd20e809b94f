/*
 * Describes a user as they appear in a room's link-mic and waiting lists: identity and display
 * fields, wealth level, mute state, on-mic time and a speaking flag, all as plain settable fields.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class ChatUser implements Serializable {

    private int id;
    private String nickName;
    private String url_head_pic;
    private int sex;
    private int levelWealth;
    /**
     * The mute flag and the mute type are separate fields, so whoever sets one should set the
     * other; the defaults 0 and 0 mean not muted with no listed type.
     */
    private int linkAnchorMute;  // 1:静麦 0：未静麦
    private int linkAnchorMuteType;// 禁麦类型 1:自己操作 2:管理员操作
    private int score;// 上麦时间
    /**
     * The accessors are isSpeak() and setSpeak(), so bean-style tools see a property named speak
     * while field-based ones see isSpeak; renaming either side changes what they bind to.
     */
    private boolean isSpeak;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUrl_head_pic() {
        return url_head_pic;
    }

    public void setUrl_head_pic(String url_head_pic) {
        this.url_head_pic = url_head_pic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevelWealth() {
        return levelWealth;
    }

    public void setLevelWealth(int levelWealth) {
        this.levelWealth = levelWealth;
    }

    public int getLinkAnchorMute() {
        return linkAnchorMute;
    }

    public void setLinkAnchorMute(int linkAnchorMute) {
        this.linkAnchorMute = linkAnchorMute;
    }

    public int getLinkAnchorMuteType() {
        return linkAnchorMuteType;
    }

    public void setLinkAnchorMuteType(int linkAnchorMuteType) {
        this.linkAnchorMuteType = linkAnchorMuteType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSpeak() {
        return isSpeak;
    }

    public void setSpeak(boolean speak) {
        isSpeak = speak;
    }
}
