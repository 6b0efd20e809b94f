/*
 * Connects NewUpLoadIdNumActivity's annotated fields to the views in its layout and routes clicks.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it.
 * The three buttons also get a DebouncingOnClickListener that forwards to onViewClicked, where the
 * id picks the action. unbind reverses this: it nulls the fields, removes the three listeners, and
 * throws if it is called a second time.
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

public class NewUpLoadIdNumActivity_ViewBinding implements Unbinder {
  private NewUpLoadIdNumActivity target;

  private View uploadPositiveBtnView;

  private View uploadNegativeBtnView;

  private View submitBtnView;

  @UiThread
  public NewUpLoadIdNumActivity_ViewBinding(NewUpLoadIdNumActivity target) {
    // When no root view is given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpLoadIdNumActivity_ViewBinding(final NewUpLoadIdNumActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws with a
    // message naming the field, so a layout mismatch shows up at bind time.
    target.positiveLayout = Utils.findRequiredViewAsType(source, R.id.positive_layout, "field 'positiveLayout'", LinearLayout.class);
    target.positiveIv = Utils.findRequiredViewAsType(source, R.id.positive_iv, "field 'positiveIv'", ImageView.class);
    // The description names both the field and the click method, so a failure message points at
    // either binding.
    view = Utils.findRequiredView(source, R.id.upload_positive_btn, "field 'uploadPositiveBtn' and method 'onViewClicked'");
    target.uploadPositiveBtn = Utils.castView(view, R.id.upload_positive_btn, "field 'uploadPositiveBtn'", RelativeLayout.class);
    uploadPositiveBtnView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks. Each of the three buttons
    // funnels into the same onViewClicked.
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
    uploadNegativeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", CustomButton.class);
    submitBtnView = view;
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
    NewUpLoadIdNumActivity target = this.target;
    // target also serves as the bound flag. The first call clears it, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positiveLayout = null;
    target.positiveIv = null;
    target.uploadPositiveBtn = null;
    target.negativeLayout = null;
    target.negativeIv = null;
    target.uploadNegativeBtn = null;
    target.submitBtn = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    uploadPositiveBtnView.setOnClickListener(null);
    uploadPositiveBtnView = null;
    uploadNegativeBtnView.setOnClickListener(null);
    uploadNegativeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
