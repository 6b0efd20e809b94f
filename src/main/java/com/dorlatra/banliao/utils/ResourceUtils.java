/*
 * Static shortcuts for reading strings, colors, drawables and dimensions from resources. Each
 * lookup goes through an application context: either the one behind the given context, or the one
 * held by AppContextHolder for overloads that take no context. Colors and drawables go through
 * ContextCompat so the same call works across API levels.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * 获取资源，包括 Value、Color、Drawable、Dimen
 */

public class ResourceUtils {

    // ------------------------------- value 资源 -----------------------------
    public static String getString(@StringRes int resId) {
        // Overloads without a context need AppContextHolder to hold a context before their first
        // call.
        return AppContextHolder.getInstance().getContext().getString(resId);
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getApplicationContext().getString(resId);
    }

    public static String getString(Context context, @StringRes int resId, Object... formatArgs) {
        // formatArgs fill the string's format placeholders in the manner of String.format.
        return context.getApplicationContext().getString(resId, formatArgs);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return AppContextHolder.getInstance().getContext().getString(resId, formatArgs);
    }

    // --------------------------- color ---------------------------------------
    public static int getColor(Context context, @ColorRes int id) {
        // Returns the resolved ARGB color value, not the resource id.
        return ContextCompat.getColor(context.getApplicationContext(), id);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(AppContextHolder.getInstance().getContext(), id);
    }

    // --------------------------- drawable --------------------------------------
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context.getApplicationContext(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(AppContextHolder.getInstance().getContext(), resId);
    }

    // ---------------------------- dimen ----------------------------------------
    public static int getDimensionPixelSize(Context context, @DimenRes int resId) {
        // Converts the dimension to whole pixels for the current density, rounding, with any
        // nonzero value giving at least 1.
        return context.getApplicationContext().getResources().getDimensionPixelSize(resId);
    }
}
