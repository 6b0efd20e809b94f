/*
 * Looks up MatchingActivity's views by id and stores them in its fields. It also wires the match
 * button, left icon and right icon to the activity's onViewClicked. The one-argument constructor
 * searches from the window's decor view, and a missing id or wrong view type fails while binding.
 * unbind clears the fields and all three click listeners, and it may run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.RippleView;
import com.opensource.svgaplayer.SVGAImageView;

public class MatchingActivity_ViewBinding implements Unbinder {
  private MatchingActivity activity;

  /**
   * Plain view references kept only so unbind can remove each click listener.
   */
  private View matchBtnView;

  private View leftIvView;

  private View rightIvView;

  @UiThread
  public MatchingActivity_ViewBinding(MatchingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MatchingActivity_ViewBinding(final MatchingActivity activity, View source) {
    this.activity = activity;

    activity.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    View view;
    view = Utils.findRequiredView(source, R.id.match_btn, "field 'matchBtn' and method 'onViewClicked'");
    activity.matchBtn = Utils.castView(view, R.id.match_btn, "field 'matchBtn'", LinearLayout.class);
    matchBtnView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap on match starts one match.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mfTv = Utils.findRequiredViewAsType(source, R.id.mf_tv, "field 'mfTv'", TextView.class);
    activity.matchTv = Utils.findRequiredViewAsType(source, R.id.match_tv, "field 'matchTv'", TextView.class);
    activity.svgaIv = Utils.findRequiredViewAsType(source, R.id.svga_iv, "field 'svgaIv'", SVGAImageView.class);
    activity.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", RippleView.class);
    activity.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onViewClicked'");
    activity.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // match_user_icon keeps the activity's underscore name as it stands.
    activity.match_user_icon = Utils.findRequiredViewAsType(source, R.id.match_user_icon, "field 'match_user_icon'", RoundedImageView.class);
    // The right icon has no field in the activity, so only its listener is attached, and the view
    // is held here for unbind.
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'onViewClicked'");
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchingActivity activity = this.activity;
    // A second unbind throws here, because the activity reference is cleared just below.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.space = null;
    activity.matchBtn = null;
    activity.mfTv = null;
    activity.matchTv = null;
    activity.svgaIv = null;
    activity.heartLayout = null;
    activity.bubble = null;
    activity.leftIv = null;
    activity.match_user_icon = null;

    // The listeners reference the activity, so clearing them stops the views from holding it.
    matchBtnView.setOnClickListener(null);
    matchBtnView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
  }
}
