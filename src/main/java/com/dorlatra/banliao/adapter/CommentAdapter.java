/*
 * Shows top-level comments in a RecyclerView, each row with author details, a relative time and,
 * when the comment has replies, a nested list driven by SubCommentAdapter. Callers fill and trim
 * the list through addComments and removeComment, which pair each change with the matching
 * RecyclerView notification. onBindViewHolder wires each tappable view to lambdas that capture the
 * bound comment and its position, and forward to the OnCommentClickListener given at construction.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.utils.TimeUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder>{
    private Context context;
    /**
     * getComments hands out this same list, so changes made through that reference are not
     * announced to the RecyclerView.
     */
    private ArrayList<CommentBean> comments;

    // 点击事件回调
    private OnCommentClickListener listener;

    /**
     * parentPosition in these callbacks is the row's position at its last bind, not a live lookup.
     */
    public interface OnCommentClickListener{

        // 点击条目
        void onReplyClick(CommentBean commentBean,int parentPosition);

        // 点击子评论
        void onSubCommentClick(CommentBean commentBean, LstSubCommentsBean lstSubCommentsBean,int parentPosition);

        // 点击头像
        void onAvatarClick(CommentBean commentBean);

        // 长按条目
        void onItemLongClick(CommentBean commentBean,int position);

        // 点击查看更多
        void onViewAllClick(CommentBean commentBean);
    }

    public CommentAdapter(Context context, OnCommentClickListener listener) {
        this.context = context;
        this.listener = listener;
        comments = new ArrayList<>();
    }

    // 添加数据
    public void addComments(ArrayList<CommentBean> list, boolean isClean) {
        // With isClean false the items are appended, e.g. 10 shown plus 5 added gives 15 rows;
        // with true they replace the list. list must be non-null because addAll is called on it.
        if (isClean) {
            comments.clear();
        }
        comments.addAll(list);
        notifyDataSetChanged();
    }

    // 获取集合中存在数据
    public ArrayList<CommentBean> getComments() {
        return comments;
    }

    // 删除条目数据
    public void removeComment(int position) {
        // 删除数据
        comments.remove(position);
        // 刷新数据
        notifyItemRemoved(position);
        // 更新位置
        notifyItemRangeChanged(position, comments.size() - position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int parentPosition) {
        // A null entry returns without touching the views, so the recycled holder keeps its
        // previous content and listeners.
        final CommentBean comment = comments.get(parentPosition);
        if (comment == null) {
            return;
        }

        holder.contentTv.setText(comment.getContent());
        holder.nameTv.setText(comment.getNickName());
        holder.ageTv.setText(comment.getAge());

        // The '刚刚' value is shown as it is; any other value is parsed as a date-time and passed
        // through TimeUtils.formatRelativeTime.
        if (comment.getCreatedDate().equals("刚刚")){
            holder.timeTv.setText(comment.getCreatedDate());
        }else{
            holder.timeTv.setText(TimeUtils.formatRelativeTime(TimeUtils.parseDateTime(comment.getCreatedDate())));
        }

        // Sex 1 picks the male placeholder and icon, and every other value the female ones, while
        // the background below uses the girl shape only for 2; e.g. sex 0 gets the female icon on
        // the man background.
        ImageLoader.loadAvatar(context,comment.getHeadPicUrl(),comment.getSex()==1?R.mipmap.login_btn_male_s:R.mipmap.login_btn_female_s, holder.titleIv);
        holder.sexIv.setImageResource(comment.getSex()==1? R.mipmap.icon_male:R.mipmap.icon_female);
        holder.sexLayout.setBackgroundResource(comment.getSex()==2? R.drawable.age_shape_girl:R.drawable.age_shape_man);
        // Any non-zero vip value shows the badge.
        holder.vipIv.setVisibility(comment.getVip()==0?View.GONE:View.VISIBLE);

        // 展示子评论
        if (comment.getLstSubComments()!=null&&comment.getLstSubComments().size()>0){
            // The count shown comes from getCommentNum, not from the size of the nested list.
            holder.subCommentLayout.setVisibility(View.VISIBLE);
            // 设置数字
            holder.subCommentNumTv.setText(UiUtils.getStringFormat(context,R.string.comment_format,String.valueOf(comment.getCommentNum())));
            // A new adapter is built on every bind, so a recycled row never keeps another
            // comment's replies.
            SubCommentAdapter subCommentAdapter = new SubCommentAdapter(context, comment.getLstSubComments(), subComment -> {
                onSubCommentClick(comment,parentPosition,subComment);
            });
            holder.subRecycler.setAdapter(subCommentAdapter);
        }else {
            // GONE rather than INVISIBLE, so a comment without replies takes no space and a
            // recycled row shows no old replies.
            holder.subCommentLayout.setVisibility(View.GONE);
        }

        holder.titleIv.setOnClickListener(v -> onAvatarClick(comment,v));

        // Captured positions go stale when an earlier row is removed; removeComment therefore
        // notifies the range after the removed row so it rebinds, e.g. removing position 1 of 5
        // rebinds positions 1 to 3.
        holder.itemView.setOnClickListener(v -> onItemClick(comment,parentPosition,v));

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(comment,parentPosition);
                // true consumes the long press so the click does not also fire.
                return true;
            }
        });

        holder.subCommentNumTv.setOnClickListener(v -> onViewAllClick(comment,v));
    }

    // 点击子评论
    private void onSubCommentClick(CommentBean commentBean,int parentPosition, LstSubCommentsBean lstSubCommentsBean) {
        // Only reorders the arguments for the interface; the listener must be non-null here and in
        // every forwarder below.
        listener.onSubCommentClick(commentBean,lstSubCommentsBean,parentPosition);
    }

    // 点击头像
    private void onAvatarClick(@NonNull CommentBean comment,@NonNull View view) {
        listener.onAvatarClick(comment);
    }

    // 点击条目
    private void onItemClick(@NonNull CommentBean comment, @NonNull int parentPosition, @NonNull View view) {
        listener.onReplyClick(comment,parentPosition);
    }

    // 点击查看更多
    private void onViewAllClick(@NonNull CommentBean comment, @NonNull View view) {
        listener.onViewAllClick(comment);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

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
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.sub_recycler)
        RecyclerView subRecycler;
        @BindView(R.id.sub_comment_num_tv)
        TextView subCommentNumTv;
        @BindView(R.id.sub_comment_layout)
        LinearLayout subCommentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set after ButterKnife.bind because subRecycler is null until then, and once per
            // holder, so a rebind only swaps the adapter. It reads the outer adapter's context,
            // which is why ViewHolder is an inner class rather than a static one.
            subRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        }
    }
}
