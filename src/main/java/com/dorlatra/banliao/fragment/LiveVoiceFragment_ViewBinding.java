/*
 * Connects the RecyclerView, refresh layout and parent layout of a LiveVoiceFragment to their ids
 * in the given layout, and later disconnects them. A missing view or wrong type makes the
 * constructor throw with the field's name. unbind sets the three fields back to null and can run
 * only once per binding.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveVoiceFragment_ViewBinding implements Unbinder {
  private LiveVoiceFragment target;

  @UiThread
  public LiveVoiceFragment_ViewBinding(LiveVoiceFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.swipe_parent_view, "field 'parentView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVoiceFragment target = this.target;
    // Unbinding twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes a repeat call fail above.
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.parentView = null;
  }
}
