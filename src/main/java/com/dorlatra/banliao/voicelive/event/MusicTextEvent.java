package com.dorlatra.banliao.voicelive.event;

import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;

public class MusicTextEvent {
    private ChatRoomMusic music;
    private String text;

    public MusicTextEvent(ChatRoomMusic music, String text) {
        this.music = music;
        this.text = text;
    }

    public ChatRoomMusic getMusic() {
        return music;
    }

    public String getText() {
        return text;
    }
}
