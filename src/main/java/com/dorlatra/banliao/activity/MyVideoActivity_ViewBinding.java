/*
 * Finds the video grid and the tips text of a MyVideoActivity in a source view, by default the
 * window's decor view, and stores them in the activity's fields. unbind nulls both fields and the
 * target, and throws if called again.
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

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, naming the field.
    target.ablumRecycler = Utils.findRequiredViewAsType(source, R.id.ablum_recycler, "field 'ablumRecycler'", RecyclerView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ablumRecycler = null;
    target.tipsTv = null;
  }
}
