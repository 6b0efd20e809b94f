/*
 * Binds the avatar image and root layout of a VisitorsAdapter cell when constructed, and clears
 * both in unbind. Each lookup is required, so a missing id or wrong view type fails at
 * construction; calling unbind a second time throws because target has already been nulled.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class VisitorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitorsAdapter.ViewHolder target;

  @UiThread
  public VisitorsAdapter$ViewHolder_ViewBinding(VisitorsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.rootLayout = null;
  }
}
