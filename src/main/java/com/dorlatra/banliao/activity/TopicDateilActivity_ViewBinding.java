/*
 * Binds the fifteen view fields of TopicDateilActivity to views found by id in a source view,
 * which defaults to the activity window's decor view, and nulls all of them again on unbind.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.CustomViewPager;

public class TopicDateilActivity_ViewBinding implements Unbinder {
  private TopicDateilActivity target;

  @UiThread
  public TopicDateilActivity_ViewBinding(TopicDateilActivity target) {
    // Searches the whole window, so it only finds views once the activity's layout has been
    // inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDateilActivity_ViewBinding(TopicDateilActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found under the source view or if
    // the view found is not of the requested class.
    target.topicTitleIv = Utils.findRequiredViewAsType(source, R.id.topic_title_iv, "field 'topicTitleIv'", RoundedImageView.class);
    target.topicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name_tv, "field 'topicNameTv'", TextView.class);
    target.topicTipsTv = Utils.findRequiredViewAsType(source, R.id.topic_tips_tv, "field 'topicTipsTv'", TextView.class);
    target.joinNumTv = Utils.findRequiredViewAsType(source, R.id.join_num_tv, "field 'joinNumTv'", TextView.class);
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", SlidingTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "", ImageView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.joinBtn = Utils.findRequiredViewAsType(source, R.id.join_btn, "field 'joinBtn'", CustomButton.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", RoundedImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDateilActivity target = this.target;
    // The target is nulled before the fields are cleared, so unbind works once and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views, so none of them can be
    // used after unbind.
    target.topicTitleIv = null;
    target.topicNameTv = null;
    target.topicTipsTv = null;
    target.joinNumTv = null;
    target.leftIv = null;
    target.titleBarTv = null;
    target.tlBottom = null;
    target.mainViewPager = null;
    target.bgIv = null;
    target.appbarlayout = null;
    target.joinBtn = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
  }
}
