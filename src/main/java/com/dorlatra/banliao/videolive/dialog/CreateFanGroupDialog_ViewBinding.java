/*
 * Connects the fan-group dialog's four annotated fields to views in its window and sends clicks on
 * the host name and the create button to onViewClicked. It uses the same find, cast and listener
 * steps as the other dialog binders. unbind may run only once.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class CreateFanGroupDialog_ViewBinding implements Unbinder {
  private CreateFanGroupDialog target;

  /**
   * Kept so unbind can remove the click listeners from the two clickable views.
   */
  private View hostNameView;
  private View createFansView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public CreateFanGroupDialog_ViewBinding(CreateFanGroupDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFanGroupDialog_ViewBinding(final CreateFanGroupDialog target, View source) {
    this.target = target;

    View view;
    target.hostHeadIv = Utils.findRequiredViewAsType(source, R.id.host_head_iv, "field 'hostHeadIv'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.host_name_tv, "field 'hostNameTv' and method 'onViewClicked'");
    target.hostNameTv = Utils.castView(view, R.id.host_name_tv, "field 'hostNameTv'", TextView.class);
    hostNameView = view;
    // The debouncing listener filters rapid repeat taps before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editFansName = Utils.findRequiredViewAsType(source, R.id.edit_fans_name, "field 'editFansName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_fans_btn, "field 'createFansBtn' and method 'onViewClicked'");
    target.createFansBtn = Utils.castView(view, R.id.create_fans_btn, "field 'createFansBtn'", CustomButton.class);
    createFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws if called twice. target is cleared before any field or listener, so a second call stops
   * at the check.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateFanGroupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostHeadIv = null;
    target.hostNameTv = null;
    target.editFansName = null;
    target.createFansBtn = null;

    // Removing the listeners stops the views from holding the anonymous classes that refer back to
    // the dialog.
    hostNameView.setOnClickListener(null);
    hostNameView = null;
    createFansView.setOnClickListener(null);
    createFansView = null;
  }
}
