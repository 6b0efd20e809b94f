/*
 * Connects SelectLabelDialog's five view fields to its layout and sends clicks on the cancel and
 * confirm views to onViewClicked through debouncing listeners. The two clickable views are also
 * kept in fields of this class, so unbind can detach their listeners after it clears the dialog's
 * fields.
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

public class SelectLabelDialog_ViewBinding implements Unbinder {
  private SelectLabelDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public SelectLabelDialog_ViewBinding(SelectLabelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLabelDialog_ViewBinding(final SelectLabelDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception thrown
    // if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    target.recylerSelectLabel = Utils.findRequiredViewAsType(source, R.id.recyler_select_label, "field 'recylerSelectLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLabelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any repeat call hit the exception above.
    this.target = null;

    target.cancelTv = null;
    target.titleTv = null;
    target.btnConfirm = null;
    target.recyclerLabel = null;
    target.recylerSelectLabel = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
