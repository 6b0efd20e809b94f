/*
 * Resolves the seven view fields of a SayHellowAdapter.ViewHolder from a row view and sets them to
 * null again on unbind. Each lookup runs in the constructor and throws, with the field name in the
 * message, if its id is missing from the row or refers to a view of another type. The binding
 * holds its target only until unbind, and a second unbind throws IllegalStateException.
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

public class SayHellowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SayHellowAdapter.ViewHolder target;

  @UiThread
  public SayHellowAdapter$ViewHolder_ViewBinding(SayHellowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    // sexLayout is typed as LinearLayout, so the container with this id must be a LinearLayout or
    // a subclass of it.
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SayHellowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.nameTv = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.signTv = null;
    target.checkIv = null;
  }
}
