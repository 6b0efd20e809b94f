package io.agora.fu;

import android.content.Context;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * Stand-in for io.agora.fu.FuTextureCamera, the camera capturer that hands each frame to a
 * FaceUnity beauty filter before the Agora engine sends it. It opens no camera and yields no
 * frames: it reports start, stop and camera switches to its listener as the real capturer does,
 * and has no GL context to share.
 */
public class FuTextureCamera implements IVideoSource {
    private static final int FACING_BACK = 0;
    private static final int FACING_FRONT = 1;

    private final Context context;
    private final int width;
    private final int height;
    private OnCaptureListener listener;
    private int facing = FACING_FRONT;
    private boolean started;

    public FuTextureCamera(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setOnCaptureListener(OnCaptureListener listener) {
        this.listener = listener;
    }

    /** The GL context frames are drawn in; there is none without a real camera. */
    public Object getEglContext() {
        return null;
    }

    public void switchCameraFacing() {
        facing = facing == FACING_FRONT ? FACING_BACK : FACING_FRONT;
        if (listener != null) {
            listener.onCameraSwitched(facing, facing == FACING_FRONT ? 1 : 0);
        }
    }

    @Override
    public boolean onStart() {
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onCapturerStarted();
            }
        }
        return true;
    }

    @Override
    public void onStop() {
        if (started) {
            started = false;
            if (listener != null) {
                listener.onCapturerStopped();
            }
        }
    }

    public void release() {
        onStop();
        listener = null;
    }

    public interface OnCaptureListener {
        int onTextureBufferAvailable(int textureId, byte[] buffer, int width, int height);

        void onCapturerStarted();

        void onCapturerStopped();

        void onCameraSwitched(int facing, int cameraId);
    }
}
