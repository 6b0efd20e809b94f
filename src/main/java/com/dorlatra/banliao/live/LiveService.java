/*
 * Service that does no work and cannot be bound; start launches it, and START_STICKY asks the
 * system to recreate it after killing it, passing a null intent.
 */
package com.dorlatra.banliao.live;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * 常驻后台服务：被系统回收后自动重启，让应用进程保持运行以便收到通话和消息
 */
public class LiveService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, LiveService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
