/*
 * Bottom-sheet chat input that forwards a non-blank, trimmed message to a SendListener. onCreate
 * pins the window to the bottom at full width, binds the views, and focuses the edit box with the
 * soft keyboard raised. show raises the keyboard again on every later display, and dismiss lowers
 * it before closing. Sending clears the text and dismisses, while blank input only shows a toast
 * and keeps the dialog open.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;

import io.agora.common.annotation.NonNull;

public class InputDialog extends Dialog {

    private Context context;
    private SendListener listener;
    @BindView(R.id.et_sendmessage)
    EditText chatEdit;
    @BindView(R.id.send_tv)
    TextView sendTv;

    public InputDialog(@NonNull Context context, SendListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            // 修改底部显示
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            //高度自适应，宽度全屏铺满
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

        }

        // 自动弹出软键盘代码：
        chatEdit.setHint("想说点什么...");
        // Focus must be allowed and requested before the keyboard is asked for, or the show
        // request has no focused view to target.
        chatEdit.setFocusable(true);
        chatEdit.setFocusableInTouchMode(true);
        chatEdit.requestFocus();
        UiUtils.showKeyboard(chatEdit);
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A forced show request on top of the UiUtils.showKeyboard call above.
        inputManager.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
    }

    @OnClick(R.id.send_tv)
    public void onViewClicked() {
        // Trimming first means input of only spaces counts as blank and brings up the toast
        // instead of sending.
        String msg = chatEdit.getText().toString().trim();
        if (!StringUtils.isBlank(msg)) {
            listener.onSend(msg);
            // Cleared so the next showing of this dialog starts empty.
            chatEdit.getText().clear();
            UiUtils.hideKeyboard(chatEdit);
            dismiss();
        } else {
            ToastUtils.showToast(context, "消息不能为空");
        }
    }

    @Override
    public void show() {
        // On first display, super.show runs onCreate, which binds chatEdit before the keyboard
        // calls below use it.
        super.show();
        UiUtils.showKeyboard(chatEdit);
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, while chatEdit is still attached.
        UiUtils.hideKeyboard(chatEdit);
        super.dismiss();
    }

    public interface SendListener {
        void onSend(String msg);
    }
}
