package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.IAudioFrameObserver: raw audio frame callbacks.
 * The engine stand-in captures and plays no sound, so it delivers no frames.
 */
public interface IAudioFrameObserver {
    boolean onRecordFrame(byte[] samples, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec);

    boolean onPlaybackFrame(byte[] samples, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec);
}
