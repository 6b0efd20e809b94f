/*
 * ButterKnife binder that finds the ImageView with id imageview in the decor view or a given root,
 * assigns it to ApplyMatchActivity.imageview, and clears it on unbind.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class ApplyMatchActivity_ViewBinding implements Unbinder {
  private ApplyMatchActivity target;

  @UiThread
  public ApplyMatchActivity_ViewBinding(ApplyMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMatchActivity_ViewBinding(ApplyMatchActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or not an ImageView.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMatchActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
  }
}
