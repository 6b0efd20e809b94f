/*
 * Records a voice clip over optional looping background music, showing a live level wave and an
 * elapsed timer that stops the recorder after 90 ticks of one second. One AudioHandler runs three
 * loops on the main thread: timer ticks while recording, level updates sent from the recorder's
 * data callback, and music progress while the player runs. Recording starts only once the
 * permissions are granted through EasyPermissions. Listen and save both pause and ask the recorder
 * to finish, and onRecordFinished then opens the playback or info screen according to
 * openPlayAfterSave.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.dialog.RecordMusicDialog;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.RecordMusicPrefs;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.voicelive.audio.AudioFiles;
import com.dorlatra.banliao.voicelive.audio.AudioRecorder;
import com.dorlatra.banliao.voicelive.audio.AudioRecorderListener;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.database.MusicDao;
import com.dorlatra.banliao.voicelive.dialog.RecordEffectDialog;
import com.dorlatra.banliao.voicelive.event.CloseRecordScreensEvent;
import com.dorlatra.banliao.voicelive.event.MuteEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.DraftsModel;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.view.AudioWaveView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 录音页面
 */
public class AudioRecordActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * Recording needs both microphone and storage access, while adding music needs storage only,
     * so the two flows request different sets.
     */
    private String[] RECORD_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These request codes tell the EasyPermissions callbacks which flow asked, and
     * SETTINGS_REQUEST_CODE is handed to the settings dialog shown after a permanent denial.
     */
    private static final int REQUEST_RECORD_AUDIO = 0x20C;
    private static final int REQUEST_STORAGE = 0x20D;
    public static final int SETTINGS_REQUEST_CODE = 0xBD;

    @BindView(R.id.audiowaveview)
    AudioWaveView audiowaveview;
    @BindView(R.id.effect_ll_container)
    LinearLayout effectLlContainer;
    @BindView(R.id.music_ll_container)
    LinearLayout musicLlContainer;
    @BindView(R.id.save_ll_container)
    LinearLayout saveLlContainer;
    @BindView(R.id.record_ll_container)
    LinearLayout recordLlContainer;
    @BindView(R.id.listenter_ll_contaier)
    LinearLayout listenterLlContaier;
    @BindView(R.id.bottom_ll_container)
    LinearLayout bottomLlContainer;
    @BindView(R.id.music_rl_container)
    RelativeLayout musicRlContainer;
    @BindView(R.id.music_name_tv)
    TextView musicNameTv;
    @BindView(R.id.music_progress_view)
    View musicProgressView;
    @BindView(R.id.music_list_iv)
    ImageView musicListIv;
    @BindView(R.id.play_music_iv)
    ImageView playMusicIv;
    @BindView(R.id.icon_music_volume)
    ImageView iconMusicVolume;
    @BindView(R.id.music_volume_seekbar)
    SeekBar musicVolumeSeekbar;
    @BindView(R.id.volume_content_tv)
    TextView volumeContentTv;
    @BindView(R.id.record_timer_tv)
    TextView recordTimerTv;
    @BindView(R.id.record_status_tv)
    TextView recordStatusTv;
    @BindView(R.id.icon_record_iv)
    ImageView iconRecordIv;
    @BindView(R.id.icon_save_iv)
    ImageView iconSaveIv;
    @BindView(R.id.listen_record_iv)
    ImageView listenRecordIv;
    @BindView(R.id.save_title_tv)
    TextView saveTitleTv;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    @BindView(R.id.empty_ll_container)
    LinearLayout emptyLlContainer;
    @BindView(R.id.content_tv)
    TextView contentTv;

    /**
     * musicList is the current user's tracks from MusicDao, and currentMusic is the track shown in
     * the music bar and played by the play button; when it is null the bar is hidden.
     */
    private ArrayList<ChatRoomMusic> musicList;
    private ChatRoomMusic currentMusic;
    private RecordMusicDialog musicDialog;
    private AudioManager audioManager;
    private RecordEffectDialog effectDialog;

    @Override public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_audio_record, null);
    }

    /**
     * Every one of these views sends its clicks to the single onClick switch of this activity.
     */
    @Override public void initData() {
        rightImage.setOnClickListener(this);
        recordLlContainer.setOnClickListener(this);
        listenterLlContaier.setOnClickListener(this);
        effectLlContainer.setOnClickListener(this);
        musicLlContainer.setOnClickListener(this);
        playMusicIv.setOnClickListener(this);
        musicListIv.setOnClickListener(this);
        saveLlContainer.setOnClickListener(this);
    }

    /**
     * With storage access granted the add-music screen opens at once; otherwise the request is
     * made, and onPermissionsGranted opens the same screen for REQUEST_STORAGE.
     */
    private void openAddMusic(){
        boolean hasPermission = EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS);
        if (hasPermission) {
            startActivity(new Intent(this, AddMusicActivity.class).putExtra("isRecordAdd", true));
        }
        else

            EasyPermissions.requestPermissions(this, "应用需要存储权限", REQUEST_STORAGE, STORAGE_PERMISSIONS);
    }

    /**
     * When permission is missing, recording starts later from onPermissionsGranted under
     * REQUEST_RECORD_AUDIO.
     */
    private void startRecordWithPermission(){
        boolean hasPermission = EasyPermissions.hasPermissions(this, RECORD_PERMISSIONS);
        if (hasPermission) {
            startRecording();
        } else {
            EasyPermissions.requestPermissions(this, "应用需要录音权限", REQUEST_RECORD_AUDIO, RECORD_PERMISSIONS);
        }
    }

    /**
     * The handler and draft are created here and must exist before any recording starts, because
     * startRecording, the timer ticks and the finish callback all use them.
     */
    @Override public void initListeners() {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.voicelive_nav_btn_edit);
        rightImage.setContentDescription("编辑");
        MusicDao.addListener(musicChangeListener);
        handler = new AudioHandler();
        draft = new DraftsModel();
        contentTv.setVisibility(View.GONE);
        emptyLlContainer.setVisibility(View.VISIBLE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        final int maxVoice = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2;//对设备音量最大值进行调整
        int musicId = MyApplication.getInstance().getRecordMusicId();
        musicList = MusicDao.getMusic(this, UserPreferences.getInstance().getUserId());
        if (musicList != null && musicList.size() > 0) {
            // The first track is the default, replaced by the one whose id matches the id kept in
            // MyApplication, and only that one is flagged as playing.
            currentMusic = musicList.get(0);
            for (int i = 0; i < musicList.size(); i++) {
                if (musicList.get(i).getId() == musicId) {
                    currentMusic = musicList.get(i);
                    musicList.get(i).setPlaying(true);
                }
                else
                    musicList.get(i).setPlaying(false);
            }
        }
        refreshMusicView();
        musicVolumeSeekbar.setMax(maxVoice);
        // The bar starts at 40 percent of the halved range; with a device maximum of 15, maxVoice
        // is 7 and the integer volume is 40 * 7 / 100 = 2.
        int volume =  40 * maxVoice / 100;
        volumeContentTv.setText("40%");
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        musicVolumeSeekbar.setProgress(volume);
        musicVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is shown as a share of maxVoice, not of the device maximum; progress 3
                // of 7 shows 42%.
                int per = 100 * progress / maxVoice;
                volumeContentTv.setText(per + "%");
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Communication mode is set for the whole screen and is put back to normal in onDestroy.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);//开启麦克风
    }

    /**
     * Keeps the music bar in step with currentMusic, and is called after every change to it.
     */
    private void refreshMusicView(){
        if (currentMusic != null) {
            musicRlContainer.setVisibility(View.VISIBLE);
            musicNameTv.setText(currentMusic.getName());
        } else
            musicRlContainer.setVisibility(View.GONE);
    }

    /**
     * Only change type 1 is handled: the list is reloaded and pushed to the dialog, and if the bar
     * was hidden because no track existed, the first track becomes current.
     */
    private MusicDao.MusicChangeListener musicChangeListener = new MusicDao.MusicChangeListener() {
        @Override public void onChanged(int type) {
            if (type == 1) {
                musicList = MusicDao.getMusic(AudioRecordActivity.this, UserPreferences.getInstance().getUserId());
                if (musicDialog != null)
                    musicDialog.setMusicList(musicList);
                if (musicRlContainer.getVisibility() == View.GONE) {
                    musicRlContainer.setVisibility(View.VISIBLE);
                    currentMusic = musicList.get(0);
                    refreshMusicView();
                }
            }
        }
    };

    /**
     * Set once the recorder has delivered a finished file, so later listen and save clicks open
     * their screens directly instead of finishing again.
     */
    private boolean recordFinished;

    /**
     * The recorder is built only on the first start, named from the current time in milliseconds,
     * so resuming after a pause keeps writing through the same recorder; audioUrl is later
     * replaced by the path that onRecordFinished reports.
     */
    private void startRecording(){
        recordStatusTv.setText("正在录制");
        recordFinished = false;
        isRecording = true;
        startTimer();
        audiowaveview.start();
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder();
            String fileName = System.currentTimeMillis() + "";
            audioRecorder.setFileName(fileName);
            audioUrl = AudioFiles.getFilePath(fileName);
        }
        audioRecorder.startRecord();
        // The listener is set again on every start.
        audioRecorder.setRecordListener(new AudioRecorderListener() {
            // The level is not applied here; it goes into a Message to the handler, which was
            // created on the main thread, so the wave view is only touched there.
            @Override public void onAudioData(byte[] datas, int size) {
                double volume = calculateVolume(datas, size);
                LogUtils.debugWithTag("------------->", "分贝值:" + volume);
                Message message = new Message();
                message.what = MSG_VOLUME;
                message.arg1 = (int) volume;
                handler.sendMessage(message);
            }

            // The UI work is moved onto the main thread, which also dismisses the loading dialog
            // shown by the listen or save click. Listening uses request code 2 so onActivityResult
            // can reset the recording.
            @Override public void onRecordFinished(String path) {
                audioUrl = path;
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        recordFinished = true;
                        draft.setUrl(audioUrl);
                        LoadingDialogHelper.dismissLoading();
                        if (openPlayAfterSave)
                            startActivityForResult(new Intent(AudioRecordActivity.this, PlayRecordActivity.class).putExtra("recordVideoInfo", draft),
                                2);
                        else
                            startActivity(new Intent(AudioRecordActivity.this, RecordInfoActivity.class).putExtra("recordVideoInfo", draft));
                    }
                });
            }

            // On error only a toast is shown; timer, wave and state are left as they are.
            @Override public void onRecordError() {
                ToastUtils.showToast(AudioRecordActivity.this,"出错了，请重新录制");
            }
        });
    }

    /**
     * Checked before a tick schedules the next one, so a tick already queued when stopTimer runs
     * does not restart the loop.
     */
    private boolean timerRunning;

    /**
     * The first tick comes one second after the start, and each tick schedules the next one.
     */
    private void startTimer(){
        timerRunning = true;
        handler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
    }

    private void stopTimer(){
        timerRunning = false;
        handler.removeMessages(MSG_TIMER);
    }

    //由16位小端PCM数据计算分贝值
    private double calculateVolume(byte[] buffer, int size) {
        double sum = 0;
        for (int i = 0; i < buffer.length; i += 2) {
            int sample = (buffer[i] & 0xff) + ((buffer[i + 1] & 0xff) << 8);
            if (sample >= 32768)
                sample = 65535 - sample;
            sum += Math.abs(sample);
        }
        return Math.log10(sum / size / 2 + 1) * 10;
    }

    /**
     * The three message kinds the handler switches on; each loop is cancelled by removing its own
     * code.
     */
    public static final int MSG_VOLUME = 0x4DC;
    public static final int MSG_TIMER = 0x4DD;
    public static final int MSG_MUSIC_PROGRESS = 0x4DE;

    /**
     * The three loops are handled in dispatchMessage after the default dispatch has run.
     */
    private class AudioHandler extends Handler {
        @Override public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Position and duration are read now, but the width is set in a post to the
                // container so its measured width is used; 30000 of 120000 ms on a 400-pixel bar
                // gives 100 pixels. The next update is scheduled only while the player is playing,
                // so pausing ends the loop.
                case MSG_MUSIC_PROGRESS:
                    if (mediaPlayer == null)
                        break;
                    final int position = mediaPlayer.getCurrentPosition();
                    final int duration = mediaPlayer.getDuration();
                    musicRlContainer.post(new Runnable() {
                        @Override public void run() {
                            int containerWidth = musicRlContainer.getWidth();
                            int progressWidth = position * containerWidth / duration;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) musicProgressView.getLayoutParams();
                            params.width = progressWidth;
                            musicProgressView.setLayoutParams(params);
                        }
                    });
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        handler.sendEmptyMessageDelayed(MSG_MUSIC_PROGRESS, 1000);
                    }
                    break;
                case MSG_VOLUME:
                    int volume = msg.arg1;
                    audiowaveview.setVolume(volume);
                    break;
                // Each tick adds one second and formats it as minutes and seconds; 75 gives mins 1
                // and seconds 15, shown as 01:15.
                case MSG_TIMER:
                    recordSeconds++;
                    int mins = 0;
                    int seconds = 0;
                    if (recordSeconds > 59) {
                        mins = recordSeconds / 60;
                        seconds = recordSeconds % 60;
                    } else
                        seconds = recordSeconds;
                    if (mins < 10)
                        timeText = "0" + mins;
                    else
                        timeText = "" + mins;
                    timeText += ":";
                    if (seconds < 10)
                        timeText += "0" + seconds;
                    else
                        timeText += seconds;
                    // The listen and save buttons appear from the fourth second on.
                    if (recordSeconds >= 4) {
                        listenterLlContaier.setVisibility(View.VISIBLE);
                        saveLlContainer.setVisibility(View.VISIBLE);
                    }
                    recordTimerTv.setText(timeText + "/90:00");
                    // At the 90th tick no further tick is scheduled and the recorder is stopped,
                    // with wave, status and icon set as after a pause.
                    if (timerRunning) {
                        if (recordSeconds < 90)
                            handler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                        else {
                            //录制完成
                            isRecording = false;
                            audioRecorder.stopRecord();
                            audiowaveview.stop();
                            recordStatusTv.setText("已结束");
                            iconRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
                        }
                    }
                    // Open dialogs mirror the same time text and state so they can show the
                    // recording status.
                    if (effectDialog != null)
                        effectDialog.updateStatus(timeText + "/90:00", isRecording);
                    if (musicDialog != null)
                        musicDialog.updateStatus(timeText + "/90:00", isRecording);
                    break;
            }
        }
    }

    /**
     * handler and draft are created in initListeners, audioRecorder on the first start; draft
     * carries the url and the duration to the next screens. openPlayAfterSave records which button
     * asked the recorder to finish.
     */
    private AudioHandler handler;
    private AudioRecorder audioRecorder;
    private DraftsModel draft;
    private String timeText;
    private boolean isRecording;
    private int recordSeconds;
    private String audioUrl;
    private MediaPlayer mediaPlayer;
    private boolean openPlayAfterSave;

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // If the file already exists, the info screen opens at once. Otherwise recording is
            // paused and finishRecord is called, and the screen opens from onRecordFinished, which
            // also closes the loading dialog.
            case R.id.save_ll_container:
                //录制完成
                if (recordFinished)
                    startActivity(new Intent(this, RecordInfoActivity.class).putExtra("recordVideoInfo", draft));
                else {
                    if (isRecording)
                        pauseRecording();
                    openPlayAfterSave = false;
                    audioRecorder.finishRecord();
                    LoadingDialogHelper.showLoading(this, "请稍后");
                }
                break;
            // With a player present the button toggles pause and resume; without one it builds a
            // player for the current track.
            case R.id.play_music_iv:
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying())
                        pauseMusic();
                    else
                        resumeMusic();
                } else
                    playMusic(currentMusic.getUrl());
                break;
            // The effect dialog is built once and reused, and gets the current status before each
            // show.
            case R.id.effect_ll_container:
                if (effectDialog == null)
                    effectDialog = new RecordEffectDialog(this);
                effectDialog.updateStatus(timeText, isRecording);
                effectDialog.show();
                break;
            // The back arrow takes the same confirm path as the system back key.
            case R.id.iv_allback:
                showExitDialog();
                break;
            // Mirrors the save branch, but sets openPlayAfterSave so the finished file opens in
            // the playback screen.
            case R.id.listenter_ll_contaier:
                if (recordFinished)
                    startActivityForResult(new Intent(this, PlayRecordActivity.class).putExtra("recordVideoInfo", draft), 0x2);
                else {
                    if (isRecording)
                        pauseRecording();
                    openPlayAfterSave = true;
                    audioRecorder.finishRecord();
                    LoadingDialogHelper.showLoading(this, "请稍后");
                }
                break;
            case R.id.music_list_iv:
                showMusicList();
                break;
            // With no track yet the music button leads to adding music, behind the storage
            // permission.
            case R.id.music_ll_container:
                if(currentMusic != null)
                    showMusicList();
                else
                    openAddMusic();
                break;
            // The icon turns to pause before the permission result, and recordFinished is cleared
            // so a finished file is not reused after more recording.
            case R.id.record_ll_container:
                if (!isRecording) {
                    recordFinished = false;
                    startRecordWithPermission();
                    iconRecordIv.setImageResource(R.mipmap.voicelive_btn_pause_record);
                } else {
                    //录制暂停
                    pauseRecording();
                }
                break;
            // The current note text is passed for editing, and the result comes back under request
            // code 0x01.
            case R.id.right_iv:
                String text = contentTv.getText().toString();
                startActivityForResult(new Intent(this, EditRecordTextActivity.class).putExtra("content", text), 0x01);
                break;
        }
    }

    /**
     * The duration is saved on the draft at each pause, so it always holds the seconds recorded up
     * to the last pause. Background music is released as well.
     */
    private void pauseRecording(){
        draft.setDuration(recordSeconds);
        isRecording = false;
        audiowaveview.stop();
        audioRecorder.pauseRecord();
        stopTimer();
        recordStatusTv.setText("已暂停录制");
        iconRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
        stopMusic();
    }

    /**
     * The dialog and its listener are created once; later calls only refresh the status and show
     * it again.
     */
    private void showMusicList(){
        if (musicDialog == null) {
            musicDialog = new RecordMusicDialog(this, musicList);
            musicDialog.setListener(new RecordMusicDialog.MusicListListener() {
                @Override public void onAddMusic() {
                    startActivity(new Intent(AudioRecordActivity.this, AddMusicActivity.class).putExtra("isRecordAdd", true));
                }

                // A result of zero or more counts as deleted. If the deleted track was current,
                // its player is released, and the first remaining track, or none, becomes current.
                @Override public void onMusicDelete(ChatRoomMusic music) {
                    int i = MusicDao.deleteMusic(AudioRecordActivity.this, UserPreferences.getInstance().getUserId(), music.getId());
                    if (i >= 0) {
                        ToastUtils.showToast(AudioRecordActivity.this, "已删除");
                        //if delete is current music, stop music
                        if (music.getId() == currentMusic.getId())
                            stopMusic();
                        if (musicList != null && musicList.size() > 0) {
                            musicList.remove(music);
                            if (musicList != null && musicList.size() > 0)
                                currentMusic = musicList.get(0);
                            else
                                currentMusic = null;
                            refreshMusicView();
                            musicDialog.setMusicList(musicList);
                        }
                        //clear flag of this music
                        RecordMusicPrefs.getInstance().setFlag(UserPreferences.getInstance().getUserId(), music.getId(), false);
                    }
                }

                // Choosing the track that already has a player only sets the pause icon. Otherwise
                // playback starts, and a different track becomes current, its id is saved in
                // MyApplication for initListeners to restore next time, and the playing flags are
                // redone.
                @Override public void onMusicSelect(ChatRoomMusic music) {
                    if (mediaPlayer != null && currentMusic.getId() == music.getId()) {

                    } else {
                        playMusic(music.getUrl());
                        if (currentMusic.getId() != music.getId()) {
                            currentMusic = music;
                            refreshMusicView();
                            //update music id
                            MyApplication.getInstance().setRecordMusicId(music.getId());
                            if (musicList != null && musicList.size() > 0) {
                                for (int i = 0; i < musicList.size(); i++) {
                                    if (musicList.get(i).getId() == currentMusic.getId())
                                        musicList.get(i).setPlaying(true);
                                    else
                                        musicList.get(i).setPlaying(false);
                                }
                            }
                            if (musicDialog != null && musicDialog.isShowing())
                                musicDialog.setMusicList(musicList);
                        }
                    }
                    playMusicIv.setImageResource(R.mipmap.voicelive_music_btn_pause);
                }
            });
        }
        musicDialog.updateStatus(timeText, isRecording);
        musicDialog.show();
    }

    /**
     * A new player is prepared asynchronously and loops the track; on prepare it starts and begins
     * the progress loop. The old player is released only once the new one is set up, so if setup
     * throws, the old one stays and the new one is released.
     */
    public void playMusic(String musicPath) {
        Log.i(className, "playMusic");
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(musicPath);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    handler.sendEmptyMessageDelayed(MSG_MUSIC_PROGRESS, 1000);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(MediaPlayer mp) {
                }
            });
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            this.mediaPlayer = mediaPlayer;
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Removing pending progress messages stops the bar from updating while paused.
     */
    public void pauseMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeMessages(MSG_MUSIC_PROGRESS);
            playMusicIv.setImageResource(R.mipmap.voicelive_record_bg_music_btn_play);
        }
    }

    /**
     * Restarts the progress loop, which the pause removed.
     */
    public void resumeMusic() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            handler.sendEmptyMessageDelayed(MSG_MUSIC_PROGRESS, 1000);
            playMusicIv.setImageResource(R.mipmap.voicelive_music_btn_pause);
        }
    }

    public void stopMusic() {
        // This acts whenever a player exists, playing or paused. The track is stopped and
        // released, so the next play starts it afresh, and its progress ticks are removed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            handler.removeMessages(MSG_MUSIC_PROGRESS);
            playMusicIv.setImageResource(R.mipmap.voicelive_record_bg_music_btn_play);
        }
    }

    /**
     * Code 0x01 brings back edited text, where a blank result shows the empty placeholder again.
     * Code 0x2 comes from the playback screen and may ask for a reset.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x01) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("content");
                if (StringUtils.isBlank(result)) {
                    emptyLlContainer.setVisibility(View.VISIBLE);
                    contentTv.setVisibility(View.GONE);
                } else {
                    emptyLlContainer.setVisibility(View.GONE);
                    contentTv.setVisibility(View.VISIBLE);
                    contentTv.setText(result);
                }
            }
        } else if (requestCode == 0x2) {
            if (data != null) {
                //试听中重置录音
                boolean isReRecord = data.getBooleanExtra("isReRecord", false);
                // A reset deletes the recorded files and returns counters, texts, buttons and the
                // wave to their starting state.
                if (isReRecord) {
                    LoadingDialogHelper.showLoading(this, "正在重置");
                    AudioFiles.deleteRecordFiles();
                    recordSeconds = 0;
                    audioUrl = "";
                    timeText = "";
                    recordTimerTv.setText("00:00/90:00");
                    recordStatusTv.setText("开始录制");
                    listenterLlContaier.setVisibility(View.GONE);
                    saveLlContainer.setVisibility(View.GONE);
                    contentTv.setText("");
                    contentTv.setVisibility(View.GONE);
                    emptyLlContainer.setVisibility(View.VISIBLE);
                    audiowaveview.reset();
                    LoadingDialogHelper.dismissLoading();
                }
            }
        }
    }

    //权限回调
    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
        //授权成功
        if (requestCode == REQUEST_RECORD_AUDIO)
            startRecording();
        else if (requestCode == REQUEST_STORAGE)
            startActivity(new Intent(this, AddMusicActivity.class).putExtra("isRecordAdd", true));
    }

    /**
     * For either flow, a permanent denial leads to the app settings dialog; otherwise a toast is
     * shown only if the permissions are still missing.
     */
    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        //授权失败
        if (requestCode == REQUEST_RECORD_AUDIO) {
            boolean somePermanentlyDenied = EasyPermissions.somePermissionPermanentlyDenied(this, perms);
            if (somePermanentlyDenied) {
                new AppSettingsDialog.Builder(AudioRecordActivity.this).setTitle("权限设置")
                    .setRationale("希望您通过录音权限")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消")
                    .setRequestCode(SETTINGS_REQUEST_CODE)
                    .build()
                    .show();
            } else if (!EasyPermissions.hasPermissions(this, RECORD_PERMISSIONS))
                ToastUtils.showToast(this, "请前往权限管理中心，开启权限");
        } else if (requestCode == REQUEST_STORAGE) {
            boolean somePermanentlyDenied = EasyPermissions.somePermissionPermanentlyDenied(this, perms);
            if (somePermanentlyDenied) {
                new AppSettingsDialog.Builder(AudioRecordActivity.this).setTitle("权限设置")
                    .setRationale("希望您通过存储权限")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消")
                    .setRequestCode(SETTINGS_REQUEST_CODE)
                    .build()
                    .show();
            } else if (!EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS))
                ToastUtils.showToast(this, "请前往权限管理中心，开启权限");
        }
    }

    /**
     * Passing the result to EasyPermissions is what leads to onPermissionsGranted or
     * onPermissionsDenied above.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Binding comes after super.onCreate because ButterKnife looks the annotated ids up in the
     * activity's view hierarchy.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, and CloseRecordScreensEvent closes this
        // screen.
        EventBus.getDefault().register(this);
    }

    /**
     * Once a recorder exists, back asks for confirmation instead of closing.
     */
    @Override public void onBackPressed() {
        if (audioRecorder != null)
            showExitDialog();
        else
            super.onBackPressed();
    }

    /**
     * Recording is paused before the dialog shows; cancelling leaves it paused, and confirming
     * deletes the recorded files and closes the screen.
     */
    private void showExitDialog(){
        if (isRecording)
            pauseRecording();
        final BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_exit_save_record, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        dialog.show();
        //取消按钮
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                //移除录音文件
                AudioFiles.deleteRecordFiles();
                finish();
            }
        });
    }

    /**
     * Delivered on the main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinish(CloseRecordScreensEvent event) {
        finish();
    }

    /**
     * Undoes the setup: the DAO listener, EventBus, all handler messages across the three loops,
     * the communication audio mode, the recorder and the player.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        MusicDao.removeListener(musicChangeListener);
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (audioManager != null)
            audioManager.setMode(AudioManager.MODE_NORMAL);
        if (audioRecorder != null)
            audioRecorder.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override public void finish() {
        // Every close, including one through CloseRecordScreensEvent, posts MuteEvent(true).
        EventBus.getDefault().post(new MuteEvent(true));
        super.finish();
    }

    /**
     * Title text for the screen.
     */
    @Override public String getTitleText() {
        return "录音";
    }
}
