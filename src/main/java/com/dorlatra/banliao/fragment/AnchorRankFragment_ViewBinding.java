/*
 * Connects AnchorRankFragment's three view fields to views found by id in its inflated layout, and
 * clears them later. The constructor must run before the fragment uses those fields, and unbind
 * may be called only once.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AnchorRankFragment_ViewBinding implements Unbinder {
  private AnchorRankFragment target;

  @UiThread
  public AnchorRankFragment_ViewBinding(AnchorRankFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, rather than leaving
    // the field null.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.defaultContainer = Utils.findRequiredViewAsType(source, R.id.default_container, "field 'defaultContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.defaultContainer = null;
  }
}
