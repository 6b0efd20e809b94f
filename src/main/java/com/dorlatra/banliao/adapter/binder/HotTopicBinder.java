/*
 * Renders a HotTopicBeanBinder as a two-column grid of topics, with a label chosen by the type
 * fixed at construction and a look-all button. Each bind builds a fresh HotTopicAdapter from the
 * item's own data, while the separate topics list changes only through updateTopics. The button
 * opens AllTopicActivity only when youth mode is off and VerifyChecker passes.
 */
package com.dorlatra.banliao.adapter.binder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AllTopicActivity;
import com.dorlatra.banliao.adapter.HotTopicAdapter;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.HotTopicBeanBinder;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.VerifyChecker;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class HotTopicBinder extends ItemViewBinder<HotTopicBeanBinder, RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Read on every bind: 0 shows the label, 1 and 2 hide it, and any other value leaves the label
     * as the recycled view had it.
     */
    private int type;

    private ArrayList<DynamicBean> topics;

    public HotTopicBinder(Context context,int type) {
        this.context = context;
        this.type = type;
        topics = new ArrayList<>();
    }

    /**
     * With isRefresh true the list is emptied first, so it ends up holding just data; with false
     * the new entries go after the old ones, duplicates included.
     */
    public void updateTopics(ArrayList<DynamicBean> data,boolean isRefresh){
        if (isRefresh)topics.clear();
        topics.addAll(data);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.binder_hot_topic, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull HotTopicBeanBinder item) {
        bindView((ViewHolder) holder,item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        LinearLayout root_layout;
        @BindView(R.id.look_all_btn)
        LinearLayout lookAllBtn;
        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.rec_tv)
        TextView recTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, because the layout manager stays with this RecyclerView across
            // rebinds; the non-static inner class reaches the binder's context.
            recycler.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }

    protected void bindView(@NonNull ViewHolder holder, @NonNull HotTopicBeanBinder item){

        // A new adapter on each bind means the nested grid is rebuilt whenever the row is rebound.
        HotTopicAdapter adapter = new HotTopicAdapter(context);
        adapter.setData(item.getData());
        holder.recycler.setAdapter(adapter);

        if (type ==0){
            holder.recTv.setVisibility(View.VISIBLE);
            holder.recTv.setText("好友动态");

        }else if (type ==1){
            // Types 1 and 2 hide the label, so the text set alongside it is not seen.
            holder.recTv.setVisibility(View.GONE);
            holder.recTv.setText("推荐动态");
        }else if (type ==2){
            holder.recTv.setVisibility(View.GONE);
            holder.recTv.setText("最新动态");
        }

        holder.lookAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Youth mode blocks the button before the verification check runs.
                if(AppPrefs.getInstance().isYouthModel()){
                    return;
                }
                // A false result from checkVerified stops the navigation.
                if (!VerifyChecker.checkVerified(context))
                    return;

                Intent intent = new Intent(context, AllTopicActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                // context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
