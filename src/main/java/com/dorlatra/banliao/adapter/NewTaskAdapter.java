/*
 * Lists tasks as RecyclerView rows and lets the user open or claim each one. setItems replaces the
 * rows, and bindItem shows the icon, the name with progress and count, the first award and a
 * button styled by status. For an unfinished task, a button click hands the task's action string
 * to TaskActionListener. For a finished one it claims the award, first asking for a choice through
 * SelectTaskDialog when the award type is 7. The claim goes to a daily or alternative endpoint
 * chosen by type, and success shows a toast and posts two EventBus events.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.NewTaskBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.SelectTaskDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewTaskAdapter extends RecyclerView.Adapter {
    private Context context;
    //任务type，1-每日任务
    private int type;
    private ArrayList<NewTaskBean> items;//数据源
    private TaskActionListener listener;//任务跳转回调
    /**
     * type is fixed for the adapter's life and picks the claim endpoint: 1 uses the daily URL, and
     * any other value uses submitNoviceTaskAltUrl.
     */
    public NewTaskAdapter(Context context, int type, TaskActionListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * Always replaces the rows, never appends, and rebinds every visible row.
     */
    public void setItems(ArrayList<NewTaskBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @NonNull
    public NewTaskAdapter.ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i){
        // attachToRoot is false since RecyclerView adds the row itself, and every row uses
        // item_task regardless of view type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ViewHolder) viewHolder, i);
    }

    public void bindItem(@NonNull ViewHolder holder, int i){
        NewTaskBean taskBean = items.get(i);
        if(taskBean == null) return;

        ImageLoader.loadWithPlaceholder(context, taskBean.getIconUrl(), R.mipmap.default_image, holder.taskHeadIv);

        holder.taskNameTv.setText(taskBean.getName() +
                ""+ taskBean.getProgress() +
                ""+ taskBean.getCount() +
                "");
        // Award text is hidden first so a recycled row does not keep old text when this task has
        // no awards or status -1.
        holder.taskContentTv.setVisibility(View.GONE);
        // Status 0 is unfinished, 1 is finished but unclaimed, and -1 is claimed. Any other value
        // leaves the button's text and style from the row's previous binding.
        if(taskBean.getStatus() == 0){
            //未完成，不可以领取
            holder.taskBtn.setText("");
            if (taskBean.getLstAwards() != null && taskBean.getLstAwards().size() > 0){
                holder.taskContentTv.setVisibility(View.VISIBLE);
                // Only the first award is shown. Its type picks a label for cases 1, 5, 6, 7 and
                // 8, and any other type keeps the initial value of content before the count.
                NewTaskBean.LstAwardsBean awardsBean = taskBean.getLstAwards().get(0);
                String content = "";
                switch (awardsBean.getAwardType()){
                    case 1:
                        content = "";
                        break;
                    case 5:
                        content = "";
                        break;
                    case 6:
                        content = "";
                        break;
                    case 7:
                        content = "";
                        break;
                    case 8:
                        content = "";
                        break;
                }
                holder.taskContentTv.setText(content + ""+ awardsBean.getAwardCount());
            }
            holder.taskBtn.setBackGround(R.color.color_FD4F78, R.color.color_FD4F78, DensityUtils.dp2px(13), true);
        }else if(taskBean.getStatus() == 1){
            //已完成，可以领取
            if (taskBean.getLstAwards() != null && taskBean.getLstAwards().size() > 0){
                holder.taskContentTv.setVisibility(View.VISIBLE);
                NewTaskBean.LstAwardsBean awardsBean = taskBean.getLstAwards().get(0);
                String content = "";
                switch (awardsBean.getAwardType()){
                    case 1:
                        content = "";
                        break;
                    case 5:
                        content = "";
                        break;
                    case 6:
                        content = "";
                        break;
                    case 7:
                        content = "";
                        break;
                    case 8:
                        content = "";
                        break;
                }
                holder.taskContentTv.setText(content + ""+ awardsBean.getAwardCount());
            }
            holder.taskBtn.setText("");
            holder.taskBtn.setBackGround(R.color.color_ff6600, R.color.color_ff3333, DensityUtils.dp2px(13), true);
        }else if(taskBean.getStatus() == -1){
            //已领取，已完成
            holder.taskBtn.setText("");
            holder.taskBtn.setBackGround(R.color.color_acacac, R.color.color_cccccc, DensityUtils.dp2px(13), false);
        }

        // onTaskClick acts only on status 1 (claim) and status 0 (open the task). Status -1 and
        // other values do nothing on click.
        holder.taskBtn.setOnClickListener(v -> onTaskClick(taskBean, v));
    }

    private void onTaskClick(NewTaskBean taskBean, View v) {
        if(taskBean.getStatus() == 1){
            //判断奖励类型是否为7，是则先弹出选择框
            NewTaskBean.LstAwardsBean lstAwardsBean = taskBean.getLstAwards().get(0);
            if (lstAwardsBean.getAwardType() == 7){
                // Nothing is posted until the user picks in the dialog, whose callback passes the
                // chosen type on to submitSelection.
                new SelectTaskDialog(context, type -> submitSelection(taskBean, type)).show();
            } else {
                //领取任务奖励
                Map<String, String> stringMap = new HashMap<>();
                // The body is a one-entry JSON object holding the task id as a string.
                stringMap.put("",String.valueOf(taskBean.getId()));
                String submitJson = JsonUtils.toJson(stringMap);
                if(type == 1){//每日任务
                    postTask(ApiUrls.submitDailyTaskUrl,submitJson);
                }else{
                    postTask(ApiUrls.submitNoviceTaskAltUrl,submitJson);
                }
            }
        }else if(taskBean.getStatus() == 0){
            //跳转对应的任务
            listener.onTaskAction(taskBean.getTask());
        }
    }

    //提交选中的任务奖励
    private void submitSelection(NewTaskBean taskBean, int taskType) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("",String.valueOf(taskBean.getId()));
        // Unlike the direct claim, this body also carries the type chosen in the dialog, as a
        // string.
        stringMap.put("", String.valueOf(taskType));
        String submitJson = JsonUtils.toJson(stringMap);
        //领取任务奖励
        if(type == 1){//每日任务
            postTask(ApiUrls.submitDailyTaskUrl,submitJson);
        }else{
            postTask(ApiUrls.submitNoviceTaskAltUrl,submitJson);
        }
    }

    //领取任务奖励
    private void postTask(String url,String submitJson){
        // The row is not restyled here. A success with code 0 leads only to the toast and the two
        // events.
        HttpUtil.postJson(context, url, submitJson, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if(response != null && response.body().code == 0){
                    ToastUtils.showToast(context, "");
                    //通知更新任务列表
                    EventBusHelper.postEvent(EventCode.CODE_5, null);
                    EventBusHelper.postEvent(EventCode.CODE_15, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }});
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife.bind fills these four fields through NewTaskAdapter$ViewHolder_ViewBinding when
     * the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_head_iv)
        RoundedImageView taskHeadIv;
        @BindView(R.id.task_name_tv)
        TextView taskNameTv;
        @BindView(R.id.task_content_tv)
        TextView taskContentTv;
        @BindView(R.id.task_btn)
        CustomButton taskBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the string from getTask for a status 0 task. The adapter passes it on without
     * reading it.
     */
    public interface TaskActionListener{
        void onTaskAction(String action);
    }
}
