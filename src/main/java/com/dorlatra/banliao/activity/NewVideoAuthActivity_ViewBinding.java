/*
 * Connects NewVideoAuthActivity's playIv and startBtn fields to views under a root view and
 * attaches click handlers to both. The constructor must run on the UI thread before the activity
 * reads those fields. unbind reverses each step and may be called only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

/**
 * Binds play_iv and start_btn of the true-person check and routes clicks on both to onViewClicked.
 */
public class NewVideoAuthActivity_ViewBinding implements Unbinder {
  private NewVideoAuthActivity target;

  private View playIvView;

  private View startBtnView;

  @UiThread
  public NewVideoAuthActivity_ViewBinding(NewVideoAuthActivity target) {
    // With no root given, the search covers the whole window through its decor view, so the layout
    // must already be set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoAuthActivity_ViewBinding(NewVideoAuthActivity target, View source) {
    this.target = target;

    View view;
    // Throws if play_iv is absent; the message names both the field and the click method that
    // depend on this view.
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'onViewClicked'");
    target.playIv = Utils.castView(view, R.id.play_iv, "field 'playIv'", ImageView.class);
    // Kept so that unbind can remove the listener from this same view.
    playIvView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // posting back to the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", CustomButton.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoAuthActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playIv = null;
    target.startBtn = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners after unbind.
    playIvView.setOnClickListener(null);
    playIvView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
