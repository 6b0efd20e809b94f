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

public class FansSmallListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansSmallListAdapter.ViewHolder holder;

  /**
   * Each view is found under source by its id and cast to the field's type; findRequiredViewAsType
   * throws, naming the field, when an id is absent or the view type differs, so a layout missing
   * any of these ids fails at binding.
   */
  @UiThread
  public FansSmallListAdapter$ViewHolder_ViewBinding(FansSmallListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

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
    // Reading and then clearing the stored holder first makes a second unbind throw
    // IllegalStateException instead of running again.
    FansSmallListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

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
