package com.dorlatra.banliao.voicelive.event;

public class HostOfflineEvent {
    private int roomId;

    public HostOfflineEvent(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }
}
