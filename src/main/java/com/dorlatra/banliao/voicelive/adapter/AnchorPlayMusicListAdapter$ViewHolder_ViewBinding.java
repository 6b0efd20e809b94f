/*
 * Fills the three view fields of a music row holder (name, delete icon and playing indicator) from
 * the row view by id, and clears them on unbind, which is allowed only once.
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

public class AnchorPlayMusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnchorPlayMusicListAdapter.ViewHolder target;

  @UiThread
  public AnchorPlayMusicListAdapter$ViewHolder_ViewBinding(
      AnchorPlayMusicListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the layout lacks the id or holds a view of
    // another type there.
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.music_name_tv, "field 'musicNameTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.livePlayingIv = Utils.findRequiredViewAsType(source, R.id.live_playing_iv, "field 'livePlayingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorPlayMusicListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.musicNameTv = null;
    target.deleteIv = null;
    target.livePlayingIv = null;
  }
}
