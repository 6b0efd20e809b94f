/*
 * Binds JoinFansDialog's views the ButterKnife way. Each annotated field is found by id under a
 * root view and cast to its declared type. Four views get debounced click listeners that pass the
 * clicked view to onViewClicked(View), which switches on its id. The clickable views are also kept
 * here so unbind() can detach their listeners. A binding is single-use: unbind() clears the
 * dialog's fields, removes the listeners and drops the target, and a second call throws.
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

public class JoinFansDialog_ViewBinding implements Unbinder {
  private JoinFansDialog target;

  /**
   * These references exist so unbind() can remove listeners. fans_list_btn and wenti_btn have no
   * field on the dialog, so these are their only handles.
   */
  private View fansNameTvView;

  private View joinBtnView;

  private View fansListBtnView;

  private View wentiBtnView;

  @UiThread
  public JoinFansDialog_ViewBinding(JoinFansDialog target) {
    // The lookup root is the window's decor view, so getWindow() must be non-null and the content
    // view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinFansDialog_ViewBinding(final JoinFansDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The view is found as a plain View
    // and then cast to TextView, which throws IllegalStateException naming the field if the type
    // does not match.
    view = Utils.findRequiredView(source, R.id.fans_name_tv, "field 'fansNameTv' and method 'onViewClicked'");
    target.fansNameTv = Utils.castView(view, R.id.fans_name_tv, "field 'fansNameTv'", TextView.class);
    fansNameTvView = view;
    // DebouncingOnClickListener ignores further debounced clicks until its re-enable, posted to
    // the main thread, runs. Rapid repeated taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields are still required: a missing id or a wrong type throws
    // IllegalStateException at bind time, before the dialog can use them.
    target.itemSexIv = Utils.findRequiredViewAsType(source, R.id.item_sex_iv, "field 'itemSexIv'", ImageView.class);
    target.itemAgeTv = Utils.findRequiredViewAsType(source, R.id.item_age_tv, "field 'itemAgeTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.vipBtn = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vipBtn'", CustomButton.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'fansNumTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.join_btn, "field 'joinBtn' and method 'onViewClicked'");
    target.joinBtn = Utils.castView(view, R.id.join_btn, "field 'joinBtn'", CustomButton.class);
    joinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hostTitleIv = Utils.findRequiredViewAsType(source, R.id.host_title_iv, "field 'hostTitleIv'", RoundedImageView.class);
    // Click-only views are found without a cast, because the dialog keeps no field for them.
    view = Utils.findRequiredView(source, R.id.fans_list_btn, "method 'onViewClicked'");
    fansListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenti_btn, "method 'onViewClicked'");
    wentiBtnView = view;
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
    JoinFansDialog target = this.target;
    // The target is read into a local and cleared before the fields are nulled, so a repeated
    // unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansNameTv = null;
    target.itemSexIv = null;
    target.itemAgeTv = null;
    target.sexLayout = null;
    target.vipBtn = null;
    target.layout1 = null;
    target.fansNumTv = null;
    target.signTv = null;
    target.layout2 = null;
    target.layout3 = null;
    target.joinBtn = null;
    target.hostTitleIv = null;

    // Listeners are removed through the held views because the dialog's fields were already nulled
    // above.
    fansNameTvView.setOnClickListener(null);
    fansNameTvView = null;
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
    fansListBtnView.setOnClickListener(null);
    fansListBtnView = null;
    wentiBtnView.setOnClickListener(null);
    wentiBtnView = null;
  }
}
