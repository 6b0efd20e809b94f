/*
 * Attaches the three text fields of a ProfitAdapter.ViewHolder to the views with matching ids in
 * one inflated income row, and clears them on unbind. Each lookup names its field so that a failed
 * lookup can say which one broke.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class ProfitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfitAdapter.ViewHolder target;

  @UiThread
  public ProfitAdapter$ViewHolder_ViewBinding(ProfitAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding object; a second call finds target null and throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.timeTv = null;
    target.moneyTv = null;
  }
}
