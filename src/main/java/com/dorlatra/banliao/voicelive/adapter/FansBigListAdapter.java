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

public class FansBigListAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    private ArrayList<RankUser> fans;

    public FansBigListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * With isfirst true the given list replaces the old one and is kept itself, not copied. With
     * false the users are appended to the list from an earlier call, so a first call must come
     * before any append, or fans is null and addAll throws NullPointerException. Appends change
     * the list the caller first passed in, and nothing is notified, so the caller must call
     * notifyDataSetChanged.
     */
    public void updateFans(boolean isfirst, ArrayList<RankUser> users) {
        if (isfirst) {
            fans = users;
        } else {
            fans.addAll(users);
        }
    }

    @Override
    public int getCount() {
        return fans == null ? 0 : fans.size();
    }

    /**
     * Null for a null or empty list; otherwise ArrayList.get, which throws for an index outside
     * 0..size-1.
     */
    @Override
    public Object getItem(int i) {
        if (fans != null && fans.size() > 0) {
            return fans.get(i);
        }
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
        // With no row to reuse, one is inflated and its holder saved as the tag; a reused row
        // hands back the holder made at its first inflation.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_fans_list_big, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no data the row is returned as it was inflated or last filled.
        if (fans == null || fans.size() == 0) {
            return convertView;
        }

        RankUser fan = fans.get(position);
        // Positions 0, 1 and 2 (ranks 1 to 3) show gold, silver and copper medals over a yellow,
        // grey and pink ring and hide the rank number; the 1dp padding leaves the ring visible
        // around the image.
        if (position == 0) {
            holder.levelIv.setVisibility(View.VISIBLE);
            holder.fanLevelNum.setVisibility(View.GONE);
            holder.levelIv.setImageResource(R.mipmap.voicelive_ranked_icon_01gold);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_yellow_avatar_circle_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else if (position == 1) {
            holder.levelIv.setVisibility(View.VISIBLE);
            holder.fanLevelNum.setVisibility(View.GONE);
            holder.levelIv.setImageResource(R.mipmap.voicelive_ranked_icon_02silver);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_gary_avatar_cirlce_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else if (position == 2) {
            holder.levelIv.setVisibility(View.VISIBLE);
            holder.fanLevelNum.setVisibility(View.GONE);
            holder.levelIv.setImageResource(R.mipmap.voicelive_ranked_icon_03copper);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_pink_avatar_circle_bg);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1), DensityUtils.dpToPx(1));
        } else {
            // From position 3 on, the number replaces the medal: position 3 shows "4" and position
            // 10 shows "11". The ring and padding are removed so a reused top-three row loses
            // them.
            holder.levelIv.setVisibility(View.GONE);
            holder.fanLevelNum.setVisibility(View.VISIBLE);
            holder.avatarIv.setBackgroundResource(0);
            holder.avatarIv.setPadding(DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0));
            holder.fanLevelNum.setText("" + (position + 1));
        }
        // A level of 0 or below hides the whole badge. Above 0, the background and icon come from
        // AvatarPlaceholderUtil by level and the icon text is the level, so 7 shows "7"; string
        // concatenation prints a null title as "null".
        if (fan.getLevel() > 0) {
            holder.levelFansRlContainer.setVisibility(View.VISIBLE);
            holder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getLevelBackground(fan.getLevel()));
            holder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getLevelIcon(fan.getLevel()));
            holder.levelFansIconTv.setText("" + fan.getLevel());
            holder.levelFansTv.setText("" + fan.getTitle());
        } else {
            holder.levelFansRlContainer.setVisibility(View.GONE);
        }
        // Needs an Activity context; any other Context type throws ClassCastException at this
        // cast.
        ImageLoader.loadImageForActivity((Activity) context, holder.avatarIv, fan.getAvatar());
        holder.nicknameTv.setText(fan.getName());
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.fan_level_num)
        TextView fanLevelNum;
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
        RelativeLayout levelFansRlContainer;


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
