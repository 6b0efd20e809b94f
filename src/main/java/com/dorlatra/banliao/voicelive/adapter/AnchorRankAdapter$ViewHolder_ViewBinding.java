/*
 * Connects an AnchorRankAdapter.ViewHolder to the views of one inflated row and later disconnects
 * it. ButterKnife.bind in the holder's constructor finds this class by the holder's class name and
 * runs its constructor, which fills all seven view fields, and unbind nulls the same fields so the
 * holder stops pointing into the row.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AnchorRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnchorRankAdapter.ViewHolder holder;

  /**
   * Each lookup searches under source by id and casts to the field's type; findRequiredViewAsType
   * throws, naming the field, if an id is missing or the view has another type, so a mismatched
   * layout fails when the row is first bound.
   */
  @UiThread
  public AnchorRankAdapter$ViewHolder_ViewBinding(AnchorRankAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.anchorRankPositionTv = Utils.findRequiredViewAsType(source, R.id.anchor_rank_position_tv, "field 'anchorRankPositionTv'", TextView.class);
    holder.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    holder.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    holder.liveStatusTv = Utils.findRequiredViewAsType(source, R.id.live_status_tv, "field 'liveStatusTv'", TextView.class);
    holder.avatarRlContainer = Utils.findRequiredViewAsType(source, R.id.avatar_rl_container, "field 'avatarRlContainer'", RelativeLayout.class);
    holder.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    holder.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored holder is read and cleared before any field, so a second unbind finds null and
    // throws instead of running twice.
    AnchorRankAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.anchorRankPositionTv = null;
    holder.iconIv = null;
    holder.avatarIv = null;
    holder.liveStatusTv = null;
    holder.avatarRlContainer = null;
    holder.nicknameTv = null;
    holder.numTv = null;
  }
}
