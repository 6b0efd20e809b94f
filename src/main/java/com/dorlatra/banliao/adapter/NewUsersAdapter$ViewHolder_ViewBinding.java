/*
 * Attaches each view field of a NewUsersAdapter.ViewHolder to the child view with the matching
 * resource id inside one inflated item, then clears those fields again on unbind. The constructor
 * fills all twelve fields through Utils lookups, each of which names its field so that a missing
 * or mistyped view can be reported. unbind releases the holder and its views, and may run only
 * once per binding object.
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

public class NewUsersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the same holder the constructor filled; it is null once unbind
   * has run, which is how a repeated call is detected.
   */
  private NewUsersAdapter.ViewHolder target;

  @UiThread
  public NewUsersAdapter$ViewHolder_ViewBinding(NewUsersAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string names the target field so that a failed lookup can report which
    // binding broke; the cast type must match the view declared in the item layout.
    target.ivUserTitle = Utils.findRequiredViewAsType(source, R.id.iv_user_title, "field 'ivUserTitle'", RoundedImageView.class);
    target.viewBottomShadow = Utils.findRequiredView(source, R.id.view_bottom_shadow, "field 'viewBottomShadow'");
    target.tvUserQm = Utils.findRequiredViewAsType(source, R.id.tv_user_qm, "field 'tvUserQm'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.itemSexIv = Utils.findRequiredViewAsType(source, R.id.item_sex_iv, "field 'itemSexIv'", ImageView.class);
    target.itemAgeTv = Utils.findRequiredViewAsType(source, R.id.item_age_tv, "field 'itemAgeTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.nvshenLayout = Utils.findRequiredViewAsType(source, R.id.nvshen_layout, "field 'nvshenLayout'", LinearLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUsersAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is dropped first, and the local copy is then used to null each view, so the holder
    // no longer keeps the item's views reachable through this object.
    this.target = null;

    target.ivUserTitle = null;
    target.viewBottomShadow = null;
    target.tvUserQm = null;
    target.tvUserName = null;
    target.itemSexIv = null;
    target.itemAgeTv = null;
    target.sexLayout = null;
    target.userLayout = null;
    target.rootLayout = null;
    target.nvshenLayout = null;
    target.statusLayout = null;
    target.statusTv = null;
  }
}
