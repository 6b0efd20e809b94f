/*
 * Connects a TaskBinder.ViewHolder to its row. The constructor finds the title TextView and the
 * RecyclerView by id in the given root and stores them in the holder, and unbind clears both. Both
 * views are required, so the lookup fails if the layout lacks either id or gives it another widget
 * type.
 */
package com.dorlatra.banliao.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class TaskBinder$ViewHolder_ViewBinding implements Unbinder {

    private TaskBinder.ViewHolder holder;

    @UiThread
    public TaskBinder$ViewHolder_ViewBinding(TaskBinder.ViewHolder holder, View source) {
        this.holder = holder;

        holder.titleTaskTv = Utils.findRequiredViewAsType(source, R.id.task_title_tv, "field 'titleTaskTv'", TextView.class);
        holder.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskBinder.ViewHolder holder = this.holder;
        // A second unbind call throws, because the first one nulls this.holder before clearing the
        // fields.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.titleTaskTv = null;
        holder.recycler = null;
    }
}
