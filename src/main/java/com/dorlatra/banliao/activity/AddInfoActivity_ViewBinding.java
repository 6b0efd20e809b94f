/*
 * Binds AddInfoActivity's annotated view fields to views found under a root view, and routes
 * clicks on nine views to onViewClicked; unbind then undoes all of it. The one-argument
 * constructor uses the window's decor view as the lookup root. Each clickable view is also kept in
 * a field here, so unbind can clear its listener. refresh_name_tv gets a listener but no field on
 * the activity.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class AddInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private AddInfoActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View ivBackView;
  private View titleIvView;
  private View selectSysTitleBtnView;
  private View maleLayoutView;
  private View femaleLayoutView;
  private View refreshNameIvView;
  private View birthTvView;
  private View submitBtnView;
  private View refreshNameTvView;

  @UiThread
  public AddInfoActivity_ViewBinding(AddInfoActivity target) {
    // Looks views up across the whole window, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInfoActivity_ViewBinding(final AddInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, so every id bound here must
    // exist in the layout.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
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
    // Each clickable view is found once, cast for its activity field, stored for unbind, and given
    // a listener that forwards to onViewClicked. The quoted text names the field and method in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap, for example
    // on submit, runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv, "field 'titleIv' and method 'onViewClicked'");
    target.titleIv = Utils.castView(view, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    titleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_sys_title_btn, "field 'selectSysTitleBtn' and method 'onViewClicked'");
    target.selectSysTitleBtn = Utils.castView(view, R.id.select_sys_title_btn, "field 'selectSysTitleBtn'", TextView.class);
    selectSysTitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maleIv = Utils.findRequiredViewAsType(source, R.id.male_iv, "field 'maleIv'", ImageView.class);
    target.maleTv = Utils.findRequiredViewAsType(source, R.id.male_tv, "field 'maleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.male_layout, "field 'maleLayout' and method 'onViewClicked'");
    target.maleLayout = Utils.castView(view, R.id.male_layout, "field 'maleLayout'", LinearLayout.class);
    maleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.femaleIv = Utils.findRequiredViewAsType(source, R.id.female_iv, "field 'femaleIv'", ImageView.class);
    target.femaleTv = Utils.findRequiredViewAsType(source, R.id.female_tv, "field 'femaleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.female_layout, "field 'femaleLayout' and method 'onViewClicked'");
    target.femaleLayout = Utils.castView(view, R.id.female_layout, "field 'femaleLayout'", LinearLayout.class);
    femaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_name_iv, "field 'refreshNameIv' and method 'onViewClicked'");
    target.refreshNameIv = Utils.castView(view, R.id.refresh_name_iv, "field 'refreshNameIv'", ImageView.class);
    refreshNameIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birth_tv, "field 'birthTv' and method 'onViewClicked'");
    target.birthTv = Utils.castView(view, R.id.birth_tv, "field 'birthTv'", TextView.class);
    birthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", CustomButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refresh_name_tv is only a click source with no activity field, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.refresh_name_tv, "method 'onViewClicked'");
    refreshNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInfoActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    // Nulls every bound field so the activity no longer refers to the views.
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
    target.ivBack = null;
    target.titleIv = null;
    target.selectSysTitleBtn = null;
    target.maleIv = null;
    target.maleTv = null;
    target.maleLayout = null;
    target.femaleIv = null;
    target.femaleTv = null;
    target.femaleLayout = null;
    target.refreshNameIv = null;
    target.editName = null;
    target.birthTv = null;
    target.submitBtn = null;

    // Each listener is removed before its view reference is dropped; storing the click views in
    // the constructor is what makes this possible.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleIvView.setOnClickListener(null);
    titleIvView = null;
    selectSysTitleBtnView.setOnClickListener(null);
    selectSysTitleBtnView = null;
    maleLayoutView.setOnClickListener(null);
    maleLayoutView = null;
    femaleLayoutView.setOnClickListener(null);
    femaleLayoutView = null;
    refreshNameIvView.setOnClickListener(null);
    refreshNameIvView = null;
    birthTvView.setOnClickListener(null);
    birthTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    refreshNameTvView.setOnClickListener(null);
    refreshNameTvView = null;
  }
}
