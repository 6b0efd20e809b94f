/*
 * Shows an audience member's live mic connection with one peer, taking the peer, room and starting
 * mic and speaker state from the intent, and lets the user hang up, mute their own mic or switch
 * the speakerphone. A daemon Timer ticks once a second from the time already elapsed and updates
 * the duration label on the UI thread. EventBus carries state both ways: incoming events start the
 * timer, update anchorCloseMic or close the screen, while outgoing ChannelMessageEvents carry a
 * kind 8 InviteMessage, one at start and the others only after a server call returns code 0.
 * EventBus registration, the timer and OkGo requests tagged with the activity are released in
 * onDestroy.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.ChannelMessageEvent;
import com.dorlatra.banliao.voicelive.event.RoomClosedEvent;
import com.dorlatra.banliao.voicelive.event.ConnectMicStateEvent;
import com.dorlatra.banliao.voicelive.event.HostEnteredEvent;
import com.dorlatra.banliao.voicelive.event.AnchorCloseMicEvent;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.ToggleState;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.InviteMessage;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudienceCallConnectMicActivity extends AppCompatActivity {
    @BindView(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.mic_control_iv)
    ImageView micControlIv;
    @BindView(R.id.disconnect_iv)
    ImageView disconnectIv;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.conntect_content_tv)
    TextView conntectContentTv;
    @BindView(R.id.user_no_voice_ll_container)
    LinearLayout userNoVoiceLlContainer;
    @BindView(R.id.no_speaker_ll_container)
    LinearLayout noSpeakerLlContainer;
    /**
     * The other party, shown by avatar and nickname; the intent must carry it under "userinfo" or
     * onCreate fails on its getters.
     */
    private User peerUser;
    private String agoraChannel;
    /**
     * Wall-clock milliseconds at which the connection began, or 0 when it hasn't been answered
     * yet; 0 selects the waiting state in onCreate.
     */
    private long startConnectTime;
    private int connectElapsedMillis;//已连接时长，单位毫秒
    private Timer timer;
    /**
     * Most recently scheduled tick; stopTimer() acts only on the task stored here.
     */
    private TimerTask timerTask;
    private int roomId;
    private boolean speakerphoneEnabled;
    private boolean selfMicClosed;
    /**
     * Set from the intent and from AnchorCloseMicEvent; while true, a tap on the mic container is
     * refused and selfMicClosed stays as it is.
     */
    private boolean anchorCloseMic;
    /**
     * Filled from VoiceLiveState after restoring saved preferences, and attached to every
     * InviteMessage this screen posts.
     */
    private User selfUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicelive_activity_auth_call_connect_mic);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarMode(this, false);
        ActivityStack.getInstance().push(this);
        EventBus.getDefault().register(this);

        peerUser = (User) getIntent().getSerializableExtra("userinfo");
        agoraChannel = getIntent().getStringExtra("agoraChannel");
        startConnectTime = getIntent().getLongExtra("startConnectTime", 0L);
        roomId = getIntent().getIntExtra("roomId", 0);
        speakerphoneEnabled = getIntent().getBooleanExtra("isEnableSpeakerphone", false);
        selfMicClosed = getIntent().getBooleanExtra("isCloseMyselfMic", false);
        // The default is the field's own value, which is still false at this point, so a missing
        // extra means not muted.
        anchorCloseMic = getIntent().getBooleanExtra("isAnchorCloseMic", anchorCloseMic);

        ImageLoader.loadPlaceholderCropped(this, userAvatarIv, peerUser.getUrl_head_pic(),
                AvatarPlaceholderUtil.getDefaultAvatar(peerUser.getSex()));
        nicknameTv.setText(peerUser.getNickName());

        selfUser = new User();
        UserPreferences.getInstance().restoreUser();
        selfUser.setId(VoiceLiveState.userId);
        selfUser.setNickName(VoiceLiveState.nickname);
        selfUser.setSex(VoiceLiveState.gender);
        selfUser.setLevelWealth(VoiceLiveState.levelWealth);
        selfUser.setUrl_head_pic(VoiceLiveState.avatar);


        // Daemon timer, so its thread doesn't keep the process alive; every startTimer() call
        // schedules onto this one instance.
        timer = new Timer(true);
       if (startConnectTime != 0L){
           // Elapsed time is recomputed from the original start: a connection begun 65,000 ms ago
           // gives 65000 here, so the label and the timer start at 65 seconds. The int cast holds
           // up to about 24.8 days of milliseconds.
           connectElapsedMillis = (int)(System.currentTimeMillis()-startConnectTime);
           conntectContentTv.setText(formatDuration(connectElapsedMillis / 1000));
           // stopTimer() finds no task yet and does nothing; startTimer() then counts on from the
           // elapsed seconds.
           stopTimer();
           startTimer();
           userNoVoiceLlContainer.setVisibility(View.VISIBLE);
           noSpeakerLlContainer.setVisibility(View.VISIBLE);
       }else{
           // Not yet answered, so the mic and speaker controls stay hidden until
           // ConnectMicStateEvent reports a nonzero state.
           conntectContentTv.setText("等待用户接通...");
           userNoVoiceLlContainer.setVisibility(View.GONE);
           noSpeakerLlContainer.setVisibility(View.GONE);
       }

        LogUtils.debugWithTag("------isEnableSpeakerphone", speakerphoneEnabled + "");
        if (speakerphoneEnabled) {
            voiceIv.setImageResource(R.mipmap.voicelive_btn_speaker_open);
        } else {
            voiceIv.setImageResource(R.mipmap.voicelive_btn_speaker_close);
        }

        if (selfMicClosed || anchorCloseMic) {//自己关麦或被主播静音时显示关闭图标
            micControlIv.setImageResource(R.mipmap.voicelive_btn_mic_close);
        } else {
            micControlIv.setImageResource(R.mipmap.voicelive_btn_mic_open);
        }
        //发送连麦状态消息
        InviteMessage inviteMessage = new InviteMessage();
        // Posts a kind 8, type 1 message carrying selfUser as JSON; the server-confirmed actions
        // below post the same kind with type 2, 3 or 4.
        inviteMessage.setKind(8);
        inviteMessage.setType(1);
        inviteMessage.setUser(selfUser);
        EventBus.getDefault().post(new ChannelMessageEvent(JsonUtils.toJson(inviteMessage)));
    }

    /**
     * A nonzero state shows the controls and starts counting from connectElapsedMillis, which is
     * still 0 on the waiting path, so the label starts at zero seconds. State 0 stops the timer
     * and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshConnect(ConnectMicStateEvent connectMicStateEvent) {
        if (connectMicStateEvent.getState() != 0) {
            userNoVoiceLlContainer.setVisibility(View.VISIBLE);
            noSpeakerLlContainer.setVisibility(View.VISIBLE);
            startTimer();
        } else {
            ToastUtils.showToastWithDuration(this, "用户挂断了你的连麦", Toast.LENGTH_SHORT);
            stopTimer();
            finish();
        }
    }

    /**
     * Both the room-closed and host-entered handlers close the screen without reading their event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomClosed(RoomClosedEvent roomClosedEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHostEntered(HostEnteredEvent hostEnteredEvent) {
        finish();
    }

    /**
     * Records the flag from the event, so later mic taps are refused while it is true, and shows
     * the matching icon and toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorManagerUserMic(AnchorCloseMicEvent anchorCloseMicEvent) {
        anchorCloseMic = anchorCloseMicEvent.isClosed();
        if (anchorCloseMic) {
            micControlIv.setImageResource(R.mipmap.voicelive_btn_mic_close);
            ToastUtils.showToastWithDuration(this, "已被用户静音", Toast.LENGTH_SHORT);
        } else {
            micControlIv.setImageResource(R.mipmap.voicelive_btn_mic_open);
            ToastUtils.showToastWithDuration(this, "用户取消静音", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Each close path, including those from event handlers, goes through here and so plays the
     * slide-down exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.voicelive_anim_empty_enter, R.anim.voicelive_anim_bottom_out);
    }

    /**
     * One handler for the four clickable views, chosen by id; the view binding routes each
     * debounced click here.
     */
    @OnClick({R.id.close_iv, R.id.disconnect_iv, R.id.user_no_voice_ll_container, R.id.no_speaker_ll_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.disconnect_iv:
                //通知服务器有人挂断
                requestDisconnect();

                break;
            case R.id.user_no_voice_ll_container:
                // While the anchor has muted this user, the toggle stops here, before
                // selfMicClosed changes.
                if (anchorCloseMic) {
                    ToastUtils.showToastWithDuration(this, "已被用户静音", Toast.LENGTH_SHORT);
                    return;
                }
                if (selfMicClosed){//关闭麦克风状态
                    // The flag is flipped before the RTM call because its new value is the mute
                    // argument; a return of 0 counts as success, and only then is the server told.
                    selfMicClosed = false;
                    if (MyApplication.getInstance().getCallThread().getRtmClient().muteLocalAudioStream(selfMicClosed) == 0) {
                        ToastUtils.showToastWithDuration(this, "已开启麦克风", Toast.LENGTH_SHORT);
                        micControlIv.setImageResource(R.mipmap.voicelive_btn_mic_open);
                        sendMicOpened(selfUser);
                    } else {
                        ToastUtils.showToastWithDuration(this, "打开麦克风失败，请稍后再试！", Toast.LENGTH_SHORT);
                    }
                }else{
                    selfMicClosed = true;
                    if (MyApplication.getInstance().getCallThread().getRtmClient().muteLocalAudioStream(selfMicClosed) == 0) {
                        ToastUtils.showToastWithDuration(this, "已关闭麦克风", Toast.LENGTH_SHORT);
                        micControlIv.setImageResource(R.mipmap.voicelive_btn_mic_close);
                        sendMicClosed(selfUser);
                    } else {
                        ToastUtils.showToastWithDuration(this, "", Toast.LENGTH_SHORT);
                    }
                }

                break;
            case R.id.no_speaker_ll_container:
                if (speakerphoneEnabled) {
                    speakerphoneEnabled = false;
                    voiceIv.setImageResource(R.mipmap.voicelive_btn_speaker_close);
                    ToastUtils.showToastWithDuration(this, "已关闭扬声器", Toast.LENGTH_SHORT);
                    MyApplication.getInstance().setSpeakerphone(1);
                } else {
                    speakerphoneEnabled = true;
                    voiceIv.setImageResource(R.mipmap.voicelive_btn_speaker_open);
                    ToastUtils.showToastWithDuration(this, "已开启扬声器", Toast.LENGTH_SHORT);
                    MyApplication.getInstance().setSpeakerphone(0);
                }

                // Runs after either branch, so the RTM client and the ToggleState subscribers get
                // the value just set.
                MyApplication.getInstance().getCallThread().getRtmClient().setEnableSpeakerphone(speakerphoneEnabled);
                EventBus.getDefault().post(new ToggleState(speakerphoneEnabled));

                break;
        }
    }
    /**
     * Asks the server to mark this user muted in roomId, with an empty body; only a response code
     * of 0 leads to the channel message. The message type is read from selfMicClosed when the
     * response arrives, giving 3 while muted and 4 otherwise.
     */
    private void sendMicClosed(User user) {
        HttpUtil.postJson(AudienceCallConnectMicActivity.this, ApiUrls.muteLinkedMyselfUrl + roomId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    InviteMessage inviteMessage = new InviteMessage();
                    inviteMessage.setKind(8);
                    inviteMessage.setType(selfMicClosed?3:4);
                    inviteMessage.setUser(selfUser);
                    EventBus.getDefault().post(new ChannelMessageEvent(JsonUtils.toJson(inviteMessage)));
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Counterpart for unmuting: the same flow against the cancel-mute URL, so with selfMicClosed
     * false when the response arrives the message type is 4.
     */
    private void sendMicOpened(User user) {
        HttpUtil.postJson(AudienceCallConnectMicActivity.this, ApiUrls.cancelMuteLinkedMyselfUrl + roomId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    InviteMessage inviteMessage = new InviteMessage();
                    inviteMessage.setKind(8);
                    inviteMessage.setType(selfMicClosed?3:4);
                    inviteMessage.setUser(selfUser);
                    EventBus.getDefault().post(new ChannelMessageEvent(JsonUtils.toJson(inviteMessage)));
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }


    /**
     * The server confirms the hang-up first; only on code 0 does this post the type 2 message and
     * close the screen, so a failed request leaves the call screen open.
     */
    private  void requestDisconnect(){
        HttpUtil.postJson(AudienceCallConnectMicActivity.this, ApiUrls.cancelLinkAnchorUrl + roomId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    InviteMessage inviteMessage = new InviteMessage();
                    inviteMessage.setKind(8);
                    inviteMessage.setType(2);
                    inviteMessage.setUser(selfUser);
                    EventBus.getDefault().post(new ChannelMessageEvent(JsonUtils.toJson(inviteMessage)));

                    finish();
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }
    /**
     * Schedules a new task with no initial delay and a 1000 ms period. The text is set through
     * runOnUiThread because Timer runs its tasks on its own background thread. Each call makes a
     * fresh task and stores it in timerTask.
     */
    public void startTimer() {
        timerTask = new TimerTask() {
            // Whole seconds taken when the task is created, for example 65 from 65400 ms; later
            // changes to connectElapsedMillis don't reach a running task.
            int seconds = connectElapsedMillis/1000;
            @Override
            public void run() {
                AudienceCallConnectMicActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        conntectContentTv.setText(formatDuration(seconds++));
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Does nothing when no task was ever scheduled. TimerTask.cancel() returns true when it
     * stopped pending runs, which is the usual result for this repeating task; the Timer itself is
     * cancelled only when that call returns false.
     */
    public void stopTimer() {
        if (timerTask != null) {
            if (!timerTask.cancel()) {
                timerTask.cancel();
                timer.cancel();
            }
        }
    }

    /**
     * Splits a second count into parts: 3725 gives 1 hour, 2 minutes and 5 seconds, which are
     * passed to String.format with the China locale.
     */
    private String formatDuration(int totalSeconds) {
        int hours = totalSeconds / (60 * 60);
        int minutes = (totalSeconds % (60 * 60)) / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "", hours, minutes, seconds);
    }

    @Override
    protected void onDestroy() {
        // Teardown paired with onCreate: cancels OkGo requests tagged with this activity, removes
        // it from ActivityStack, unregisters from EventBus so no more events reach a destroyed
        // activity, and stops the timer.
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ActivityStack.getInstance().finishActivity(this);
        EventBus.getDefault().unregister(this);
        stopTimer();
    }
}
