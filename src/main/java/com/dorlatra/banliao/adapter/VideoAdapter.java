/*
 * Shows a user's video covers in square cells. When not restricted and AppPrefs reports
 * isUseNoneVip, every cover but the first is blurred under a VIP overlay. setData stores the
 * covers plus a total count, which drives a "+N" badge on the last cell. removeItem rebinds later
 * rows because the click lambdas capture position and bean at bind time. Taps on the cover and on
 * the badge both reach a routing method, which passes either the VideoListBean to onVideoSelected
 * or calls onMoreSelected. A long press reports the bean together with the total count.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 * Video covers for one user. Binding and gating mirror PhotoAdapter, but the listener receives
 * the VideoListBean itself rather than an index.
 */
public class VideoAdapter extends RecyclerView.Adapter {
    private ArrayList<VideoListBean> videos;
    private Context context;
    private int totalCount;
    private boolean showMore;
    private VideoActionListener listener;
    /**
     * The three-argument constructor leaves this true, which disables gating. setRestricted does
     * not refresh any rows, so visible cells change only when they are rebound.
     */
    private boolean restricted = true;
    //动态计算宽高
    private final int itemSize;

    public VideoAdapter(Context context, boolean showMore, VideoActionListener listener) {
        this.context = context;
        this.showMore = showMore;
        this.listener = listener;
        videos = new ArrayList<>();
        // Side of each square cell: screen width minus 54dp, divided by four. If getScreenWidth
        // returns 1080 and dp2px(54) returns 162, itemSize is 918 / 4 = 229, because integer
        // division drops the half.
        itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px( 54)) / 4;
    }

    public VideoAdapter(Context context, boolean showMore, boolean restricted,  VideoActionListener listener) {
        this.context = context;
        this.showMore = showMore;
        this.listener = listener;
        this.restricted = restricted;
        videos = new ArrayList<>();
        itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px( 54)) / 4;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setData(ArrayList<VideoListBean> data, int totalCount) {
        videos.clear();
        videos.addAll(data);
        // Kept for both the badge and the long-press callback. It may exceed the number of loaded
        // covers.
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    /**
     * The range change after removal rebinds every later row, so their lambdas capture their new
     * positions and beans.
     */
    public void removeItem(int position) {
        videos.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, videos.size() - position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public VideoViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((VideoViewHolder) holder, position);
    }

    public void bindHolder(@NonNull VideoViewHolder holder, int position) {
        VideoListBean item = videos.get(position);
        if (item != null) {
            if(showMore){
                // The badge is shown only on the last loaded cell when more than four videos
                // exist. For example, totalCount 7 with four loaded shows "+3" on position 3.
                if (totalCount > 4 &&
                        videos.size()-1 == position) {
                    holder.countText.setText("+" + (totalCount - 4));
                    holder.countText.setVisibility(View.VISIBLE);
                } else {
                    holder.countText.setVisibility(View.GONE);
                }
            }else{
                // Without the badge, the container's inflated params are replaced by WRAP_CONTENT
                // params with an 8dp top margin.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, DensityUtils.dp2px( 8),0, 0);
                holder.maxLayout.setLayoutParams(lp);
            }

            // Gating runs only when not restricted and the stored isUseNoneVip preference is set.
            // Position 0 stays visible; every later cover is blurred.
            if(!restricted){
                if(AppPrefs.getInstance().isUseNoneVip()){
                    if(position==0){
                        holder.vipLookIcon.setVisibility(View.GONE);
                        ImageLoader.loadWithPlaceholder(context,item.getCoverUrl(), R.mipmap.default_image,holder.photo);
                    }else{
                        holder.vipLookIcon.setVisibility(View.VISIBLE);
                        // Hides the badge on gated cells so that a "+N" set above does not show
                        // over the blur.
                        holder.countText.setVisibility(View.GONE);
                        ImageLoader.loadBlurred(context, item.getCoverUrl(), R.mipmap.default_image, holder.photo);
                    }
                }else{
                    holder.vipLookIcon.setVisibility(View.GONE);
                    ImageLoader.loadWithPlaceholder(context,item.getCoverUrl(), R.mipmap.default_image,holder.photo);
                }
            }else{
                holder.vipLookIcon.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(context,item.getCoverUrl(), R.mipmap.default_image,holder.photo);
            }

            // The cover tap goes to onMoreClick and the badge tap goes to onPhotoClick. Their
            // bodies are identical, so both route the same way.
            holder.photo.setOnClickListener(v -> onMoreClick(position, item,v));
            holder.countText.setOnClickListener(v -> onPhotoClick(position, item,v));
            holder.photo.setOnLongClickListener(v -> onPhotoLongClick(item,v));
        }
    }

    /**
     * With gating active, a tap at position 2 calls onMoreSelected, while position 0 passes its
     * bean to onVideoSelected. Without gating, every tap passes its bean.
     */
    private void onMoreClick(int position, VideoListBean item, View v) {
        if(!restricted){
            if(AppPrefs.getInstance().isUseNoneVip()){
                if(position==0){
                    listener.onVideoSelected(item);
                }else{
                    listener.onMoreSelected();
                }
            }else{
                listener.onVideoSelected(item);
            }
            return;
        }
        listener.onVideoSelected(item);
    }

    /**
     * Same routing as onMoreClick, reached from the count badge.
     */
    private void onPhotoClick(int position, VideoListBean item,View v) {
        if(!restricted){
            if(AppPrefs.getInstance().isUseNoneVip()){
                if(position==0){
                    listener.onVideoSelected(item);
                }else{
                    listener.onMoreSelected();
                }
            }else{
                listener.onVideoSelected(item);
            }
            return;
        }
        listener.onVideoSelected(item);
    }

    private boolean onPhotoLongClick(VideoListBean item,View v) {
        // Passes along the totalCount from the last setData together with the bean.
        listener.onVideoLongPressed(item,totalCount);
        // Returning true consumes the long press so the regular click does not fire as well.
        return true;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface VideoActionListener {
        void onVideoSelected(VideoListBean item);

        void onVideoLongPressed(VideoListBean item,int totalCount);

        void onMoreSelected();
    }

    /**
     * Sizes the cover and the VIP overlay to itemSize once, at creation, so recycled cells keep
     * their square shape.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private CustomButton countText;
        private ImageView photo;
        private RelativeLayout maxLayout;
        private ImageView vipLookIcon;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.num_tv);
            photo = itemView.findViewById(R.id.album_iv);
            maxLayout = itemView.findViewById(R.id.max_layout);
            vipLookIcon = itemView.findViewById(R.id.vip_look_iv);

            photo.getLayoutParams().height = itemSize;
            photo.getLayoutParams().width = itemSize;
            vipLookIcon.getLayoutParams().width = itemSize;
            vipLookIcon.getLayoutParams().height = itemSize;

        }
    }
}
