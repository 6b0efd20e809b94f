/*
 * Attaches the eleven views of a live-room list row to the matching fields of its view holder, and
 * clears them again. The constructor looks up each view by its id in the row and stores it on the
 * holder. unbind nulls every field and may be called only once per binding.
 */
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
import com.dorlatra.banliao.voicelive.view.RoundImageView;

public class LiveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.ViewHolder target;

  @UiThread
  public LiveListAdapter$ViewHolder_ViewBinding(LiveListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the row or the
    // view has another type. The row layout therefore has to contain all eleven ids with the
    // listed view classes.
    target.liveRoomBgIv = Utils.findRequiredViewAsType(source, R.id.live_room_bg_iv, "field 'liveRoomBgIv'", RoundImageView.class);
    target.liveLabelTv = Utils.findRequiredViewAsType(source, R.id.live_label_tv, "field 'liveLabelTv'", TextView.class);
    target.livePersonNumTv = Utils.findRequiredViewAsType(source, R.id.live_person_num_tv, "field 'livePersonNumTv'", TextView.class);
    target.liveOrderTv = Utils.findRequiredViewAsType(source, R.id.live_order_tv, "field 'liveOrderTv'", TextView.class);
    target.liveStartTimeTv = Utils.findRequiredViewAsType(source, R.id.live_start_time_tv, "field 'liveStartTimeTv'", TextView.class);
    target.avatarRlContainer = Utils.findRequiredViewAsType(source, R.id.avatar_rl_container, "field 'avatarRlContainer'", RelativeLayout.class);
    target.liveRoomNameTv = Utils.findRequiredViewAsType(source, R.id.live_room_name_tv, "field 'liveRoomNameTv'", TextView.class);
    target.broadcastAvatarTv = Utils.findRequiredViewAsType(source, R.id.broadcast_avatar_tv, "field 'broadcastAvatarTv'", ImageView.class);
    target.broadcastNicknameTv = Utils.findRequiredViewAsType(source, R.id.broadcast_nickname_tv, "field 'broadcastNicknameTv'", TextView.class);
    // The field playingIv is bound to the id live_palying_iv as spelled. A change to that layout
    // id has to be made here and in the holder's annotation together.
    target.playingIv = Utils.findRequiredViewAsType(source, R.id.live_palying_iv, "field 'playingIv'", ImageView.class);
    target.parentLlContainer = Utils.findRequiredViewAsType(source, R.id.parent_ll_container, "field 'parentLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first. A second unbind therefore finds
    // null and throws rather than clearing again.
    LiveListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRoomBgIv = null;
    target.liveLabelTv = null;
    target.livePersonNumTv = null;
    target.liveOrderTv = null;
    target.liveStartTimeTv = null;
    target.avatarRlContainer = null;
    target.liveRoomNameTv = null;
    target.broadcastAvatarTv = null;
    target.broadcastNicknameTv = null;
    target.playingIv = null;
    target.parentLlContainer = null;
  }
}
