/*
 * Makes the window draw under a transparent status bar and, where the platform allows, switches
 * the status bar icons to dark. The five set methods after setStatusBar all forward to it with the
 * same arguments, and getStatusBarHeight gives the bar's pixel height for padding content.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：透明状态栏，darkText 为 true 时状态栏文字为深色
 */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            // The translucent flag is cleared first because it would override the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content extend under the status bar, so layouts may need
            // padding from getStatusBarHeight.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Replaces any system UI flags set earlier on the decor view. darkText has no effect
            // below API 23, and on API 19 and 20 only translucency is applied.
            window.getDecorView().setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setStatusBarMode(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setLightMode(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setLightStatusBar(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarTextDark(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension by name and returns 0 when it is not
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
