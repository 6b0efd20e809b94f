package com.dorlatra.banliao.voicelive.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * 试听音乐用的播放器（全局一个）：每次 play 都换掉上一首，播完回调当前歌曲的地址
 */
public class MusicPlayer {

    public interface MusicPlayerCompletionListener {
        void onComletion(String musicUrl);
    }

    private static MusicPlayer instance;
    private MediaPlayer mediaPlayer;
    private MusicPlayerCompletionListener completionListener;
    private String currentUrl;

    public static synchronized MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    /**
     * 异步准备好后开始播放
     *
     * @param streamType AudioManager 的音频流类型
     */
    public void play(Context context, Uri uri, boolean looping, int streamType) {
        stop();
        currentUrl = uri.toString();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(streamType);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onComletion(currentUrl);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            stop();
        }
    }

    public void setOnCompletionListener(MusicPlayerCompletionListener listener) {
        completionListener = listener;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void release() {
        stop();
        completionListener = null;
    }
}
