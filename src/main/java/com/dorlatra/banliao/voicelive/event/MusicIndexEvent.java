package com.dorlatra.banliao.voicelive.event;

import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;

public class MusicIndexEvent {
    private ChatRoomMusic music;
    private int index;

    public MusicIndexEvent(ChatRoomMusic music, int index) {
        this.music = music;
        this.index = index;
    }
}
