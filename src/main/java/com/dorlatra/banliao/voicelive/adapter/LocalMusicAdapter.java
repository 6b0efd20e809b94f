/*
 * Lists local songs with a play toggle and an add button, and drives playback through a
 * MusicPlayer instance. Each song's selected flag marks the one playing. Tapping play selects that
 * song, clears the flag on all the others and starts playback; completion clears the flag again.
 * The add button works in one of two modes chosen at construction. In chat room mode it stores the
 * song through MusicDao and records a per-user flag. Otherwise it passes the song to
 * OnMusicSelectListener, and the added label comes from a store keyed per user, playlist and song.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.dorlatra.banliao.utils.AddStateStore;
import com.dorlatra.banliao.utils.RecordMusicPrefs;
import com.dorlatra.banliao.voicelive.database.MusicDao;
import com.dorlatra.banliao.voicelive.media.MusicPlayer;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.LocalSong;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐列表适配器
 */
public class LocalMusicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Obtained from MusicPlayer.getInstance and exposed through getMediaPlayer, so callers can
     * reach the same player, for example to stop it.
     */
    private MusicPlayer mediaPlayer;
    private LayoutInflater inflater;
    private OnMusicSelectListener selectListener;
    private ArrayList<LocalSong> musics;
    /**
     * Read only outside chat room mode, as part of the added-state lookup.
     */
    private int playlistId;
    /**
     * Chooses between the two add paths in getView, and so between the two added-state stores.
     */
    private boolean chatRoomMode;

    public void setSelectListener(OnMusicSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public LocalMusicAdapter(Context context, int playlistId, boolean chatRoomMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mediaPlayer = MusicPlayer.getInstance();
        this.playlistId = playlistId;
        this.chatRoomMode = chatRoomMode;
    }

    /**
     * Stores the list by reference, and the play toggle changes the songs' selected flags in
     * place.
     */
    public void setMusics(ArrayList<LocalSong> musics) {
        this.musics = musics;
    }

    public List<LocalSong> getMusics() {
        return musics;
    }

    @Override
    public int getCount() {
        return musics == null ? 0 : musics.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item and every id is 0, so callers work with getMusics instead.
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
            convertView = inflater.inflate(R.layout.voicelive_item_local_music, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (musics == null || musics.size() == 0) {
            return convertView;
        }

        final LocalSong song = musics.get(position);

        if (song.getAlbum()!=null){
            holder.musicBgIv.setImageBitmap(song.getAlbum());
        }else{
            holder.musicBgIv.setImageResource(R.drawable.voicelive_default_music_icon_bg);
        }

        holder.musicNameTv.setText(song.getTitle());

        holder.timeAndSingerTv.setText(formatDuration(song.getDuration()) + "     " + song.getSinger());

        // An unselected song shows the pause image and a selected one shows the play image.
        if (!song.isSelected()) {
            holder.playMusicIv.setImageResource(R.mipmap.voicelive_btn_music_pause);
        } else {
            holder.playMusicIv.setImageResource(R.mipmap.voicelive_btn_music_play);
        }

        holder.playMusicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting a song deselects every other row, so after this tap only this song is
                // marked as playing. A second tap on the same row clears its flag and stops the
                // player.
                if (!song.isSelected()) {
                    song.setSelected(true);
                    for (int i = 0; i < musics.size(); i++) {
                        if (i != position) {
                            musics.get(i).setSelected(false);
                        }
                    }
                    mediaPlayer.play(context, Uri.parse(song.getFileUrl()), false, 3);
                    // The completion listener is registered after play is called, and it is
                    // replaced on every new selection, so it always refers to the song most
                    // recently started.
                    mediaPlayer.setOnCompletionListener(filePath -> onPlayEnded(song, filePath));
                } else {
                    song.setSelected(false);
                    mediaPlayer.stop();
                }
                // The whole list is redrawn so every row's icon follows the changed flags.
                notifyDataSetChanged();
            }

            // Runs when playback of this song completes. It clears the song's flag and redraws, so
            // the row returns to the unselected image.
            private void onPlayEnded(LocalSong song, String filePath) {
                song.setSelected(false);
                notifyDataSetChanged();
            }
        });

        if (chatRoomMode) {
            // In chat room mode, the added state is looked up by user id and song id only.
            if (RecordMusicPrefs.getInstance().getFlag(UserPreferences.getInstance().getUserId(), song.getId())) {
                holder.addMusicIv.setVisibility(View.GONE);
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText("已添加");
            } else {
                holder.addMusicIv.setVisibility(View.VISIBLE);
                holder.statusTv.setVisibility(View.GONE);
                holder.statusTv.setText("");
            }
            holder.addMusicIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatRoomMusic music = new ChatRoomMusic();
                    music.setId(song.getId());
                    music.setName(song.getTitle());
                    music.setUrl(song.getFileUrl());
                    // The flag is set and the list redrawn only when the insert succeeds. A failed
                    // insert leaves the add button showing.
                    if (MusicDao.insertMusic(context, UserPreferences.getInstance().getUserId(), music)) {
                        RecordMusicPrefs.getInstance().setFlag(UserPreferences.getInstance().getUserId(), song.getId(), true);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Outside chat room mode, the added state is looked up by user id, playlistId and song
            // id.
            if (AddStateStore.getInstance().getFlag(UserPreferences.getInstance().getUserId(), playlistId, song.getId())) {
                holder.addMusicIv.setVisibility(View.GONE);
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText("已添加");
            } else {
                holder.addMusicIv.setVisibility(View.VISIBLE);
                holder.statusTv.setVisibility(View.GONE);
                holder.statusTv.setText("");
            }
            holder.addMusicIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This path stores nothing itself. With no listener set, the tap has no
                    // effect.
                    if (selectListener != null) {
                        selectListener.onMusicSelected(song);
                    }
                }
            });
        }

        return convertView;
    }

    public MusicPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Splits a duration in milliseconds into whole minutes and leftover seconds, padding either
     * part with a zero when it is below 10. For example, 185000 gives 3 and 5, so "03:05". Minutes
     * are not capped: 3725000 gives "62:05".
     */
    private String formatDuration(int duration) {
        String st = "";
        int tMin = duration / (60 * 1000);//分钟数
        int tSec = duration % (60 * 1000) / 1000;//秒数
        if (tMin >= 10)
            st += tMin + ":";
        else
            st += "0" + tMin + ":";
        if (tSec >= 10)
            st += tSec;
        else
            st += "0" + tSec;
        return st;
    }

    public class ViewHolder {
        @BindView(R.id.music_bg_iv)
        ImageView musicBgIv;
        @BindView(R.id.play_music_iv)
        ImageView playMusicIv;
        @BindView(R.id.music_bg_rl)
        RelativeLayout musicBgRl;
        @BindView(R.id.music_name_tv)
        TextView musicNameTv;
        @BindView(R.id.time_and_singer_tv)
        TextView timeAndSingerTv;
        @BindView(R.id.add_music_iv)
        ImageView addMusicIv;
        @BindView(R.id.download_finish_tv)
        TextView statusTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the song whose add button was tapped when the adapter is not in chat room mode.
     */
    public interface OnMusicSelectListener {
        void onMusicSelected(LocalSong music);
    }
}
