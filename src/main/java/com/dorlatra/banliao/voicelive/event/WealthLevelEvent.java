package com.dorlatra.banliao.voicelive.event;

public class WealthLevelEvent {
    private int wealthLevel;

    public int getWealthLevel() {
        return wealthLevel;
    }
}
