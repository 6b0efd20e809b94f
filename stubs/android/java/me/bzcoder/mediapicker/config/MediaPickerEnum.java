// Stand-in for me.bzcoder.mediapicker.config.MediaPickerEnum (MediaPicker, not served): which picker
// MediaPicker opens: the gallery for photos, the gallery for photos and videos, or the camera.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    PHOTO_PICKER,
    BOTH,
    CAMERA
}
