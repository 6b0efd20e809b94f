package com.dorlatra.banliao.voicelive.event;

public class SeekEvent {
    private int seconds;

    public int getSeconds() {
        return seconds;
    }
}
