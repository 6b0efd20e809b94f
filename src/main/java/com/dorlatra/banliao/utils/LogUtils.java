/*
 * Logging wrappers around android.util.Log that do nothing until the static enabled flag is set,
 * because it starts false. The plain variants share one fixed tag; the WithTag variants take a
 * caller tag whose parameter shadows that constant.
 */
package com.dorlatra.banliao.utils;

import android.util.Log;

public class LogUtils {
    public static boolean enabled;

    /**
     * Throwing stops even reflective calls from creating an instance of this static-only holder.
     */
    private LogUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static final String TAG = "-------------->";

    // The following code is for debugging.
    public static void info(String msg) {
        if (enabled)
            Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        if (enabled)

            Log.d(TAG, msg);
    }

    public static void error(String msg) {
        if (enabled)
            Log.e(TAG, msg);
    }

    public static void verbose(String msg) {
        if (enabled)
            Log.v(TAG, msg);
    }

    public static void infoWithTag(String TAG, String msg) {
        if (enabled)
            Log.i(TAG, msg);
    }

    public static void debugWithTag(String TAG, String msg) {
        if (enabled)
            Log.d(TAG, msg);
    }

    public static void errorWithTag(String TAG, String msg) {
        if (enabled)
            Log.e(TAG, msg);
    }

    public static void verboseWithTag(String TAG, String msg) {
        if (enabled)
            Log.v(TAG, msg);
    }

}
