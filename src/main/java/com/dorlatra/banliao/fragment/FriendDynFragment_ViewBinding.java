/*
 * Butterknife Unbinder for FriendDynFragment. The constructor finds the recycler and the refresh
 * layout by id and assigns them to the fragment, and unbind nulls both.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendDynFragment_ViewBinding implements Unbinder {
  private FriendDynFragment target;

  @UiThread
  public FriendDynFragment_ViewBinding(FriendDynFragment target, View source) {
    this.target = target;

    // Fails if either id is absent from the layout or belongs to a view of another type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDynFragment target = this.target;
    // Unbinding twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
