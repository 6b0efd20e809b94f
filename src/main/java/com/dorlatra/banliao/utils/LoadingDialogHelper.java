/*
 * Keeps at most one LoadingDialog open across the app in a static field. Every showLoading
 * overload funnels into the four-argument String version, which dismisses any current dialog
 * before creating and showing a new one for the given context, so the newest call wins.
 * dismissLoading and dismissLoading2 dismiss and clear the field, while isLoadingShowing and
 * setOnDismissListener act on whichever dialog is current. Exceptions from dialog operations are
 * printed and swallowed rather than thrown.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlatra.banliao.dialog.LoadingDialog;

public class LoadingDialogHelper {
    public static WindowManager windowManager = null;
    public static TextView messageView = null;
    private static Toast toast = null;
    private static Context appContext;
    /**
     * 加载提示框
     */
    private static LoadingDialog loadingDialog;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * This overload reads the resource before any null check, so a null context fails with
     * NullPointerException instead of IllegalArgumentException.
     */
    public synchronized static void showLoading(Context context, int resId) {
        showLoading(context, context.getResources().getString(resId), true);
    }

    public synchronized static void showLoading(Context context, String message) {
        showLoading(context, message, true, true);
    }

    public synchronized static void showLoading(Context context, int resId,
                                                boolean bCancel) {
        showLoading(context, context.getResources().getString(resId), bCancel, true);
    }

    public synchronized static void showLoading(Context context, String message,
                                                boolean bCancel) {
        showLoading(context, message, bCancel, true);
    }
    /**
     * bCancel controls whether a touch outside cancels the dialog; cancelable controls whether the
     * back key does. The shorter overloads default both to true.
     */
    public synchronized static void showLoading(Context context, int resId,
                                                boolean bCancel, boolean cancelable) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null!!");
        }
        showLoading(context, context.getString(resId), bCancel, cancelable);
    }
    /**
     * 显示加载对话框
     *
     * @param context
     * @param message 提示消息
     */
    public synchronized static void showLoading(Context context, String message,
                                                boolean bCancel, boolean cancelable) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null!!");
        }
        try {
            // Dismissing the old dialog first keeps two loading dialogs from stacking.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCanceledOnTouchOutside(bCancel);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setMessage(message);
            loadingDialog.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 关闭加载对话框
     *
     */
    public static void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * Attaches only to the current dialog, so it must be called after showLoading; a dialog from a
     * later showLoading does not inherit it, and a null listener is ignored.
     */
    public static void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (loadingDialog != null && listener != null) {
            loadingDialog.setOnDismissListener(listener);
        }
    }

    /**
     * Same body as dismissLoading.
     */
    public static void dismissLoading2() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
