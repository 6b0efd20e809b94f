/*
 * Records from the microphone in segments. Each startRecord opens a new pcm file, and a background
 * thread fills it until pauseRecord clears the volatile flag and waits for that thread.
 * finishRecord pauses, then on another thread joins the segments in order into one pcm file, wraps
 * it as wav, and reports the path or an error. The segment list grows across pauses, so every
 * segment since this object was created goes into the merge.
 */
package com.dorlatra.banliao.voicelive.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 麦克风录音（16 位单声道 pcm）。每次开始到暂停录成一段 pcm 片段，finishRecord 把所有片段
 * 合成一个 wav 文件（AudioFiles.getFilePath(fileName)）并回调 onRecordFinished。
 */
public class AudioRecorder {

    /**
     * The sample rate is shared with the wav header written by AudioConverter, so the two always
     * agree.
     */
    private static final int SAMPLE_RATE = AudioConverter.SAMPLE_RATE;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    private final List<String> segments = new ArrayList<>();
    private volatile boolean recording;
    private Thread recordThread;
    private AudioRecorderListener listener;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRecordListener(AudioRecorderListener listener) {
        this.listener = listener;
    }

    /** 开始（或暂停后继续）录音，新起一个片段 */
    public synchronized void startRecord() {
        if (recording) {
            return;
        }
        if (audioRecord == null) {
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, ENCODING);
            // getMinBufferSize returns a non-positive error code when it can't give a size. The
            // fallback is 44100 / 5 = 8820 bytes, which is 0.1 s of 16-bit mono audio at 88200
            // bytes per second.
            if (bufferSize <= 0) {
                bufferSize = SAMPLE_RATE / 5;
            }
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, ENCODING, bufferSize);
        }
        // Segments are named fileName_0.pcm, fileName_1.pcm and so on, because the index is taken
        // before adding. The entry is added even if starting fails below, and mergeSegments skips
        // files that don't exist.
        final String segment = AudioFiles.getRecordDir() + File.separator + fileName + "_" + segments.size() + ".pcm";
        segments.add(segment);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onRecordError();
            }
            return;
        }
        // The flag is set only after startRecording succeeded, just before the thread that reads
        // it starts.
        recording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeSegment(segment);
            }
        });
        recordThread.start();
    }

    /**
     * Runs on recordThread. Every successful read is written to the segment file and then passed
     * to the listener on this same thread.
     */
    private void writeSegment(String segment) {
        byte[] buffer = new byte[bufferSize];
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(segment);
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    if (listener != null) {
                        listener.onAudioData(buffer, read);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After a write failure the flag is cleared so the loop ends. A later pauseRecord then
            // returns early.
            recording = false;
            if (listener != null) {
                listener.onRecordError();
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 暂停：结束当前片段，之后可以 startRecord 继续 */
    public synchronized void pauseRecord() {
        if (!recording) {
            return;
        }
        // Clearing the flag before stop lets the read loop exit. The join waits until the segment
        // file is closed, so a segment is complete before the next start or the merge.
        recording = false;
        audioRecord.stop();
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** 停止录音（到达时长上限），片段留着等 finishRecord 合成 */
    public void stopRecord() {
        // Segments are kept after this call, so finishRecord can still merge them.
        pauseRecord();
    }

    /** 结束录音：在后台线程把所有片段合成 wav，完成后回调 onRecordFinished */
    public void finishRecord() {
        // Pausing first closes the last segment before the merge thread reads it. The listener is
        // then called on that merge thread.
        pauseRecord();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String wavPath = AudioFiles.getFilePath(fileName);
                // The merged pcm file sits in the record folder next to the segments. Passing true
                // to convertToWav deletes it after a successful conversion.
                String pcmPath = AudioFiles.getRecordDir() + File.separator + fileName + ".pcm";
                if (mergeSegments(pcmPath) && AudioConverter.convertToWav(pcmPath, wavPath, true)) {
                    if (listener != null) {
                        listener.onRecordFinished(wavPath);
                    }
                } else if (listener != null) {
                    listener.onRecordError();
                }
            }
        }).start();
    }

    /**
     * Synchronized so a merge can't run while startRecord is adding a segment. Segments are joined
     * in the order they were recorded.
     */
    private synchronized boolean mergeSegments(String pcmPath) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(pcmPath);
            byte[] buffer = new byte[8192];
            for (String segment : segments) {
                File file = new File(segment);
                if (!file.exists()) {
                    continue;
                }
                FileInputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * After release, the next startRecord creates a new AudioRecord, because the field is set back
     * to null.
     */
    public synchronized void release() {
        pauseRecord();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
