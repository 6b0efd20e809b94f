/*
 * Shows who grabbed a chat-room red packet, with one row per grab holding a cropped avatar, a
 * nickname and a diamond count. The list is set once in the constructor and never replaced here.
 * Rows are reused through a ButterKnife-bound holder kept as the view's tag.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.ChatRoomRedPacketGrab;

import java.util.ArrayList;

public class RedPackageUserListAdapter extends BaseAdapter {

    private ArrayList<ChatRoomRedPacketGrab> grabs;
    private LayoutInflater inflater;
    /**
     * Must be an Activity: getView casts it for ImageLoader, and any other Context throws
     * ClassCastException.
     */
    private Context context;

    public RedPackageUserListAdapter(Context context, ArrayList<ChatRoomRedPacketGrab> grabs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.grabs = grabs;
    }

    @Override
    public int getCount() {
        return grabs == null ? 0 : grabs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_user_red_package_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty or null list returns the row unfilled, before grabs.get could be reached.
        if (grabs == null || grabs.size() == 0) {
            return convertView;
        }

        ChatRoomRedPacketGrab grab = grabs.get(position);
        ImageLoader.loadCropped((Activity) context, holder.userAvatarIv, grab.getUrl_head_pic());
        holder.nicknameTv.setText(grab.getNickName());
        // Appending an empty string turns the count into text, so setText never receives a bare
        // int, which it would read as a string resource id.
        holder.diamondNumTv.setText(grab.getGrabDiamonds() + "");
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.user_avatar_iv)
        ImageView userAvatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.diamond_num_tv)
        TextView diamondNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
