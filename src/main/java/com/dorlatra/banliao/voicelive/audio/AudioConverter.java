/*
 * Writes a wav header, then copies the raw pcm bytes after it unchanged. The header always states
 * 44100 Hz, mono, 16-bit, so input in any other format would be described wrongly.
 */
package com.dorlatra.banliao.voicelive.audio;

import com.dorlatra.banliao.voicelive.audio.util.WavHeaderUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录音房间录下的原始 pcm（16 位单声道）加上 wav 头转成 wav 文件
 */
public class AudioConverter {

    /**
     * AudioRecorder captures at this same rate. Changing it changes both the recording and the
     * header.
     */
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNELS = 1;
    public static final int BITS_PER_SAMPLE = 16;

    /**
     * @param deletePcm 转换成功后是否删除 pcm 文件
     * @return pcm 文件不存在或写入失败时为 false
     */
    public static boolean convertToWav(String pcmPath, String wavPath, boolean deletePcm) {
        File pcm = new File(pcmPath);
        if (!pcm.isFile()) {
            return false;
        }
        File wav = new File(wavPath);
        // The parent folders are created first so the output file can be opened in a cache folder
        // that does not exist yet.
        if (wav.getParentFile() != null) {
            wav.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(pcm);
            out = new FileOutputStream(wav);
            // The data length is taken from the pcm file's size, once, before copying. The int
            // cast limits it to files under 2 GB.
            out.write(WavHeaderUtil.createHeader((int) pcm.length(), SAMPLE_RATE, CHANNELS, BITS_PER_SAMPLE));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        // The pcm file is deleted only after a complete copy. The result of the delete is not
        // checked, and the method still returns true.
        if (deletePcm) {
            pcm.delete();
        }
        return true;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
