package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK logger: writes to the Android log.
 */
public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
