/*
 * Binds a common-phrase row's text, its edit and delete buttons, and their container to the
 * holder's fields by view id, and later clears them. The constructor fails on a missing or
 * mistyped view. unbind nulls the holder reference first, so a second call throws instead of
 * clearing twice.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class EditCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditCommonAdapter.ViewHolder target;

  @UiThread
  public EditCommonAdapter$ViewHolder_ViewBinding(EditCommonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // When a lookup fails, the quoted field name appears in the exception message.
    target.commonTv = Utils.findRequiredViewAsType(source, R.id.common_tv, "field 'commonTv'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", CustomButton.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", CustomButton.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCommonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTv = null;
    target.editBtn = null;
    target.deleteBtn = null;
    target.editLayout = null;
  }
}
