package com.dorlatra.banliao.voicelive.model;

/**
 * A User as the PK messages carry it: the profile plus the anchor's channel and room.
 */
public class UserShort extends User {
    private String agoraChannelName;
    private int roomId;

    public String getAgoraChannelName() {
        return agoraChannelName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
