/*
 * Shows a numbered queue of ChatUser rows, each with position number, cropped avatar and nickname.
 * The user list starts as null, which means no rows, until setUsers hands in a
 * CopyOnWriteArrayList. The adapter reads that list by reference on every getCount and getView.
 * getView inflates a row once, keeps its holder in the view tag, and rebinds the fields each time
 * the row is reused.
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
import com.dorlatra.banliao.voicelive.model.ChatUser;

import java.util.concurrent.CopyOnWriteArrayList;

public class FriendModePaiMicAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private CopyOnWriteArrayList<ChatUser> users;

    /**
     * No list is set here; getCount returns 0 until setUsers is called.
     */
    public FriendModePaiMicAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setUsers(CopyOnWriteArrayList<ChatUser> users) {
        this.users = users;
    }

    public CopyOnWriteArrayList<ChatUser> getUsers() {
        return users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = inflater.inflate(R.layout.voicelive_item_friend_mode_connect, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        if(users == null || users.size() == 0){
            return view;
        }
        ChatUser user = users.get(i);
        // The number is one-based: position 0 shows "1", position 4 shows "5".
        holder.numTv.setText((i + 1) + "");
        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        ImageLoader.loadCropped((Activity) context, holder.userAvatarIv, user.getUrl_head_pic());
        holder.nicknameTv.setText(user.getNickName());
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.user_avatar_iv)
        ImageView userAvatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
