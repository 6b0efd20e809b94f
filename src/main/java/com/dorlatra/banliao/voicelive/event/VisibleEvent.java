package com.dorlatra.banliao.voicelive.event;

public class VisibleEvent {
    private boolean flag;

    public VisibleEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
