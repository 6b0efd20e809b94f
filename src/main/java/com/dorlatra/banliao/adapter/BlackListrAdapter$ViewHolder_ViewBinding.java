/*
 * Wires the views of one BlackListrAdapter row into the fields of a BlackListrAdapter.ViewHolder
 * and clears them again. The constructor finds each view by id in the row; unbind nulls every
 * field and refuses a second call.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class BlackListrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlackListrAdapter.ViewHolder target;

  @UiThread
  public BlackListrAdapter$ViewHolder_ViewBinding(BlackListrAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // The view with id un_count_tv must be a CustomButton, or the lookup throws.
    target.unCountTv = Utils.findRequiredViewAsType(source, R.id.un_count_tv, "field 'unCountTv'", CustomButton.class);
    // buttomView is looked up as a plain View, so no type check is made.
    target.buttomView = Utils.findRequiredView(source, R.id.buttom_view, "field 'buttomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListrAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.unCountTv = null;
    target.buttomView = null;
  }
}
