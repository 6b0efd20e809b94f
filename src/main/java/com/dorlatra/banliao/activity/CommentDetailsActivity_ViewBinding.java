/*
 * Butter Knife binding for the comment details screen. It looks up the required views and assigns
 * them to the activity's fields. It also wires taps on the message field to onViewClicked. unbind
 * clears the fields and removes that listener.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  /**
   * The message field is kept here so that unbind can remove its click listener after the target's
   * fields are cleared.
   */
  private View sendMessageView;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.swipeParentView = Utils.findRequiredViewAsType(source, R.id.swipe_parent_view, "field 'swipeParentView'", ConstraintLayout.class);
    View view;
    // The view is looked up without a cast first, because the same instance is both assigned to
    // the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
    target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", TextView.class);
    sendMessageView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so quick double taps open the reply flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sendCommentBtn = Utils.findRequiredViewAsType(source, R.id.send_comment_btn, "field 'sendCommentBtn'", CustomButton.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.swipeParentView = null;
    target.etSendmessage = null;
    target.sendCommentBtn = null;
    target.space = null;

    // Removing the listener stops later taps from calling into an activity whose fields are now
    // null.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
