/*
 * Owns the single static DownloadManager. The first time the manager is requested, it starts
 * itself as a sticky service through the application context. When the service is destroyed, it
 * pauses every running or waiting task through stopAll.
 */
package com.dorlatra.banliao.voicelive.utils.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dorlatra.banliao.voicelive.utils.downloader.core.DownloadManager;

/**
 * 下载服务：持有全局的 DownloadManager；取管理器时把服务启动起来，让应用退到后台时下载还能继续，
 * 服务销毁时暂停所有下载。
 */
public class DownloadService extends Service {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
            Context app = context.getApplicationContext();
            // Runs only when the manager is first created; later calls return the existing manager
            // without touching the service.
            app.startService(new Intent(app, DownloadService.class));
        }
        return downloadManager;
    }

    public static DownloadManager getInstance(Context context) {
        return getDownloadManager(context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        synchronized (DownloadService.class) {
            if (downloadManager != null) {
                downloadManager.stopAll();
            }
        }
        super.onDestroy();
    }
}
