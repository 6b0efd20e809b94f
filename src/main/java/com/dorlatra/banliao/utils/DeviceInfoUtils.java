/*
 * Gathers device and app values for request headers, plus checks for an installed package and for
 * the app being in the background. getDeviceId, getVersionName and getChannel turn failures and
 * nulls into an empty string. The alias getters forward to these methods, to
 * Context.getPackageName, or to Build fields.
 */
package com.dorlatra.banliao.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * 设备与应用信息（请求头用）
 */
public class DeviceInfoUtils {

    /** 设备号：IMEI，拿不到时用 ANDROID_ID，都没有时为空串 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String id = null;
        // getDeviceId throws SecurityException without the phone-state permission, which sends the
        // method to the ANDROID_ID fallback.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            id = null;
        }
        // Falls back whenever StringUtils.isBlank accepts the id, including the null left when
        // there is no TelephonyManager.
        if (StringUtils.isBlank(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 渠道号：清单 meta-data UMENG_CHANNEL，没有时为空串（不会返回 null） */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // toString also covers meta-data that is not a string, since a numeric
                    // manifest value arrives as an Integer.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 没有渠道信息
        }
        return "";
    }

    public static String getMarketId(Context context) {
        return getChannel(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isWeChatInstalled(Context context) {
        return AppInstallChecker.isPackageInstalled(context, "com.tencent.mm");
    }

    /** 应用没有处于前台的进程 */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list, or no process whose name equals the package name, counts as
        // background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the first exact name match decides; a process whose name has a ':' suffix never
            // matches.
            if (process.processName.equals(context.getPackageName())) {
                // Visible or service importance still counts as background; only
                // IMPORTANCE_FOREGROUND does not.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
