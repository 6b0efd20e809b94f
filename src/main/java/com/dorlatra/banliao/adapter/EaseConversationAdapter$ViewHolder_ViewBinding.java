/*
 * Binds each field of a conversation-row holder to a view in its layout, and later clears those
 * fields again. The constructor finds each view by id under the source view and assigns it to the
 * matching holder field. It fails if a view is missing or has the wrong type. unbind drops the
 * holder and nulls every field, and it may run only once.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class EaseConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs and is null afterwards, which is how a second unbind
   * is detected.
   */
  private EaseConversationAdapter.ViewHolder target;

  @UiThread
  public EaseConversationAdapter$ViewHolder_ViewBinding(EaseConversationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name appears in the error message.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.unCountTv = Utils.findRequiredViewAsType(source, R.id.un_count_tv, "field 'unCountTv'", CustomButton.class);
    target.unCountTv2 = Utils.findRequiredViewAsType(source, R.id.un_count_tv_female, "field 'unCountTv2'", CustomButton.class);
    target.redIv = Utils.findRequiredViewAsType(source, R.id.red_iv, "field 'redIv'", ImageView.class);
    target.tvTopping = Utils.findRequiredViewAsType(source, R.id.tv_topping, "field 'tvTopping'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.banIv = Utils.findRequiredViewAsType(source, R.id.ban_iv, "field 'banIv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EaseConversationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call hits the
    // exception above instead of clearing twice.
    this.target = null;

    target.titleIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.unCountTv = null;
    target.unCountTv2 = null;
    target.redIv = null;
    target.tvTopping = null;
    target.tvDelete = null;
    target.contentLayout = null;
    target.banIv = null;
  }
}
