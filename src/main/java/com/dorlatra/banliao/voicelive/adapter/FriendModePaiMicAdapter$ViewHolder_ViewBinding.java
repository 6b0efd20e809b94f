/*
 * Binds one row of the queue adapter by copying three required views of a row layout into
 * FriendModePaiMicAdapter.ViewHolder. unbind nulls the same three fields. A second call to unbind
 * throws because the holder reference is cleared on the first call.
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

public class FriendModePaiMicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendModePaiMicAdapter.ViewHolder holder;

  @UiThread
  public FriendModePaiMicAdapter$ViewHolder_ViewBinding(FriendModePaiMicAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws if the id is absent or of the wrong type; the quoted field name goes into that error.
    holder.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    holder.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    holder.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.holder first makes any later unbind fail fast.
    FriendModePaiMicAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.numTv = null;
    holder.userAvatarIv = null;
    holder.nicknameTv = null;
  }
}
