/*
 * Fills the four view fields of a RoseAdapter.ViewHolder from its row view and sets them to null
 * on unbind. The lookups throw at construction if an id is missing or its view has another type,
 * so the row layout and these ids must stay in step.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class RoseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoseAdapter.ViewHolder target;

  @UiThread
  public RoseAdapter$ViewHolder_ViewBinding(RoseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.roseNumTv = Utils.findRequiredViewAsType(source, R.id.rose_num_tv, "field 'roseNumTv'", TextView.class);
    target.priceBtn = Utils.findRequiredViewAsType(source, R.id.price_btn, "field 'priceBtn'", CustomButton.class);
    target.gainNumTv = Utils.findRequiredViewAsType(source, R.id.gain_num_tv, "field 'gainNumTv'", TextView.class);
    target.fristIv = Utils.findRequiredViewAsType(source, R.id.frist_cz_iv, "field 'fristIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks a binding that has already been cleared; that is why a second unbind
    // throws above.
    this.target = null;

    target.roseNumTv = null;
    target.priceBtn = null;
    target.gainNumTv = null;
    target.fristIv = null;
  }
}
