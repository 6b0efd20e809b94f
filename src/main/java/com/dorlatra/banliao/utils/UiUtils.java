/*
 * Groups helpers for the soft keyboard, the clipboard, margins and money text. The keyboard
 * helpers get an InputMethodManager from the context and need a focused view or a window token.
 * focusAndShowKeyboard also keeps, for each EditText, a weak link to the watcher it added, so a
 * later call swaps that watcher instead of stacking another.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorlatra.banliao.callback.TextChangeCallback;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 界面相关：软键盘、剪贴板、边距、金额文字
 */
public class UiUtils {

    /**
     * Keys are weak, so an EditText that is gone drops its entry. Values are weak too, while the
     * EditText's own listener list keeps the watcher alive as long as it is registered.
     */
    private static final Map<EditText, WeakReference<TextWatcher>> sCallbackWatchers = new WeakHashMap<>();

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = imm(context);
        // A null token, as from a view not attached to a window, makes this a no-op.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Falls back to the decor view when nothing has focus, so there is still a window
            // token to close the keyboard with.
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, focus.getWindowToken());
    }

    public static void hideKeyboard(View view) {
        hideKeyboard(view.getContext(), view.getWindowToken());
    }

    public static void showKeyboard(View view) {
        // Focus is requested first because showSoftInput acts only on the focused view.
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardFor(EditText editText, Context context) {
        focusAndShowKeyboard(editText, context);
    }

    public static void focusAndShowKeyboard(Context context, EditText editText) {
        focusAndShowKeyboard(editText, context);
    }

    /** 获取焦点，光标移到末尾并弹出软键盘; a context that is a TextChangeCallback hears the box's changes by its id. */
    public static void focusAndShowKeyboard(EditText editText, Context context) {
        if (context instanceof TextChangeCallback) {
            // Removing the previous watcher keeps repeated calls on the same box from reporting
            // each change more than once.
            WeakReference<TextWatcher> oldRef = sCallbackWatchers.get(editText);
            TextWatcher old = oldRef == null ? null : oldRef.get();
            if (old != null) {
                editText.removeTextChangedListener(old);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Passes the box's id and its full current text to the context once each change is
                // done.
                @Override
                public void afterTextChanged(Editable s) {
                    ((TextChangeCallback) context).onInputChanged(editText.getId(), s);
                }
            };
            editText.addTextChangedListener(watcher);
            sCallbackWatchers.put(editText, new WeakReference<>(watcher));
        }
        // Made focusable in both modes so that requestFocus succeeds even on a box that was set
        // unfocusable earlier.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Puts the cursor after the last character so that typing appends.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** 剪贴板第一条文字，没有时为空串 */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A primary clip can hold zero items; this check keeps getItemAt(0) from failing.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        // Items that hold only a URI or an intent have null text, which is returned as an empty
        // string.
        return text == null ? "" : text.toString();
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params lack margins, or that have no params yet, are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            // requestLayout is needed because changing the params object in place does not trigger
            // a new layout.
            view.requestLayout();
        }
    }

    public static void setMargins2(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static String getStringFormat(Context context, int resId, String value) {
        return context.getString(resId, value);
    }

    /** 保留两位小数 */
    public static String formatTwoDecimals(double value) {
        // Example: 3.456 gives 3.46, and 5 gives 5.00.
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /** ¥ 加两位小数 */
    public static String formatPrice(Context context, double price) {
        // Example: 12.5 gives ¥12.50.
        return "¥" + formatTwoDecimals(price);
    }

    public static String formatNumber(Context context, int resId, int number) {
        return context.getString(resId, number);
    }

    /** 数字文字保留两位小数后填入字符串资源 */
    public static String formatResDecimal(Context context, int resId, String value) {
        // value must be a decimal number as text: null throws NullPointerException, and other text
        // throws NumberFormatException. Example: "7.1" fills the resource with 7.10.
        return context.getString(resId, formatTwoDecimals(Double.parseDouble(value)));
    }
}
