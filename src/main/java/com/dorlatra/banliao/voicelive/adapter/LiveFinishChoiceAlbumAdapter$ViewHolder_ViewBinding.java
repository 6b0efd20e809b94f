/*
 * Binds the three row views of an album-choice list item to its view holder's fields, and releases
 * them again. The constructor finds each view by its id in the row and stores it on the holder. A
 * later unbind nulls the same fields and may run only once.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class LiveFinishChoiceAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveFinishChoiceAlbumAdapter.ViewHolder target;

  @UiThread
  public LiveFinishChoiceAlbumAdapter$ViewHolder_ViewBinding(LiveFinishChoiceAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the row or the view has another type. The
    // quoted text names the field in that error.
    target.iconAlbumIv = Utils.findRequiredViewAsType(source, R.id.icon_album_iv, "field 'iconAlbumIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFinishChoiceAlbumAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconAlbumIv = null;
    target.titleTv = null;
    target.checkbox = null;
  }
}
