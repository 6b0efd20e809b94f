/*
 * Binds the four text views of a withdrawal row holder by view id and clears them on unbind; each
 * lookup throws if its view is missing or of another type, with the field name in the message.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class WithdrawAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawAdapter.ViewHolder target;

  @UiThread
  public WithdrawAdapter$ViewHolder_ViewBinding(WithdrawAdapter.ViewHolder target, View source) {
    this.target = target;

    target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws; nulling the fields drops the
    // holder's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.statusTv = null;
  }
}
