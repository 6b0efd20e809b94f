/*
 * Binds the eight view fields of AnchorAlreadyLiveListAdater.ViewHolder to views found by id in
 * one row layout, and releases them again on unbind. Each lookup is required: a missing id or a
 * view of an unexpected class fails the constructor with an error naming the field. The
 * constructor must run before unbind, and unbind succeeds only once.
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

public class AnchorAlreadyLiveListAdater$ViewHolder_ViewBinding implements Unbinder {
  private AnchorAlreadyLiveListAdater.ViewHolder target;

  @UiThread
  public AnchorAlreadyLiveListAdater$ViewHolder_ViewBinding(
      AnchorAlreadyLiveListAdater.ViewHolder target, View source) {
    this.target = target;

    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    target.joinNumTv = Utils.findRequiredViewAsType(source, R.id.join_num_tv, "field 'joinNumTv'", TextView.class);
    target.avatarRlContainer = Utils.findRequiredViewAsType(source, R.id.avatar_rl_container, "field 'avatarRlContainer'", RelativeLayout.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.charmContentTv = Utils.findRequiredViewAsType(source, R.id.charm_content_tv, "field 'charmContentTv'", TextView.class);
    target.liveTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.live_total_time_tv, "field 'liveTotalTimeTv'", TextView.class);
    target.startLiveTimeTv = Utils.findRequiredViewAsType(source, R.id.start_live_time_tv, "field 'startLiveTimeTv'", TextView.class);
    target.shouyiTv = Utils.findRequiredViewAsType(source, R.id.shouyi_tv, "field 'shouyiTv'", TextView.class);
  }

  /**
   * The target field is cleared before anything else, so a second call throws
   * IllegalStateException. Each view field is then set to null, which drops the holder's
   * references to the row views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnchorAlreadyLiveListAdater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarIv = null;
    target.joinNumTv = null;
    target.avatarRlContainer = null;
    target.nicknameTv = null;
    target.charmContentTv = null;
    target.liveTotalTimeTv = null;
    target.startLiveTimeTv = null;
    target.shouyiTv = null;
  }
}
