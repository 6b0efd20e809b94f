/*
 * Butter Knife binding for OpenVipActivity. The constructor looks up the title bar, profile,
 * privilege, list and agreement views under a root and stores them in the activity's fields. It
 * sends clicks on the two open buttons and on the select icon to the single onViewClicked method.
 * unbind nulls every field, detaches the three listeners and throws if it is called a second time.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class OpenVipActivity_ViewBinding implements Unbinder {
  private OpenVipActivity target;

  /**
   * The three clickable views are also kept here, uncast, so unbind can detach their listeners
   * after the target fields are cleared.
   */
  private View openBtn2View;

  private View openBtnView;

  private View ivSelectView;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Binding from the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    // space and titleLine are bound as plain View with no type check; every other field must have
    // the class named in its lookup.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titlebarLeftLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_left_layout, "field 'titlebarLeftLayout'", RelativeLayout.class);
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    // The lookup also checks the third-party library types SlidingTabLayout and RoundedImageView,
    // so the layout must use exactly these classes.
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", SlidingTabLayout.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titlebarRightLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_right_layout, "field 'titlebarRightLayout'", RelativeLayout.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", TextView.class);
    target.tvVipTq = Utils.findRequiredViewAsType(source, R.id.tv_vip_tq, "field 'tvVipTq'", TextView.class);
    target.msgLayout1 = Utils.findRequiredViewAsType(source, R.id.msg_layout_1, "field 'msgLayout1'", LinearLayout.class);
    target.tqLayout = Utils.findRequiredViewAsType(source, R.id.tq_layout, "field 'tqLayout'", RelativeLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.xyTv = Utils.findRequiredViewAsType(source, R.id.xy_tv, "field 'xyTv'", TextView.class);
    // For a view that is both a field and a click target, it is found once and cast to the field
    // type, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.open_btn, "field 'openBtn' and method 'onViewClicked'");
    // castView throws if the view found under open_btn is not a TextView, naming the field in the
    // message.
    target.openBtn = Utils.castView(view, R.id.open_btn, "field 'openBtn'", TextView.class);
    openBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // open_btn, open_btn2 and iv_select all call the same onViewClicked, which has to tell
        // them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_btn2, "field 'openBtn2' and method 'onViewClicked'");
    target.openBtn2 = Utils.castView(view, R.id.open_btn2, "field 'openBtn2'", TextView.class);
    openBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    // Debouncing means a rapid second tap on the select icon is ignored until the first click's
    // reset has run.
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
    OpenVipActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released once the activity no longer uses them.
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
    target.titleIv = null;
    target.nameTv = null;
    target.vipTv = null;
    target.tvVipTq = null;
    target.msgLayout1 = null;
    target.tqLayout = null;
    target.tvSelect = null;
    target.recycler = null;
    target.xyTv = null;
    target.openBtn = null;
    target.openBtn2 = null;
    target.ivSelect = null;

    // Listeners are cleared so the retained views no longer reach the activity through the
    // anonymous listeners.
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    openBtn2View.setOnClickListener(null);
    openBtn2View = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
