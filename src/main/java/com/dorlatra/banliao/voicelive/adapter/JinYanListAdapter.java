/*
 * Lists muted users, each with avatar, nickname and an action text. A tap on that action is handed
 * to an optional CancelJinYanListener with the row position and user. The list is set and read by
 * reference through setUsers and getUsers. A null list means no rows. The listener can be set
 * before or after binding, because it is read only when a tap happens.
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

public class JinYanListAdapter extends BaseAdapter {

    private ArrayList<User> users;
    private Context context;
    private LayoutInflater inflater;
    private CancelJinYanListener cancelListener;

    /**
     * May be null. Taps are then ignored, since the click handler checks it each time.
     */
    public void setCancelListener(CancelJinYanListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public JinYanListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.voicelive_item_jinyan_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (users == null || users.size() == 0) {
            return view;
        }
        final User user = users.get(i);
        // The constructor's context must be an Activity for this cast.
        ImageLoader.loadCropped((Activity) context, holder.avatarIv, user.getUrl_head_pic());
        holder.nicknameTv.setText(user.getNickName());
        // The listener is replaced on every bind and captures the current position and user. A
        // recycled row therefore reports its present data, not the one it first showed.
        holder.cancelJiejinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancelJinYan(i, user);
                }
            }
        });
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.cancel_jiejin_tv)
        TextView cancelJiejinTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the tapped row's position and its User. The position is only valid while the list
     * is unchanged since the last bind.
     */
    public interface CancelJinYanListener {
        void onCancelJinYan(int position, User user);
    }

}
