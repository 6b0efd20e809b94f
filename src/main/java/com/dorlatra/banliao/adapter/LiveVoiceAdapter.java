/*
 * Shows a two-column grid of voice rooms with the room picture, title and topic tag, the host's
 * picture and nickname, and a status label that may carry a booking time. updateRooms loads pages
 * into the rooms list, and RecyclerView inflates holders sized once from itemWidth and binds each
 * position. A tap on a row that has a host calls the OnRoomClickListener given at construction.
 * Margins picked by position parity let two cells plus their gaps span the screen width.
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

public class LiveVoiceAdapter extends RecyclerView.Adapter<LiveVoiceAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ChatRoom> rooms;
    private OnRoomClickListener listener;
    /**
     * Pixel side of each cell's square picture area, fixed at construction from the screen width
     * and shared by every holder. Example: on a 720 px screen where dp2px(24) gives 48, itemWidth
     * is (720 - 48) / 2 = 336. The 24 subtracted equals the 8 + 4 + 4 + 8 side margins of one row.
     */
    private final int itemWidth;

    public LiveVoiceAdapter(Context context, OnRoomClickListener listener) {
        this.context = context;
        this.listener = listener;
        itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(24)) / 2;
        rooms = new ArrayList<>();
    }

    /**
     * When isFirstPage is true the loaded rooms are dropped before appending. When false, the new
     * page goes at the end with no duplicate check. A null list makes addAll throw
     * NullPointerException, and every row is rebound afterwards through notifyDataSetChanged.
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
    public LiveVoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View tempView = LayoutInflater.from(context).inflate(R.layout.item_live_voice_room, parent,
                false);
        return new LiveVoiceAdapter.ViewHolder(tempView);
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveVoiceAdapter.ViewHolder holder, int position) {
        final ChatRoom room = rooms.get(position);
        User host = room.getHost();
        // Rows without a host get placeholder images, empty text and no click listener; their
        // margins are left as they are.
        if (host == null) {
            holder.titleIv.setImageResource(R.mipmap.login_btn_female_s);
            holder.ivUserTitle.setImageResource(R.mipmap.login_btn_female_s);
            holder.tvUserName.setText("");
            holder.tvRoomName.setText("");
            holder.tvRoomBq.setText("");
            holder.tvYy.setText("");
            holder.tvYyTime.setText("");
            holder.itemView.setOnClickListener(null);
        } else {
            ImageLoader.loadWithPlaceholder(context, room.getUrlHeadPic(),
                    R.mipmap.login_btn_female_s, holder.titleIv);
            ImageLoader.loadWithPlaceholder(context, host.getUrl_head_pic(),
                    R.mipmap.login_btn_female_s, holder.ivUserTitle);
            holder.tvUserName.setText(host.getNickName());
            holder.tvRoomName.setText(room.getTitle());
            holder.tvRoomBq.setText("#" + room.getTopic());
            // Cleared first so that a recycled holder shows a time only when this room's status is
            // 2.
            holder.tvYyTime.setText("");
            // Statuses 1, 2 and 3 each select a fixed label for tvYy, and only status 2 also fills
            // the booking time.
            if (room.getStatus() == 1) {
                holder.tvYy.setText("直播中");
            } else if (room.getStatus() == 2) {
                holder.tvYy.setText("预约中");
                holder.tvYyTime.setText(room.getBookingTime());
            } else if (room.getStatus() == 3) {
                holder.tvYy.setText("已关闭");
            }
            // Odd positions get a 4 left and 8 right margin, and even ones 8 left and 4 right,
            // placing them as the right and left columns of a two-span grid. Here top and bottom
            // are both 10. The cast needs the RecyclerView to use a GridLayoutManager.
            if (position % 2 == 1) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.rootLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dip2px(context, 4.0F), DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 8.0F), DensityUtils.dip2px(context, 10.0F));
                holder.rootLayout.setLayoutParams(layoutParams);
            } else {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.rootLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dip2px(context, 8.0F), DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 4.0F), DensityUtils.dip2px(context, 10.0F));
                holder.rootLayout.setLayoutParams(layoutParams);
            }
            // The listener closes over this room, so each rebind of a recycled holder replaces it
            // with one for the current item.
            holder.itemView.setOnClickListener(v -> onItemClick(room, v));
        }
    }

    /**
     * Ignores the clicked view, and does nothing when the adapter was built with a null listener.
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
        @BindView(R.id.tv_yy)
        TextView tvYy;
        @BindView(R.id.tv_yy_time)
        TextView tvYyTime;
        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.user_layout)
        RelativeLayout userLayout;
        @BindView(R.id.tv_room_bq)
        TextView tvRoomBq;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        /**
         * Sizing happens once here rather than on every bind. The fields exist only after
         * ButterKnife.bind, and then userLayout becomes an itemWidth square with ivUserTitle
         * matched in height, while titleIv keeps its layout size.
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
