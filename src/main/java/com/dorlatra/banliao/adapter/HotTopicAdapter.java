/*
 * Feeds a RecyclerView of hot topics, where each row shows the topic name, a participant count, a
 * background picture and up to four user photos. setData copies the given topics into the
 * adapter's own list and redraws everything. onCreateViewHolder inflates item_hot_topic and
 * ViewHolder binds its views through ButterKnife, and onBindViewHolder then fills one row from the
 * topic at that position. Tapping a row opens TopicDateilActivity with the topic id, except while
 * youth mode is on.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.TopicDateilActivity;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

/**
 * 热门话题列表的适配器
 */
public class HotTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Adapter-owned list that only setData fills, so later changes to the caller's list do not
     * affect what is shown.
     */
    private ArrayList<HotTopicBean> topics;
    private int imageSize;

    public HotTopicAdapter(Context context){
        this.context = context;
        topics = new ArrayList<>();
        // The cast truncates: a screen width of 1080 gives 1080 / 3.5 = 308.57, stored as 308.
        imageSize = (int)(DensityUtils.getScreenWidth()/3.5);
    }

    public void setData(ArrayList<HotTopicBean> data){
        // Clearing before adding makes each call replace the rows rather than append to them; an
        // empty list empties the view.
        topics.clear();
        topics.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_topic,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final HotTopicBean topic = topics.get(position);
        // A null entry returns before any view is touched, so the recycled row keeps whatever it
        // showed last.
        if(topic == null) return;
        viewHolder.topicTitleTv.setText(topic.getName());

        // A blank count falls back to 0, so the label always starts with a number.
        if(StringUtils.isBlank(topic.getHotNum())){
            viewHolder.hotNumTv.setText("0人参与");
        }else{
            viewHolder.hotNumTv.setText(topic.getHotNum()+"人参与");
        }

        //加载话题背景图
        ImageLoader.loadImage(context, topic.getPicUrl(), viewHolder.bgIv);

        // The listener is set again on every bind and captures this bind's topic, so a recycled
        // row always opens the topic it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked when tapped rather than when bound, so switching youth mode on takes
                // effect for rows already on screen.
                if(AppPrefs.getInstance().isYouthModel())
                    return;
                //跳转到“话题详情”页面
                Intent intent = new Intent(context, TopicDateilActivity.class);
                intent.putExtra("topicId",topic.getId());
                // Starting an activity from a Context that is not an Activity needs this flag, and
                // the adapter holds only a plain Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Every branch sets the visibility of all four photo slots because holders are recycled: a
        // row with fewer photos must hide slots that a previous row made visible. With no photos,
        // all four are hidden and binding ends here.
        if(topic.getUserPhotos() == null || topic.getUserPhotos().size() <= 0){
            viewHolder.img1.setVisibility(View.GONE);
            viewHolder.img2.setVisibility(View.GONE);
            viewHolder.img3.setVisibility(View.GONE);
            viewHolder.img4.setVisibility(View.GONE);
            return;
        }

        if(topic.getUserPhotos().size() == 1){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.GONE);
            viewHolder.img3.setVisibility(View.GONE);
            viewHolder.img4.setVisibility(View.GONE);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(0),R.mipmap.default_image,viewHolder.img1);
        }else if(topic.getUserPhotos().size() == 2){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.VISIBLE);
            viewHolder.img3.setVisibility(View.GONE);
            viewHolder.img4.setVisibility(View.GONE);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(0),R.mipmap.default_image,viewHolder.img1);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(1),R.mipmap.default_image,viewHolder.img2);
        }else if(topic.getUserPhotos().size() == 3){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.VISIBLE);
            viewHolder.img3.setVisibility(View.VISIBLE);
            viewHolder.img4.setVisibility(View.GONE);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(0),R.mipmap.default_image,viewHolder.img1);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(1),R.mipmap.default_image,viewHolder.img2);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(2),R.mipmap.default_image,viewHolder.img3);
        }else if(topic.getUserPhotos().size() >= 4){
            viewHolder.img1.setVisibility(View.VISIBLE);
            viewHolder.img2.setVisibility(View.VISIBLE);
            viewHolder.img3.setVisibility(View.VISIBLE);
            viewHolder.img4.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(0),R.mipmap.default_image,viewHolder.img1);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(1),R.mipmap.default_image,viewHolder.img2);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(2),R.mipmap.default_image,viewHolder.img3);
            ImageLoader.loadWithPlaceholder(context,topic.getUserPhotos().get(3),R.mipmap.default_image,viewHolder.img4);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Fields are package-visible because HotTopicAdapter$ViewHolder_ViewBinding assigns them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic_title_tv)
        TextView topicTitleTv;

        @BindView(R.id.hot_num_tv)
        TextView hotNumTv;

        @BindView(R.id.img_1)
        RoundedImageView img1;

        @BindView(R.id.img_2)
        RoundedImageView img2;

        @BindView(R.id.img_3)
        RoundedImageView img3;

        @BindView(R.id.img_4)
        RoundedImageView img4;

        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        @BindView(R.id.bg_iv)
        RoundedImageView bgIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field by id inside this row's item view; this must run before
            // onBindViewHolder uses the fields.
            ButterKnife.bind(this,itemView);
        }
    }
}
