/*
 * ButterKnife view binding for YouthPwdActivity: the constructor looks up each bound view by id,
 * the shared title bar views as well as both password fields, the confirm button and the three
 * texts, and stores it in the activity's field. unbind() sets the same fields back to null and may
 * run only once.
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
import com.dorlatra.banliao.view.PasswordView;

public class YouthPwdActivity_ViewBinding implements Unbinder {
  private YouthPwdActivity target;

  @UiThread
  public YouthPwdActivity_ViewBinding(YouthPwdActivity target) {
    // With no view given, lookups run against the window's decor view, so the content layout has
    // to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthPwdActivity_ViewBinding(YouthPwdActivity target, View source) {
    // The target is kept only so that unbind() can reach the fields later.
    this.target = target;

    // space and titleLine are held as plain Views, so their lookup has no class check.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // A typed required lookup throws if the id is missing or the view has a different class, so a
    // layout change that breaks these bindings fails as soon as the activity binds.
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
    // The two password fields are bound to the custom PasswordView class, so the layout has to use
    // that class for these ids.
    target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", PasswordView.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.password2, "field 'password2'", PasswordView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", CustomButton.class);
    // text1, text2 and text3 are the labels that the activity rewrites or hides when youth mode is
    // already on.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthPwdActivity target = this.target;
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
    target.password1 = null;
    target.password2 = null;
    target.confirmBtn = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
  }
}
