/*
 * Binds the seven views of a local-music row to its view holder's fields, and releases them. The
 * constructor finds each view by its id in the row and stores it on the holder. unbind nulls the
 * same fields and works only once per binding.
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

public class LocalMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalMusicAdapter.ViewHolder target;

  @UiThread
  public LocalMusicAdapter$ViewHolder_ViewBinding(LocalMusicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when its id is missing from the row or the
    // view has a different type.
    target.musicBgIv = Utils.findRequiredViewAsType(source, R.id.music_bg_iv, "field 'musicBgIv'", ImageView.class);
    target.playMusicIv = Utils.findRequiredViewAsType(source, R.id.play_music_iv, "field 'playMusicIv'", ImageView.class);
    target.musicBgRl = Utils.findRequiredViewAsType(source, R.id.music_bg_rl, "field 'musicBgRl'", RelativeLayout.class);
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.music_name_tv, "field 'musicNameTv'", TextView.class);
    target.timeAndSingerTv = Utils.findRequiredViewAsType(source, R.id.time_and_singer_tv, "field 'timeAndSingerTv'", TextView.class);
    target.addMusicIv = Utils.findRequiredViewAsType(source, R.id.add_music_iv, "field 'addMusicIv'", ImageView.class);
    // The field statusTv is bound to the id download_finish_tv. The adapter shows the added label
    // in it, so the field name and layout id differ and both need changing together.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.download_finish_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of releasing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicBgIv = null;
    target.playMusicIv = null;
    target.musicBgRl = null;
    target.musicNameTv = null;
    target.timeAndSingerTv = null;
    target.addMusicIv = null;
    target.statusTv = null;
  }
}
