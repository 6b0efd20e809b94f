/*
 * Shows topics as RecyclerView rows, each with a cover image, name, hot count, a join button and
 * up to four member avatars. setTopics replaces the adapter's list and redraws everything, and
 * onBindViewHolder then fills each recycled row from its HotTopicBean. Tapping a row opens
 * TopicDateilActivity with the topic id. Tapping the join button of an unjoined topic posts a join
 * request through joinTopic. A successful reply marks the bean as joined in memory and redraws, so
 * the button turns grey and later taps are ignored.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.TopicDateilActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class AllTopicAdapter extends RecyclerView.Adapter<AllTopicAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter's own list; setTopics empties and refills it, so the caller's list object is
     * never held here.
     */
    private ArrayList<HotTopicBean> hotTopics;

    public AllTopicAdapter(Context context) {

        this.context = context;
        hotTopics = new ArrayList<>();
    }

    /**
     * topics must not be null, because addAll would throw; an empty list simply clears all rows.
     */
    public void setTopics(ArrayList<HotTopicBean> topics) {

        hotTopics.clear();
        hotTopics.addAll(topics);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_all_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null entry returns early, so the recycled row keeps whatever it last displayed.
        HotTopicBean topic = hotTopics.get(position);
        if(topic == null) {
            return;
        }
        ImageLoader.loadWithPlaceholder(context, topic.getPicUrl(), R.mipmap.default_image, holder.topicIv);
        holder.topicNameTv.setText(topic.getName());
        // Only the first row gets a 12dp top margin; later rows rely on the previous row's 12dp
        // bottom margin, so every gap is 12dp. Both branches set all four margins because a
        // recycled holder keeps the margins of its last position.
        if(position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootLayout.getLayoutParams();
            params.setMargins(DensityUtils.dp2px(context, 12.0F),DensityUtils.dp2px(context, 12.0F),DensityUtils.dp2px(context, 12.0F),DensityUtils.dp2px(context, 12.0F));
            holder.rootLayout.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootLayout.getLayoutParams();
            params.setMargins(DensityUtils.dp2px(context, 12.0F),0,DensityUtils.dp2px(context, 12.0F),DensityUtils.dp2px(context, 12.0F));
            holder.rootLayout.setLayoutParams(params);
        }
        // The listener captures this bind's topic; the new-task flag lets startActivity work even
        // when context is not an activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicDateilActivity.class);
                intent.putExtra("topicId",topic.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // only topics not joined yet can be joined
                if(!StringUtils.isBlank(topic.getJoin())) {
                    // The join value is read at tap time from the same bean that joinTopic marks,
                    // so a topic joined here stops sending requests even before the row is
                    // rebound.
                    return;
                }
                joinTopic(topic);
            }
        });
        // A blank hot count clears the text instead of leaving the previous row's value on a
        // recycled holder.
        if(StringUtils.isBlank(topic.getHotNum())) {
            holder.joinNumTv.setText("");
        } else {
            // Appending "" converts the value to a String for setText.
            holder.joinNumTv.setText(topic.getHotNum()+"");
        }
        // A blank join value means not yet joined and gives white text on an orange background;
        // otherwise the text is grey on a light grey background, with a 12dp corner radius in both
        // cases.
        if(StringUtils.isBlank(topic.getJoin())) {
            holder.joinBtn.setText("");
            holder.joinBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.joinBtn.setBackGround(R.color.color_ff5d20,R.color.color_ff5d20, DensityUtils.dpToPx(12),false);
        } else {
            holder.joinBtn.setText("");
            holder.joinBtn.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.joinBtn.setBackGround(R.color.color_f4f4f4,R.color.color_f4f4f4, DensityUtils.dpToPx(12),false);
        }
        // Shows one avatar view per photo, up to four, and hides the rest; for example, six photos
        // show only the first four. Every branch sets all four visibilities so recycled rows never
        // keep stale avatars, and with null or empty photos all four are hidden.
        if(topic.getUserPhotos() != null && topic.getUserPhotos().size()>0) {
            if(topic.getUserPhotos().size() == 1) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(0), R.mipmap.default_image, holder.img1);
            } else if(topic.getUserPhotos().size() == 2) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(0), R.mipmap.default_image, holder.img1);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(1), R.mipmap.default_image, holder.img2);
            } else if(topic.getUserPhotos().size() == 3) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(0), R.mipmap.default_image, holder.img1);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(1), R.mipmap.default_image, holder.img2);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(2), R.mipmap.default_image, holder.img3);
            } else if(topic.getUserPhotos().size() >= 4) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(0), R.mipmap.default_image, holder.img1);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(1), R.mipmap.default_image, holder.img2);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(2), R.mipmap.default_image, holder.img3);
                ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(3), R.mipmap.default_image, holder.img4);
            }
        } else {
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
            holder.img4.setVisibility(View.GONE);
        }
    }

    /**
     * Posts an empty body to the join URL with the topic id appended; for example, id 42 goes to
     * joinTopicUrl + "42".
     */
    private void joinTopic(HotTopicBean topic) {

        HttpUtil.postJson(context, ApiUrls.joinTopicUrl + "" + topic.getId(), "", new JsonCallback<BaseResponse<ArrayList<Integer>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {

                if(response != null && response.body() != null) {
                    // Only code 0 counts as success; any other code leaves the button unchanged.
                    // setJoin("1") makes the join value non-blank, which both the button styling
                    // and the click guard read.
                    if(response.body().getCode() == 0) {
                        topic.setJoin("1");
                        // Redraws every row, although only this topic's button changes.
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                // Errors get only the callback's default handling, and the row stays as it was.
                super.onError(response);
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotTopics.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so each one is non-null once the
     * holder exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_iv)
        RoundedImageView topicIv;
        @BindView(R.id.topic_name_tv)
        TextView topicNameTv;
        @BindView(R.id.topic_msg_tv)
        TextView topicMsgTv;
        @BindView(R.id.img_1)
        RoundedImageView img1;
        @BindView(R.id.img_2)
        RoundedImageView img2;
        @BindView(R.id.img_3)
        RoundedImageView img3;
        @BindView(R.id.img_4)
        RoundedImageView img4;
        @BindView(R.id.join_num_tv)
        TextView joinNumTv;
        @BindView(R.id.join_btn)
        CustomButton joinBtn;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
