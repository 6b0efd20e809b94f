/*
 * Wires each view field of the adapter's ViewHolder to its view in an inflated item layout, and
 * later releases those references. ButterKnife.bind creates this binding from the holder's
 * constructor, and the constructor looks up every field by resource ID, checks its type and
 * assigns it. unbind() nulls the same fields again. The two methods must list the same fields, and
 * unbind may run only once per binding.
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

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.VideoPlayView;

public class NewDynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private NewDynamicAdapter.ViewHolder target;

  @UiThread
  public NewDynamicAdapter$ViewHolder_ViewBinding(NewDynamicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is absent from the source view or its view is not of the
    // given class. The quoted text names the field in that error, so a layout change shows up when
    // the holder is created rather than on first use.
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", CustomButton.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", FlexboxLayout.class);
    target.jiecaoPlayer = Utils.findRequiredViewAsType(source, R.id.jiecao_Player, "field 'jiecaoPlayer'", VideoPlayView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.giveTv = Utils.findRequiredViewAsType(source, R.id.give_num_tv, "field 'giveTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreIv'", ImageView.class);
    target.topicBtn = Utils.findRequiredViewAsType(source, R.id.topic_btn, "field 'topicBtn'", CustomButton.class);
    target.titleiv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleiv'", RoundedImageView.class);
    target.sayHellowBtn = Utils.findRequiredViewAsType(source, R.id.say_hellow_btn, "field 'sayHellowBtn'", LinearLayout.class);
    target.sayhellowiv = Utils.findRequiredViewAsType(source, R.id.sayhellowiv, "field 'sayhellowiv'", ImageView.class);
    target.sayhellowtv = Utils.findRequiredViewAsType(source, R.id.sayhellowtv, "field 'sayhellowtv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before any views are cleared, so a
    // second call hits the exception instead of running again.
    NewDynamicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views.
    target.likeBtn = null;
    target.contentTv = null;
    target.picLayout = null;
    target.jiecaoPlayer = null;
    target.nameTv = null;
    target.timeTv = null;
    target.giveTv = null;
    target.moreIv = null;
    target.topicBtn = null;
    target.titleiv = null;
    target.sayHellowBtn = null;
    target.sayhellowiv = null;
    target.sayhellowtv = null;
    target.commentNumTv = null;
    target.rootLayout = null;
  }
}
