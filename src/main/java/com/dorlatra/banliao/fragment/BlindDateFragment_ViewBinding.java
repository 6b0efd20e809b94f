/*
 * Assigns BlindDateFragment's tab bar, create button and view pager from its inflated layout by
 * id, throwing if a view is missing or has another type, and clears them on unbind. The fragment
 * must not use these fields before binding or after unbinding.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomViewPager;

public class BlindDateFragment_ViewBinding implements Unbinder {
  private BlindDateFragment target;

  @UiThread
  public BlindDateFragment_ViewBinding(BlindDateFragment target, View source) {
    this.target = target;

    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", SlidingTabLayout.class);
    target.craeteIv = Utils.findRequiredViewAsType(source, R.id.craete_iv, "field 'craeteIv'", ImageView.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindDateFragment target = this.target;
    // A second unbind throws, so callers must unbind exactly once; the target reference is dropped
    // first so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBottom = null;
    target.craeteIv = null;
    target.mainViewPager = null;
  }
}
