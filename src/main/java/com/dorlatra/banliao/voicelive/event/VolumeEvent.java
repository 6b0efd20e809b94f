package com.dorlatra.banliao.voicelive.event;

public class VolumeEvent {
    private int volume;

    public VolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
