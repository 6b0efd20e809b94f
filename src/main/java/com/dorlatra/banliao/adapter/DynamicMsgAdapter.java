/*
 * Shows a RecyclerView list of interaction messages. Each row has the sender's avatar, name and
 * time, a sentence chosen by message type, and a link text. updateData appends a batch of beans,
 * or replaces all rows on refresh, and then redraws. onCreateViewHolder and onBindViewHolder pass
 * straight through to inflateViewHolder and bindHolder. Tapping a row hands its bean to the
 * OnMsgClickListener given at construction.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.DynamicMsgBean;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class DynamicMsgAdapter extends RecyclerView.Adapter {

    /**
     * Created empty in the constructor and only ever cleared or appended to, so getItemCount and
     * bindHolder use it without a null check.
     */
    private  ArrayList<DynamicMsgBean> beans;
    private Context context;
    private OnMsgClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ViewHolder) viewHolder,i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup,i);
    }

    public DynamicMsgAdapter(Context context,OnMsgClickListener listener) {
        this.context = context;
        this.listener = listener;
        beans = new ArrayList<>();
    }

    /**
     * With isUp true the existing rows are cleared first. For example, 10 rows plus a batch of 5
     * gives 15 when isUp is false and 5 when it is true. The batch's elements are copied in, so
     * later changes to the passed list object aren't seen.
     */
    public void updateData(ArrayList<DynamicMsgBean> beans,boolean isUp){
        if(isUp){
            this.beans.clear();
        }
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against viewGroup with attachToRoot false gives the row its layout params
        // without adding it; RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamicmsg, viewGroup, false);
        return new ViewHolder(inflate);
    }

    public void bindHolder(@NonNull ViewHolder holder, int i) {
        DynamicMsgBean e = beans.get(i);
        if(e != null){
            // A sex value of 2 selects the login_btn_female_s image; any other value selects
            // login_btn_male_s. The choice is passed to loadAvatar along with the url.
            ImageLoader.loadAvatar(context,e.getHeadPicUrl(),e.getSex() == 2?R.mipmap.login_btn_female_s:R.mipmap.login_btn_male_s,holder.titleIv);
            holder.otherNameTv.setText(e.getNickName());
            holder.timeTv.setText(e.getCreatedDate());
            String text = "";
            // The link text is reset on every bind because type 6 changes it, and a reused holder
            // may have shown that type before.
            holder.gotoLookTv.setText("去看看＞");
            // Types 4 and 5 share one sentence. Any type outside 1 to 6 leaves text empty, so the
            // content view is blanked.
            switch (e.getType()){
                case 1:
                    text = "点赞了你的一条动态";
                    break;
                case 2:
                    text = "评论了你的一条动态";
                    break;
                case 3:
                    text = "点赞了你的评论";
                    break;
                case 4:
                case 5:
                    text = "回复了你的评论";
                    break;
                case 6:
                    text = "邀请你进行实名认证";
                    holder.gotoLookTv.setText("去认证＞");
                    break;
            }
            holder.contentTv.setText(text);
            // The lambda captures this bind's bean, so a tap always reports the message the holder
            // currently shows.
            holder.itemView.setOnClickListener(v -> onItemClick(e,v));
        }
    }

    private void onItemClick(DynamicMsgBean bean, View v) {
        listener.onMsgClick(bean);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Receives the bean of the row that was tapped.
     */
    public interface OnMsgClickListener{
        void onMsgClick(DynamicMsgBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.other_name_tv)
        TextView otherNameTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.goto_look_tv)
        TextView gotoLookTv;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
