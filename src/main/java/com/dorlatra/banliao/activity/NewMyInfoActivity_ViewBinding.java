/*
 * Binds NewMyInfoActivity's views by id and routes taps on fourteen views to its onViewClicked
 * method, using ButterKnife's required lookups and debouncing listeners. Some views go to activity
 * fields only (text, icons, the app bar, flex rows). Some go to both an activity field and a
 * listener. Six layouts and buttons have no activity field and are found only so a listener can be
 * attached. The binding keeps its own reference to each clicked view, so unbind() can clear the
 * activity's fields and then detach every listener. A second unbind() throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class NewMyInfoActivity_ViewBinding implements Unbinder {
  private NewMyInfoActivity target;

  /**
   * One kept reference per clickable view. For the six click-only views these are the only
   * references this binding holds, and unbind() needs them to remove the listeners.
   */
  private View viewAblumMoney1;

  private View viewAblumVideo1;

  private View viewAblumSign1;

  private View viewAblumInfo1;

  private View viewEditJy;

  private View viewAblumZrAuth1;

  private View viewAblumSmAuth1;

  private View viewInfoMoney2;

  private View viewBasicDataLayout;

  private View viewAblumMoreLayout;

  private View viewVideoMoreLayout;

  private View viewSignLayout;

  private View viewZrAuthBtn;

  private View viewSmAuthBtn;

  @UiThread
  public NewMyInfoActivity_ViewBinding(NewMyInfoActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyInfoActivity_ViewBinding(final NewMyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The title image, the two side icons and the app bar are bound as typed fields only, with no
    // click handling here.
    target.titleBgIv = Utils.findRequiredViewAsType(source, R.id.title_bg_iv, "field 'titleBgIv'", ImageView.class);
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ablum_money_1, "field 'ablumMoney1' and method 'onViewClicked'");
    // Bound both as a CustomButton field and as a click source. If the view at this id is not a
    // CustomButton, castView throws.
    target.ablumMoney1 = Utils.castView(view, R.id.ablum_money_1, "field 'ablumMoney1'", CustomButton.class);
    viewAblumMoney1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ablumMoreTv = Utils.findRequiredViewAsType(source, R.id.ablum_more_tv, "field 'ablumMoreTv'", TextView.class);
    // The album and video rows are typed as FlexboxLayout, so the layout must use that class or a
    // subclass at these ids.
    target.ablumLayout = Utils.findRequiredViewAsType(source, R.id.ablum_layout, "field 'ablumLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.ablum_video_1, "field 'ablumVideo1' and method 'onViewClicked'");
    target.ablumVideo1 = Utils.castView(view, R.id.ablum_video_1, "field 'ablumVideo1'", CustomButton.class);
    viewAblumVideo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Binding order does not affect behaviour; each lookup is independent and searches the same
    // source view.
    target.videoMoreTv = Utils.findRequiredViewAsType(source, R.id.video_more_tv, "field 'videoMoreTv'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.ablum_sign_1, "field 'ablumSign1' and method 'onViewClicked'");
    target.ablumSign1 = Utils.castView(view, R.id.ablum_sign_1, "field 'ablumSign1'", CustomButton.class);
    viewAblumSign1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ablum_info_1, "field 'ablumInfo1' and method 'onViewClicked'");
    target.ablumInfo1 = Utils.castView(view, R.id.ablum_info_1, "field 'ablumInfo1'", CustomButton.class);
    viewAblumInfo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_jy, "field 'editJy' and method 'onViewClicked'");
    target.editJy = Utils.castView(view, R.id.edit_jy, "field 'editJy'", TextView.class);
    viewEditJy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each auth section binds an icon, a label and a container without listeners. Taps there reach
    // the activity only through the bound buttons.
    target.zrAuthIv = Utils.findRequiredViewAsType(source, R.id.zr_auth_iv, "field 'zrAuthIv'", ImageView.class);
    target.zrAuthTv = Utils.findRequiredViewAsType(source, R.id.zr_auth_tv, "field 'zrAuthTv'", TextView.class);
    target.zrAuthLayout = Utils.findRequiredViewAsType(source, R.id.zr_auth_layout, "field 'zrAuthLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ablum_zr_auth_1, "field 'ablumZrAuth1' and method 'onViewClicked'");
    target.ablumZrAuth1 = Utils.castView(view, R.id.ablum_zr_auth_1, "field 'ablumZrAuth1'", CustomButton.class);
    viewAblumZrAuth1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smAuthIv = Utils.findRequiredViewAsType(source, R.id.sm_auth_iv, "field 'smAuthIv'", ImageView.class);
    target.smAuthTv = Utils.findRequiredViewAsType(source, R.id.sm_auth_tv, "field 'smAuthTv'", TextView.class);
    target.smAuthLayout = Utils.findRequiredViewAsType(source, R.id.sm_auth_layout, "field 'smAuthLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ablum_sm_auth_1, "field 'ablumSmAuth1' and method 'onViewClicked'");
    target.ablumSmAuth1 = Utils.castView(view, R.id.ablum_sm_auth_1, "field 'ablumSmAuth1'", CustomButton.class);
    viewAblumSmAuth1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The profile detail text views are display-only bindings.
    target.qingganTv = Utils.findRequiredViewAsType(source, R.id.qinggan_tv, "field 'qingganTv'", TextView.class);
    target.qingganLayout = Utils.findRequiredViewAsType(source, R.id.qinggan_layout, "field 'qingganLayout'", LinearLayout.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.xueliTv = Utils.findRequiredViewAsType(source, R.id.xueli_tv, "field 'xueliTv'", TextView.class);
    target.zhiyeTv = Utils.findRequiredViewAsType(source, R.id.zhiye_tv, "field 'zhiyeTv'", TextView.class);
    // The field name keeps its underscore form, and the error description quotes it exactly as
    // written.
    view = Utils.findRequiredView(source, R.id.info_money_2, "field 'info_money_2' and method 'onViewClicked'");
    target.info_money_2 = Utils.castView(view, R.id.info_money_2, "field 'info_money_2'", CustomButton.class);
    viewInfoMoney2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description mentions only the method because no activity field receives this view. The
    // lookup is still required, so the layout must contain the id even though the activity never
    // reads the view.
    view = Utils.findRequiredView(source, R.id.basic_data_layout, "method 'onViewClicked'");
    viewBasicDataLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The "more" rows for albums and videos and the sign row are click-only, like the data layout
    // above.
    view = Utils.findRequiredView(source, R.id.ablum_more_layout, "method 'onViewClicked'");
    viewAblumMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_more_layout, "method 'onViewClicked'");
    viewVideoMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_layout, "method 'onViewClicked'");
    viewSignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two auth buttons are click-only as well. Their matching ablum*Auth1 CustomButtons are
    // separate views bound earlier.
    view = Utils.findRequiredView(source, R.id.zr_auth_btn, "method 'onViewClicked'");
    viewZrAuthBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sm_auth_btn, "method 'onViewClicked'");
    viewSmAuthBtn = view;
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
    // The target is cleared before the fields, so a repeated call fails fast at the null check
    // instead of running the nulling again.
    NewMyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBgIv = null;
    target.leftIv = null;
    target.rightIv = null;
    target.appbarlayout = null;
    target.ablumMoney1 = null;
    target.ablumMoreTv = null;
    target.ablumLayout = null;
    target.ablumVideo1 = null;
    target.videoMoreTv = null;
    target.videoLayout = null;
    target.ablumSign1 = null;
    target.ablumInfo1 = null;
    target.editJy = null;
    target.zrAuthIv = null;
    target.zrAuthTv = null;
    target.zrAuthLayout = null;
    target.ablumZrAuth1 = null;
    target.smAuthIv = null;
    target.smAuthTv = null;
    target.smAuthLayout = null;
    target.ablumSmAuth1 = null;
    target.qingganTv = null;
    target.qingganLayout = null;
    target.ageTv = null;
    target.weightTv = null;
    target.xueliTv = null;
    target.zhiyeTv = null;
    target.info_money_2 = null;

    // Listeners are removed through this binding's own references because the activity's fields
    // are already null. Click-only views have no other route.
    viewAblumMoney1.setOnClickListener(null);
    viewAblumMoney1 = null;
    viewAblumVideo1.setOnClickListener(null);
    viewAblumVideo1 = null;
    viewAblumSign1.setOnClickListener(null);
    viewAblumSign1 = null;
    viewAblumInfo1.setOnClickListener(null);
    viewAblumInfo1 = null;
    viewEditJy.setOnClickListener(null);
    viewEditJy = null;
    viewAblumZrAuth1.setOnClickListener(null);
    viewAblumZrAuth1 = null;
    viewAblumSmAuth1.setOnClickListener(null);
    viewAblumSmAuth1 = null;
    viewInfoMoney2.setOnClickListener(null);
    viewInfoMoney2 = null;
    viewBasicDataLayout.setOnClickListener(null);
    viewBasicDataLayout = null;
    viewAblumMoreLayout.setOnClickListener(null);
    viewAblumMoreLayout = null;
    viewVideoMoreLayout.setOnClickListener(null);
    viewVideoMoreLayout = null;
    viewSignLayout.setOnClickListener(null);
    viewSignLayout = null;
    viewZrAuthBtn.setOnClickListener(null);
    viewZrAuthBtn = null;
    viewSmAuthBtn.setOnClickListener(null);
    viewSmAuthBtn = null;
  }
}
