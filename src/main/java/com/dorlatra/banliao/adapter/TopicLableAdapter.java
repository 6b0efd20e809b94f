/*
 * Shows topics as a single-choice group of buttons: tapping one sets its bean's select flag,
 * clears every other flag, and redraws all rows. Selected topics get white text on a filled
 * background, unselected ones coloured text on white. The selection lives only in the HotTopicBean
 * flags, so getSelectedTopic reads it back from the same list, and after setTopics the selection
 * is whatever flags the new beans carry.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 * 话题
 */
public class TopicLableAdapter extends RecyclerView.Adapter<TopicLableAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HotTopicBean> topicList;

    public TopicLableAdapter(Context context) {
        this.context = context;
        topicList = new ArrayList<>();
    }

    /**
     * datas must be non-null; the given elements are copied in and every row is redrawn.
     */
    public void setTopics(ArrayList<HotTopicBean> datas) {
        topicList.clear();
        topicList.addAll(datas);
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_topic, viewGroup, false);
        return new ViewHolder(view);
    }

    private void bindItem(@NonNull final ViewHolder viewHolder, final int position) {
        final HotTopicBean bean = topicList.get(position);
        // A null entry is skipped with nothing bound.
        if (bean == null) {
            return;
        }
        // Selected styling passes the same colour twice; unselected passes five arguments, adding
        // color_ff5d20 between the white pair and the 12dp radius.
        if (bean.isSelect()) {
            viewHolder.topicBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.topicBtn.setBackGround(R.color.color_ff5d20,R.color.color_ff5d20, DensityUtils.dpToPx(12),false);
        } else {
            viewHolder.topicBtn.setTextColor(ContextCompat.getColor(context, R.color.color_ff5d20));
            viewHolder.topicBtn.setBackGround(R.color.white, R.color.white, R.color.color_ff5d20, DensityUtils.dpToPx(12), false);
        }
        viewHolder.topicBtn.setText(bean.getName());
        viewHolder.topicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured here is refreshed on each rebind, which
                // notifyDataSetChanged triggers after every list change.
                selectTopic(position);
            }
        });
    }

    /**
     * 单选：只选中所点击的话题
     */
    private void selectTopic(int position) {
        // Sets the flag on the tapped index and clears it on all others, so at most one topic is
        // selected afterwards; tapping index 2 of four topics leaves only index 2 true.
        for (int i=0;i<topicList.size();i++) {
            if (i == position) {
                topicList.get(i).setSelect(true);
            } else {
                topicList.get(i).setSelect(false);
            }
        }
        // Both the previously selected row and the new one change style, so every row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Returns the first flagged topic, or null when none is flagged; if several beans arrived
     * already flagged, the lowest index wins.
     */
    public HotTopicBean getSelectedTopic() {
        for (int i=0;i<topicList.size();i++) {
            if (topicList.get(i).isSelect()) {
                return topicList.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic_btn)
        CustomButton topicBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
