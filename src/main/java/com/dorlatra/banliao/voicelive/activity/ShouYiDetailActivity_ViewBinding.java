/*
 * Binds ShouYiDetailActivity's list, refresh layout and empty-state container to its fields, and
 * nulls them in unbind. It supports one bind/unbind cycle per instance.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShouYiDetailActivity_ViewBinding implements Unbinder {
  private ShouYiDetailActivity target;

  @UiThread
  public ShouYiDetailActivity_ViewBinding(ShouYiDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouYiDetailActivity_ViewBinding(ShouYiDetailActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view has another type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.emptyLlContainer = Utils.findRequiredViewAsType(source, R.id.empty_ll_container, "field 'emptyLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouYiDetailActivity target = this.target;
    // A repeated unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyLlContainer = null;
  }
}
