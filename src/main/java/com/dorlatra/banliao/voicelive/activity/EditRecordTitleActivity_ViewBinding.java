/*
 * Assigns EditRecordTitleActivity's EditText and clear-icon ImageView from views found by id, and
 * nulls both on unbind. The one-argument constructor searches the window's decor view. Either
 * lookup throws if its id is missing or the view has another class.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class EditRecordTitleActivity_ViewBinding implements Unbinder {
  private EditRecordTitleActivity target;

  @UiThread
  public EditRecordTitleActivity_ViewBinding(EditRecordTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRecordTitleActivity_ViewBinding(EditRecordTitleActivity target, View source) {
    this.target = target;

    target.editTitleEd = Utils.findRequiredViewAsType(source, R.id.edit_title_tv, "field 'editTitleEd'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRecordTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so calling unbind twice throws rather than
    // repeating the clearing.
    this.target = null;

    target.editTitleEd = null;
    target.clearIv = null;
  }
}
