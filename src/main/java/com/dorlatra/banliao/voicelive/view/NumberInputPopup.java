/*
 * Builds its whole layout in the constructor and shows itself there, so the popup is on screen
 * with focus in the number field when the constructor returns. The listener is read only when OK
 * is tapped, so setting it right after construction is enough. Tapping OK and tapping outside both
 * end in the overridden dismiss, which hides the keyboard first.
 */
package com.dorlatra.banliao.voicelive.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 输入礼物数量的弹窗：创建时就贴在 anchor 所在窗口底部弹出并打开数字键盘，
 * 点“确定”时把输入的数字交给 OnInputListener（没输入不回调）。
 */
public class NumberInputPopup extends PopupWindow {

    public interface OnInputListener {
        void onInput(String number);
    }

    private final Activity activity;
    private final EditText editText;
    private OnInputListener onInputListener;

    public NumberInputPopup(Activity activity, View anchor) {
        super(activity);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("请输入数量");
        editText.setMaxLines(1);
        // Zero width with weight 1 lets the field take all the space left after the OK label.
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView okView = new TextView(activity);
        okView.setText("确定");
        okView.setTextColor(Color.parseColor("#C2185B"));
        okView.setPadding(padding, padding, padding, padding);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = editText.getText().toString().trim();
                // Input that is empty after trimming skips the callback, but the popup still
                // closes.
                if (!TextUtils.isEmpty(number) && onInputListener != null) {
                    onInputListener.onInput(number);
                }
                dismiss();
            }
        });
        layout.addView(okView);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable is needed for the EditText to receive keyboard input. The transparent
        // background together with outside touchable lets a tap outside dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Adjust-resize lets the window shrink, so the bottom-aligned bar sits above the keyboard.
        setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom of the anchor's window with no offset; the anchor only supplies the
        // window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the field's window token is still
        // valid.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
