/*
 * Shows chat rooms as cards padded for a two-column layout. Each card has a cover, title, label,
 * join count and host, plus either a playing animation or a booking time. Callers replace or
 * extend the room list through updateChatRooms and read it through getChatRooms. getView sizes
 * each card's cover from the screen width, pads it by column and fills it from the room at that
 * position, choosing which widgets show from the room's status. Image loading goes through
 * ImageLoader and Glide, and the context is cast to Activity for the host avatar.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.dorlatra.banliao.voicelive.view.RoundImageView;

import java.util.ArrayList;

public class LiveListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ChatRoom> chatRooms;
    private Context context;

    public LiveListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<ChatRoom> getChatRooms() {
        return chatRooms;
    }

    /**
     * When clear is true, the list is replaced by reference. Otherwise rooms are appended, which
     * needs the list to have been set first, since it starts as null. No notifyDataSetChanged is
     * made here.
     */
    public void updateChatRooms(ArrayList<ChatRoom> chatRooms, boolean clear) {
        if (clear) {
            this.chatRooms = chatRooms;
        } else {
            this.chatRooms.addAll(chatRooms);
        }
    }

    @Override
    public int getCount() {
        return chatRooms == null ? 0 : chatRooms.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the room. getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_live_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LinearLayout.LayoutParams linearlp = (LinearLayout.LayoutParams) holder.avatarRlContainer.getLayoutParams();
        // Width and height get the same value, so the cover box is square. Its side is half the
        // screen width less dp(35), using integer division. For example, a width of 1080 with
        // dp(35) of 105 gives (1080 - 105) / 2 = 487.
        linearlp.width = (DensityUtils.getScreenWidth() - DensityUtils.dp(35)) / 2;
        linearlp.height = (DensityUtils.getScreenWidth() - DensityUtils.dp(35)) / 2;
        holder.avatarRlContainer.setLayoutParams(linearlp);
        // Odd positions get 5 on the left and 13 on the right; even positions get 13 on the left
        // only. For example, position 3 gets 5/13 and position 4 gets 13/0. Size and padding are
        // set before the empty-list check, so they apply even to rows returned early.
        if (position % 2 == 1) {
            holder.parentLlContainer.setPadding(DensityUtils.dp(5), 0, DensityUtils.dp(13), 0);
        } else {
            holder.parentLlContainer.setPadding(DensityUtils.dp(13), 0, 0, 0);
        }
        if (chatRooms == null || chatRooms.size() == 0) {
            return convertView;
        }

        // position indexes chatRooms directly, with no header row, matching getCount.
        final ChatRoom chatRoom = chatRooms.get(position);

        holder.liveRoomBgIv.setBottomNORound(true);

        ImageLoader.loadWithPlaceholder(context, chatRoom.getUrlHeadPic(), R.mipmap.voicelive_default_img, holder.liveRoomBgIv);

        // status 2 shows the booking time; 1, 3 and 600901 are shown as live
        if (chatRoom.getStatus() == 1) {
            holder.playingIv.setVisibility(View.VISIBLE);
            holder.livePersonNumTv.setVisibility(View.VISIBLE);
            holder.liveOrderTv.setVisibility(View.GONE);
            holder.liveStartTimeTv.setVisibility(View.GONE);

            holder.playingIv.setImageResource(R.drawable.voicelive_live_playing_icon);
            // The drawable just set is cast to AnimationDrawable and started, so that resource has
            // to be an animation list. The same cast is made in the status 3 branch.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.playingIv.getDrawable();
            animationDrawable.start();

        } else if (chatRoom.getStatus() == 2) {
            holder.playingIv.setVisibility(View.GONE);
            holder.livePersonNumTv.setVisibility(View.GONE);
            holder.liveOrderTv.setVisibility(View.VISIBLE);
            holder.liveStartTimeTv.setVisibility(View.VISIBLE);

            // The booking time is turned into text by DateUtils.formatDate for the start-time
            // view.
            holder.liveStartTimeTv.setText(DateUtils.formatDate(chatRoom.getBookingTime()));
        } else if (chatRoom.getStatus() == 3 || chatRoom.getStatus() == 600901) {
            holder.playingIv.setVisibility(View.VISIBLE);
            // A status not matched by any branch leaves the four status widgets as the recycled
            // view had them.
            holder.livePersonNumTv.setVisibility(View.VISIBLE);
            holder.liveOrderTv.setVisibility(View.GONE);
            holder.liveStartTimeTv.setVisibility(View.GONE);

            holder.playingIv.setImageResource(R.drawable.voicelive_live_playing_icon);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.playingIv.getDrawable();
            animationDrawable.start();
        }

        holder.liveRoomNameTv.setText(chatRoom.getTitle());
        // A blank label hides the label view. Any other label is shown with a leading '#': for
        // example, a label of music shows #music.
        if (!StringUtils.isBlank(chatRoom.getLabel())) {
            holder.liveLabelTv.setVisibility(View.VISIBLE);
            holder.liveLabelTv.setText("#" + chatRoom.getLabel());
        } else {
            holder.liveLabelTv.setVisibility(View.GONE);
        }

        // Adding an empty string turns the join count into its text, so 12 becomes "12".
        holder.livePersonNumTv.setText(chatRoom.getJoinNum() + "");

        if (chatRoom.getHost()!=null){
            holder.broadcastNicknameTv.setText(chatRoom.getHost().getNickName());
            // Sex 2 picks the female placeholder. Any other value picks the male one.
            int place = chatRoom.getHost().getSex() == 2 ? R.mipmap.img_female : R.mipmap.img_male;
            ImageLoader.loadPlaceholderCropped((Activity) context, holder.broadcastAvatarTv, chatRoom.getHost().getUrl_head_pic(), place);
        } else {
            holder.broadcastNicknameTv.setText("");
            // Without a host, any pending Glide load on the avatar is cleared before the default
            // image is set. This keeps a late load meant for an earlier room on a recycled row
            // from replacing it.
            com.bumptech.glide.Glide.with(context).clear(holder.broadcastAvatarTv);
            holder.broadcastAvatarTv.setImageResource(R.mipmap.img_male);
        }

        return convertView;
    }

    /**
     * Holds the eleven views of one card. ButterKnife.bind fills them by id when the holder is
     * created.
     */
    public class ViewHolder {
        @BindView(R.id.live_room_bg_iv)
        RoundImageView liveRoomBgIv;
        @BindView(R.id.live_label_tv)
        TextView liveLabelTv;
        @BindView(R.id.live_person_num_tv)
        TextView livePersonNumTv;
        @BindView(R.id.live_order_tv)
        TextView liveOrderTv;
        @BindView(R.id.live_start_time_tv)
        TextView liveStartTimeTv;
        @BindView(R.id.avatar_rl_container)
        RelativeLayout avatarRlContainer;
        @BindView(R.id.live_room_name_tv)
        TextView liveRoomNameTv;
        @BindView(R.id.broadcast_avatar_tv)
        ImageView broadcastAvatarTv;
        @BindView(R.id.broadcast_nickname_tv)
        TextView broadcastNicknameTv;
        @BindView(R.id.live_palying_iv)
        ImageView playingIv;
        @BindView(R.id.parent_ll_container)
        LinearLayout parentLlContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
