/*
 * Connects MyTrendsFragment's layout to the fragment's fields by looking up each of ten views by
 * id and casting it to the field's type. No click listeners are attached. unbind nulls those same
 * fields once, and a second call throws because target has already been cleared.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyTrendsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings, or null after unbind, which blocks a repeated unbind.
   */
  private MyTrendsFragment target;

  @UiThread
  public MyTrendsFragment_ViewBinding(MyTrendsFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.swipeParentView = Utils.findRequiredViewAsType(source, R.id.swipe_parent_view, "field 'swipeParentView'", ConstraintLayout.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.no_data_btn, "field 'noDataBtn'", CustomButton.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.defaultContainer = Utils.findRequiredViewAsType(source, R.id.default_container, "field 'defaultContainer'", RelativeLayout.class);
    target.scrLayout = Utils.findRequiredViewAsType(source, R.id.scr_layout, "field 'scrLayout'", NestedScrollView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrendsFragment target = this.target;
    // A second unbind throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment stops holding views from its old
    // layout.
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.swipeParentView = null;
    target.noDataIv = null;
    target.noDataTv = null;
    target.noDataBtn = null;
    target.emptyLayout = null;
    target.defaultContainer = null;
    target.scrLayout = null;
    target.rootLayout = null;
  }
}
