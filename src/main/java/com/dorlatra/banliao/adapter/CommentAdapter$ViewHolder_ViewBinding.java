/*
 * Looks up each view of a comment row by id in the given root view and stores it in the matching
 * field of a CommentAdapter.ViewHolder, then nulls those fields again on unbind. The constructor
 * does every lookup up front, so the holder's fields are usable as soon as it returns. unbind may
 * be called once; a second call throws.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent from the
    // layout or the view is not of the given class, so a layout change fails here at construction
    // rather than as a later null field.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.subCommentLayout = Utils.findRequiredViewAsType(source, R.id.sub_comment_layout, "field 'subCommentLayout'", LinearLayout.class);
    target.subRecycler = Utils.findRequiredViewAsType(source, R.id.sub_recycler, "field 'subRecycler'", RecyclerView.class);
    target.subCommentNumTv = Utils.findRequiredViewAsType(source, R.id.sub_comment_num_tv, "field 'subCommentNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above makes any second call throw instead
    // of quietly clearing again.
    this.target = null;

    target.titleIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.vipIv = null;
    target.contentTv = null;
    target.subCommentLayout = null;
    target.subRecycler = null;
    target.subCommentNumTv = null;
  }
}
