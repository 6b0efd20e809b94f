/*
 * Connects ReportMsgDialog to its layout. It finds the list, the text box and two buttons by id,
 * stores them in the dialog's fields, and sends clicks on both buttons to onViewClicked, which
 * tells them apart by view id. unbind clears the fields and removes both click listeners.
 * ButterKnife.bind in onCreate locates this class by name and runs its constructor.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class ReportMsgDialog_ViewBinding implements Unbinder {
  private ReportMsgDialog target;

  /**
   * Held so unbind can detach the click listeners after the dialog's fields are nulled.
   */
  private View cencelBtnView;
  private View confirmBtnView;

  @UiThread
  public ReportMsgDialog_ViewBinding(ReportMsgDialog target) {
    // Uses the decor view as the lookup root, which needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportMsgDialog_ViewBinding(final ReportMsgDialog target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // Throws with this description if the layout lacks cencel_btn.
    view = Utils.findRequiredView(source, R.id.cencel_btn, "field 'cencelBtn' and method 'onViewClicked'");
    target.cencelBtn = Utils.castView(view, R.id.cencel_btn, "field 'cencelBtn'", CustomButton.class);
    cencelBtnView = view;
    // Debounced: after a tap, further taps are ignored until the main thread re-enables clicks, so
    // a quick double tap on cancel or confirm reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", CustomButton.class);
    confirmBtnView = view;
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
    ReportMsgDialog target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.editContent = null;
    target.cencelBtn = null;
    target.confirmBtn = null;

    cencelBtnView.setOnClickListener(null);
    cencelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
