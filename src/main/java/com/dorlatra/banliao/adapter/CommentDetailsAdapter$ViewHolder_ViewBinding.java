/*
 * Binds the eight views of a reply row into a CommentDetailsAdapter.ViewHolder by id, and clears
 * them again on unbind. It works like the comment row binding, but has no nested list views.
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

public class CommentDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind; that null is what makes a repeated unbind throw.
   */
  private CommentDetailsAdapter.ViewHolder target;

  @UiThread
  public CommentDetailsAdapter$ViewHolder_ViewBinding(CommentDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, at construction, with the quoted field name
    // in the message.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the holder reference is dropped as well.
    this.target = null;

    target.titleIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.vipIv = null;
    target.contentTv = null;
  }
}
