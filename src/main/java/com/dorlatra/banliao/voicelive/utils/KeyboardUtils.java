/*
 * Wraps UiUtils' keyboard show and hide calls and keeps one process-wide flag saying whether the
 * keyboard is up. addHeightListener watches layouts of the decor view and works out how much of
 * the screen is covered. It calls the listener and updates the same flag that setKeyboardShown
 * writes, so either path can change what isKeyboardShown reports.
 */
package com.dorlatra.banliao.voicelive.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dorlatra.banliao.utils.UiUtils;

/**
 * 软键盘：显示/隐藏，记录当前是否弹出，监听弹出高度
 */
public class KeyboardUtils {

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    /**
     * Static, so it is shared by every listener and caller, not kept per activity.
     */
    private static boolean keyboardShown;

    public static void showKeyboard(View view) {
        UiUtils.showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        UiUtils.hideKeyboard(view);
    }

    public static void hideKeyboard(Activity activity) {
        UiUtils.hideKeyboard(activity);
    }

    public static boolean isKeyboardShown() {
        return keyboardShown;
    }

    public static void setKeyboardShown(boolean shown) {
        keyboardShown = shown;
    }

    /**
     * 根布局可见区域比整体矮出四分之一以上时算键盘弹出，高度就是被挡住的部分。
     * 弹出时（以及弹出中高度变化时）回调 onKeyboardShown，收起时回调一次 onKeyboardHidden。
     */
    public static void addHeightListener(Activity activity, final KeyboardHeightListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 means no layout seen yet, 0 means the keyboard is known to be hidden, and a
            // positive value is the last reported height. Starting at -1 lets the first hidden
            // layout record 0 without firing onKeyboardHidden.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Example: with a 2000 px root and a visible frame ending at 1200, the height is
                // 800, which is above 2000/4 = 500, so the keyboard counts as shown. A 100 px bar
                // at the bottom stays under the threshold.
                int height = root.getRootView().getHeight() - visible.bottom;
                boolean shown = height > root.getRootView().getHeight() / 4;
                if (shown && height != lastHeight) {
                    keyboardShown = true;
                    lastHeight = height;
                    listener.onKeyboardShown(height);
                } else if (!shown && lastHeight != 0) {
                    boolean wasShown = lastHeight > 0;
                    keyboardShown = false;
                    lastHeight = 0;
                    if (wasShown) {
                        listener.onKeyboardHidden();
                    }
                }
            }
        });
    }
}
