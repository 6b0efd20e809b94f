/*
 * Reports whether a package is installed: getPackageInfo succeeds for an installed package, and
 * for any other it throws NameNotFoundException, which is mapped to false.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断某应用是否已安装
 */
public class AppInstallChecker {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
