/*
 * Binds the fields of MyInfoActivity to views looked up by id in a view tree, and connects the two
 * "more" text views to the activity's onViewClicked through debouncing click listeners. The
 * constructor fills the fields, and unbind later nulls them and detaches both listeners. The
 * one-argument constructor searches the window's decor view, so it only works after the activity
 * has set its content view. Unbind may run only once, because a second call throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlatra.banliao.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity while the bindings are live; null marks them as cleared and makes a
   * repeat unbind fail.
   */
  private MyInfoActivity target;

  /**
   * Raw view references kept only so that unbind can remove their click listeners after the
   * target's fields have been nulled.
   */
  private View ablumMoreView;
  private View videoMoreView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Using the decor view as the root lets the lookup find every view in the window, including
    // the title bar views bound further down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleBgIv = Utils.findRequiredViewAsType(source, R.id.title_bg_iv, "field 'titleBgIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.xzTv = Utils.findRequiredViewAsType(source, R.id.xz_tv, "field 'xzTv'", TextView.class);
    // The field named vipTv receives a LinearLayout, so its declared type in the activity has to
    // accept one.
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.ablumLayout = Utils.findRequiredViewAsType(source, R.id.ablum_layout, "field 'ablumLayout'", FlexboxLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FlexboxLayout.class);
    target.editJy = Utils.findRequiredViewAsType(source, R.id.edit_jy, "field 'editJy'", EditText.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.xueliTv = Utils.findRequiredViewAsType(source, R.id.xueli_tv, "field 'xueliTv'", TextView.class);
    target.zhiyeTv = Utils.findRequiredViewAsType(source, R.id.zhiye_tv, "field 'zhiyeTv'", TextView.class);
    target.ysrTv = Utils.findRequiredViewAsType(source, R.id.ysr_tv, "field 'ysrTv'", TextView.class);
    target.qingganTv = Utils.findRequiredViewAsType(source, R.id.qinggan_tv, "field 'qingganTv'", TextView.class);
    target.zhufangTv = Utils.findRequiredViewAsType(source, R.id.zhufang_tv, "field 'zhufangTv'", TextView.class);
    // Looked up as a plain View first, because the same instance is needed for the typed field,
    // the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.ablum_more_tv, "field 'ablumMoreTv' and method 'onViewClicked'");
    target.ablumMoreTv = Utils.castView(view, R.id.ablum_more_tv, "field 'ablumMoreTv'", TextView.class);
    ablumMoreView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once; both views share that method, so it has to tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_more_tv, "field 'videoMoreTv' and method 'onViewClicked'");
    target.videoMoreTv = Utils.castView(view, R.id.video_more_tv, "field 'videoMoreTv'", TextView.class);
    videoMoreView = view;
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
    MyInfoActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the cleared state is already recorded
    // before any field is touched.
    this.target = null;

    target.titleBgIv = null;
    target.nameTv = null;
    target.idTv = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.xzTv = null;
    target.vipTv = null;
    target.contentLayout = null;
    target.leftIv = null;
    target.titleBarTv = null;
    target.rightIv = null;
    target.appbarlayout = null;
    target.ablumLayout = null;
    target.videoLayout = null;
    target.editJy = null;
    target.heightTv = null;
    target.weightTv = null;
    target.xueliTv = null;
    target.zhiyeTv = null;
    target.ysrTv = null;
    target.qingganTv = null;
    target.zhufangTv = null;
    target.ablumMoreTv = null;
    target.videoMoreTv = null;

    // Detaching the listeners stops these views from holding anonymous listeners that reference
    // the activity after unbinding.
    ablumMoreView.setOnClickListener(null);
    ablumMoreView = null;
    videoMoreView.setOnClickListener(null);
    videoMoreView = null;
  }
}
