/*
 * Records one user's result in a room red-packet grab: who grabbed, how many diamonds they got,
 * and the avatar and nickname to show beside it, all stored as plain fields with no checks.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

/**
 * 直播间参与抢红包用户
 */
public class ChatRoomRedPacketGrab implements Serializable {

    private int userId;
    /**
     * Whole diamonds only; it stays 0 until set.
     */
    private int grabDiamonds;
    private String url_head_pic;
    private String nickName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGrabDiamonds() {
        return grabDiamonds;
    }

    public void setGrabDiamonds(int grabDiamonds) {
        this.grabDiamonds = grabDiamonds;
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
}
