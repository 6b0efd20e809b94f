/*
 * Wires the header holder of NewAnchorRankAdapter to the views of its inflated row for Butter
 * Knife. The constructor finds each of the thirteen bound views in source by id and assigns it to
 * the matching holder field, and unbind later drops those references. The holder's own
 * ButterKnife.bind call creates this object, so the fields are filled before the holder
 * constructor goes on to style them, and unbind is meant to run once after that.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class NewAnchorRankAdapter$FristViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private NewAnchorRankAdapter.FristViewHolder target;

  @UiThread
  public NewAnchorRankAdapter$FristViewHolder_ViewBinding(NewAnchorRankAdapter.FristViewHolder target,
      View source) {
    this.target = target;

    // Each lookup both finds the view and casts it to the given class; the quoted field name is
    // only used in the error Butter Knife raises when the id is absent or the type does not match.
    target.avatarIv2 = Utils.findRequiredViewAsType(source, R.id.invite_two_user_icon, "field 'avatarIv2'", RoundedImageView.class);
    target.relaAvatar2 = Utils.findRequiredViewAsType(source, R.id.two_ll, "field 'relaAvatar2'", RelativeLayout.class);
    target.nameTv2 = Utils.findRequiredViewAsType(source, R.id.invite_two_user_name, "field 'nameTv2'", TextView.class);
    target.numTv2 = Utils.findRequiredViewAsType(source, R.id.invite_two_user_number, "field 'numTv2'", TextView.class);
    target.avatarIv1 = Utils.findRequiredViewAsType(source, R.id.invite_one_user_icon, "field 'avatarIv1'", RoundedImageView.class);
    target.relaAvatar1 = Utils.findRequiredViewAsType(source, R.id.one_ll, "field 'relaAvatar1'", RelativeLayout.class);
    target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.invite_one_user_name, "field 'nameTv1'", TextView.class);
    target.numTv1 = Utils.findRequiredViewAsType(source, R.id.invite_one_user_number, "field 'numTv1'", TextView.class);
    target.avatarIv3 = Utils.findRequiredViewAsType(source, R.id.invite_three_user_icon, "field 'avatarIv3'", RoundedImageView.class);
    target.relaAvatar3 = Utils.findRequiredViewAsType(source, R.id.three_ll, "field 'relaAvatar3'", RelativeLayout.class);
    target.nameTv3 = Utils.findRequiredViewAsType(source, R.id.invite_three_user_name, "field 'nameTv3'", TextView.class);
    target.numTv3 = Utils.findRequiredViewAsType(source, R.id.invite_three_user_number, "field 'numTv3'", TextView.class);
    target.bossLinear = Utils.findRequiredViewAsType(source, R.id.boss_linear, "field 'bossLinear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAnchorRankAdapter.FristViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder stop referencing the row's views.
    target.avatarIv2 = null;
    target.relaAvatar2 = null;
    target.nameTv2 = null;
    target.numTv2 = null;
    target.avatarIv1 = null;
    target.relaAvatar1 = null;
    target.nameTv1 = null;
    target.numTv1 = null;
    target.avatarIv3 = null;
    target.relaAvatar3 = null;
    target.nameTv3 = null;
    target.numTv3 = null;
    target.bossLinear = null;
  }
}
