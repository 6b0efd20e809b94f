/*
 * Connects MyWalletActvity's annotated fields to views found under a root view. It routes clicks
 * on the three layouts and the submit button to onViewClicked. Each click listener is a
 * DebouncingOnClickListener, so rapid repeat taps are dropped. The four clickable views are kept
 * so unbind can detach their listeners. Unbind nulls the activity's fields and may run only once;
 * a second call throws IllegalStateException.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class MyWalletActvity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MyWalletActvity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewSrLayout;

  private View viewSumbitBtn;

  private View viewXfLayout;

  private View viewTxLayout;

  @UiThread
  public MyWalletActvity_ViewBinding(MyWalletActvity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActvity_ViewBinding(final MyWalletActvity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or has the
    // wrong view type.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    // One lookup serves both the field and the click handler; the view is cast after it is found
    // and registered.
    view = Utils.findRequiredView(source, R.id.sr_layout, "field 'srLayout' and method 'onViewClicked'");
    target.srLayout = Utils.castView(view, R.id.sr_layout, "field 'srLayout'", LinearLayout.class);
    viewSrLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xf_layout, "field 'xfLayout' and method 'onViewClicked'");
    target.xfLayout = Utils.castView(view, R.id.xf_layout, "field 'xfLayout'", LinearLayout.class);
    viewXfLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_layout, "field 'txLayout' and method 'onViewClicked'");
    target.txLayout = Utils.castView(view, R.id.tx_layout, "field 'txLayout'", LinearLayout.class);
    viewTxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sumbit_btn, "field 'sumbitBtn' and method 'onViewClicked'");
    target.sumbitBtn = Utils.castView(view, R.id.sumbit_btn, "field 'sumbitBtn'", CustomButton.class);
    viewSumbitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.miniTv = Utils.findRequiredViewAsType(source, R.id.mini_tv, "field 'miniTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActvity target = this.target;
    // Guards against a second unbind, since the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they do not outlive the layout.
    target.moneyTv = null;
    target.srLayout = null;
    target.xfLayout = null;
    target.txLayout = null;
    target.sumbitBtn = null;
    target.miniTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    viewSrLayout.setOnClickListener(null);
    viewSrLayout = null;
    viewXfLayout.setOnClickListener(null);
    viewXfLayout = null;
    viewTxLayout.setOnClickListener(null);
    viewTxLayout = null;
    viewSumbitBtn.setOnClickListener(null);
    viewSumbitBtn = null;
  }
}
