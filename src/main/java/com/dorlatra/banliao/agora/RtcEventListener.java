/*
 * onEvent is the only abstract method, so an implementer must supply it and overrides only the
 * default no-op callbacks it needs; the interface can also be written as a lambda.
 */
package com.dorlatra.banliao.agora;

/**
 * 直播间对 RTC 引擎回调的监听，由 {@link RtcEventDispatcher} 转发。
 * onEvent 传其余事件，如 {@link RtcEventDispatcher#EVENT_AUDIO_VOLUME_INDICATION}（参数：AudioVolumeInfo[]，总音量）。
 */
public interface RtcEventListener {

    void onEvent(int eventType, Object... data);

    default void joinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void userJoined(int uid, int elapsed) {
    }

    default void userOffline(int uid, int reason) {
    }

    default void remoteVideoStateChanged(int uid, int state, int reason) {
    }

    default void userMuteAudio(int uid, boolean muted) {
    }
}
