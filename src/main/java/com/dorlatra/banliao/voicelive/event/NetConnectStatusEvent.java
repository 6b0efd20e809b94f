package com.dorlatra.banliao.voicelive.event;

public class NetConnectStatusEvent {
    private int status;

    public int getStatus() {
        return status;
    }
}
