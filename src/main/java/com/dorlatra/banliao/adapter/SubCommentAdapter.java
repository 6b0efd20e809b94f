/*
 * Renders the replies under a comment as one text line each. The form is "nickname: content", or
 * "nickname 回复 target: content" when the reply targets another user, and the name parts are drawn
 * darker than the rest. The list given to the constructor is held by reference and read directly
 * on every bind. Tapping a line passes its bean through onReplyClick to the OnReplyListener.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;

import java.util.ArrayList;

public class SubCommentAdapter extends RecyclerView.Adapter<SubCommentAdapter.SubCommentViewHolder> {

    private Context context;
    private ArrayList<LstSubCommentsBean> comments;
    private OnReplyListener listener;

    @NonNull
    @Override
    public SubCommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subcomment, viewGroup, false);
        return new SubCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubCommentViewHolder subCommentViewHolder, final int i) {
        final LstSubCommentsBean bean = comments.get(i);
        if (bean == null) {
            return;
        }
        // 判断是否是最后一条,如果是,那么就不要margin_bottom了,不是,则margin_bottom = 10
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subCommentViewHolder.contentText.getLayoutParams();
        // Margins are written into the existing params cast to LinearLayout.LayoutParams, so
        // sub_content_tv must sit in a LinearLayout in item_subcomment.
        if (comments.size() - 1 == i) {
            layoutParams.setMargins(DensityUtils.dp2px(context, 15.0f), 0, DensityUtils.dp2px(context, 15.0f), 0);
        } else {
            layoutParams.setMargins(DensityUtils.dp2px(context, 15.0f), 0, DensityUtils.dp2px(context, 15.0f), DensityUtils.dp2px(context, 10.0f));
        }
        // The whole line starts in color_888888, and the spans below override only the name
        // ranges.
        subCommentViewHolder.contentText.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
        String content = "";
        if (StringUtils.isBlank(bean.getToUserNickName())) {
            content = bean.getNickName() + ": " + bean.getContent();
        } else {
            content = bean.getNickName() + " " + "回复" + " " + bean.getToUserNickName() + ": " + bean.getContent();
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        // Span ends are exclusive. For nickname "Ann" with no target, the span runs from 0 to 5
        // and covers "Ann: ". With target "Bob", the text is "Ann 回复 Bob: hi". The first span runs
        // from 0 to 4 and covers "Ann ". The second starts at 3 + 4 = 7, just past the
        // two-character word and its spaces, and ends at 7 + 3 + 1 = 11, covering "Bob:".
        if (!StringUtils.isBlank(bean.getNickName())){
            if (StringUtils.isBlank(bean.getToUserNickName())) {
                // :前的字符设置为深色
                stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0,
                        bean.getNickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // 回复 前的字符设置为深色
                stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0,
                        bean.getNickName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // : 前的字符设置为深色
                stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)),
                        bean.getNickName().length() + 4, bean.getNickName().length() + 4 + bean.getToUserNickName().length()
                        + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            subCommentViewHolder.contentText.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        }
        subCommentViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReplyClick(bean, view);
            }
        });
    }

    /**
     * The list is assigned, not copied, so changes the caller makes to it show on the next redraw;
     * the adapter has no method of its own to change it.
     */
    public SubCommentAdapter(Context context, ArrayList<LstSubCommentsBean> items, OnReplyListener listener) {
        this.context = context;
        this.comments = items;
        this.listener = listener;
    }

    private void onReplyClick(LstSubCommentsBean data, View view) {
        listener.onReplySubComment(data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return comments == null ? 0 : comments.size();
    }

    class SubCommentViewHolder extends RecyclerView.ViewHolder {

        private TextView contentText;

        public SubCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.sub_content_tv);
        }
    }

    public interface OnReplyListener{
        void onReplySubComment(LstSubCommentsBean data);
    }


}
