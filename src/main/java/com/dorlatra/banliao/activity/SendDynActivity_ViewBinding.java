/*
 * Looks up the send-post screen's views by id, assigns them to the SendDynActivity fields and
 * forwards send-button clicks to the activity's onViewClicked; unbind clears all of it again. The
 * one-argument constructor searches the window's decor view, while the two-argument one accepts
 * any root view. Each lookup fails at bind time if the view is missing or has a different type.
 * The send button view is also held here so that unbind can detach its listener after the target's
 * fields are nulled.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class SendDynActivity_ViewBinding implements Unbinder {
  private SendDynActivity target;

  /**
   * Kept apart from target.sendBtn because unbind nulls that field first and still needs this view
   * to remove the click listener.
   */
  private View sendBtnView;

  @UiThread
  public SendDynActivity_ViewBinding(SendDynActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDynActivity_ViewBinding(final SendDynActivity target, View source) {
    this.target = target;

    target.editJy = Utils.findRequiredViewAsType(source, R.id.edit_jy, "field 'editJy'", EditText.class);
    target.uploadPicLayout = Utils.findRequiredViewAsType(source, R.id.upload_pic_layout, "field 'uploadPicLayout'", FlexboxLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", CustomButton.class);
    sendBtnView = view;
    // The debouncing base class filters rapid repeat clicks, so a double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
      target.recycler=Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editJy = null;
    target.uploadPicLayout = null;
    target.sendBtn = null;
    target.switchBtn = null;
    target.recycler=null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
