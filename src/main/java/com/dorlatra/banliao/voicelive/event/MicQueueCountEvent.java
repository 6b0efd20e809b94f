package com.dorlatra.banliao.voicelive.event;

public class MicQueueCountEvent {
    private int count;

    public MicQueueCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
