/*
 * Resizes an activity's root content view to fit the area left visible when the soft keyboard
 * opens. attach builds an instance that stays alive through a global layout listener on the first
 * child of android.R.id.content. On each layout pass it compares the window's visible frame height
 * with the content frame height and, when the visible height has changed, sets the child's layout
 * height to the visible height or back to -1 (MATCH_PARENT). Call it after setContentView, since
 * it needs that child to exist.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KeyboardHeightAdjuster {
 
    /**
     * Read once from the framework's status bar dimension.
     */
    private int statusBarHeight = 0;
    /**
     * Layout passes that report the same visible height do nothing, so the requestLayout in
     * applyHeight does not cause repeated resizing.
     */
    private int lastVisibleHeight = 0;
    private int navigationBarHeight = 0;
 
    private View contentView;
    /**
     * The cast holds because the child's parent is the content FrameLayout.
     */
    private FrameLayout.LayoutParams contentLayoutParams;
 
    private static final String RES_STATUS_BAR_HEIGHT = "status_bar_height";
    private static final String RES_NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
    private static final String RES_NAVIGATION_BAR_WIDTH = "navigation_bar_width";
 
    /**
     * No reference needs to be kept: the registered listener holds the instance.
     */
    public static void attach(Activity activity) {
        new KeyboardHeightAdjuster(activity);
    }
 
    private KeyboardHeightAdjuster(Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);
        // 获取 Window 最外层的 content 视图
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // 获取原始 View
        contentView = content.getChildAt(0);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
 
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
 
                content.getRootView().getHeight();
                // Full height of the content frame, not of the resized child, so it stays the
                // baseline.
                int usableHeight = content.getHeight();
                int usableHeightNow = getVisibleFrameHeight();
                if (usableHeightNow != lastVisibleHeight) {
                    lastVisibleHeight = usableHeightNow;
                    // Example: content 1920 and visible 1100 give a difference of 820.
                    int heightDifference = usableHeight - usableHeightNow;
                    // In multi-window mode any positive difference shrinks the child to the
                    // visible height, with no size threshold.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                        if (heightDifference > 0) {
                            applyHeight(usableHeight - heightDifference);
                        }else{
                            applyHeight(-1);
                        }
                    } else {
                        // Otherwise the difference must exceed a quarter of the content height:
                        // with 1920, the threshold is 480, so 820 counts as a keyboard and the
                        // height becomes 1920 - 820 + statusBarHeight (for example 63) = 1163,
                        // while a 100 px change restores -1.
                        if (heightDifference > (usableHeight / 4) ) {
                            // 可见区域高度再加上状态栏高度
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                applyHeight(usableHeight - heightDifference + statusBarHeight);
                            } else {
                                applyHeight(usableHeight - heightDifference);
                            }
                        } else {
                            applyHeight(-1);
                        }
                    }
                }
            }
        });
    }
 
 
    private void applyHeight(int height) {
        // Requests layout only when the value changes, avoiding extra layout passes.
        if (contentLayoutParams.height != height) {
            contentLayoutParams.height = height;
            contentView.requestLayout();
        }
    }
 
    // 计算视图高度
    private int getVisibleFrameHeight() {
        Rect r = new Rect();
        // The visible display frame is the part of the window not covered by system decorations
        // such as the keyboard.
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
 
    // 计算视图宽度
    private int getVisibleFrameWidth() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.right - r.left;
    }
 
    // 获得状态栏高度
    private static int getStatusBarHeight(Activity activity) {
        return getDimenByName(activity, RES_STATUS_BAR_HEIGHT);
    }
 
    // 获得虚拟按键栏高度
    private static int getNavigationBarHeight(Activity activity) {
        int result = 0;
        // 只有在有虚拟按键时才计算虚拟按键栏高度
        if (hasNavigationBar(activity)) {
            result = getDimenByName(activity, RES_NAVIGATION_BAR_HEIGHT);
        }
        return result;
    }
 
    // 获得虚拟按键栏宽度
    private static int getNavigationBarWidth(Activity activity) {
        int result = 0;
        // 只有在有虚拟按键时才计算虚拟按键栏宽度
        if (hasNavigationBar(activity)) {
            result = getDimenByName(activity, RES_NAVIGATION_BAR_WIDTH);
        }
        return result;
    }
 
    private static int getDimenByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }
 
    /**
     * Compares the full physical display size with the size available to the app; any gap in width
     * or height is taken as a navigation bar.
     */
    private static boolean hasNavigationBar(Activity activity) {
        WindowManager window = activity.getWindowManager();
        Display display = window.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below KitKat dm stays all zeros, so both differences are negative and the method
            // returns false.
            display.getRealMetrics(dm);
        }
 
        int realHeight = dm.heightPixels;
        int realWidth = dm.widthPixels;
 
        DisplayMetrics dm2 = new DisplayMetrics();
        display.getMetrics(dm2);
 
        int displayHeight = dm2.heightPixels;
        int displayWidth = dm2.widthPixels;
 
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
