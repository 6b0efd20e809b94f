/*
 * Converts between dp, sp and px, reads the screen size, and adds two small checks on intents and
 * collections. Methods without a Context use Resources.getSystem(), the system display metrics,
 * while the Context overloads use that context's resources. Every dp-to-px name ends in toPx.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.util.Collection;

/**
 * 尺寸换算与屏幕信息
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static int toPx(DisplayMetrics dm, float dp) {
        // Adds 0.5 before truncating, which rounds the result. Example: 10dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5f);
    }

    /** dp 转 px（系统屏幕密度） */
    public static int dp2px(float dp) {
        return toPx(metrics(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics(), dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxNoContext(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(float px) {
        // Example: 100px at density 3 is 33.3, which rounds to 33.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // Divides by scaledDensity, which includes the user's font scale.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** 屏幕尺寸 {宽, 高}，单位 px */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display through WindowManager; if that service is missing, it falls
        // back to the context's resource metrics.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** 屏幕高宽比 */
    public static float getScreenRatio(Context context) {
        int[] size = getScreenSize(context);
        // Height over width. Example: 1080x2340 gives about 2.17.
        return (float) size[1] / size[0];
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, the ones an
        // implicit startActivity can resolve.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
