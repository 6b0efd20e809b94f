/*
 * ButterKnife binder for AllTopicActivity. It finds the list, refresh layout and parent layout by
 * id in the decor view or a given root, assigns them to the activity's fields, and clears all
 * three on unbind.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllTopicActivity_ViewBinding implements Unbinder {
  private AllTopicActivity target;

  @UiThread
  public AllTopicActivity_ViewBinding(AllTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTopicActivity_ViewBinding(AllTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or holds a view of another type, so the activity's
    // content must provide all three views.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.swipeParentView = Utils.findRequiredViewAsType(source, R.id.swipe_parent_view, "field 'swipeParentView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTopicActivity target = this.target;
    // Unbinding twice throws because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.swipeParentView = null;
  }
}
