/*
 * Binds NewMainFragment's view fields to the views of an inflated layout and wires its click
 * handling, as a ButterKnife Unbinder. The constructor looks up each required id under source,
 * casts the view to the field's type and stores it on the target. Seven of those views also get a
 * debounced click listener that forwards to the fragment's onViewClicked, and each of those views
 * is kept in a private field. unbind reverses this: it may run once, nulls every bound field on
 * the fragment and detaches the seven click listeners.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.view.SlideShowView;

public class NewMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NewMainFragment target;

  /**
   * Kept only so unbind can remove the click listener from the chat layout. The six View fields
   * below serve the same purpose for their views.
   */
  private View chatLayoutView;

  private View voiceLayoutView;

  private View videoLayoutView;

  private View fateLayoutView;

  private View onlineLayoutView;

  private View rankIvView;

  private View searchUserView;

  /**
   * Runs on the main thread after the layout is inflated. Every lookup is required, so a missing
   * id or a view of another type makes the Utils call fail with an error naming the field from the
   * description string.
   */
  @UiThread
  public NewMainFragment_ViewBinding(final NewMainFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched first as a plain View and then cast for the field. The same
    // object can then both fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.chat_layout, "field 'chatLayout' and method 'onViewClicked'");
    target.chatLayout = Utils.castView(view, R.id.chat_layout, "field 'chatLayout'", LinearLayout.class);
    chatLayoutView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap is
    // handled once. The clicked view is passed on, so one handler serves all seven clickable
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout' and method 'onViewClicked'");
    target.voiceLayout = Utils.castView(view, R.id.voice_layout, "field 'voiceLayout'", LinearLayout.class);
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onViewClicked'");
    target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fate_layout, "field 'fateLayout' and method 'onViewClicked'");
    target.fateLayout = Utils.castView(view, R.id.fate_layout, "field 'fateLayout'", LinearLayout.class);
    fateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned to fields and get no listener, so unbind needs no stored
    // reference for them.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", SlideShowView.class);
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", SlidingTabLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The online layout is cast to RelativeLayout, unlike the LinearLayout containers above. The
    // cast must match the field's declared type or binding fails.
    view = Utils.findRequiredView(source, R.id.online_pp_layout, "field 'onlineLayout' and method 'onViewClicked'");
    target.onlineLayout = Utils.castView(view, R.id.online_pp_layout, "field 'onlineLayout'", RelativeLayout.class);
    onlineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.onlineLinLayout = Utils.findRequiredViewAsType(source, R.id.online_lin_layout, "field 'onlineLinLayout'", LinearLayout.class);
    target.icOnlineIv = Utils.findRequiredViewAsType(source, R.id.ic_online_iv, "field 'icOnlineIv'", ImageView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.chatIv = Utils.findRequiredViewAsType(source, R.id.chat_iv, "field 'chatIv'", ImageView.class);
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.voice_iv, "field 'voiceIv'", ImageView.class);
    target.fateIv = Utils.findRequiredViewAsType(source, R.id.fate_iv, "field 'fateIv'", ImageView.class);
    target.ppCountTv = Utils.findRequiredViewAsType(source, R.id.pp_count_tv, "field 'ppCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rank_iv, "field 'rankIv' and method 'onViewClicked'");
    target.rankIv = Utils.castView(view, R.id.rank_iv, "field 'rankIv'", ImageView.class);
    rankIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_user, "field 'search_user' and method 'onViewClicked'");
    target.search_user = Utils.castView(view, R.id.search_user, "field 'search_user'", ImageView.class);
    searchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides this must still call it so that fields and
   * listeners are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMainFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder stops holding the fragment even if a later step
    // throws.
    this.target = null;

    target.chatLayout = null;
    target.voiceLayout = null;
    target.videoLayout = null;
    target.fateLayout = null;
    target.bannerView = null;
    target.tlBottom = null;
    target.appbarlayout = null;
    target.mainViewPager = null;
    target.toolbar = null;
    target.onlineLayout = null;
    target.onlineLinLayout = null;
    target.icOnlineIv = null;
    target.viewFlipper = null;
    target.chatIv = null;
    target.voiceIv = null;
    target.fateIv = null;
    target.ppCountTv = null;
    target.rankIv = null;
    target.search_user = null;

    // Each anonymous listener captures the fragment, so it is removed from its stored view.
    // Otherwise a view outliving the fragment would keep it reachable and could still forward
    // clicks to it.
    chatLayoutView.setOnClickListener(null);
    chatLayoutView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    fateLayoutView.setOnClickListener(null);
    fateLayoutView = null;
    onlineLayoutView.setOnClickListener(null);
    onlineLayoutView = null;
    rankIvView.setOnClickListener(null);
    rankIvView = null;
    searchUserView.setOnClickListener(null);
    searchUserView = null;
  }
}
