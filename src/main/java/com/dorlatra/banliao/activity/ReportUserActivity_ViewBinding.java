/*
 * Binds ReportUserActivity's type list, photo grid and text field by id from a root view. A
 * missing view or one of the wrong type fails with a message naming the field. unbind clears all
 * three. Clicks are wired in the activity itself, not here.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlatra.banliao.R;

public class ReportUserActivity_ViewBinding implements Unbinder {
  private ReportUserActivity target;

  @UiThread
  public ReportUserActivity_ViewBinding(ReportUserActivity target) {
    // The window's decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportUserActivity_ViewBinding(ReportUserActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.uploadPicLayout = Utils.findRequiredViewAsType(source, R.id.upload_pic_layout, "field 'uploadPicLayout'", FlexboxLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportUserActivity target = this.target;
    // target is nulled first, so a second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.uploadPicLayout = null;
    target.editContent = null;
  }
}
