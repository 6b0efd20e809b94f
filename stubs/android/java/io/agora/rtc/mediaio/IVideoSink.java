package io.agora.rtc.mediaio;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.mediaio.IVideoSink: a custom local renderer.
 */
public interface IVideoSink {
}
