/*
 * Renders a task row from a ChestBinderBean, showing its name, its progress against a count, and a
 * button whose label follows the task status, and lets the user claim a reward. A click goes
 * through only when the status is 1. The first award's type then decides between two paths: a
 * SelectTaskDialog picks a choice before posting, or the task id is posted at once. Both paths
 * build a string map, serialize it with JsonUtils and send it through postReward, which on
 * response code 0 shows a toast and posts EventCode.CODE_5 and CODE_15.
 */
package com.dorlatra.banliao.adapter.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ChestBinderBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.SelectTaskDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class ChestBinder extends ItemViewBinder<ChestBinderBean, RecyclerView.ViewHolder> {

    /**
     * Shared by inflation, the selection dialog, the HTTP post and the success toast.
     */
    private Context context;


    public ChestBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.binder_chest, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull ChestBinderBean item) {
        bindView((ViewHolder) holder,item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_tv)
        TextView txtTv;
        @BindView(R.id.task_progress)
        ProgressBar taskProgress;
        @BindView(R.id.curr_tv)
        TextView currTv;
        @BindView(R.id.max_tv)
        TextView maxTv;
        @BindView(R.id.confim_btn)
        CustomButton confimBtn;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    protected void bindView(@NonNull ViewHolder holder, @NonNull  ChestBinderBean item){

        holder.txtTv.setText(item.getBean().getName());
        // setMax runs before setProgress so the progress is clamped against this item's maximum,
        // not the previous row's; for example, count 5 and progress 3 fill three fifths of the
        // bar.
        holder.taskProgress.setMax(item.getBean().getCount());
        holder.taskProgress.setProgress(item.getBean().getProgress());
        holder.maxTv.setText(String.valueOf(item.getBean().getCount()));
        holder.currTv.setText(String.valueOf(item.getBean().getProgress()));

        // Any other status sets no text, so a reused holder keeps the label from the item it
        // showed before.
        if (item.getBean().getStatus() == 0) {
            //没完成
            holder.confimBtn.setText("未完成");
        } else if (item.getBean().getStatus() == 1) {
            //领取
            holder.confimBtn.setText("领取");
        } else if (item.getBean().getStatus() == -1) {
            //已领取
            holder.confimBtn.setText("已领取");
        }

        // The lambda captures this item, so the status test in onConfirmClick reads the status at
        // click time, not at bind time.
        holder.confimBtn.setOnClickListener(v -> onConfirmClick(item,v));
    }

    private void onConfirmClick(ChestBinderBean item,View v) {
        // Clicks on unfinished or already-claimed tasks do nothing; only status 1 goes on to
        // claim.
        if (item.getBean().getStatus() != 1)
            return;

        // Reads only the first award, so a claimable task's award list must hold at least one
        // entry.
        int type = item.getBean().getLstAwards().get(0).getAwardType();
        if (type == 7) {//宝箱需要选择
            // The dialog reports the chosen position, and submitChoice sends it as the extra
            // field.
            new SelectTaskDialog(context, position -> submitChoice(item,position)).show();
        } else {
            // Without a choice only taskId is sent; for example, id 12 is sent as the string "12".
            Map<String, String> map = new HashMap<>();
            map.put("taskId", String.valueOf(item.getBean().getId()));
            postReward(JsonUtils.toJson(map));
        }
    }

    /**
     * Both values go as strings under taskId and choosen; for example, id 12 and position 1 become
     * "12" and "1".
     */
    private void submitChoice (ChestBinderBean item,int choice) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", String.valueOf(item.getBean().getId()));
        map.put("choosen", String.valueOf(choice));
        postReward(JsonUtils.toJson(map));
    }

    private void postReward(String json) {
        HttpUtil.postJson(context, ApiUrls.submitNoviceClearTaskUrl,json,new JsonCallback<BaseResponse>(){

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only a non-null response with code 0 counts as a claim; any other code ends
                // without feedback, and this row is not rebound here.
                if (response != null && response.body().code ==0){
                    ToastUtils.showToast(context,"领取成功");
                    EventBusHelper.postEvent(EventCode.CODE_5,null);
                    EventBusHelper.postEvent(EventCode.CODE_15,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                // Errors get only the default handling from JsonCallback.
                super.onError(response);
            }
        });
    }
}
