/*
 * Binds SelectAgeDialog's title, button and wheel fields to views in its layout and sends cancel
 * and confirm clicks to onViewClicked. Each required lookup fails with an exception if the id is
 * missing or has the wrong type. unbind clears the fields and detaches both listeners, and a
 * second call throws.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.dialog.wheelview.lib.WheelView;

public class SelectAgeDialog_ViewBinding implements Unbinder {
  private SelectAgeDialog target;

  private View cancelTvView;

  private View btnConfirmView;

  @UiThread
  public SelectAgeDialog_ViewBinding(SelectAgeDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAgeDialog_ViewBinding(final SelectAgeDialog target, View source) {
    this.target = target;

    View view;
    // Fetched untyped once so the view can be stored in the field, kept for unbind and given the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idLevel1 = Utils.findRequiredViewAsType(source, R.id.id_level1, "field 'idLevel1'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAgeDialog target = this.target;
    // target is nulled on the first unbind, which makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.titleTv = null;
    target.btnConfirm = null;
    target.idLevel1 = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
