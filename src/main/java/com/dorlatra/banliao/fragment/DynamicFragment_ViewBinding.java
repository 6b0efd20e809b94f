/*
 * Butterknife Unbinder for DynamicFragment. The constructor looks up each bound view in the
 * inflated layout by its id and assigns it to the fragment's field, and unbind clears those fields
 * again.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.view.SlideShowView;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", SlidingTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.send_iv, "field 'sendIv'", ImageView.class);
    target.gotoYouthBtn = Utils.findRequiredViewAsType(source, R.id.goto_youth_btn, "field 'gotoYouthBtn'", LinearLayout.class);
    target.slideShowView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'slideShowView'", SlideShowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind call throws instead of doing nothing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBottom = null;
    target.mainViewPager = null;
    target.sendIv = null;
    target.gotoYouthBtn = null;
    target.slideShowView = null;
  }
}
