package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.RankUser;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;

import java.util.ArrayList;

public class FansSmallListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<RankUser> fans;

    public FansSmallListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, and null gives a count of 0. Nothing is notified
     * here, so the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setFans(ArrayList<RankUser> fans) {
        this.fans = fans;
    }

    @Override
    public int getCount() {
        return fans == null ? 0 : fans.size();
    }

    /**
     * Null for every index, whatever the list holds.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no row to reuse, one is inflated and its holder stored as the tag; a reused row
        // returns the holder made when it was first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_fans_list_small, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no data the row is returned as inflated or as its last use left it.
        if (fans == null || fans.size() == 0) {
            return convertView;
        }
        RankUser fan = fans.get(position);
        // Only positions 0, 1 and 2 set a medal image, a ring background and the 1dp padding that
        // exposes the ring. Other positions clear these, so a reused row drops an old medal.
        if (position == 0) {
            holder.levelIv.setVisibility(View.VISIBLE);
            holder.levelIv.setImageResource(R.mipmap.voicelive_ranked_icon_01gold);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_yellow_avatar_circle_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else if (position == 1) {
            holder.levelIv.setVisibility(View.VISIBLE);
            holder.levelIv.setImageResource(R.mipmap.voicelive_ranked_icon_02silver);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_gary_avatar_cirlce_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else if (position == 2) {
            holder.levelIv.setVisibility(View.VISIBLE);
            holder.levelIv.setImageResource(R.mipmap.voicelive_ranked_icon_03copper);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_pink_avatar_circle_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else {
            holder.levelIv.setVisibility(View.GONE);
            holder.levelIv.setImageDrawable(null);
            holder.avatarIv.setBackgroundResource(0);
            holder.avatarIv.setPadding(0, 0, 0, 0);
        }
        // Level 0 or below hides the badge. Above 0, AvatarPlaceholderUtil picks the background
        // and icon by level and the icon shows the level as text, so 3 shows "3"; a null title
        // prints as "null" through string concatenation.
        if (fan.getLevel() > 0) {
            holder.levelFansRlContainer.setVisibility(View.VISIBLE);
            holder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getLevelBackground(fan.getLevel()));
            holder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getLevelIcon(fan.getLevel()));
            holder.levelFansIconTv.setText("" + fan.getLevel());
            holder.levelFansTv.setText("" + fan.getTitle());
        } else {
            holder.levelFansRlContainer.setVisibility(View.GONE);
        }
        // The adapter must have been built with an Activity; any other Context throws
        // ClassCastException at this cast.
        ImageLoader.loadImageForActivity((Activity) context, holder.avatarIv, fan.getAvatar());
        holder.nicknameTv.setText(fan.getName());
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class, and that binding
     * throws if the row layout lacks any bound id.
     */
    public class ViewHolder {
        @BindView(R.id.level_iv)
        ImageView levelIv;
        @BindView(R.id.fan_level_num_rl_container)
        RelativeLayout fanLevelNumRlContainer;
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.avatar_rl_container)
        RelativeLayout avatarRlContainer;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.level_fans_tv)
        TextView levelFansTv;
        @BindView(R.id.level_fans_ll_container)
        LinearLayout levelFansLlContainer;
        @BindView(R.id.level_fans_icon_tv)
        TextView levelFansIconTv;
        @BindView(R.id.level_fans_rl_container)
        RelativeLayout  levelFansRlContainer;



        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
