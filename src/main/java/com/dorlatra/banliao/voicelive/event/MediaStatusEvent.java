package com.dorlatra.banliao.voicelive.event;

public class MediaStatusEvent {
    private int status;

    public MediaStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
