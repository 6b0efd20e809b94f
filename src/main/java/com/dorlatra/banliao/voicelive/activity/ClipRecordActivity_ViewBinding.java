/*
 * Connects ClipRecordActivity's view fields to the views in its layout: the constructor looks up
 * each id and stores the view in the matching field, and unbind clears the fields again. Each
 * lookup fails with an exception naming the field if the id is missing or the view is of a
 * different type.
 */
package com.dorlatra.banliao.voicelive.activity;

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
import com.dorlatra.banliao.voicelive.view.ClipWaveformView;

public class ClipRecordActivity_ViewBinding implements Unbinder {
  private ClipRecordActivity target;

  @UiThread
  public ClipRecordActivity_ViewBinding(ClipRecordActivity target) {
    // The window's decor view is the source, so the lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipRecordActivity_ViewBinding(ClipRecordActivity target, View source) {
    this.target = target;

    target.clicpTime = Utils.findRequiredViewAsType(source, R.id.clicp_time, "field 'clicpTime'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.WaveformView, "field 'waveView'", ClipWaveformView.class);
    target.timerContentTv = Utils.findRequiredViewAsType(source, R.id.timer_content_tv, "field 'timerContentTv'", TextView.class);
    target.playRecordIv = Utils.findRequiredViewAsType(source, R.id.play_record_iv, "field 'playRecordIv'", ImageView.class);
    target.playingLlContainer = Utils.findRequiredViewAsType(source, R.id.playing_ll_container, "field 'playingLlContainer'", LinearLayout.class);
    target.cancelLlContainer = Utils.findRequiredViewAsType(source, R.id.cancel_ll_container, "field 'cancelLlContainer'", LinearLayout.class);
    target.saveIv = Utils.findRequiredViewAsType(source, R.id.save_iv, "field 'saveIv'", ImageView.class);
    target.saveLlContainer = Utils.findRequiredViewAsType(source, R.id.save_ll_container, "field 'saveLlContainer'", LinearLayout.class);
    target.bottomLlContainer = Utils.findRequiredViewAsType(source, R.id.bottom_ll_container, "field 'bottomLlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipRecordActivity target = this.target;
    // The target reference is cleared first, so a second unbind throws instead of repeating the
    // work; the fields are then nulled so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clicpTime = null;
    target.waveView = null;
    target.timerContentTv = null;
    target.playRecordIv = null;
    target.playingLlContainer = null;
    target.cancelLlContainer = null;
    target.saveIv = null;
    target.saveLlContainer = null;
    target.bottomLlContainer = null;
  }
}
