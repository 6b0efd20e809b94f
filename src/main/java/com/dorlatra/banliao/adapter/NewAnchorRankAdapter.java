/*
 * Shows a ranking in a RecyclerView as one header row holding up to three top users, followed by
 * one row per remaining user. setData replaces both lists and redraws everything. getItemCount and
 * getItemViewType agree that position 0 is the header whenever either list is non-empty, and
 * onBindViewHolder maps row n to otherUsers entry n - 1. The mode chosen at construction is read
 * by both inner holder classes and by binding; when it is 6, they switch text colors, backgrounds
 * and the count icon.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.RankingBaseUser;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewAnchorRankAdapter extends RecyclerView.Adapter {

    /**
     * Fixed for the adapter's lifetime; only the value 6 changes styling, and any other value
     * keeps the layout defaults and gray position text.
     */
    private int mode;
    private Context context;
    /**
     * Only the first three entries are drawn in the header; any extra entries are kept and
     * returned by getAllUsers.
     */
    private List<RankingBaseUser> topUsers;
    private List<RankingBaseUser> otherUsers;
    private OnRankItemClickListener listener;

    public NewAnchorRankAdapter(Context context,int mode) {
        this.context = context;
        this.mode = mode;
        topUsers = new ArrayList<>();
        this.otherUsers = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own lists, so later changes to the caller's lists have
     * no effect until the next setData; both arguments must be non-null.
     */
    public void setData(List<RankingBaseUser> topList, List<RankingBaseUser> otherList) {
        topUsers.clear();
        otherUsers.clear();
        topUsers.addAll(topList);
        otherUsers.addAll(otherList);
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh list with header users first and then the rest, so changing it does not touch
     * the adapter.
     */
    public List<RankingBaseUser> getAllUsers(){
        List<RankingBaseUser> allUsers = new ArrayList<>();
        allUsers.addAll(topUsers);
        allUsers.addAll(otherUsers);
        return allUsers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When data exists, position 0 is the only one typed TYPE_FIRST, so it gets the header
        // layout and every other position gets the row layout.
        if (viewType == TYPE_FIRST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_frist_anchor_rank, parent, false);
            return new FristViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_rank, parent, false);
            return new SecondViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FristViewHolder) {
            FristViewHolder fristViewHolder = (FristViewHolder) holder;
            // The checks are cumulative: with two top users the first two blocks run, the second
            // leaves slot 3 invisible, and slots 1 and 2 are filled. With none, no block runs and
            // the header keeps what it showed before.
            if (topUsers.size() >= 1){
                fristViewHolder.relaAvatar1.setVisibility(View.VISIBLE);
                fristViewHolder.relaAvatar2.setVisibility(View.INVISIBLE);
                fristViewHolder.relaAvatar3.setVisibility(View.INVISIBLE);
                ImageLoader.loadAvatar(context, topUsers.get(0).getHeadPicUrl(), topUsers.get(0).getSex(), fristViewHolder.avatarIv1);
                fristViewHolder.nameTv1.setText(topUsers.get(0).getNickName());
                fristViewHolder.numTv1.setText(topUsers.get(0).getNum());
            }
            if (topUsers.size() >= 2){
                fristViewHolder.relaAvatar1.setVisibility(View.VISIBLE);
                fristViewHolder.relaAvatar2.setVisibility(View.VISIBLE);
                fristViewHolder.relaAvatar3.setVisibility(View.INVISIBLE);
                ImageLoader.loadAvatar(context, topUsers.get(1).getHeadPicUrl(), topUsers.get(1).getSex(), fristViewHolder.avatarIv2);
                fristViewHolder.nameTv2.setText(topUsers.get(1).getNickName());
                fristViewHolder.numTv2.setText(topUsers.get(1).getNum());
            }
            // Only this block makes slot 3 visible; elsewhere INVISIBLE, unlike GONE, keeps empty
            // slots taking up their space.
            if (topUsers.size() >= 3){
                fristViewHolder.relaAvatar1.setVisibility(View.VISIBLE);
                fristViewHolder.relaAvatar2.setVisibility(View.VISIBLE);
                fristViewHolder.relaAvatar3.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(context, topUsers.get(2).getHeadPicUrl(), topUsers.get(2).getSex(), fristViewHolder.avatarIv3);
                fristViewHolder.nameTv3.setText(topUsers.get(2).getNickName());
                fristViewHolder.numTv3.setText(topUsers.get(2).getNum());
            }

        } else if(holder instanceof SecondViewHolder){
            SecondViewHolder second = (SecondViewHolder) holder;
            // These are set on every bind rather than once, so a recycled row always starts from
            // the same padding, icon and color.
            second.avatarIv.setPadding(0,0,0,0);
            second.iconIv.setVisibility(View.GONE);
            // Repeats the white the constructor sets for mode 6 and uses gray for any other mode.
            second.anchorRankPositionTv.setTextColor(context.getResources().getColor(mode == 6 ? R.color.white : R.color.gray));

            // position 0 is the top-three header
            RankingBaseUser user = otherUsers.get(position - 1);
            // The shown rank is the user's index plus one, so an index of 3 shows as "4"; it does
            // not depend on the row position.
            second.anchorRankPositionTv.setText((user.getIndex()+1)+"");
            ImageLoader.loadAvatar(context, user.getHeadPicUrl(), user.getSex(), second.avatarIv);
            second.nicknameTv.setText(user.getNickName());
            second.numTv.setText(user.getNum());

        }
    }

    @Override
    public int getItemCount() {
        // The header row is counted whenever either list has entries, matching getItemViewType.
        // For example, 3 top users and 7 others give 8 rows.
        if (topUsers.size() > 0 || otherUsers.size() > 0) {
            return otherUsers.size() + 1;
        } else {
            // Reached only when both lists are empty, so this returns 0 and not even the header is
            // shown.
            return otherUsers.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same condition as getItemCount, so the header type is used exactly when a
        // header row is counted.
        if (topUsers.size() > 0 || otherUsers.size() > 0) {
            if (position < 1) {
                return TYPE_FIRST;
            } else {
                return TYPE_SECOND;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Header holder for the three top slots; bossLinear is the container whose background mode 6
     * replaces.
     */
    class FristViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invite_two_user_icon)
        RoundedImageView avatarIv2;
        @BindView(R.id.two_ll)
        RelativeLayout relaAvatar2;
        @BindView(R.id.invite_two_user_name)
        TextView nameTv2;
        @BindView(R.id.invite_two_user_number)
        TextView numTv2;

        @BindView(R.id.invite_one_user_icon)
        RoundedImageView avatarIv1;
        @BindView(R.id.one_ll)
        RelativeLayout relaAvatar1;
        @BindView(R.id.invite_one_user_name)
        TextView nameTv1;
        @BindView(R.id.invite_one_user_number)
        TextView numTv1;

        @BindView(R.id.three_ll)
        RelativeLayout relaAvatar3;
        @BindView(R.id.invite_three_user_icon)
        RoundedImageView avatarIv3;
        @BindView(R.id.invite_three_user_name)
        TextView nameTv3;
        @BindView(R.id.invite_three_user_number)
        TextView numTv3;

        @BindView(R.id.boss_linear)
        RelativeLayout bossLinear;

        /**
         * Styling depends only on mode, so it is applied once per holder instead of on each bind;
         * bind must run first because the styling uses the bound fields.
         */
        public FristViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (mode == 6){
                bossLinear.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_color_shen));
                nameTv1.setTextColor(ContextCompat.getColor(context, R.color.white));
                nameTv2.setTextColor(ContextCompat.getColor(context, R.color.white));
                nameTv3.setTextColor(ContextCompat.getColor(context, R.color.white));
                numTv1.setTextColor(ContextCompat.getColor(context, R.color.color_d2bde5));
                numTv2.setTextColor(ContextCompat.getColor(context, R.color.color_d2bde5));
                numTv3.setTextColor(ContextCompat.getColor(context, R.color.color_d2bde5));
                // One drawable instance is placed at the right end of all three count labels.
                Drawable noChoose = context.getResources().getDrawable(R.mipmap.gray_ranked_heart);
                numTv1.setCompoundDrawablesWithIntrinsicBounds(null,null, noChoose, null);
                numTv2.setCompoundDrawablesWithIntrinsicBounds(null,null, noChoose, null);
                numTv3.setCompoundDrawablesWithIntrinsicBounds(null,null, noChoose, null);
            }

        }
    }

    /**
     * Holder for each row after the header, showing rank, avatar, name and count.
     */
    class SecondViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.anchor_rank_position_tv)
        TextView anchorRankPositionTv;
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.avatar_iv)
        RoundedImageView avatarIv;
        @BindView(R.id.avatar_rl_container)
        RelativeLayout avatarRlContainer;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.view)
        View view;

        public SecondViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (mode == 6){
                anchorRankPositionTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                nicknameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                numTv.setTextColor(ContextCompat.getColor(context, R.color.color_d2bde5));
                Drawable noChoose = context.getResources().getDrawable(R.mipmap.gray_ranked_heart);
                numTv.setCompoundDrawablesWithIntrinsicBounds(null,null, noChoose, null);
                // In mode 6 the bound view gets the color_5c4571 background; other modes keep the
                // layout's.
                this.view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_5c4571));
            }
        }
    }

    /**
     * Header row type at position 0; TYPE_SECOND marks every row after it.
     */
    public static final int TYPE_FIRST = 0;

    public static final int TYPE_SECOND = 1;

    /**
     * Stores the callback, replacing any earlier one.
     */
    public void setOnRankItemClickListener(OnRankItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback receiving a row position and a user id string.
     */
    public interface OnRankItemClickListener {
        void onItemClick(int position, String id);
    }
}
