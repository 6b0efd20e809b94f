// Stand-in for me.bzcoder.mediapicker.cameralibrary.CameraInterface (the camera helper inside
// MediaPicker, not served): opens the back or front camera and shows its preview on a SurfaceHolder.
package me.bzcoder.mediapicker.cameralibrary;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraInterface {

    public interface CameraOpenOverCallback {
        void cameraHasOpened();
    }

    private static final CameraInterface INSTANCE = new CameraInterface();

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean previewing;

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    public synchronized void doOpenCamera(CameraOpenOverCallback callback) {
        if (camera == null) {
            camera = Camera.open(cameraId);
        }
        if (callback != null) {
            callback.cameraHasOpened();
        }
    }

    /** Starts the preview on the holder; screenProp is the screen's height / width ratio. */
    public synchronized void doStartPreview(SurfaceHolder holder, float screenProp) {
        if (camera == null || holder == null) {
            return;
        }
        try {
            if (previewing) {
                camera.stopPreview();
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Closes the current camera, opens the other one and previews it on the holder. */
    public synchronized void switchCamera(SurfaceHolder holder, float screenProp) {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        doDestroyCamera();
        camera = Camera.open(cameraId);
        doStartPreview(holder, screenProp);
    }

    public synchronized void isPreview(boolean previewing) {
        this.previewing = previewing;
    }

    /** The library follows the device's tilt to rotate taken pictures; this stand-in takes none. */
    public void registerSensorManager(Context context) {
    }

    public void unregisterSensorManager(Context context) {
    }

    public synchronized void doDestroyCamera() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
            previewing = false;
        }
    }
}
