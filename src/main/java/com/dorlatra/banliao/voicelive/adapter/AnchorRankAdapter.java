package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.GiftRecord;

import java.util.ArrayList;

public class AnchorRankAdapter extends BaseAdapter {
    /**
     * Used for colours, for starting the profile activity and, cast to Activity, for image
     * loading, so getView needs an Activity here.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GiftRecord> anchors;

    public AnchorRankAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, and null gives a count of 0. Nothing is notified
     * here, so the caller must call notifyDataSetChanged for the view to redraw.
     */
    public void setItems(ArrayList<GiftRecord> anchors) {
        this.anchors = anchors;
    }

    @Override
    public int getCount() {
        return anchors == null ? 0 : anchors.size();
    }

    @Override
    public Object getItem(int i) {
        return getAnchor(i);
    }

    /**
     * Returns null only for a null or empty list; for a non-empty list an index outside 0..size-1
     * makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public GiftRecord getAnchor(int i) {
        if (anchors != null && anchors.size() > 0) {
            return anchors.get(i);
        }
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no row to reuse: one is inflated and its holder stored
        // as the tag, while a reused row hands back the holder it got when first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_anchor_rank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no data the row is returned as inflated or as its last use left it.
        if (anchors == null || anchors.size() == 0) {
            return convertView;
        }

        // Final so that the click listener below can capture this record.
        final GiftRecord anchor = anchors.get(position);
        // Positions are 0-based: position 0 is rank 1 with the first crown, yellow text and yellow
        // ring, 1 gets the second crown and grey, 2 the third crown and pink; the 1dp padding
        // leaves the ring visible around the image.
        if (position == 0) {
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.anchorRankPositionTv.setTextColor(context.getResources().getColor(R.color.yellow_color));
            holder.iconIv.setImageResource(R.mipmap.voicelive_ranked_icon_crown_01);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_yellow_avatar_circle_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else if (position == 1) {
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.anchorRankPositionTv.setTextColor(context.getResources().getColor(R.color.gary_color));
            holder.iconIv.setImageResource(R.mipmap.voicelive_ranked_icon_crown_02);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_gary_avatar_cirlce_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else if (position == 2) {
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.anchorRankPositionTv.setTextColor(context.getResources().getColor(R.color.pink_color));
            holder.iconIv.setImageResource(R.mipmap.voicelive_ranked_icon_crown_03);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_pink_avatar_circle_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else {
            // Undoes top-three styling that a reused row may carry: the ring background and its
            // padding are cleared and the crown is removed.
            holder.avatarIv.setBackgroundResource(0);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0));
            holder.iconIv.setVisibility(View.GONE);
            holder.anchorRankPositionTv.setTextColor(context.getResources().getColor(R.color.gary_text_rank_color));
        }
        // The status label is hidden only for a count of exactly 0; any other count, negative
        // included, shows it.
        if (anchor.getCount() == 0) {
            holder.liveStatusTv.setVisibility(View.GONE);
        } else {
            holder.liveStatusTv.setVisibility(View.VISIBLE);
        }
        // Every row's rank text is position plus one, so position 0 shows "1" and position 9 shows
        // "10".
        holder.anchorRankPositionTv.setText("" + (position + 1));
        // The cast needs the adapter to have been built with an Activity; any other Context throws
        // ClassCastException here.
        ImageLoader.loadImageForActivity((Activity) context, holder.avatarIv, anchor.getGiftName());
        holder.nicknameTv.setText(anchor.getAvatarUrl());
        holder.numTv.setText(anchor.getUserName());
        // A new listener replaces the reused row's old one, so a tap opens the profile for the
        // record shown now.
        holder.avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, UserCenterActivity.class).putExtra("userId", anchor.getUserId()));
            }
        });
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching binding class, which throws
     * if the row layout lacks any bound id.
     */
    public class ViewHolder {
        @BindView(R.id.anchor_rank_position_tv)
        TextView anchorRankPositionTv;
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.live_status_tv)
        TextView liveStatusTv;
        @BindView(R.id.avatar_rl_container)
        RelativeLayout avatarRlContainer;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.num_tv)
        TextView numTv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
