/*
 * A bottom-anchored input dialog for replying to a dynamic post. The caller sets the post with
 * bindDynamic. On send, the trimmed text goes to CommentSendListener with the post's user id and
 * post id, and then the dialog clears the field, hides the keyboard and closes. bindDynamic
 * touches bound views, so it needs onCreate to have run, and it must come before any send, because
 * sending reads dynamicBean. The keyboard is requested both on creation and on every show().
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

import io.agora.common.annotation.NonNull;

public class CommentDialog extends Dialog {
    @BindView(R.id.title_iv)
    RoundedImageView titleIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.et_sendmessage)
    EditText chatEdit;
    @BindView(R.id.send_comment_btn)
    CustomButton sendCommentBtn;
    /**
     * Called without a null check on every non-blank send, so it must be supplied.
     */
    private CommentSendListener listener;
    private Context context;
    private DynamicBean dynamicBean;

    public CommentDialog(@NonNull Context context, CommentSendListener listener) {
        super(context, R.style.dialog_input);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_replycomment);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        if (window != null) {
            // The window is pinned to the bottom at full width and content height, so the input
            // row sits along the screen's lower edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // The field is made focusable and takes focus before the keyboard is requested, because
        // the input method shows for the focused view.
        chatEdit.setFocusable(true);
        chatEdit.setFocusableInTouchMode(true);
        chatEdit.requestFocus();
        UiUtils.showKeyboard(chatEdit);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
    }

    @OnClick(R.id.send_comment_btn)
    public void onViewClicked() {
        String content = chatEdit.getText().toString().trim();
        // Input of only whitespace, e.g. "   ", trims to "" and produces just a toast; the dialog
        // stays open with the text untouched.
        if (!StringUtils.isBlank(content)) {
            listener.sendComment(dynamicBean.getUserId(), dynamicBean.getId(), content);
            chatEdit.getText().clear();
            UiUtils.hideKeyboard(chatEdit);
            dismiss();
        } else {
            ToastUtils.showToast(context, "回复不能为空");
        }
    }

    public void bindDynamic(DynamicBean dynamicBean) {
        this.dynamicBean = dynamicBean;
        // The avatar, name and quoted content are hidden, leaving only the input row and its hint.
        nameTv.setVisibility(View.GONE);
        contentTv.setVisibility(View.GONE);
        titleIv.setVisibility(View.GONE);
        chatEdit.setHint("说你想说的话");
    }

    @Override
    public void show() {
        super.show();
        UiUtils.showKeyboard(chatEdit);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while chatEdit is still attached, before super.dismiss() removes
        // the window.
        UiUtils.hideKeyboard(chatEdit);
        super.dismiss();
    }

    public interface CommentSendListener {
        /**
         * userId and dynamicId come straight from the bound DynamicBean; content is already
         * trimmed and non-blank.
         */
        void sendComment(int userId, int dynamicId, String content);
    }
}
