/*
 * Binds the image and title fields of an AlbumListAdapter.ViewHolder to the views with matching
 * ids inside a row view, and clears them again on unbind. The constructor must run before unbind,
 * and unbind may succeed only once per binding.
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

public class AlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumListAdapter.ViewHolder target;

  @UiThread
  public AlbumListAdapter$ViewHolder_ViewBinding(AlbumListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.albumPicIv = Utils.findRequiredViewAsType(source, R.id.album_pic_iv, "field 'albumPicIv'", ImageView.class);
    target.albumTitleTv = Utils.findRequiredViewAsType(source, R.id.album_title_tv, "field 'albumTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the view fields are nulled, so a second
    // unbind call finds null and throws instead of running again.
    AlbumListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumPicIv = null;
    target.albumTitleTv = null;
  }
}
