/*
 * Shows one task section in a multi-type list: a title chosen by the type passed at construction,
 * above a nested vertical RecyclerView. That list's NewTaskAdapter holds the bean's task list. The
 * binder is the adapter's TaskActionListener, so a task action inside the nested list reaches
 * onTaskAction and is handed to the TaskListener.
 */
package com.dorlatra.banliao.adapter.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.NewTaskAdapter;
import com.dorlatra.banliao.bean.NewTaskBinderBean;

import me.drakeet.multitype.ItemViewBinder;

public class TaskBinder extends ItemViewBinder<NewTaskBinderBean, TaskBinder.ViewHolder> implements NewTaskAdapter.TaskActionListener {
    private Context context;
    private int type;
    /**
     * Called from onTaskAction without a null check.
     */
    private TaskListener listener;

    public interface TaskListener {
        void onTaskClick(String icon);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewTaskBinderBean newTaskBinderBean) {
        bindData(holder, newTaskBinderBean);
    }

    public TaskBinder(Context mContext, int type, TaskListener taskListener){
        this.context = mContext;
        this.type = type;
        this.listener = taskListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_title_tv)
        TextView titleTaskTv;
        @BindView(R.id.recycler)
        RecyclerView recycler;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {

        View root = LayoutInflater.from(context).inflate(R.layout.binder_task, parent, false);
        return new ViewHolder(root);

    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull NewTaskBinderBean taskBinderBean) {

        // Type 1 gives the daily-task title; any other value, such as 2 or 0, gives the
        // novice-task title.
        if (type == 1){
            holder.titleTaskTv.setText("日常任务");
        }else{
            holder.titleTaskTv.setText("新手任务");
        }
        // A fresh adapter is built on every bind and gets the same type, so the title and the rows
        // both follow the binder's single type value.
        NewTaskAdapter mTaskAdapter = new NewTaskAdapter(context, type, this);
        // Items are set before the adapter is attached, so the list's first layout already has the
        // full data.
        mTaskAdapter.setItems(taskBinderBean.getData());
        holder.recycler.setAdapter(mTaskAdapter);
    }

    /**
     * The adapter's string is passed unchanged as onTaskClick's argument.
     */
    @Override
    public void onTaskAction(String share) {
        listener.onTaskClick(share);
    }
}
