/*
 * Feeds a ListView with music rows that let the user preview a track and fetch it as an MP3 into
 * the external cache directory, showing state for each row. Preview goes through MusicPlayer, and
 * an isPlaying flag on each ChatRoomMusic keeps only one row marked as playing. Downloads go
 * through the DownloadManager and are looked up by music id on every bind. Whether a track counts
 * as already added depends on localMode: local mode reads RecordMusicPrefs per user and music,
 * otherwise AddStateStore per user, listId and music. A finished download is either stored through
 * MusicDao or handed to the OnDownloadFinishListener.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;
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
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.RecordMusicPrefs;
import com.dorlatra.banliao.voicelive.download.DownloadCallback;
import com.dorlatra.banliao.voicelive.database.MusicDao;
import com.dorlatra.banliao.voicelive.media.MusicPlayer;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.downloader.DownloadService;
import com.dorlatra.banliao.voicelive.utils.downloader.core.DownloadManager;
import com.dorlatra.banliao.voicelive.utils.downloader.domain.DownloadInfo;
import com.dorlatra.banliao.voicelive.view.RingProgressBar;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class NetMusicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ChatRoomMusic> musics;
    private MusicPlayer player;
    private final DownloadManager downloadManager;
    private Context context;
    private OnDownloadFinishListener downloadListener;
    /**
     * List id passed to every AddStateStore lookup when localMode is off.
     */
    private int listId;
    /**
     * Chooses which store answers whether a track is added and where finished downloads go. True
     * uses RecordMusicPrefs and MusicDao; false uses AddStateStore and the download listener.
     */
    private boolean localMode;

    public NetMusicAdapter(Context context, int listId,boolean localMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.player = MusicPlayer.getInstance();
        downloadManager = DownloadService.getDownloadManager(context.getApplicationContext());
        this.listId = listId;
        this.localMode = localMode;
    }

    public void setDownloadFinishListener(OnDownloadFinishListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public ArrayList<ChatRoomMusic> getMusics() {
        return musics;
    }

    /**
     * flag true replaces the list reference; false appends to the existing list. Nothing is
     * notified here.
     */
    public void updateMusics(boolean flag, ArrayList<ChatRoomMusic> data) {
        if (flag) {
            musics = data;
        } else {
            musics.addAll(data);
        }
    }

    /**
     * Called when a download completes outside localMode, with the music id and the local file
     * path.
     */
    public interface OnDownloadFinishListener {
        void onDownloadFinished(int musicId, String musicPath);
    }

    @Override
    public int getCount() {
        return musics == null ? 0 : musics.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId both report the position itself rather than the music object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.voicelive_item_net_music, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Empty data leaves the row, possibly a recycled one, exactly as it was.
        if (musics == null || musics.size() == 0) {
            return view;
        }
        ChatRoomMusic music = musics.get(position);
        viewHolder.bindMusic(music, position, context);
        return view;
    }

    public MusicPlayer getPlayer() {
        return player;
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
        @BindView(R.id.ring_progressBar)
        RingProgressBar ringProgressBar;

        /**
         * Download task for the music this holder currently shows. It is reassigned on each bind
         * and on the first add, and read by the click listeners and by refreshStatus.
         */
        private DownloadInfo downloadInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Binding order matters: text and play icon first, then the added state, then the download
         * lookup, then refreshStatus. refreshStatus overrides the added state whenever a task
         * exists for this music id.
         */
        public void bindMusic(final ChatRoomMusic music, final int position, final Context context) {
            musicNameTv.setText(music.getName());
            timeAndSingerTv.setText(music.getDuration() + "    " + music.getSinger());
            musicBgIv.setImageResource(R.drawable.voicelive_default_music_icon_bg);
            if (!music.isPlaying()) {
                playMusicIv.setImageResource(R.mipmap.voicelive_btn_music_pause);
            } else {
                playMusicIv.setImageResource(R.mipmap.voicelive_btn_music_play);
            }
            playMusicIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starting playback marks this row and clears the flag on every other row, so
                    // at most one item reads as playing. The player is stopped before the new URL
                    // starts.
                    if (!music.isPlaying()) {
                        music.setPlaying(true);
                        for (int i = 0; i < musics.size(); i++) {
                            if (i != position) {
                                musics.get(i).setPlaying(false);
                            }
                        }
                        player.stop();
                        player.play(NetMusicAdapter.this.context, Uri.parse(music.getUrl()), false, AudioManager.STREAM_MUSIC);
                        // A new completion listener is set on each start. When it fires, it clears
                        // this track's flag and redraws the list.
                        player.setOnCompletionListener(new MusicPlayer.MusicPlayerCompletionListener() {
                            @Override
                            public void onComletion(String musicUrl) {
                                music.setPlaying(false);
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        music.setPlaying(false);
                        player.stop();
                    }
                    // Redrawing every row keeps the play icons in line with the flags just
                    // changed.
                    notifyDataSetChanged();
                }
            });

            // localMode true checks RecordMusicPrefs by user and music id; false checks
            // AddStateStore by user, listId and music id. An added track shows only the status
            // text; otherwise the row shows only the add icon.
            if(localMode){
                if (RecordMusicPrefs.getInstance().getFlag(UserPreferences.getInstance().getUserId(), music.getId())) {
                    addMusicIv.setVisibility(View.GONE);
                    ringProgressBar.setVisibility(View.GONE);
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText("已添加");
                } else {
                    statusTv.setVisibility(View.GONE);
                    ringProgressBar.setVisibility(View.GONE);
                    addMusicIv.setVisibility(View.VISIBLE);
                }
            }else {
                if (AddStateStore.getInstance().getFlag(UserPreferences.getInstance().getUserId(), listId, music.getId())) {
                    addMusicIv.setVisibility(View.GONE);
                    ringProgressBar.setVisibility(View.GONE);
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText("已添加");
                } else {
                    statusTv.setVisibility(View.GONE);
                    ringProgressBar.setVisibility(View.GONE);
                    addMusicIv.setVisibility(View.VISIBLE);
                }
            }

            // Tasks are keyed by music id, which is set when a task is created below. A rebound or
            // recycled row therefore finds a task started from an earlier row for the same music.
            downloadInfo = downloadManager.getDownloadById(music.getId());

            statusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // status 4: download failed, retry
                    if (downloadInfo != null) {
                        // With no task, or any status other than 4, the tap does nothing.
                        if(downloadInfo.getStatus() == 4)
                            downloadManager.resume(downloadInfo);
                    }
                }
            });
            if (downloadInfo != null) {
                // The callback holds the holder only through a SoftReference and checks it before
                // use, so a collected holder simply skips the refresh. refreshStatus(true, ...) is
                // the call that records or reports the finished file.
                downloadInfo.setDownloadListener(new DownloadCallback(new SoftReference<Object>(this)) {
                    @Override
                    public void onFinished() {
                        if (getReference() != null && getReference().get() != null)
                            ((ViewHolder) getReference().get()).refreshStatus(true, music);

                    }
                });
            }

            refreshStatus(false, music);

            addMusicIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadInfo != null) {
                        // Tapping the add icon toggles an existing task: statuses 1 to 3 pause it,
                        // 0, 4 and 6 resume it, and 5 removes it from the manager.
                        switch (downloadInfo.getStatus()) {
                            case 1:
                            case 2:
                            case 3:
                                downloadManager.pause(downloadInfo);
                                break;
                            case 0:
                            case 4:
                            case 6:
                                downloadManager.resume(downloadInfo);
                                break;
                            case 5:
                                downloadManager.remove(downloadInfo);
                                break;
                        }
                    } else {
                        // Without a task, a new one is created that targets a subfolder of the
                        // external cache directory, made on demand.
                        File file = new File(context.getExternalCacheDir().getPath(), "qianian");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The file name is the music id and name joined by an underscore, plus
                        // .mp3. For id 12 and name Rain the path ends in /12_Rain.mp3. The name is
                        // used as given.
                        String filePath = file.getAbsolutePath().concat("/").concat(music.getId() + "_" + music.getName() + ".mp3");
                        downloadInfo = new DownloadInfo.DownloadInfoBuilder()
                                .url(music.getUrl())
                                .path(filePath)
                                .build();
                        // Setting the task id to the music id is what lets getDownloadById find
                        // this task on later binds.
                        downloadInfo.setId(music.getId());
                        downloadInfo.setDownloadListener(new DownloadCallback(new SoftReference<Object>(ViewHolder.this)) {
                            @Override
                            public void onFinished() {
                                if (getReference() != null && getReference().get() != null)
                                    ((ViewHolder) getReference().get()).refreshStatus(true, music);
                            }

                        });
                        downloadManager.download(downloadInfo);
                        // The row switches to the progress ring at 0 straight away, before any
                        // progress is reported.
                        statusTv.setVisibility(View.GONE);
                        ringProgressBar.setVisibility(View.VISIBLE);
                        ringProgressBar.setProgress(0);
                        addMusicIv.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * flag is true only when called from a download callback on completion; bind passes false.
         * With no task, the added state is recomputed as in bindMusic. With a task, the row
         * follows the task status.
         */
        private void refreshStatus(boolean flag, ChatRoomMusic music) {
            if (downloadInfo == null) {
                if(localMode){
                    if (RecordMusicPrefs.getInstance().getFlag(UserPreferences.getInstance().getUserId(), music.getId())) {
                        addMusicIv.setVisibility(View.GONE);
                        ringProgressBar.setVisibility(View.GONE);
                        statusTv.setVisibility(View.VISIBLE);
                        statusTv.setText("已添加");
                    } else {
                        statusTv.setVisibility(View.GONE);
                        ringProgressBar.setVisibility(View.GONE);
                        addMusicIv.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (AddStateStore.getInstance().getFlag(UserPreferences.getInstance().getUserId(), listId, music.getId())) {
                        addMusicIv.setVisibility(View.GONE);
                        ringProgressBar.setVisibility(View.GONE);
                        statusTv.setVisibility(View.VISIBLE);
                        statusTv.setText("已添加");
                    } else {
                        statusTv.setVisibility(View.GONE);
                        ringProgressBar.setVisibility(View.GONE);
                        addMusicIv.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // download status: 1/2 in progress, 3 waiting, 4/6 failed, 5 finished
                switch (downloadInfo.getStatus()) {
                    // Status 0 shows the add icon and hides the status text, but leaves the ring's
                    // visibility as it was.
                    case 0:
                        statusTv.setVisibility(View.GONE);
                        addMusicIv.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                    case 2:
                        Log.d("----progress", "" + downloadInfo.getProgress());
                        // Progress stays unchanged while the total size is still 0, which also
                        // avoids dividing by zero.
                        if (downloadInfo.getSize() != 0) {
                            // Multiplying by 100L keeps the math in long before dividing. For
                            // example, 512 bytes of 2048 gives 51200 / 2048 = 25 percent.
                            int progress = (int) (downloadInfo.getProgress() * 100L / downloadInfo.getSize());
                            statusTv.setVisibility(View.GONE);
                            ringProgressBar.setVisibility(View.VISIBLE);
                            ringProgressBar.setProgress(progress);
                            addMusicIv.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        statusTv.setVisibility(View.VISIBLE);
                        addMusicIv.setVisibility(View.GONE);
                        ringProgressBar.setVisibility(View.GONE);
                        statusTv.setText("等待添加");
                        break;
                    case 5:
                        LogUtils.debugWithTag("---complee", "");
                        if (flag) {
                            addMusicIv.setVisibility(View.GONE);
                            ringProgressBar.setVisibility(View.GONE);
                            statusTv.setVisibility(View.VISIBLE);
                            statusTv.setText("已添加");
                            if (localMode) {
                                // In localMode a copy of the track is stored with the local file
                                // path as its URL. The added flag is set only if the insert
                                // succeeds, so a failed insert leaves the track addable.
                                ChatRoomMusic onlineMusic = new ChatRoomMusic();
                                onlineMusic.setId(music.getId());
                                onlineMusic.setName(music.getName());
                                onlineMusic.setUrl(downloadInfo.getPath());
                                if (MusicDao.insertMusic(context, UserPreferences.getInstance().getUserId(), onlineMusic)) {
                                    RecordMusicPrefs.getInstance().setFlag(UserPreferences.getInstance().getUserId(), music.getId(), true);
                                }
                            } else {
                                // Outside localMode the finished path goes to the listener, if one
                                // is set; no added flag is set here.
                                if (downloadListener != null) {
                                    downloadListener.onDownloadFinished(downloadInfo.getId(), downloadInfo.getPath());
                                }
                            }
                        } else {
                            // A finished task met on an ordinary bind makes the row fall back to
                            // the stored added state. The task is then dropped from the manager
                            // and the list is redrawn.
                            if (localMode) {
                                if (RecordMusicPrefs.getInstance().getFlag(UserPreferences.getInstance().getUserId(), music.getId())) {
                                    addMusicIv.setVisibility(View.GONE);
                                    ringProgressBar.setVisibility(View.GONE);
                                    statusTv.setVisibility(View.VISIBLE);
                                    statusTv.setText("已添加");
                                } else {
                                    statusTv.setVisibility(View.GONE);
                                    ringProgressBar.setVisibility(View.GONE);
                                    addMusicIv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (AddStateStore.getInstance().getFlag(UserPreferences.getInstance().getUserId(), listId, music.getId())) {
                                    addMusicIv.setVisibility(View.GONE);
                                    ringProgressBar.setVisibility(View.GONE);
                                    statusTv.setVisibility(View.VISIBLE);
                                    statusTv.setText("已添加");
                                } else {
                                    statusTv.setVisibility(View.GONE);
                                    ringProgressBar.setVisibility(View.GONE);
                                    addMusicIv.setVisibility(View.VISIBLE);
                                }
                            }
                            downloadManager.remove(downloadInfo);
                            notifyDataSetChanged();
                        }
                        break;
                    case 4:
                    case 6:
                        // Failure shows the failure text with neither the add icon nor the ring,
                        // and the task is removed from the manager.
                        statusTv.setVisibility(View.VISIBLE);
                        statusTv.setText("添加失败");
                        ringProgressBar.setVisibility(View.GONE);
                        addMusicIv.setVisibility(View.GONE);
                        downloadManager.remove(downloadInfo);
                        break;
                }
            }
        }
    }

    /**
     * Turns milliseconds into mm:ss, padding each part to two digits. For example, 125000 gives
     * minute 2 and second 5, so 02:05. Minutes past 99 print all their digits.
     */
    private String formatDuration(int duration) {
        int minute = duration / 60000;
        int second = duration % 60000 / 1000;
        String res = minute >= 10 ? "" + minute : "0" + minute;
        res += ":";
        res += second >= 10 ? second : "0" + second;
        return res;
    }
}
