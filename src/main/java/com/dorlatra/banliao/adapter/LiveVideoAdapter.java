/*
 * Shows a two-column grid of chat rooms, each with a picture, the host's nickname and a hot count.
 * Callers feed pages of rooms through updateRooms, and RecyclerView then asks for holders and
 * binds each position from the rooms list. A tap on a bound row goes to the OnRoomClickListener
 * given at construction. Cells are sized from itemWidth, computed once from the screen width, and
 * the left and right margins chosen per position in onBindViewHolder fill the rest of that width.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.User;

import java.util.ArrayList;

public class LiveVideoAdapter extends RecyclerView.Adapter<LiveVideoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ChatRoom> rooms;
    private OnRoomClickListener listener;
    /**
     * Side length in pixels of each cell's square picture area. Example: on a 1080 px screen where
     * dp2px(24) gives 72, itemWidth is (1080 - 72) / 2 = 504. The 24 equals the 8 + 4 + 4 + 8 of
     * horizontal margins set across the two cells of one row.
     */
    private final int itemWidth;

    public LiveVideoAdapter(Context context, OnRoomClickListener listener) {
        this.context = context;
        this.listener = listener;
        itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(24)) / 2;
        rooms = new ArrayList<>();
    }

    /**
     * With isFirstPage true the loaded rooms are replaced, and with false the page is appended
     * after them with no duplicate check. A null rooms argument makes addAll throw
     * NullPointerException. notifyDataSetChanged then rebinds every visible row.
     */
    public void updateRooms(ArrayList<ChatRoom> rooms, boolean isFirstPage) {
        if (isFirstPage) {
            this.rooms.clear();
        }
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LiveVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View tempView = LayoutInflater.from(context).inflate(R.layout.item_live_voide_room, parent,
                false);
        return new LiveVideoAdapter.ViewHolder(tempView);
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveVideoAdapter.ViewHolder holder, int position) {
        final ChatRoom room = rooms.get(position);
        User host = room.getHost();
        // Rows without a host get no image, text or click listener, and their margins are not
        // set.
        if (host != null) {
            ImageLoader.loadWithPlaceholder(context, room.getUrlHeadPic(),
                    R.mipmap.login_btn_female_s, holder.ivUserTitle);
            ImageLoader.loadWithPlaceholder(context, host.getUrl_head_pic(),
                    R.mipmap.login_btn_female_s, holder.ivUserTitle);
            holder.tvUserName.setText(host.getNickName());
            holder.tvRoomHot.setText("10086");
            // Odd positions are laid out as the right column and even ones as the left, which
            // matches only a two-span grid. The cast needs the RecyclerView to use a
            // GridLayoutManager, or it throws ClassCastException. Both columns get a 10 top margin
            // and no bottom margin.
            if (position % 2 == 1) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.rootLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dip2px(context, 4.0F), DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 8.0F), 0);
                holder.rootLayout.setLayoutParams(layoutParams);
            } else {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.rootLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dip2px(context, 8.0F), DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 4.0F), 0);
                holder.rootLayout.setLayoutParams(layoutParams);
            }
            // The lambda captures this row's room, so rebinding a recycled holder replaces the
            // listener with one for its new room.
            holder.itemView.setOnClickListener(v -> onItemClick(room, v));
        } else {
            holder.ivUserTitle.setImageDrawable(null);
            holder.tvUserName.setText("");
            holder.tvRoomHot.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * The clicked view is not used, and taps do nothing when the adapter was built with a null
     * listener.
     */
    private void onItemClick(ChatRoom room, View v) {
        if (listener != null) {
            listener.onRoomClick(room);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_title)
        RoundedImageView ivUserTitle;
        @BindView(R.id.view_bottom_shadow)
        View viewBottomShadow;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_room_hot)
        TextView tvRoomHot;
        @BindView(R.id.user_layout)
        RelativeLayout userLayout;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        /**
         * Runs once per holder, not per bind. The fields exist only after ButterKnife.bind, and
         * then userLayout is forced to an itemWidth square and ivUserTitle to itemWidth in height.
         * Because itemWidth belongs to the enclosing adapter, a holder can only be created through
         * an adapter instance.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            userLayout.getLayoutParams().width = itemWidth;
            userLayout.getLayoutParams().height = itemWidth;
            ivUserTitle.getLayoutParams().height = itemWidth;
        }
    }

    public interface OnRoomClickListener {
        void onRoomClick(ChatRoom chatRoom);
    }
}
