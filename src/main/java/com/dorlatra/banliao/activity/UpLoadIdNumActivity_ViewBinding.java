/*
 * Connects UpLoadIdNumActivity to its layout. The constructor finds seven views by id and stores
 * them in the activity's fields. The three clickable views, the two upload buttons and submit,
 * send clicks through debouncing listeners to onViewClicked. unbind clears the fields, detaches
 * the listeners, and can run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class UpLoadIdNumActivity_ViewBinding implements Unbinder {
  private UpLoadIdNumActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these three views.
   */
  private View viewUploadPositiveBtn;

  private View viewUploadNegativeBtn;

  private View viewSubmitBtn;

  @UiThread
  public UpLoadIdNumActivity_ViewBinding(UpLoadIdNumActivity target) {
    // With only an activity given, the window's decor view is the root that all ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadIdNumActivity_ViewBinding(final UpLoadIdNumActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view has a different
    // type.
    target.positiveLayout = Utils.findRequiredViewAsType(source, R.id.positive_layout, "field 'positiveLayout'", LinearLayout.class);
    target.positiveIv = Utils.findRequiredViewAsType(source, R.id.positive_iv, "field 'positiveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_positive_btn, "field 'uploadPositiveBtn' and method 'onViewClicked'");
    target.uploadPositiveBtn = Utils.castView(view, R.id.upload_positive_btn, "field 'uploadPositiveBtn'", RelativeLayout.class);
    viewUploadPositiveBtn = view;
    // Debounced, so a quick repeat click does not reach onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.negativeLayout = Utils.findRequiredViewAsType(source, R.id.negative_layout, "field 'negativeLayout'", LinearLayout.class);
    target.negativeIv = Utils.findRequiredViewAsType(source, R.id.negative_iv, "field 'negativeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_negative_btn, "field 'uploadNegativeBtn' and method 'onViewClicked'");
    target.uploadNegativeBtn = Utils.castView(view, R.id.upload_negative_btn, "field 'uploadNegativeBtn'", RelativeLayout.class);
    viewUploadNegativeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", CustomButton.class);
    viewSubmitBtn = view;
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
    UpLoadIdNumActivity target = this.target;
    // A second unbind call throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positiveLayout = null;
    target.positiveIv = null;
    target.uploadPositiveBtn = null;
    target.negativeLayout = null;
    target.negativeIv = null;
    target.uploadNegativeBtn = null;
    target.submitBtn = null;

    // Listeners are removed before the references are dropped, so a later click cannot reach the
    // cleared activity.
    viewUploadPositiveBtn.setOnClickListener(null);
    viewUploadPositiveBtn = null;
    viewUploadNegativeBtn.setOnClickListener(null);
    viewUploadNegativeBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
