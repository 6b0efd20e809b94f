package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AcondtionsActivity_ViewBinding implements Unbinder {
  private AcondtionsActivity target;

  @UiThread
  public AcondtionsActivity_ViewBinding(AcondtionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcondtionsActivity_ViewBinding(AcondtionsActivity target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcondtionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
  }
}
