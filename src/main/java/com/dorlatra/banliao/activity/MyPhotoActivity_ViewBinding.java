/*
 * Connects MyPhotoActivity's album RecyclerView and tips TextView to its fields by id. The
 * one-argument constructor searches the window's decor view. A missing id or a wrong view type
 * throws during construction, and calling unbind twice throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target, View source) {
    this.target = target;

    target.ablumRecycler = Utils.findRequiredViewAsType(source, R.id.ablum_recycler, "field 'ablumRecycler'", RecyclerView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail instead of touching stale fields.
    this.target = null;

    target.ablumRecycler = null;
    target.tipsTv = null;
  }
}
