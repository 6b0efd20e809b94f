/*
 * Butter Knife binding for OpenVipActivity2. The constructor finds each annotated view under a
 * root, assigns it to the activity's field and routes clicks on the three product cards to
 * onViewClicked. unbind clears those fields and listeners and can run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.SlideShowView;

public class OpenVipActivity2_ViewBinding implements Unbinder {
  private OpenVipActivity2 target;

  /**
   * The card views are kept here because the activity has no fields for them, and unbind still
   * needs them to detach their listeners.
   */
  private View product1View;

  private View product2View;

  private View product3View;

  @UiThread
  public OpenVipActivity2_ViewBinding(OpenVipActivity2 target) {
    // Without an explicit root the window's decor view is searched, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity2_ViewBinding(final OpenVipActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so the layout must contain all of these ids.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'bannerView'", SlideShowView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'tvPrice3'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day_1, "field 'tvDay1'", TextView.class);
    target.zkTv1 = Utils.findRequiredViewAsType(source, R.id.zk_tv1, "field 'zkTv1'", CustomButton.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day_2, "field 'tvDay2'", TextView.class);
    target.zkTv2 = Utils.findRequiredViewAsType(source, R.id.zk_tv2, "field 'zkTv2'", CustomButton.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day_3, "field 'tvDay3'", TextView.class);
    // zk_tv3 is bound as a TextView while the other two discount labels are CustomButton; each
    // layout view must match the type given here.
    target.zkTv3 = Utils.findRequiredViewAsType(source, R.id.zk_tv3, "field 'zkTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_1, "method 'onViewClicked'");
    product1View = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_2, "method 'onViewClicked'");
    product2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_3, "method 'onViewClicked'");
    product3View = view;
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
    OpenVipActivity2 target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;
    target.tvDay1 = null;
    target.zkTv1 = null;
    target.tvDay2 = null;
    target.zkTv2 = null;
    target.tvDay3 = null;
    target.zkTv3 = null;

    // Listeners are removed so that the card views no longer reach the activity through these
    // anonymous listeners.
    product1View.setOnClickListener(null);
    product1View = null;
    product2View.setOnClickListener(null);
    product2View = null;
    product3View.setOnClickListener(null);
    product3View = null;
  }
}
