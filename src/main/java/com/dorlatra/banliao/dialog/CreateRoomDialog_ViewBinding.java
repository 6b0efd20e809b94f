/*
 * Wires the views of the CreateRoomDialog layout onto the dialog's fields and sends clicks on six
 * of them to the dialog's single onViewClicked method. The constructor finds each id under a
 * source view and casts it to the field's type. For clickable views it also keeps a private
 * reference, so unbind can detach the listener later. unbind undoes all of this once: it nulls the
 * dialog's fields, removes the listeners and clears the stored target, so a second call throws.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class CreateRoomDialog_ViewBinding implements Unbinder {
  private CreateRoomDialog target;

  /**
   * Each of these holds a clickable view only so that unbind can remove its listener; the dialog's
   * own fields are nulled separately.
   */
  private View closeView;
  private View gkBtnView;
  private View zsBtnView;
  private View priceBtnView;
  private View createBtnView;
  private View relaLayoutView;

  @UiThread
  public CreateRoomDialog_ViewBinding(CreateRoomDialog target) {
    // Uses the dialog window's decor view as the root for every lookup, so the dialog must already
    // have its content view set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRoomDialog_ViewBinding(final CreateRoomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    closeView = view;
    // Each clickable view gets its own debouncing listener, which drops rapid repeat clicks, but
    // they all call the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in one step and are not kept in this
    // class.
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gk_btn, "field 'gkBtn' and method 'onViewClicked'");
    target.gkBtn = Utils.castView(view, R.id.gk_btn, "field 'gkBtn'", CustomButton.class);
    gkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zs_btn, "field 'zsBtn' and method 'onViewClicked'");
    target.zsBtn = Utils.castView(view, R.id.zs_btn, "field 'zsBtn'", CustomButton.class);
    zsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.price_btn, "field 'priceBtn' and method 'onViewClicked'");
    target.priceBtn = Utils.castView(view, R.id.price_btn, "field 'priceBtn'", LinearLayout.class);
    priceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_btn, "field 'createBtn' and method 'onViewClicked'");
    target.createBtn = Utils.castView(view, R.id.create_btn, "field 'createBtn'", CustomButton.class);
    createBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_layout, "field 'relaLayout' and method 'onViewClicked'");
    target.relaLayout = Utils.castView(view, R.id.rela_layout, "field 'relaLayout'", RelativeLayout.class);
    relaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRoomDialog target = this.target;
    // Copying target to a local and nulling the field before anything else makes unbind
    // single-use: a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.editMoney = null;
    target.gkBtn = null;
    target.zsBtn = null;
    target.linearLayout = null;
    target.priceBtn = null;
    target.createBtn = null;
    target.relaLayout = null;
    target.priceTv = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    gkBtnView.setOnClickListener(null);
    gkBtnView = null;
    zsBtnView.setOnClickListener(null);
    zsBtnView = null;
    priceBtnView.setOnClickListener(null);
    priceBtnView = null;
    createBtnView.setOnClickListener(null);
    createBtnView = null;
    relaLayoutView.setOnClickListener(null);
    relaLayoutView = null;
  }
}
