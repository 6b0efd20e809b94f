/*
 * Bottom sheet dialog for typing a reply to a comment or to one of its sub-comments, opened with
 * the soft keyboard showing. Callers pick the mode with showCommentReply or showSubCommentReply.
 * These set the target beans and the isReplyingToSubComment flag, which the send button reads to
 * call the matching listener method. Empty text and text flagged by AppUtils.containsSensitiveWord
 * are refused with a toast and leave the dialog open. Both show methods touch bound views, so the
 * dialog must already have been created by show or create. dismiss is overridden so the keyboard
 * is hidden however the dialog closes.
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
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import io.agora.common.annotation.NonNull;

/**
 * Reply comment dialog
 */
public class ReplyCommentDialog extends Dialog {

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

    private Context context;
    private CommentBean comment;
    /**
     * Set only by showSubCommentReply and read only when isReplyingToSubComment is true.
     */
    private LstSubCommentsBean subComment;
    private boolean isReplyingToSubComment = false;
    private OnReplySubmitListener listener;

    /**
     * Receives the reply after the local checks pass; the listener given to the constructor must
     * not be null, as onViewClicked calls it without a check.
     */
    public interface OnReplySubmitListener {
        void replyToComment(int toUserId, int momentId, int id, String content);
        void replyToSubComment(int toUserId, int momentId, int id, int commentId, String content, String toNickName);
    }

    public ReplyCommentDialog(@NonNull Context context, OnReplySubmitListener listener) {
        super(context, R.style.dialog_input);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_replycomment);
        ButterKnife.bind(this);
        
        Window window = getWindow();
        if (window != null) {
            //将Dialog设置在底部显示
            window.setGravity(Gravity.BOTTOM);
            //获取window父布局的LayoutParams
            WindowManager.LayoutParams attributes = window.getAttributes();
            //设置高度为自适应
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置宽度为MATCH_PARENT，全屏效果
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            //加载属性
            window.setAttributes(attributes);
        }
        // The edit text has to be focusable and focused before the keyboard is requested, or the
        // input method has no view to attach to.
        chatEdit.setFocusable(true);
        chatEdit.setFocusableInTouchMode(true);
        chatEdit.requestFocus();
        UiUtils.showKeyboard(chatEdit);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which dismiss
                // does.
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
    }

    @OnClick(R.id.send_comment_btn)
    public void onViewClicked() {
        // Trimmed, so input of only spaces counts as blank and gets the empty-reply toast.
        String content = chatEdit.getText().toString().trim();
        if (!StringUtils.isBlank(content)) {
            if (AppUtils.containsSensitiveWord(context, content)) {
                ToastUtils.showToast(context, "回复内容不能包含敏感词");
                // Returns before clearing, so the user's text stays in the box to be edited.
                return;
            }
            // Sub-comment replies pass, in order, the sub-comment's user id and id, the parent
            // comment's msg id and id, the text, and the sub-comment's nick name; main replies
            // pass the comment's user id, msg id and id with the text.
            if (isReplyingToSubComment) {
                // 回复子评论
                listener.replyToSubComment(
                        subComment.getUserId(),
                        subComment.getId(),
                        comment.getMsgId(),
                        comment.getId(),
                        content,
                        subComment.getNickName()
                );
            } else {
                // 回复主评论
                listener.replyToComment(
                        comment.getUserId(),
                        comment.getMsgId(),
                        comment.getId(),
                        content
                );
            }
            // Text is cleared only after a successful hand-off, so the next reply starts empty.
            chatEdit.getText().clear();
            UiUtils.hideKeyboard(chatEdit);
            dismiss();
        } else {
            ToastUtils.showToast(context, "回复不能为空");
        }
    }

    /**
     * Show dialog for replying to main comment
     */
    public void showCommentReply(CommentBean comment) {
        // Resets the flag in case the dialog was last used for a sub-comment, and shows the header
        // views that showSubCommentReply hides.
        this.isReplyingToSubComment = false;
        nameTv.setVisibility(View.VISIBLE);
        contentTv.setVisibility(View.VISIBLE);
        titleIv.setVisibility(View.VISIBLE);
        this.comment = comment;
        chatEdit.setHint(comment.getNickName() + "");
        // A sex value of 1 selects the male placeholder; any other value selects the female one.
        ImageLoader.loadWithPlaceholder(
                context,
                comment.getHeadPicUrl(),
                comment.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s,
                titleIv
        );
        contentTv.setText(comment.getContent());
        nameTv.setText(comment.getNickName());
    }

    /**
     * Show dialog for replying to sub comment
     */
    public void showSubCommentReply(CommentBean comment, LstSubCommentsBean subComment) {
        this.isReplyingToSubComment = true;
        // Hides the parent comment's avatar, name and content; only the hint names the
        // sub-comment's author.
        nameTv.setVisibility(View.GONE);
        contentTv.setVisibility(View.GONE);
        titleIv.setVisibility(View.GONE);
        this.comment = comment;
        this.subComment = subComment;
        chatEdit.setHint(subComment.getNickName() + "");
    }


    @Override
    public void show() {
        super.show();
        // Requested again on each show, since the same instance may be reopened after dismiss hid
        // the keyboard.
        UiUtils.showKeyboard(chatEdit);
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
    }
    @Override
    public void dismiss() {
        // Dialog.cancel also goes through dismiss, so back presses hide the keyboard too.
        UiUtils.hideKeyboard(chatEdit);
        super.dismiss();
    }
}
