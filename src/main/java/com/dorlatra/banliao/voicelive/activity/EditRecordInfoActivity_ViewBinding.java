/*
 * Assigns EditRecordInfoActivity's two view fields from views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong class.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class EditRecordInfoActivity_ViewBinding implements Unbinder {
  private EditRecordInfoActivity target;

  @UiThread
  public EditRecordInfoActivity_ViewBinding(EditRecordInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRecordInfoActivity_ViewBinding(EditRecordInfoActivity target, View source) {
    this.target = target;

    target.editInfoEd = Utils.findRequiredViewAsType(source, R.id.edit_info_tv, "field 'editInfoEd'", EditText.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.length_tv, "field 'lengthTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRecordInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind call fails the check
    // above and throws instead of running again.
    this.target = null;

    target.editInfoEd = null;
    target.lengthTv = null;
  }
}
