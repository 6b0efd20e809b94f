/*
 * Runs each audio intent on IntentService's worker thread, handing it to an AudioEditor created in
 * onCreate; intents are processed one at a time in arrival order.
 */
package com.dorlatra.banliao.voicelive.audio.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * 音频 服务执行任务， 子线程
 *
 */

public class AudioTaskService extends IntentService {
    private AudioEditor editor;


    public AudioTaskService() {
        super("AudioTaskService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        editor = new AudioEditor();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (editor != null) {
            editor.handleIntent(intent);
        }
    }
}
