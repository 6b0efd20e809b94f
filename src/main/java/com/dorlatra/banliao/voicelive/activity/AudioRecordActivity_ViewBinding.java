/*
 * Connects AudioRecordActivity's view fields to the views in its layout and later detaches them,
 * following Butter Knife's Unbinder contract. The constructor looks up each view by resource id
 * under a root view and assigns it straight to the activity's package-visible field. unbind clears
 * those same fields. The binder holds the activity in target between the two calls, so binding has
 * to happen after the layout is in place and unbind may run only once per binding.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.view.AudioWaveView;

public class AudioRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null here marks the binding as already cleared.
   */
  private AudioRecordActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set, otherwise
   * the required lookups below throw because the ids are not in the hierarchy.
   */
  @UiThread
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call searches source for the id and throws IllegalStateException
   * if the view is absent or of a different class; the quoted field name is used only in that
   * error message.
   */
  @UiThread
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target, View source) {
    this.target = target;

    target.audiowaveview = Utils.findRequiredViewAsType(source, R.id.audiowaveview, "field 'audiowaveview'", AudioWaveView.class);
    target.emptyLlContainer = Utils.findRequiredViewAsType(source, R.id.empty_ll_container, "field 'emptyLlContainer'", LinearLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.effectLlContainer = Utils.findRequiredViewAsType(source, R.id.effect_ll_container, "field 'effectLlContainer'", LinearLayout.class);
    target.musicLlContainer = Utils.findRequiredViewAsType(source, R.id.music_ll_container, "field 'musicLlContainer'", LinearLayout.class);
    target.recordTimerTv = Utils.findRequiredViewAsType(source, R.id.record_timer_tv, "field 'recordTimerTv'", TextView.class);
    target.listenRecordIv = Utils.findRequiredViewAsType(source, R.id.listen_record_iv, "field 'listenRecordIv'", ImageView.class);
    target.listenterLlContaier = Utils.findRequiredViewAsType(source, R.id.listenter_ll_contaier, "field 'listenterLlContaier'", LinearLayout.class);
    target.iconRecordIv = Utils.findRequiredViewAsType(source, R.id.icon_record_iv, "field 'iconRecordIv'", ImageView.class);
    target.recordStatusTv = Utils.findRequiredViewAsType(source, R.id.record_status_tv, "field 'recordStatusTv'", TextView.class);
    target.recordLlContainer = Utils.findRequiredViewAsType(source, R.id.record_ll_container, "field 'recordLlContainer'", LinearLayout.class);
    target.iconSaveIv = Utils.findRequiredViewAsType(source, R.id.icon_save_iv, "field 'iconSaveIv'", ImageView.class);
    target.saveTitleTv = Utils.findRequiredViewAsType(source, R.id.save_title_tv, "field 'saveTitleTv'", TextView.class);
    target.saveLlContainer = Utils.findRequiredViewAsType(source, R.id.save_ll_container, "field 'saveLlContainer'", LinearLayout.class);
    target.bottomLlContainer = Utils.findRequiredViewAsType(source, R.id.bottom_ll_container, "field 'bottomLlContainer'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view class with this id in the layout is
    // accepted.
    target.musicProgressView = Utils.findRequiredView(source, R.id.music_progress_view, "field 'musicProgressView'");
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.music_name_tv, "field 'musicNameTv'", TextView.class);
    target.playMusicIv = Utils.findRequiredViewAsType(source, R.id.play_music_iv, "field 'playMusicIv'", ImageView.class);
    target.musicListIv = Utils.findRequiredViewAsType(source, R.id.music_list_iv, "field 'musicListIv'", ImageView.class);
    target.iconMusicVolume = Utils.findRequiredViewAsType(source, R.id.icon_music_volume, "field 'iconMusicVolume'", ImageView.class);
    target.musicVolumeSeekbar = Utils.findRequiredViewAsType(source, R.id.music_volume_seekbar, "field 'musicVolumeSeekbar'", SeekBar.class);
    target.volumeContentTv = Utils.findRequiredViewAsType(source, R.id.volume_content_tv, "field 'volumeContentTv'", TextView.class);
    target.musicRlContainer = Utils.findRequiredViewAsType(source, R.id.music_rl_container, "field 'musicRlContainer'", RelativeLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  /**
   * Nulls every field the constructor assigned, in the same order, so the activity no longer
   * references the view tree after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail the check above.
    this.target = null;

    target.audiowaveview = null;
    target.emptyLlContainer = null;
    target.contentTv = null;
    target.effectLlContainer = null;
    target.musicLlContainer = null;
    target.recordTimerTv = null;
    target.listenRecordIv = null;
    target.listenterLlContaier = null;
    target.iconRecordIv = null;
    target.recordStatusTv = null;
    target.recordLlContainer = null;
    target.iconSaveIv = null;
    target.saveTitleTv = null;
    target.saveLlContainer = null;
    target.bottomLlContainer = null;
    target.musicProgressView = null;
    target.musicNameTv = null;
    target.playMusicIv = null;
    target.musicListIv = null;
    target.iconMusicVolume = null;
    target.musicVolumeSeekbar = null;
    target.volumeContentTv = null;
    target.musicRlContainer = null;
    target.parentView = null;
  }
}
