package com.dorlatra.banliao.faceunity;

import android.content.Context;

/**
 * The beauty filter hook between the camera (FuTextureCamera) and the video sent or shown. The
 * face effects library is not part of this build, so each frame passes through unchanged; the
 * levels the beauty panels set are kept.
 */
public class BeautyEngine {

    private final Context context;
    private final int maxFaces;
    private final int renderMode;
    private float colorLevel;
    private float redLevel;
    private float blurLevel;
    private float cheekThinning;
    private float eyeBright;
    private boolean cameraRunning;
    private int cameraFacing;
    private int cameraRotation;

    private BeautyEngine(Builder builder) {
        this.context = builder.context;
        this.maxFaces = builder.maxFaces;
        this.renderMode = builder.renderMode;
    }

    /** Returns the texture to send for this camera frame: the camera's own. */
    public int processFrame(byte[] yuvData, int texture, int width, int height) {
        return texture;
    }

    public int processTexture(byte[] imageBuffer, int textureId, int width, int height) {
        return processFrame(imageBuffer, textureId, width, height);
    }

    public void onCameraStarted() {
        cameraRunning = true;
    }

    public void onCameraStopped() {
        cameraRunning = false;
    }

    public void onCapturerStarted() {
        onCameraStarted();
    }

    public void onCapturerStopped() {
        onCameraStopped();
    }

    public void onCameraSwitched(int facing, int rotation) {
        cameraFacing = facing;
        cameraRotation = rotation;
    }

    /** Whitening. */
    public void setColorLevel(float level) {
        colorLevel = level;
    }

    public void setWhitenLevel(float level) {
        setColorLevel(level);
    }

    /** Ruddiness. */
    public void setRedLevel(float level) {
        redLevel = level;
    }

    public void setRuddyLevel(float level) {
        setRedLevel(level);
    }

    /** Skin smoothing. */
    public void setBlurLevel(float level) {
        blurLevel = level;
    }

    public void setCheekThinning(float level) {
        cheekThinning = level;
    }

    public void setFaceThinLevel(float level) {
        setCheekThinning(level);
    }

    public void setEyeBright(float level) {
        eyeBright = level;
    }

    public void setEyeBrightLevel(float level) {
        setEyeBright(level);
    }

    public static class Builder {
        private final Context context;
        private int maxFaces = 1;
        private int renderMode;

        public Builder(Context context) {
            this.context = context;
        }

        /** How many faces are beautified at most. */
        public Builder setMaxFaces(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public Builder setLevel(int level) {
            return setMaxFaces(level);
        }

        public Builder setRenderMode(int renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public Builder setMode(int mode) {
            return setRenderMode(mode);
        }

        public BeautyEngine build() {
            return new BeautyEngine(this);
        }
    }
}
