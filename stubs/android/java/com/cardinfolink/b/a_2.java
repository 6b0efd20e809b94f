package com.cardinfolink.b;

import android.app.Activity;

/**
 * Stand-in for the CardInfoLink card payment SDK's entry point (billing), under the short name the
 * app uses: a(activity, tn) starts paying the order tn. No card payment app runs here, so nothing
 * is paid.
 */
public class a_2 {
    public static void a(Activity activity, String tn) {
    }
}
