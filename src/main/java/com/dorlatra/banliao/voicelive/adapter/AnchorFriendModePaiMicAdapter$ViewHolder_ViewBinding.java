/*
 * Fills the four view fields of a waiting-list row holder (number, avatar, nickname and accept
 * button) from the row view by id, and clears them on unbind.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AnchorFriendModePaiMicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnchorFriendModePaiMicAdapter.ViewHolder target;

  @UiThread
  public AnchorFriendModePaiMicAdapter$ViewHolder_ViewBinding(
      AnchorFriendModePaiMicAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type at that id, makes the lookup throw
    // IllegalStateException naming the field.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.acceptTv = Utils.findRequiredViewAsType(source, R.id.accept_tv, "field 'acceptTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorFriendModePaiMicAdapter.ViewHolder target = this.target;
    // Unbind may run only once per binding, because a second call finds the target already cleared
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTv = null;
    target.userAvatarIv = null;
    target.nicknameTv = null;
    target.acceptTv = null;
  }
}
