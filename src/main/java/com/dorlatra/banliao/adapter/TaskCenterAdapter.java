/*
 * Shows a task list in a RecyclerView, one row per TaskBean with an icon, a name, an optional
 * reward label and a button whose text and colours follow the task's status. setTasks replaces the
 * rows and redraws; onCreateViewHolder inflates a row layout and onBindViewHolder fills it from
 * the bean at that position. A tap on a row's button hands that row's bean to the
 * TaskClickListener given at construction.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.TaskBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 * 任务列表
 */
public class TaskCenterAdapter extends RecyclerView.Adapter<TaskCenterAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter's own list: setTasks copies the given elements into it rather than keeping the
     * caller's list object.
     */
    private ArrayList<TaskBean> taskList;

    /**
     * Called directly from every row's button, so it must be non-null before the first tap.
     */
    private TaskClickListener listener;

    public TaskCenterAdapter(Context context, TaskClickListener listener) {
        this.context = context;
        this.listener = listener;
        taskList = new ArrayList<>();
    }

    /**
     * datas must be non-null, since addAll is called on it; an empty list simply clears every row.
     */
    public void setTasks(ArrayList<TaskBean> datas) {
        taskList.clear();
        taskList.addAll(datas);
        // No finer change information is kept, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return inflateViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @NonNull
    private ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_center, viewGroup, false);
        return new ViewHolder(view);
    }

    private void bindItem(@NonNull final ViewHolder viewHolder, final int position) {
        // A null entry is skipped before any view is set.
        final TaskBean bean = taskList.get(position);
        if (bean == null) {
            return;
        }
        ImageLoader.loadWithPlaceholder(context,bean.getIconUrl(),R.mipmap.default_image,viewHolder.taskHeadIv);
        viewHolder.taskNameTv.setText(bean.getName());
        // Status 0 shows a "去完成" button in purple, plus the reward label when the task has awards.
        if (bean.getStatus() == 0) {//0(去完成) 1(领取奖励) 2(已完成)
            viewHolder.taskBtn.setText("去完成");
            // Only the first award is shown: type 1 reads as diamonds and any other type as
            // experience. For example, type 1 with count 50 gives "+50钻石", type 2 with count 10
            // gives "+10经验". With no awards both the label and the red marker are hidden.
            if (bean.getLstAwards() != null && bean.getLstAwards().size() > 0) {
                viewHolder.taskAddMoneyTv.setVisibility(View.VISIBLE);
                viewHolder.redIv.setVisibility(View.VISIBLE);
                TaskBean.LstAwardsBean awardBean = bean.getLstAwards().get(0);
                if (awardBean.getAwardType() == 1) {
                    viewHolder.taskAddMoneyTv.setText("+" + awardBean.getAwardCount() + "钻石");
                } else {
                    viewHolder.taskAddMoneyTv.setText("+" + awardBean.getAwardCount() + "经验");
                }
            } else {
                viewHolder.taskAddMoneyTv.setVisibility(View.GONE);
                viewHolder.redIv.setVisibility(View.GONE);
            }
            // The trailing argument is true here and for status 1, and false for completed tasks.
            viewHolder.taskBtn.setBackGround(R.color.color_745ee0, R.color.color_745ee0_s, DensityUtils.dpToPx(13), true);
        } else if (bean.getStatus() == 1) {
            if (bean.getLstAwards() != null && bean.getLstAwards().size() > 0) {
                viewHolder.taskAddMoneyTv.setVisibility(View.VISIBLE);
                viewHolder.redIv.setVisibility(View.VISIBLE);
                TaskBean.LstAwardsBean awardBean = bean.getLstAwards().get(0);
                if (awardBean.getAwardType() == 1) {
                    viewHolder.taskAddMoneyTv.setText("+" + awardBean.getAwardCount() + "钻石");
                } else {
                    viewHolder.taskAddMoneyTv.setText("+" + awardBean.getAwardCount() + "经验");
                }
            } else {
                viewHolder.taskAddMoneyTv.setVisibility(View.GONE);
                viewHolder.redIv.setVisibility(View.GONE);
            }
            viewHolder.taskBtn.setText("领取奖励");
            viewHolder.taskBtn.setBackGround(R.color.color_ff6600, R.color.color_ff3333, DensityUtils.dpToPx(13), true);
        } else if (bean.getStatus() == 2) {
            viewHolder.taskBtn.setText("已完成");
            viewHolder.taskBtn.setBackGround(R.color.color_acacac, R.color.color_cccccc, DensityUtils.dpToPx(13), false);
            viewHolder.taskAddMoneyTv.setVisibility(View.GONE);
            viewHolder.redIv.setVisibility(View.GONE);
        }
        // The listener is attached for every status, including completed ones, and captures the
        // bean bound at this moment.
        viewHolder.taskBtn.setOnClickListener(view -> handleTaskClick(bean, view));
    }

    /**
     * 将点击的任务交给回调处理
     */
    private void handleTaskClick(TaskBean bean, View view) {
        // Forwards only the bean; the clicked view is not passed on.
        listener.onTaskClick(bean);
    }

    /**
     * 任务中心点击回调
     */
    public interface TaskClickListener {
        void onTaskClick(TaskBean bean);
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Fields stay package-private so the generated binding class can assign them; ButterKnife.bind
     * fills them from itemView in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.task_head_iv)
        RoundedImageView taskHeadIv;
        @BindView(R.id.task_name_tv)
        TextView taskNameTv;
        @BindView(R.id.task_add_money_tv)
        TextView taskAddMoneyTv;
        @BindView(R.id.red_iv)
        ImageView redIv;
        @BindView(R.id.task_btn)
        CustomButton taskBtn;
        @BindView(R.id.view_split)
        View viewSplit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
