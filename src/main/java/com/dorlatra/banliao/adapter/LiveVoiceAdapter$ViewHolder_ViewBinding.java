/*
 * Fills the ten view fields of a LiveVoiceAdapter.ViewHolder from its item layout and later clears
 * them. ButterKnife.bind in the holder's constructor creates one of these per holder. The
 * constructor assigns each field by looking up its id in the inflated row, and unbind() nulls the
 * same ten fields, so both lists must change together when a view is added or removed.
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

public class LiveVoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveVoiceAdapter.ViewHolder target;

  @UiThread
  public LiveVoiceAdapter$ViewHolder_ViewBinding(LiveVoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUserTitle = Utils.findRequiredViewAsType(source, R.id.iv_user_title, "field 'ivUserTitle'", RoundedImageView.class);
    target.viewBottomShadow = Utils.findRequiredView(source, R.id.view_bottom_shadow, "field 'viewBottomShadow'");
    target.tvYyTime = Utils.findRequiredViewAsType(source, R.id.tv_yy_time, "field 'tvYyTime'", TextView.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tvYy'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRoomBq = Utils.findRequiredViewAsType(source, R.id.tv_room_bq, "field 'tvRoomBq'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before anything else means a repeated call
    // fails at the check below instead of clearing the holder twice.
    LiveVoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserTitle = null;
    target.viewBottomShadow = null;
    target.tvYyTime = null;
    target.tvYy = null;
    target.userLayout = null;
    target.tvRoomName = null;
    target.titleIv = null;
    target.tvUserName = null;
    target.tvRoomBq = null;
    target.rootLayout = null;
  }
}
