/*
 * Wires the views of a MineFragment layout to that fragment and routes their clicks to it, then
 * undoes all of it on request. The constructor looks each view up by id in the given root view,
 * stores eleven of them in the fragment's fields, and attaches a click listener to sixteen of
 * them. Every listener forwards to the fragment's single onClick(View), so that method must tell
 * the sources apart by the view it receives. unbind must run at most once, after construction, and
 * releases both the fragment's fields and this object's references.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.SettingBar;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is the only marker that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * This field and the fifteen like it below keep each clickable view so unbind can detach its
   * listener, even for views whose fragment field has already been nulled.
   */
  private View avatarView;

  private View vipView;

  private View serviceView;

  private View copyIdView;

  private View walletView;

  private View homepageView;

  private View faceUnionView;

  private View diamondView;

  private View mineCenterView;

  private View dynamicCenterView;

  private View settingView;

  private View taskCenterView;

  private View invitationFriendView;

  private View userView;

  private View integralView;

  private View realNameView;

  /**
   * Must run on the UI thread; source is the root view whose hierarchy holds every id looked up
   * here, and any id that is missing makes construction fail before the fragment is fully bound.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws IllegalStateException with the quoted description if
    // the id is absent, so the layout must contain this view.
    view = Utils.findRequiredView(source, R.id.iv_me_avater, "field 'iv_me_avater' and method 'onClick'");
    // castView checks that the found view is a RoundedImageView and raises an error naming the
    // field if it is not, rather than failing later at use.
    target.iv_me_avater = Utils.castView(view, R.id.iv_me_avater, "field 'iv_me_avater'", RoundedImageView.class);
    avatarView = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These display-only views are looked up and type-checked in one call and get no listener, so
    // unbind only nulls their fragment fields.
    target.tv_me_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_me_nick_name, "field 'tv_me_nick_name'", AppCompatTextView.class);
    target.iv_me_nick_gender = Utils.findRequiredViewAsType(source, R.id.iv_me_nick_gender, "field 'iv_me_nick_gender'", AppCompatImageView.class);
    target.tv_me_id = Utils.findRequiredViewAsType(source, R.id.tv_me_id, "field 'tv_me_id'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_me_vip, "field 'iv_me_vip' and method 'onClick'");
    target.iv_me_vip = Utils.castView(view, R.id.iv_me_vip, "field 'iv_me_vip'", AppCompatImageView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_me_diamond = Utils.findRequiredViewAsType(source, R.id.tv_me_diamond, "field 'tv_me_diamond'", TextView.class);
    target.tv_me_integral = Utils.findRequiredViewAsType(source, R.id.tv_me_integral, "field 'tv_me_integral'", TextView.class);
    target.tv_me_attention = Utils.findRequiredViewAsType(source, R.id.tv_me_attention, "field 'tv_me_attention'", TextView.class);
    target.tv_me_fans = Utils.findRequiredViewAsType(source, R.id.tv_me_fans, "field 'tv_me_fans'", TextView.class);
    target.tv_me_visitor = Utils.findRequiredViewAsType(source, R.id.tv_me_visitor, "field 'tv_me_visitor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_me_service, "field 'sb_me_service' and method 'onClick'");
    target.sb_me_service = Utils.castView(view, R.id.sb_me_service, "field 'sb_me_service'", SettingBar.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the ones after it are bound only for clicks; the fragment gets no field for
    // them, so the private field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.tv_me_copy_id, "method 'onClick'");
    copyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_wallet, "method 'onClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_me_face_union, "method 'onClick'");
    faceUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_me_mine_center, "method 'onClick'");
    mineCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_integral, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_diamond, "method 'onClick'");
    diamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_user, "method 'onClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_homepage, "method 'onClick'");
    homepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_me_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_me_invitation_friend, "method 'onClick'");
    invitationFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_me_task_center, "method 'onClick'");
    taskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_me_dynamic_center, "method 'onClick'");
    dynamicCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_me_real_name, "method 'onClick'");
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the listeners set in the constructor stay
   * attached to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the views are
    // released, and a second call to unbind then throws instead of clearing things twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field assigned in the constructor so the fragment no longer holds views
    // from a layout that may be discarded.
    target.iv_me_avater = null;
    target.tv_me_nick_name = null;
    target.iv_me_nick_gender = null;
    target.tv_me_id = null;
    target.iv_me_vip = null;
    target.tv_me_diamond = null;
    target.tv_me_integral = null;
    target.tv_me_attention = null;
    target.tv_me_fans = null;
    target.tv_me_visitor = null;
    target.sb_me_service = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener; avatarView is still usable here even though iv_me_avater was nulled
    // above.
    avatarView.setOnClickListener(null);
    avatarView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    copyIdView.setOnClickListener(null);
    copyIdView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    faceUnionView.setOnClickListener(null);
    faceUnionView = null;
    mineCenterView.setOnClickListener(null);
    mineCenterView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    diamondView.setOnClickListener(null);
    diamondView = null;
    userView.setOnClickListener(null);
    userView = null;
    homepageView.setOnClickListener(null);
    homepageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    invitationFriendView.setOnClickListener(null);
    invitationFriendView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    dynamicCenterView.setOnClickListener(null);
    dynamicCenterView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
  }
}
