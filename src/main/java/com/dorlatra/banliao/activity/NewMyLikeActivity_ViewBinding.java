/*
 * Finds NewMyLikeActivity's tab strip and pager by id and stores them in the activity's fields,
 * attaching no listeners. unbind() clears both fields, and a second call throws "Bindings already
 * cleared."
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomViewPager;

public class NewMyLikeActivity_ViewBinding implements Unbinder {
  private NewMyLikeActivity target;

  @UiThread
  public NewMyLikeActivity_ViewBinding(NewMyLikeActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyLikeActivity_ViewBinding(NewMyLikeActivity target, View source) {
    this.target = target;

    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tlBottom'", SlidingTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so only the first call gets past the
    // null check.
    NewMyLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBottom = null;
    target.mainViewPager = null;
  }
}
