/*
 * Shows a list of other users, each row with an avatar, nickname, profession and signature, and
 * passes taps and long presses to the caller's OnUserActionListener. setData appends a page or
 * replaces the list. removeItem drops one row and renumbers the rows after it so that their stored
 * positions stay valid. Every row inflates item_header_msg, and its unCountTv is hidden in this
 * list.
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
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 * 用户列表数据适配器
 */
public class LikeUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private ArrayList<UserOtherBean> items;
    /**
     * Must not be null, because both row handlers call it with no check.
     */
    private OnUserActionListener listener;

    public LikeUserAdapter(Context context, OnUserActionListener listener){
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setData(ArrayList<UserOtherBean> data,boolean refresh){
        if(refresh){
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Position must be within 0 to size - 1. For example, with 5 items, removing index 1 leaves 4,
     * and the range change covers indices 1 to 3, the rows whose position moved down by one.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,items.size()-position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_header_msg,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        final UserOtherBean user = items.get(position);
        if(user == null) return;

        // Decided at bind time from the current size, so rows that are not rebound after the size
        // changes keep their earlier setting.
        if(items.size() == 1){
            viewHolder.buttomView.setVisibility(View.GONE);
        }else {
            viewHolder.buttomView.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the space the view takes up in the layout.
        viewHolder.unCountTv.setVisibility(View.INVISIBLE);

        ImageLoader.loadWithPlaceholder(context,user.getHeadPicUrl(),R.mipmap.login_btn_female_s,viewHolder.titleIv);
        viewHolder.titleTv.setText(user.getNickName());
        viewHolder.timeTv.setText(user.getProfession());

        // A blank signature shows a fixed placeholder sentence instead of an empty line.
        if(StringUtils.isBlank(user.getSignature())){
            viewHolder.contentTv.setText("这个人很懒，什么也没有留下~");
        }else {
            viewHolder.contentTv.setText(user.getSignature());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the user's hxName and id; a normal tap does not pass the position.
                listener.onUserClick(user.getHxName(),user.getId());
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This uses the position from bind time, which removeItem keeps current. Returning
                // true consumes the long press so the click does not also fire.
                listener.onUserLongClick(user.getId(),position);
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title_iv)
        RoundedImageView titleIv;

        @BindView(R.id.title_tv)
        TextView titleTv;

        @BindView(R.id.time_tv)
        TextView timeTv;

        @BindView(R.id.content_tv)
        TextView contentTv;

        @BindView(R.id.un_count_tv)
        CustomButton unCountTv;

        @BindView(R.id.buttom_view)
        View buttomView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Callbacks are supplied through the constructor; the position given to onUserLongClick is the
     * same index that removeItem takes.
     */
    public interface OnUserActionListener{
        void onUserClick(String hxName,int userId);
        void onUserLongClick(int curUserId,int position);
    }
}
