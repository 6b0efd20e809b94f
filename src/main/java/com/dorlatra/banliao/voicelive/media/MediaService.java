/*
 * Bound service that plays recorded audio from a URL and, when a track finishes, fetches and plays
 * the next record for the current user's room. Clients control it through MediaBinder, which
 * forwards to playMusic, pauseMusic, resumeMusic and seekTo and exposes player state. Status
 * changes are posted on EventBus as MediaStatusEvent codes, and a RecordStopEvent stops playback
 * and the service. The mediaPlayer field holds the latest player or null, and each new play
 * releases the previous player.
 */
package com.dorlatra.banliao.voicelive.media;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.common.event.record.RecordChangeEvent;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.RecordStopEvent;
import com.dorlatra.banliao.voicelive.event.MediaStatusEvent;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaService extends Service {

    private MediaPlayer mediaPlayer;
    private static final String TAG = "";
    /**
     * Set false in onCreate and true by each playMusic call; isPlayerPlaying reports the player's
     * own state instead.
     */
    private boolean playing;
    /**
     * Set true when a track ends; play, pause, resume and seek clear it.
     */
    private boolean completed;
    /**
     * Set when the next-record request returns an empty list. While set, completion does not
     * request another record, until playMusic or a successful request clears it.
     */
    private boolean noRecord;
    /**
     * Read from the "alumId" start extra, defaulting to 0. A nonzero value switches requestRecords
     * to the album URL.
     */
    private int albumId;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder acts on this service's single mediaPlayer
        // field.
        return new MediaBinder();
    }

    public class MediaBinder extends Binder implements MediaControl {

        @Override
        public void play(String url) {
            playMusic(url);
        }

        @Override
        public void pause() {
            pauseMusic();
        }

        @Override
        public void resume() {
            resumeMusic();
        }


        @Override
        public void seekTo(int mesc) {
            MediaService.this.seekTo(mesc);
        }

        /**
         * These getters return 0 or false while no player is stored, for example after completion
         * or stop.
         */
        public int getDuration() {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            } else {
                return 0;
            }
        }

        public int getCurrentPosition() {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            } else {
                return 0;
            }
        }

        public boolean isPlayerPlaying() {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            } else {
                return false;
            }
        }

        public boolean isPlaying() {
            return playing;
        }

        public boolean isNoRecord() {
            return noRecord;
        }

        public boolean isCompleted() {
            return completed;
        }

        /**
         * Returns the live player, which the service may release and replace on the next play or
         * on completion.
         */
        public MediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }
    }


    @Override
    public void onCreate() {
        // Registered here and unregistered in onDestroy so that stopServiceEvent receives
        // RecordStopEvent.
        EventBus.getDefault().register(this);
        playing = false;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Only a started intent sets albumId; binding alone keeps the default of 0.
            albumId = intent.getIntExtra("alumId", 0);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtils.debugWithTag("----onDestroy", "------");
        // Stops and releases the player before unregistering from EventBus.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopServiceEvent(RecordStopEvent event) {
        LogUtils.debugWithTag("-----receive ", "EventStopMediaService");
        stopMusic();
        stopSelf();
    }


    /**
     * Builds a new player, starts asynchronous preparation and begins playback in onPrepared. The
     * flags are reset and the old player released only after the listeners are set. An exception
     * from setDataSource or preparation is caught and printed, leaving the previous player in
     * place.
     */
    public void playMusic(String url) {
        Log.i("MediaService", "playMusic");
        try {

            MediaPlayer mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.debugWithTag("------onPrepared", "onPrepared");
                    mp.start();
                    EventBus.getDefault().post(new MediaStatusEvent(1));
                }
            });
            // Status 0 is posted as soon as preparation is requested; status 1 follows from
            // onPrepared.
            EventBus.getDefault().post(new MediaStatusEvent(0));

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtils.debugWithTag("-----onCompletion", "onCompletion");
                    // Acts only while a player is stored. Auto-advance also needs noRecord to be
                    // false and a room detail whose level and status are both nonzero; the status
                    // becomes the id and the level the index for requestRecords.
                    if (mediaPlayer != null) {
                        completed = true;
                        EventBus.getDefault().post(new MediaStatusEvent(4));
                        RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
                        // 播放完毕后自动请求下一条录音
                        if (!noRecord && roomDetail.getLevel() != 0 && roomDetail.getStatus() != 0) {
                            LogUtils.debugWithTag("-----req", "net");
                            requestRecords(roomDetail.getStatus(), roomDetail.getLevel());
                        }
                        // Releases the finished player once the request has been issued; a
                        // successful response later installs a fresh player through playMusic.
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });
            playing = true;
            noRecord = false;
            completed = false;
            // Releases the previous player, if any, before storing the new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = mMediaPlayer;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseMusic() {
        Log.i("MediaService", "pauseMusic");
        completed = false;
        // pause is called only on a player that is currently playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resumeMusic() {
        Log.i("MediaService", "conMusic");
        // completed is cleared whether or not a player exists.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        completed = false;
    }

    public void seekTo(int mesc) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(mesc);
        }
        completed = false;
    }

    public void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Builds the next-record URL. With albumId 0 it is getNextAnchorRecordUrl + id + "/" +
     * curIndex, so status 5 and level 2 give a URL ending in 5/2; otherwise albumId replaces id.
     * Status 3 is posted before the request is sent.
     */
    private void requestRecords(int id, int curIndex) {
        String url;
        if (albumId == 0) {
            url = ApiUrls.getNextAnchorRecordUrl + id + "/" + curIndex;
        } else {
            url = ApiUrls.getNextAnchorRecordAlbumUrl + albumId + "/" + curIndex;// 获取下一首
        }
        EventBus.getDefault().post(new MediaStatusEvent(3));
        HttpUtil.get(this, url, new JsonCallback<BaseResponse<ArrayList<AnchorRecord>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                // On code 0 with records, the first record is played, announced through
                // RecordChangeEvent, stored as last played, saved for the room, and its play is
                // reported. A null or empty list sets noRecord and posts status 2. Other codes and
                // errors change nothing.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        noRecord = false;
                        AnchorRecord record = response.body().getData().get(0);
                        playMusic(record.getUrl());
                        EventBus.getDefault().post(new RecordChangeEvent(record));
                        MyApplication.getInstance().setLastPlayAnchorRecord(record.getId());
                        LiveRoomManager.getInstance().saveRecord(UserPreferences.getInstance().getUserId(), id, record.getUrlHeadPic(),
                                record.getUrl(), record.getId(), record.getDuration(), record.getTitle(), record.getUserNum());
                        reportPlayCount(record.getId());
                    } else {
                        noRecord = true;
                        EventBus.getDefault().post(new MediaStatusEvent(2));
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Posts an empty JSON body to listenAnchorRecordUrl followed by the record id; the response is
     * ignored.
     */
    private void reportPlayCount(int recordId) {
        HttpUtil.postJson(this, ApiUrls.listenAnchorRecordUrl + recordId, "", new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {

            }
        });
    }


}
