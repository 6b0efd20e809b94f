/*
 * Fills the three view fields of a GiftNumAdapter.ViewHolder from an inflated row view and empties
 * them again on unbind. findRequiredViewAsType fails if an id is missing or has the wrong view
 * type, and names the field in the message.
 */
package com.dorlatra.banliao.voicelive.livegift.widget.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class GiftNumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder. Once cleared, it marks the bindings as released.
   */
  private GiftNumAdapter.ViewHolder target;

  /**
   * Runs when GiftNumAdapter.ViewHolder calls ButterKnife.bind, so the holder fields are usable
   * right after its constructor.
   */
  @UiThread
  public GiftNumAdapter$ViewHolder_ViewBinding(GiftNumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
    target.giftNumContentTv = Utils.findRequiredViewAsType(source, R.id.gift_num_content_tv, "field 'giftNumContentTv'", TextView.class);
    target.LlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'LlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftNumAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftNumTv = null;
    target.giftNumContentTv = null;
    target.LlContainer = null;
  }
}
