/*
 * Connects a NetMusicFragment to its inflated layout. The constructor finds each required view by
 * id, casts it and stores it in the fragment's fields, and sends clicks on the two title views to
 * onViewClicked. unbind reverses this by nulling those fields and detaching both click listeners,
 * and it may be called only once.
 */
package com.dorlatra.banliao.voicelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NetMusicFragment_ViewBinding implements Unbinder {
  private NetMusicFragment target;

  /**
   * Holds the hot-title view so unbind can remove its click listener.
   */
  private View view2131296916;

  /**
   * Holds the second title view for the same purpose.
   */
  private View view2131297324;

  @UiThread
  public NetMusicFragment_ViewBinding(final NetMusicFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws IllegalStateException, with a message that names the
    // field from the description string.
    target.allMusicNumTv = Utils.findRequiredViewAsType(source, R.id.all_music_num_tv, "field 'allMusicNumTv'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.hot_music_title_tv, "field 'hotMusicTitleTv' and method 'onViewClicked'");
    target.hotMusicTitleTv = Utils.castView(view, R.id.hot_music_title_tv, "field 'hotMusicTitleTv'", TextView.class);
    view2131296916 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run, so rapid taps on a tab trigger one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotMusicArrowIv = Utils.findRequiredViewAsType(source, R.id.hot_music_arrow_iv, "field 'hotMusicArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ner_music_title_tv, "field 'nerMusicTitleTv' and method 'onViewClicked'");
    target.nerMusicTitleTv = Utils.castView(view, R.id.ner_music_title_tv, "field 'nerMusicTitleTv'", TextView.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newMusicArrowIv = Utils.findRequiredViewAsType(source, R.id.new_music_arrow_iv, "field 'newMusicArrowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetMusicFragment target = this.target;
    // A second unbind throws instead of passing silently, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allMusicNumTv = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.hotMusicTitleTv = null;
    target.hotMusicArrowIv = null;
    target.nerMusicTitleTv = null;
    target.newMusicArrowIv = null;

    // Removing the listeners drops their references to the fragment.
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
  }
}
