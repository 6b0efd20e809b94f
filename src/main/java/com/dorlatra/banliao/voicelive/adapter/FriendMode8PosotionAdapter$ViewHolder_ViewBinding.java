/*
 * Holds the view lookups for one row of the eight-seat grid adapter. The constructor copies each
 * required child of a row view into the matching package-private field of
 * FriendMode8PosotionAdapter.ViewHolder. unbind later nulls those same fields and drops the holder
 * reference, so the two methods must cover the same nine fields. The constructor runs once per
 * holder, and unbind may run at most once afterwards.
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
import com.dorlatra.banliao.voicelive.view.WaveView;

public class FriendMode8PosotionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The only state kept here. It stays non-null from construction until the first unbind, and that
   * is what lets unbind detect a second call.
   */
  private FriendMode8PosotionAdapter.ViewHolder holder;

  @UiThread
  public FriendMode8PosotionAdapter$ViewHolder_ViewBinding(FriendMode8PosotionAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    holder.iconMicIv = Utils.findRequiredViewAsType(source, R.id.icon_mic_iv, "field 'iconMicIv'", ImageView.class);
    holder.avatarRlTotalContainer = Utils.findRequiredViewAsType(source, R.id.avatar_rl_total_container, "field 'avatarRlTotalContainer'", RelativeLayout.class);
    holder.userNicknameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'userNicknameTv'", TextView.class);
    holder.iconLoveIv = Utils.findRequiredViewAsType(source, R.id.icon_love_iv, "field 'iconLoveIv'", ImageView.class);
    holder.loveNumLlContainer = Utils.findRequiredViewAsType(source, R.id.love_num_ll_container, "field 'loveNumLlContainer'", LinearLayout.class);
    holder.iconOperationIv = Utils.findRequiredViewAsType(source, R.id.icon_operation_iv, "field 'iconOperationIv'", ImageView.class);
    holder.scoreNumTv = Utils.findRequiredViewAsType(source, R.id.score_num_tv, "field 'scoreNumTv'", TextView.class);
    holder.speakVoiceWave = Utils.findRequiredViewAsType(source, R.id.speak_voice_wave, "field 'speakVoiceWave'", WaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the view fields are nulled.
    // A repeated call therefore hits the exception below instead of clearing twice.
    FriendMode8PosotionAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.userAvatarIv = null;
    holder.iconMicIv = null;
    holder.avatarRlTotalContainer = null;
    holder.userNicknameTv = null;
    holder.iconLoveIv = null;
    holder.loveNumLlContainer = null;
    holder.iconOperationIv = null;
    holder.scoreNumTv = null;
    holder.speakVoiceWave = null;
  }
}
