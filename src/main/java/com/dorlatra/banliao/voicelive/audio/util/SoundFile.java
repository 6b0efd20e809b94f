/*
 * Parses a RIFF/WAVE file holding 8- or 16-bit integer PCM into one interleaved array of 16-bit
 * samples, and derives a per-frame loudness for drawing a waveform. create runs read, which walks
 * the chunks in order until it reaches a data chunk that follows fmt. readSamples then converts
 * and stores the samples and calls computeGains last, so frameGains depends on samples and
 * channels already being set. The optional listener gets onStart, whole-percent progress and
 * onFinish.
 */
package com.dorlatra.banliao.voicelive.audio.util;

import com.dorlatra.banliao.voicelive.audio.callback.ProgressListener;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 读入一个 PCM wav 文件：格式、16 位样本（交错存放）和画波形用的每帧音量
 */
public class SoundFile {

    /** 每帧（波形上的一根线）包含的样本数 */
    private static final int SAMPLES_PER_FRAME = 1024;

    private String path;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    private int dataLength;
    private short[] samples;
    private int[] frameGains;

    private SoundFile() {
    }

    /**
     * 读取 wav 文件，listener 可为 null。不是 PCM wav 时抛出 IOException。
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        SoundFile soundFile = new SoundFile();
        soundFile.path = path;
        if (listener != null) {
            listener.onStart();
        }
        // Any IOException from read propagates out of create, so onFinish is skipped when reading
        // fails.
        soundFile.read(new File(path), listener);
        if (listener != null) {
            listener.onFinish();
        }
        return soundFile;
    }

    private void read(File file, ProgressListener listener) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            byte[] id = new byte[4];
            in.readFully(id);
            int riffSize = readIntLE(in);
            byte[] wave = new byte[4];
            in.readFully(wave);
            // Both the first four bytes and the four bytes after the size field must spell the
            // RIFF and WAVE tags, otherwise the file is rejected before any chunk is parsed.
            if (!"RIFF".equals(new String(id, "US-ASCII")) || !"WAVE".equals(new String(wave, "US-ASCII"))) {
                throw new IOException("not a wav file: " + file);
            }
            boolean hasFormat = false;
            // Running out of bytes before a data chunk is reported as a missing data chunk rather
            // than a bare EOFException.
            while (true) {
                try {
                    in.readFully(id);
                } catch (EOFException e) {
                    throw new IOException("no data chunk: " + file);
                }
                String chunk = new String(id, "US-ASCII");
                int size = readIntLE(in);
                if ("fmt ".equals(chunk)) {
                    // Fields are little-endian; the six skipped bytes are the byte rate and block
                    // align, which can be derived from the other fields.
                    int format = readShortLE(in);
                    channels = readShortLE(in);
                    sampleRate = readIntLE(in);
                    in.skipBytes(6);
                    bitsPerSample = readShortLE(in);
                    // Skips extension bytes beyond the 16 standard ones, plus the pad byte RIFF
                    // adds after an odd-sized chunk. A 16-byte chunk skips nothing and an 18-byte
                    // one skips 2.
                    in.skipBytes(size - 16 + (size & 1));
                    // Only format tag 1, which is integer PCM, at 8 or 16 bits and with at least
                    // one channel passes.
                    if (format != 1 || (bitsPerSample != 8 && bitsPerSample != 16) || channels < 1) {
                        throw new IOException("unsupported wav format: " + file);
                    }
                    hasFormat = true;
                } else if ("data".equals(chunk)) {
                    if (!hasFormat) {
                        throw new IOException("data before fmt: " + file);
                    }
                    // 录音中途结束的文件头可能没写长度，以文件实际长度为准
                    long left = in.length() - in.getFilePointer();
                    // Example: a declared size of 0 with 88200 bytes left gives 88200, and a
                    // declared size of 100000 with 88200 left is clamped to 88200.
                    dataLength = (int) Math.min(size == 0 ? left : size, left);
                    readSamples(in, listener);
                    return;
                } else {
                    // Unknown chunks are skipped along with their odd-size pad byte.
                    in.skipBytes(size + (size & 1));
                }
            }
        } finally {
            in.close();
        }
    }

    private void readSamples(RandomAccessFile in, ProgressListener listener) throws IOException {
        int bytesPerSample = bitsPerSample / 8;
        // Counts samples across all channels, so 4000 bytes of 16-bit stereo data give 2000
        // shorts.
        int total = dataLength / bytesPerSample;
        samples = new short[total];
        byte[] buffer = new byte[4096 * bytesPerSample];
        int index = 0;
        int done = 0;
        while (done < dataLength) {
            // Reads never go past dataLength, so chunks stored after the data are not taken as
            // samples.
            int n = in.read(buffer, 0, Math.min(buffer.length, dataLength - done));
            if (n <= 0) {
                break;
            }
            for (int i = 0; i + bytesPerSample <= n; i += bytesPerSample) {
                if (bytesPerSample == 2) {
                    // The low byte is masked so it stays unsigned, and the high byte keeps its
                    // sign. Bytes 0x34, 0x12 give 4660; bytes 0xFF, 0xFF give -1.
                    samples[index++] = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                } else {
                    // 8-bit wav is unsigned with 128 as silence. Centring and shifting left by 8
                    // maps 128 to 0, 255 to 32512 and 0 to -32768.
                    samples[index++] = (short) (((buffer[i] & 0xff) - 128) << 8);
                }
            }
            done += n;
            if (listener != null) {
                // The long multiply keeps done * 100 from overflowing int once the data passes
                // about 21 MB.
                listener.onProgress((int) (done * 100L / dataLength));
            }
        }
        computeGains();
    }

    private void computeGains() {
        int numSamples = getNumSamples();
        // Rounds up so a partial last frame still gets a gain: 2500 samples per channel give 3
        // frames, and the last one covers 452.
        int numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[numFrames];
        for (int f = 0; f < numFrames; f++) {
            int max = 0;
            int end = Math.min(numSamples, (f + 1) * SAMPLES_PER_FRAME);
            for (int s = f * SAMPLES_PER_FRAME; s < end; s++) {
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    sum += Math.abs(samples[s * channels + c]);
                }
                // At each sample position the channels' absolute values are averaged, and the
                // frame keeps the largest average.
                max = Math.max(max, sum / channels);
            }
            // The square root compresses the range: a peak of 10000 gives 100, and full scale
            // (32768) gives 181.
            frameGains[f] = (int) Math.sqrt(max);
        }
    }

    private static int readIntLE(RandomAccessFile in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(RandomAccessFile in) throws IOException {
        // The mask makes the result unsigned, so 0xFFFF reads as 65535 rather than -1.
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }

    public String getPath() {
        return path;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** 文件里的位深（读入后的样本一律是 16 位） */
    public int getBitsPerSample() {
        return bitsPerSample;
    }

    /** 每个声道的样本数 */
    public int getNumSamples() {
        // A per-channel count derived from the interleaved array; it is only meaningful after
        // create has returned.
        return samples.length / channels;
    }

    /** 交错存放的 16 位样本 */
    public short[] getSamples() {
        return samples;
    }

    public int getDurationMs() {
        // Example: 88200 samples per channel at 44100 Hz give 2000 ms. The long multiply avoids
        // overflow on long files.
        return (int) (getNumSamples() * 1000L / sampleRate);
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    /** 每帧的音量（峰值的平方根，0..181） */
    public int[] getFrameGains() {
        return frameGains;
    }
}
