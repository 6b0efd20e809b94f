/*
 * Binds BlindEndActivity's single RecyclerView field from the recycler id in the given root, which
 * defaults to the window decor view, and nulls it on unbind. The lookup is required and typed, so
 * a missing or wrongly typed view fails at bind time.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class BlindEndActivity_ViewBinding implements Unbinder {
  private BlindEndActivity target;

  @UiThread
  public BlindEndActivity_ViewBinding(BlindEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlindEndActivity_ViewBinding(BlindEndActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindEndActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
