/*
 * Binds the seven fields of the adapter's plain rank-row holder to views in its inflated row, the
 * same way as the header binding: the constructor fills them by id and unbind clears them once.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class NewAnchorRankAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  private NewAnchorRankAdapter.SecondViewHolder target;

  @UiThread
  public NewAnchorRankAdapter$SecondViewHolder_ViewBinding(NewAnchorRankAdapter.SecondViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in declaration order, and the first id missing from the layout stops
    // construction with an error, leaving the later fields unset.
    target.anchorRankPositionTv = Utils.findRequiredViewAsType(source, R.id.anchor_rank_position_tv, "field 'anchorRankPositionTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", RoundedImageView.class);
    target.avatarRlContainer = Utils.findRequiredViewAsType(source, R.id.avatar_rl_container, "field 'avatarRlContainer'", RelativeLayout.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    // Unlike the others this lookup is not cast, so the field keeps the plain View type and
    // accepts any view class in the layout.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAnchorRankAdapter.SecondViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorRankPositionTv = null;
    target.iconIv = null;
    target.avatarIv = null;
    target.avatarRlContainer = null;
    target.nicknameTv = null;
    target.numTv = null;
    target.view = null;
  }
}
