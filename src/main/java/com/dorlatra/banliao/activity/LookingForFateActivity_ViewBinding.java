/*
 * Looks up the views of a LookingForFateActivity layout by id and stores them in the activity's
 * fields. It also routes clicks on the no-like, say-hello and like buttons to the activity's
 * onViewClicked. The one-argument constructor searches from the window's decor view and the
 * two-argument one from any given root. Every lookup is required, so a missing id or a wrong view
 * type fails while binding. unbind reverses the work once: it nulls the activity's fields and
 * detaches the listeners whose views it kept.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.card.CardSlidePanel;

public class LookingForFateActivity_ViewBinding implements Unbinder {
  private LookingForFateActivity activity;

  /**
   * The same view as the activity's no-like button field, kept here as a plain View only so unbind
   * can remove its click listener; the two fields below do the same for their buttons.
   */
  private View nolikeBtnView;

  private View sayHellowBtnView;

  private View likeBtnView;

  @UiThread
  public LookingForFateActivity_ViewBinding(LookingForFateActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LookingForFateActivity_ViewBinding(final LookingForFateActivity activity, View source) {
    this.activity = activity;

    activity.cards = Utils.findRequiredViewAsType(source, R.id.cards, "field 'cards'", CardSlidePanel.class);
    activity.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    View view;
    // Each button is first found as a plain View and then cast, so an error names both the field
    // and the click method it serves.
    view = Utils.findRequiredView(source, R.id.nolike_btn, "field 'nolikeBtn' and method 'onViewClicked'");
    activity.nolikeBtn = Utils.castView(view, R.id.nolike_btn, "field 'nolikeBtn'", ImageView.class);
    nolikeBtnView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this one handler and pass along the view that was clicked.
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_hellow_btn, "field 'sayHellowBtn' and method 'onViewClicked'");
    activity.sayHellowBtn = Utils.castView(view, R.id.say_hellow_btn, "field 'sayHellowBtn'", ImageView.class);
    sayHellowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_btn, "field 'likeBtn' and method 'onViewClicked'");
    activity.likeBtn = Utils.castView(view, R.id.like_btn, "field 'likeBtn'", ImageView.class);
    likeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    activity.buutomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buutomLayout'", LinearLayout.class);
    activity.emptyCard = Utils.findRequiredViewAsType(source, R.id.empty_card, "field 'emptyCard'", CardView.class);
    activity.container = Utils.findRequiredViewAsType(source, R.id.default_container, "field 'container'", RelativeLayout.class);
    activity.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookingForFateActivity activity = this.activity;
    // A second unbind fails fast here, because the activity reference is cleared just below and
    // the held views are nulled at the end.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.cards = null;
    activity.rightTv = null;
    activity.nolikeBtn = null;
    activity.sayHellowBtn = null;
    activity.likeBtn = null;
    activity.rootLayout = null;
    activity.buutomLayout = null;
    activity.emptyCard = null;
    activity.container = null;
    activity.emptyLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    nolikeBtnView.setOnClickListener(null);
    nolikeBtnView = null;
    sayHellowBtnView.setOnClickListener(null);
    sayHellowBtnView = null;
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
  }
}
