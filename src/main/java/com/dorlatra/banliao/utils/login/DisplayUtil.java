/*
 * Converts between dp and px using the display density, and reads the screen width and height in
 * pixels from the window manager's default display.
 */
package com.dorlatra.banliao.utils.login;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Display相关工具类
 *
 */
public class DisplayUtil {

    /**
     * dp 转成 px
     *
     * @param context 上下文
     * @param dp      值
     * @return 转换后的值
     */
    public static int dpToPx(Context context, float dp) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5f before truncating rounds positive values to the nearest pixel: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28 px.
            return (int) (dp * scale + 0.5f);
        } catch (final Exception e) {
            // If the resources cannot be read, the input is returned unscaled and truncated.
            return (int) dp;
        }
    }

    /**
     * px 转成 dp
     *
     * @param context 上下文
     * @param px      值
     * @return 转换后的值
     */
    public static int pxToDp(Context context, float px) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // The same rounding applies in reverse: 28 px at density 2.75 gives 10.18 + 0.5, which
            // truncates to 10 dp.
            return (int) (px / scale + 0.5f);
        } catch (final Exception e) {
            return (int) px;
        }
    }

    /**
     * @return 屏幕宽度(单位px)
     */
    public static int getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a window manager the new DisplayMetrics is left unfilled, so the width returned
        // is 0.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    /**
     * @return 屏幕高度(单位px)
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }
}
