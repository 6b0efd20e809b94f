/*
 * Builds the fixed 44-byte header of a canonical PCM wav file, with every multi-byte field written
 * little-endian; pcmLength bytes of sample data are expected to follow it.
 */
package com.dorlatra.banliao.voicelive.audio.util;

/**
 * 44 字节的标准 PCM wav 文件头
 */
public class WavHeaderUtil {

    public static final int HEADER_SIZE = 44;

    /**
     * @param pcmLength     样本数据的字节数
     * @param sampleRate    采样率
     * @param channels      声道数
     * @param bitsPerSample 位深
     */
    public static byte[] createHeader(int pcmLength, int sampleRate, int channels, int bitsPerSample) {
        // For 44100 Hz mono 16-bit audio, byteRate is 88200 and blockAlign is 2.
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        int blockAlign = channels * bitsPerSample / 8;
        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        // The RIFF size counts everything after this field: the 36 remaining header bytes plus the
        // data.
        putInt(header, 4, 36 + pcmLength);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, channels);
        putInt(header, 24, sampleRate);
        putInt(header, 28, byteRate);
        putShort(header, 32, blockAlign);
        putShort(header, 34, bitsPerSample);
        putAscii(header, 36, "data");
        putInt(header, 40, pcmLength);
        return header;
    }

    private static void putAscii(byte[] b, int off, String s) {
        // Copies exactly four characters, each truncated to one byte, so s must hold at least four
        // ASCII characters.
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }
}
