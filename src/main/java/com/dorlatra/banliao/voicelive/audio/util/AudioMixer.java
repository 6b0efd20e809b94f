/*
 * Edits two decoded tracks at the sample level, either splicing one into the other or adding them
 * together with separate volume factors. The result is written as 16-bit wav to the out track's
 * output path, using the first track's rate and channel count for the header.
 */
package com.dorlatra.banliao.voicelive.audio.util;

import com.dorlatra.banliao.voicelive.audio.AudioTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 音频插入与混音：结果按第一段音频的格式写成 16 位 wav，写到 out 的输出路径。
 * 两段音频的采样率和声道数应当相同（编辑前都转成了 wav）。
 */
public class AudioMixer {

    /** 把 audio2 整段插到 audio1 的第 startTime 秒处 */
    public static void insert(AudioTrack audio1, AudioTrack audio2, AudioTrack out, float startTime) {
        short[] s1 = audio1.getSamples();
        short[] s2 = audio2.getSamples();
        // A start time past the end of audio1 is clamped to its length, so audio2 is appended.
        // Example: 2.5 s at 44100 Hz stereo is index 220500.
        int at = Math.min(s1.length, sampleIndex(audio1, startTime));
        short[] result = new short[s1.length + s2.length];
        System.arraycopy(s1, 0, result, 0, at);
        System.arraycopy(s2, 0, result, at, s2.length);
        // The rest of audio1 after the insertion point is shifted back by the full length of
        // audio2.
        System.arraycopy(s1, at, result, at + s2.length, s1.length - at);
        write(result, audio1, out.getOutputPath());
    }

    /**
     * 混音：audio2 从第 startTime 秒开始叠加到 audio1 上，volume1/volume2 是两段各自的音量系数，
     * 叠加后超出 16 位范围的样本取边界值。
     */
    public static void mix(AudioTrack audio1, AudioTrack audio2, AudioTrack out, float startTime, float volume1, float volume2) {
        short[] s1 = audio1.getSamples();
        short[] s2 = audio2.getSamples();
        int offset = sampleIndex(audio1, startTime);
        // The result covers whichever track ends later. Example: audio1 with 10 samples, offset 8
        // and audio2 with 5 samples gives 13.
        short[] result = new short[Math.max(s1.length, offset + s2.length)];
        for (int i = 0; i < result.length; i++) {
            float v = 0;
            if (i < s1.length) {
                v += s1[i] * volume1;
            }
            if (i >= offset && i - offset < s2.length) {
                v += s2[i - offset] * volume2;
            }
            // Sums beyond 16 bits are clamped. Example: 30000 + 10000 = 40000, which becomes
            // 32767.
            result[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
        }
        write(result, audio1, out.getOutputPath());
    }

    /** 秒数对应的样本下标，对齐到整帧（所有声道） */
    private static int sampleIndex(AudioTrack track, float seconds) {
        // Seconds are truncated to whole frames and negative times become 0. Multiplying by the
        // channel count puts the index on the first channel of a frame.
        return Math.max(0, (int) (seconds * track.getSampleRate())) * track.getChannelCount();
    }

    private static void write(short[] samples, AudioTrack format, String path) {
        byte[] data = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            // Low byte first, the little-endian order wav data uses.
            data[2 * i] = (byte) samples[i];
            data[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(path);
            os.write(WavHeaderUtil.createHeader(data.length, format.getSampleRate(), format.getChannelCount(), 16));
            os.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // 写失败时删掉不完整的文件，不留下当作结果
            new File(path).delete();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
