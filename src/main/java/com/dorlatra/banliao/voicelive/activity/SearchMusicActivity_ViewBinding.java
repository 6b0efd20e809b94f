/*
 * Connects SearchMusicActivity's annotated fields to views found by id and routes clicks on the
 * clear and cancel views to its onViewClicked. Each lookup is required, so a layout without one of
 * these ids fails at bind time instead of leaving a field null. The two clickable views are kept
 * in fields so unbind can remove their listeners. After unbind, the activity's view fields are
 * null again, and a second unbind throws.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchMusicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the "already cleared" marker.
   */
  private SearchMusicActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View clearSearchIvView;
  private View cancelTvView;

  @UiThread
  public SearchMusicActivity_ViewBinding(SearchMusicActivity target) {
    // Searches the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMusicActivity_ViewBinding(final SearchMusicActivity target, View source) {
    this.target = target;

    View view;
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // Found as a plain View first because the same view gets both the field cast and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.clear_search_iv, "field 'clearSearchIv' and method 'onViewClicked'");
    target.clearSearchIv = Utils.castView(view, R.id.clear_search_iv, "field 'clearSearchIv'", ImageView.class);
    clearSearchIvView = view;
    // ButterKnife's debouncing listener ignores quick repeat taps, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
    target.searchLlContainer = Utils.findRequiredViewAsType(source, R.id.search_ll_container, "field 'searchLlContainer'", RelativeLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMusicActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIv = null;
    target.editSearch = null;
    target.clearSearchIv = null;
    target.cancelTv = null;
    target.bgIv = null;
    target.searchLlContainer = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyTv = null;

    // Removing the listeners stops them from keeping a reference to the activity after unbind.
    clearSearchIvView.setOnClickListener(null);
    clearSearchIvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
