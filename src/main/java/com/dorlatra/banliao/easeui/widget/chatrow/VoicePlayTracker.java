package com.dorlatra.banliao.easeui.widget.chatrow;

import android.content.Context;

import com.dorlatra.banliao.utils.AudioPlayer;

/**
 * Tells the voice rows which message is playing: the app's AudioPlayer plays voices with the
 * message id as their source.
 */
public class VoicePlayTracker {

    private static VoicePlayTracker instance;

    private final AudioPlayer audioPlayer;

    private VoicePlayTracker(Context context) {
        audioPlayer = AudioPlayer.getInstance(context);
    }

    public static synchronized VoicePlayTracker getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayTracker(context);
        }
        return instance;
    }

    public boolean isPlaying() {
        return audioPlayer.isPlaying();
    }

    public String getPlayingMsgId() {
        return audioPlayer.getCurrentSource();
    }
}
