/*
 * A FrameLayout that watches its window's visible frame to tell when the soft keyboard opens or
 * closes, and hides the keyboard when the user touches outside the focused EditText. A
 * global-layout listener is registered through a posted task at construction and on attach, and
 * removed on detach. On each layout pass it calls dispatchKeyboardState. When the visible height
 * has changed, that method records the shown state in KeyboardUtils and calls the
 * KeyboardHeightListener with a computed height, or with the hidden callback. dispatchTouchEvent
 * reads the same KeyboardUtils state, so hiding on touch works only after a layout pass has marked
 * the keyboard as shown.
 */
package com.dorlatra.banliao.voicelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;

public class DetectSoftInputEventFrameLayout extends FrameLayout {
    //键盘呼起监听
    private KeyboardUtils.KeyboardHeightListener softInputListener;

    /**
     * Visible frame height seen at the last handled layout pass; it starts at 0, so the first pass
     * always reports a state.
     */
    private int previousDisplayHeight;

    //键盘高度
    private int keyboardHeight;
    /**
     * Vertical gap between the real and usable display height from getKeyboardInfo; it is 0 when
     * that gap is horizontal or absent.
     */
    private int offsetY;

    //外部是否可以点击键盘隐藏
    private boolean touchHideEnabled = true;

    /**
     * When true, dispatchTouchEvent returns true, so the event never reaches the children.
     */
    private boolean touchConsumed = false;

    //构造器
    public DetectSoftInputEventFrameLayout(Context context) {
        this(context, null);
    }

    public DetectSoftInputEventFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetectSoftInputEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //刷新布局监听
        refreshLayoutListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //刷新布局监听
        refreshLayoutListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //移除布局监听
        removeLayoutListener();
    }

    //刷新布局监听
    public void refreshLayoutListener() {
        // Removing first keeps at most one task pending; posting defers the listener registration
        // to the view's message queue.
        removeCallbacks(layoutTask);
        post(layoutTask);
    }

    private final Runnable layoutTask = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Removing before adding keeps repeated runs of this task from registering the
                // listener twice.
                getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            dispatchKeyboardState();
        }

    };

    //移除布局监听
    @SuppressWarnings("deprecation")
    public void removeLayoutListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Also cancels a registration task that is still pending, which could otherwise add the
        // listener again after detach.
        removeCallbacks(layoutTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only an ACTION_DOWN can hide the keyboard, and only while it is marked shown, the
        // context is an Activity and touch hiding is enabled; the event is then still dispatched
        // as usual.
        if (KeyboardUtils.isKeyboardShown()
                && getContext() instanceof Activity
                && touchHideEnabled
                && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = ((Activity) getContext()).getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideKeyboard((Activity) getContext());
            }
        }
        return touchConsumed || super.dispatchTouchEvent(ev);
    }

    /**
     * 点击位置是否在输入框
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent e) {
        // True only when the focused view is an EditText and the raw screen point lies outside its
        // bounds, with the edges counting as outside; a null or non-EditText focus gives false, so
        // the keyboard stays up.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((e.getRawX() > left) && (e.getRawX() < right)
                    && (e.getRawY() > top) && (e.getRawY() < bottom));
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private void dispatchKeyboardState() {
        int visibleHeight = getVisibleHeight();
        // Reacts only when the visible height has changed since the last pass, so ordinary
        // relayouts don't fire the callbacks again.
        if (visibleHeight != previousDisplayHeight) {
            // 当不可见区域高度大于根视图高度的1/4时认为键盘出现
            int displayHeight = getRootView().getHeight();
            int diff = displayHeight - visibleHeight;

            // check keyboard height
            Rect r = new Rect();
            /**
             * decorView 是整个 window 的顶层 view
             * 包含 statusbar 和 (navigation)
             */
            getWindowVisibleDisplayFrame(r);
            int screenHeight = getRootView().getHeight();
            KeyboardInfo info = getKeyboardInfo(getContext());
            if (info.isShown() && info.getPosition() == 0) {
                // Takes the height gap from getKeyboardInfo when the sizes differ vertically; a
                // horizontal gap or equal sizes give 0.
                offsetY = info.getKeyboardPoint().y;
            } else {
                offsetY = 0;
            }
            int statusBarHeight = getStatusBarHeight(getContext());
            int keyboardHeightTmp = offsetY + statusBarHeight;
            // Root height minus the visible frame height; whatever exceeds the status bar plus
            // offsetY is taken as the keyboard height. Example: root 2000, visible frame 1100,
            // status bar 60, offsetY 0 gives 900 > 60, so keyboardHeight = 840.
            int navigationHeight = screenHeight - (r.bottom - r.top);
            // If the check fails, keyboardHeight keeps its value from an earlier pass.
            if (navigationHeight > keyboardHeightTmp) {
                // if shown virtual keyboard
                keyboardHeight = navigationHeight - keyboardHeightTmp;
            }

            // The keyboard counts as shown when the hidden part exceeds a quarter of the root
            // height. Example: root 2000 and visible 1100 give diff 900 > 500, so shown; visible
            // 1900 gives diff 100, so hidden.
            if (diff > displayHeight / 4) {
                KeyboardUtils.setKeyboardShown(true);
                if (softInputListener != null) {
                    softInputListener.onKeyboardShown(keyboardHeight);
                }
            } else {
                KeyboardUtils.setKeyboardShown(false);
                if (softInputListener != null) {
                    softInputListener.onKeyboardHidden();
                }
            }

            // Saved only after the listener has been notified, so a state is reported once per
            // height change.
            previousDisplayHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }


    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system dimension is not found, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    //设置监听
    public void setOnSoftInputEventListener(KeyboardUtils.KeyboardHeightListener listener) {
        softInputListener = listener;
    }

    public void setTouchHideEnabled(boolean enabled) {
        touchHideEnabled = enabled;
    }

    //是否消耗事件，让touch事件不影响他的子类
    public void setTouchConsumed(boolean touchConsumed) {
        this.touchConsumed = touchConsumed;
    }



    //键盘位置
    public static class KeyboardInfo {

        private int position;
        private boolean shown;
        private Point keyboardPoint;

        public Point getKeyboardPoint() {
            return keyboardPoint;
        }

        public void setKeyboardPoint(Point keyboardPoint) {
            this.keyboardPoint = keyboardPoint;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }
    }

    /**
     * Check keyboard height and screen rect.
     *
     * @param context the context
     * @return the keyboard info
     */
    public static KeyboardInfo getKeyboardInfo(Context context) {
        // Compares the usable display size with the real one. A wider real width gives position 1
        // with the width gap in x. Otherwise a taller real height gives position 0 with the height
        // gap in y. Equal sizes give shown false and a (0,0) point. Example: usable 1080x2160 and
        // real 1080x2340 give position 0 and point (1080, 180).
        Point screenSize = getScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);
        KeyboardInfo keyboardInfo = new KeyboardInfo();

        if (screenSize.x < realScreenSize.x) {
            keyboardInfo.setKeyboardPoint(new Point(realScreenSize.x - screenSize.x, screenSize.y));
            keyboardInfo.setPosition(1);
            keyboardInfo.setShown(true);
        } else if (screenSize.y < realScreenSize.y) {
            keyboardInfo.setKeyboardPoint(new Point(screenSize.x, realScreenSize.y - screenSize.y));
            keyboardInfo.setPosition(0);
            keyboardInfo.setShown(true);
        } else {
            keyboardInfo.setKeyboardPoint(new Point());
            keyboardInfo.setPosition(0);
            keyboardInfo.setShown(false);
        }
        return keyboardInfo;
    }

    /**
     * return screen size (without the navigation bar)
     *
     * @param context the context
     * @return Point screen size
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * return real screen size (includes: The virtual keyboard height, the height of the status bar)
     *
     * @param context the context
     * @return Point screen real size
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Below Jelly Bean MR1, the raw size is read by reflection on Ice Cream Sandwich and
        // later. If that fails, or on older versions, the point stays (0,0), and getKeyboardInfo
        // then finds no gap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }
        }
        return size;
    }
}
