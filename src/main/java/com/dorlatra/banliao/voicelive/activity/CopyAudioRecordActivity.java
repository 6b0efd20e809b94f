/*
 * Records a voice clip through the RTC engine, optionally mixed with a locally stored background
 * track, and hands the result on to a playback or save screen. At startup the screen picks a track
 * and checks permissions, then sets the stream volumes, configures the engine and joins a record
 * channel fetched over HTTP. While recording, the engine's audio frame observer appends each
 * microphone frame to a PCM file on a single-thread executor and posts its level to RecordHandler.
 * Pausing stops the engine and queues a PCM-to-WAV conversion on that same executor. When
 * conversion finishes, MSG_WAV_DONE opens whichever screen the user asked for in the meantime. The
 * flags recordingActive, musicBgRecording, musicPlaying and musicPaused are shared by the click
 * handlers, the music dialog and the handler, and decide when recording starts and stops.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEngineThread;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.RecordMusicDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.RecordMusicPrefs;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.audio.AudioConverter;
import com.dorlatra.banliao.voicelive.audio.AudioFiles;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.database.MusicDao;
import com.dorlatra.banliao.voicelive.dialog.RecordEffectDialog;
import com.dorlatra.banliao.voicelive.event.DraftEvent;
import com.dorlatra.banliao.voicelive.event.CloseRecordScreensEvent;
import com.dorlatra.banliao.voicelive.event.MuteEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.DraftsModel;
import com.dorlatra.banliao.voicelive.model.TextPair;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import com.dorlatra.banliao.voicelive.view.AudioWaveView;

import io.agora.rtc.Constants;
import io.agora.rtc.IAudioFrameObserver;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can pass grant
 * and denial results to onPermissionsGranted and onPermissionsDenied.
 */
public class CopyAudioRecordActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Override
    public String getTitleText() {
        return "录音";
    }
    /**
     * Background tracks stored for the current user, loaded through MusicDao. The selected entry
     * is marked with setPlaying(true). The same list object is handed to RecordMusicDialog and is
     * reloaded when MusicDao reports a change.
     */
    private ArrayList<ChatRoomMusic> musicList;
    @BindView(R.id.content_tv)
    TextView contentTv;//文本内容
    @BindView(R.id.empty_ll_container)
    LinearLayout emptyLlContainer;//空布局容器
    @BindView(R.id.music_rl_container)
    RelativeLayout musicRlContainer;//音乐名称布局开始
    @BindView(R.id.music_progress_view)
    View musicProgressView;
    @BindView(R.id.music_name_tv)
    TextView musicNameTv;//音乐名称
    @BindView(R.id.audiowaveview)
    AudioWaveView audiowaveview;//录音动画
    @BindView(R.id.record_status_tv)
    TextView recordStatusTv;//录音状态
    @BindView(R.id.record_timer_tv)
    TextView recordTimerTv;//计时任务
    @BindView(R.id.bottom_ll_container)
    LinearLayout bottomLlContainer;//底部布局开始
    //------录音按钮
    @BindView(R.id.record_ll_container)
    LinearLayout recordLlContainer;//录音布局开始
    @BindView(R.id.icon_record_iv)
    ImageView iconRecordIv;
    //------音乐按钮
    @BindView(R.id.effect_ll_container)
    LinearLayout effectLlContainer;//音效布局包含
    @BindView(R.id.music_ll_container)
    LinearLayout musicLlContainer;//音乐布局开始
    @BindView(R.id.music_list_iv)
    ImageView musicListIv;//音乐列表
    @BindView(R.id.play_music_iv)
    ImageView playMusicIv;//音乐开关
    @BindView(R.id.icon_music_volume)
    ImageView iconMusicVolume;
    @BindView(R.id.music_volume_seekbar)
    SeekBar musicVolumeSeekbar;
    @BindView(R.id.volume_content_tv)
    TextView volumeContentTv;
    //播放试听部分
    @BindView(R.id.listenter_ll_contaier)
    LinearLayout listenterLlContaier;//试听布局开始
    @BindView(R.id.listen_record_iv)
    ImageView listenRecordIv;//试听按钮
    @BindView(R.id.save_ll_container)
    LinearLayout saveLlContainer;//保存布局开始
    @BindView(R.id.icon_save_iv)
    ImageView iconSaveIv;//保存按钮
    @BindView(R.id.save_title_tv)
    TextView saveTitleTv;//保存文字
    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    private AudioManager audioManager;//系统音量管理
    /**
     * Passed to PlayRecordActivity and RecordInfoActivity. Its url is set to wavPath just before
     * each launch, and its duration is set by the save button.
     */
    private DraftsModel draft;
    /**
     * Null when the user has no stored tracks. In that case refreshMusicName hides the music bar
     * and the music button opens AddMusicActivity instead of the list.
     */
    private ChatRoomMusic selectedMusic;
    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_audio_record, null);
    }
    /**
     * Every listener is this activity, so all taps arrive in onClick and are told apart by view
     * id.
     */
    @Override
    public void initListeners() {
        rightImage.setOnClickListener(this);
        recordLlContainer.setOnClickListener(this);
        listenterLlContaier.setOnClickListener(this);
        effectLlContainer.setOnClickListener(this);
        musicLlContainer.setOnClickListener(this);
        playMusicIv.setOnClickListener(this);
        musicListIv.setOnClickListener(this);
        saveLlContainer.setOnClickListener(this);
    }
    @Override
    public void initData() {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.voicelive_nav_btn_edit);
        rightImage.setContentDescription("编辑");
        MusicDao.addListener(musicListener);
        handler = new RecordHandler();//录音过程中的计时任务
        draft = new DraftsModel();
        contentTv.setVisibility(View.GONE);
        emptyLlContainer.setVisibility(View.VISIBLE);

        // Restores the track chosen earlier. For example, with stored ids [5, 8] and a remembered
        // id of 8 the second entry is selected. With a remembered id of 3 nothing matches, result
        // stays false, and the first entry (5) is used.
        int musicId = MyApplication.getInstance().getRecordMusicId();
        musicList = MusicDao.getMusic(this, UserPreferences.getInstance().getUserId());
        // An empty or null list leaves selectedMusic null, and refreshMusicName then hides the
        // music bar.
        if (musicList != null && musicList.size() > 0) {
            boolean result = false;
            for (int i = 0; i < musicList.size(); i++) {
                if (musicList.get(i).getId() == musicId) {
                    selectedMusic = musicList.get(i);
                    musicList.get(i).setPlaying(true);
                    result = true;
                    break;
                } else {
                    result = false;
                }
            }
            if (!result) {
                selectedMusic = musicList.get(0);
                musicList.get(0).setPlaying(true);
            }
        }
        refreshMusicName();
        // The seek bar, its label and musicVolume all start at the same 66 so that they agree
        // before the user touches the bar.
        musicVolumeSeekbar.setMax(100);
        volumeContentTv.setText("66%");
        musicVolumeSeekbar.setProgress(66);
        musicVolume = 66;
        musicVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumeContentTv.setText(progress + "%");
                musicVolume = progress;
                // The engine volume is changed only while a recording is running. Otherwise the
                // value is only kept in musicVolume and applied by adjustAudioMixingVolume when
                // mixing next starts.
                if (recordingActive || musicBgRecording) {
                    MyApplication.getInstance().getCallThread().getEngine().adjustAudioMixingVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // A single thread runs tasks in order, so a conversion queued by pauseRecording runs only
        // after every PCM append queued before it has written its frame.
        executor = Executors.newSingleThreadExecutor();
        checkRecordPermissionAndStart();
    }
    /*-------------------------------------------------------------------------------------------------------------------------
    ---------------------------------------------------核心区域：开始-----------------------------------------------------------------------
    -------------------------------------------------------------------------------------------------------------------------*/
    //处理初始化了参数
    private void initAudio() {
        /*设置音量控制*/
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        LogUtils.debugWithTag("----maxMedia", "" + max);
        // A negative stored anchor volume means no value has been kept, so a default is derived
        // from the stream maximum. For example, a maximum of 15 gives 15 / 3 + 2 = 7, and a
        // maximum of 25 gives 25 / 3 = 8.
        if (MyApplication.getInstance().getAnchorMediaVolume() < 0) {
            if (max <= 15) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max / 3 + 2, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max / 3, 0);
            }
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MyApplication.getInstance().getAnchorMediaVolume(), 0);
        }
        int maxVoiceCall = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        if (MyApplication.getInstance().getAnchorCallVolume() < 0) {
            // Default call volume is 80 percent of the maximum with integer division. For example,
            // a maximum of 7 gives 560 / 100 = 5.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVoiceCall * 80 / 100, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, MyApplication.getInstance().getAnchorCallVolume(), 0);
        }
        // Must run before the getEngineThread() calls below, which read the call thread from
        // MyApplication.
        MyApplication.getInstance().initCallThread();
        getEngineThread().getEngine().setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT);
        // The broadcaster role is needed so that the local microphone is captured and delivered to
        // the record-frame observer.
        getEngineThread().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        getEngineThread().getEngine().enableInEarMonitoring(false);
        // A new pair of file paths is made for each session. onActivityResult replaces them after
        // a re-record, so new frames never go into the old file.
        pcmPath = AudioFiles.createPcmPath("" + System.currentTimeMillis());
        wavPath = AudioFiles.createWavPath("" + System.currentTimeMillis());
        loadRecordConfig();
    }
    //登录录音房间
    private void loadRecordConfig() {
        // Takes the first TextPair of a successful response (code 0, non-empty data). Any other
        // response leaves roomConfig null, and then onDestroy leaves no channel.
        HttpUtil.get(this, ApiUrls.getRecordChannelInfoUrl, new JsonCallback<BaseResponse<ArrayList<TextPair>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<TextPair>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        roomConfig = response.body().getData().get(0);
                        String recordChannel = MyApplication.getInstance().getRecordChannel();
                        // Leaves whatever record channel MyApplication still holds before joining
                        // the new one. getFirst is stored as that channel name for the next time,
                        // and onDestroy passes it to leaveChannel.
                        if (!StringUtils.isBlank(recordChannel)) {
                            getEngineThread().leaveChannel(recordChannel);
                        }
                        getEngineThread().joinChannel(roomConfig.getSecond(), roomConfig.getFirst(), UserPreferences.getInstance().getUserId());
                        // Local audio stays off after joining. The record button turns it on, so
                        // the microphone is captured only while recordingActive is set.
                        getEngineThread().getEngine().enableLocalAudio(false);
                        MyApplication.getInstance().setRecordChannel(roomConfig.getFirst());
                    }
                }
            }
        });
    }
    /**
     * Null until loadRecordConfig succeeds.
     */
    private TextPair roomConfig;
    //打开音乐界面
    private void openAddMusic() {
        // Without storage permission, a grant for STORAGE_PERMISSION_REQUEST later opens
        // AddMusicActivity from onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            startActivity(new Intent(this, AddMusicActivity.class).putExtra("isRecordAdd", true));
        } else {
            EasyPermissions.requestPermissions(this, "应用需要存储权限", STORAGE_PERMISSION_REQUEST, storagePermissions);
        }
    }
    //检测录音权限
    private void checkRecordPermissionAndStart() {
        // If permission is denied, onPermissionsDenied finishes the activity, so initAudio never
        // runs without it.
        if (EasyPermissions.hasPermissions(this, recordPermissions)) {
            initAudio();
        } else {
            EasyPermissions.requestPermissions(this, "应用需要录音权限", RECORD_PERMISSION_REQUEST, recordPermissions);
        }
    }
    //刷新音乐名称
    private void refreshMusicName() {
        if (selectedMusic != null) {
            musicRlContainer.setVisibility(View.VISIBLE);
            musicNameTv.setText(selectedMusic.getName());
        } else {
            musicRlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Computes a level from the RMS of 16-bit samples, scaled by 32768 and shifted up by 100 dB.
     * For example, every sample at 3277 gives an RMS of about 0.1, so 20 * log10(0.1) = -20 and
     * the result is 80. All-zero input gives amplitude 0, so the log is skipped and 0 is returned.
     */
    public double calcVolumeDb(short[] data) {
        float sum = 0;
        for (int i = 0; i < data.length; i++) {
            sum += data[i] * data[i];
        }
        float amplitude = (float) Math.sqrt(sum / data.length) / 32768;
        float db = 0;
        if (amplitude > 0) {
            db = 100 + (float) (20.0 * Math.log10((double) amplitude));
        }
        return db;
    }

    //计算音量 计算分贝值
    private double calcPcmDb(byte[] data, int bytesOfPcm) {
        double sumVolume = 0.0;
        double avgVolume = 0.0;
        double volume = 0.0;
        for (int i = 0; i < data.length; i += 2) {
            int low = data[i] & 0xFF;
            int high = data[i + 1] & 0xFF;
            int sample = low + (high << 8);
            if (sample >= 0x8000) {
                sample = 0xffff - sample;
            }
            sumVolume += Math.abs(sample);
        }
        avgVolume = sumVolume / bytesOfPcm / 2;
        volume = 10 * Math.log10(1 + avgVolume);
        return volume;
    }
    /**
     * Each record frame is appended here. Pauses do not change it, so later recording continues in
     * the same file.
     */
    private String pcmPath;
    //录音
    private void startRecording() {
        wavReady = false;
        hasRecorded = true;
        getEngineThread().getEngine().startAudioRecording("", 1);
        registerFrameObserver();
        audiowaveview.start();
        //开始计时
        handler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
    }
    //恢复正常录音
    private void resumeRecording() {
        getEngineThread().getEngine().startAudioRecording(pcmPath, 1);
        audiowaveview.start();
        registerFrameObserver();
    }

    private void registerFrameObserver() {
        // The engine delivers each captured microphone frame here. The frame is written on the
        // executor rather than in the callback, and its level goes through the handler so that
        // audiowaveview is updated on the handler's thread.
        getEngineThread().getEngine().registerAudioFrameObserver(new IAudioFrameObserver() {

            @Override
            public boolean onRecordFrame(byte[] audioData, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec) {
                //写文件
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        appendPcm(pcmPath, audioData);
                    }
                });
                LogUtils.debugWithTag("----numOfSamples", numOfSamples + "");
                LogUtils.debugWithTag("----bytesPerSample", bytesPerSample + "");
                LogUtils.debugWithTag("----channels", channels + "");
                LogUtils.debugWithTag("----samplesPerSec", samplesPerSec + "");
                // The byte frame is converted to 16-bit samples before calcVolumeDb. The result is
                // truncated to an int in arg1, so 79.8 becomes 79.
                double soundDBLevel = calcVolumeDb(VoiceLiveUtils.bytesToShorts(audioData));
                LogUtils.debugWithTag("------------->", "分贝值:" + soundDBLevel);
                Message msg = new Message();
                msg.what = MSG_VOLUME;
                msg.arg1 = (int) soundDBLevel;
                handler.sendMessage(msg);
                return false;
            }

            @Override
            public boolean onPlaybackFrame(byte[] audioData, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec) {
                return false;
            }
        });
    }

    /**
     * Reopens the file for every frame and seeks to its current length, so each frame is added
     * after the previous one. The first call creates the file. On an IOException the trace is
     * printed and that frame is lost, and the file is closed in either case.
     */
    public void appendPcm(String pcmPath, byte[] data) {
        RandomAccessFile pcmFile = null;
        try {
            pcmFile = new RandomAccessFile(pcmPath, "rw");
            long pointer = pcmFile.length();
            pcmFile.seek(pointer);
            pcmFile.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pcmFile != null) {
                try {
                    pcmFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //暂停录音
    private void pauseRecording() {
        //暂停播放背景音乐
        getEngineThread().getEngine().pauseAudioMixing();
        //停止所有音效
        MyApplication.getInstance().getCallThread().getEngine().getAudioEffectManager().stopAllEffects();
        getEngineThread().getEngine().stopAudioRecording();//停止录制音频
        iconRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
        playMusicIv.setImageResource(R.mipmap.voicelive_record_bg_music_btn_play);
        iconRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
        audiowaveview.stop();
        handler.removeMessages(MSG_MUSIC_PROGRESS);
        handler.removeMessages(MSG_TIMER);

        recordingActive = false;
        musicBgRecording = false;
        musicPaused = true;
        musicPlaying = false;
        // Both finish flags are cleared here. The listen and save buttons call this method first
        // and set their own flag afterwards, so the later MSG_WAV_DONE sees the button's choice.
        openPlayOnFinish = false;
        openSaveOnFinish = false;
        recordStatusTv.setText("暂停录制");
        // Once the observer is removed no new frames are queued. Frames already queued are still
        // written before the conversion task runs.
        getEngineThread().getEngine().registerAudioFrameObserver(null);
        //生成文件
        convertPcmToWav();
    }
    //转化文件 把录音的文件转化为wav格式
    public void convertPcmToWav() {
        // Runs on the executor, behind any pending appends. Success posts MSG_WAV_DONE. Failure
        // only dismisses the loading dialog, so wavReady stays false and the waiting play or save
        // screen does not open.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = AudioConverter.convertToWav(pcmPath, wavPath, false);
                if (result) {
                    handler.sendEmptyMessage(MSG_WAV_DONE);
                } else {
                    Log.e("AudioRecorder", "makePCMFileToWAVFile fail");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogHelper.dismissLoading();
                        }
                    });
                }
            }
        });
    }
    //打开音乐列表
    private void showMusicList() {
        // The dialog and its listener are built once and reused. Later calls only refresh the
        // timer text and recording state before showing it.
        if (musicDialog == null) {
            musicDialog = new RecordMusicDialog(this, musicList);
            musicDialog.setListener(new RecordMusicDialog.MusicListListener() {
                @Override
                public void onAddMusic() {
                    //跳转到添加音乐
                    startActivity(new Intent(CopyAudioRecordActivity.this, AddMusicActivity.class).putExtra("isRecordAdd", true));
                }

                @Override
                public void onMusicDelete(ChatRoomMusic selectedMusic) {
                    int result = MusicDao.deleteMusic(CopyAudioRecordActivity.this, UserPreferences.getInstance().getUserId(), selectedMusic.getId());
                    if (result >= 0) {
                        ToastUtils.showToastWithDuration(CopyAudioRecordActivity.this, "已删除", Toast.LENGTH_SHORT);
                        if (selectedMusic.getId() == CopyAudioRecordActivity.this.selectedMusic.getId()) {
                            //将进度条xian置为0
                            MyApplication.getInstance().getCallThread().getEngine().stopAudioMixing();
                            musicPlaying=false;
                            RelativeLayout.LayoutParams musicProgressParams = (RelativeLayout.LayoutParams) musicProgressView.getLayoutParams();
                            musicProgressParams.width = 0;
                            musicProgressView.setLayoutParams(musicProgressParams);
                            playMusicIv.setImageResource(R.mipmap.voicelive_record_bg_music_btn_play);
                            // With the microphone not recording, the recording was running only
                            // for the music, so it is paused and the PCM is converted.
                            if (!recordingActive) {
                                pauseRecording();
                            }
                            musicPaused = false;
                        }
                        if (musicList != null && musicList.size() > 0) {
                            // Removes by object, so the dialog must pass an instance held in
                            // musicList for the remove to take effect.
                            musicList.remove(selectedMusic);
                            if (selectedMusic.getId() == CopyAudioRecordActivity.this.selectedMusic.getId()) {
                                if (musicList != null && musicList.size() > 0) {
                                    CopyAudioRecordActivity.this.selectedMusic = musicList.get(0);
                                    musicList.get(0).setPlaying(true);
                                } else {
                                    CopyAudioRecordActivity.this.selectedMusic = null;
                                }
                                refreshMusicName();
                            }
                            musicDialog.setMusicList(musicList);
                        }
                        // Clears the stored flag for the deleted id, whether or not it was the
                        // selected track.
                        RecordMusicPrefs.getInstance().setFlag(UserPreferences.getInstance().getUserId(), selectedMusic.getId(), false);
                    }
                }

                @Override
                public void onMusicSelect(ChatRoomMusic selectedMusic) {
                    if (CopyAudioRecordActivity.this.selectedMusic.getId() != selectedMusic.getId()) {
                        CopyAudioRecordActivity.this.selectedMusic = selectedMusic;
                        refreshMusicName();
                        MyApplication.getInstance().setRecordMusicId(selectedMusic.getId());
                        if (musicList != null && musicList.size() > 0) {
                            for (int i = 0; i < musicList.size(); i++) {
                                if (musicList.get(i).getId() == CopyAudioRecordActivity.this.selectedMusic.getId()) {
                                    musicList.get(i).setPlaying(true);
                                } else {
                                    musicList.get(i).setPlaying(false);
                                }
                            }
                        }
                        if (musicDialog != null && musicDialog.isShowing()) {
                            musicDialog.setMusicList(musicList);
                        }

                        if (!StringUtils.isBlank(CopyAudioRecordActivity.this.selectedMusic.getUrl())) {
                            File file = new File(CopyAudioRecordActivity.this.selectedMusic.getUrl());
                            if (file.exists()) {
                                MyApplication.getInstance().getCallThread().getEngine().stopAudioMixing();
                                MyApplication.getInstance().getCallThread().getEngine().startAudioMixing(CopyAudioRecordActivity.this.selectedMusic.getUrl(), false, false, -1);
                                MyApplication.getInstance().getCallThread().getEngine().adjustAudioMixingVolume(musicVolume);
                                musicPlaying = true;
                                handler.sendEmptyMessageDelayed(MSG_MUSIC_PROGRESS, 1000);
                            } else {
                                ToastUtils.showToastWithDuration(CopyAudioRecordActivity.this, "音频文件不存在了", Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastUtils.showToastWithDuration(CopyAudioRecordActivity.this, "文件路径为空", Toast.LENGTH_SHORT);
                        }
                        // If nothing was recording, choosing a track starts a recording driven by
                        // the music, with the microphone still off until the record button is
                        // pressed.
                        if (!recordingActive && !musicBgRecording) {
                            startRecording();
                            musicBgRecording = true;
                            recordStatusTv.setText("正在录制背景音乐");
                        }
                        musicPaused = false;
                    }
                    playMusicIv.setImageResource(R.mipmap.voicelive_music_btn_pause);
                }
            });
        }
        // Gives the dialog the elapsed time and whether a recording of either kind is running.
        musicDialog.updateStatus(durationText, musicBgRecording || recordingActive);
        musicDialog.show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinish(CloseRecordScreensEvent mEvent) {
        finish();
    }
    @Override
    public void finish() {
        // Every exit, including the CloseRecordScreensEvent handler and the exit dialog, goes through finish, so
        // MuteEvent(true) is always sent.
        EventBus.getDefault().post(new MuteEvent(true));
        super.finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RECORD_PERMISSION_REQUEST) {
            initAudio();
        } else if (requestCode == STORAGE_PERMISSION_REQUEST) {
            startActivity(new Intent(CopyAudioRecordActivity.this, AddMusicActivity.class).putExtra("isRecordAdd", true));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RECORD_PERMISSION_REQUEST) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过录音权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(SETTINGS_REQUEST_CODE)
                        .build()
                        .show();
            } else if (!EasyPermissions.hasPermissions(this, recordPermissions)) {
                ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
            }
            finish();
        } else if (requestCode == STORAGE_PERMISSION_REQUEST) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过存储权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(SETTINGS_REQUEST_CODE)
                        .build()
                        .show();
            } else if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
                ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The engine thread lives in MyApplication, so it outlasts this activity. That is why
     * onDestroy leaves the channel explicitly.
     */
    protected final RtcEngineThread getEngineThread() {
        return MyApplication.getInstance().getCallThread();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }
    private ExecutorService executor;
    /**
     * Message codes handled by RecordHandler: the level of each frame, the one-second timer, music
     * progress, and the end of WAV conversion.
     */
    public static final int MSG_VOLUME = 1244;
    public static final int MSG_TIMER = 1245;
    public static final int MSG_MUSIC_PROGRESS = 1246;
    public static final int MSG_WAV_DONE = 1247;
    private CopyAudioRecordActivity.RecordHandler handler;
    /**
     * Both permissions must be granted before initAudio runs. Only storage is needed to open the
     * add-music screen.
     */
    private String[] recordPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int RECORD_PERMISSION_REQUEST = 524;
    private static final int STORAGE_PERMISSION_REQUEST = 525;
    private static final int SETTINGS_REQUEST_CODE = 189;
    /**
     * Microphone recording on. It can be true together with musicBgRecording when the user records
     * voice over the music.
     */
    private boolean recordingActive;//是否正在录音
    /**
     * A recording was started by playing music rather than by the record button. While it is true,
     * stopping the microphone does not pause the recording.
     */
    private boolean musicBgRecording;//正在录制背景音乐
    private boolean musicPlaying = false;//音乐正在播放
    /**
     * Set by startRecording and cleared by a re-record. Decides whether Back asks before leaving.
     */
    private boolean hasRecorded;//开始录音了
    private String pendingPath;

    /**
     * Mixing was paused rather than stopped, so the next play resumes instead of restarting the
     * file.
     */
    private boolean musicPaused;//音乐暂停

    private int musicVolume;//音乐音量

    /**
     * Counts timer ticks, which continue across pauses. It is replaced when a draft comes back
     * from the play or cut screens, and it stops at 90 * 60 = 5400.
     */
    private int durationSeconds;//录音秒数
    private String durationText;
    private RecordMusicDialog musicDialog;//是否弹出音乐音乐窗口
    private RecordEffectDialog effectDialog;

    /**
     * Which screen MSG_WAV_DONE should open once conversion finishes. At most one is set by the
     * listen and save buttons.
     */
    private boolean openPlayOnFinish;
    private boolean openSaveOnFinish;

    private String wavPath;
    /**
     * True after a successful conversion or after a DraftEvent supplies a cut file. startRecording
     * clears it.
     */
    private boolean wavReady;

    //处理事件
    private class RecordHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_VOLUME: {
                    int db = msg.arg1;
                    audiowaveview.setVolume(db);
                    break;
                }
                case MSG_TIMER: {
                    // Formats the count as mm:ss. For example, 125 seconds gives min 2 and sec 5,
                    // so the text is "02:05".
                    durationSeconds++;

                    int min = 0;
                    int sec = durationSeconds;

                    if (durationSeconds > 59) {
                        min = durationSeconds / 60;
                        sec = durationSeconds % 60;
                    }
                    if (min < 10) {
                        durationText = "0" + min;
                    } else {
                        durationText = min + "";
                    }
                    durationText += ":";
                    if (sec < 10) {
                        durationText += "0" + sec;
                    } else {
                        durationText += sec;
                    }
                    // Listen and save appear from the fourth second on.
                    if (durationSeconds>=4){
                        listenterLlContaier.setVisibility(View.VISIBLE);
                        saveLlContainer.setVisibility(View.VISIBLE);
                    }
                    recordTimerTv.setText(durationText + "/90:00");
                    // Re-posts itself only while a recording is running, so a pause ends the
                    // ticking. At 5400 seconds it pauses the recording instead.
                    if (recordingActive || musicBgRecording) {
                        if (durationSeconds < 90 * 60) {
                            handler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                        } else {
                            pauseRecording();
                        }
                    }
                    if (effectDialog != null) {
                        effectDialog.updateStatus(durationText, recordingActive || musicBgRecording);
                    }
                    if (musicDialog != null) {
                        musicDialog.updateStatus(durationText, recordingActive || musicBgRecording);
                    }
                    break;
                }
                case MSG_MUSIC_PROGRESS: {
                    // Reads the position and duration here and resizes in a post on the container.
                    // For example, a 600 px wide bar with position 30000 and duration 120000 gets
                    // a width of 600 * 30000 / 120000 = 150. A duration of 0 leaves the bar
                    // unchanged.
                    int progress = MyApplication.getInstance().getCallThread().getEngine().getAudioMixingCurrentPosition();
                    final int duration = MyApplication.getInstance().getCallThread().getEngine().getAudioMixingDuration();
                    musicRlContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (duration != 0) {
                                int progressContainerWidth = musicRlContainer.getWidth();
                                int currentProgressWidth = progressContainerWidth * progress / duration;
                                RelativeLayout.LayoutParams musicProgressParams = (RelativeLayout.LayoutParams) musicProgressView.getLayoutParams();
                                musicProgressParams.width = currentProgressWidth;
                                musicProgressView.setLayoutParams(musicProgressParams);
                            }
                        }
                    });
                    // Keeps polling once a second only while music plays. Pausing also removes
                    // pending ticks.
                    if (musicPlaying) {
                        handler.sendEmptyMessageDelayed(MSG_MUSIC_PROGRESS, 1000);
                    }
                    break;
                }
                case MSG_WAV_DONE: {
                    // Opens the screen requested while the loading dialog was shown. Request code
                    // 2 brings back either a re-record request or an updated draft in
                    // onActivityResult.
                    wavReady = true;
                    if (openPlayOnFinish) {
                        draft.setUrl(wavPath);
                        startActivityForResult(new Intent(CopyAudioRecordActivity.this, PlayRecordActivity.class)
                                .putExtra("recordVideoInfo", draft)
                                .putExtra("pcmdir",pcmPath), 2);
                    } else if (openSaveOnFinish) {
                        draft.setUrl(wavPath);
                        startActivity(new Intent(CopyAudioRecordActivity.this, RecordInfoActivity.class)
                                .putExtra("recordVideoInfo", draft));
                    }
                    LoadingDialogHelper.dismissLoading();
                    break;
                }
            }
        }
    }

    /**
     * Flag 1 reloads the list. With the music bar hidden (nothing selected) the first track
     * becomes selected. Otherwise the existing selection is re-marked in the new list. Any other
     * flag is ignored.
     */
    private MusicDao.MusicChangeListener musicListener=new MusicDao.MusicChangeListener() {
        @Override
        public void onChanged(int flag) {
            if(flag== 1){
                musicList=MusicDao.getMusic(CopyAudioRecordActivity.this, UserPreferences.getInstance().getUserId());
                if(musicRlContainer.getVisibility()==View.GONE){
                    musicRlContainer.setVisibility(View.VISIBLE);
                    selectedMusic=musicList.get(0);
                    musicList.get(0).setPlaying(true);
                    refreshMusicName();
                }else{
                    if(musicList!=null&&musicList.size()>0){
                        for(int i=0;i<musicList.size();i++){
                            if(musicList.get(i).getId()==selectedMusic.getId()){
                                musicList.get(i).setPlaying(true);
                            }else{
                                musicList.get(i).setPlaying(false);
                            }
                        }
                    }
                }
                if(musicDialog!=null) {
                    musicDialog.setMusicList(musicList);
                }
            }
        }
    };
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 1 carries the edited text back to onActivityResult.
            case R.id.right_iv: {//编辑按钮
                String content=contentTv.getText().toString();
                startActivityForResult(new Intent(this,EditRecordTextActivity.class)
                .putExtra("content",content),1);
                break;
            }
            case R.id.listenter_ll_contaier://试听布局
                //如果正在录音状态控制换成暂停
                if(recordingActive||musicBgRecording){
                    pauseRecording();
                }
                openPlayOnFinish = true;
                openSaveOnFinish = false;
                if (wavReady) {
                    draft.setUrl(wavPath);
                    startActivityForResult(new Intent(CopyAudioRecordActivity.this, PlayRecordActivity.class)
                            .putExtra("recordVideoInfo", draft)
                            .putExtra("pcmdir",pcmPath), 2);
                } else {
                    LoadingDialogHelper.showLoading(this, "正在生成文件，请稍后");
                }
                break;
            case R.id.save_ll_container:
                //如果正在录音状态控制换成暂停
                if(recordingActive||musicBgRecording){
                    pauseRecording();
                }
                openPlayOnFinish = false;
                openSaveOnFinish = true;
                // The elapsed seconds travel with the draft to RecordInfoActivity.
                draft.setDuration(durationSeconds);
                if (wavReady) {
                    draft.setUrl(wavPath);
                    startActivity(new Intent(CopyAudioRecordActivity.this, RecordInfoActivity.class)
                            .putExtra("recordVideoInfo", draft));
                } else {
                    LoadingDialogHelper.showLoading(this, "正在生成文件，请稍后");
                }
                break;
            case R.id.effect_ll_container: {
                if (effectDialog == null) {
                    effectDialog = new RecordEffectDialog(this);
                }
                effectDialog.updateStatus(durationText, musicBgRecording || recordingActive);
                effectDialog.show();
                break;
            }
            case R.id.iv_allback://返回
                showExitDialog();
                break;
            // Stopping the microphone while music keeps recording only disables local audio.
            // Without music the whole recording is paused and converted.
            case R.id.record_ll_container: {
                if (recordingActive) {
                    recordingActive = false;
                    iconRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
                    getEngineThread().getEngine().enableLocalAudio(false);
                    if (!musicBgRecording) {
                        pauseRecording();
                    }
                } else {
                    // If a music recording is already running, it is not restarted. Local audio is
                    // enabled on top of it.
                    recordingActive = true;
                    if (!musicBgRecording) {
                        //如果没有背景音乐开启录音
                        startRecording();
                    }
                    getEngineThread().getEngine().enableLocalAudio(true);
                    iconRecordIv.setImageResource(R.mipmap.voicelive_btn_pause_record);
                    recordStatusTv.setText("正在录制");
                }
                break;
            }
            case R.id.music_ll_container: {//音乐
                if (selectedMusic != null) {
                    showMusicList();
                } else {
                    openAddMusic();
                }
                break;
            }
            case R.id.music_list_iv: {
                showMusicList();
                break;
            }
            case R.id.play_music_iv: {
                // Pausing music stops the music-driven recording. Recording is paused and
                // converted only if the microphone is not recording too.
                if(musicPlaying){
                    musicPlaying=false;
                    musicPaused=true;
                    MyApplication.getInstance().getCallThread().getEngine().pauseAudioMixing();
                    handler.removeMessages(MSG_MUSIC_PROGRESS);
                    playMusicIv.setImageResource(R.mipmap.voicelive_record_bg_music_btn_play);
                    musicBgRecording=false;
                    if(!recordingActive){
                        //暂停播放背景音乐
                        pauseRecording();
                    }
                }else {
                    musicPlaying=true;
                    // Resumes a paused track from its position. Otherwise mixing starts from the
                    // selected file with the current volume, or a toast reports a missing or empty
                    // path.
                    if(musicPaused){
                        MyApplication.getInstance().getCallThread().getEngine().resumeAudioMixing();
                        handler.sendEmptyMessageDelayed(MSG_MUSIC_PROGRESS, 1000);
                    } else {
                        if(!StringUtils.isBlank(selectedMusic.getUrl())){
                            File file=new File(selectedMusic.getUrl());
                            if(file.exists()){
                                //播放背景音乐配置
                                MyApplication.getInstance().getCallThread().getEngine().startAudioMixing(selectedMusic.getUrl(), false, false, -1);
                                MyApplication.getInstance().getCallThread().getEngine().adjustAudioMixingVolume(musicVolume);
                                handler.sendEmptyMessageDelayed(MSG_MUSIC_PROGRESS, 1000);
                            }else{
                                ToastUtils.showToastWithDuration(this, "音频文件不存在了", Toast.LENGTH_SHORT);
                            }
                        }else{
                            ToastUtils.showToastWithDuration(this, "文件路径为空", Toast.LENGTH_SHORT);
                        }
                    }
                    // Starts a music-driven recording when the microphone is not already
                    // recording. The play icon and musicPaused change even if the file could not
                    // be played.
                    if(!recordingActive){
                        startRecording();
                        musicBgRecording = true;
                        recordStatusTv.setText("正在录制背景音乐");
                    }
                    playMusicIv.setImageResource(R.mipmap.voicelive_music_btn_pause);
                    musicPaused=false;
                }
                break;
            }
        }

    }
    @Override
    public void onBackPressed() {
        if (hasRecorded) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }
    private void showExitDialog() {
        // Recording is paused before the dialog appears. Cancel keeps the screen, and OK deletes
        // the temporary files and finishes.
        if(recordingActive||musicBgRecording){
            pauseRecording();
        }
        BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_exit_save_record, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.show();
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AudioFiles.deleteTempFiles();
                CopyAudioRecordActivity.this.finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode==1){
            if(resultCode== Activity.RESULT_OK){
                if(data!=null){
                    String content=data.getStringExtra("content");
                   if(StringUtils.isBlank(content)){
                       emptyLlContainer.setVisibility(View.VISIBLE);
                       contentTv.setVisibility(View.GONE);
                   }else{
                       emptyLlContainer.setVisibility(View.GONE);
                       contentTv.setVisibility(View.VISIBLE);
                       contentTv.setText(content);
                   }
                }
            }
        }else if(requestCode==2){
            if(data!=null){
                boolean reRecord = data.getBooleanExtra("isReRecord", false);
                if (reRecord) {
                    // A re-record deletes both files, clears every flag and counter, stops mixing
                    // and resets the progress bar. It then makes new paths so later frames start a
                    // new file.
                    LoadingDialogHelper.showLoading(this, "正在重置");
                    File wav = new File(wavPath);
                    if (wav.exists()) {
                        wav.delete();
                    }
                    File pcm = new File(pcmPath);
                    if (pcm.exists()) {
                        pcm.delete();
                    }
                    hasRecorded = false;
                    recordTimerTv.setText("00:00:00/90:00");
                    recordStatusTv.setText("开始录制");
                    listenterLlContaier.setVisibility(View.GONE);
                    saveLlContainer.setVisibility(View.GONE);
                    contentTv.setText("");
                    contentTv.setVisibility(View.GONE);
                    emptyLlContainer.setVisibility(View.VISIBLE);
                    audiowaveview.reset();
                    LoadingDialogHelper.dismissLoading();
                    pendingPath = null;
                    musicPaused=false;
                    musicPlaying=false;
                    recordingActive=false;
                    musicBgRecording=false;
                    durationSeconds=0;
                    durationText="";
                    MyApplication.getInstance().getCallThread().getEngine().stopAudioMixing();
                    RelativeLayout.LayoutParams musicProgressParams = (RelativeLayout.LayoutParams) musicProgressView.getLayoutParams();
                    musicProgressParams.width = 0;
                    musicProgressView.setLayoutParams(musicProgressParams);
                    pcmPath = AudioFiles.createPcmPath("" + System.currentTimeMillis());
                    wavPath = AudioFiles.createWavPath("" + System.currentTimeMillis());
                } else {
                    DraftsModel draftsModel=(DraftsModel)data.getSerializableExtra("recordVideoInfo");
                    if(draftsModel!=null){
                        // The playback screen may return a different length, so the timer text and
                        // the visibility of listen and save are recomputed from it.
                        durationSeconds=draftsModel.getDuration();
                        durationText=formatDuration(durationSeconds);
                        if(durationSeconds>=4){
                            listenterLlContaier.setVisibility(View.VISIBLE);
                            saveLlContainer.setVisibility(View.VISIBLE);
                        }else{
                            listenterLlContaier.setVisibility(View.GONE);
                            saveLlContainer.setVisibility(View.GONE);
                        }
                        recordTimerTv.setText(durationText + "/90:00");
                    }
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCutFinish(DraftEvent event) {
        if (event.getDraft() != null) {
            wavPath = event.getDraft().getUrl();
            wavReady = true;
            durationSeconds=event.getDraft().getDuration();
            durationText=formatDuration(durationSeconds);
            recordTimerTv.setText(durationText + "/90:00");
            LogUtils.debugWithTag("----cut set", "--------");
            if(durationSeconds>=4){
                listenterLlContaier.setVisibility(View.VISIBLE);
                saveLlContainer.setVisibility(View.VISIBLE);
            }else{
                listenterLlContaier.setVisibility(View.GONE);
                saveLlContainer.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Same mm:ss formatting as the MSG_TIMER branch. For example, 59 gives "00:59" and 600 gives
     * "10:00".
     */
    public String formatDuration(int durationSeconds){
        int min = 0;
        int sec = durationSeconds;
        String durationText;
        if (durationSeconds > 59) {
            min = durationSeconds / 60;
            sec = durationSeconds % 60;
        }
        if (min < 10) {
            durationText = "0" + min;
        } else {
            durationText = min + "";
        }
        durationText += ":";
        if (sec < 10) {
            durationText += "0" + sec;
        } else {
            durationText += sec;
        }
        return durationText;
    }
    @Override
    protected void onDestroy() {
        // The observer is detached only if a recording is still running, because pauseRecording
        // already detaches it otherwise.
        if (recordingActive || musicBgRecording) {
            getEngineThread().getEngine().registerAudioFrameObserver(null);
        }
        handler.removeCallbacksAndMessages(null);
        // shutdownNow drops queued tasks that have not started, so pending PCM appends or a
        // pending conversion do not run after the screen is gone.
        executor.shutdownNow();
        // Leaves the channel only if loadRecordConfig succeeded and set roomConfig.
        if(roomConfig!=null){
            getEngineThread().leaveChannel(roomConfig.getFirst());//离开当前房间
        }
        super.onDestroy();
        MusicDao.removeListener(musicListener);
        EventBus.getDefault().unregister(this);
    }
}
