package com.dorlatra.banliao.voicelive.event;

public class TimeEvent {
    private int time;

    public TimeEvent(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
