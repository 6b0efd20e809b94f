package com.dorlatra.banliao.voicelive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

/*
 * 音量监控
 */


public class VolumeMonitor {

    /**
     * Volume change the action.
     */
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    /**
     * The Extra volume stream type.
     */
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    /**
     * The interface Volume listener.
     */
    public interface VolumeListener {

        /**
         * 音量变化的接口
         *
         * @param streamType the stream type
         * @param volume     the volume
         */
        void onVolumeChanged(int streamType, int volume);
    }

    /**
     * The Audio manager.
     */
    private AudioManager audioManager;

    /**
     * The Context.
     */
    private Context context;

    /**
     * The Volume receiver.
     */
    private VolumeChangeReceiver volumeReceiver;
    /**
     * The Listener.
     */
    private VolumeListener listener;

    /**
     * The Registered.
     */
    private boolean registered = false;

    /**
     * Instantiates a new Volume monitor.
     *
     * @param context the context
     */
    public VolumeMonitor(Context context) {
        this.context = context;
        // The AudioManager comes from the application context, so the service does not hold the
        // caller's context.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Gets music volume.
     *
     * @return the music volume
     */
    public int getMusicVolume() {
        // Returns -1 when there is no AudioManager. The receiver treats negative values as "do not
        // notify".
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    /**
     * Gets call volume.
     *
     * @return the call volume
     */
    public int getCallVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) : -1;
    }


    public int getMaxMusicVolume() {
        // Falls back to a fixed 15 when there is no AudioManager.
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
    }

    /**
     * Gets listener.
     *
     * @return the listener
     */
    public VolumeListener getListener() {
        return listener;
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    /**
     * Register.
     */
    public void register() {
        volumeReceiver = new VolumeChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_VOLUME_CHANGED);
        // Registered on the context given to the constructor, so unregister must run while that
        // same context is still valid.
        context.registerReceiver(volumeReceiver, intentFilter);
        registered = true;
    }

    /**
     * Unregister.
     */
    public void unregister() {
        // The guard prevents a second unregister. The listener is cleared and the flag reset only
        // if unregistering succeeds.
        if (registered) {
            try {
                context.unregisterReceiver(volumeReceiver);
                listener = null;
                registered = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The type Volume change receiver.
     */
    private static class VolumeChangeReceiver extends BroadcastReceiver {


        /**
         * The Outer ref.
         */
        private WeakReference<VolumeMonitor> outerRef;

        /**
         * Instantiates a new Volume change receiver.
         *
         * @param monitor the monitor
         */
        public VolumeChangeReceiver(VolumeMonitor monitor) {
            // A weak reference, so the registered receiver does not keep the monitor alive.
            this.outerRef = new WeakReference<VolumeMonitor>(monitor);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the broadcast carries no stream type.
            int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
            if (ACTION_VOLUME_CHANGED.equals(intent.getAction())) {
                VolumeMonitor outer = outerRef.get();
                if (outer != null) {
                    VolumeListener volumeListener = outer.getListener();
                    if (volumeListener != null) {
                        int volumeValue = 0;
                        // Streams other than voice call and music leave the value at 0, so the
                        // listener is still called with 0 for them.
                        if (streamType == AudioManager.STREAM_VOICE_CALL) {
                            volumeValue = outer.getCallVolume();
                        } else if (streamType == AudioManager.STREAM_MUSIC){
                            volumeValue = outer.getMusicVolume();
                        }
                        // A negative value means there was no AudioManager, so the listener is
                        // skipped.
                        if (volumeValue >= 0) {
                            volumeListener.onVolumeChanged(streamType, volumeValue);
                        }
                    }
                }
            }
        }
    }
}
