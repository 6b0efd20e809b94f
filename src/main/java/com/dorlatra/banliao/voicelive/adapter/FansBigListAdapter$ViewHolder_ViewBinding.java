package com.dorlatra.banliao.voicelive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class FansBigListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansBigListAdapter.ViewHolder holder;

  /**
   * Each lookup searches under source by id and casts to the field's type; a missing id or a view
   * of another type makes findRequiredViewAsType throw with the field name in its message, so
   * binding stops at the first mismatch.
   */
  @UiThread
  public FansBigListAdapter$ViewHolder_ViewBinding(FansBigListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.fanLevelNum = Utils.findRequiredViewAsType(source, R.id.fan_level_num, "field 'fanLevelNum'", TextView.class);
    holder.levelIv = Utils.findRequiredViewAsType(source, R.id.level_iv, "field 'levelIv'", ImageView.class);
    holder.fanLevelNumRlContainer = Utils.findRequiredViewAsType(source, R.id.fan_level_num_rl_container, "field 'fanLevelNumRlContainer'", RelativeLayout.class);
    holder.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    holder.avatarRlContainer = Utils.findRequiredViewAsType(source, R.id.avatar_rl_container, "field 'avatarRlContainer'", RelativeLayout.class);
    holder.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    holder.levelFansTv = Utils.findRequiredViewAsType(source, R.id.level_fans_tv, "field 'levelFansTv'", TextView.class);
    holder.levelFansLlContainer = Utils.findRequiredViewAsType(source, R.id.level_fans_ll_container, "field 'levelFansLlContainer'", LinearLayout.class);
    holder.levelFansIconTv = Utils.findRequiredViewAsType(source, R.id.level_fans_icon_tv, "field 'levelFansIconTv'", TextView.class);
    holder.levelFansRlContainer = Utils.findRequiredViewAsType(source, R.id.level_fans_rl_container, "field 'levelFansRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored holder is read and cleared before the fields are, so a second unbind throws
    // IllegalStateException rather than repeating the work.
    FansBigListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.fanLevelNum = null;
    holder.levelIv = null;
    holder.fanLevelNumRlContainer = null;
    holder.avatarIv = null;
    holder.avatarRlContainer = null;
    holder.nicknameTv = null;
    holder.levelFansTv = null;
    holder.levelFansLlContainer = null;
    holder.levelFansIconTv = null;
    holder.levelFansRlContainer = null;
  }
}
