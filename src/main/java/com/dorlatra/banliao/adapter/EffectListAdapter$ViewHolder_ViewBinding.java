/*
 * Binds an effect row's name text and image to the holder by view id and clears them on unbind. A
 * missing or mistyped view makes the constructor throw, and a second unbind throws because the
 * reference is already null.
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

public class EffectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EffectListAdapter.ViewHolder target;

  @UiThread
  public EffectListAdapter$ViewHolder_ViewBinding(EffectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.effectNameTv = Utils.findRequiredViewAsType(source, R.id.effect_name_tv, "field 'effectNameTv'", TextView.class);
    target.effectIv = Utils.findRequiredViewAsType(source, R.id.effect_iv, "field 'effectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields is what makes a repeat call fail.
    this.target = null;

    target.effectNameTv = null;
    target.effectIv = null;
  }
}
