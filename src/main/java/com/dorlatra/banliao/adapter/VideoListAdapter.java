/*
 * Shows video covers in square cells and opens PlayVideoActivity with the tapped row's
 * VideoListBean when its play icon is pressed. The cell side is computed once in the constructor
 * from the screen width and applied to every new holder, so all cells share one size. setVideos
 * replaces the list and redraws all rows.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.PlayVideoActivity;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

/**
 * 视频列表
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<VideoListBean> videoList;
    /**
     * Side length in pixels of each square cell, fixed for the adapter's lifetime.
     */
    private final int itemWidth;

    public VideoListAdapter(Context context) {
        this.context = context;
        videoList = new ArrayList<>();
        // Screen width minus 36dp of spacing, split in two, gives two cells per row; if dpToPx(36)
        // gives 108 on a 1080-pixel-wide screen, each side is (1080 - 108) / 2 = 486.
        itemWidth = (DensityUtils.getScreenSize(context)[0] - DensityUtils.dpToPx(36)) / 2;
    }

    /**
     * datas must be non-null; its elements are copied in and every row is rebound.
     */
    public void setVideos(ArrayList<VideoListBean> datas) {
        videoList.clear();
        videoList.addAll(datas);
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_list, viewGroup, false);
        return new ViewHolder(view);
    }

    private void bindItem(@NonNull final ViewHolder viewHolder, final int position) {
        final VideoListBean bean = videoList.get(position);
        // A null entry is skipped with nothing bound.
        if (bean == null) {
            return;
        }
        ImageLoader.loadWithPlaceholder(context, bean.getCoverUrl(), R.mipmap.default_image, viewHolder.titleIv);
        // Only the play icon is clickable, not the whole cell.
        viewHolder.playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // The bean travels to the activity under the key "video".
                intent.putExtra("video", bean);
                // Lets the start work even when the adapter's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.play_iv)
        ImageView playIv;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
            // Set right after inflation, before the row is laid out, so the square size takes
            // effect on first layout.
            rootLayout.getLayoutParams().height = itemWidth;
            rootLayout.getLayoutParams().width = itemWidth;
        }
    }
}
