/*
 * Lists chat-room music as one row per entry followed by a single trailing add-music row, and
 * forwards row taps to a MusicActionListener. Every getView call fully resets a recycled row's
 * visibility, background and click listeners, because the same view may have shown either kind of
 * row before. The row of a playing entry gets a pink background. setMusics swaps the list without
 * calling notifyDataSetChanged.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;

import java.util.ArrayList;

public class RecordMusicListAdapter extends BaseAdapter {

    private ArrayList<ChatRoomMusic> musics;
    private LayoutInflater inflater;

    private Context context;

    /**
     * The listener may stay null; every click handler checks it before calling.
     */
    public void setListener(MusicActionListener listener) {
        this.listener = listener;
    }

    private MusicActionListener listener;

    /**
     * Callbacks for the three row actions, each invoked from a view click on the main thread.
     */
    public interface MusicActionListener {
        void onAddMusic();

        void onMusicSelect(ChatRoomMusic music);

        void onMusicDelete(ChatRoomMusic music);
    }

    public RecordMusicListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<ChatRoomMusic> getMusics() {
        return musics;
    }

    public void setMusics(ArrayList<ChatRoomMusic> musics) {
        this.musics = musics;
    }

    /**
     * For 3 entries this returns 4: positions 0 to 2 are music and position 3 is the add row. A
     * null list still gives the single add row.
     */
    @Override
    public int getCount() {
        // one extra trailing row for the "add music" entry
        return musics != null ? musics.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or stable id; the click handlers capture their entry directly.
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
            convertView = inflater.inflate(R.layout.voicelive_item_record_music_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (musics != null && musics.size() > 0) {
            // Only the trailing row has a position equal to the list size. It drops the container
            // listener so that a recycled music row no longer selects its old entry.
            if (position == musics.size()) {
                holder.addMusicTv.setVisibility(View.VISIBLE);
                holder.rlContainer.setOnClickListener(null);
                holder.rlContainer.setBackgroundResource(R.drawable.voicelive_white_and_gary_stroke_corner_bg);
                holder.musicNameTv.setVisibility(View.GONE);
                holder.deleteMusicIv.setVisibility(View.GONE);
            } else {
                holder.addMusicTv.setVisibility(View.GONE);
                holder.musicNameTv.setVisibility(View.VISIBLE);
                holder.deleteMusicIv.setVisibility(View.VISIBLE);

                // Declared final so the click handlers below capture this row's entry; each bind
                // installs new handlers that replace those of the previous entry.
                final ChatRoomMusic music = musics.get(position);
                holder.musicNameTv.setText(music.getName());

                // Both branches set a background so a reused row does not keep the pink one.
                if (music.isPlaying()) {
                    holder.rlContainer.setBackgroundResource(R.drawable.voicelive_record_music_item_pink_corner_bg);
                } else {
                    holder.rlContainer.setBackgroundResource(R.drawable.voicelive_white_and_gary_stroke_corner_bg);
                }

                holder.deleteMusicIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMusicDelete(music);
                        }
                    }
                });

                holder.rlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMusicSelect(music);
                        }
                    }
                });


            }

        } else {
            // An empty or null list shows only the add row, which matches the count of 1.
            holder.addMusicTv.setVisibility(View.VISIBLE);
            holder.rlContainer.setOnClickListener(null);
            holder.rlContainer.setBackgroundResource(R.drawable.voicelive_white_and_gary_stroke_corner_bg);
            holder.musicNameTv.setVisibility(View.GONE);
            holder.deleteMusicIv.setVisibility(View.GONE);
        }


        // Attached on every row, but the text is visible only on the add row.
        holder.addMusicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddMusic();
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.music_name_tv)
        TextView musicNameTv;
        @BindView(R.id.delete_music_iv)
        ImageView deleteMusicIv;
        @BindView(R.id.add_music_tv)
        TextView addMusicTv;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
