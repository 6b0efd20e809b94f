/*
 * Binds a SelectHeadDialog's RecyclerView and CustomButton fields to the views in its layout and
 * sets them back to null on unbind. The one-argument constructor looks views up under the dialog
 * window's decor view, so the dialog's content view must already be set.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class SelectHeadDialog_ViewBinding implements Unbinder {
  private SelectHeadDialog target;

  @UiThread
  public SelectHeadDialog_ViewBinding(SelectHeadDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectHeadDialog_ViewBinding(SelectHeadDialog target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHeadDialog target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.confirmBtn = null;
  }
}
