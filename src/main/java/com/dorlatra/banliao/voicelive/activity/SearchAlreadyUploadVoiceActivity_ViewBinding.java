/*
 * Binds SearchAlreadyUploadVoiceActivity's views by id under a root view and routes clicks on the
 * action button to onViewClicked. The one-argument constructor uses the window's decor view as the
 * root. Required lookups throw when an id is missing or the view has the wrong class. unbind
 * clears the fields and the click listener, and throws if it is called again.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchAlreadyUploadVoiceActivity_ViewBinding implements Unbinder {
  private SearchAlreadyUploadVoiceActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view later.
   */
  private View btnActionView;

  @UiThread
  public SearchAlreadyUploadVoiceActivity_ViewBinding(SearchAlreadyUploadVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAlreadyUploadVoiceActivity_ViewBinding(final SearchAlreadyUploadVoiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchRoomEdit = Utils.findRequiredViewAsType(source, R.id.search_room_edit, "field 'searchRoomEdit'", EditText.class);
    target.editContainer = Utils.findRequiredViewAsType(source, R.id.edit_container, "field 'editContainer'", LinearLayout.class);
    // One lookup serves both the field and the click listener, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", TextView.class);
    btnActionView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run
    // again, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.searchResultListResult = Utils.findRequiredViewAsType(source, R.id.search_result_list_result, "field 'searchResultListResult'", LinearLayout.class);
    target.emptyListContainer = Utils.findRequiredViewAsType(source, R.id.empty_list_container, "field 'emptyListContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAlreadyUploadVoiceActivity target = this.target;
    // A second unbind is treated as a programming error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRoomEdit = null;
    target.editContainer = null;
    target.btnAction = null;
    target.searchResultTv = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.searchResultListResult = null;
    target.emptyListContainer = null;

    // Removing the listener stops the view from calling the activity through this binding after
    // unbind.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
