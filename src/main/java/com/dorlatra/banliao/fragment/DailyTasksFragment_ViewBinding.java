/*
 * Fills DailyTasksFragment's single RecyclerView field from its inflated layout by id, throwing if
 * the view is absent or of another type. unbind nulls the field and may run only once, since a
 * second call throws.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class DailyTasksFragment_ViewBinding implements Unbinder {
  private DailyTasksFragment target;

  @UiThread
  public DailyTasksFragment_ViewBinding(DailyTasksFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
  }
}
