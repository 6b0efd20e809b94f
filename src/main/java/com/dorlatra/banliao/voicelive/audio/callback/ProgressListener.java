/*
 * Callback set for reporting a conversion's start, integer progress and finish.
 */
package com.dorlatra.banliao.voicelive.audio.callback;

/**
 * 转换进度回调接口
 *
 */
public interface ProgressListener {
    void onStart();
    void onProgress(int progress);
    void onFinish();
}
