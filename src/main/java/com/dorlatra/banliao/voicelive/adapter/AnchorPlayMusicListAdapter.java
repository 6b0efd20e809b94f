/*
 * Shows a music list and marks the track now playing with a coloured name and an animated icon.
 * Taps on a row's delete icon go to OnDeleteListener. The caller sets the list, the listener and
 * the playing track, and no setter redraws, so the caller calls notifyDataSetChanged after them.
 * Rows are reused through the ViewHolder kept in the view tag.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;

import java.util.ArrayList;

public class AnchorPlayMusicListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ChatRoomMusic> musicList;
    private OnDeleteListener listener;
    /**
     * Compared with each row by getId, not by object identity; null means no row is highlighted.
     */
    private ChatRoomMusic playingMusic;

    public AnchorPlayMusicListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setMusicList(ArrayList<ChatRoomMusic> musicList) {
        this.musicList = musicList;
    }

    public ArrayList<ChatRoomMusic> getMusicList() {
        return musicList;
    }

    public OnDeleteListener getListener() {
        return listener;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return musicList == null ? 0 : musicList.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.voicelive_item_new_play_music, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (musicList == null || musicList.size() == 0) {
            return view;
        }
        final ChatRoomMusic music = musicList.get(position);
        holder.musicNameTv.setText(music.getName());
        // Set again on every bind so that a reused row deletes the track it now shows; the whole
        // ChatRoomMusic object is passed on.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete(music);
                }
            }
        });
        if (playingMusic != null) {
            // For example, a playing track with id 7 highlights only the row whose music id is 7,
            // even when that row holds a different object with the same id.
            if (playingMusic.getId() == music.getId()) {
                holder.musicNameTv.setTextColor(context.getResources().getColor(R.color.voicelive_rank_text_title_color));
                holder.livePlayingIv.setVisibility(View.VISIBLE);
                // The resource is set and started again on each bind. The cast needs
                // voicelive_red_playing to be an AnimationDrawable, otherwise it throws
                // ClassCastException.
                holder.livePlayingIv.setImageResource(R.drawable.voicelive_red_playing);
                ((AnimationDrawable) holder.livePlayingIv.getDrawable()).start();
            } else {
                // Rows that are not playing reset the text colour and hide the icon, because a
                // reused row may still carry another track's highlight.
                holder.musicNameTv.setTextColor(context.getResources().getColor(R.color.text_black_333333));
                holder.livePlayingIv.setVisibility(View.GONE);
            }
        } else {
            holder.musicNameTv.setTextColor(context.getResources().getColor(R.color.text_black_333333));
            holder.livePlayingIv.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {

        @BindView(R.id.music_name_tv)
        TextView musicNameTv;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;
        @BindView(R.id.live_playing_iv)
        ImageView livePlayingIv;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    public interface OnDeleteListener {
        void onDelete(ChatRoomMusic music);
    }

    /**
     * Takes effect only at the next redraw.
     */
    public void setPlayingMusic(ChatRoomMusic playingMusic) {
        this.playingMusic = playingMusic;
    }
}
