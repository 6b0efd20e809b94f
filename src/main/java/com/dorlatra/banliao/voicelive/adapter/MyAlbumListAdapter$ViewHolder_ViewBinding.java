/*
 * Looks up the four views of an album list row by their resource ids, stores them in the holder's
 * fields, and clears them again on unbind. The constructor runs on the UI thread with the inflated
 * row. Unbind may run only once, because it nulls the target and a second call throws.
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

public class MyAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAlbumListAdapter.ViewHolder target;

  @UiThread
  public MyAlbumListAdapter$ViewHolder_ViewBinding(MyAlbumListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ablumBgIv = Utils.findRequiredViewAsType(source, R.id.ablum_bg_iv, "field 'ablumBgIv'", ImageView.class);
    target.albumNameTv = Utils.findRequiredViewAsType(source, R.id.album_name_tv, "field 'albumNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.operationIv = Utils.findRequiredViewAsType(source, R.id.operation_iv, "field 'operationIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumListAdapter.ViewHolder target = this.target;
    // A null target marks a binding that was already released, so a repeated unbind fails at once
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ablumBgIv = null;
    target.albumNameTv = null;
    target.dateTv = null;
    target.operationIv = null;
  }
}
