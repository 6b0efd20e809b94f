package com.dorlatra.banliao.voicelive.event;

public class H5ResultEvent {
    private String text;

    public String getText() {
        return text;
    }
}
