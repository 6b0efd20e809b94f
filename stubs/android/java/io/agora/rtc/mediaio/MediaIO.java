package io.agora.rtc.mediaio;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.mediaio.MediaIO: the buffer and pixel kinds a
 * custom source or sink works with.
 */
public class MediaIO {
    public enum BufferType {
        TEXTURE
    }

    public enum PixelFormat {
        TEXTURE_2D
    }
}
