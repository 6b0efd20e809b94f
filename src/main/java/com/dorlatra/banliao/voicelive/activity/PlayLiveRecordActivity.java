/*
 * Plays one recorded voice-live clip through a bound MediaService and shows its title, avatar,
 * listener count, a percent seek bar and elapsed/total time labels. onCreate reads the record from
 * the intent, checks storage permissions, then starts and binds the service. Once connected, it
 * either picks up the UI of a record already loaded in the service or starts playing this one.
 * MediaStatusEvent messages received over EventBus switch the UI between loading, playing,
 * completed and error. While playing, a self-reposting Handler message refreshes the position once
 * a second, and the previous/next buttons fetch a neighbouring record from the server and play it.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.PlayStopEvent;
import com.dorlatra.banliao.voicelive.event.MediaStatusEvent;
import com.dorlatra.banliao.voicelive.livegift.GiftAnimations;
import com.dorlatra.banliao.voicelive.media.MediaService;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.common.event.record.RecordChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult, can
 * call onPermissionsGranted or onPermissionsDenied for the storage request.
 */
public class PlayLiveRecordActivity extends Activity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.record_title_tv)
    TextView recordTitleTv;
    @BindView(R.id.user_avatar_bg_iv)
    ImageView userAvatarBgIv;
    @BindView(R.id.person_num_tv)
    TextView personNumTv;
    @BindView(R.id.bg_rl_container)
    RelativeLayout bgRlContainer;
    @BindView(R.id.progress_seekbar)
    SeekBar progressSeekbar;
    @BindView(R.id.current_play_time_tv)
    TextView currentPlayTimeTv;
    @BindView(R.id.total_time_tv)
    TextView totalTimeTv;
    @BindView(R.id.progress_rl_container)
    RelativeLayout progressRlContainer;
    @BindView(R.id.last_record_iv)
    ImageView lastRecordIv;
    @BindView(R.id.play_record_iv)
    ImageView playRecordIv;
    @BindView(R.id.next_record_iv)
    ImageView nextRecordIv;

    /**
     * The record on screen: first the intent extra, then replaced by previous/next responses and
     * by RecordChangeEvent.
     */
    private AnchorRecord anchorRecord;
    /**
     * Stored record info for the logged-in user, read from LiveRoomManager; its getLevel() is
     * compared with the record id to tell whether the service already holds this record.
     */
    private RoomDetail liveRoomInfo;

    /**
     * Owner whose records are browsed when no album id is given; intent extra with default 0,
     * separate from the logged-in id read from UserPreferences.
     */
    private int userId;
    /**
     * What-code of the tick message that ProgressHandler reposts to itself every second.
     */
    private static final int MSG_PROGRESS = 0x7db;
    private ProgressHandler progressHandler;

    /**
     * Stays null until onServiceConnected, so each play path checks it first.
     */
    private MediaService.MediaBinder mediaBinder;
    private BaseDialog loadingDialog;
    private String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Ties the permission request to the settings dialog in onPermissionsDenied.
     */
    private int permissionRequestCode = 1031;

    /**
     * When non-zero, previous/next move within this album instead of by userId; also passed to the
     * service as an extra.
     */
    private int alumId;
    /**
     * Holds the result of bindService so onDestroy unbinds only when the binding was made.
     */
    private boolean mediaBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            LogUtils.debugWithTag("----onServiceConnected", "onServiceConnected");

            mediaBinder = (MediaService.MediaBinder) service;

            // Reads the stored info again on each connection, so it reflects what was saved last,
            // including by startPlayingRecord.
            liveRoomInfo = LiveRoomManager.getInstance()
                    .getRoomDetail(UserPreferences.getInstance().getUserId());

            if (liveRoomInfo != null) {
                LogUtils.debugWithTag("----lastLiveRoomInfo", liveRoomInfo.getLevel() + "");
                //如果当前播放的录音和上次播放的是同一个
                if (liveRoomInfo.getLevel() == anchorRecord.getId()) {
                    // Same record and its player is running: just show the pause icon and restart
                    // the tick loop so the bar follows the ongoing playback.
                    if (mediaBinder.getMediaPlayer() != null
                            && mediaBinder.getMediaPlayer().isPlaying()) {
                        playRecordIv.setImageResource(R.mipmap.voicelive_btn_pause);
                        if (mediaBinder.isPlaying()) {
                            progressHandler.sendEmptyMessage(MSG_PROGRESS);
                        }
                    } else {
                        playRecordIv.setImageResource(R.mipmap.voicelive_btn_play);
                        // Same record but finished: the display resets to zero instead of showing
                        // the end position.
                        if (mediaBinder.isCompleted()) {
                            currentPlayTimeTv.setText("00:00:00");
                            progressSeekbar.setProgress(0);
                        } else {
                            // Stopped but not completed: the loop starts only when the binder's
                            // own isPlaying flag is set, which is checked separately from the
                            // player's isPlaying above.
                            if (mediaBinder.isPlaying()) {
                                progressHandler.sendEmptyMessage(MSG_PROGRESS);
                            }
                        }
                    }
                } else {
                    //播放当前录音
                    startPlayingRecord(anchorRecord.getId(), anchorRecord.getUrl());
                }
            } else {
                //播放当前录音
                startPlayingRecord(anchorRecord.getId(), anchorRecord.getUrl());
            }

            // The listener is set only here, after mediaBinder exists, because onStopTrackingTouch
            // uses it.
            progressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //改变播放进度
                    int duration = mediaBinder.getDuration();
                    // The bar runs 0..100 as a percent of the duration in ms; e.g. 200000 ms at 25
                    // gives 50000 ms, shown as 00:00:50.
                    int currentPosition = duration * seekBar.getProgress() / 100;
                    // formatTime takes whole seconds, so the ms position is divided by 1000 first.
                    currentPlayTimeTv.setText(formatTime((long) (currentPosition / 1000)));
                    mediaBinder.seekTo(currentPosition);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voicelive_activity_play_live_record);

        ButterKnife.bind(this);

        // The extra key is spelled as shown. Without it anchorRecord stays null and the UI setup
        // and permission check below are skipped.
        anchorRecord = (AnchorRecord) getIntent().getSerializableExtra("achorRecord");
        userId = getIntent().getIntExtra("userId", 0);
        alumId = getIntent().getIntExtra("alumId", 0);

        EventBus.getDefault().register(this);

        StatusBarUtils.setStatusBar(this, false);
        // Posted after registering, but this class subscribes only to RecordChangeEvent and
        // MediaStatusEvent, so it does not receive its own event.
        EventBus.getDefault().post(new PlayStopEvent());

        // Created on the main thread, so ticks run on the main looper and may update views.
        progressHandler = new ProgressHandler();

        if (anchorRecord != null) {
            recordTitleTv.setText(anchorRecord.getTitle());

            //计算背景区域的边长
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgRlContainer
                    .getLayoutParams();
            // The square side is half of the screen width less dp(120); e.g. 1080 with dp(120) of
            // 360 gives 360 per side.
            layoutParams.width = (DensityUtils.getScreenWidth() - DensityUtils.dp(120)) / 2;
            layoutParams.height = layoutParams.width;
            bgRlContainer.setLayoutParams(layoutParams);

            ImageLoader.loadCropped(this, userAvatarBgIv,
                    anchorRecord.getUrlHeadPic());

            personNumTv.setText(anchorRecord.getUserNum() + "");

            //检查权限并播放
            checkStoragePermissionAndPlay();
        }

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int audioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Sets the music stream to 80% of its maximum, rounded down (max 15 gives 12); flag 0 asks
        // for no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioMaxVolume * 80 / 100, 0);
    }

    /**
     * Handles MSG_PROGRESS ticks. Each tick reposts itself one second later, so the loop runs
     * until removeMessages(MSG_PROGRESS) is called.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // dispatchMessage is overridden instead of handleMessage; calling super keeps normal
            // message handling before the tick work.
            super.dispatchMessage(msg);

            if (msg.what == MSG_PROGRESS && mediaBinder != null) {
                LogUtils.debugWithTag("----diaoyong duation", "duation");
                int totalProgress = mediaBinder.getDuration();
                LogUtils.debugWithTag("----totalProgress", totalProgress + "");
                int currentPosition = mediaBinder.getCurrentPosition();

                // Skipping a zero duration avoids division by zero before the player knows its
                // length; e.g. 30000 of 120000 ms gives 25.
                if (totalProgress != 0) {
                    progressSeekbar.setProgress(currentPosition * 100 / totalProgress);
                }

                currentPlayTimeTv.setText(formatTime((long) (currentPosition / 1000)));
                // The total label changes only while the player reports playing, so it keeps its
                // last value when paused.
                if (mediaBinder.isPlayerPlaying()) {
                    totalTimeTv.setText(formatTime((long) (mediaBinder.getDuration() / 1000)));
                }

                progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
            }
        }
    }

    /**
     * 检查文件读写权限
     */
    private void checkStoragePermissionAndPlay() {
        // With permission the service is bound at once; otherwise binding waits for
        // onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            //绑定服务
            bindMediaService();
        } else {
            //没有文件读写权限
            EasyPermissions.requestPermissions(this,
                    "应用需要读取存储卡，才能播放回听", permissionRequestCode, storagePermissions);
        }
    }

    private void bindMediaService() {
        // Starting the service before binding keeps it alive after this activity unbinds, until it
        // is stopped.
        Intent intent = new Intent(this, MediaService.class).putExtra("alumId", alumId);
        startService(intent);
        mediaBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long time) {//格式化时间(时:分钟:秒)
        // Input is seconds and output is hh:mm:ss: 45 gives 00:00:45, 125 gives 00:02:05, 3725
        // gives 01:02:05; zero or negative gives 00:00:00.
        if (time <= 0) {
            return "00:00:00";
        } else if (time >= 0 && time < 60) {
            return String.format(Locale.getDefault(), "00:00:%02d", time % 60);
        } else if (time >= 60 && time < 60 * 60) {
            return String.format(Locale.getDefault(), "00:%02d:%02d", time / 60, time % 60);
        } else {
            // Hours are not capped, so 100 hours or more print with three or more digits.
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", time / (60 * 60), time % (60 * 60) / 60,
                    time % 60);
        }
    }

    /**
     * If the service is not yet bound, play is skipped, but the record is still saved and
     * reported. The loading dialog is dismissed when MediaStatusEvent 1 arrives.
     */
    public void startPlayingRecord(int currentRecordId, String currentRecordUrl) {
        //显示加载框
        showLoadingDialog();

        if (mediaBinder != null) {
            mediaBinder.play(currentRecordUrl);
        }

        // The fields saved below come from anchorRecord, not from the two arguments; the only
        // callers pass that record's own id and url.
        MyApplication.getInstance().setLastPlayAnchorRecord(currentRecordId);

        //保存起来
        LiveRoomManager.getInstance().saveRecord(UserPreferences.getInstance().getUserId(),
                userId, anchorRecord.getUrlHeadPic(),
                anchorRecord.getUrl(), anchorRecord.getId(), anchorRecord.getDuration(),
                anchorRecord.getTitle(), anchorRecord.getUserNum());

        //上报播放服务
        reportRecordPlay(currentRecordId);
    }

    /**
     * Creates the dialog and starts its frame animation once; later calls only show the same
     * instance again.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new BaseDialog(this, R.layout.voicelive_dialog_loading_media_record,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            GiftAnimations.startFrameAnimation((ImageView) loadingDialog.findViewById(R.id.loading_iv));
        }
        loadingDialog.show();
    }

    private void reportRecordPlay(int recordId) {
        // Reports the play with an empty JSON body; the reply is ignored and a failure does not
        // affect playback.
        HttpUtil.postJson(this, ApiUrls.listenAnchorRecordUrl + recordId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.last_record_iv, R.id.next_record_iv,
            R.id.play_record_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.last_record_iv:
                loadPreviousRecord();
                break;
            case R.id.next_record_iv:
                loadNextRecord();
                break;
            case R.id.play_record_iv:
                // The stored info is read again on every play/pause tap.
                liveRoomInfo = LiveRoomManager.getInstance()
                        .getRoomDetail(UserPreferences.getInstance().getUserId());
                // Without a binder the tap repeats the permission check and bind, and playback
                // then starts from onServiceConnected.
                if (mediaBinder != null) {
                    // Toggles on the player's actual state, not on the button icon.
                    if (mediaBinder.getMediaPlayer() != null
                            && mediaBinder.getMediaPlayer().isPlaying()) {
                        //暂停播放
                        playRecordIv.setImageResource(R.mipmap.voicelive_btn_play);
                        mediaBinder.pause();
                        // Stops the ticks so the bar and time freeze while paused.
                        progressHandler.removeMessages(MSG_PROGRESS);
                    } else {
                        // With no player, nothing has been prepared yet. The progress loop then
                        // starts on MediaStatusEvent 1 instead of here.
                        if (mediaBinder.getMediaPlayer() == null) {
                            //播放当前录音
                            mediaBinder.play(anchorRecord.getUrl());
                        } else {
                            // An existing paused player is resumed and the tick loop restarted
                            // here.
                            mediaBinder.resume();
                            progressHandler.sendEmptyMessage(MSG_PROGRESS);
                        }
                        playRecordIv.setImageResource(R.mipmap.voicelive_btn_pause);
                    }
                } else {
                    //检查权限并播放
                    checkStoragePermissionAndPlay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据alumId，record加载上一个录音
     */
    private void loadPreviousRecord() {
        LoadingDialogHelper.showLoading(this, "加载中");
        // Uses the album route when alumId is non-zero, otherwise the user route; both append the
        // current record id, e.g. album 7 and record 42 end in "7/42".
        HttpUtil.get(this, alumId != 0 ? ApiUrls.getPreviousAnchorRecordAlbumUrl +
                        alumId + "/" + anchorRecord.getId() :
                        ApiUrls.getPreviousAnchorRecordUrl + userId + "/" + anchorRecord.getId(),
                new JsonCallback<BaseResponse<ArrayList<AnchorRecord>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                        // Only code 0 is handled; any other code leaves the screen unchanged.
                        if (response.body().code == 0) {
                            if (response.body().getData() != null
                                    && response.body().getData().size() > 0) {
                                // The first item of the list is the neighbour; the screen updates
                                // before playback starts.
                                anchorRecord = response.body().getData().get(0);
                                recordTitleTv.setText(anchorRecord.getTitle());
                                personNumTv.setText(anchorRecord.getUserNum() + "");
                                if (mediaBinder != null) {
                                    // When the service is not bound, the labels change but nothing
                                    // plays.
                                    mediaBinder.play(anchorRecord.getUrl());
                                }
                            } else {
                                // An empty or null list means there is no earlier record.
                                ToastUtils.showToast(PlayLiveRecordActivity.this, "当前已经到达顶部");
                            }
                        }
                    }
                });
    }

    /**
     * 根据alumId，record加载下一个录音
     */
    private void loadNextRecord() {
        LoadingDialogHelper.showLoading(this, "加载中");
        // Same URL choice as loadPreviousRecord, with the next-record routes.
        HttpUtil.get(this, alumId != 0 ? ApiUrls.getNextAnchorRecordAlbumUrl +
                        alumId + "/" + anchorRecord.getId() :
                        ApiUrls.getNextAnchorRecordUrl + userId + "/" + anchorRecord.getId(),
                new JsonCallback<BaseResponse<ArrayList<AnchorRecord>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                        if (response.body().code == 0) {
                            if (response.body().getData() != null
                                    && response.body().getData().size() > 0) {
                                anchorRecord = response.body().getData().get(0);
                                recordTitleTv.setText(anchorRecord.getTitle());
                                personNumTv.setText(anchorRecord.getUserNum() + "");
                                if (mediaBinder != null) {
                                    mediaBinder.play(anchorRecord.getUrl());
                                }
                            } else {
                                // No next record: if the current one has finished, reset the
                                // controls and save the record again so the completed state is
                                // stored.
                                if (mediaBinder != null && mediaBinder.isCompleted()) {
                                    playRecordIv.setImageResource(R.mipmap.voicelive_btn_play);
                                    progressHandler.removeMessages(MSG_PROGRESS);
                                    currentPlayTimeTv.setText("00:00:00");
                                    progressSeekbar.setProgress(0);

                                    LiveRoomManager.getInstance()
                                            .saveRecord(UserPreferences.getInstance().getUserId(),
                                                    userId, anchorRecord.getUrlHeadPic(),
                                                    anchorRecord.getUrl(), anchorRecord.getId(),
                                                    anchorRecord.getDuration(),
                                                    anchorRecord.getTitle(),
                                                    anchorRecord.getUserNum());
                                }
                                // The toast appears at the end whether or not playback had
                                // completed.
                                ToastUtils.showToast(PlayLiveRecordActivity.this, "已经是最后一个回听了");
                            }
                        }
                    }
                });
    }

    /**
     * Updates only the title and listener count; playback is not started here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshNextRecordInfo(RecordChangeEvent event) {
        if (event.getAnchorRecord() != null) {
            anchorRecord = event.getAnchorRecord();
            recordTitleTv.setText(anchorRecord.getTitle());
            personNumTv.setText(anchorRecord.getUserNum() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshMediaStatus(MediaStatusEvent mediaStatusEvent) {
        // Status codes: 0 preparing, 1 started, 2 completed, 3 loading record info, 4 error. Other
        // values are ignored.
        if (mediaStatusEvent.getStatus() == 0) {
            //准备中
            showLoadingDialog();
            // The play icon shows while preparing, so a tap then goes through the play branch
            // instead of pause.
            playRecordIv.setImageResource(R.mipmap.voicelive_btn_play);
        } else if (mediaStatusEvent.getStatus() == 1) {
            //开始播放
            LogUtils.debugWithTag("-----load success", "ddddd");
            // The dialog is created only by showLoadingDialog, so it can still be null here.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            playRecordIv.setImageResource(R.mipmap.voicelive_btn_pause);
            // Starts the one-second tick loop that drives the bar and labels.
            progressHandler.sendEmptyMessage(MSG_PROGRESS);
        } else if (mediaStatusEvent.getStatus() == 2) {
            //播放完成
            if (mediaBinder.isCompleted()) {
                // The controls reset only when the binder confirms completion; the toast below is
                // shown either way.
                playRecordIv.setImageResource(R.mipmap.voicelive_btn_play);
                progressHandler.removeMessages(MSG_PROGRESS);
                currentPlayTimeTv.setText("00:00:00");
                progressSeekbar.setProgress(0);
            }

            ToastUtils.showToast(PlayLiveRecordActivity.this, "已经是最后一个回听了");
        } else if (mediaStatusEvent.getStatus() == 3) {
            //读取当前或者上一个或者下一个录音信息
            LoadingDialogHelper.showLoading(this, "加载中");
        } else if (mediaStatusEvent.getStatus() == 4) {
            //播放出错
            playRecordIv.setImageResource(R.mipmap.voicelive_btn_play);
            currentPlayTimeTv.setText("00:00:00");
            // On error, ticks stop and the display returns to zero.
            progressHandler.removeMessages(MSG_PROGRESS);
            progressSeekbar.setProgress(0);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //绑定服务
        bindMediaService();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only this screen's storage request is handled. If not permanently denied nothing is
        // shown, and a later play tap asks again.
        if (requestCode == permissionRequestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过存储卡权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(permissionRequestCode)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after finish() so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.voicelive_anim_empty_enter, R.anim.voicelive_anim_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding does not stop the started service, so playback can go on after this screen
        // closes.
        if (mediaBound) {
            unbindService(serviceConnection);
            mediaBound = false;
        }
        // Removes pending ticks so the handler no longer updates views of a destroyed activity.
        progressHandler.removeMessages(MSG_PROGRESS);
        EventBus.getDefault().unregister(this);
        // Cancels OkGo requests tagged with this activity, so previous/next responses no longer
        // reach it.
        OkGo.getInstance().cancelTag(this);
    }
}
