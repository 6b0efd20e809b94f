/*
 * Looks up FansRankListActivity's three annotated views by resource id under a given root view and
 * stores them in the activity's fields. unbind sets those fields back to null and can run only
 * once per binding.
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

public class FansRankListActivity_ViewBinding implements Unbinder {
  private FansRankListActivity target;

  @UiThread
  public FansRankListActivity_ViewBinding(FansRankListActivity target) {
    // With only the activity given, its window decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansRankListActivity_ViewBinding(FansRankListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.emptyLlContainer = Utils.findRequiredViewAsType(source, R.id.empty_ll_container, "field 'emptyLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansRankListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyLlContainer = null;
  }
}
