/*
 * Finds the list, the refresh layout, the list container, the empty-state layout and the
 * empty-state button of a MyTrendsActivity inside a source view, and assigns them to the
 * activity's fields. The one-argument constructor searches the window's decor view. unbind nulls
 * those fields and clears the target, so a second call throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyTrendsActivity_ViewBinding implements Unbinder {
  private MyTrendsActivity target;

  @UiThread
  public MyTrendsActivity_ViewBinding(MyTrendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrendsActivity_ViewBinding(MyTrendsActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent or the view has another
    // type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.swipeParentView = Utils.findRequiredViewAsType(source, R.id.swipe_parent_view, "field 'swipeParentView'", ConstraintLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.no_data_btn, "field 'noDataBtn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrendsActivity target = this.target;
    // A cleared target means unbind already ran, so a repeated call is reported instead of
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.swipeParentView = null;
    target.emptyLayout = null;
    target.noDataBtn = null;
  }
}
