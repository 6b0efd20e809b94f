/*
 * Holds either a wav file that has been read in, with its format and samples, or just the path an
 * editing result should be written to. Only tracks made by create can answer the format and sample
 * getters.
 */
package com.dorlatra.banliao.voicelive.audio;

import com.dorlatra.banliao.voicelive.audio.util.SoundFile;

import java.io.File;
import java.io.IOException;

/**
 * 一段 wav 音频：来源文件的格式和样本，或（new 出来时）编辑结果要写入的路径
 */
public class AudioTrack {

    /**
     * Set only by create. A track made with the constructor leaves this null and only carries an
     * output path.
     */
    private SoundFile soundFile;
    private String outputPath;

    public AudioTrack() {
    }

    /** 读入 wav 文件 */
    public static AudioTrack create(File file) throws IOException {
        AudioTrack track = new AudioTrack();
        track.soundFile = SoundFile.create(file.getAbsolutePath(), null);
        return track;
    }

    public String getPath() {
        return soundFile.getPath();
    }

    public int getSampleRate() {
        return soundFile.getSampleRate();
    }

    public int getChannelCount() {
        return soundFile.getChannels();
    }

    public int getBitsPerSample() {
        return soundFile.getBitsPerSample();
    }

    /** 时长，毫秒 */
    public long getDuration() {
        return soundFile.getDurationMs();
    }

    /** 交错存放的 16 位样本 */
    public short[] getSamples() {
        // AudioMixer reads these as interleaved samples. The length counts every channel, so a
        // stereo frame takes two entries.
        return soundFile.getSamples();
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
}
