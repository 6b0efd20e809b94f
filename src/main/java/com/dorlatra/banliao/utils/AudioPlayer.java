/*
 * Plays one audio URL at a time through a single shared MediaPlayer, choosing speaker or earpiece
 * output from a settings flag before each start. play stops anything already playing, records a
 * source tag and the caller's listener, prepares synchronously and starts. The internal completion
 * handler and stop both reset the player and notify the caller's listener, and the handler then
 * clears the tag and listener. getCurrentSource lets callers tell which item is playing.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dorlatra.banliao.easeui.EaseManager;

import java.io.IOException;

public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private String currentSource;
    private MediaPlayer.OnCompletionListener completionListener;

    private AudioPlayer(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Lazily builds the one instance; only the first caller's context is used, and later contexts
     * are ignored.
     */
    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(context);
                }
            }
        }
        return instance;
    }

    public String getCurrentSource() {
        return currentSource;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void play(String url, String source, MediaPlayer.OnCompletionListener listener) {
        // stop runs before the listener field is replaced, so the previous caller's listener is
        // told its playback ended.
        if (mediaPlayer.isPlaying()) {
            stop();
        }
        currentSource = source;
        completionListener = listener;
        try {
            // Stream type is set before prepare, as MediaPlayer requires for it to take effect.
            applyAudioRoute();
            mediaPlayer.setDataSource(url);
            // prepare blocks the calling thread until the source is ready, which for a remote URL
            // includes network time.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stop notifies the caller's listener first; only afterwards are the tag and
                    // listener cleared.
                    stop();
                    currentSource = null;
                    completionListener = null;
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed load the player goes back to idle and the caller's listener is still
            // notified, so callers see an end either way.
            mediaPlayer.reset();
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
            currentSource = null;
            completionListener = null;
        }
    }

    private void applyAudioRoute() {
        if (EaseManager.getInstance().getSettings().isSpeakerphoneOn()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);  // 使用扬声器播放
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            // 使用听筒播放
            audioManager.setSpeakerphoneOn(false); // 关闭扬声器
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
    }

    /**
     * Leaves currentSource and the listener set; play and the completion handler are what clear
     * them.
     */
    public void stop() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        if (completionListener != null) {
            completionListener.onCompletion(mediaPlayer);
        }
    }
}
