/*
 * Binds SearchUserActivity's four view fields to views found under a root view. Clicks on the back
 * icon and the search text are routed to target.onClick through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as that root. unbind clears the
 * fields and listeners and may run only once; a second call throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewIvAddBack;

  private View viewTvAddImSearch;

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The string names the field and
    // method so the error identifies the binding.
    view = Utils.findRequiredView(source, R.id.iv_add_back, "field 'iv_add_back' and method 'onClick'");
    target.iv_add_back = Utils.castView(view, R.id.iv_add_back, "field 'iv_add_back'", ImageView.class);
    viewIvAddBack = view;
    // The debouncing listener collapses rapid repeat clicks into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView and EditText get no listener, so they are bound by type alone.
    target.search_user_rv = Utils.findRequiredViewAsType(source, R.id.search_user_rv, "field 'search_user_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_im_search, "field 'tv_add_im_search' and method 'onClick'");
    target.tv_add_im_search = Utils.castView(view, R.id.tv_add_im_search, "field 'tv_add_im_search'", TextView.class);
    viewTvAddImSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_af_keywords = Utils.findRequiredViewAsType(source, R.id.et_af_keywords, "field 'et_af_keywords'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserActivity target = this.target;
    // target doubles as the "already unbound" flag, so a second unbind fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add_back = null;
    target.search_user_rv = null;
    target.tv_add_im_search = null;
    target.et_af_keywords = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewIvAddBack.setOnClickListener(null);
    viewIvAddBack = null;
    viewTvAddImSearch.setOnClickListener(null);
    viewTvAddImSearch = null;
  }
}
