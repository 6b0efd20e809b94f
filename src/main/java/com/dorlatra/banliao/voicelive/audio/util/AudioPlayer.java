package com.dorlatra.banliao.voicelive.audio.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

/**
 * 播放 SoundFile 的样本（AudioTrack 流模式，写数据在单独的线程上），可暂停、跳转；
 * 播完时在主线程回调 CompletionListener。
 */
public class AudioPlayer {

    public interface CompletionListener {
        void onCompletion();
    }

    private final short[] samples;
    private final int sampleRate;
    private final int channels;
    private final int numSamples;
    private final AudioTrack audioTrack;
    private final short[] buffer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 本次播放从第几个样本（每声道）开始 */
    private int playbackStart;
    private Thread playThread;
    private volatile boolean keepPlaying;
    private CompletionListener completionListener;

    public AudioPlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT),
                sampleRate * channels * 2 / 2);
        buffer = new short[bufferSize / 2];
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                stop();
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        }, mainHandler);
    }

    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public void start() {
        if (isPlaying()) {
            return;
        }
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED && playThread != null) {
            // 暂停时写线程阻塞在 write 上，继续播放即可
            audioTrack.play();
            return;
        }
        keepPlaying = true;
        audioTrack.flush();
        audioTrack.setNotificationMarkerPosition(Math.max(1, numSamples - playbackStart - 1));
        audioTrack.play();
        final int from = playbackStart * channels;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int position = from;
                while (position < samples.length && keepPlaying) {
                    int n = Math.min(buffer.length, samples.length - position);
                    System.arraycopy(samples, position, buffer, 0, n);
                    position += n;
                    audioTrack.write(buffer, 0, n);
                }
            }
        });
        playThread.start();
    }

    public void pause() {
        if (isPlaying()) {
            audioTrack.pause();
        }
    }

    public void stop() {
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            playbackStart = currentSample();
            keepPlaying = false;
            audioTrack.pause();
            audioTrack.stop();
            if (playThread != null && playThread != Thread.currentThread()) {
                try {
                    playThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            playThread = null;
            audioTrack.flush();
        }
    }

    public void release() {
        stop();
        audioTrack.release();
    }

    /** 跳到第 msec 毫秒；正在播放时从新位置接着播 */
    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();
        playbackStart = (int) Math.max(0, Math.min(numSamples, msec * (long) sampleRate / 1000));
        if (wasPlaying) {
            start();
        }
    }

    /** 当前播放位置，毫秒 */
    public int getCurrentPosition() {
        return (int) (currentSample() * 1000L / sampleRate);
    }

    private int currentSample() {
        return Math.min(numSamples, playbackStart + audioTrack.getPlaybackHeadPosition());
    }
}
