/*
 * Binds the ten view fields of AlreayUploadVoiceAdapter.ViewHolder to views found by id in one row
 * layout, and releases them on unbind. Each lookup is required: a missing id or a view of the
 * wrong class fails the constructor with an error naming the field. For example, the view with id
 * operation_tv has to be an ImageView. unbind may succeed only once; the constructor must have run
 * first.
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

public class AlreayUploadVoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreayUploadVoiceAdapter.ViewHolder target;

  @UiThread
  public AlreayUploadVoiceAdapter$ViewHolder_ViewBinding(AlreayUploadVoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.voiceBgIv = Utils.findRequiredViewAsType(source, R.id.voice_bg_iv, "field 'voiceBgIv'", ImageView.class);
    target.iconLiveBgIv = Utils.findRequiredViewAsType(source, R.id.icon_live_bg_iv, "field 'iconLiveBgIv'", ImageView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.videoBgRlContainer = Utils.findRequiredViewAsType(source, R.id.video_bg_rl_container, "field 'videoBgRlContainer'", RelativeLayout.class);
    target.videoTitleTv = Utils.findRequiredViewAsType(source, R.id.video_title_tv, "field 'videoTitleTv'", TextView.class);
    target.userNicknameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'userNicknameTv'", TextView.class);
    target.listenNumTv = Utils.findRequiredViewAsType(source, R.id.listen_num_tv, "field 'listenNumTv'", TextView.class);
    target.durtionTv = Utils.findRequiredViewAsType(source, R.id.durtion_tv, "field 'durtionTv'", TextView.class);
    target.operationTv = Utils.findRequiredViewAsType(source, R.id.operation_tv, "field 'operationTv'", ImageView.class);
    target.createDateTv = Utils.findRequiredViewAsType(source, R.id.create_date_tv, "field 'createDateTv'", TextView.class);
  }

  /**
   * The target is cleared first, so a repeated call throws IllegalStateException. Every field is
   * then nulled so the holder no longer keeps the row's views reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlreayUploadVoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceBgIv = null;
    target.iconLiveBgIv = null;
    target.playIv = null;
    target.videoBgRlContainer = null;
    target.videoTitleTv = null;
    target.userNicknameTv = null;
    target.listenNumTv = null;
    target.durtionTv = null;
    target.operationTv = null;
    target.createDateTv = null;
  }
}
