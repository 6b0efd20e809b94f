/*
 * Runs the host's side of a video live room. It reads the ChatRoom passed in the intent and waits
 * for camera and microphone permission. It then joins the Agora RTC channel as broadcaster with a
 * local camera view, and joins the Agora RTM channel of the same name for chat. Incoming RTM text
 * is sorted by its type field in RtmMessageListener and handed to LiveMessageHandler on the main
 * thread, which turns chat, gifts and notices into rows of LiveMessageAdapter. Host actions such
 * as muting, admin changes, creating a fan club and ending the live call the HTTP API and, on
 * success, broadcast a JSON control message over the same RTM channel. onDestroy tears down the
 * clock, listeners, channels, ping alarm and EventBus registration.
 */
package com.dorlatra.banliao.videolive.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.ReportUserActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.agora.RtcEngineThread;
import com.dorlatra.banliao.agora.RtcEventDispatcher;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.faceunity.BeautyEngine;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.videolive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.videolive.dialog.AnchorManagerDialog;
import com.dorlatra.banliao.videolive.dialog.BeautyDialog;
import com.dorlatra.banliao.videolive.dialog.CreateFanGroupDialog;
import com.dorlatra.banliao.videolive.dialog.InputDialog;
import com.dorlatra.banliao.videolive.dialog.MoreDialog;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.activity.ZanzhuRankLiveActivity;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.PingFailedEvent;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.event.SystemNoticeEvent;
import com.dorlatra.banliao.voicelive.event.NetConnectStatusEvent;
import com.dorlatra.banliao.voicelive.dialog.ManageUserDialog;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.FinishChatRoom;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.model.SeatInfo;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.SimpleItem;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import com.dorlatra.banliao.voicelive.model.message.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.message.BaseMessage;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.receiver.AlarmReceiver;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.AlarmScheduler;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import com.dorlatra.banliao.voicelive.utils.downloader.DownloadService;
import com.dorlatra.banliao.voicelive.view.CountDownView;

import io.agora.fu.FuTextureCamera;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraSurfaceView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered as an RtcEventListener with the call thread's dispatcher in initLiveRoom and removed
 * in onDestroy. As InputDialog's SendListener, typed text comes back through onSend and
 * onSendMention into sendChatMessage.
 */
public class VideoAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, InputDialog.SendListener {

    @BindView(R.id.countdown_view)
    CountDownView countdownView;
    @BindView(R.id.fans_frist_title_iv)
    RoundedImageView fansFristTitleIv;
    @BindView(R.id.anchor_title_iv)
    RoundedImageView anchorTitleIv;
    @BindView(R.id.anchor_name_tv)
    TextView anchorNameTv;
    @BindView(R.id.fans_tuan_btn)
    CustomButton fansTuanBtn;
    @BindView(R.id.hour_tv_btn)
    TextView hourTvBtn;
    @BindView(R.id.follow_btn)
    CustomButton followBtn;
    @BindView(R.id.anchor_onlien_num_tv)
    TextView anchorOnlienNumTv;
    @BindView(R.id.fans_listview)
    RecyclerView fansListview;
    /**
     * Holds the chat rows through messageAdapter; showMessage scrolls it to the last row after
     * each append.
     */
    @BindView(R.id.message_recycler)
    ListView messageRecycler;
    @BindView(R.id.send_msg_btn)
    CustomButton sendMsgBtn;
    @BindView(R.id.gift_btn)
    ImageView giftBtn;
    @BindView(R.id.game_btn)
    ImageView gameBtn;
    @BindView(R.id.more_btn)
    ImageView moreBtn;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.luping_btn)
    ImageView lupingBtn;
    @BindView(R.id.redbao_btn)
    ImageView redbaoBtn;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    /**
     * Shows a count formatted by VoiceLiveUtils.formatThousands. It is first set from the room
     * data and later rewritten by handleGift and by type-6 report messages.
     */
    @BindView(R.id.hxz_num_tv_btn)
    TextView hxzNumTvBtn;
    @BindView(R.id.layout_haixing)
    RelativeLayout layoutHaixing;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    /**
     * setupVideo puts the render surface in here through attachVideoView, so the preview fills
     * this container.
     */
    @BindView(R.id.anchor_view_container)
    FrameLayout anchorViewContainer;
    @BindView(R.id.btn_come_gift)
    TextView btnComeGift;
    @BindView(R.id.come_gift_rl_container)
    RelativeLayout comeGiftRlContainer;
    @BindView(R.id.giftView)
    GiftBottomLayoutView mGiftBottomLayoutView;
    /**
     * Gift banner view with four frame slots; handleGift shows new items on it and clears slots
     * that are replaying the same gift from the same sender.
     */
    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;
    @BindView(R.id.space)
    View space;

    /**
     * Read from the "chatRoominfo" extra in onCreate, which takes the token and channel name from
     * it straight away, so the intent must carry this extra.
     */
    private ChatRoom chatRoom;
    private LiveMessageAdapter messageAdapter;

    private FuTextureCamera fuCamera;
    /**
     * setupVideo takes the texture-rendering path only when this is non-null, and that path also
     * needs fuCamera; the same object is handed to BeautyDialog from the more menu.
     */
    private BeautyEngine faceUnityRenderer;

    /**
     * Static, so it is shared by every instance of the activity and outlives it; cacheMessage
     * appends to it and trims it.
     */
    private static CopyOnWriteArrayList<SeatInfo> seatInfos = new CopyOnWriteArrayList<>();

    /**
     * Both copied from chatRoom in onCreate; channelName names both the RTC and the RTM channel
     * and is the channel left in onDestroy.
     */
    private String agoraToken;
    private String channelName;

    /**
     * Saved to LiveRoomManager as 1 or 0 when the room record is written.
     */
    private boolean isRecording;

    private ImmersionBar immersionBar;

    /**
     * Rewritten once a second by clockTask on the UI thread, in HH:MM:SS form.
     */
    private String elapsedTime;

    private TimerTask clockTask;
    private Timer clockTimer;

    /**
     * rtmChannel is created in initAgoraChannel; sendRtmMessage uses both client and channel, so
     * it must not run before that.
     */
    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private RtmMessageListener rtmListener;

    private InputDialog inputDialog;

    /**
     * Kept in a field so the HTTP callback in createFansClub can dismiss the dialog once the
     * server answers.
     */
    private CreateFanGroupDialog fanGroupDialog;

    private AudioManager audioManager;
    private VolumeMonitor volumeReceiver;// 音量变化广播接收器

    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Both must be granted before checkPermissions or onRequestPermissionsResult will build the
     * room.
     */
    private String[] mediaPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private static final int PERMISSION_REQUEST_CODE = 0x100;

    /**
     * Built in initLiveRoom from VoiceLiveState; the handler compares incoming sender ids with it
     * to drop this host's own echoed chat and gifts.
     */
    private User currentUser;

    private int userNum = 0;

    private int joinNum = 0;

    /**
     * Created in initLiveRoom on the main thread, so it uses the main looper. RTM messages that
     * arrive while it is still null are dropped by the listener.
     */
    private LiveMessageHandler uiHandler;
    /**
     * Created on the first gift whose channel is 2; handleGift only appends to it.
     */
    private ArrayList<NotifyMessage> pendingGifts;
    /**
     * handleGift adds a formatted line here for each gift whose retry count is 1.
     */
    private CopyOnWriteArrayList<String> textMessages = new CopyOnWriteArrayList<>();

    /**
     * Handler what codes. RtmMessageListener sends MSG_AI_TA_CHAT, MSG_RTM_GIFT, MSG_RTM_TEXT and
     * MSG_RTM_FOLLOW; LiveMessageHandler has cases for chat, follow and gift, and anything else
     * falls to its default.
     */
    private static final int MSG_AI_CHAT_BASE = 3000;
    private static final int MSG_AI_CHAT_USER = 3001;
    private static final int MSG_AI_CHAT_NOTICE = 3002;
    private static final int MSG_AI_TA_CHAT = 3003; // 聊天消息

    private static final int MSG_RTM_GIFT = 3004;//送礼物
    private static final int MSG_RTM_SYSTEM = 3005;
    private static final int MSG_RTM_TEXT = 3006;
    private static final int MSG_RTM_FOLLOW = 3007;//关注、粉丝团、系统通告


    /**
     * Read by the volume listener: while it has entries a music-stream change is saved as the
     * connect-mic media volume, otherwise as the anchor media volume.
     */
    private CopyOnWriteArrayList<SeatRecord> userList = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.videolive_activity_video_anchor_live);
        // Binding after setContentView lets ButterKnife find every @BindView field in the inflated
        // layout.
        ButterKnife.bind(this);
        // Pushed here and removed with finishActivity at the end of onDestroy.
        ActivityStack.getInstance().push(this);

        immersionBar = ImmersionBar.with(this);
        View view = findViewById(R.id.space);
        if (view != null) {
            // ImmersionBar sizes this spacer view to the status bar, so the layout below it starts
            // under the bar.
            immersionBar.statusBarView(view);
        }
        immersionBar.statusBarColor(R.color.translucent)
                .statusBarDarkFont(true);
        immersionBar.init();

        // Registered before the room is set up, so the system-notice and ping-failed subscribers
        // can fire at any point; unregistered as the last step of onDestroy.
        EventBus.getDefault().register(this);

        final Intent data = getIntent();
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                chatRoom = (ChatRoom) bundle.getSerializable("chatRoominfo");
            }
        }

        // The dialog reports back through onSend and onSendMention on this activity.
        inputDialog = new InputDialog(this, this);


        agoraToken = chatRoom.getAgoraToken();
        channelName = chatRoom.getAgoraChannelName();
        userNum = chatRoom.getUserNum();

        joinNum = chatRoom.getJoinNum();

        // The adapter is given the host's id along with the context.
        messageAdapter = new LiveMessageAdapter(this, chatRoom.getHost().getId());
        messageRecycler.setAdapter(messageAdapter);
        // Only a tap on a user does anything: it fetches that user's room data and then opens the
        // management dialog.
        messageAdapter.setListener(new LiveMessageAdapter.MessageActionListener() {
            @Override
            public void onUserClick(User user) {
                if (user != null)
                    fetchUserInfo(user.getId());
            }

            @Override
            public void onFollowClick(User user) {

            }

            @Override
            public void onUserLongClick(User user) {

            }
        });

        // Runs last, so every view and the adapter exist before the room is built, whether at once
        // or later from the permission result.
        checkPermissions();
    }


    private void checkPermissions() {
        // Without camera and record-audio permission, they are requested here and the room is set
        // up in onRequestPermissionsResult once granted. Agora is initialised before initLiveRoom,
        // which needs the call thread.
        if (!EasyPermissions.hasPermissions(this, mediaPermissions)) {
            EasyPermissions.requestPermissions(this, "应用需要相机和录音权限,才能进入直播间", PERMISSION_REQUEST_CODE, mediaPermissions);
            return;
        }

        MyApplication.getInstance().initCallThread();//初始化声网。
        initLiveRoom();
    }


    /**
     * Runs only once camera and microphone are granted, always on the main thread. Order matters:
     * the listener, handler and user come first so incoming events have somewhere to go. The
     * broadcaster role is set before the channel join. Any stale channel from an earlier room is
     * left before the new join. The room record is saved after joining so a later run can find it.
     */
    private void initLiveRoom() {
        getEventDispatcher().addListener(this); // 声网视频通话监听

        uiHandler = new LiveMessageHandler();

        currentUser = new User();
        // Called before the VoiceLiveState values are copied into currentUser below.
        UserPreferences.getInstance().restoreUser();
        currentUser.setId(VoiceLiveState.userId);
        currentUser.setNickName(VoiceLiveState.nickname);
        currentUser.setSex(VoiceLiveState.gender);
        currentUser.setLevelWealth(VoiceLiveState.levelWealth);

        // Fan-club name and level come from the room data, not from the saved user.
        currentUser.setFansClubLevel(chatRoom.getFansclubLevel());
        currentUser.setFansClubName(chatRoom.getFansclubName());

        currentUser.setUrl_head_pic(VoiceLiveState.avatar);

        anchorNameTv.setText(currentUser.getNickName());
        hxzNumTvBtn.setText(VoiceLiveUtils.formatThousands(chatRoom.getQianxiNum())); // the live's charm so far, as the room gave it
        // The placeholder is the female icon when sex is 2 and the male icon for any other value.
        ImageLoader.loadWithPlaceholder(this, currentUser.getUrl_head_pic(), currentUser.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s, anchorTitleIv);
        // On the host's own screen the follow button is hidden and the more and fan-club buttons
        // are shown.
        followBtn.setVisibility(View.GONE);
        moreBtn.setVisibility(View.VISIBLE);
        fansTuanBtn.setVisibility(View.VISIBLE);

        initViews();

        // Setting the broadcaster role before initAgoraChannel joins means the host publishes
        // audio and video from the moment of joining.
        setLiveState(true);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int maxMedia = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        LogUtils.debugWithTag("----maxMedia", "" + maxMedia);
        // A negative stored value means no media volume was saved. The default is max/4 + 2 when
        // the maximum is at most 15 (max 15 gives 3 + 2 = 5), otherwise max/5 (max 25 gives 5);
        // integer division rounds down.
        if (MyApplication.getInstance().getAnchorMediaVolume() < 0) {
            if (maxMedia <= 15) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMedia / 4 + 2, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMedia / 5, 0);
            }
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MyApplication.getInstance().getAnchorMediaVolume(), 0);
        }

        int maxCall = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        // With no saved call volume the default is 80 percent of the maximum, rounded down; a
        // maximum of 7 gives 560 / 100 = 5.
        if (MyApplication.getInstance().getAnchorCallVolume() < 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxCall * 80 / 100, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, MyApplication.getInstance().getAnchorCallVolume(), 0);
        }

        volumeReceiver = new VolumeMonitor(this);
        volumeReceiver.getMusicVolume();
        volumeReceiver.register();
        // Each level the user sets with the volume keys is stored in MyApplication, so the next
        // live restores it through the branches above.
        volumeReceiver.setListener(new VolumeMonitor.VolumeListener() {
            @Override
            public void onVolumeChanged(int streamType, int level) {

                LogUtils.debugWithTag("----volume", level + "");

                if (streamType == AudioManager.STREAM_MUSIC) {
                    if (userList != null && userList.size() > 0) {
                        MyApplication.getInstance().setAnchorConnectMicMediaVolume(level);
                    } else {
                        MyApplication.getInstance().setAnchorMediaVolume(level);
                    }

                } else if (streamType == AudioManager.STREAM_VOICE_CALL) {
                    MyApplication.getInstance().setAnchorCallVolume(level);
                }
            }

        });
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//回音消除
        audioManager.setMicrophoneMute(false);// 取消麦克风静音
        // If a room record already exists for this user, the record channel and the channel
        // RoomDetail keeps under getCover are left before a new join. rtmChannel is only non-null
        // here if initAgoraChannel has already run on this instance.
        if (LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId()) != null) {
            String recordChannel = MyApplication.getInstance().getRecordChannel();
            if (!StringUtils.isBlank(recordChannel)) {
                getAgoraManager().leaveChannel(recordChannel);
            }
            RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
            getAgoraManager().leaveChannel(roomDetail.getCover());

            if (rtmChannel != null) {
                rtmChannel.leave(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                    }
                });
            }
        }

        getAgoraManager().getEngine().setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT);

        // Sends the volume keys to the voice-call stream, which matches the MODE_IN_COMMUNICATION
        // audio mode set above.
        useCallVolumeControl();

        initAgoraChannel();

        // Stores host id, channel, room id and picture under this user's id; this is the record
        // the stale-room check above looks for.
        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 1, isRecording ? 1 : 0);

        // A daemon timer, so it does not keep the process alive; stopClock cancels it, and a
        // cancelled Timer cannot take new tasks.
        clockTimer = new Timer(true);
        startClock();

        // The ping counter is reset, then a repeating alarm with action "com.live.ping" and
        // interval argument 120 is set; onDestroy cancels it with the same class and action.
        MyApplication.getInstance().setPingNum(0);
        AlarmScheduler.setRepeatingAlarm(this, System.currentTimeMillis(), AlarmReceiver.class, "com.live.ping", 120);

        String liveMsg = getResources().getString(R.string.live_system_msg);
        VoiceLiveMessage systemMessage = new VoiceLiveMessage();
        // Type 5 marks a system row, the same type used for system notices from EventBus and RTM.
        systemMessage.type = 5;
        systemMessage.content = liveMsg;

        showMessage(systemMessage);

    }

    /**
     * The seconds counter lives inside the task and is read and incremented only inside
     * runOnUiThread, so the counter and elapsedTime are touched on the main thread alone. With
     * zero delay and a 1000 ms period, the first value is "00:00:00".
     */
    private void startClock() {
        clockTask = new TimerTask() {
            int seconds = 0;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        elapsedTime = formatElapsed(seconds++);
                    }
                });
            }
        };

        clockTimer.schedule(clockTask, 0, 1000);
    }

    public void stopClock() {
        // Cancels the task and the whole Timer; starting the clock again needs a new Timer, as
        // initLiveRoom creates.
        if (clockTask != null) {
            clockTask.cancel();
            clockTimer.cancel();
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1 hour, 125 / 60 = 2 minutes and
     * 5 seconds, so "01:02:05". Hours do not wrap, so 360000 seconds gives "100:00:00", since %02d
     * is only a minimum width.
     */
    private String formatElapsed(int seconds) {
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;

        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * Appends, then scrolls to the newest row. The scroll is posted so the ListView lays out the
     * new count first; type 4 rows wait 200 ms, all other types wait for the next frame.
     */
    public void showMessage(VoiceLiveMessage message) {
        appendMessage(message);

        if (messageAdapter != null) {
            if (message.type == 4) {
                messageRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (messageRecycler != null) {
                            messageRecycler.setSelection(messageAdapter.getCount() - 1);
                        }
                    }
                }, 200);

            } else {
                messageRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (messageRecycler != null) {
                            messageRecycler.setSelection(messageAdapter.getCount() - 1);
                        }
                    }
                });
            }
        }
    }

    // keeps at most 150 messages, dropping the oldest 100 when full
    public synchronized void appendMessage(VoiceLiveMessage message) {
        // With 150 or more rows the list keeps only indices 100 onward, so 150 rows shrink to 50
        // and become 51 after the add. The previous last row is set to visible = false before the
        // new one goes in, so only the newest row keeps that flag.
        if (messageAdapter.getMessages() != null && messageAdapter.getMessages().size() > 0) {
            if (messageAdapter.getMessages().size() >= 150) {
                List<VoiceLiveMessage> messages = messageAdapter.getMessages().subList(100, messageAdapter.getMessages().size());
                messageAdapter.setMessages(messages);
            }

            messageAdapter.getMessages().get(messageAdapter.getMessages().size() - 1).visible = false;
            messageAdapter.getMessages().add(message);

        } else {
            ArrayList<VoiceLiveMessage> list = new ArrayList<>();
            list.add(message);
            messageAdapter.setMessages(list);
        }

        messageAdapter.notifyDataSetChanged();

        // Type-2 chat rows are also cached in the static seatInfos list, with seat number 2, the
        // sender as user and the text stored as nickname.
        if (message.type == 2) {
            SeatInfo seatInfo = new SeatInfo();
            seatInfo.setSeatNo(2);
            seatInfo.setUser(message.getSender());
            seatInfo.setNickname(message.getContent());
            cacheMessage(seatInfo);
        }
    }


    // keeps the latest 15 entries
    private static synchronized void cacheMessage(SeatInfo seatInfo) {
        // static synchronized locks on the class, as the list is static; the 16th add removes
        // index 0, keeping the size at 15.
        seatInfos.add(seatInfo);
        if (seatInfos.size() > 15) {
            seatInfos.remove(0);
        }
    }


    private void initAgoraChannel() {
        // The RTM client belongs to MyApplication; this activity only creates and joins a channel
        // on it.
        rtmClient = MyApplication.getInstance().getRtmClient();
        // The listener is created once and reused if this method runs again.
        if (rtmListener == null)
            rtmListener = new RtmMessageListener();
        rtmChannel = rtmClient.createChannel(channelName, rtmListener);

        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });

        getRtcEngine().enableVideo();
        // The stream is 640x360 at 15 fps in fixed portrait, at the standard bitrate.
        getRtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        // Joins the RTC channel with the host's user id as uid, using the token from the room
        // data.
        getAgoraManager().joinChannel(agoraToken, channelName, UserPreferences.getInstance().getUserId());
        // uid 0 with local true builds the local preview canvas.
        setupVideo(0, true);
    }


    /**
     * The view is tagged with the uid so it can be matched to its stream later.
     */
    public void attachVideoView(SurfaceView view, int uid) {
        if (anchorViewContainer != null)
            anchorViewContainer.addView(view);

        if (view != null) {
            view.setTag(uid);
        }
    }

    /**
     * Two render paths. With the beauty renderer, an AgoraSurfaceView shares fuCamera's EGL
     * context and takes 2D textures, fuCamera becomes the engine's video source and the view its
     * local renderer. Otherwise the SDK's own SurfaceView is bound to a local or remote canvas. In
     * both cases the view is added to anchorViewContainer.
     */
    protected void setupVideo(int uid, boolean local) {
        if (faceUnityRenderer != null) {
            AgoraSurfaceView video = new AgoraSurfaceView(this);
            video.init(fuCamera.getEglContext());
            video.setBufferType(MediaIO.BufferType.TEXTURE);
            video.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
            // Both Z-order flags put this surface above the window's other surfaces.
            video.setZOrderOnTop(true);
            video.setZOrderMediaOverlay(true);

            getRtcEngine().setVideoSource(fuCamera);

            getRtcEngine().setLocalVideoRenderer(video);

            attachVideoView(video, uid);

        } else {
            SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
            if (local) {
                // RENDER_MODE_HIDDEN scales the video to fill the view and crops what overflows.
                getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            } else {
                getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            }

            attachVideoView(surface, uid);
        }
    }

    /**
     * For the local stream a null canvas unbinds the preview; for a remote uid a canvas with a
     * null view unbinds that uid's video.
     */
    protected void disableVideo(int uid, boolean local) {
        if (local) {
            getRtcEngine().setupLocalVideo(null);
        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));

        }
    }

    /**
     * Type-12 rows are shown only on this device and are not sent over RTM.
     */
    private void sendNotice(User user, String content) {
        VoiceLiveMessage chatMessage = new VoiceLiveMessage();
        chatMessage.sender = user;
        chatMessage.type = 12;
        chatMessage.content = content;
        showMessage(chatMessage);
    }

    private void useCallVolumeControl() {
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Every engine call goes through the call thread held by MyApplication, which exists only
     * after initCallThread has run.
     */
    protected RtcEngine getRtcEngine() {
        return MyApplication.getInstance().getCallThread().getEngine();
    }

    private void setLiveRole(int role) {
        getAgoraManager().setClientRole(role);
    }


    protected final RtcEngineThread getAgoraManager() {

        return MyApplication.getInstance().getCallThread();
    }

    protected final RtcEventDispatcher getEventDispatcher() {
        return MyApplication.getInstance().getCallThread().getEventDispatcher();
    }

    /**
     * true sets the broadcaster role; false goes through setLiveStateOff to the audience role.
     */
    private void setLiveState(boolean on) {
        if (on) {
            setLiveRole(Constants.CLIENT_ROLE_BROADCASTER);
        } else {
            setLiveStateOff();
        }
    }

    private void setLiveStateOff() {
        setLiveRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    /**
     * Wraps the text in an RtmMessage and sends it on this room's channel. It needs
     * initAgoraChannel to have run, and the send outcome is not passed back to the caller.
     */
    private void sendRtmMessage(String message) {
        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(message);

        rtmChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Called by InputDialog for plain text; a mention passes its user info through onSendMention
     * instead.
     */
    @Override
    public void onSend(String text) {
        sendChatMessage(text, null);
    }

    @Override
    public void onSendMention(String text, AiTaUserInfo userInfo) {
        sendChatMessage(text, userInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNetConnectStatus(NetConnectStatusEvent event) {
        event.getStatus();
    }


    /**
     * Runs on the main thread because of ThreadMode.MAIN; the title is shown as a type-5 system
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSystemNoti(SystemNoticeEvent event) {
        // Notices for other rooms are ignored. Only a room id equal to this room's id is shown.
        if (event.getRoomId() == chatRoom.getId()) {
            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.type = 5;
            chatMessage.content = "系统通知:" + event.getTitle();
            showMessage(chatMessage);
        }
    }


    /**
     * A PingFailedEvent here means the server link was lost and the live was closed. The dialog is
     * skipped if the activity is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorClose(PingFailedEvent event) {
        // Closing this dialog stops audio mixing and downloads and finishes the activity without
        // calling finishLive, so no server finish request or RTM close message is sent.
        BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_anchor_online_live, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView contentTv = dialog.findViewById(R.id.content_tv);
        contentTv.setText("由于长时间未能连接服务器，系统关闭了本次直播。");
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().getCallThread().getEngine().stopAudioMixing();
                DownloadService.getInstance(getApplicationContext()).stopAll();
                finish();
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    private void initViews() {

    }

    /**
     * ButterKnife routes these clicks here; ids without a case in the switch do nothing.
     */
    @OnClick({R.id.close_btn, R.id.fans_tuan_btn, R.id.hour_tv_btn, R.id.hxz_num_tv_btn, R.id.send_msg_btn, R.id.gift_btn, R.id.give_like_btn, R.id.game_btn, R.id.more_btn, R.id.share_btn, R.id.luping_btn, R.id.redbao_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.close_btn:
                showExitDialog();
                break;

            case R.id.fans_tuan_btn:
                // Status 9 shows a dialog about review with the support contact, and 0 opens the
                // create dialog; other values do nothing. Status 9 is also the id that
                // createFansClub stores after a successful request.
                if (chatRoom.getFansclubStatus() == 9) {
                    if (!isFinishing()) {
                        BaseDialog tishiDialog = new BaseDialog(VideoAnchorLiveActivity.this, R.layout.voicelive_dialog_live_msg_tishi, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                        tishiDialog.show();
                        TextView contentTv = tishiDialog.findViewById(R.id.content_tv);
                        contentTv.setText("正在审核中，您可以联系客服加快审核速度客服QQ:" + getResources().getString(R.string.ke_fu_qq));
                        tishiDialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tishiDialog.dismiss();
                            }
                        });
                    }
                } else if (chatRoom.getFansclubStatus() == 0) {
                    fanGroupDialog = new CreateFanGroupDialog(this, new CreateFanGroupDialog.SubmitListener() {
                        @Override
                        public void onSubmit(String fansGroupName) {
                            createFansClub(fansGroupName);
                        }
                    });
                    fanGroupDialog.show();
                    // showHost is called after show so the dialog's views exist before the host is
                    // filled in.
                    fanGroupDialog.showHost(chatRoom.getHost());
                }
                break;

            case R.id.hour_tv_btn:
                // Opens the rank screen on item 2 for the host's id.
                startActivity(new Intent(this, ZanzhuRankLiveActivity.class)
                        .putExtra("currentItem", 2)
                        .putExtra("userId", chatRoom.getHost().getId()));
                break;

            case R.id.more_btn:


                final MoreDialog moreDialog = new MoreDialog(VideoAnchorLiveActivity.this, new MoreDialog.MoreActionListener() {
                    @Override
                    public void onOpenTurnClick() {

                    }

                    @Override
                    public void onSwitchCameraClick() {
                        // Switches between front and back cameras in the RTC engine.
                        getRtcEngine().switchCamera();
                    }

                    @Override
                    public void onBeautyClick() {
                        // The beauty dialog gets faceUnityRenderer, which may be null when the
                        // texture path is not in use.
                        BeautyDialog dialog = new BeautyDialog(VideoAnchorLiveActivity.this, faceUnityRenderer);
                        dialog.show();
                    }

                    @Override
                    public void onRoomManagerClick() {
                        // Text the management dialog produces is broadcast over this room's RTM
                        // channel.
                        ManageUserDialog manageUserDialog = new ManageUserDialog(VideoAnchorLiveActivity.this, channelName, chatRoom.getId(), new ManageUserDialog.ManageUserListener() {
                            @Override
                            public void onMessage(String message) {
                                sendRtmMessage(message);
                            }
                        });
                        if (!isFinishing())
                            manageUserDialog.show();
                    }
                });

                moreDialog.show();


                break;

            case R.id.send_msg_btn:
                inputDialog.show();
                break;


        }
    }


    private void createFansClub(String fansgroupname) {
        // The body is a JSON object with one key, fansclubName.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fansclubName", fansgroupname);
        } catch (Exception e) {
        }

        HttpUtil.postJson(VideoAnchorLiveActivity.this, ApiUrls.createFansclubUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<SimpleItem>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SimpleItem>>> response) {
                // The create dialog is dismissed on any successful HTTP answer, whatever the code
                // in the body.
                if (fanGroupDialog != null && fanGroupDialog.isShowing()) {
                    fanGroupDialog.dismiss();
                }
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    // Only when the first returned item has id 9 are the success dialog shown and
                    // the room's fan-club name and status updated; the next tap on the fan-club
                    // button then shows the review dialog.
                    if (response.body().getData().get(0).getId() == 9) {// 9：审核中
                        BaseDialog dialog = new BaseDialog(VideoAnchorLiveActivity.this, R.layout.voicelive_dialog_create_fans_club_success, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                        TextView qqTv = dialog.findViewById(R.id.content_tv);
                        qqTv.setText("客服QQ:" + getResources().getString(R.string.ke_fu_qq));
                        if (!isFinishing())
                            dialog.show();
                        dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        chatRoom.setFansclubName(response.body().getData().get(0).getName());
                        chatRoom.setFansclubStatus(response.body().getData().get(0).getId());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SimpleItem>>> response) {
                super.onError(response);
                if (response != null && response.body() != null) {
                    response.body().getCode();
                }
            }
        });
    }

    private void fetchUserInfo(final int userId) {
        // The path is the host user-info URL, then the room id, a slash and the user id; only the
        // first returned user is used, and only when the code is 0.
        HttpUtil.get(this, ApiUrls.getRoomUserinfoByHostUrl + chatRoom.getId() + "/" + userId, new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    User user = response.body().getData().get(0);
                    showManagerDialog(user);
                }
            }
        });
    }


    /**
     * Opens the management dialog for the server's copy of a user. Mute and remove-admin use that
     * copy (targetUser), while profile, mention, add-admin and report use the user passed back by
     * the dialog.
     */
    private void showManagerDialog(final User targetUser) {
        // 不能管理主持人
        if (targetUser.getId() == chatRoom.getHost().getId()) {
            return;
        }

        AnchorManagerDialog managerDialog = new AnchorManagerDialog(this, new AnchorManagerDialog.ActionListener() {
            @Override
            public void onAction(int action, User user) {
                switch (action) {
                    case AnchorManagerDialog.ACTION_USER_INFO:
                        startActivity(new Intent(VideoAnchorLiveActivity.this, UserCenterActivity.class).putExtra("userId", user.getId()));
                        break;
                    case AnchorManagerDialog.ACTION_AT:
                        // @
                        inputDialog.show();
                        inputDialog.setMentionUser(user);
                        break;
                    case AnchorManagerDialog.ACTION_MUTE:
                        // 禁言 取消禁言
                        toggleForbidWord(targetUser);
                        break;
                    case AnchorManagerDialog.ACTION_SET_MANAGER:
                        // roomAdmin 0 adds the user as admin; any other value removes them.
                        if (user.getRoomAdmin() == 0) {
                            addRoomAdmin(user);
                        } else {
                            removeRoomAdmin(targetUser);
                        }
                        break;

                    case AnchorManagerDialog.ACTION_REPORT:
                        // 举报
                        Intent intent = new Intent(VideoAnchorLiveActivity.this, ReportUserActivity.class);
                        intent.putExtra("userId", user.getId());
                        startActivity(intent);
                        break;
                }
            }
        });

        managerDialog.show();
        // Called after show so the dialog's views exist; true and currentUser go along with the
        // target.
        managerDialog.showUser(targetUser, true, currentUser);
    }


    ///////////////////////   Room Manager start ///////////////////////

    public void addRoomAdmin(final User user) {
        // On code 0 a type-7 control message with action 7 and the user is broadcast, so other
        // clients in the channel learn of the change; unlike the mute notice it carries no sender.
        HttpUtil.postJson(this, ApiUrls.changeUserToAdminUrl + user.getId(), "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(VideoAnchorLiveActivity.this, "添加管理员成功", Toast.LENGTH_SHORT);
                    AdminControlMessage controlMessage = new AdminControlMessage();
                    controlMessage.setType(7);
                    controlMessage.setAction(7);
                    controlMessage.setUser(user);

                    sendRtmMessage(JsonUtils.toJson(controlMessage));
                }
            }
        });
    }

    private void removeRoomAdmin(final User user) {
        // Same as addRoomAdmin but with action 8 and the admin-to-user URL.
        HttpUtil.postJson(this, ApiUrls.changeAdminToUserUrl + user.getId(), "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(VideoAnchorLiveActivity.this, "移出管理员成功", Toast.LENGTH_SHORT);
                    AdminControlMessage controlMessage = new AdminControlMessage();
                    controlMessage.setType(7);
                    controlMessage.setAction(8);
                    controlMessage.setUser(user);

                    sendRtmMessage(JsonUtils.toJson(controlMessage));
                }
            }
        });
    }

    ///////////////////////   Room Manager end ///////////////////////

    ////////////////////////     forbid others talk start ////////////////////////

    private void toggleForbidWord(final User user) {
        // The direction is picked from forbidWord at call time: 0 mutes and any other value
        // unmutes. The user object is not changed here, so the success and error branches read the
        // same flag and agree.
        String url;
        if (user.getForbidWord() == 0) {
            url = ApiUrls.forbidUserWordUrl + chatRoom.getId() + "/" + user.getId();
        } else {
            url = ApiUrls.cancelForbidUserWordUrl + chatRoom.getId() + "/" + user.getId();
        }

        HttpUtil.postJson(this, url, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // A null body or a non-zero code ends here with no notice and no toast.
                if (response.body() == null || response.body().code != 0) {
                    return;
                }

                if (user.getForbidWord() == 0) {
                    sendForbidNotice(true, user);
                    ToastUtils.showToastWithDuration(VideoAnchorLiveActivity.this, "禁言成功", Toast.LENGTH_SHORT);

                } else {
                    sendForbidNotice(false, user);
                    ToastUtils.showToastWithDuration(VideoAnchorLiveActivity.this, "取消禁言成功", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);

                if (user.getForbidWord() == 0) {
                    ToastUtils.showToastWithDuration(VideoAnchorLiveActivity.this, "禁言失败", Toast.LENGTH_SHORT);

                } else {
                    ToastUtils.showToastWithDuration(VideoAnchorLiveActivity.this, "取消禁言失败", Toast.LENGTH_SHORT);
                }
            }

        });
    }

    /**
     * Type-7 control message with action 1 for mute and 2 for unmute, carrying both the target and
     * this host as sender.
     */
    private void sendForbidNotice(boolean forbid, User user) {
        AdminControlMessage controlMessage = new AdminControlMessage();
        controlMessage.setType(7);
        controlMessage.setAction(forbid ? 1 : 2);
        controlMessage.setUser(user);
        controlMessage.setSender(currentUser);

        sendRtmMessage(JsonUtils.toJson(controlMessage));
    }

    ////////////////////////     forbid others talk end ////////////////////////

    private void sendChatMessage(String content, AiTaUserInfo userInfo) {
        // The text travels in the name field of a type-2 AiTaMessage, which RtmMessageListener
        // also reads as chat.
        AiTaMessage message = new AiTaMessage();
        message.setUser(currentUser);
        message.setAiTaInfo(userInfo);
        message.setName(content);
        message.setType(2);
        sendRtmMessage(JsonUtils.toJson(message));

        // The row is also shown locally, because the handler drops incoming chat whose sender id
        // matches currentUser. With a mention it becomes type 3, with the nickname in text and the
        // location in timestamp; otherwise type 2.
        VoiceLiveMessage chatMessage = new VoiceLiveMessage();
        chatMessage.content = content;
        chatMessage.sender = currentUser;
        if (userInfo != null) {
            chatMessage.text = userInfo.getNickName();
            chatMessage.timestamp = userInfo.getLocation();
            chatMessage.aiTaInfo = userInfo;
            chatMessage.type = 3;
        } else {
            chatMessage.type = 2;
        }

        showMessage(chatMessage);
    }

    /**
     * getType() is used as the gift count, getStatus() as the gift id, and getTitle() and
     * getBody() as name and picture. A retry count of 1 with a sender adds a text line; for
     * example a count of 3 and title X gives "3个X" before the closing word.
     */
    private void handleGift(NotifyMessage notifyMessage) {
        if (notifyMessage.getRetryCount() == 1 && notifyMessage.getSender() != null) {
            if (notifyMessage.getReceiver() != null && notifyMessage.getReceiver().getId() == chatRoom.getHost().getId()) {
                String str = "本场最壕：" + notifyMessage.getSender().getNickName() + "用户送出";
                String str2 = str + (notifyMessage.getType() > 1 ? (notifyMessage.getType() + "个" + notifyMessage.getTitle()) : (notifyMessage.getTitle())) + "礼物";
                textMessages.add(str2);
            } else if (notifyMessage.getReceiver() != null) {
                String str = "本场最壕： " + notifyMessage.getSender().getNickName() + " 用户送给 " + notifyMessage.getReceiver().getNickName() + " ";
                String str2 = str + (notifyMessage.getType() > 1 ? (notifyMessage.getType() + "个" + notifyMessage.getTitle()) : (notifyMessage.getTitle())) + "礼物";
                textMessages.add(str2);
            }

            LogUtils.debugWithTag("-----add max", "-----------");
        }

        // Channel 1 with priority 1 shows only the banner. Channel 1 with any other priority
        // clears slots replaying this sender's same gift and adds a chat row. Channel 2 queues the
        // gift and adds a row whose receiver is the host. Any other channel shows both banner and
        // row.
        if (notifyMessage.getChannel() == 1) {
            giftViewShow.setVisibility(View.VISIBLE);
            if (notifyMessage.getPriority() == 1) {
                GiftItem giftItem = new GiftItem(notifyMessage.getStatus(), notifyMessage.getTitle(), notifyMessage.getType(),
                        notifyMessage.getBody(), notifyMessage.getSender().getId(), notifyMessage.getSender().getNickName(),
                        notifyMessage.getSender().getUrl_head_pic(), notifyMessage.getReceiver().getNickName(), System.currentTimeMillis());

                // The second argument is true when the count is 1 or less.
                giftViewShow.show(giftItem, notifyMessage.getType() <= 1);


            } else {
                // 清除正在播放的同一用户同一礼物的动画
                if (giftViewShow.getGiftFrameLayout1().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout1().isPlaying()
                        && giftViewShow.getGiftFrameLayout1().getCurrentGiftId() == (notifyMessage.getStatus())
                        && giftViewShow.getGiftFrameLayout1().getCurrentSendUserId() == (notifyMessage.getSender().getId())) {
                    giftViewShow.getGiftFrameLayout1().clear();
                }
                if (giftViewShow.getGiftFrameLayout2().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout2().isPlaying()
                        && giftViewShow.getGiftFrameLayout2().getCurrentGiftId() == (notifyMessage.getStatus())
                        && giftViewShow.getGiftFrameLayout2().getCurrentSendUserId() == (notifyMessage.getSender().getId())) {
                    giftViewShow.getGiftFrameLayout2().clear();
                }
                if (giftViewShow.getGiftFrameLayout3().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout3().isPlaying()
                        && giftViewShow.getGiftFrameLayout3().getCurrentGiftId() == (notifyMessage.getStatus())
                        && giftViewShow.getGiftFrameLayout3().getCurrentSendUserId() == (notifyMessage.getSender().getId())) {
                    giftViewShow.getGiftFrameLayout3().clear();
                }
                if (giftViewShow.getGiftFrameLayout4().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout4().isPlaying()
                        && giftViewShow.getGiftFrameLayout4().getCurrentGiftId() == (notifyMessage.getStatus())
                        && giftViewShow.getGiftFrameLayout4().getCurrentSendUserId() == (notifyMessage.getSender().getId())) {
                    giftViewShow.getGiftFrameLayout4().clear();
                }

                VoiceLiveMessage giftMessage = new VoiceLiveMessage();
                giftMessage.type = 7;
                giftMessage.sender = notifyMessage.getSender();
                giftMessage.receiver = notifyMessage.getReceiver();
                giftMessage.count = notifyMessage.getType();
                giftMessage.avatar = notifyMessage.getTitle();
                giftMessage.avatarUrl = notifyMessage.getBody();

                showMessage(giftMessage);
            }
        } else if (notifyMessage.getChannel() == 2) {
            if (pendingGifts == null) {
                pendingGifts = new ArrayList<>();
            }
            pendingGifts.add(notifyMessage);

            VoiceLiveMessage giftMessage = new VoiceLiveMessage();
            giftMessage.sender = notifyMessage.getSender();
            giftMessage.receiver = chatRoom.getHost();
            giftMessage.count = notifyMessage.getType();
            giftMessage.avatar = notifyMessage.getTitle();
            giftMessage.avatarUrl = notifyMessage.getBody();
            giftMessage.type = 7;

            showMessage(giftMessage);

        } else {
            giftViewShow.setVisibility(View.VISIBLE);
            GiftItem giftItem = new GiftItem(notifyMessage.getStatus(), notifyMessage.getTitle(), notifyMessage.getType(),
                    notifyMessage.getBody(), notifyMessage.getSender().getId(), notifyMessage.getSender().getNickName(),
                    notifyMessage.getSender().getUrl_head_pic(), notifyMessage.getReceiver().getNickName(), System.currentTimeMillis());

            giftViewShow.show(giftItem, notifyMessage.getType() <= 1);


            VoiceLiveMessage giftMessage = new VoiceLiveMessage();
            giftMessage.type = 7;
            giftMessage.sender = notifyMessage.getSender();
            giftMessage.receiver = notifyMessage.getReceiver();
            giftMessage.count = notifyMessage.getType();
            giftMessage.avatar = notifyMessage.getTitle();
            giftMessage.avatarUrl = notifyMessage.getBody();

            showMessage(giftMessage);
        }
        // A displayMode of 0 shows the receiver's own count; any other value is itself formatted
        // and shown.
        if (notifyMessage.getDisplayMode() == 0) {
            hxzNumTvBtn.setText(VoiceLiveUtils.formatThousands(notifyMessage.getReceiver().getQianxiNum()));
        } else {
            hxzNumTvBtn.setText(VoiceLiveUtils.formatThousands(notifyMessage.getDisplayMode()));
        }
    }


    /**
     * Cancel only dismisses. Exit dismisses, starts finishLive, which is asynchronous, and
     * straight away stops audio mixing and downloads.
     */
    private void showExitDialog() {

        final BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_anchor_exit_live, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (!isFinishing())
            dialog.show();
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.exit_live_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishLive();
                MyApplication.getInstance().getCallThread().getEngine().stopAudioMixing();
                DownloadService.getInstance(getApplicationContext()).stopAll();


            }
        });

    }


    public void finishLive() {
        // The URL ends in 0. Code 0, code 8013001 and any onError all open LiveOverActivity with
        // the room info, host and room id, broadcast a close message (kind 6, type 1) on RTM, and
        // finish. Other non-zero codes leave the activity open.
        HttpUtil.postJson(this, ApiUrls.finishMyChatRoomWithRecordUrl + 0, "{}", new JsonCallback<BaseResponse<ArrayList<FinishChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<FinishChatRoom>>> response) {
                if (response.body().code == 0) {
                    // Without data, an empty FinishChatRoom is passed so LiveOverActivity still
                    // gets a roomInfo extra.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        Intent intent = new Intent(VideoAnchorLiveActivity.this, LiveOverActivity.class);
                        intent.putExtra("roomInfo", response.body().getData().get(0));
                        intent.putExtra("hostUserInfo", chatRoom.getHost());
                        intent.putExtra("roomId", chatRoom.getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);

                        // The close message is sent after the next activity starts but before
                        // finish, while rtmChannel is still joined; onDestroy leaves it
                        // afterwards.
                        TextMessage closeMessage = new TextMessage();
                        closeMessage.setKind(6);
                        closeMessage.setType(1);
                        sendRtmMessage(JsonUtils.toJson(closeMessage));


                        finish();
                    } else {
                        FinishChatRoom finishChatRoom = new FinishChatRoom();
                        Intent intent = new Intent(VideoAnchorLiveActivity.this, LiveOverActivity.class);
                        intent.putExtra("roomInfo", finishChatRoom);
                        intent.putExtra("hostUserInfo", chatRoom.getHost());
                        intent.putExtra("roomId", chatRoom.getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);

                        TextMessage closeMessage = new TextMessage();
                        closeMessage.setKind(6);
                        closeMessage.setType(1);
                        sendRtmMessage(JsonUtils.toJson(closeMessage));
                        finish();
                    }


                } else if (response.body().code == 8013001) {
                    FinishChatRoom finishChatRoom = new FinishChatRoom();
                    Intent intent = new Intent(VideoAnchorLiveActivity.this, LiveOverActivity.class);
                    intent.putExtra("roomInfo", finishChatRoom);
                    intent.putExtra("hostUserInfo", chatRoom.getHost());
                    intent.putExtra("roomId", chatRoom.getId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);

                    TextMessage closeMessage = new TextMessage();
                    closeMessage.setKind(6);
                    closeMessage.setType(1);
                    sendRtmMessage(JsonUtils.toJson(closeMessage));


                    finish();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<FinishChatRoom>>> response) {
                super.onError(response);


                FinishChatRoom finishChatRoom = new FinishChatRoom();
                Intent intent = new Intent(VideoAnchorLiveActivity.this, LiveOverActivity.class);
                intent.putExtra("roomInfo", finishChatRoom);
                intent.putExtra("hostUserInfo", chatRoom.getHost());
                intent.putExtra("roomId", chatRoom.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);

                TextMessage closeMessage = new TextMessage();
                closeMessage.setKind(6);
                closeMessage.setType(1);
                sendRtmMessage(JsonUtils.toJson(closeMessage));


                finish();

            }
        });


    }


    @Override
    public void onBackPressed() {
        // Back goes through the exit dialog instead of finishing at once.
        showExitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permissions are checked again here, so a denial leaves the activity with no room set up.
        if (requestCode == PERMISSION_REQUEST_CODE && EasyPermissions.hasPermissions(this, mediaPermissions)) {
            MyApplication.getInstance().initCallThread();//初始化声网。
            initLiveRoom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The clock stops first, so no task posts to the UI thread of a destroyed activity.
        stopClock();

        if (getEventDispatcher() != null) {
            getEventDispatcher().removeListener(this);
        }

        if (getAgoraManager() != null) {
            getAgoraManager().leaveChannel(channelName);
        }

        // The RTM channel is left and then released; sendRtmMessage must not be called after this.
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
        }



        // Cancels the ping alarm set in initLiveRoom with the same receiver class and action.
        AlarmScheduler.cancelAlarm(VideoAnchorLiveActivity.this, AlarmReceiver.class, "com.live.ping");

        if (volumeReceiver != null)
            volumeReceiver.unregister();

        if (immersionBar != null)
            immersionBar.destroy();

        // FlagEvent(true) is posted before this activity unregisters, so other subscribers see
        // that the live screen is gone.
        EventBus.getDefault().post(new FlagEvent(true));

        // Cancels pending OkGo requests tagged with this activity, so their callbacks do not touch
        // its views.
        OkGo.getInstance().cancelTag(this);

        ActivityStack.getInstance().finishActivity(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Engine events reach these methods because initLiveRoom registered the activity with the
     * dispatcher.
     */
    @Override
    public void onEvent(int eventType, Object... args) {

    }

    @Override
    public void joinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void userJoined(int uid, int elapsed) {

    }

    @Override
    public void userOffline(int uid, int reason) {

    }

    @Override
    public void remoteVideoStateChanged(int uid, int state, int reason) {

    }

    @Override
    public void userMuteAudio(int uid, boolean muted) {

    }


    /**
     * Receives every RTM message on this room's channel. Chat is unpacked into a Bundle here;
     * gift, text and follow messages are passed on as raw JSON and parsed on the main thread by
     * LiveMessageHandler.
     */
    class RtmMessageListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int i) {

        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            String text = message.getText();
            LogUtils.debugWithTag("----channel", text);
            if (!StringUtils.isBlank(text)) {
                // The text is parsed once as BaseMessage only to read its type, then again as the
                // concrete class where one is needed. Types 2, 3, 6 and 10 are forwarded; any
                // other type is dropped.
                BaseMessage baseMessage = JsonUtils.fromJson(text, BaseMessage.class);
                if (baseMessage.getType() == 2) {
                    AiTaMessage aiTaMessage = JsonUtils.fromJson(text, AiTaMessage.class);

                    Message msg = Message.obtain();
                    msg.what = MSG_AI_TA_CHAT;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", aiTaMessage.getUser());
                    bundle.putSerializable("toAiTaUser", aiTaMessage.getAiTaInfo());
                    msg.setData(bundle);
                    msg.obj = aiTaMessage.getName();
                    if (uiHandler != null) {
                        uiHandler.sendMessage(msg);
                    }
                } else if (baseMessage.getType() == 3) {

                    Message msg = Message.obtain();
                    msg.what = MSG_RTM_GIFT;
                    msg.obj = text;
                    if (uiHandler != null) {
                        uiHandler.sendMessage(msg);
                    }
                } else if (baseMessage.getType() == 6) {

                    Message msg = Message.obtain();
                    msg.what = MSG_RTM_TEXT;
                    msg.obj = text;
                    if (uiHandler != null) {
                        uiHandler.sendMessage(msg);
                    }
                } else if (baseMessage.getType() == 10) {

                    Message msg = Message.obtain();
                    msg.what = MSG_RTM_FOLLOW;
                    msg.obj = text;
                    if (uiHandler != null) {
                        uiHandler.sendMessage(msg);
                    }
                }
            }
        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {

        }
    }

    /**
     * Created without a Looper argument on the main thread, so it handles messages on the main
     * looper. dispatchMessage calls super first, which reaches the unoverridden handleMessage,
     * then switches on what.
     */
    private class LiveMessageHandler extends Handler {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_AI_TA_CHAT:
                    Bundle data = msg.getData();
                    User user = (User) data.getSerializable("userInfo");
                    AiTaUserInfo userInfo = (AiTaUserInfo) data.getSerializable("toAiTaUser");
                    // Chat from this host's own id is skipped, since sendChatMessage already
                    // showed it.
                    if (user.getId() != currentUser.getId()) {
                        VoiceLiveMessage chatMessage = new VoiceLiveMessage();
                        chatMessage.content = (String) msg.obj;
                        chatMessage.sender = user;
                        if (userInfo != null) {
                            chatMessage.text = userInfo.getNickName();
                            chatMessage.timestamp = userInfo.getLocation();
                            chatMessage.aiTaInfo = userInfo;
                            chatMessage.type = 3;
                        } else {
                            chatMessage.type = 2;
                        }

                        showMessage(chatMessage);

                    }


                    break;
                case MSG_RTM_FOLLOW:
                    ReportMessage reportMessage = JsonUtils.fromJson((String) msg.obj, ReportMessage.class);

                    // Report type 1 shows a follow row with the receiver as sender, types 2 and 3
                    // show local notices only when both users are present, and type 6 shows a
                    // system row and updates the count when a receiver is given.
                    if (reportMessage.getType() == 1) {
                        VoiceLiveMessage followMessage = new VoiceLiveMessage();
                        followMessage.sender = reportMessage.getReceiver();
                        followMessage.type = 10;
                        followMessage.content = "关注了用户";
                        showMessage(followMessage);
                    } else if (reportMessage.getType() == 2) {
                        if (reportMessage.getReceiver() != null && reportMessage.getSender() != null)
                            sendNotice(reportMessage.getReceiver(), "@" + reportMessage.getSender().getNickName() + " 欢迎你加入粉丝团");
                    } else if (reportMessage.getType() == 3) {
                        if (reportMessage.getReceiver() != null && reportMessage.getSender() != null)
                            sendNotice(reportMessage.getReceiver(), "恭喜 @" + reportMessage.getSender().getNickName() + " 夺得本场赞助榜第一! 向土豪致敬!");
                    } else if (reportMessage.getType() == 6) {//系统通告信息
                        String content = reportMessage.getName();
                        VoiceLiveMessage systemMessage = new VoiceLiveMessage();
                        systemMessage.setType(5);
                        systemMessage.setContent("系统消息： " + content);
                        showMessage(systemMessage);
                        if (reportMessage.getReceiver() != null) {
                            hxzNumTvBtn.setText(VoiceLiveUtils.formatThousands(reportMessage.getReceiver().getQianxiNum()));
                        }
                    }

                    break;
                case MSG_RTM_GIFT:
                    NotifyMessage notifyMessage = JsonUtils.fromJson((String) msg.obj, NotifyMessage.class);
                    // Gifts with no sender, or sent by this host, are skipped; every other gift
                    // goes to handleGift.
                    if (notifyMessage.getSender() != null && notifyMessage.getSender().getId() != currentUser.getId()) {
                        handleGift(notifyMessage);
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
