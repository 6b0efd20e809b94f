package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.IRtcEngineEventHandler: the engine's callbacks,
 * each empty unless overridden. The engine stand-in calls them on its own engine thread.
 */
public abstract class IRtcEngineEventHandler {

    /** One speaker's level in an onAudioVolumeIndication report (uid 0 is the local user). */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /** Statistics of a call, given on onLeaveChannel. */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onError(int err) {
    }
}
