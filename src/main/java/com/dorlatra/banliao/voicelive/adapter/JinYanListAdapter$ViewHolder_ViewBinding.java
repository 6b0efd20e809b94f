/*
 * Binds one muted-user row by copying the avatar, nickname and action views into
 * JinYanListAdapter.ViewHolder. unbind then nulls those three fields. A repeated unbind throws
 * because the holder reference was already cleared.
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

public class JinYanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JinYanListAdapter.ViewHolder holder;

  @UiThread
  public JinYanListAdapter$ViewHolder_ViewBinding(JinYanListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws at bind time if the id is missing or the view has another type; the quoted name goes
    // into that error.
    holder.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    holder.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    holder.cancelJiejinTv = Utils.findRequiredViewAsType(source, R.id.cancel_jiejin_tv, "field 'cancelJiejinTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the reference before the fields makes the null check above catch any second call.
    JinYanListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.avatarIv = null;
    holder.nicknameTv = null;
    holder.cancelJiejinTv = null;
  }
}
