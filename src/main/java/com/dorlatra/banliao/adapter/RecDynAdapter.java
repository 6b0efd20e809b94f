/*
 * Shows a feed of DynamicBean posts, each with an avatar, sex and age badge, text, a grid of
 * pictures, and like, upvote and comment controls. Data arrives through updateDynamics and
 * removeDynamic, and bindHolder draws a full row from the shared dynamics list. bindWithPayloads
 * handles the partial "like" and "giveUp" updates, which flip state in the bean and the views
 * without a full rebind. Every tap is turned into a call on OnDynamicActionListener carrying ids
 * and the row position. manageMode swaps the like control for a more button.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecDynAdapter extends RecyclerView.Adapter<RecDynAdapter.ViewHolder> {

    private Context context;
    private OnDynamicActionListener listener;
    /**
     * Position-indexed source for every bind and click. It is mutated in place so adapter
     * positions stay aligned after each notify.
     */
    private ArrayList<DynamicBean> dynamics;

    /**
     * Read only in bindHolder. setManageMode issues no notify, so rows already on screen keep
     * their old controls until they are rebound.
     */
    private boolean manageMode = false;


    public RecDynAdapter(Context context, OnDynamicActionListener listener) {
        this.context = context;
        this.listener = listener;
        dynamics = new ArrayList<>();
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    /**
     * Replaces or extends the list and redraws everything. A null list would throw in addAll.
     */
    public void updateDynamics(ArrayList<DynamicBean> dynamics, boolean needClear) {
        if (needClear) {
            this.dynamics.clear();
        }
        this.dynamics.addAll(dynamics);
        notifyDataSetChanged();
    }

    /**
     * After the removal, later rows are marked changed so they rebind, because click lambdas
     * capture the position at bind time. For example, with 5 items, removing 2 leaves 4 and
     * rebinds positions 2 and 3.
     */
    public void removeDynamic(int position) {
        dynamics.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dynamics.size() - position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    /**
     * Routes partial updates to bindWithPayloads; a call with no payloads ends in a full
     * bindHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindWithPayloads(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recdyn, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the base adapter falls back to the two-argument onBindViewHolder, so
        // the row is fully redrawn.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        DynamicBean dyn = dynamics.get(position);
        if (dyn == null) return;
        // Payloads are matched by their string form, and any value other than "like" or "giveUp"
        // is ignored. Each one flips the bean as well as the views, so sending the same payload
        // twice restores the original state.
        for (Object payload : payloads) {
            switch (String.valueOf(payload)) {
                case "like"://喜欢
                    // Unlike toggle: follow 1 becomes 0 with the dislike icon and text, and any
                    // other value becomes 1 with the like icon and "取消喜欢" text.
                    if (dyn.getFollow() == 1) {
                        holder.likeIv.setImageResource(R.mipmap.data_icon_dislike);
                        holder.likeTv.setText("喜欢");
                        dyn.setFollow(0);
                    } else {
                        holder.likeIv.setImageResource(R.mipmap.data_icon_like);
                        holder.likeTv.setText("取消喜欢");
                        dyn.setFollow(1);
                    }
                    break;
                case "giveUp"://点赞
                    // The count moves by one in the same step as the flag, e.g. upvote 1 with 10
                    // votes becomes 0 with 9, and 0 with 9 becomes 1 with 10.
                    if (dyn.getUpvote() == 1) {//取消
                        holder.giveUpIv.setImageResource(R.mipmap.btn_like_n);
                        dyn.setUpvote(0);
                        dyn.setUpvoteNum(dyn.getUpvoteNum() - 1);
                        holder.giveUpTv.setText(dyn.getUpvoteNum() + "");
                    } else {
                        holder.giveUpIv.setImageResource(R.mipmap.btn_ike_s);
                        dyn.setUpvote(1);
                        dyn.setUpvoteNum(dyn.getUpvoteNum() + 1);
                        holder.giveUpTv.setText(dyn.getUpvoteNum() + "");
                    }
                    break;
            }
        }
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        DynamicBean dyn = dynamics.get(position);
        // A null entry returns early, leaving whatever a recycled holder showed before.
        if (dyn == null) return;
        holder.nameTv.setText(dyn.getNickName());
        holder.ageTv.setText(dyn.getAge());
        holder.timeTv.setText(dyn.getDateStr());
        ImageLoader.loadWithPlaceholder(context, dyn.getHeadPicUrl(),
                dyn.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, holder.titleIv);

        // Sex 1 picks the male icon and placeholder, and every other value picks the female ones.
        // The badge background uses the girl shape only for sex 2.
        holder.sexIv.setImageResource(dyn.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
        holder.sexLayout.setBackgroundResource(dyn.getSex() == 2 ? R.drawable.age_shape_girl : R.drawable.age_shape_man);
        holder.vipIv.setVisibility(dyn.getVip() == 0 ? View.GONE : View.VISIBLE);
        holder.giveUpIv.setImageResource(dyn.getUpvote() == 0 ? R.mipmap.btn_like_n : R.mipmap.btn_ike_s);
        holder.likeIv.setImageResource(dyn.getFollow() == 1 ? R.mipmap.data_icon_like : R.mipmap.data_icon_dislike);
        holder.likeTv.setText(dyn.getFollow() == 1 ? "取消喜欢" : "喜欢");
        // In manage mode the like control is hidden and the more button shown, so onFollow can't
        // be triggered there and onMore is reached instead.
        if (manageMode) {//管理模式下
            holder.likeLayout.setVisibility(View.GONE);
            holder.ivMore.setVisibility(View.VISIBLE);
        } else {
            holder.likeLayout.setVisibility(View.VISIBLE);
            holder.ivMore.setVisibility(View.GONE);
        }
        holder.giveUpTv.setText(dyn.getUpvoteNum() + "");
        // A count of zero shows the word "评论" (comment) in place of a number.
        holder.commentTv.setText(dyn.getCommentNum() == 0 ? "评论" : dyn.getCommentNum() + "");

        if (!StringUtils.isBlank(dyn.getContent())) {
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(dyn.getContent());
        } else {
            holder.contentTv.setVisibility(View.GONE);
        }
        // These two are set on every bind, with view1 always hidden and view2 always shown.
        holder.view1.setVisibility(View.GONE);
        holder.view2.setVisibility(View.VISIBLE);
        if (dyn.getForbidComment() == 1) {//禁止评论
            holder.commentIv.setImageResource(R.mipmap.btn_comment_close);
        } else {
            holder.commentIv.setImageResource(R.mipmap.btn_comment);
        }

        // Pictures are drawn only for a non-empty list; a null or empty list hides the grid.
        if (dyn.getArrPics() != null && dyn.getArrPics().size() > 0) {
            bindPics(holder.picLayout, dyn.getArrPics());
        } else {
            holder.picLayout.setVisibility(View.GONE);
        }

        // All these lambdas capture dyn and position as of this bind; removeDynamic's range change
        // refreshes them for later rows.
        holder.commentIv.setOnClickListener(view -> onCommentClicked(dyn,view));
        holder.giveUpIv.setOnClickListener(view -> onUpvoteClicked(dyn, position, view));
        holder.titleIv.setOnClickListener(view -> onAvatarClicked(dyn, view));
        holder.itemView.setOnClickListener(view -> onItemClicked(dyn, view));

        holder.likeLayout.setOnClickListener(view -> onFollowClicked(dyn, position, view));
        holder.ivMore.setOnClickListener(view -> onMoreClicked(dyn, position, view));
    }


    /**
     * The click handlers call the listener without a null check, so the adapter must be built with
     * a non-null listener.
     */
    private void onCommentClicked(DynamicBean dyn, View view) {
        listener.onDetail(dyn.getId());
    }

    private void onUpvoteClicked(DynamicBean dyn, int position, View view) {
        listener.onUpvote(dyn.getUserId(), dyn.getId(), dyn.getUpvote(), position);
    }

    private void onAvatarClicked(DynamicBean dyn, View view) {
        listener.onAvatarClick(dyn.getUserId());
    }

    private void onItemClicked(DynamicBean dyn, View view) {
        listener.onDetail(dyn.getId());
    }

    private void onFollowClicked(DynamicBean dyn, int position, View view) {
        listener.onFollow(dyn.getUserId(), dyn.getFollow(), position);
    }

    private void onMoreClicked(DynamicBean dyn, int position, View view) {
        listener.onMore(dyn.getId(), position);
    }

    /**
     * Rebuilds the picture grid each bind; removeAllViews clears pictures left by a recycled row.
     * The tile side is a quarter of the screen after 63dp, e.g. 1080px at density 3 gives (1080 -
     * 189) / 4 = 222px.
     */
    private void bindPics(FlexboxLayout picLayout, ArrayList<String> pics) {
        picLayout.setVisibility(View.VISIBLE);
        picLayout.removeAllViews();
        int screenWidth = DensityUtils.getScreenSize(context)[0];
        int offset = DensityUtils.dip2px(context, 63);
        int itemWidth = (screenWidth - offset) / 4;
        int size = pics.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_upload_pic, picLayout, false);
            ImageView ivPic = view.findViewById(R.id.pic_iv);

            UiUtils.setMargins2(ivPic, DensityUtils.dpToPx(3), DensityUtils.dpToPx(5), 0, 0);
            String path = pics.get(i);
            ImageView ivRemove = view.findViewById(R.id.remove_iv);
            // The remove button of the shared upload layout is hidden here, though it still
            // carries the picture path as its tag.
            ivRemove.setVisibility(View.GONE);
            ImageLoader.loadWithPlaceholder(context, path, R.mipmap.default_image, ivPic);

            ivRemove.setTag(path);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, itemWidth);
            picLayout.addView(view, layoutParams);

            // The loop index is copied to a final local so each tile's lambda keeps its own index.
            int pos = i;
            ivPic.setOnClickListener(view1 -> onPicClicked(pics, pos, view1));
        }
    }

    /**
     * Passes the full picture list and the tapped index, so a preview can start at that picture.
     */
    private void onPicClicked(ArrayList pics, int pos, View view) {
        listener.onPreviewPic(pics, pos);
    }

    /**
     * Views of one feed row, bound by resource id when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.sex_iv)
        ImageView sexIv;
        @BindView(R.id.age_tv)
        TextView ageTv;
        @BindView(R.id.sex_layout)
        LinearLayout sexLayout;
        @BindView(R.id.vip_iv)
        ImageView vipIv;
        @BindView(R.id.like_iv)
        ImageView likeIv;
        @BindView(R.id.like_tv)
        TextView likeTv;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.pic_layout)
        FlexboxLayout picLayout;
        @BindView(R.id.rela_layout)
        RelativeLayout relaLayout;
        @BindView(R.id.give_up_iv)
        ImageView giveUpIv;
        @BindView(R.id.give_up_tv)
        TextView giveUpTv;
        @BindView(R.id.comment_iv)
        ImageView commentIv;
        @BindView(R.id.comment_tv)
        TextView commentTv;
        @BindView(R.id.view1)
        View view1;
        @BindView(R.id.view2)
        View view2;
        @BindView(R.id.like_layout)
        LinearLayout likeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row actions. Ids and positions come from the bean and bind time, and follow
     * and upvote carry their values from before the tap.
     */
    public interface OnDynamicActionListener {
        void onDelete(int dyId);

        //管理模式、点击三点
        void onMore(int dyId, int pos);

        //点击喜欢
        void onFollow(int userId, int follow, int position);

        //点赞
        void onUpvote(int uId, int dyId, int upvote, int position);

        //点击图片
        void onPreviewPic(ArrayList<String> pics, int pos);

        //点击头像
        void onAvatarClick(int userId);

        //点击评论
        void onDetail(int dyId);

    }
}
