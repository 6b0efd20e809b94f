/*
 * Checks runtime permissions through one shared checker built on the application context.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    private Context appContext;

    private static PermissionChecker instance;

    private PermissionChecker(Context context) {
        this.appContext = context;
    }

    public static PermissionChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionChecker.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and only its application context is
                    // kept; contexts passed later are ignored.
                    instance = new PermissionChecker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * True only if every listed permission is granted; the loop stops at the first missing one,
     * and an empty array gives true.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this.appContext.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
