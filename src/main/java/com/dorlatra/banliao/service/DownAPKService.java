/*
 * Runs one APK download per intent. It reads the URL, picks a target file and hands the transfer
 * to AsyncFileDownloader, whose callbacks are turned into EventBus events.
 */
package com.dorlatra.banliao.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.dorlatra.banliao.utils.AsyncFileDownloader;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;

import java.io.File;

/**
 * 下载新版本安装包（intent extra "apk_url"）。进度、成功（文件路径）和失败以事件
 * {@link EventCode#CODE_300}、{@link EventCode#CODE_301}、{@link EventCode#CODE_302} 发出，
 * 页面的 presenter 收到后交给更新弹窗；安装包经 FileProvider 安装。
 */
public class DownAPKService extends IntentService {

    public DownAPKService() {
        super("DownAPKService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing intent or a blank URL is reported as a failure event at once, so listeners are
        // not left waiting.
        String url = intent == null ? null : intent.getStringExtra("apk_url");
        if (url == null || url.isEmpty()) {
            EventBusHelper.postEvent(EventCode.CODE_302, null);
            return;
        }
        // External app storage can be unavailable, and in that case a Downloads folder under the
        // internal files directory is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // The file name is fixed, so each download overwrites the previous package.
        final File apk = new File(dir, "banliao.apk");
        // download only queues the work, so onHandleIntent returns before the transfer ends and
        // the callbacks run on the downloader's thread, not this service's.
        AsyncFileDownloader.getInstance().download(url, apk.getAbsolutePath(), new AsyncFileDownloader.DownloadListener() {
            // Starts at -1 so the first report, even 0, is always posted.
            private int lastProgress = -1;

            @Override
            public void onSuccess(File file) {
                EventBusHelper.postEvent(EventCode.CODE_301, file.getAbsolutePath());
            }

            @Override
            public void onProgress(int progress) {
                // Only changes are posted, so several reads within the same percent produce a
                // single event.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    EventBusHelper.postEvent(EventCode.CODE_300, progress);
                }
            }

            @Override
            public void onFailure() {
                EventBusHelper.postEvent(EventCode.CODE_302, null);
            }
        });
    }
}
