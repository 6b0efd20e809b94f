/*
 * Wires the views of one NewLikeAdapter row into its ViewHolder fields and later releases them.
 * The constructor looks up each view by id in the row's root view and casts it to the field's
 * type. unbind nulls every field and drops the holder reference, so each binding can be unbound
 * once.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class NewLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewLikeAdapter.ViewHolder target;

  @UiThread
  public NewLikeAdapter$ViewHolder_ViewBinding(NewLikeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has another type.
    // The quoted text names the field in that error.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", CustomButton.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    // The vip_layout id goes into the vipTv field as a LinearLayout, so the field's name and type
    // differ from the view it holds.
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipTv'", LinearLayout.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLikeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.nameTv = null;
    target.dateTv = null;
    target.likeBtn = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.vipTv = null;
    target.moreIv = null;
  }
}
