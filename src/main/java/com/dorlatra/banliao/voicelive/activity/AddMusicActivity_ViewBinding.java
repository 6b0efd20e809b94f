/*
 * View binder for the music-adding screen. It looks up each bound view by id in a source view and
 * stores it into the activity's package-visible fields. Taps on the back and search icons are
 * routed to onViewClicked through debouncing click listeners. unbind reverses this, clearing every
 * field and detaching both listeners.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AddMusicActivity_ViewBinding implements Unbinder {
  private AddMusicActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View backClickView;
  private View searchClickView;

  @UiThread
  public AddMusicActivity_ViewBinding(AddMusicActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMusicActivity_ViewBinding(final AddMusicActivity target, View source) {
    this.target = target;

    target.bgIv = Utils.findRequiredViewAsType(source, R.id.imageview_bg_iv, "field 'bgIv'", ImageView.class);
    View view;
    // The required lookup fails with an exception naming the field and method when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backClickView = view;
    // Debouncing drops a click that lands right after the previous one, so a quick double tap
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.rlTitleContainer = Utils.findRequiredViewAsType(source, R.id.rl_title_container, "field 'rlTitleContainer'", RelativeLayout.class);
    target.topDiliverView = Utils.findRequiredView(source, R.id.top_diliver_view, "field 'topDiliverView'");
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.bottomDiliverView = Utils.findRequiredView(source, R.id.bottom_diliver_view, "field 'bottomDiliverView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_music, "field 'searchMusic' and method 'onViewClicked'");
    target.searchMusic = Utils.castView(view, R.id.search_music, "field 'searchMusic'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMusicActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.backIv = null;
    target.nameTv = null;
    target.rlTitleContainer = null;
    target.topDiliverView = null;
    target.tablayout = null;
    target.bottomDiliverView = null;
    target.mViewPager = null;
    target.searchMusic = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
