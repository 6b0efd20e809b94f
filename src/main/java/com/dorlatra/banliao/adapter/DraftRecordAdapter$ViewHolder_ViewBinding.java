/*
 * Wires a DraftRecordAdapter.ViewHolder to the views of one inflated draft row, and later releases
 * them. The constructor looks up each view by id inside source, casts it to the field's type and
 * stores it in the holder. unbind reverses this by nulling the same nine fields. The binding keeps
 * its holder reachable until unbind runs, and unbind may run only once per binding.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class DraftRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DraftRecordAdapter.ViewHolder target;

  @UiThread
  public DraftRecordAdapter$ViewHolder_ViewBinding(DraftRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to be present in source and the view to match the given class.
    // Otherwise Butter Knife throws an exception that names the quoted field, so the row layout
    // must contain all nine ids.
    target.recordVoiceBgIv = Utils.findRequiredViewAsType(source, R.id.record_voice_bg_iv, "field 'recordVoiceBgIv'", ImageView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.playBgRlContainer = Utils.findRequiredViewAsType(source, R.id.play_bg_rl_container, "field 'playBgRlContainer'", RelativeLayout.class);
    target.recordVoiceTitle = Utils.findRequiredViewAsType(source, R.id.record_voice_title, "field 'recordVoiceTitle'", TextView.class);
    target.userNicknameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'userNicknameTv'", TextView.class);
    target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
    target.recordDurationTv = Utils.findRequiredViewAsType(source, R.id.record_duration_tv, "field 'recordDurationTv'", TextView.class);
    target.deletedVoiceIv = Utils.findRequiredViewAsType(source, R.id.deleted_voice_iv, "field 'deletedVoiceIv'", ImageView.class);
    target.uploadRecordIv = Utils.findRequiredViewAsType(source, R.id.upload_record_iv, "field 'uploadRecordIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftRecordAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so the guard above rejects any repeat
    // call.
    this.target = null;

    target.recordVoiceBgIv = null;
    target.playIv = null;
    target.playBgRlContainer = null;
    target.recordVoiceTitle = null;
    target.userNicknameTv = null;
    target.recordDateTv = null;
    target.recordDurationTv = null;
    target.deletedVoiceIv = null;
    target.uploadRecordIv = null;
  }
}
