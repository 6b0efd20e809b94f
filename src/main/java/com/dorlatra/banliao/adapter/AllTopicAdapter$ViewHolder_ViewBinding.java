/*
 * Wires the views of one AllTopicAdapter row into the fields of an AllTopicAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id inside the inflated row and stores
 * it in the matching holder field. unbind reverses this and may run only once for each binding.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class AllTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AllTopicAdapter.ViewHolder target;

  @UiThread
  public AllTopicAdapter$ViewHolder_ViewBinding(AllTopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row or
    // the view has another type, so the layout and the holder must stay in step.
    target.topicIv = Utils.findRequiredViewAsType(source, R.id.topic_iv, "field 'topicIv'", RoundedImageView.class);
    target.topicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name_tv, "field 'topicNameTv'", TextView.class);
    target.topicMsgTv = Utils.findRequiredViewAsType(source, R.id.topic_msg_tv, "field 'topicMsgTv'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", RoundedImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", RoundedImageView.class);
    target.joinNumTv = Utils.findRequiredViewAsType(source, R.id.join_num_tv, "field 'joinNumTv'", TextView.class);
    target.joinBtn = Utils.findRequiredViewAsType(source, R.id.join_btn, "field 'joinBtn'", CustomButton.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTopicAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice; the null written on the next line is what trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be released even while the holder itself
    // lives on.
    target.topicIv = null;
    target.topicNameTv = null;
    target.topicMsgTv = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.joinNumTv = null;
    target.joinBtn = null;
    target.rootLayout = null;
  }
}
