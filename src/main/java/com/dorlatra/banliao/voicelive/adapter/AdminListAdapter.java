/*
 * Lists users with avatar and nickname, each row offering a cancel-admin action. The adapter only
 * reports that click: it hands the row position and the user to a registered
 * OnCancelAdminListener. It leaves any change to the list to the caller, through setUsers or
 * getUsers.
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
import com.dorlatra.banliao.voicelive.model.User;

import java.util.ArrayList;

public class AdminListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<User> users;
    private LayoutInflater inflater;
    private OnCancelAdminListener cancelListener;

    public void setCancelListener(OnCancelAdminListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public AdminListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public ArrayList<User> getUsers() {
        return users;
    }

    /**
     * Stores the given list itself, not a copy, and does not notify the ListView. A null list
     * shows no rows.
     */
    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_admin_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (users == null || users.size() == 0) {
            return convertView;
        }
        final User user = users.get(position);
        // The context is cast to Activity for image loading, so the adapter must be built with an
        // Activity. Any other Context throws ClassCastException here.
        ImageLoader.loadImageForActivity((Activity) context, holder.avatarIv, user.getUrl_head_pic());
        holder.nicknameTv.setText(user.getNickName());
        // The click hands back the position and user captured at bind time. With no listener set,
        // the click does nothing.
        holder.cancelAdminTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener!=null){
                    cancelListener.onCancelAdmin(position,user);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.cancel_admin_tv)
        TextView cancelAdminTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Called with the row's position and user when that row's cancel button is tapped.
     */
    public interface OnCancelAdminListener{
        void onCancelAdmin(int position, User user);
    }
}
