package com.faceunity.wrapper;

/**
 * Stand-in for the FaceUnity beauty SDK's native wrapper com.faceunity.wrapper.faceunity. The app
 * only reaches it by reflection, for nativeClassInit after loading downloaded native libraries;
 * the stand-in has no native part, so there is nothing to bind.
 */
public class faceunity {
    private static void nativeClassInit() {
    }
}
