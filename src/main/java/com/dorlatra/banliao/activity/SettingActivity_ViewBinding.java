/*
 * Connects SettingActivity's fields to the views of its layout and routes clicks on twelve rows
 * and buttons to the activity's single onViewClicked. The constructor looks up each view by id in
 * the given root, casts it to the field's type and attaches a debouncing click listener. unbind
 * undoes all of this. It may be called only once, and after it the activity's bound fields are
 * null.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.HorizontalLayout;

/**
 * Keeps the target and every clickable view so unbind can detach the listeners set here.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  private View callSettingView;
  private View secCenterView;
  private View cancellAccoutView;
  private View userAgreeView;
  private View priAgreeView;
  private View clearCacheView;
  private View balckUserView;
  private View updateAppView;
  private View zxAppView;
  private View logoutView;
  private View youthModelView;
  /**
   * Kept only for unbind, because the activity has no field for about_layout.
   */
  private View aboutLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout mismatch shows up at bind time and not as a later null.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
    View view;
    // The description string goes into that failure message; lookup and cast run as two steps here
    // because the uncast view is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.call_setting_layout, "field 'callSettingLayout' and method 'onViewClicked'");
    target.callSettingLayout = Utils.castView(view, R.id.call_setting_layout, "field 'callSettingLayout'", HorizontalLayout.class);
    callSettingView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not open two screens or dialogs; every listener forwards
    // to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sec_center_layout, "field 'secCenterLayout' and method 'onViewClicked'");
    target.secCenterLayout = Utils.castView(view, R.id.sec_center_layout, "field 'secCenterLayout'", HorizontalLayout.class);
    secCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancell_accout_layout, "field 'cancellAccoutLayout' and method 'onViewClicked'");
    target.cancellAccoutLayout = Utils.castView(view, R.id.cancell_accout_layout, "field 'cancellAccoutLayout'", HorizontalLayout.class);
    cancellAccoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agree_layout, "field 'userAgreeLayout' and method 'onViewClicked'");
    target.userAgreeLayout = Utils.castView(view, R.id.user_agree_layout, "field 'userAgreeLayout'", HorizontalLayout.class);
    userAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pri_agree_layout, "field 'priAgreeLayout' and method 'onViewClicked'");
    target.priAgreeLayout = Utils.castView(view, R.id.pri_agree_layout, "field 'priAgreeLayout'", HorizontalLayout.class);
    priAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onViewClicked'");
    target.clearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'", HorizontalLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balck_user_layout, "field 'balckUserLayout' and method 'onViewClicked'");
    target.balckUserLayout = Utils.castView(view, R.id.balck_user_layout, "field 'balckUserLayout'", HorizontalLayout.class);
    balckUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_app_layout, "field 'updateAppLayout' and method 'onViewClicked'");
    target.updateAppLayout = Utils.castView(view, R.id.update_app_layout, "field 'updateAppLayout'", HorizontalLayout.class);
    updateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zx_app_layout, "field 'zx_app_layout' and method 'onViewClicked'");
    target.zx_app_layout = Utils.castView(view, R.id.zx_app_layout, "field 'zx_app_layout'", HorizontalLayout.class);
    zxAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_model_layout, "field 'youthModelLayout' and method 'onViewClicked'");
    target.youthModelLayout = Utils.castView(view, R.id.youth_model_layout, "field 'youthModelLayout'", HorizontalLayout.class);
    youthModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The city switch gets no click binding; its change listener is set in the activity's
    // initData.
    target.switchCityButton = Utils.findRequiredViewAsType(source, R.id.switch_city_btn, "field 'switchCityButton'", SwitchButton.class);
    // about_layout is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.about_layout, "method 'onViewClicked'");
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call. The target reference is cleared first, then each activity field is
   * nulled and each listener removed, so the views no longer hold listeners that reference the
   * activity. Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBtn = null;
    target.callSettingLayout = null;
    target.secCenterLayout = null;
    target.cancellAccoutLayout = null;
    target.userAgreeLayout = null;
    target.priAgreeLayout = null;
    target.clearCacheLayout = null;
    target.balckUserLayout = null;
    target.updateAppLayout = null;
    target.zx_app_layout = null;
    target.logoutBtn = null;
    target.youthModelLayout = null;
    target.switchCityButton = null;

    // Listeners are removed through the views kept here, since the activity's fields were nulled
    // above.
    callSettingView.setOnClickListener(null);
    callSettingView = null;
    secCenterView.setOnClickListener(null);
    secCenterView = null;
    cancellAccoutView.setOnClickListener(null);
    cancellAccoutView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
    priAgreeView.setOnClickListener(null);
    priAgreeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    balckUserView.setOnClickListener(null);
    balckUserView = null;
    updateAppView.setOnClickListener(null);
    updateAppView = null;
    zxAppView.setOnClickListener(null);
    zxAppView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    youthModelView.setOnClickListener(null);
    youthModelView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
  }
}
