/*
 * Connects ProfessDialog to its layout. It looks up each view by id, stores it in the dialog's
 * fields, and routes clicks on the cancel and confirm views to onViewClicked, while unbind
 * reverses this. ButterKnife.bind in the dialog's onCreate locates this class by name and runs its
 * constructor.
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

public class ProfessDialog_ViewBinding implements Unbinder {
  private ProfessDialog target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the dialog's fields
   * are cleared.
   */
  private View cancelTvView;
  private View btnConfirmView;

  @UiThread
  public ProfessDialog_ViewBinding(ProfessDialog target) {
    // Uses the window's decor view as the search root, so the views are only found once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessDialog_ViewBinding(final ProfessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // Debounced: after a tap, further taps are ignored until the main thread re-enables clicks, so
    // a quick double tap reaches onViewClicked once.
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
    target.idLevel2 = Utils.findRequiredViewAsType(source, R.id.id_level2, "field 'idLevel2'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessDialog target = this.target;
    // Clearing target first makes a second unbind call throw here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.titleTv = null;
    target.btnConfirm = null;
    target.idLevel1 = null;
    target.idLevel2 = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
