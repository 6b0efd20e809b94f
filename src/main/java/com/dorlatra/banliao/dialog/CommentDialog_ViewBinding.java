/*
 * Fills CommentDialog's five view fields from a layout root. It wires the send button to
 * onViewClicked(), the no-argument handler, so the dialog never receives the clicked view.
 * unbind() nulls the five fields and detaches the single listener, and a second call throws.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class CommentDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which uses this as its cleared flag.
     */
    private CommentDialog target;

    /**
     * Held only so unbind() can remove the send button's listener.
     */
    private View sendCommentBtnView;

    @UiThread
    public CommentDialog_ViewBinding(CommentDialog target) {
        // Searches the dialog's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDialog_ViewBinding(final CommentDialog target, View source) {
        this.target = target;

        View view;
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.chatEdit = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'chatEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_comment_btn, "field 'sendCommentBtn' and method 'onViewClicked'");
        target.sendCommentBtn = Utils.castView(view, R.id.send_comment_btn, "field 'sendCommentBtn'", CustomButton.class);
        sendCommentBtnView = view;
        // The debounced listener collapses a rapid double tap into one send.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialog target = this.target;
        // A repeat unbind() throws here rather than touching the nulled sendCommentBtnView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIv = null;
        target.nameTv = null;
        target.contentTv = null;
        target.chatEdit = null;
        target.sendCommentBtn = null;

        // Detaching the listener releases the anonymous class holding the dialog.
        sendCommentBtnView.setOnClickListener(null);
        sendCommentBtnView = null;
    }
}
