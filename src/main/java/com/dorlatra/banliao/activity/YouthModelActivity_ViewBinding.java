/*
 * ButterKnife view binding for YouthModelActivity: the constructor looks up each bound view by id,
 * the shared title bar views as well as the status icon, status text and mode button, and stores
 * it in the activity's field. unbind() sets the same fields back to null and can run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class YouthModelActivity_ViewBinding implements Unbinder {
  private YouthModelActivity target;

  @UiThread
  public YouthModelActivity_ViewBinding(YouthModelActivity target) {
    // With no view given, lookups run against the window's decor view, so the activity's layout
    // has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthModelActivity_ViewBinding(YouthModelActivity target, View source) {
    // The target is kept only so that unbind() can reach the fields later.
    this.target = target;

    // space and titleLine stay plain Views, so they are looked up without a type check.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // A typed required lookup throws if the id is missing or the view has a different class, so a
    // layout that breaks these bindings fails as soon as the activity binds.
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titlebarLeftLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_left_layout, "field 'titlebarLeftLayout'", RelativeLayout.class);
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", SlidingTabLayout.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titlebarRightLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_right_layout, "field 'titlebarRightLayout'", RelativeLayout.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
    // The screen-specific views the activity writes to come last; all other fields are title bar
    // views.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.youthModelBtn = Utils.findRequiredViewAsType(source, R.id.youth_model_btn, "field 'youthModelBtn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthModelActivity target = this.target;
    // A second unbind() throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind() stops at the check above.
    this.target = null;

    // Every field bound in the constructor is nulled here, one for one, so the activity keeps no
    // view references after unbinding.
    target.space = null;
    target.leftIv = null;
    target.leftTv = null;
    target.titlebarLeftLayout = null;
    target.titleBarTv = null;
    target.titleTab = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titlebarRightLayout = null;
    target.titleLine = null;
    target.commonLayout = null;
    target.iconIv = null;
    target.statusTv = null;
    target.youthModelBtn = null;
  }
}
