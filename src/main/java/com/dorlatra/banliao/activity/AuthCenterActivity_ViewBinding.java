/*
 * Wires AuthCenterActivity's bound fields and its click handler to views in the inflated layout,
 * and undoes that wiring in unbind. The constructor looks up each view by ID and assigns it to the
 * activity's package-private field. It also gives each of the three row layouts a listener that
 * passes the clicked view to onViewClicked, which switches on its ID. The layouts are kept here so
 * unbind can detach their listeners after clearing the activity's fields; unbind may run only
 * once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AuthCenterActivity_ViewBinding implements Unbinder {
  private AuthCenterActivity target;

  /**
   * Held only so unbind can remove this listener after the activity's field has been cleared.
   */
  private View phoneLayoutView;

  private View smLayoutView;

  private View videoLayoutView;

  @UiThread
  public AuthCenterActivity_ViewBinding(AuthCenterActivity target) {
    // Uses the window's decor view as the search root, so every bound ID must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCenterActivity_ViewBinding(final AuthCenterActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException naming the field when a required ID is missing or
    // has the wrong view type, so the layout and the fields must change together.
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    phoneLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smIv = Utils.findRequiredViewAsType(source, R.id.sm_iv, "field 'smIv'", ImageView.class);
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sm_layout, "field 'smLayout' and method 'onViewClicked'");
    target.smLayout = Utils.castView(view, R.id.sm_layout, "field 'smLayout'", LinearLayout.class);
    smLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'videoIv'", ImageView.class);
    target.videoTv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'videoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onViewClicked'");
    target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCenterActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneIv = null;
    target.phoneTv = null;
    target.phoneLayout = null;
    target.smIv = null;
    target.smTv = null;
    target.smLayout = null;
    target.videoIv = null;
    target.videoTv = null;
    target.videoLayout = null;

    // Each listener captures the activity, so detaching it drops that reference to a destroyed
    // activity.
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    smLayoutView.setOnClickListener(null);
    smLayoutView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
  }
}
