/*
 * Binds SelectLabelActivity's back icon, submit icon and grid fields to views under a root view.
 * Clicks on iv_back, sumbit_iv and jump_tv are all routed to target.onViewClicked. jump_tv has a
 * listener but no field. unbind clears the fields and listeners and fails on a second call.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class SelectLabelActivity_ViewBinding implements Unbinder {
  private SelectLabelActivity target;

  private View viewIvBack;

  private View viewSumbitIv;

  /**
   * jump_tv is held only here, because the activity declares no field for it.
   */
  private View viewJumpTv;

  @UiThread
  public SelectLabelActivity_ViewBinding(SelectLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLabelActivity_ViewBinding(final SelectLabelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing. The message names both the field and the click method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sumbit_iv, "field 'sumbitIv' and method 'onViewClicked'");
    target.sumbitIv = Utils.castView(view, R.id.sumbit_iv, "field 'sumbitIv'", ImageView.class);
    viewSumbitIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // jump_tv is required to exist even though it is bound only to the click method.
    view = Utils.findRequiredView(source, R.id.jump_tv, "method 'onViewClicked'");
    viewJumpTv = view;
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
    SelectLabelActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.sumbitIv = null;
    target.recycler = null;

    // Each stored view drops its listener, so no click can reach the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSumbitIv.setOnClickListener(null);
    viewSumbitIv = null;
    viewJumpTv.setOnClickListener(null);
    viewJumpTv = null;
  }
}
