/*
 * Connects the anchor dialog's annotated fields to views in its window and sends clicks from six
 * buttons to onViewClicked. The constructor looks up each id, checks its type, stores it on the
 * dialog and attaches a debouncing click listener to each clickable view. unbind reverses this: it
 * clears the dialog's fields and the listeners, and may be called only once.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class AnchorManagerDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private AnchorManagerDialog target;

  /**
   * Each clickable view is kept here so unbind can remove its click listener after the dialog's
   * fields are cleared.
   */
  private View jubaoBtnView;
  private View userInfoBtnView;
  private View followBtnView;
  private View atBtnView;
  private View jinyanBtnView;
  private View setManagerBtnView;

  /**
   * Uses the window's decor view as the search root, so the dialog's content view must already be
   * set, as onCreate does before it binds.
   */
  @UiThread
  public AnchorManagerDialog_ViewBinding(AnchorManagerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds one view at a time, in layout order. A missing id or a wrong view type throws at once,
   * with the field name in the message, instead of leaving a null field.
   */
  @UiThread
  public AnchorManagerDialog_ViewBinding(final AnchorManagerDialog target, View source) {
    this.target = target;

    View view;
    // A view bound to both a field and the click method is found once, cast for the field, stored
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.jubao_btn, "field 'jubaoTv' and method 'onViewClicked'");
    target.jubaoTv = Utils.castView(view, R.id.jubao_btn, "field 'jubaoTv'", TextView.class);
    jubaoBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked, so
    // one tap does not fire an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.userTitleIv = Utils.findRequiredViewAsType(source, R.id.user_title_iv, "field 'userTitleIv'", RoundedImageView.class);
    target.itemSexIv = Utils.findRequiredViewAsType(source, R.id.item_sex_iv, "field 'itemSexIv'", ImageView.class);
    target.itemAgeTv = Utils.findRequiredViewAsType(source, R.id.item_age_tv, "field 'itemAgeTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.userSignTv = Utils.findRequiredViewAsType(source, R.id.user_sign_tv, "field 'userSignTv'", TextView.class);
    target.wealthLevelTv = Utils.findRequiredViewAsType(source, R.id.wealth_level_tv, "field 'wealthLevelTv'", TextView.class);
    target.wealthLevelLayout = Utils.findRequiredViewAsType(source, R.id.wealth_level_layout, "field 'wealthLevelLayout'", LinearLayout.class);
    target.matchLevelTv = Utils.findRequiredViewAsType(source, R.id.match_level_tv, "field 'matchLevelTv'", TextView.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'fansNumTv'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.user_info_btn, "field 'userInfoBtn' and method 'onViewClicked'");
    target.userInfoBtn = Utils.castView(view, R.id.user_info_btn, "field 'userInfoBtn'", CustomButton.class);
    userInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", CustomButton.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_btn, "field 'atBtn' and method 'onViewClicked'");
    target.atBtn = Utils.castView(view, R.id.at_btn, "field 'atBtn'", CustomButton.class);
    atBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinyan_btn, "field 'jinyanBtn' and method 'onViewClicked'");
    target.jinyanBtn = Utils.castView(view, R.id.jinyan_btn, "field 'jinyanBtn'", TextView.class);
    jinyanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider and follow views are bound only as fields. They get no listener, so they are not
    // stored for unbind.
    target.setManagerView = Utils.findRequiredView(source, R.id.set_manager_view, "field 'setManagerView'");
    view = Utils.findRequiredView(source, R.id.set_manager_btn, "field 'setManagerBtn' and method 'onViewClicked'");
    target.setManagerBtn = Utils.castView(view, R.id.set_manager_btn, "field 'setManagerBtn'", CustomButton.class);
    setManagerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.followView = Utils.findRequiredView(source, R.id.follow_view, "field 'followView'");
  }

  /**
   * A second call throws IllegalStateException. target is cleared first, so a repeated unbind
   * fails before it touches any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnchorManagerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to its views so the views are not kept alive through the
    // dialog.
    target.jubaoTv = null;
    target.userTitleIv = null;
    target.itemSexIv = null;
    target.itemAgeTv = null;
    target.sexLayout = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.userSignTv = null;
    target.wealthLevelTv = null;
    target.wealthLevelLayout = null;
    target.matchLevelTv = null;
    target.fansNumTv = null;
    target.view = null;
    target.userInfoBtn = null;
    target.followBtn = null;
    target.atBtn = null;
    target.jinyanBtn = null;
    target.setManagerView = null;
    target.setManagerBtn = null;
    target.followView = null;

    // Removes each listener so the views no longer hold the anonymous classes that refer back to
    // the dialog.
    jubaoBtnView.setOnClickListener(null);
    jubaoBtnView = null;
    userInfoBtnView.setOnClickListener(null);
    userInfoBtnView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    atBtnView.setOnClickListener(null);
    atBtnView = null;
    jinyanBtnView.setOnClickListener(null);
    jinyanBtnView = null;
    setManagerBtnView.setOnClickListener(null);
    setManagerBtnView = null;
  }
}
