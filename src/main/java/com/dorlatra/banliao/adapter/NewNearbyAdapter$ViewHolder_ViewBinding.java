/*
 * Binds each view field of NewNearbyAdapter.ViewHolder to its child view inside an inflated item
 * layout, and later clears those fields. ButterKnife.bind in the holder's constructor creates this
 * object, and the constructor looks up every view by resource id inside the source view and casts
 * it to the field's type. unbind releases the view references once; a second call fails because
 * the target has already been set to null.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class NewNearbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The one holder this binding filled. It is set to null by unbind, which uses that null to
   * detect a repeated call.
   */
  private NewNearbyAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException if the id is missing from
   * source or the view has a different class, so the item layout has to contain all 25 ids.
   */
  @UiThread
  public NewNearbyAdapter$ViewHolder_ViewBinding(NewNearbyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.photoNumTv = Utils.findRequiredViewAsType(source, R.id.photo_num_tv, "field 'photoNumTv'", TextView.class);
    target.photoNumLayout = Utils.findRequiredViewAsType(source, R.id.photo_num_layout, "field 'photoNumLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.authIv = Utils.findRequiredViewAsType(source, R.id.auth_iv, "field 'authIv'", ImageView.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'authTv'", TextView.class);
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.auth_layout, "field 'authLayout'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", CustomButton.class);
    // The vipIv field receives the vip_layout container, which is why its type is LinearLayout
    // rather than an image view.
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipIv'", LinearLayout.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'likeIv'", ImageView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", RelativeLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.userInfoTv = Utils.findRequiredViewAsType(source, R.id.userinfo_tv, "field 'userInfoTv'", TextView.class);
    target.cityIsTv = Utils.findRequiredViewAsType(source, R.id.city_is_tv, "field 'cityIsTv'", TextView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", LinearLayout.class);
    target.toChatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'toChatBtn'", LinearLayout.class);
    target.toVideoBtn = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'toVideoBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy and nulls the field before clearing, so a second unbind throws instead of
    // running again on a holder that was already cleared.
    NewNearbyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the item views be collected even while the holder object
    // itself is still referenced.
    target.titleIv = null;
    target.photoNumTv = null;
    target.photoNumLayout = null;
    target.titleLayout = null;
    target.nameTv = null;
    target.authIv = null;
    target.authTv = null;
    target.authLayout = null;
    target.statusTv = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.cityTv = null;
    target.vipIv = null;
    target.signTv = null;
    target.likeIv = null;
    target.likeTv = null;
    target.likeLayout = null;
    target.heartView = null;
    target.statusLayout = null;
    target.userInfoTv = null;
    target.cityIsTv = null;
    target.callLayout = null;
    target.toChatBtn = null;
    target.toVideoBtn = null;
  }
}
