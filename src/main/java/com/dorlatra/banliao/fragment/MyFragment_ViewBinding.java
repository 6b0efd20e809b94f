/*
 * Connects MyFragment's layout to the fragment by looking up each view by id in the source view,
 * casting it to the field's type and storing it on the fragment. Fifteen of these views also send
 * their clicks to the fragment's single onViewClicked method. For each clickable view the
 * constructor keeps a reference in a private field and attaches a debouncing click listener.
 * unbind undoes this: it nulls the fragment's view fields, then uses the kept references to remove
 * the listeners and drop the views. The constructor runs first, and unbind works only once,
 * because it clears target and checks it on entry.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.HorizontalLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. unbind sets it to null, and the null check there turns a
   * second unbind into an exception.
   */
  private MyFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later. That includes
   * the three complaint views, which have no field on the fragment.
   */
  private View viewAvatarIv;

  private View viewLookMyinfoBtn;

  private View viewIntBtn;

  private View viewMoneyBtn;

  private View viewOpenViewLayout;

  private View viewNbtnDynamic;

  private View viewBasicDataLayout;

  private View viewAuthCenterLayout;

  private View viewShareLayout;

  private View viewRenwuLayout;

  private View viewSettingLayout;

  private View viewMeiyanSettingLayout;

  private View viewComplaintTitle;

  private View viewIvComplaint;

  private View viewComplaintIv;

  /**
   * Each lookup fails with an exception if the id is missing from the source view. The description
   * string names the field or method, so the error points at the binding that broke.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused local that holds each clickable view while it is looked up, cast, stored and given
    // its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
    target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", RoundedImageView.class);
    viewAvatarIv = view;
    // Butterknife's debouncing listener drops repeated clicks that arrive before the previous
    // click has been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onViewClicked, so the fragment must tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    // Views that don't take clicks use findRequiredViewAsType, which looks up and casts in one
    // step, and no reference to them is kept here.
    target.noAvatarLayout = Utils.findRequiredViewAsType(source, R.id.no_avatar_layout, "field 'noAvatarLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // The layout view must be a CustomButton, not just any TextView, or the cast fails with an
    // exception naming cityAgeTv.
    target.cityAgeTv = Utils.findRequiredViewAsType(source, R.id.city_age_tv, "field 'cityAgeTv'", CustomButton.class);
    target.useridTv = Utils.findRequiredViewAsType(source, R.id.userid_tv, "field 'useridTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_myinfo_btn, "field 'lookMyinfoBtn' and method 'onViewClicked'");
    target.lookMyinfoBtn = Utils.castView(view, R.id.look_myinfo_btn, "field 'lookMyinfoBtn'", ImageView.class);
    viewLookMyinfoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.intMsgTv = Utils.findRequiredViewAsType(source, R.id.int_msg_tv, "field 'intMsgTv'", TextView.class);
    target.intTv = Utils.findRequiredViewAsType(source, R.id.int_tv, "field 'intTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.int_btn, "field 'intBtn' and method 'onViewClicked'");
    target.intBtn = Utils.castView(view, R.id.int_btn, "field 'intBtn'", TextView.class);
    viewIntBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moneyMsgTv = Utils.findRequiredViewAsType(source, R.id.money_msg_tv, "field 'moneyMsgTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_btn, "field 'moneyBtn' and method 'onViewClicked'");
    target.moneyBtn = Utils.castView(view, R.id.money_btn, "field 'moneyBtn'", TextView.class);
    viewMoneyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_view_layout, "field 'openViewLayout' and method 'onViewClicked'");
    // openViewLayout and the rows that follow are HorizontalLayout instances, and each is both
    // stored and made clickable.
    target.openViewLayout = Utils.castView(view, R.id.open_view_layout, "field 'openViewLayout'", HorizontalLayout.class);
    viewOpenViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nbtn_dynamic, "field 'nbtnDynamic' and method 'onViewClicked'");
    target.nbtnDynamic = Utils.castView(view, R.id.nbtn_dynamic, "field 'nbtnDynamic'", HorizontalLayout.class);
    viewNbtnDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_data_layout, "field 'basicDataLayout' and method 'onViewClicked'");
    target.basicDataLayout = Utils.castView(view, R.id.basic_data_layout, "field 'basicDataLayout'", HorizontalLayout.class);
    viewBasicDataLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_center_layout, "field 'authCenterLayout' and method 'onViewClicked'");
    target.authCenterLayout = Utils.castView(view, R.id.auth_center_layout, "field 'authCenterLayout'", HorizontalLayout.class);
    viewAuthCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", HorizontalLayout.class);
    viewShareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.renwu_layout, "field 'renwuLayout' and method 'onViewClicked'");
    target.renwuLayout = Utils.castView(view, R.id.renwu_layout, "field 'renwuLayout'", HorizontalLayout.class);
    viewRenwuLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onViewClicked'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", HorizontalLayout.class);
    viewSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // complaintLayout and scrollView are stored without a listener. The complaint click targets
    // are the separate views bound at the end of the constructor.
    target.complaintLayout = Utils.findRequiredViewAsType(source, R.id.complaint_layout, "field 'complaintLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.meiyan_setting_layout, "field 'meiyanSettingLayout' and method 'onViewClicked'");
    target.meiyanSettingLayout = Utils.castView(view, R.id.meiyan_setting_layout, "field 'meiyanSettingLayout'", HorizontalLayout.class);
    viewMeiyanSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    // The three complaint views are bound only for clicks. The fragment has no field for them, so
    // their only reference is the private field set here.
    view = Utils.findRequiredView(source, R.id.complaint_title, "method 'onViewClicked'");
    viewComplaintTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_complaint, "method 'onViewClicked'");
    viewIvComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_iv, "method 'onViewClicked'");
    viewComplaintIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the bindings when the fragment's view goes away, so the fragment stops holding views
   * from a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work, so any later unbind call finds it null and throws instead
    // of running again.
    this.target = null;

    // Nulls every fragment field the constructor set, which is 25 in all, so none of them points
    // at views of the old layout.
    target.avatarIv = null;
    target.noAvatarLayout = null;
    target.nameTv = null;
    target.cityAgeTv = null;
    target.useridTv = null;
    target.lookMyinfoBtn = null;
    target.intMsgTv = null;
    target.intTv = null;
    target.intBtn = null;
    target.moneyMsgTv = null;
    target.moneyTv = null;
    target.moneyBtn = null;
    target.openViewLayout = null;
    target.nbtnDynamic = null;
    target.basicDataLayout = null;
    target.authCenterLayout = null;
    target.shareLayout = null;
    target.renwuLayout = null;
    target.settingLayout = null;
    target.complaintLayout = null;
    target.scrollView = null;
    target.meiyanSettingLayout = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.sexIv = null;

    // The anonymous listeners capture the fragment. Removing them breaks the link from each view
    // back to the fragment, and then the kept reference is dropped too.
    viewAvatarIv.setOnClickListener(null);
    viewAvatarIv = null;
    viewLookMyinfoBtn.setOnClickListener(null);
    viewLookMyinfoBtn = null;
    viewIntBtn.setOnClickListener(null);
    viewIntBtn = null;
    viewMoneyBtn.setOnClickListener(null);
    viewMoneyBtn = null;
    viewOpenViewLayout.setOnClickListener(null);
    viewOpenViewLayout = null;
    viewNbtnDynamic.setOnClickListener(null);
    viewNbtnDynamic = null;
    viewBasicDataLayout.setOnClickListener(null);
    viewBasicDataLayout = null;
    viewAuthCenterLayout.setOnClickListener(null);
    viewAuthCenterLayout = null;
    viewShareLayout.setOnClickListener(null);
    viewShareLayout = null;
    viewRenwuLayout.setOnClickListener(null);
    viewRenwuLayout = null;
    viewSettingLayout.setOnClickListener(null);
    viewSettingLayout = null;
    viewMeiyanSettingLayout.setOnClickListener(null);
    viewMeiyanSettingLayout = null;
    viewComplaintTitle.setOnClickListener(null);
    viewComplaintTitle = null;
    viewIvComplaint.setOnClickListener(null);
    viewIvComplaint = null;
    viewComplaintIv.setOnClickListener(null);
    viewComplaintIv = null;
  }
}
