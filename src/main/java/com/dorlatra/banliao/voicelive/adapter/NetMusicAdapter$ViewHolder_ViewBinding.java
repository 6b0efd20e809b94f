/*
 * Resolves the eight views of a music row by resource id into the holder's fields, including the
 * ring progress bar, and nulls them on unbind. Each lookup requires the view to exist with the
 * stated type, so a layout that lacks one fails at bind time rather than later.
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
import com.dorlatra.banliao.voicelive.view.RingProgressBar;

public class NetMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetMusicAdapter.ViewHolder target;

  @UiThread
  public NetMusicAdapter$ViewHolder_ViewBinding(NetMusicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.musicBgIv = Utils.findRequiredViewAsType(source, R.id.music_bg_iv, "field 'musicBgIv'", ImageView.class);
    target.playMusicIv = Utils.findRequiredViewAsType(source, R.id.play_music_iv, "field 'playMusicIv'", ImageView.class);
    target.musicBgRl = Utils.findRequiredViewAsType(source, R.id.music_bg_rl, "field 'musicBgRl'", RelativeLayout.class);
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.music_name_tv, "field 'musicNameTv'", TextView.class);
    target.timeAndSingerTv = Utils.findRequiredViewAsType(source, R.id.time_and_singer_tv, "field 'timeAndSingerTv'", TextView.class);
    target.addMusicIv = Utils.findRequiredViewAsType(source, R.id.add_music_iv, "field 'addMusicIv'", ImageView.class);
    // The statusTv field is bound to the download_finish_tv id, so layouts must keep that id for
    // the status label.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.download_finish_tv, "field 'statusTv'", TextView.class);
    target.ringProgressBar = Utils.findRequiredViewAsType(source, R.id.ring_progressBar, "field 'ringProgressBar'", RingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetMusicAdapter.ViewHolder target = this.target;
    // Unbind clears the target before the fields, so only the first call succeeds. Later calls
    // throw instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicBgIv = null;
    target.playMusicIv = null;
    target.musicBgRl = null;
    target.musicNameTv = null;
    target.timeAndSingerTv = null;
    target.addMusicIv = null;
    target.statusTv = null;
    target.ringProgressBar = null;
  }
}
