/*
 * Shows a user's album photos as square thumbnails and reports taps to an AlbumActionListener by
 * index. setData stores the photos and a total count. With showMore, the last cell carries a "+N"
 * badge for photos beyond four; without it, each cell gets a plain layout with a top margin. When
 * restricted is false and AppPrefs reports isUseNoneVip, only the first photo is shown and opened
 * normally. The rest are blurred under a VIP overlay, and tapping them calls onMoreSelected. Click
 * handlers capture the bound position, so any structural change must rebind the affected rows.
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
import com.dorlatra.banliao.bean.AlbumBean;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 * 更多个人相册
 */
public class PhotoAdapter extends RecyclerView.Adapter {
    private ArrayList<AlbumBean> albums;
    private Context context;
    private int totalCount;
    private boolean showMore;
    private AlbumActionListener listener;
    /**
     * The three-argument constructor leaves this true, which turns the VIP gating off.
     * setRestricted does not refresh any rows, so visible cells change only when they are next
     * bound.
     */
    private boolean restricted = true;
    //动态计算宽高
    private final int itemSize;

    public PhotoAdapter(Context context, boolean showMore, AlbumActionListener listener) {
        this.context = context;
        this.showMore = showMore;
        this.listener = listener;
        albums = new ArrayList<>();
        // Side of each square cell in pixels: screen width minus 54dp, divided by four. For
        // example, if getScreenWidth returns 1080 and dp2px(54) returns 162, itemSize is 918 / 4 =
        // 229, because integer division drops the half.
        itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px( 54)) / 4;
    }

    public PhotoAdapter(Context context, boolean showMore, boolean restricted,  AlbumActionListener listener) {
        this.context = context;
        this.showMore = showMore;
        this.listener = listener;
        this.restricted = restricted;
        albums = new ArrayList<>();
        itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px( 54)) / 4;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setData(ArrayList<AlbumBean> data, int totalCount) {
        albums.clear();
        albums.addAll(data);
        // totalCount can exceed the number of loaded photos. Only the amount above four feeds the
        // badge.
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    /**
     * Removes by index. The range change after notifyItemRemoved rebinds every later row, so their
     * click lambdas pick up their shifted positions.
     */
    public void removeItem(int position) {
        albums.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, albums.size() - position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public AlbumViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlbumViewHolder) holder, position);
    }

    public void bindHolder(@NonNull AlbumViewHolder holder, int position) {
        AlbumBean item = albums.get(position);
        if (item != null) {
            if(showMore){
                // The badge appears only on the last cell and only when more than four photos
                // exist in total. For example, totalCount 10 with four loaded shows "+6" on
                // position 3.
                if (totalCount > 4 &&
                        albums.size()-1 == position) {
                    holder.countText.setText("+" + (totalCount - 4));
                    holder.countText.setVisibility(View.VISIBLE);
                } else {
                    holder.countText.setVisibility(View.GONE);
                }
            }else{
                // Without the badge, the cell's container gets new WRAP_CONTENT params with an 8dp
                // top margin, which replace its inflated layout params.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, DensityUtils.dp2px( 8),0, 0);
                holder.maxLayout.setLayoutParams(lp);
            }

            // Gating applies only when not restricted and the stored isUseNoneVip preference is
            // set.
            if(!restricted){
                if(AppPrefs.getInstance().isUseNoneVip()){
                    if(position==0){
                        holder.vipLookIcon.setVisibility(View.GONE);
                        ImageLoader.loadWithPlaceholder(context,item.getUrlPhoto(), R.mipmap.default_image,holder.photo);
                    }else{
                        holder.vipLookIcon.setVisibility(View.VISIBLE);
                        // The badge is hidden on gated cells, so a "+N" set above for the last
                        // cell never shows over the blur.
                        holder.countText.setVisibility(View.GONE);
                        ImageLoader.loadBlurred(context, item.getUrlPhoto(), R.mipmap.default_image, holder.photo);
                    }
                }else{
                    holder.vipLookIcon.setVisibility(View.GONE);
                    ImageLoader.loadWithPlaceholder(context,item.getUrlPhoto(), R.mipmap.default_image,holder.photo);
                }
            }else{
                holder.vipLookIcon.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(context,item.getUrlPhoto(), R.mipmap.default_image,holder.photo);
            }

            // These lambdas capture position at bind time, which is why removeItem notifies the
            // following range.
            holder.photo.setOnClickListener(v -> onPhotoClick(position, v));
            holder.countText.setOnClickListener(v -> onMoreClick(position, v));
            holder.photo.setOnLongClickListener(v -> onPhotoLongClick(position, v));
        }
    }

    /**
     * With gating active, position 0 is reported through onItemSelected and any other position
     * goes to onMoreSelected. Otherwise every tap reports its own index.
     */
    private void onPhotoClick(int position, View v) {
        if(!restricted){
            if(AppPrefs.getInstance().isUseNoneVip()){
                if(position==0){
                    listener.onItemSelected(position);
                }else{
                    listener.onMoreSelected();
                }
            }else{
                listener.onItemSelected(position);
            }
            return;
        }
        listener.onItemSelected(position);
    }

    /**
     * Routes exactly like onPhotoClick; this one handles taps on the count badge.
     */
    private void onMoreClick(int position, View v) {
        if(!restricted){
            if(AppPrefs.getInstance().isUseNoneVip()){
                if(position==0){
                    listener.onItemSelected(position);
                }else{
                    listener.onMoreSelected();
                }
            }else{
                listener.onItemSelected(position);
            }
            return;
        }
        listener.onItemSelected(position);
    }

    private boolean onPhotoLongClick(int position, View v) {
        listener.onItemLongPressed(position);
        // Returning false leaves the long press unconsumed, so the view may still deliver a click
        // after it.
        return false;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public interface AlbumActionListener {
        void onItemSelected(int position);

        void onItemLongPressed(int position);

        void onMoreSelected();
    }

    /**
     * Sets the photo and the VIP overlay to the computed square size once, at creation, so every
     * recycled cell keeps that size.
     */
    class AlbumViewHolder extends RecyclerView.ViewHolder {
        private CustomButton countText;
        private ImageView photo;
        private RelativeLayout maxLayout;
        private ImageView vipLookIcon;

        public AlbumViewHolder(@NonNull View itemView) {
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
