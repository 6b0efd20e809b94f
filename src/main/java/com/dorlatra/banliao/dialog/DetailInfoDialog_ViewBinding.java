/*
 * Connects the five views of the DetailInfoDialog layout to the dialog's fields and sends clicks
 * on the cancel and confirm views to its onViewClicked. Only those two clickable views are kept
 * here, so unbind can remove their listeners after nulling the dialog's fields. unbind works once
 * and throws if it is called again.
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

public class DetailInfoDialog_ViewBinding implements Unbinder {
  private DetailInfoDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public DetailInfoDialog_ViewBinding(DetailInfoDialog target) {
    // The decor view is the lookup root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailInfoDialog_ViewBinding(final DetailInfoDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with the description string in the message.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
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
    // Both listeners debounce rapid repeat clicks and forward to the same method, which branches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are required, including the one the dialog hides.
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    target.recylerSelectLabel = Utils.findRequiredViewAsType(source, R.id.recyler_select_label, "field 'recylerSelectLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailInfoDialog target = this.target;
    // The target field is cleared before the views are, which is what makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.titleTv = null;
    target.btnConfirm = null;
    target.recyclerLabel = null;
    target.recylerSelectLabel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
