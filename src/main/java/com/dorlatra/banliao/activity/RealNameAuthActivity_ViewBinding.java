/*
 * Binds RealNameAuthActivity's layout, two input fields and next button from a root view. Clicks
 * on the button go to onViewClicked through a debouncing listener. unbind clears the fields,
 * removes the click listener and drops the kept button reference.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  /**
   * Kept apart from target.nextBtn so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View nextBtnView;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editShenfenNumber = Utils.findRequiredViewAsType(source, R.id.edit_shenfen_number, "field 'editShenfenNumber'", EditText.class);
    View view;
    // The button is looked up once as a plain View for the listener and then cast to CustomButton
    // for the field. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", CustomButton.class);
    nextBtnView = view;
    // The debouncing listener ignores clicks that follow each other too closely, so a quick double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonLayout = null;
    target.editName = null;
    target.editShenfenNumber = null;
    target.nextBtn = null;

    // Detaching the listener breaks the reference from the view back to the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
