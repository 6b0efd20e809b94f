package com.dorlatra.banliao.voicelive.event;

public class SystemNoticeEvent {
    private int roomId;
    private String title;

    public int getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }
}
