/*
 * Shows album photos as rounded images, drawing the checked photo with a white border and the rest
 * in grey. A tap makes the tapped photo the only checked entry, redraws every row, then passes its
 * URL to the listener. The list is kept by reference, so the check flags live on the caller's
 * AlbumBean objects and are shared with it.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.AlbumBean;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    private Context context;
    private ArrayList<AlbumBean> albums;
    private OnAlbumPhotoListener listener;

    public interface OnAlbumPhotoListener {
        void onPhotoClick(String url);
    }

    public AlbumAdapter(Context context, ArrayList<AlbumBean> albums, OnAlbumPhotoListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public AlbumAdapter.AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    public AlbumViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fate_ablum, parent, false);
        return new AlbumViewHolder(view);
    }

    /**
     * A null entry returns early, so a recycled holder keeps the border, image and click handler
     * of whatever it showed before.
     */
    public void bindItem(@NonNull AlbumViewHolder holder, int position) {
        AlbumBean item = albums.get(position);
        if (item == null)
            return;

        if (item.isCheck()) {
            holder.photoView.setBorderColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.photoView.setBorderColor(ContextCompat.getColor(context, R.color.color_939393));
        }
        ImageLoader.loadImage(context, item.getUrlPhoto(), holder.photoView);

        // The handler captures this bind's position and item; because selectItem redraws every
        // row, handlers are rebuilt with current values after each tap.
        holder.photoView.setOnClickListener(v -> {
            selectItem(position);
            listener.onPhotoClick(item.getUrlPhoto());
        });
    }

    /**
     * Checks only the entry at position and clears all others, e.g. position 2 in a four-item list
     * leaves index 2 as the one checked entry; the full redraw then recolours every border.
     */
    private void selectItem(int position) {
        for (int i = 0; i < albums.size(); i++) {
            if (i == position)
                albums.get(i).setCheck(true);
            else
                albums.get(i).setCheck(false);

        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView photoView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.title_iv);
        }
    }
}
