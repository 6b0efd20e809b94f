/*
 * Shows avatar image URLs as square rounded images and hands the URL of a tapped image to an
 * OnHeadSelectListener. The side length of every image is computed once in the constructor from
 * the screen size, then applied in each new view holder. setData replaces the list and redraws all
 * rows, and each bind loads its image through ImageLoader.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class HeadImageAdapter extends RecyclerView.Adapter<HeadImageAdapter.HeadViewHolder> {

    private Context context;
    private ArrayList<String> items;
    private OnHeadSelectListener listener;
    private int itemSize;

    public HeadImageAdapter(Context context, OnHeadSelectListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        // Square side in pixels: 80% of the first value from getScreenSize, minus dp2px(60), cast
        // to int and then divided by 4 in integer math. For example, a value of 1080 with
        // dp2px(60) returning 180 gives (int)(864 - 180) = 684, and 684 / 4 = 171.
        itemSize = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f - DensityUtils.dp2px(60)) / 4;
    }

    public void setData(ArrayList<String> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HeadViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_head, viewGroup, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeadViewHolder headViewHolder, int i) {
        // url is final so that the click handler below can capture it.
        final String url = items.get(i);
        // A blank url returns early: there is no image load, and the holder's previous image and
        // click listener are cleared.
        if (StringUtils.isBlank(url)) {
            headViewHolder.image.setImageDrawable(null);
            headViewHolder.image.setOnClickListener(null);
            return;
        }
        ImageLoader.loadImage(context, url, headViewHolder.image);
        headViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelect(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.title_iv);
            // Width and height are written straight into the inflated view's existing layout
            // params, so every holder's image is itemSize by itemSize.
            image.getLayoutParams().width = itemSize;
            image.getLayoutParams().height = itemSize;
        }
    }

    public interface OnHeadSelectListener{
        void onSelect(String imgUrl);
    }
}
