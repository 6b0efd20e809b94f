/*
 * Wires each widget of a nearby-list row to the matching field of NearbyAdapter.ViewHolder, and
 * later clears those references. The constructor looks up every id in the inflated row and stores
 * the cast view in the holder. unbind nulls the same fields and can run only once, because a
 * second call finds the target already cleared and throws.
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

public class NearbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set in the constructor and cleared by unbind, which uses its null
   * state to detect a repeated unbind.
   */
  private NearbyAdapter.ViewHolder target;

  @UiThread
  public NearbyAdapter$ViewHolder_ViewBinding(NearbyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row or
    // the view is not of the given class. A layout change that drops or retypes a view therefore
    // fails at holder creation rather than at bind time.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.itemAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'itemAgeTv'", CustomButton.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", CustomButton.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'likeIv'", ImageView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    target.photoNumLayout = Utils.findRequiredViewAsType(source, R.id.photo_num_layout, "field 'photoNumLayout'", LinearLayout.class);
    target.photoNumTv = Utils.findRequiredViewAsType(source, R.id.photo_num_tv, "field 'photoNumTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.flyHeartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'flyHeartView'", RelativeLayout.class);
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.auth_layout, "field 'authLayout'", LinearLayout.class);
    target.nvshenLayout = Utils.findRequiredViewAsType(source, R.id.nvshen_layout, "field 'nvshenLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAdapter.ViewHolder target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, mirroring the fields
    // the constructor filled.
    target.titleIv = null;
    target.nameTv = null;
    target.statusTv = null;
    target.itemAgeTv = null;
    target.cityTv = null;
    target.likeIv = null;
    target.likeTv = null;
    target.likeLayout = null;
    target.vipIv = null;
    target.photoNumLayout = null;
    target.photoNumTv = null;
    target.signTv = null;
    target.flyHeartView = null;
    target.authLayout = null;
    target.nvshenLayout = null;
  }
}
