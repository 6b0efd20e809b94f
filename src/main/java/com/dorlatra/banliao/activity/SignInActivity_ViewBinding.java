/*
 * Binds SignInActivity's fields to its layout and sends clicks on title_tv and btn_sign to
 * onViewClicked. Each click goes through a DebouncingOnClickListener, which drops rapid repeat
 * taps. The two clickable views are kept in fields so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View titleTvView;

  private View btnSignView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in two steps because the untyped view is also stored and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", RoundedImageView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", CustomButton.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nameTv = null;
    target.tvSignDays = null;
    target.btnSign = null;

    // Removing the listeners stops the views from referencing the activity through the captured
    // target.
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
  }
}
