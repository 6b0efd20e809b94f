/*
 * Assigns RankActivity's four annotated fields by id from a root view: the status bar spacer, tab
 * strip, pager and back icon. A missing view or one of the wrong type fails with a message naming
 * the field. unbind nulls all four.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // The window's decor view is the default root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(RankActivity target, View source) {
    this.target = target;

    // The spacer is bound as a plain View, so no type is checked for it.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tlBottom'", SlidingTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mainViewPager'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.tlBottom = null;
    target.mainViewPager = null;
    target.backIv = null;
  }
}
