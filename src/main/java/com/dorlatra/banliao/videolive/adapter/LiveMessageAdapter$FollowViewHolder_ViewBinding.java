/*
 * Binds the eight view fields of a LiveMessageAdapter.FollowViewHolder, among them the follow
 * button followTv, from a follow row, and nulls them on unbind. The holder reference marks the
 * binding as live; unbind clears it and throws if it is already cleared.
 */
package com.dorlatra.banliao.videolive.adapter;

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

public class LiveMessageAdapter$FollowViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind.
   */
  private LiveMessageAdapter.FollowViewHolder target;

  @UiThread
  public LiveMessageAdapter$FollowViewHolder_ViewBinding(LiveMessageAdapter.FollowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or belongs to
    // another view class, so the follow layout must contain all eight ids.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.iconAnchorIv = Utils.findRequiredViewAsType(source, R.id.icon_anchor_iv, "field 'iconAnchorIv'", ImageView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'followTv'", TextView.class);
    target.levelWeathLlContainer = Utils.findRequiredViewAsType(source, R.id.level_weath_ll_container, "field 'levelWeathLlContainer'", LinearLayout.class);
    target.levelWeathRlContainer = Utils.findRequiredViewAsType(source, R.id.level_weath_rl_container, "field 'levelWeathRlContainer'", RelativeLayout.class);
    target.levelWeathTv = Utils.findRequiredViewAsType(source, R.id.level_weath_tv, "field 'levelWeathTv'", TextView.class);
    target.levelWeathIconIv = Utils.findRequiredViewAsType(source, R.id.level_weath_icon_iv, "field 'levelWeathIconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessageAdapter.FollowViewHolder target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's hold on the row's views.
    target.avatarIv = null;
    target.nicknameTv = null;
    target.iconAnchorIv = null;
    target.followTv = null;
    target.levelWeathLlContainer = null;
    target.levelWeathRlContainer = null;
    target.levelWeathTv = null;
    target.levelWeathIconIv = null;
  }
}
