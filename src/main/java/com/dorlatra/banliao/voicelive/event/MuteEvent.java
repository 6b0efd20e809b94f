package com.dorlatra.banliao.voicelive.event;

public class MuteEvent {
    private boolean muted;

    public MuteEvent(boolean muted) {
        this.muted = muted;
    }

    public boolean getMuted() {
        return muted;
    }
}
