package com.dorlatra.banliao.voicelive.event;

public class IndexTitleEvent {
    private int index;
    private String title;

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
