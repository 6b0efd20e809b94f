/*
 * Fills each view field of a connect-mic row holder with the view of the matching id from the
 * inflated row, and empties those fields again on unbind. The constructor binds once, and unbind
 * then releases the holder; only one unbind call is allowed per binding.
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

public class AnchorConnectMicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnchorConnectMicListAdapter.ViewHolder target;

  @UiThread
  public AnchorConnectMicListAdapter$ViewHolder_ViewBinding(
      AnchorConnectMicListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the row layout lacks the id
    // or holds a view of another type there, so the layout must contain all eight ids.
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.connectTimeTv = Utils.findRequiredViewAsType(source, R.id.connect_time_tv, "field 'connectTimeTv'", TextView.class);
    target.mutedVoiceTv = Utils.findRequiredViewAsType(source, R.id.muted_voice_tv, "field 'mutedVoiceTv'", TextView.class);
    target.disconnectMicTv = Utils.findRequiredViewAsType(source, R.id.disconnect_mic_tv, "field 'disconnectMicTv'", TextView.class);
    target.connectMicTv = Utils.findRequiredViewAsType(source, R.id.connect_mic_tv, "field 'connectMicTv'", TextView.class);
    target.refuseConnectMicTv = Utils.findRequiredViewAsType(source, R.id.refuse_connect_mic, "field 'refuseConnectMicTv'", TextView.class);
    target.connectingTv = Utils.findRequiredViewAsType(source, R.id.connecting_tv, "field 'connectingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorConnectMicListAdapter.ViewHolder target = this.target;
    // The target is cleared just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.userAvatarIv = null;
    target.nicknameTv = null;
    target.connectTimeTv = null;
    target.mutedVoiceTv = null;
    target.disconnectMicTv = null;
    target.connectMicTv = null;
    target.refuseConnectMicTv = null;
    target.connectingTv = null;
  }
}
