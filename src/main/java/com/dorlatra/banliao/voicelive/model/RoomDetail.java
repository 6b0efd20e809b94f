/*
 * Details of one room: id, seat limit, online count, level, cover, status and name, all read-only.
 */
package com.dorlatra.banliao.voicelive.model;


public class RoomDetail {
    private int roomId;
    /**
     * Reads 0 when not filled, since no setter or constructor assigns it.
     */
    private int maxSeats;
    private int onlineCount;
    private int level;
    private String cover;
    private int status;
    private String roomName;

    public int getRoomId() {
        return roomId;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getLevel() {
        return level;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }

    public String getRoomName() {
        return roomName;
    }
}
