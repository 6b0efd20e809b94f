/*
 * Loads a recorded draft's audio on a background thread, then plays it back with a moving waveform
 * marker and a "position - total" time label, and lets the user seek by touching the waveform. The
 * loader thread builds a SoundFile and an AudioPlayer and hands the player to the UI thread, which
 * stores it in audioPlayer, sets up the waveform and starts playback from the beginning. While the
 * player is playing, a Handler calls updatePlayback about every 10 ms to move the marker and
 * refresh the text. Each exit path removes queued progress messages, then stops, releases and
 * nulls the player. It then either returns the draft with a re-record flag as the activity result
 * or opens the next screen with the draft.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.audio.util.AudioPlayer;
import com.dorlatra.banliao.voicelive.audio.util.SoundFile;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.event.CloseRecordScreensEvent;
import com.dorlatra.banliao.voicelive.model.DraftsModel;
import com.dorlatra.banliao.voicelive.view.WaveformView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayRecordActivity extends BaseActivity {
    @BindView(R.id.WaveformView)
    WaveformView waveView;//播放条
    @BindView(R.id.timer_content_tv)
    TextView timerContentTv;//播放时间
    @BindView(R.id.clip_ll_container)
    LinearLayout clipLlContainer;//操作栏1
    @BindView(R.id.playing_ll_container)
    LinearLayout playingLlContainer;//操作栏2
    @BindView(R.id.record_ll_container)
    LinearLayout recordLlContainer;//操作栏3
    @BindView(R.id.save_ll_container)
    LinearLayout saveLlContainer;//操作栏4
    @BindView(R.id.play_record_iv)
    ImageView playRecordIv;//播放按钮
    @BindView(R.id.record_backing_iv)
    ImageView recordBackingIv;//重录按钮
    @BindView(R.id.save_iv)
    ImageView saveIv;//保存按钮



    /**
     * Screen density, read from the display metrics in initViews and handed to the waveform view.
     */
    private float density;//屏幕密度
    /**
     * Playback position in milliseconds. Touch seeks, progress updates and startPlayback set it,
     * and the play button resumes from it.
     */
    private int playPosition;//播放位置
    /**
     * Total length in milliseconds as reported by the waveform. It stays 0 until startPlayback
     * runs, so a touch seek before loading finishes maps to 0.
     */
    private int duration;//总时长
    private SoundFile soundFile;
    private DraftsModel draft;
    private AudioPlayer audioPlayer;
    private Thread playThread;
    private String pcmDir;
    /**
     * What-code used when starting progress updates and when removing queued progress messages.
     */
    private final  int progressMessageWhat = 100;
    /**
     * Sent back as the isReRecord extra; only the re-record button sets it to true.
     */
    private boolean reRecord;//是否重录
    /**
     * Set in onDestroy and checked by the loader's UI-thread callbacks, so a player that finishes
     * building after the screen is gone is released instead of used, and no failure toast is
     * shown.
     */
    private boolean destroyed;//页面已销毁


    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_play_record, null);
    }

    @Override
    public void initData() {
        // Routes clicks on the play button and on the re-record, save and clip containers to
        // onClick.
        playRecordIv.setOnClickListener(this);
        recordLlContainer.setOnClickListener(this);
        saveLlContainer.setOnClickListener(this);
        clipLlContainer.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // pcmDir is only forwarded to the clip screen; the draft is forwarded by every exit and
        // has its duration filled in by startPlayback.
        draft = (DraftsModel) getIntent().getSerializableExtra("recordVideoInfo");
        pcmDir = getIntent().getStringExtra("pcmdir");
        waveView.setLine_offset(10);
        // Dismissed in initViews once the sound file has loaded, or as soon as loading fails.
        LoadingDialogHelper.showLoading(this, "正在加载资源");
        // Loading starts only when the draft has a non-blank URL. Otherwise the dialog is
        // dismissed at once and audioPlayer stays null, so play and seek do nothing.
        if (draft != null && !StringUtils.isBlank(draft.getUrl())) {
            playThread =  new Thread(new Runnable() {
                public void run() {
                    try {
                        // SoundFile.create runs off the UI thread. A null result only dismisses
                        // the dialog; an exception also shows a load-failure toast unless the
                        // screen is already destroyed.
                        soundFile = SoundFile
                                .create(draft
                                        .getUrl(), null);
                        if (soundFile == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialogHelper.dismissLoading();
                                }
                            });
                            return;
                        }
                        final AudioPlayer player = new AudioPlayer(soundFile);

                        // The destroyed check and the assignment happen together in one UI-thread
                        // step, so audioPlayer is only written on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    player.release();
                                    return;
                                }
                                audioPlayer = player;
                                initViews();
                                // Starts from waveform pixel 0, which startPlayback converts to
                                // milliseconds.
                                startPlayback(0);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogHelper.dismissLoading();
                                if (!destroyed) {
                                    Toast.makeText(PlayRecordActivity.this, "资源加载失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                     }
                }
            });
            playThread.start();
        } else {
            LoadingDialogHelper.dismissLoading();
        }

        // Touches seek rather than scrub: each down or move sets the position, and any touch
        // pauses a running player, so playback resumes only from the play button.
        waveView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int touchX = (int) event.getX();
                        // Maps the touch x, measured against the screen width, onto the total
                        // duration; the long cast keeps the product from overflowing int. On a
                        // 1080-pixel-wide screen with a 60000 ms recording, x = 540 gives 540 *
                        // 60000 / 1080 = 30000 ms.
                        playPosition = (int) ((long) touchX * duration / DensityUtils.getScreenWidth());
                        if (audioPlayer != null) {
                            audioPlayer.seekTo(playPosition);
                        }
                        // updatePlayback redraws only while the player reports playing, so this
                        // refresh happens before the pause below.
                        updatePlayback();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int touchX1 = (int) event.getX();
                        playPosition = (int) ((long) touchX1 * duration / DensityUtils.getScreenWidth());

                        if (audioPlayer != null) {
                            audioPlayer.seekTo(playPosition);
                        }
                        updatePlayback();
                        break;
                }
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    playRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
                    handler.removeMessages(progressMessageWhat);
                }
                return true;
            }
        });



    }

    /**
     * Runs on the UI thread once the sound file has loaded. It gives the waveform its data and the
     * display density, then dismisses the loading dialog.
     */
    private void initViews() {
        waveView.setSoundFile(soundFile);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        waveView.setDensity(density);
        LoadingDialogHelper.dismissLoading();
    }

    /**
     * Starts playback from a waveform pixel offset, which pixelsToMs turns into milliseconds, and
     * returns at once when no player exists. It records the total duration and copies it into the
     * draft in whole seconds (65400 ms becomes 65). It installs a completion listener that parks
     * the marker at -1 and resets the position to pixel 0, then sends one progress message to
     * begin the update loop.
     */
    private synchronized void startPlayback(final int startWhere) {
        if (audioPlayer == null) {
            return;
        }
        // A running playback is paused and its queued progress message dropped before restarting.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            handler.removeMessages(progressMessageWhat);
        }
        playPosition = waveView.pixelsToMs(startWhere);
        duration = waveView.getTotalDuration();
        draft.setDuration(duration/1000);
        audioPlayer.setOnCompletionListener(new AudioPlayer.CompletionListener() {

            @Override
            public void onCompletion() {
                // 播放结束
                waveView.setPlayback(-1);
                handler.removeMessages(progressMessageWhat);
                playRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
                playPosition = waveView.pixelsToMs(0);
            }
        });
        audioPlayer.seekTo(playPosition);
        audioPlayer.start();
        Message msg = new Message();
        msg.what = progressMessageWhat;
        handler.sendMessage(msg);
    }
    /**
     * Each message refreshes the display and, while the player still reports playing, queues the
     * next refresh 10 ms later, so the loop ends on its own once playback pauses or stops.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updatePlayback();
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                handler.sendMessageDelayed(new Message(), 10);
            }
        }
    };
    /**
     * Does nothing unless the player is playing. Otherwise it moves the marker to the player's
     * current position and refreshes the label. Once the position reaches the total duration it
     * sets the finish flag to 1 and pauses; before that the flag is 0.
     */
    private void updatePlayback() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            int now = audioPlayer.getCurrentPosition();

            // Move the waveform's playback marker to the current position
            int frames = waveView.msToPixels(now);
            waveView.setPlayback(frames);

            playPosition = now;

            // Also update the text view
            timerContentTv.setText(formatTime(playPosition) + " - " + formatTime(duration));
            if (now >= duration) {
                waveView.setPlayFinish(1);

                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    handler.removeMessages(progressMessageWhat);
                }

            } else {
                waveView.setPlayFinish(0);
            }

            waveView.invalidate();
        }
    }



    /**
     * Formats milliseconds as zero-padded minutes and seconds, dropping the remainder below a
     * second. 125000 ms gives pass 125, then minute 2 and pass 5, so "02:05"; 59999 ms gives
     * "00:59"; 600000 ms gives "10:00", and minutes of 10 or more are not padded.
     */
    public String formatTime(int time) {
        int pass = time / 1000;
        int minute = 0;
        if (pass > 59) {
            minute = pass / 60;
            pass = pass%60;
        }
        StringBuilder result = new StringBuilder();
        if (minute < 10) {
            result.append('0').append(minute).append(':');
        } else {
            result.append(minute).append(':');
        }
        if (pass < 10) {
            result.append('0').append(pass);
        } else {
            result.append(pass);
        }
        return  result.toString();
    }

    @Override
    public String getTitleText() {
        return "试听";
    }
    /**
     * Every branch except play/pause removes progress messages, stops, releases and clears the
     * player, and then finishes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sets the same result as onBackPressed: RESULT_OK with the current reRecord flag and
            // the draft.
            case R.id.iv_allback:
                handler.removeMessages(progressMessageWhat);
                if (audioPlayer != null) {
                    audioPlayer.stop();
                    audioPlayer.release();
                    audioPlayer = null;
                }
                Intent intent = new Intent();
                intent.putExtra("isReRecord", reRecord);
                intent.putExtra("recordVideoInfo", draft);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.play_record_iv:
                //播放录音
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    playRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
                    handler.removeMessages(progressMessageWhat);
                    return;
                }
                // There is nothing to play until the loader has handed over a player.
                if (audioPlayer == null) {
                    break;
                }
                audioPlayer.seekTo(playPosition);
                audioPlayer.start();
                playRecordIv.setImageResource(R.mipmap.voicelive_btn_pause_record);
                handler.sendEmptyMessage(progressMessageWhat);
                break;
            case R.id.record_ll_container:
                //重新录制
                handler.removeMessages(progressMessageWhat);
                if (audioPlayer != null) {
                    audioPlayer.stop();
                    audioPlayer.release();
                    audioPlayer = null;
                }
                // Flags re-recording and returns the draft so the caller can record again.
                reRecord = true;
                Intent intent1  = new Intent();
                intent1.putExtra("isReRecord", reRecord);
                intent1.putExtra("recordVideoInfo", draft);
                setResult(RESULT_OK,intent1);
                finish();
                break;
            case R.id.save_ll_container:
                //保存试听 跳转到填写其他信息页面
                startActivity(new Intent(this, RecordInfoActivity.class).putExtra("recordVideoInfo", draft));
                handler.removeMessages(progressMessageWhat);
                if (audioPlayer != null) {
                    audioPlayer.stop();
                    audioPlayer.release();
                    audioPlayer = null;
                }
                finish();
                break;
            case R.id.clip_ll_container:
                //剪辑
                startActivity(new Intent(this, ClipRecordActivity.class).putExtra("recordVideoInfo", draft).putExtra("pcmdir", pcmDir));
                handler.removeMessages(progressMessageWhat);
                if (audioPlayer != null) {
                    audioPlayer.stop();
                    audioPlayer.release();
                    audioPlayer = null;
                }
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
    @Override
    public void onBackPressed() {
        // Releases the player and sets the same RESULT_OK result as the back control before the
        // default handling closes the screen.
        handler.removeMessages(progressMessageWhat);
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
        Intent intent = new Intent();
        intent.putExtra("isReRecord", reRecord);
        intent.putExtra("recordVideoInfo", draft);
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }
    /**
     * Any CloseRecordScreensEvent posted on the bus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinish(CloseRecordScreensEvent event) {
          finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the screen destroyed so a late loader callback releases its own player, and undoes
        // the bus registration made in onCreate.
        handler.removeMessages(progressMessageWhat);
        EventBus.getDefault().unregister(this);
        destroyed = true;
        // Any player still held is released here; the exit paths above already released theirs
        // and cleared the field.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to the inflated layout's views, then registers this instance
        // so CloseRecordScreensEvent can close it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }
}
