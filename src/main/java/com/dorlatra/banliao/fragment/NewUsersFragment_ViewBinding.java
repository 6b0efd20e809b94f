/*
 * Binds NewUsersFragment's RecyclerView and SmartRefreshLayout fields to the views with those ids,
 * failing if either view is missing or of another type. unbind clears both fields and the fragment
 * reference, and throws if it is called again.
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

public class NewUsersFragment_ViewBinding implements Unbinder {
  private NewUsersFragment target;

  @UiThread
  public NewUsersFragment_ViewBinding(NewUsersFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that a repeat call is detected by the check above.
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
