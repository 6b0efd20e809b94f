package com.dorlatra.banliao.voicelive.event;

public class TextEvent {
    private String text;

    public String getText() {
        return text;
    }
}
