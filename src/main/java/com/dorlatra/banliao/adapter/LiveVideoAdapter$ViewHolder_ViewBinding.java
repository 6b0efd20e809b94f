/*
 * Fills the view fields of a LiveVideoAdapter.ViewHolder from its item layout and clears them
 * again. ButterKnife.bind in the holder's constructor creates one instance per holder. The
 * constructor looks up each of the six views by id, and unbind() nulls the same six fields, so a
 * view added to the holder needs a line in both places.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class LiveVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveVideoAdapter.ViewHolder target;

  @UiThread
  public LiveVideoAdapter$ViewHolder_ViewBinding(LiveVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUserTitle = Utils.findRequiredViewAsType(source, R.id.iv_user_title, "field 'ivUserTitle'", RoundedImageView.class);
    target.viewBottomShadow = Utils.findRequiredView(source, R.id.view_bottom_shadow, "field 'viewBottomShadow'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRoomHot = Utils.findRequiredViewAsType(source, R.id.tv_room_hot, "field 'tvRoomHot'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoAdapter.ViewHolder target = this.target;
    // A second unbind() fails at this check, because the first call set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserTitle = null;
    target.viewBottomShadow = null;
    target.tvUserName = null;
    target.tvRoomHot = null;
    target.userLayout = null;
    target.rootLayout = null;
  }
}
