/*
 * Lets the user type a chat message in a full-width dialog at the bottom of the screen, with the
 * soft keyboard raised on create and on every show and lowered on dismiss. setMentionUser, called
 * after the views are bound, prefills an @-mention of one user. The send button trims the text.
 * When a mention user is set and the text still contains '@', it sends the text with a mention
 * record; otherwise it sends plain text. A blank message shows a toast and keeps the dialog open.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;

import io.agora.common.annotation.NonNull;

import java.util.ArrayList;

public class InputDialog extends Dialog {

    @BindView(R.id.et_sendmessage)
    MentionAiteEditText chatEdit;
    @BindView(R.id.send_tv)
    TextView sendTv;

    private Context context;
    private SendListener listener;
    /**
     * Null means a plain message. Once set, it stays set until setMentionUser is called again.
     */
    private User mentionUser;

    public InputDialog(@NonNull Context context, SendListener sendListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = sendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videolive_dialog_input);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        // Focus is requested before the keyboard is shown, because the keyboard attaches to the
        // focused view.
        chatEdit.setHint("");
        chatEdit.setFocusable(true);
        chatEdit.setFocusableInTouchMode(true);
        chatEdit.requestFocus();
        UiUtils.showKeyboard(chatEdit);
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);

    }

    @OnClick(R.id.send_tv)
    public void onViewClicked() {
        // Blank text after trimming is rejected with a fixed toast, and the dialog stays open.
        String msg = chatEdit.getText().toString().trim();
        if (!StringUtils.isBlank(msg)) {
            if (mentionUser != null) {
                AiTaUserInfo userInfo = new AiTaUserInfo();
                userInfo.setNickName(mentionUser.getNickName());
                userInfo.setUserId(mentionUser.getId());
                // The position is that of the first '@' anywhere in the message. For example,
                // "@Ann hi" gives 0. If the user deletes every '@', the message falls back to a
                // plain send.
                int location = msg.indexOf("@");
                if (location >= 0) {
                    userInfo.setLocation(location);
                    listener.onSendMention(msg, userInfo);
                }else {
                    listener.onSend(msg);
                }
            } else {
                listener.onSend(msg);
            }
            // The field is emptied so the next show starts blank, then the keyboard is hidden and
            // the dialog closes.
            chatEdit.getText().clear();
            UiUtils.hideKeyboard(chatEdit);
            dismiss();
        } else {
            ToastUtils.showToast(context, "消息不能为空");
        }
    }


    @Override
    public void show() {
        // The keyboard is raised again on each show, because dismiss hides it.
        super.show();
        UiUtils.showKeyboard(chatEdit);
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the edit text is still attached to
        // the window.
        UiUtils.hideKeyboard(chatEdit);
        super.dismiss();
    }

    public interface SendListener {
        void onSend(String msg);

        void onSendMention(String msg, AiTaUserInfo info);
    }

    public void setMentionUser(User mentionUser) {
        this.mentionUser = mentionUser;
        if (this.mentionUser != null) {
            ArrayList<User> users = new ArrayList<>();
            users.add(this.mentionUser);
            chatEdit.setUserList(users);
            String msg = "@"+this.mentionUser.getNickName() + " ";
            chatEdit.setText(msg);
            chatEdit.setSelection(msg.length());
        }
    }
}
