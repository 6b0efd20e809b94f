/*
 * Decodes the first audio track of a file with MediaExtractor and MediaCodec and writes the
 * decoded pcm after a blank header of the wav header's size. It then goes back and writes the real
 * header once the byte count and the decoder's final output format are known. A run that fails
 * deletes the target file. The listener gets onStart, then progress values based on the input's
 * timestamps, then onFinish.
 */
package com.dorlatra.banliao.voicelive.audio.util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.dorlatra.banliao.voicelive.audio.callback.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * 把音频文件（mp3、m4a、wav 等系统能解码的格式）解码成 16 位 pcm 的 wav 文件。
 * convert 在调用线程上同步完成。
 */
public class AudioConverter {

    /**
     * Created lazily on first use. The object holds no state between calls.
     */
    private static AudioConverter instance;

    public static synchronized AudioConverter getInstance() {
        if (instance == null) {
            instance = new AudioConverter();
        }
        return instance;
    }

    /** 解码失败时不留下目标文件 */
    public void convert(String srcPath, String dstPath, ProgressListener listener) {
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        if (listener != null) {
            listener.onStart();
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        RandomAccessFile out = null;
        boolean ok = false;
        try {
            extractor.setDataSource(srcPath);
            int track = -1;
            MediaFormat format = null;
            // The first track whose mime type starts with audio/ is used. Any other tracks are
            // ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            if (track < 0) {
                throw new IOException("no audio track: " + srcPath);
            }
            extractor.selectTrack(track);
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // A duration of 0 means the container gave none, and progress is then never reported.
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            out = new RandomAccessFile(dst, "rw");
            out.setLength(0);
            // These zero bytes reserve room for the header so the pcm starts at the right offset.
            // They are overwritten at the end.
            out.write(new byte[WavHeaderUtil.HEADER_SIZE]);
            int pcmLength = 0;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            byte[] chunk = new byte[0];
            // Each pass feeds at most one input buffer and drains at most one output buffer, with
            // 10 ms timeouts (10000 µs). The loop ends only when an output buffer carries the
            // end-of-stream flag.
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer inBuf = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(inBuf, 0);
                        if (size < 0) {
                            // When the extractor has no more samples, an empty buffer flagged as
                            // end of stream tells the decoder to flush.
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            long time = extractor.getSampleTime();
                            codec.queueInputBuffer(inIndex, 0, size, time, 0);
                            extractor.advance();
                            if (listener != null && durationUs > 0) {
                                // Progress is the sample's timestamp as a percentage of the
                                // duration, capped at 100. For example, 1.5 s into a 3 s file
                                // gives 50.
                                listener.onProgress((int) Math.min(100, time * 100 / durationUs));
                            }
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    if (info.size > 0) {
                        ByteBuffer outBuf = codec.getOutputBuffer(outIndex);
                        // The copy array grows only when a larger output buffer arrives and is
                        // otherwise reused.
                        if (chunk.length < info.size) {
                            chunk = new byte[info.size];
                        }
                        outBuf.position(info.offset);
                        outBuf.get(chunk, 0, info.size);
                        out.write(chunk, 0, info.size);
                        pcmLength += info.size;
                    }
                    // Each output buffer must go back to the codec after copying, or the decoder
                    // runs out of buffers.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
            out.seek(0);
            // The bit depth is fixed at 16, matching the 16-bit pcm the decoder is expected to
            // output.
            out.write(WavHeaderUtil.createHeader(pcmLength, sampleRate, channels, 16));
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                }
                codec.release();
            }
            extractor.release();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Removes a partial or headerless file so it can't be mistaken for a finished
            // conversion.
            if (!ok) {
                dst.delete();
            }
        }
        if (listener != null) {
            listener.onFinish();
        }
    }
}
