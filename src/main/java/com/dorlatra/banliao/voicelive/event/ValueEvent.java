package com.dorlatra.banliao.voicelive.event;

public class ValueEvent {
    private int value;

    public ValueEvent(int value) {
        this.value = value;
    }
}
