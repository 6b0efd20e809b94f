/*
 * Carries the state of one PK match for a room: its id, its progress stage, a releaseSeconds
 * count, a channel name and token, both hosts as UserShort, the other anchor's channel name, and
 * whether this side has exited. Every field is set and read directly, with no transitions
 * enforced.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class PKInfoView implements Serializable {

    private int pkId;//pkId//10
    /**
     * The stage is a bare int with no checks, so only the order of stages written in this comment
     * ties each number to a stage.
     */
    private int progress;//pk进程（0/爆灯/准备时间/pk中/准备退出/结算）//0
    private int releaseSeconds;//释放秒数//3
    private String agoraChannelName;
    private String agoraToken;
    /**
     * hostFirst and hostLast are independent references, and each is null until set.
     */
    private UserShort hostFirst;
    private UserShort hostLast;
    private String otherAnchorAgoraChannelName;
    /**
     * isExit() and setExit() define a bean property named exit while the field is named isExit, so
     * property-based and field-based tools bind to different names.
     */
    private boolean isExit;//是否已经退出//false

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getReleaseSeconds() {
        return releaseSeconds;
    }

    public void setReleaseSeconds(int releaseSeconds) {
        this.releaseSeconds = releaseSeconds;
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

    public UserShort getHostFirst() {
        return hostFirst;
    }

    public void setHostFirst(UserShort hostFirst) {
        this.hostFirst = hostFirst;
    }

    public UserShort getHostLast() {
        return hostLast;
    }

    public void setHostLast(UserShort hostLast) {
        this.hostLast = hostLast;
    }

    public String getOtherAnchorAgoraChannelName() {
        return otherAnchorAgoraChannelName;
    }

    public void setOtherAnchorAgoraChannelName(String otherAnchorAgoraChannelName) {
        this.otherAnchorAgoraChannelName = otherAnchorAgoraChannelName;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }
}
