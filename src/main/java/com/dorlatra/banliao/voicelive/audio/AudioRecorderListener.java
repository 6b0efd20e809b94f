/*
 * Callbacks mostly arrive on recorder worker threads, but a failed startRecord reports on its
 * caller's thread.
 */
package com.dorlatra.banliao.voicelive.audio;

/**
 * 录音回调：每读到一段数据、合成完成、出错时调用（都在录音线程上）
 */
public interface AudioRecorderListener {
    void onAudioData(byte[] datas, int size);

    void onRecordFinished(String path);

    void onRecordError();
}
