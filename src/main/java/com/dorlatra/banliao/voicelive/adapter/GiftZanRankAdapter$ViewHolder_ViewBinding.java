/*
 * Binds one gift-ranking row by copying seven required views of the row layout into
 * GiftZanRankAdapter.ViewHolder. unbind clears exactly those seven fields after dropping the
 * holder reference. A repeated call throws instead of running again, because the reference is
 * already null.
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

public class GiftZanRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftZanRankAdapter.ViewHolder holder;

  @UiThread
  public GiftZanRankAdapter$ViewHolder_ViewBinding(GiftZanRankAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name makes the error point at the holder field to check.
    holder.gongxiangLevelNum = Utils.findRequiredViewAsType(source, R.id.gongxiang_level_num, "field 'gongxiangLevelNum'", TextView.class);
    holder.gongxiangIv = Utils.findRequiredViewAsType(source, R.id.gongxiang_iv, "field 'gongxiangIv'", ImageView.class);
    holder.gongxiangLevelNumRlContainer = Utils.findRequiredViewAsType(source, R.id.gongxiang_level_num_rl_container, "field 'gongxiangLevelNumRlContainer'", RelativeLayout.class);
    holder.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    holder.avatarRlContainer = Utils.findRequiredViewAsType(source, R.id.avatar_rl_container, "field 'avatarRlContainer'", RelativeLayout.class);
    holder.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    holder.gongxianzhiNumTv = Utils.findRequiredViewAsType(source, R.id.gongxianzhi_num_tv, "field 'gongxianzhiNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local, then nulling the field, turns a second unbind into an
    // IllegalStateException.
    GiftZanRankAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.gongxiangLevelNum = null;
    holder.gongxiangIv = null;
    holder.gongxiangLevelNumRlContainer = null;
    holder.avatarIv = null;
    holder.avatarRlContainer = null;
    holder.nicknameTv = null;
    holder.gongxianzhiNumTv = null;
  }
}
