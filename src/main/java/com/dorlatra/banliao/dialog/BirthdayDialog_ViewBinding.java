/*
 * ButterKnife binding for BirthdayDialog. It finds the confirm button, the three wheels and the
 * title in the dialog's window, and routes confirm and cancel clicks to onViewClicked through
 * debounced listeners. unbind() nulls the fields and removes both listeners; a second call throws.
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

public class BirthdayDialog_ViewBinding implements Unbinder {
  private BirthdayDialog target;

  private View btnConfirmView;
  private View cancelTv;

  @UiThread
  public BirthdayDialog_ViewBinding(BirthdayDialog target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayDialog_ViewBinding(final BirthdayDialog target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    // The debounced listener ignores a repeat tap in the same frame, so confirm reports once per
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the id is missing from the layout or names a view of another type.
    target.idProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'idProvince'", WheelView.class);
    target.idCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'idCity'", WheelView.class);
    target.idDistrict = Utils.findRequiredViewAsType(source, R.id.id_district, "field 'idDistrict'", WheelView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Cancel has no field in the dialog; only its view is kept so that unbind() can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayDialog target = this.target;
    // A null target means unbind() already ran, so this call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.idProvince = null;
    target.idCity = null;
    target.idDistrict = null;
    target.titleTv = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    cancelTv.setOnClickListener(null);
    cancelTv = null;
  }
}
