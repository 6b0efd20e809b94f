/*
 * Fills MsgNotifyActivity's view fields by looking up each id in a source view, and wires the
 * three clickable views to the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. Listeners are DebouncingOnClickListener instances, so rapid
 * repeated taps are collapsed. unbind clears the fields and listeners, and can run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class MsgNotifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a null value marks the bindings as cleared.
   */
  private MsgNotifyActivity target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View btnMsgCloseView;

  private View userMailNotifyLyView;

  private View userMailNotifyMainView;

  @UiThread
  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target) {
    // The decor view is the window root, so every id in the content layout can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgNotifyActivity_ViewBinding(final MsgNotifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error message.
    target.userMailNotifyIcon = Utils.findRequiredViewAsType(source, R.id.user_mail_notify_icon, "field 'userMailNotifyIcon'", RoundedImageView.class);
    target.userMailNotifyTitle = Utils.findRequiredViewAsType(source, R.id.user_mail_notify_title, "field 'userMailNotifyTitle'", TextView.class);
    target.userMailNotifyAge = Utils.findRequiredViewAsType(source, R.id.user_mail_notify_age, "field 'userMailNotifyAge'", TextView.class);
    target.userMailNotifyDistance = Utils.findRequiredViewAsType(source, R.id.user_mail_notify_distance, "field 'userMailNotifyDistance'", TextView.class);
    target.userMailNotifyContent = Utils.findRequiredViewAsType(source, R.id.user_mail_notify_content, "field 'userMailNotifyContent'", TextView.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    // Clickable views are found and then cast in two steps, so the same View can be stored for
    // unbind and also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_msg_close, "field 'btnMsgClose' and method 'onViewClicked'");
    target.btnMsgClose = Utils.castView(view, R.id.btn_msg_close, "field 'btnMsgClose'", TextView.class);
    btnMsgCloseView = view;
    // Forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no click listener is attached to this view here.
    target.btnMsgView = Utils.findRequiredViewAsType(source, R.id.btn_msg_view, "field 'btnMsgView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_mail_notify_ly, "field 'userMailNotifyLy' and method 'onViewClicked'");
    target.userMailNotifyLy = Utils.castView(view, R.id.user_mail_notify_ly, "field 'userMailNotifyLy'", LinearLayout.class);
    userMailNotifyLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Making the root clickable lets a tap outside the card reach onViewClicked, which finishes
    // the activity for this id.
    view = Utils.findRequiredView(source, R.id.user_mail_notify_main, "field 'userMailNotifyMain' and method 'onViewClicked'");
    target.userMailNotifyMain = Utils.castView(view, R.id.user_mail_notify_main, "field 'userMailNotifyMain'", RelativeLayout.class);
    userMailNotifyMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgNotifyActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userMailNotifyIcon = null;
    target.userMailNotifyTitle = null;
    target.userMailNotifyAge = null;
    target.userMailNotifyDistance = null;
    target.userMailNotifyContent = null;
    target.lyContent = null;
    target.btnMsgClose = null;
    target.btnMsgView = null;
    target.userMailNotifyLy = null;
    target.userMailNotifyMain = null;

    // Detaching the listeners drops their references to target, since each anonymous listener
    // captures it.
    btnMsgCloseView.setOnClickListener(null);
    btnMsgCloseView = null;
    userMailNotifyLyView.setOnClickListener(null);
    userMailNotifyLyView = null;
    userMailNotifyMainView.setOnClickListener(null);
    userMailNotifyMainView = null;
  }
}
