/*
 * Connects UserCenterActivity to its layout. The constructor looks up twenty-three views under one
 * root and assigns twenty-one of them to activity fields. Seven views, including voice_btn and
 * gift_btn, get debouncing listeners that all call onViewClicked. voice_btn and gift_btn have no
 * field and are kept only in this binder so their listeners can be removed. unbind nulls the
 * twenty-one fields, then detaches and drops the seven listener views, and can run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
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
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.view.SlideShowView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  /**
   * The seven clickable views, held so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewLeftIv;

  private View viewRightIv;

  private View viewFollowBtn;

  private View viewTopFollowBtn;

  private View viewChatBtn;

  private View viewVoiceBtn;

  private View viewGiftBtn;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // When only the activity is given, its decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description if the id is missing from the
    // layout or the view has a different type.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", SlideShowView.class);
    // A view that is both a field and a click source is found first and then cast, so the same
    // object gets the listener and is kept in viewLeftIv.
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onViewClicked'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    viewLeftIv = view;
    // Each listener passes the clicked view itself to onViewClicked, which must tell the seven
    // sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    viewRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", SlidingTabLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", CustomButton.class);
    viewFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.xzTv = Utils.findRequiredViewAsType(source, R.id.xz_tv, "field 'xzTv'", TextView.class);
    // The view under vip_tv is cast to LinearLayout, so this field must have a type that accepts a
    // LinearLayout.
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ImageView.class);
    // RoundedImageView comes from an outside library, so the view in the layout must be of that
    // type or the cast fails.
    target.topTitleBarIv = Utils.findRequiredViewAsType(source, R.id.top_title_bar_iv, "field 'topTitleBarIv'", RoundedImageView.class);
    target.topTitleBarTv = Utils.findRequiredViewAsType(source, R.id.top_title_bar_tv, "field 'topTitleBarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_follow_btn, "field 'topFollowBtn' and method 'onViewClicked'");
    target.topFollowBtn = Utils.castView(view, R.id.top_follow_btn, "field 'topFollowBtn'", CustomButton.class);
    viewTopFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'onViewClicked'");
    target.chatBtn = Utils.castView(view, R.id.chat_btn, "field 'chatBtn'", ImageView.class);
    viewChatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click method is bound here. The description names no field, and the view is kept only
    // in viewVoiceBtn.
    view = Utils.findRequiredView(source, R.id.voice_btn, "method 'onViewClicked'");
    viewVoiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound the same way as voice_btn: no field in the activity, only a listener and this binder's
    // reference.
    view = Utils.findRequiredView(source, R.id.gift_btn, "method 'onViewClicked'");
    viewGiftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one fields set in the constructor are cleared here. The activity must not use
    // them after unbind.
    target.bannerView = null;
    target.leftIv = null;
    target.titleBarTv = null;
    target.rightIv = null;
    target.tlBottom = null;
    target.appbarlayout = null;
    target.mainViewPager = null;
    target.nameTv = null;
    target.idTv = null;
    target.followBtn = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.xzTv = null;
    target.vipTv = null;
    target.contentLayout = null;
    target.titleView = null;
    target.topTitleBarIv = null;
    target.topTitleBarTv = null;
    target.topFollowBtn = null;
    target.chatBtn = null;

    // Each listener is removed before its reference is dropped. voice and gift are handled here
    // because the activity holds no field for them.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
    viewRightIv.setOnClickListener(null);
    viewRightIv = null;
    viewFollowBtn.setOnClickListener(null);
    viewFollowBtn = null;
    viewTopFollowBtn.setOnClickListener(null);
    viewTopFollowBtn = null;
    viewChatBtn.setOnClickListener(null);
    viewChatBtn = null;
    viewVoiceBtn.setOnClickListener(null);
    viewVoiceBtn = null;
    viewGiftBtn.setOnClickListener(null);
    viewGiftBtn = null;
  }
}
