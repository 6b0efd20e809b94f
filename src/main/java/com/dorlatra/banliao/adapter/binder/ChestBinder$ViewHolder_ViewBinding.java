/*
 * Ties the five views of the chest task row to ChestBinder.ViewHolder's fields: the text, the
 * progress bar, the current and max labels, and confimBtn. It clears them on unbind, which works
 * once; a second call throws IllegalStateException.
 */
package com.dorlatra.banliao.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class ChestBinder$ViewHolder_ViewBinding implements Unbinder {
  private ChestBinder.ViewHolder holder;

  @UiThread
  public ChestBinder$ViewHolder_ViewBinding(ChestBinder.ViewHolder holder, View view) {
    this.holder = holder;

    // Each call throws if its id is missing or the view has another class, and the message carries
    // the quoted field name.
    holder.txtTv = Utils.findRequiredViewAsType(view, R.id.txt_tv, "field 'txtTv'", TextView.class);
    holder.taskProgress = Utils.findRequiredViewAsType(view, R.id.task_progress, "field 'taskProgress'", ProgressBar.class);
    holder.currTv = Utils.findRequiredViewAsType(view, R.id.curr_tv, "field 'currTv'", TextView.class);
    holder.maxTv = Utils.findRequiredViewAsType(view, R.id.max_tv, "field 'maxTv'", TextView.class);
    holder.confimBtn = Utils.findRequiredViewAsType(view, R.id.confim_btn, "field 'confimBtn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChestBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the holder reference first is what makes the repeat check above trip.
    this.holder = null;

    holder.txtTv = null;
    holder.taskProgress = null;
    holder.currTv = null;
    holder.maxTv = null;
    holder.confimBtn = null;
  }
}
