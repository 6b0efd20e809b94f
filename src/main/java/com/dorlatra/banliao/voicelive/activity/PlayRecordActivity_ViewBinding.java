/*
 * Fills the activity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType throws, naming the field, when a view is missing or of the wrong type, so
 * a layout lacking any of these nine ids cannot be bound.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.view.WaveformView;

public class PlayRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PlayRecordActivity target;

  @UiThread
  public PlayRecordActivity_ViewBinding(PlayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayRecordActivity_ViewBinding(PlayRecordActivity target, View source) {
    this.target = target;

    target.waveView = Utils.findRequiredViewAsType(source, R.id.WaveformView, "field 'waveView'", WaveformView.class);
    target.timerContentTv = Utils.findRequiredViewAsType(source, R.id.timer_content_tv, "field 'timerContentTv'", TextView.class);
    target.clipLlContainer = Utils.findRequiredViewAsType(source, R.id.clip_ll_container, "field 'clipLlContainer'", LinearLayout.class);
    target.playRecordIv = Utils.findRequiredViewAsType(source, R.id.play_record_iv, "field 'playRecordIv'", ImageView.class);
    target.playingLlContainer = Utils.findRequiredViewAsType(source, R.id.playing_ll_container, "field 'playingLlContainer'", LinearLayout.class);
    target.recordBackingIv = Utils.findRequiredViewAsType(source, R.id.record_backing_iv, "field 'recordBackingIv'", ImageView.class);
    target.recordLlContainer = Utils.findRequiredViewAsType(source, R.id.record_ll_container, "field 'recordLlContainer'", LinearLayout.class);
    target.saveIv = Utils.findRequiredViewAsType(source, R.id.save_iv, "field 'saveIv'", ImageView.class);
    target.saveLlContainer = Utils.findRequiredViewAsType(source, R.id.save_ll_container, "field 'saveLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls every bound field and forgets the target. A second call throws because the target is
    // already null.
    PlayRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.timerContentTv = null;
    target.clipLlContainer = null;
    target.playRecordIv = null;
    target.playingLlContainer = null;
    target.recordBackingIv = null;
    target.recordLlContainer = null;
    target.saveIv = null;
    target.saveLlContainer = null;
  }
}
