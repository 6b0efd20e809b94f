/*
 * Connects the four views of one NewTaskAdapter row to its ViewHolder fields and releases them
 * again. The constructor finds each view by id and checks its type, failing on a missing or
 * mismatched view. unbind nulls the fields and the holder reference, and it throws if called a
 * second time.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class NewTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewTaskAdapter.ViewHolder target;

  @UiThread
  public NewTaskAdapter$ViewHolder_ViewBinding(NewTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent from item_task or has a different view
    // class.
    target.taskHeadIv = Utils.findRequiredViewAsType(source, R.id.task_head_iv, "field 'taskHeadIv'", RoundedImageView.class);
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.taskContentTv = Utils.findRequiredViewAsType(source, R.id.task_content_tv, "field 'taskContentTv'", TextView.class);
    target.taskBtn = Utils.findRequiredViewAsType(source, R.id.task_btn, "field 'taskBtn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.taskHeadIv = null;
    target.taskNameTv = null;
    target.taskContentTv = null;
    target.taskBtn = null;
  }
}
