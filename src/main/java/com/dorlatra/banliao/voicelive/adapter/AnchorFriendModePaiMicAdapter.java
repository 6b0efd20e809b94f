/*
 * Lists waiting users numbered from 1, with an accept button on each row. The caller supplies the
 * list with setChatUserList and the handler with setListener. Each tap reports the user's id
 * through OnAcceptListener.onAccept.
 */
package com.dorlatra.banliao.voicelive.adapter;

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

public class AnchorFriendModePaiMicAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so after replacing or changing it the caller must call
     * notifyDataSetChanged to redraw; null shows no rows.
     */
    private CopyOnWriteArrayList<ChatUser> chatUserList;
    private OnAcceptListener listener;

    public void setListener(OnAcceptListener listener) {
        this.listener = listener;
    }

    public AnchorFriendModePaiMicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setChatUserList(CopyOnWriteArrayList<ChatUser> chatUserList) {
        this.chatUserList = chatUserList;
    }

    public CopyOnWriteArrayList<ChatUser> getChatUserList() {
        return chatUserList;
    }

    @Override
    public int getCount() {
        return chatUserList == null ? 0 : chatUserList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.voicelive_item_wait_friend_mode_connect, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (chatUserList == null || chatUserList.size() == 0) {
            return view;
        }
        final ChatUser chatUser = chatUserList.get(position);
        // Numbering starts at one, so the row at position 0 shows "1".
        holder.numTv.setText((position + 1) + "");
        // Sex 2 picks the female placeholder, which shows until the avatar loads; any other value
        // picks the male one.
        ImageLoader.loadWithPlaceholder(context, chatUser.getUrl_head_pic(), chatUser.getSex() == 2 ?
                R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s, holder.userAvatarIv);
        holder.nicknameTv.setText(chatUser.getNickName());
        // The listener is replaced on each bind so that a reused row reports the user it now
        // shows.
        holder.acceptTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the user id rather than the row position, so the callback needs no
                    // lookup back into the list.
                    listener.onAccept(chatUser.getId());
                }
            }
        });
        return view;
    }

    public class ViewHolder {

        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.user_avatar_iv)
        ImageView userAvatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.accept_tv)
        TextView acceptTv;

        /**
         * ButterKnife fills the four fields through
         * AnchorFriendModePaiMicAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    public interface OnAcceptListener {
        void onAccept(int uid);     //同意
    }
}
