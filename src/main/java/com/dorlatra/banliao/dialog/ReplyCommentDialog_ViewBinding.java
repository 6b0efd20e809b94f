/*
 * Connects ReplyCommentDialog's fields to the views of its layout by id and forwards clicks on the
 * send button to the dialog's no-argument onViewClicked; unbind clears the fields and that
 * listener. ButterKnife.bind in the dialog's onCreate finds this class by name and calls its
 * constructor.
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

public class ReplyCommentDialog_ViewBinding implements Unbinder {
  private ReplyCommentDialog target;

  /**
   * Only the send button takes clicks, so it is the one view kept for unbind.
   */
  private View sendCommentView;

  @UiThread
  public ReplyCommentDialog_ViewBinding(ReplyCommentDialog target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyCommentDialog_ViewBinding(final ReplyCommentDialog target, View source) {
    this.target = target;

    View view;
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.chatEdit = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'chatEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_comment_btn, "field 'sendCommentBtn' and method 'onViewClicked'");
    target.sendCommentBtn = Utils.castView(view, R.id.send_comment_btn, "field 'sendCommentBtn'", CustomButton.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, since the target method takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyCommentDialog target = this.target;
    // A second unbind throws here, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.nameTv = null;
    target.contentTv = null;
    target.chatEdit = null;
    target.sendCommentBtn = null;

    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
  }
}
