/*
 * Bottom-sheet dialog that lists a room's background songs fetched from the server and controls
 * their playback as audio mixing on the RTC engine held by MyApplication's call thread. It can
 * start, pause, resume and stop songs, set their volume and delete them. Its starting state comes
 * from the fragment arguments roomId, currentPlayMusic, isPlaying and isSingleLoop. After that,
 * currentMusic, playing, singleLoop and volume are shared by the list click handler, the button
 * switch, setPlayingMusic and removeMusic, and each change is reported through
 * MusicPlayerListener. A PlayHandler message loop polls the mixing position once a second to drive
 * the circular progress bar, and every path that changes track or stops playback first removes
 * that message. The fragment registers on the default EventBus in onCreate, reloads the list when
 * a MusicSelectEvent arrives, and unregisters in onDestroy.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AddStateStore;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.activity.AddMusicActivity;
import com.dorlatra.banliao.voicelive.adapter.AnchorPlayMusicListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.api.model.PlaybackState;
import com.dorlatra.banliao.voicelive.event.MusicIndexEvent;
import com.dorlatra.banliao.voicelive.event.MusicSelectEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.downloader.DownloadService;
import com.dorlatra.banliao.voicelive.utils.downloader.core.DownloadManager;
import com.dorlatra.banliao.voicelive.utils.downloader.domain.DownloadInfo;
import com.dorlatra.banliao.voicelive.view.CircleProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BackgroundMusicDialog extends DialogFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions and to the settings dialog; onPermissionsDenied acts
     * only on this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 0x1c3;
    /**
     * Message id of the progress polling loop; every removeMessages call in this class uses it to
     * stop the loop.
     */
    private static final int WHAT_UPDATE_PROGRESS = 0x479;
    /**
     * Set in onCreate from getActivity(), so it is null before onCreate runs.
     */
    private Context context;

    private ListView musicListView;
    private RelativeLayout controlContainer;
    private LinearLayout emptyContainer;

    private ImageView closeImage;
    private TextView addMusicText;
    private ImageView addMusicImage;
    private ImageView playImage;
    private ImageView singleLoopImage;

    private SeekBar volumeSeekBar;
    private TextView volumeText;
    private ImageView loopModeImage;
    private CircleProgressBar progressBar;

    private int roomId; //直播间id
    private ChatRoomMusic currentMusic; //当前正在播放的音乐
    private boolean playing; //现在播放状态
    private boolean singleLoop = false; //要不要单曲循环
    /**
     * Optional; every call site checks for null before notifying.
     */
    private MusicPlayerListener listener;
    private AnchorPlayMusicListAdapter musicAdapter;
    /**
     * Created in onCreateDialog; dismiss and setPlayingMusic use it directly, while onDestroy
     * checks it for null.
     */
    private PlayHandler handler;
    /**
     * Mixing volume as a percentage from 0 to 100, matching the seek bar's max and the "%" label.
     */
    private int volume;
    private String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Callbacks the dialog fires after it changes the play state, the current song or the loop
     * mode, so the host can mirror them.
     */
    public interface MusicPlayerListener {

        void onPlayStateChanged(boolean playing);

        void onCurrentMusicChanged(ChatRoomMusic currentMusic);

        void onLoopModeChanged(boolean singleLoop);
    }

    public void setListener(MusicPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Delivered on the main thread; each event triggers a fresh fetch of the play list, which then
     * updates the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddMusic(MusicSelectEvent event) {
        loadMusicList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Must be matched by the unregister in onDestroy, or the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style is used both as the dialog theme and, below, as its window
        // animation.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voicelive_dialog_add_backgroud_music);
        dialog.setCanceledOnTouchOutside(true);

        // The no-argument Handler binds to the calling thread's Looper. onCreateDialog runs on the
        // main thread, so every progress tick runs there and may touch the progress bar.
        handler = new PlayHandler();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, height of the content, anchored to the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog);

        musicListView = dialog.findViewById(R.id.music_listview);
        volumeSeekBar = dialog.findViewById(R.id.music_volume_seekbar);
        // Uses the same view id as singleLoopImage, so both fields refer to one loop-mode view.
        loopModeImage = dialog.findViewById(R.id.control_single_play_iv);
        addMusicText = dialog.findViewById(R.id.add_music_tv);
        addMusicImage = dialog.findViewById(R.id.add_music_iv);
        closeImage = dialog.findViewById(R.id.close_iv);
        playImage = dialog.findViewById(R.id.play_iv);
        singleLoopImage = dialog.findViewById(R.id.control_single_play_iv);
        progressBar = dialog.findViewById(R.id.music_progress);
        emptyContainer = dialog.findViewById(R.id.empty_ll_container);
        controlContainer = dialog.findViewById(R.id.control_rl_container);
        volumeText = dialog.findViewById(R.id.current_volume_tv);

        // getArguments() must be set before the dialog is shown, or this throws; a missing roomId
        // falls back to 0.
        roomId = getArguments().getInt("roomId", 0);
        // May be null when nothing is selected; the play button then does nothing.
        currentMusic = (ChatRoomMusic) getArguments().getSerializable("currentPlayMusic");
        playing = getArguments().getBoolean("isPlaying", false);
        singleLoop = getArguments().getBoolean("isSingleLoop", false);
        // A playing song starts the once-a-second polling loop; otherwise the bar gets a single
        // snapshot of the paused position.
        if (playing) {
            playImage.setImageResource(R.mipmap.voicelive_btn_pause_black);
            startProgressUpdates();
        } else {
            playImage.setImageResource(R.mipmap.voicelive_btn_play_black);
            if (MyApplication.getInstance().getCallThread() != null && MyApplication.getInstance().getCallThread().getRtcEngine() != null) {
                long curPosition = MyApplication.getInstance().getCallThread().getRtcEngine().getAudioMixingCurrentPosition();
                long duration = MyApplication.getInstance().getCallThread().getRtcEngine().getAudioMixingDuration();
                // A duration of 0 means no mixing is loaded. Skipping avoids a long division by
                // zero, which would throw ArithmeticException, and leaves the bar at its default.
                if (duration == 0) {

                } else {
                    // Multiplying before dividing keeps integer precision: position 30000 and
                    // duration 120000 give 100*30000/120000 = 25, whereas 30000/120000 alone would
                    // be 0.
                    int progress = (int) (100 * curPosition / duration);
                    progressBar.setProgress(progress);
                }
            }
        }
        // Read from the application object, so the level chosen in an earlier dialog is shown
        // again.
        volume = MyApplication.getInstance().getMusicVolume();
        volumeText.setText(volume + "%");
        // Deferred with post because getWidth() returns 0 until the label has been measured and
        // laid out.
        volumeText.post(new Runnable() {
            @Override
            public void run() {
                int width = volumeText.getWidth();
                Drawable thumb = volumeSeekBar.getThumb();
                Rect bounds = thumb.getBounds();
                int intrinsicWidth = thumb.getIntrinsicWidth();
                // Centres the label over the thumb. For example, bounds.left 200, thumb width 40,
                // label width 60 and seek bar x 30 give 200 + (40-60)/2 + 30 = 220.
                float newX = bounds.left + (intrinsicWidth - width) / 2 + volumeSeekBar.getX();
                volumeText.setX(newX);
            }
        });
        if (singleLoop) {
            loopModeImage.setImageResource(R.mipmap.voicelive_btn_single_loop);
        } else {
            loopModeImage.setImageResource(R.mipmap.voicelive_btn_list_loop);
        }
        // All five controls share onClick, which switches on the view id.
        addMusicText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        singleLoopImage.setOnClickListener(this);
        addMusicImage.setOnClickListener(this);

        musicAdapter = new AnchorPlayMusicListAdapter(getActivity());
        // Lets the adapter mark the song that was playing when the dialog opened.
        musicAdapter.setPlayingMusic(currentMusic);
        musicListView.setAdapter(musicAdapter);
        // Deleting builds a PlaybackState with status set to the room id, type 1 and level set to
        // the song id. deleteMusicOnServer requires type 1 before it removes the song locally.
        musicAdapter.setListener(new AnchorPlayMusicListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(ChatRoomMusic music) {
                PlaybackState playbackState = new PlaybackState();
                playbackState.setStatus(roomId);
                playbackState.setType(1);
                playbackState.setLevel(music.getId());
                BackgroundMusicDialog.this.deleteMusicOnServer(playbackState);
            }
        });
        musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<ChatRoomMusic> musics = musicAdapter.getMusicList();
                // An empty or missing list ignores the click.
                if (musics == null || musics.size() <= 0) {

                } else {
                    ChatRoomMusic clickMusic = musics.get(position);

                    // Matching is by id, so the same song from a reloaded list counts as the
                    // current one. A paused song resumes from its position instead of restarting.
                    if (currentMusic != null && clickMusic.getId() == currentMusic.getId()) {
                        //切换到同一首音乐了
                        if (playing) {
                            //提示
                            ToastUtils.showToastWithDuration(context, "歌曲正在播放，请勿重复点击", Toast.LENGTH_SHORT);
                        } else {
                            playing = true;
                            playImage.setImageResource(R.mipmap.voicelive_btn_pause_black);
                            MyApplication.getInstance().getCallThread().getRtcEngine().resumeAudioMixing();
                            // Starts the polling loop at once instead of waiting a second.
                            handler.sendEmptyMessage(WHAT_UPDATE_PROGRESS);
                            if (listener != null) {
                                listener.onPlayStateChanged(playing);
                            }
                        }
                    } else {
                        //切换到新音乐了
                        if (musicAdapter != null) {
                            // The highlight moves before the path check. With a blank path only
                            // the highlight changes, and currentMusic, playing and the engine stay
                            // as they were.
                            musicAdapter.setPlayingMusic(clickMusic);
                            musicAdapter.notifyDataSetChanged();
                        }
                        String path = clickMusic.getPath();
                        if (StringUtils.isBlank(path)) {

                        } else {
                            File lrcFile = new File(path);
                            currentMusic = clickMusic;
                            playing = true;
                            // Removing pending ticks before startProgressUpdates schedules a new
                            // one keeps a single polling chain; without this, each song switch
                            // would add another chain.
                            handler.removeMessages(WHAT_UPDATE_PROGRESS);
                            // Stops the running track before starting the new file at its absolute
                            // path.
                            MyApplication.getInstance().getCallThread().getRtcEngine().stopAudioMixing();
                            MyApplication.getInstance().getCallThread().getRtcEngine().startAudioMixing(lrcFile.getAbsolutePath(), false, false, 1);
                            // Applies the dialog's current volume to the newly started track.
                            MyApplication.getInstance().getCallThread().getRtcEngine().adjustAudioMixingVolume(volume);
                            startProgressUpdates();
                            //通知外界
                            if (listener != null) {
                                listener.onPlayStateChanged(true);
                                listener.onCurrentMusicChanged(currentMusic);
                            }
                            playImage.setImageResource(R.mipmap.voicelive_btn_pause_black);
                        }

                    }
                }
            }
        });
        volumeSeekBar.setMax(100);
        // setProgress runs before the change listener is attached, so the initial value does not
        // write back to the application or the engine.
        volumeSeekBar.setProgress(volume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change, including each drag step, updates the stored level, the engine
                // volume and the label together.
                volume = progress;
                MyApplication.getInstance().setMusicVolume(volume);
                MyApplication.getInstance().getCallThread().getRtcEngine().adjustAudioMixingVolume(volume);
                volumeText.setText(volume + "%");

                // Same thumb-centred label placement as the deferred runnable above.
                int width = volumeText.getWidth();
                Drawable thumb = volumeSeekBar.getThumb();
                Rect bounds = thumb.getBounds();
                int intrinsicWidth = thumb.getIntrinsicWidth();
                float newX = bounds.left + (intrinsicWidth - width) / 2 + volumeSeekBar.getX();
                volumeText.setX(newX);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The first fetch; until it answers, the containers keep their visibility from the layout.
        loadMusicList();
        return dialog;
    }


    /**
     * Opens the add-song page directly when storage read permission is held. Otherwise it requests
     * the permission, and onPermissionsGranted opens the same page with the same roomId.
     */
    private void openAddMusicPage() {
        if (EasyPermissions.hasPermissions(context, storagePermissions)) {
            context.startActivity(new Intent(context, AddMusicActivity.class).putExtra("roomId", roomId));
        } else {
            // Requested through this fragment so that its result callbacks below receive the result.
            EasyPermissions.requestPermissions(this, "应用需要读取存储卡，才能添加歌曲", PERMISSION_REQUEST_CODE, storagePermissions);
        }
    }

    /**
     * The default dispatch runs first. For the progress id, startProgressUpdates then schedules
     * the next tick, so the loop repeats until its messages are removed or the engine is gone.
     */
    private class PlayHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == WHAT_UPDATE_PROGRESS) {
                startProgressUpdates();
            }
        }
    }

    /**
     * Reads position and duration from the engine, draws the percentage and schedules the next
     * tick 1000 ms later. If the call thread or its engine is null, nothing is scheduled and the
     * loop ends.
     */
    private void startProgressUpdates() {
        if (MyApplication.getInstance().getCallThread() != null && MyApplication.getInstance().getCallThread().getRtcEngine() != null) {
            long curPosition = MyApplication.getInstance().getCallThread().getRtcEngine().getAudioMixingCurrentPosition();
            long duration = MyApplication.getInstance().getCallThread().getRtcEngine().getAudioMixingDuration();
            int progress = 0;
            // With duration 0 the bar shows 0; otherwise, for example, 45000 of 90000 gives 50.
            if (duration == 0) {

            } else {
                progress = (int) (100 * curPosition / duration);
            }
            LogUtils.debugWithTag("-------progress", "" + progress);
            progressBar.setProgress(progress);
            handler.sendEmptyMessageDelayed(WHAT_UPDATE_PROGRESS, 1000);
        }
    }

    /**
     * Host-facing update for a track the host started itself. It changes only the dialog's state
     * and views, not the engine, and sends no listener call. It needs onCreateDialog to have run,
     * because playImage and handler are used directly.
     */
    public void setPlayingMusic(ChatRoomMusic music) {
        currentMusic = music;
        playing = true;
        playImage.setImageResource(R.mipmap.voicelive_btn_pause_black);
        // Cleared before restarting so only one polling chain runs.
        handler.removeMessages(WHAT_UPDATE_PROGRESS);


        if (musicAdapter != null) {
            musicAdapter.setPlayingMusic(currentMusic);
            musicAdapter.notifyDataSetChanged();
        }
        startProgressUpdates();
    }


    /**
     * 获取服务器的音乐列表
     */
    private void loadMusicList() {
        HttpUtil.get(context, ApiUrls.findSongPlayListUrl, new JsonCallback<BaseResponse<ArrayList<ChatRoomMusic>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                if (response.body().code == 0) {
                    ArrayList<ChatRoomMusic> musics = response.body().getData();
                    if (musics == null || musics.size() <= 0) {
                        //空缓存
                        AddStateStore.getInstance().clear();
                        emptyContainer.setVisibility(View.VISIBLE);
                        musicListView.setVisibility(View.GONE);
                        controlContainer.setVisibility(View.GONE);
                    } else {
                        // An explicit iterator lets entries be removed while walking; removing
                        // from the list inside a for-each loop would throw
                        // ConcurrentModificationException.
                        Iterator<ChatRoomMusic> iterator = musics.iterator();
                        while (iterator.hasNext()) {
                            ChatRoomMusic chatRoomMusic = iterator.next();
                            if (StringUtils.isBlank(chatRoomMusic.getPath())) {
                                iterator.remove();
                                PlaybackState playbackState = new PlaybackState();
                                playbackState.setStatus(roomId);
                                playbackState.setType(1);
                                playbackState.setLevel(chatRoomMusic.getId());
                                reportInvalidMusic(playbackState);
                            } else {
                                File musicFile = new File(chatRoomMusic.getPath());
                                if (musicFile.exists()) {
                                    //将他添加到本地缓存
                                    AddStateStore.getInstance().putFlag(UserPreferences.getInstance().getUserId(), Integer.valueOf(roomId), chatRoomMusic.getId(), true);
                                } else {
                                    //服务器上报的音乐不存在手机里，就先在服务器上删了
                                    iterator.remove();
                                    PlaybackState playbackState = new PlaybackState();
                                    playbackState.setStatus(roomId);
                                    playbackState.setType(1);
                                    playbackState.setLevel(chatRoomMusic.getId());
                                    reportInvalidMusic(playbackState);
                                }
                            }
                        }
                        // Filtering can empty the list; for example, three songs whose files are
                        // all missing leave size 0 and show the empty view.
                        if (musics == null || musics.size() <= 0) {
                            AddStateStore.getInstance().clear();
                            emptyContainer.setVisibility(View.VISIBLE);
                            musicListView.setVisibility(View.GONE);
                            controlContainer.setVisibility(View.GONE);
                        } else {
                            emptyContainer.setVisibility(View.GONE);
                            musicListView.setVisibility(View.VISIBLE);
                            controlContainer.setVisibility(View.VISIBLE);
                            // Only the filtered songs reach the adapter, so every listed entry has
                            // a non-blank path to an existing file.
                            musicAdapter.setMusicList(musics);
                            musicAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                super.onError(response);
                emptyContainer.setVisibility(View.VISIBLE);
                musicListView.setVisibility(View.GONE);
                controlContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the delete request as JSON. Only a response with code 0 for a type-1 request shows the
     * toast and removes the song locally; failures leave the list unchanged.
     */
    private void deleteMusicOnServer(final PlaybackState playbackState) {
        HttpUtil.postJson(context, ApiUrls.managePlayListByHostUrl, JsonUtils.toJson(playbackState), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (playbackState.getType() == 1 && response.body().code == 0) {
                    ToastUtils.showToastWithDuration(context, "已删除", Toast.LENGTH_SHORT);
                    removeMusic(playbackState.getLevel());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);

            }
        });
    }

    /**
     * 向服务器报告一首不存在的音乐（手机上没下载而服务器上报告有的音乐）
     */
    private void reportInvalidMusic(PlaybackState playbackState) {
        HttpUtil.postJson(context, ApiUrls.managePlayListByHostUrl, JsonUtils.toJson(playbackState), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {

            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Marks the song false in AddStateStore, then removes its first matching list entry. If it was
     * the current song, playback stops, and an emptied list switches to the empty view.
     */
    private void removeMusic(int musicId) {
        AddStateStore.getInstance().putFlag(UserPreferences.getInstance().getUserId(), Integer.valueOf(roomId), musicId, false);
        if (musicAdapter.getMusicList() == null || musicAdapter.getMusicList().size() <= 0) {

        } else {
            // The loop breaks right after remove(i), so the index shift from the removal never
            // affects a later step.
            for (int i = 0; i < musicAdapter.getMusicList().size(); i++) {
                if (musicAdapter.getMusicList().get(i).getId() == musicId) {
                    if (StringUtils.isBlank(musicAdapter.getMusicList().get(i).getPath())) {

                    } else {
                        // Only songs of type 0 have their file deleted; other types keep the file
                        // and just leave the list.
                        if (musicAdapter.getMusicList().get(i).getType() == 0) {
                            //删除本地文件
                            File localMusicFile = new File(musicAdapter.getMusicList().get(i).getPath());
                            if (localMusicFile.exists()) {
                                localMusicFile.delete();
                            }
                        }
                    }

                    //取消下载
                    DownloadManager downloadManager = DownloadService.getDownloadManager(context);
                    DownloadInfo info = downloadManager.getDownloadById(musicId);
                    if (info != null) {
                        downloadManager.remove(info);
                    }
                    //从列表移除他
                    musicAdapter.getMusicList().remove(i);
                    musicAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The current song is compared by id after the list update. Deleting it resets playing,
        // stops polling and mixing, and tells the listener both the stopped state and the null
        // song.
        if (currentMusic != null && musicId == currentMusic.getId()) {
            //删除正在播放的音乐
            playing = false;
            currentMusic = null;
            if (listener != null) {
                listener.onPlayStateChanged(false);
            }
            handler.removeMessages(WHAT_UPDATE_PROGRESS);
            MyApplication.getInstance().getCallThread().getRtcEngine().stopAudioMixing();
            playImage.setImageResource(R.mipmap.voicelive_btn_play_black);
            if (listener != null) {
                listener.onCurrentMusicChanged(null);
            }
            // Zeroed because the stopped loop would otherwise leave the last percentage on screen.
            progressBar.setProgress(0);
        }
        // Shown when the last song has been removed.
        if (musicAdapter.getMusicList() == null || musicAdapter.getMusicList().size() == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            musicListView.setVisibility(View.GONE);
            controlContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                this.dismiss();
                break;
            // Within this class singleLoop only changes the icon, the toast and the listener call;
            // the host decides what loop mode means for playback.
            case R.id.control_single_play_iv:
                //循环模式切换，单曲循环、列表循环
                if (singleLoop) {
                    //切换为列表循环
                    singleLoop = false;
                    loopModeImage.setImageResource(R.mipmap.voicelive_btn_list_loop);
                    ToastUtils.showToastWithDuration(context, "已切换到顺序播放模式", Toast.LENGTH_SHORT);
                } else {
                    //切换为单曲循环
                    singleLoop = true;
                    loopModeImage.setImageResource(R.mipmap.voicelive_btn_single_loop);
                    ToastUtils.showToastWithDuration(context, "已切换到单曲循环模式", Toast.LENGTH_SHORT);
                }
                if (listener != null) {
                    listener.onLoopModeChanged(singleLoop);
                }
                break;
            case R.id.add_music_tv:
            case R.id.add_music_iv:
                openAddMusicPage();
                break;
            case R.id.play_iv:
                //没有选择播放歌曲时不处理，否则切换暂停/播放
                if (currentMusic == null) {

                } else {
                    if (playing) {
                        playing = false;
                        playImage.setImageResource(R.mipmap.voicelive_btn_play_black);
                        MyApplication.getInstance().getCallThread().getRtcEngine().pauseAudioMixing();

                        //通知音乐暂停
                        EventBus.getDefault().post(new MusicIndexEvent(currentMusic, 0));

                        //进度条暂停
                        handler.removeMessages(WHAT_UPDATE_PROGRESS);
                    } else {
                        playing = true;
                        playImage.setImageResource(R.mipmap.voicelive_btn_pause_black);
                        MyApplication.getInstance().getCallThread().getRtcEngine().resumeAudioMixing();

                        //开始进度条
                        handler.sendEmptyMessage(WHAT_UPDATE_PROGRESS);
                    }
                    // Called after either branch, with the new value of playing.
                    if (listener != null) {
                        listener.onPlayStateChanged(playing);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does not check requestCode; any grant opens the add-song page.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        context.startActivity(new Intent(context, AddMusicActivity.class).putExtra("roomId", roomId));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // A permanently denied permission can only be granted from the system settings, so the
            // settings dialog is shown with the same request code. Otherwise a toast is shown
            // while the permission is still missing.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(getActivity())
                        .setTitle("权限设置")
                        .setRationale("希望您通过存储卡权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(PERMISSION_REQUEST_CODE)
                        .build()
                        .show();
            } else {
                if (!EasyPermissions.hasPermissions(getActivity(), storagePermissions)) {
                    ToastUtils.showToastWithDuration(context, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a fragment destroyed before onCreateDialog created the handler.
        if (handler != null) {
            handler.removeMessages(WHAT_UPDATE_PROGRESS);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Calls to dismiss(), such as from the close button, stop the polling here; onDestroy
        // removes the same messages again.
        handler.removeMessages(WHAT_UPDATE_PROGRESS);
    }
}
