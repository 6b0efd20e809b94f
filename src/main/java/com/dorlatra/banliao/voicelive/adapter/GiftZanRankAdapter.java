/*
 * Lists GiftRecord entries as a ranking. The first three positions get a medal image and a
 * coloured ring around the avatar, and later positions get a plain one-based number. Each row
 * shows avatar, user name and gift name. Tapping the avatar opens the user-centre screen for that
 * record's user id. Rows are recycled through the view tag, so the top-three and other branches
 * each reset the medal, number, background and padding.
 */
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

public class GiftZanRankAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GiftRecord> ranks;

    public GiftZanRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stored by reference with no copy; a null list shows no rows.
     */
    public void setRanks(ArrayList<GiftRecord> ranks) {
        this.ranks = ranks;
    }

    @Override
    public int getCount() {
        return ranks == null ? 0 : ranks.size();
    }

    @Override
    public Object getItem(int i) {
        return getRank(i);
    }

    /**
     * Returns null only when the list is null or empty. Otherwise an index outside 0..size-1
     * throws from ArrayList.get.
     */
    public GiftRecord getRank(int index) {
        if (ranks != null && ranks.size() > 0) {
            return ranks.get(index);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.voicelive_item_gift_rank, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (ranks == null || ranks.size() == 0) {
            return view;
        }
        final GiftRecord rank = ranks.get(i);
        // The ranking is taken from list order. Position 0 is treated as first place with no check
        // of any score.
        if (i == 0) {
            holder.gongxiangIv.setVisibility(View.VISIBLE);
            holder.gongxiangLevelNum.setVisibility(View.GONE);
            holder.gongxiangIv.setImageResource(R.mipmap.voicelive_ranked_icon_01gold);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_yellow_avatar_circle_bg);
            // The 1-dp padding on all sides leaves a thin band where the coloured circle
            // background shows around the loaded avatar.
            holder.avatarIv.setPadding(DensityUtils.dp2px(1), DensityUtils.dp2px(1), DensityUtils.dp2px(1), DensityUtils.dp2px(1));
        } else if (i == 1) {
            holder.gongxiangIv.setVisibility(View.VISIBLE);
            holder.gongxiangLevelNum.setVisibility(View.GONE);
            holder.gongxiangIv.setImageResource(R.mipmap.voicelive_ranked_icon_02silver);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_gary_avatar_cirlce_bg);
            holder.avatarIv.setPadding(DensityUtils.dp2px(1), DensityUtils.dp2px(1), DensityUtils.dp2px(1), DensityUtils.dp2px(1));
        } else if (i == 2) {
            holder.gongxiangIv.setVisibility(View.VISIBLE);
            holder.gongxiangLevelNum.setVisibility(View.GONE);
            holder.gongxiangIv.setImageResource(R.mipmap.voicelive_ranked_icon_03copper);
            holder.avatarIv.setBackgroundResource(R.drawable.voicelive_pink_avatar_circle_bg);
            holder.avatarIv.setPadding(DensityUtils.dp2px(1), DensityUtils.dp2px(1), DensityUtils.dp2px(1), DensityUtils.dp2px(1));
        } else {
            holder.gongxiangIv.setVisibility(View.GONE);
            holder.gongxiangLevelNum.setVisibility(View.VISIBLE);
            // Background 0 removes the ring, and zero padding undoes the top-three inset a
            // recycled row may still carry.
            holder.avatarIv.setBackgroundResource(0);
            holder.avatarIv.setPadding(DensityUtils.dp2px(0), DensityUtils.dp2px(0), DensityUtils.dp2px(0), DensityUtils.dp2px(0));
            // Evaluated left to right, so position 3 gives "4".
            holder.gongxiangLevelNum.setText(i + 1 + "");
        }
        // The constructor's context must be an Activity for this cast to succeed.
        ImageLoader.loadCropped((Activity) context, holder.avatarIv, rank.getAvatarUrl());
        holder.nicknameTv.setText(rank.getUserName());
        holder.gongxianzhiNumTv.setText(rank.getGiftName());


        // A new listener is set on each bind and captures the final rank of this position, so a
        // recycled avatar opens the current row's user.
        holder.avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("userId", rank.getUserId());
                // With this flag the start works when the context is not an Activity. The cast
                // above still requires an Activity for the image load.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.gongxiang_level_num)
        TextView gongxiangLevelNum;
        @BindView(R.id.gongxiang_iv)
        ImageView gongxiangIv;
        @BindView(R.id.gongxiang_level_num_rl_container)
        RelativeLayout gongxiangLevelNumRlContainer;
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.avatar_rl_container)
        RelativeLayout avatarRlContainer;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.gongxianzhi_num_tv)
        TextView gongxianzhiNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
