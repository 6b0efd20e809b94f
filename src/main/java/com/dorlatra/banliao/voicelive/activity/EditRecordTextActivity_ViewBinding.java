/*
 * Assigns EditRecordTextActivity's single EditText field from the view with id edit_content and
 * clears it on unbind. The one-argument constructor searches the activity window's decor view. A
 * missing or mistyped view makes findRequiredViewAsType throw.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class EditRecordTextActivity_ViewBinding implements Unbinder {
  private EditRecordTextActivity target;

  @UiThread
  public EditRecordTextActivity_ViewBinding(EditRecordTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRecordTextActivity_ViewBinding(EditRecordTextActivity target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRecordTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeated unbind throws at the check above instead of
    // touching the field again.
    this.target = null;

    target.editContent = null;
  }
}
