/*
 * Wraps Toast with a guard against a null context and an empty message. Most public methods only
 * fix the duration or gravity before forwarding to showToastWithDuration or showAt. showAt also
 * moves the work to the main thread.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtils {

    public static void showToastWithDuration(Context context, String msg, int duration) {
        // A null context or a null or empty message returns silently.
        if (context == null || StringUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used so that the toast holds no reference to an Activity that
        // may finish while it is shown.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void showToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        showToastWithDuration(context, msg, duration);
    }

    public static void shortToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        showToastWithDuration(context, msg, duration);
    }

    public static void showLongToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_LONG);
    }

    public static void showResToast(Context context, int resId) {
        if (context != null) {
            // resId must name an existing string, or getString throws.
            showToast(context, context.getString(resId));
        }
    }

    public static void showLongToastCenter(Context context, String msg) {
        showAt(context, msg, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showToastBottom(Context context, String msg) {
        showAt(context, msg, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    /** 打招呼成功 */
    public static void showSuccessToast(Context context) {
        showAt(context, "打招呼成功", Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showSayHelloToast(Context context) {
        showSuccessToast(context);
    }

    private static void showAt(Context context, String msg, int duration, int gravity) {
        if (context == null || StringUtils.isEmpty(msg)) {
            return;
        }
        // Callers on SDK callback threads (RTM results) show it from the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters showAt on the main looper with the same arguments. The second pass takes
            // the main-thread branch.
            new Handler(Looper.getMainLooper()).post(() -> showAt(context, msg, duration, gravity));
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
