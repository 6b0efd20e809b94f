/*
 * Butter Knife binding for the common-words screen. It looks up the required recycler, add button
 * and right-hand title text and assigns them to the activity's fields. unbind sets those fields
 * back to null.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class CommonWordsActivity_ViewBinding implements Unbinder {
  private CommonWordsActivity target;

  @UiThread
  public CommonWordsActivity_ViewBinding(CommonWordsActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWordsActivity_ViewBinding(CommonWordsActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.addCommonBtn = Utils.findRequiredViewAsType(source, R.id.add_common_btn, "field 'addCommonBtn'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWordsActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.addCommonBtn = null;
    target.rightTv = null;
  }
}
