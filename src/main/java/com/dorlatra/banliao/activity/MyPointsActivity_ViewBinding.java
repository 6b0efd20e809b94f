/*
 * Binds MyPointsActivity's views from its layout into its fields, and routes taps on the withdraw
 * and exchange buttons to onViewClicked. The one-argument constructor searches the window's decor
 * view. Each lookup throws an exception naming the field if the id is missing or the view has the
 * wrong type. unbind clears the fields and detaches the click listeners, and a second call throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.CustomViewPager;

public class MyPointsActivity_ViewBinding implements Unbinder
{
  private MyPointsActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View withBtnView;
  private View exchangeBtnView;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source)
  {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.with_btn, "field 'withBtn' and method 'onViewClicked'");
    target.withBtn = Utils.castView(view, R.id.with_btn, "field 'withBtn'", CustomButton.class);
    withBtnView = view;
    // A debouncing listener filters rapid repeat taps. Both buttons share onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn' and method 'onViewClicked'");
    target.exchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'exchangeBtn'", CustomButton.class);
    exchangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.todayMoneyTv = Utils.findRequiredViewAsType(source, R.id.today_money_tv, "field 'todayMoneyTv'", TextView.class);
    target.leijiMoneyTv = Utils.findRequiredViewAsType(source, R.id.leiji_money_tv, "field 'leijiMoneyTv'", TextView.class);
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", SlidingTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MyPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching stale fields.
    this.target = null;

    target.moneyTv = null;
    target.withBtn = null;
    target.exchangeBtn = null;
    target.todayMoneyTv = null;
    target.leijiMoneyTv = null;
    target.tlBottom = null;
    target.mainViewPager = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous classes.
    withBtnView.setOnClickListener(null);
    withBtnView = null;
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
  }
}
