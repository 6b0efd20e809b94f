/*
 * Binds the six views of a task-list row to the fields of TaskCenterAdapter.ViewHolder when
 * constructed, and clears them again in unbind. Each lookup is required, so a missing id or a view
 * of the wrong type fails at construction instead of leaving a null field for later. unbind can
 * run once per instance; a second call throws.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class TaskCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards is what marks the bindings as cleared.
   */
  private TaskCenterAdapter.ViewHolder target;

  @UiThread
  public TaskCenterAdapter$ViewHolder_ViewBinding(TaskCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the failure message when the id is absent or the view's
    // class does not match the requested type.
    target.taskHeadIv = Utils.findRequiredViewAsType(source, R.id.task_head_iv, "field 'taskHeadIv'", RoundedImageView.class);
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.taskAddMoneyTv = Utils.findRequiredViewAsType(source, R.id.task_add_money_tv, "field 'taskAddMoneyTv'", TextView.class);
    target.redIv = Utils.findRequiredViewAsType(source, R.id.red_iv, "field 'redIv'", ImageView.class);
    target.taskBtn = Utils.findRequiredViewAsType(source, R.id.task_btn, "field 'taskBtn'", CustomButton.class);
    // viewSplit is looked up as a plain View, so only its presence is checked, not its type.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterAdapter.ViewHolder target = this.target;
    // Reading and nulling target before clearing the fields makes a repeated unbind throw rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskHeadIv = null;
    target.taskNameTv = null;
    target.taskAddMoneyTv = null;
    target.redIv = null;
    target.taskBtn = null;
    target.viewSplit = null;
  }
}
