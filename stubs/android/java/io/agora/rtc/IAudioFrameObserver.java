package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.IAudioFrameObserver: raw audio frame callbacks.
 * The engine stand-in's microphone hears silence: while it captures, onRecordFrame gets silent frames
 * (see RtcEngine.registerAudioFrameObserver); it plays nothing, so onPlaybackFrame is not called.
 */
public interface IAudioFrameObserver {
    boolean onRecordFrame(byte[] samples, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec);

    boolean onPlaybackFrame(byte[] samples, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec);
}
