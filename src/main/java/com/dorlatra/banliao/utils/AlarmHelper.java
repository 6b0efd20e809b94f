/*
 * Sets and cancels repeating wake-up broadcasts. Both methods build the same PendingIntent from
 * the receiver class and action, so the system treats them as one alarm: scheduling again replaces
 * it, and cancelAlarm finds it.
 */
package com.dorlatra.banliao.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 定时广播（心跳）：同一个 receiver + action 只有一个闹钟，重新设置会替换原来的
 */
public class AlarmHelper {

    private static PendingIntent pendingIntent(Context context, Class<?> receiver, String action) {
        Intent intent = new Intent(context, receiver);
        intent.setAction(action);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a matching intent reuse the existing
        // PendingIntent instead of adding a new one.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** 在 triggerAtMillis 首次触发，之后每 intervalSeconds 秒触发一次 */
    public static void scheduleAlarm(Context context, long triggerAtMillis, Class<?> receiver, String action, int intervalSeconds) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            // The multiply is done in long so large intervals cannot overflow int; 60 gives 60000
            // ms. The alarm uses wall-clock time and wakes the device.
            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalSeconds * 1000L,
                    pendingIntent(context, receiver, action));
        }
    }

    public static void cancelAlarm(Context context, Class<?> receiver, String action) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            PendingIntent pi = pendingIntent(context, receiver, action);
            am.cancel(pi);
            // Cancelling the PendingIntent as well as the alarm removes the system's record of it.
            pi.cancel();
        }
    }
}
