/*
 * Wraps AlarmManager so that a component class is sent a broadcast with a given action at a
 * wall-clock time (RTC_WAKEUP). Each method builds the same PendingIntent from request code 0, the
 * class and the action. So cancelAlarm matches and cancels what either setter scheduled, and a new
 * set for the same class and action replaces the earlier alarm.
 */
package com.dorlatra.banliao.voicelive.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 使用 AlarmManager 调度定时任务的工具类
 */
public class AlarmScheduler {
    public static void setRepeatingAlarm(Context context, long triggerTime, Class<?> cls, String action, int seconds) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(context, cls);
        i.setAction(action);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                i, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, setWindow fires once somewhere within seconds*1000 ms after
            // triggerTime and does not repeat, so the receiver has to schedule the next alarm
            // itself; below KitKat the same value is the repeat interval.
            am.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, seconds * 1000, pi);
        } else {
            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, seconds * 1000, pi);

        }

    }

    public static void cancelAlarm(Context context, Class<?> cls, String action) {
        Intent i = new Intent(context, cls);
        i.setAction(action);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    public static void setOneShotAlarm(Context context, long triggerTime, Class<?> cls, String action, int seconds) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, cls);
        i.setAction(action);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, seconds * 1000, pi);
        } else {
            // Before KitKat the window length is not used, and the alarm fires once at
            // triggerTime.
            am.set(AlarmManager.RTC_WAKEUP, triggerTime, pi);
        }

    }
}
