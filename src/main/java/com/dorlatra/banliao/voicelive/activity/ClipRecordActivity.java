/*
 * Lets the user place an end marker on a recorded WAV draft's waveform, preview playback from that
 * point, and trim the file so only the audio before the marker remains. initListeners reads the
 * draft and PCM path from the intent and loads the sound on a background thread. It then wires the
 * waveform and player on the UI thread; touches move the marker, and the progress handler moves
 * the playhead every 10 ms while playing. Saving runs loadWavFile and cropAudio on a worker
 * thread, which rewrite the WAV and its PCM file in place, then posts a DraftEvent on the UI
 * thread and finishes. playPosition, player and totalDuration are shared by the touch, click,
 * progress and completion paths.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.voicelive.audio.AudioTrack;
import com.dorlatra.banliao.voicelive.audio.util.SoundFile;
import com.dorlatra.banliao.voicelive.audio.util.AudioPlayer;
import com.dorlatra.banliao.voicelive.audio.util.WavHeaderUtil;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.event.DraftEvent;
import com.dorlatra.banliao.voicelive.model.DraftsModel;
import com.dorlatra.banliao.voicelive.view.ClipWaveformView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.greenrobot.eventbus.EventBus;

public class ClipRecordActivity extends BaseActivity{

    @BindView(R.id.clicp_time)
    TextView clicpTime;
    @BindView(R.id.WaveformView)
    ClipWaveformView waveView;
    @BindView(R.id.timer_content_tv)
    TextView timerContentTv;
    @BindView(R.id.play_record_iv)
    ImageView playRecordIv;
    @BindView(R.id.playing_ll_container)
    LinearLayout playingLlContainer;
    @BindView(R.id.cancel_ll_container)
    LinearLayout cancelLlContainer;
    @BindView(R.id.save_iv)
    ImageView saveIv;
    @BindView(R.id.save_ll_container)
    LinearLayout saveLlContainer;
    @BindView(R.id.bottom_ll_container)
    RelativeLayout bottomLlContainer;
    /**
     * Decoded audio built on the load thread and handed to both the waveform view and the player;
     * stays null if decoding returns nothing.
     */
    private SoundFile soundFile;
    private float density;
    /**
     * Path of the PCM file kept beside the WAV; cropAudio writes pcmDir + ".temp" and then deletes
     * this path and moves the temp into it.
     */
    private String pcmDir;
    /**
     * Marker and playhead position in milliseconds; touches set it, updatePlayback advances it,
     * and play resumes from it.
     */
    private int playPosition;
    /**
     * Length in ms read from the waveform after loading; it is 0 until then, so a touch before
     * loading maps every x to 0 ms.
     */
    private int totalDuration;
    private Thread loadThread;
    private AudioPlayer player;
    private final int progressMessageWhat = 100;
    private DraftsModel draftsModel;
    /**
     * Set by the save worker and by cropAudio on that same worker; the worker copies it into a
     * final local before handing it to the UI thread.
     */
    private volatile boolean cropFailed;

    /**
     * Built during activity construction, so it runs on the main looper; each tick reposts itself
     * after 10 ms while the player is playing, and removing progressMessageWhat ends the loop.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updatePlayback();
            if (null != player && player.isPlaying())
                progressHandler.sendEmptyMessageDelayed(progressMessageWhat, 10);
        }
    };
    /**
     * Source samples are read from this offset, so the WAV is expected to carry a plain 44-byte
     * header.
     */
    private static final int wavHeaderSize = 44;

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_clicp_record,null);
    }

    @Override
    public void initData() {
       playRecordIv.setOnClickListener(this);
       cancelLlContainer.setOnClickListener(this);
       saveLlContainer.setOnClickListener(this);
    }


    @Override
    public void initListeners() {
        // The draft to trim and its PCM path come from intent extras; with no draft or a blank URL
        // nothing loads and player stays null, so the play button does nothing.
        draftsModel = (DraftsModel) getIntent().getSerializableExtra("recordVideoInfo");
        pcmDir = getIntent().getStringExtra("pcmdir");
        waveView.setLine_offset(DensityUtils.dp2px(27));
        if (draftsModel!=null&&!StringUtils.isBlank(draftsModel.getUrl())){
            loadThread =new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Decoding runs off the UI thread; a null result returns early, leaving
                        // player null and no waveform on screen.
                        soundFile = SoundFile.create(draftsModel.getUrl(), null);
                        if (soundFile == null) {
                            return;
                        }
                        player = new AudioPlayer(soundFile);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // On the UI thread the view gets the sound before its duration is
                                // read, and the marker starts at half the length, e.g. 60000 ms
                                // puts it at 30000 ms and shows "00:30 - 01:00".
                                initViews();
                                totalDuration = waveView.getDurationMs();
                                playPosition =totalDuration/2;
                                waveView.setClipPosition(waveView.millisecsToPixels(playPosition));
                                waveView.setPlayback(playPosition);
                                waveView.invalidate();
                                clicpTime.setText(formatTime(playPosition)+" - "+formatTime(totalDuration));
                                timerContentTv.setText("正在试听"+formatTime(playPosition)+" - "+formatTime(totalDuration));
                                player.setOnCompletionListener(new AudioPlayer.CompletionListener() {
                                    @Override
                                    public void onCompletion() {
                                        // -1 hides the playhead; the progress loop stops and the
                                        // next play starts from pixel 0 of the waveform.
                                        waveView.setPlayback(-1);
                                        progressHandler.removeMessages(progressMessageWhat);
                                        playRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
                                        playPosition = waveView.pixelsToMillisecs(0);
                                    }
                                });
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            loadThread.start();
        }

    // Each down or move maps the finger's x across the full screen width to a time: on a 1080 px
    // screen with 60000 ms, x = 540 gives 30000 ms; the player seeks there and the marker and both
    // labels follow.
    waveView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取手指在本控件的水平坐标
                    int x = (int) event.getX();
                    playPosition = x*totalDuration / DensityUtils.getScreenWidth();
                    if (null != player) {
                        player.seekTo(playPosition);
                    }
                    int positionPixel = waveView.millisecsToPixels(playPosition);
                    waveView.setClipPosition(positionPixel);
                    waveView.invalidate();
                    clicpTime.setText(formatTime(playPosition)+" - "+formatTime(totalDuration));
                    timerContentTv.setText("正在试听"+formatTime(playPosition)+" - "+formatTime(totalDuration));

                    break;
                case MotionEvent.ACTION_MOVE:
                    //获取手指在本控件的水平坐标
                    x = (int) event.getX();
                    playPosition = x*totalDuration / DensityUtils.getScreenWidth();
                    if (null != player) {
                        player.seekTo(playPosition);
                    }
                    positionPixel = waveView.millisecsToPixels(playPosition);
                    waveView.setClipPosition(positionPixel);
                    waveView.invalidate();
                    clicpTime.setText(formatTime(playPosition)+" - "+formatTime(totalDuration));
                    timerContentTv.setText("正在试听"+formatTime(playPosition)+" - "+formatTime(totalDuration));
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            // Any touch, including UP, pauses running playback while the marker is dragged;
            // returning true keeps the whole gesture for this view.
            if (null == player || !player.isPlaying()) {

            } else {
                player.pause();
                playRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
                progressHandler.removeMessages(progressMessageWhat);
            }
            return true;
        }
    });
    }

    /**
     * Hands the loaded sound and the screen density to the waveform view; the load callback calls
     * it before getDurationMs and the pixel conversions.
     */
    private void initViews() {
        waveView.setSoundFile(soundFile);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        waveView.setDensity(density);
    }

    /**
     * Restarts from playPosition, pausing first if already playing, then posts one progress
     * message to start the 10 ms update loop; synchronized on the activity.
     */
    private synchronized void startPlayback() {
        if (null == player)
            return;
        if (null != player && player.isPlaying()) {
            player.pause();
            progressHandler.removeMessages(progressMessageWhat);
        }
        player.seekTo(playPosition);
        player.start();
        Message msg = new Message();
        msg.what = progressMessageWhat;
        progressHandler.sendMessage(msg);
    }

    /**
     * Called on each progress tick: moves the playhead to the player's position and copies it into
     * playPosition so a later play resumes there. At or past totalDuration it flags the view as
     * finished and pauses, which also ends the loop.
     */
    private void updatePlayback() {
        if (null != player && player.isPlaying()) {
            int currPosition = player.getCurrentPosition();
            int pixels = waveView.millisecsToPixels(currPosition);
            waveView.setPlayback(pixels);
            playPosition = currPosition;
            timerContentTv.setText("正在试听"+formatTime(currPosition)+" - "+formatTime(totalDuration));
            if (currPosition >= totalDuration) {
                waveView.setPlayFinish(1);
                if (null != player && player.isPlaying()) {
                    player.pause();
                    progressHandler.removeMessages(progressMessageWhat);
                }
            } else {
                waveView.setPlayFinish(0);
            }
            waveView.invalidate();// 强制重绘
        }
    }

    /**
     * Converts milliseconds to mm:ss, dropping the remainder: 75500 gives 75 s, then 1 min 15 s,
     * "01:15"; 5000 gives "00:05". Minutes are not capped, so 6000000 prints "100:00".
     */
    public String formatTime(int time) {
        int sec = 0;
        int min = 0;
        sec = time / 1000;
        if (sec > 59) {
            min = sec / 60;
            sec = sec % 60;
        }
        String ret = "";
        if (min < 10) {
            ret += "0" + min;
        } else {
            ret += min;
        }
        ret += ":";
        if (sec < 10) {
            ret += "0" + sec;
        } else {
            ret += sec;
        }
        return ret;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.play_record_iv:
                // Toggle: either pause and show the play icon, or seek to the marker, start, show
                // the pause icon and start the progress loop.
                if (null != player && player.isPlaying()) {
                    player.pause();
                    playRecordIv.setImageResource(R.mipmap.voicelive_btn_start_live);
                    progressHandler.removeMessages(progressMessageWhat);
                } else if (null != player) {
                    player.seekTo(playPosition);
                    player.start();
                    playRecordIv.setImageResource(R.mipmap.voicelive_btn_pause_record);
                    progressHandler.sendEmptyMessage(progressMessageWhat);
                }
                break;
            case R.id.cancel_ll_container:
                progressHandler.removeMessages(progressMessageWhat);
                // Only a playing player is released here; nulling it keeps onDestroy from
                // releasing it again, while an idle player is released in onDestroy.
                if (null != player && player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = null;
                }
                finish();

                break;
            case R.id.save_ll_container:
                // Stays disabled until the worker reports back, so a second tap can't start a
                // second crop on the same files.
                saveLlContainer.setEnabled(false);
                LoadingDialogHelper.showLoading(this,"正在裁剪,请耐心等待");
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The trim keeps audio from 0 s up to the marker: endTime converts the
                        // marker pixel to ms and then to seconds, e.g. 30000 ms gives 30.0.
                        AudioTrack track = loadWavFile(draftsModel.getUrl());
                        float startTime =   0;
                        final float endTime = waveView.pixelsToMillisecs(waveView.getClipPosition())/1000f;

                        // A missing or unreadable WAV counts as a failure; otherwise cropAudio may
                        // set the flag itself.
                        cropFailed = null == track;
                        if (null != track) {
                            cropAudio(track, startTime,endTime);
                        }
                        // A final local lets the UI runnable read the result as it stood when
                        // cropping ended.
                        final boolean failed = cropFailed;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogHelper.dismissLoading();
                                saveLlContainer.setEnabled(true);
                                if (failed) {
                                    ToastUtils.showToast(ClipRecordActivity.this,"裁剪失败");
                                    return;
                                }
                                // The file is replaced in place, so the URL is unchanged; the
                                // duration is stored as whole seconds, so 30.7 becomes 30.
                                draftsModel.setUrl(draftsModel.getUrl());
                                draftsModel.setDuration((int)endTime);
                                ToastUtils.showToast(ClipRecordActivity.this,"裁剪完毕");
                                // Listeners receive the updated draft before this screen closes.
                                EventBus.getDefault().post(new DraftEvent(draftsModel));
                                finish();
                            }
                        });

                    }
                }).start();

                break;
            default:
                break;
        }
    }

    /**
     * Writes the bytes between the two times into a new WAV with a fresh header and into a raw PCM
     * temp file, then deletes the originals and moves the temps into their places. It returns
     * untouched when the range covers the whole file or is empty; those returns leave cropFailed
     * as it was, so the caller reports success. Any exception while opening, seeking or copying
     * sets cropFailed and returns before the originals are deleted.
     */
    public  void cropAudio(AudioTrack audioTrack, float startSec, float endSec) {
        if (startSec == 0 && endSec == audioTrack.getDuration()/1000f)
            return;
        if (startSec >= endSec)
            return;
        String originWavFilePath = audioTrack.getPath();
        int sampleRate = audioTrack.getSampleRate();
        int nChannels = audioTrack.getChannelCount();
        int bitSamples = audioTrack.getBitsPerSample();
        String outputWavFilePath = originWavFilePath +".temp";
        String pcmFilePath = pcmDir +".temp";
        RandomAccessFile copiedWavFileCreator = null, wavReader = null, pcmRandomAccessFile = null;
        try {
            wavReader = new RandomAccessFile(originWavFilePath, "rw");
            copiedWavFileCreator = new RandomAccessFile(outputWavFilePath, "rw");
            pcmRandomAccessFile = new RandomAccessFile(pcmFilePath, "rw");
            // Offsets count from the start of the sample data, not from the start of the file.
            int startIndex = timeToByteOffset(startSec, sampleRate, nChannels, bitSamples);
            int endIndex = timeToByteOffset(endSec, sampleRate, nChannels, bitSamples);
            int cropedLength = endIndex - startIndex;

            // The header is sized for exactly the cropped byte count.
            byte[] finalWavHeader = WavHeaderUtil.createHeader(cropedLength, sampleRate, nChannels, bitSamples);
            ClipRecordActivity.writeHeader(finalWavHeader, copiedWavFileCreator);
            // Skips the header plus the start offset in the source.
            wavReader.seek(wavHeaderSize + startIndex);
            ClipRecordActivity.copyBytes(wavReader, copiedWavFileCreator, cropedLength);
            // Rewind so the PCM copy gets the same cropped samples
            wavReader.seek(wavHeaderSize + startIndex);
            ClipRecordActivity.copyBytes(wavReader, pcmRandomAccessFile, cropedLength);
        } catch (Exception e) {
            e.printStackTrace();
            cropFailed = true;
            return;
        } finally {
            try {
                if (wavReader != null) {
                    wavReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (copiedWavFileCreator != null) {
                    copiedWavFileCreator.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (pcmRandomAccessFile != null) {
                    pcmRandomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Replace the originals with the cropped temp files
        new File(originWavFilePath).delete();
        // pcmDir is a file path here: the PCM file is deleted and FileUtils.moveFile puts its temp
        // copy at the same path.
        new File(pcmDir).delete();
        FileUtils.moveFile(new File(outputWavFilePath),audioTrack.getPath());
        FileUtils.moveFile(new File(pcmFilePath),pcmDir);
    }

    // Byte offset for the given time, aligned down to a whole sample frame
    private   static int timeToByteOffset(float second, int sampleRate, int channelCount, int bitSample) {
        final int blockSize = (bitSample / 8) * channelCount;
        int byteOffset = (int) (second * sampleRate * channelCount * (bitSample / 8));
        // blockSize is one frame, meaning bytes per sample times channels; e.g. 0.0001 s at 44100
        // Hz, 2 channels and 16 bit gives 17 bytes, which rounds down to 16 so a cut never splits
        // a frame.
        return byteOffset / blockSize * blockSize;
    }
    /**
     * Writes the header at offset 0, so the sample copy that follows lands right after it; errors
     * are only printed.
     */
    private static void writeHeader(byte[] header, RandomAccessFile writer) {
        try {
            writer.seek(0);
            writer.write(header);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies from the reader's current position in 2048-byte chunks until lengths bytes are copied
     * or the file ends. When less than a buffer's worth remains, the buffer shrinks, e.g. lengths
     * 5000 reads 2048, 2048, then 904. Errors are rethrown as RuntimeException, so cropAudio's
     * catch marks the crop failed.
     */
    private static void copyBytes(RandomAccessFile raf, RandomAccessFile copiedWriter, int lengths) {
        int read = 0, readSoFar = 0, size = 2048;
        byte[] buffer = new byte[size];
        try {
            while ((read = raf.read(buffer)) != -1) {
                copiedWriter.write(buffer, 0, read);
                readSoFar += read;
                final int maxBufferSize = lengths - readSoFar;
                if (maxBufferSize <= 0)
                    break;
                if (maxBufferSize < buffer.length) {
                    buffer = new byte[maxBufferSize];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null when the path doesn't exist, when the device is below API 16, or when
     * AudioTrack.create throws; the caller treats null as a failed crop.
     */
    private AudioTrack loadWavFile(String path) {
        AudioTrack track = null;
        if (!FileUtils.isPathExists(path))
            return track;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            return track;
        try {
            track = AudioTrack.create(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return track;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending progress ticks so updatePlayback doesn't run after the player is released.
        progressHandler.removeMessages(progressMessageWhat);
        if (null != player) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ClipRecordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public String getTitleText() {
        return "裁剪";
    }
}
