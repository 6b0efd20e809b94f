/*
 * Fills the view fields of a RecDynAdapter.ViewHolder from an inflated item view, and releases
 * them on unbind. The constructor resolves twenty fields by resource id within the source view and
 * writes them onto the target holder. unbind takes the target, forgets it, then nulls every one of
 * those fields. Any field added to the holder must be added to both methods, or it stays unset or
 * keeps a reference after unbind.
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

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class RecDynAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private RecDynAdapter.ViewHolder target;

  @UiThread
  public RecDynAdapter$ViewHolder_ViewBinding(RecDynAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once when the layout lacks the id or holds a view of another
    // type, so bindHolder can use every field without null checks.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'likeIv'", ImageView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", FlexboxLayout.class);
    target.relaLayout = Utils.findRequiredViewAsType(source, R.id.rela_layout, "field 'relaLayout'", RelativeLayout.class);
    target.giveUpIv = Utils.findRequiredViewAsType(source, R.id.give_up_iv, "field 'giveUpIv'", ImageView.class);
    target.giveUpTv = Utils.findRequiredViewAsType(source, R.id.give_up_tv, "field 'giveUpTv'", TextView.class);
    target.commentIv = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // view1 and view2 are plain Views with no type check, since the adapter only toggles their
    // visibility.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecDynAdapter.ViewHolder target = this.target;
    // Failing on a repeated unbind makes a double release show up rather than pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views, so they are not kept
    // alive through the holder.
    target.titleIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.vipIv = null;
    target.likeIv = null;
    target.likeTv = null;
    target.contentTv = null;
    target.picLayout = null;
    target.relaLayout = null;
    target.giveUpIv = null;
    target.giveUpTv = null;
    target.commentIv = null;
    target.commentTv = null;
    target.likeLayout = null;
    target.ivMore = null;
    target.view1 = null;
    target.view2 = null;
  }
}
