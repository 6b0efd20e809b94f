package com.dorlatra.banliao.voicelive.event;

public class SizeEvent {
    private int size;

    public SizeEvent(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
