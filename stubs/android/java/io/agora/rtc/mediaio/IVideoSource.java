package io.agora.rtc.mediaio;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.mediaio.IVideoSource: a custom capturer the engine
 * starts while it is in a channel with video enabled and stops when it leaves.
 */
public interface IVideoSource {
    boolean onStart();

    void onStop();
}
