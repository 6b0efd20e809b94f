package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class UserShort implements Serializable {
    private int qianxiNum;
    private int id;
    private String agoraChannelName;
    private String url_head_pic;
    private String nickName;
    private int roomId;

    public int getQianxiNum() {
        return qianxiNum;
    }

    public void setQianxiNum(int qianxiNum) {
        this.qianxiNum = qianxiNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgoraChannelName() {
        return agoraChannelName;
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

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
