/*
 * Fills the four view fields of a share-profit row's ViewHolder by finding each view by id in the
 * row's root view. unbind later clears those fields. The constructor runs first, and unbind can
 * run only once.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class ShareProfitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareProfitAdapter.ViewHolder target;

  @UiThread
  public ShareProfitAdapter$ViewHolder_ViewBinding(ShareProfitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws an exception if the id is missing or the view has another type, so
    // the field is never left null.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareProfitAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.titleIv = null;
  }
}
