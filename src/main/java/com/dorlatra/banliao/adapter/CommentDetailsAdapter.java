/*
 * Lists the replies under one comment in a RecyclerView, filled by addSubComments and trimmed by
 * removeSubComment, each paired with its RecyclerView notification. onBindViewHolder fills in
 * author details and time as the comment list does, then builds the reply text, putting a prefix
 * with the target user's nickname in front when there is one. Avatar taps, row taps and long
 * presses go to the OnSubCommentClickListener from the constructor; an avatar tap passes only the
 * user id.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.TimeUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class CommentDetailsAdapter extends RecyclerView.Adapter<CommentDetailsAdapter.ViewHolder> {

    private Context context;
    /**
     * getSubComments returns this same list, so edits made through that reference are not
     * announced to the RecyclerView.
     */
    private ArrayList<LstSubCommentsBean> subComments;
    private OnSubCommentClickListener listener;

    /**
     * position in these callbacks is the row's position when it was last bound.
     */
    public interface OnSubCommentClickListener{
        // 点击头像
        void onUserClick(int userId);
        // 点击条目
        void onReplyClick(LstSubCommentsBean lstSubCommentsBean,int position);
        // 长按条目
        void onDeleteClick(LstSubCommentsBean lstSubCommentsBean, int position);
    }

    public CommentDetailsAdapter(Context context, OnSubCommentClickListener listener) {
        this.context = context;
        this.listener = listener;
        subComments = new ArrayList<>();
    }

    // 添加数据
    public void addSubComments(ArrayList<LstSubCommentsBean> list, boolean isClean) {
        // isClean true replaces the replies and false appends them; list must be non-null.
        if (isClean) {
            subComments.clear();
        }
        subComments.addAll(list);
        notifyDataSetChanged();
    }

    // 删除条目数据
    public void removeSubComment(int position) {
        // 删除数据
        subComments.remove(position);
        // 刷新数据
        notifyItemRemoved(position);
        // 更新位置
        notifyItemRangeChanged(position, subComments.size() - position);
    }

    public ArrayList<LstSubCommentsBean> getSubComments() {
        return subComments;
    }

    @Override
    public int getItemCount() {
        return subComments.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commentdetail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry returns without touching the views, leaving the recycled holder as it was.
        final LstSubCommentsBean subComment = subComments.get(position);
        if (subComment == null) {
            return;
        }
        holder.nameTv.setText(subComment.getNickName());
        holder.ageTv.setText(subComment.getAge());

        // The '刚刚' value is shown as it is; any other value is parsed and passed through
        // TimeUtils.formatRelativeTime.
        if (subComment.getCreatedDate().equals("刚刚")){
            holder.timeTv.setText(subComment.getCreatedDate());
        }else{
            holder.timeTv.setText(TimeUtils.formatRelativeTime(TimeUtils.parseDateTime(subComment.getCreatedDate())));
        }

        // Sex 1 picks the male placeholder and icon and any other value the female ones; the
        // background uses the girl shape only for 2.
        ImageLoader.loadAvatar(context,subComment.getHeadPicUrl(),subComment.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s,holder.titleIv);
        holder.sexIv.setImageResource(subComment.getSex()==1? R.mipmap.icon_male:R.mipmap.icon_female);
        holder.sexLayout.setBackgroundResource(subComment.getSex()==2? R.drawable.age_shape_girl:R.drawable.age_shape_man);
        holder.vipIv.setVisibility(subComment.getVip()==0?View.GONE:View.VISIBLE);

        // 点击头像
        holder.titleIv.setOnClickListener(v -> onAvatarClick(subComment,v));

        // 点击
        holder.itemView.setOnClickListener(v -> onItemClick(subComment,position,v));

        // 长按
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(subComment,position,v));

        String content;
        // A blank target nickname leaves the content unchanged; otherwise nickname Ann and content
        // hi give '回复 Ann: hi'.
        if (StringUtils.isBlank(subComment.getToUserNickName())) {
            content = subComment.getContent();
        } else {
            content = "回复 " + subComment.getToUserNickName() + ": " + subComment.getContent();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // The same blank test as above guards the span, so indices 0 to 2 only ever fall on the
        // two-character prefix; on unprefixed text they would color the reply's own first two
        // characters.
        if (!StringUtils.isBlank(subComment.getToUserNickName())) {
            // Colors "回复" grey. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays
            // uncolored.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_888888)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // BufferType.SPANNABLE keeps the span when the TextView stores the text.
        holder.contentTv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    // 点击头像
    private void onAvatarClick(@NonNull LstSubCommentsBean subComment, @NonNull View view) {
        // Only the user id reaches the listener, not the reply bean.
        listener.onUserClick(subComment.getUserId());
    }

    // 点击条目
    private void onItemClick(@NonNull LstSubCommentsBean subComment, @NonNull int position, @NonNull View view) {
        listener.onReplyClick(subComment,position);
    }

    // 长按条目
    private boolean onItemLongClick(@NonNull LstSubCommentsBean subComment, @NonNull int position, @NonNull View view) {
        listener.onDeleteClick(subComment,position);
        // true consumes the long press so the click does not also fire.
        return true;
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
