/*
 * Lists users as RecyclerView rows showing avatar and nickname, and reports long presses to the
 * caller. setUsers either replaces the list or appends a page of users, and removeItem drops one
 * row with animation. Each long press passes the user's id, row position and hxName to the
 * OnUserLongClickListener given at construction.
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
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class BlackListrAdapter extends RecyclerView.Adapter<BlackListrAdapter.ViewHolder> {

    private Context context;
    private ArrayList<UserOtherBean> users;
    private OnUserLongClickListener listener;

    public BlackListrAdapter(Context context, OnUserLongClickListener listener) {

        this.context = context;
        this.listener = listener;
        users = new ArrayList<>();
    }

    /**
     * When isPullToRefresh is true the list is replaced; otherwise users are appended after the
     * current ones, so two pages of 20 give 40 rows.
     */
    public void setUsers(ArrayList<UserOtherBean> users, boolean isPullToRefresh) {

        if(isPullToRefresh) {
            this.users.clear();
        }
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * position must be a current index, or remove throws.
     */
    public void removeItem(int position) {

        users.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their long-press listeners capture the new
        // positions; with five users, removing index 1 leaves four and rebinds indices 1 to 3.
        notifyItemRangeChanged(position, users.size() - position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_header_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        UserOtherBean user = users.get(position);
        if(user == null) {
            return;
        }
        // buttomView is hidden only when the list holds exactly one user.
        if(users.size() == 1) {
            holder.buttomView.setVisibility(View.GONE);
        } else {
            holder.buttomView.setVisibility(View.VISIBLE);
        }
        holder.unCountTv.setVisibility(View.INVISIBLE);
        // The placeholder depends on sex: value 2 gets the female image and any other value gets
        // the male one.
        ImageLoader.loadWithPlaceholder(context, user.getHeadPicUrl(), user.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s, holder.titleIv);
        holder.titleTv.setText(user.getNickName());
        holder.timeTv.setText(user.getNickName());

        // position is captured at bind time, which is why removeItem rebinds the following rows;
        // returning false leaves the long press unconsumed.
        holder.itemView.setOnLongClickListener(v -> {
            listener.onUserLongClick(user.getId(), position, user.getHxName());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener passed to the constructor is called without a null check, so it must be
     * non-null.
     */
    public interface OnUserLongClickListener{

        void onUserLongClick(int userId, int position, String hxId);
    }
}
