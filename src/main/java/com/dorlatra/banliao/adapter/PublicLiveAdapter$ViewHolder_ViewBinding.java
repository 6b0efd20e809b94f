/*
 * Fills the view fields of a PublicLiveAdapter.ViewHolder from an inflated item view, and clears
 * them again on unbind. The constructor looks up each field's view by resource id inside the
 * source view and stores it on the target holder. unbind drops the target and nulls the same nine
 * fields, so the two methods must cover the same field set.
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

public class PublicLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled; it is nulled in unbind, which makes a second unbind call
   * fail.
   */
  private PublicLiveAdapter.ViewHolder target;

  @UiThread
  public PublicLiveAdapter$ViewHolder_ViewBinding(PublicLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails the binding here
    // and does not leave a null field.
    target.ivUserTitle = Utils.findRequiredViewAsType(source, R.id.iv_user_title, "field 'ivUserTitle'", RoundedImageView.class);
    target.tvUserQm = Utils.findRequiredViewAsType(source, R.id.tv_user_qm, "field 'tvUserQm'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.itemAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'itemAgeTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    // The shadow view is stored as a plain View, so no type check is made for it.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_bottom_shadow, "field 'viewShadow'");
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicLiveAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target was already
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserTitle = null;
    target.tvUserQm = null;
    target.tvUserName = null;
    target.itemAgeTv = null;
    target.cityTv = null;
    target.userLayout = null;
    target.viewShadow = null;
    target.titleIv = null;
    target.rootLayout = null;
  }
}
