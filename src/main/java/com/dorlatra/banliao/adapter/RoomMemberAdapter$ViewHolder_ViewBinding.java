/*
 * Binds the five view fields of a RoomMemberAdapter.ViewHolder from an inflated row and releases
 * them on unbind. The constructor resolves every id immediately, so each id must exist in the row
 * layout with the stated type. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class RoomMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomMemberAdapter.ViewHolder target;

  @UiThread
  public RoomMemberAdapter$ViewHolder_ViewBinding(RoomMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cityAgeTv = Utils.findRequiredViewAsType(source, R.id.city_age_tv, "field 'cityAgeTv'", TextView.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    // upMicBtn must be bound here before the holder's constructor reads its text as the default
    // button label.
    target.upMicBtn = Utils.findRequiredViewAsType(source, R.id.up_mic_btn, "field 'upMicBtn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.nameTv = null;
    target.cityAgeTv = null;
    target.vipIv = null;
    target.upMicBtn = null;
  }
}
