/*
 * Binds SelectChargeDialog's two buttons and its list to views in its layout and sends both button
 * clicks to onViewClicked through debounced listeners. Missing or mistyped views throw during
 * construction. unbind clears the fields, detaches the listeners and throws if called twice.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class SelectChargeDialog_ViewBinding implements Unbinder {
  private SelectChargeDialog target;

  private View cancelTvView;

  private View btnConfirmView;

  @UiThread
  public SelectChargeDialog_ViewBinding(SelectChargeDialog target) {
    // Uses the dialog window's decor view, which only holds the layout after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectChargeDialog_ViewBinding(final SelectChargeDialog target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the view can be stored in the field, kept for unbind and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChargeDialog target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.btnConfirm = null;
    target.recycler = null;

    // Detaching the listeners drops their references to the dialog.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
