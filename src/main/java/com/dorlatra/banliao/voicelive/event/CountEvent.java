package com.dorlatra.banliao.voicelive.event;

public class CountEvent {
    private int count;

    public int getCount() {
        return count;
    }
}
