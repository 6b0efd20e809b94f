/*
 * Shows a two-column grid of live rooms, one card per MatchLiveBean.RoomBean, built from the
 * room's host and optional female user. Callers push data through updateRooms, and the
 * RecyclerView callbacks route to inflateViewHolder and bindHolder, which read the shared rooms
 * list by position. Each card is sized once in the ViewHolder constructor from itemWidth and gets
 * per-column margins at bind time. A tap on a card with a host is passed to the
 * OnUserClickListener.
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
import com.dorlatra.banliao.bean.MatchLiveBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class PublicLiveAdapter extends RecyclerView.Adapter<PublicLiveAdapter.ViewHolder> {
    private Context context;
    private OnUserClickListener listener;
    /**
     * Backing list for every callback; it is only replaced in place, never reassigned, so
     * positions match what the RecyclerView last saw after a notify.
     */
    private ArrayList<MatchLiveBean.RoomBean> rooms;

    private final int itemWidth;

    public PublicLiveAdapter(Context context, OnUserClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Half the screen width after 24dp of side space, e.g. a 1080px screen at density 3 gives
        // (1080 - 72) / 2 = 504px per card. The 24dp matches the bind margins: 8 + 4 on one card
        // plus 4 + 8 on its neighbour.
        itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(24)) / 2;
        rooms = new ArrayList<>();
    }

    /**
     * Appends the given rooms and redraws the whole list; with needClear the old rooms go first,
     * so a refresh passes true and paging passes false.
     */
    public void updateRooms(ArrayList<MatchLiveBean.RoomBean> rooms, boolean needClear) {
        if (needClear) {
            this.rooms.clear();
        }
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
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

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the root gets the RecyclerView's
        // layout params; bindHolder later casts them to GridLayoutManager.LayoutParams.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_live_room, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        MatchLiveBean.RoomBean roomBean = rooms.get(position);
        UserOtherBean other = roomBean.getHost();
        // With a null host the texts and pictures are reset and the click listener is removed.
        if (other != null) {
            ImageLoader.loadWithPlaceholder(context, other.getHeadPicUrl(), R.mipmap.login_btn_female_s, holder.titleIv);
            // The second picture shows the female user's head when she is present and falls back
            // to the host's head otherwise.
            if (roomBean.getFemale() != null) {
                ImageLoader.loadWithPlaceholder(context, roomBean.getFemale().getHeadPicUrl(), R.mipmap.login_btn_female_s, holder.ivUserTitle);
            } else
                ImageLoader.loadWithPlaceholder(context, other.getHeadPicUrl(), R.mipmap.login_btn_female_s, holder.ivUserTitle);
            holder.tvUserName.setText("红娘" + other.getNickName());
            holder.itemAgeTv.setText(other.getAge() + "岁");
            holder.cityTv.setText(other.getCity());
            holder.tvUserQm.setText(other.getSignature());
            // Odd positions get 4dp left and 8dp right, and even ones 8dp left and 4dp right, e.g.
            // position 3 gets 4/6/8/0 dp. The cast only works while the RecyclerView uses a
            // GridLayoutManager.
            if (position % 2 == 1) {
                GridLayoutManager.LayoutParams layoutParams =
                        (GridLayoutManager.LayoutParams) holder.rootLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dip2px(context, 4), DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 8), 0);
                holder.rootLayout.setLayoutParams(layoutParams);
            } else {
                GridLayoutManager.LayoutParams layoutParams =
                        (GridLayoutManager.LayoutParams) holder.rootLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 4), 0);
                holder.rootLayout.setLayoutParams(layoutParams);
            }
            // The lambda captures this row's host, so a recycled holder is rebound with the new
            // room's host on each bind.
            holder.itemView.setOnClickListener(view -> onHostClicked(other, view));
        } else {
            holder.titleIv.setImageResource(R.mipmap.login_btn_female_s);
            holder.ivUserTitle.setImageResource(R.mipmap.login_btn_female_s);
            holder.tvUserName.setText("");
            holder.itemAgeTv.setText("");
            holder.cityTv.setText("");
            holder.tvUserQm.setText("");
            // Clearing the listener stops a recycled holder from still opening the previous room's
            // host.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * The listener may be null, in which case clicks are ignored.
     */
    private void onHostClicked(UserOtherBean host, View view) {
        if (listener != null) listener.onUserClick(host);
    }

    /**
     * An inner class, so the constructor can read the adapter's itemWidth.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.iv_user_title)
        RoundedImageView ivUserTitle;
        @BindView(R.id.tv_user_qm)
        TextView tvUserQm;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.age_tv)
        TextView itemAgeTv;
        @BindView(R.id.city_tv)
        TextView cityTv;
        @BindView(R.id.user_layout)
        RelativeLayout userLayout;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(R.id.view_bottom_shadow)
        View viewShadow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Makes the user card square and gives the second picture the same height, all from
            // itemWidth computed once per adapter.
            userLayout.getLayoutParams().width = itemWidth;
            userLayout.getLayoutParams().height = itemWidth;
            ivUserTitle.getLayoutParams().height = itemWidth;
        }
    }

    public interface OnUserClickListener {
        void onUserClick(UserOtherBean user);
    }
}
