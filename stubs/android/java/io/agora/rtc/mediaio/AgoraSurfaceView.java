package io.agora.rtc.mediaio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.mediaio.AgoraSurfaceView: a plain SurfaceView used
 * as the engine's local renderer; it keeps the settings it is given and draws nothing itself.
 */
public class AgoraSurfaceView extends SurfaceView implements IVideoSink {
    private Object eglContext;
    private MediaIO.BufferType bufferType;
    private MediaIO.PixelFormat pixelFormat;

    public AgoraSurfaceView(Context context) {
        super(context);
    }

    public AgoraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Object sharedContext) {
        this.eglContext = sharedContext;
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        this.bufferType = bufferType;
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }
}
