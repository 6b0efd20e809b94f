/*
 * Fans each engine callback it overrides out to every registered listener. The SDK methods map
 * onto RtcEventListener's named callbacks, and volume reports go through the generic onEvent with
 * an event code. Listeners join through addListener and leave through removeListener.
 * RtcEngineThread passes this instance to the engine as its event handler.
 */
package com.dorlatra.banliao.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 引擎回调分发：把 RTC 引擎的回调转给所有已注册的 {@link RtcEventListener}
 */
public class RtcEventDispatcher extends IRtcEngineEventHandler {
    /** 音量提示，参数：AudioVolumeInfo[] speakers, int totalVolume */
    public static final int EVENT_AUDIO_VOLUME_INDICATION = 8;

    /**
     * A copy-on-write set lets a listener add or remove itself during a callback without breaking
     * the loop. Each loop walks a snapshot, and adding the same listener twice keeps one entry.
     */
    private final Set<RtcEventListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(RtcEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RtcEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEventListener listener : listeners) {
            listener.joinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RtcEventListener listener : listeners) {
            listener.userJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RtcEventListener listener : listeners) {
            listener.userOffline(uid, reason);
        }
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        for (RtcEventListener listener : listeners) {
            listener.userMuteAudio(uid, muted);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        for (RtcEventListener listener : listeners) {
            // Java packs the varargs as Object[]{speakers, Integer totalVolume}, so a listener
            // reads data[0] as AudioVolumeInfo[] and unboxes data[1].
            listener.onEvent(EVENT_AUDIO_VOLUME_INDICATION, speakers, totalVolume);
        }
    }
}
