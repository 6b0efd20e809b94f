package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.AppUtils2;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.event.RecordStopEvent;
import com.dorlatra.banliao.voicelive.livegift.GiftAnimations;
import com.dorlatra.banliao.voicelive.livegift.widget.gift.GiftItem;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.receiver.AlarmReceiver;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.AlarmScheduler;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;
import io.agora.rtc.Constants;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 语音直播 主播端
 */
public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for starting activities from this screen; 0xbb is 187.
     */
    public static final int ACTIVITY_REQUEST_CODE = 0xbb;

    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    @BindView(R.id.gift_danmu_tv)
    TextView giftDanmuTv;
    @BindView(R.id.user_self_nickname_iv)
    TextView userSelfNicknameIv;
    @BindView(R.id.user_self_avatar_iv)
    ImageView userSelfAvatarIv;
    @BindView(R.id.gary_circle_iv)
    ImageView garyCircleIv;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv;
    @BindView(R.id.other_nickname_iv)
    TextView otherNicknameIv;
    @BindView(R.id.other_avatar_iv)
    ImageView otherAvatarIv;
    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;
    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    @BindView(R.id.topic_content_tv)
    TextView topicContentTv;
    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    @BindView(R.id.pk_btn_ll_container)
    LinearLayout pkBtnLlContainer;
    @BindView(R.id.pk_iv)
    ImageView pkIv;
    @BindView(R.id.edit_rl_container)
    RelativeLayout editRlContainer;
    @BindView(R.id.chat_edit)
    MentionAiteEditText chatEdit;
    @BindView(R.id.pk_game_status_ll_container)
    LinearLayout pkGameStatusLlContainer;
    @BindView(R.id.new_msg_ll_container)
    LinearLayout newMsgLlContainer;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;


    @BindView(R.id.version_text_tv)
    TextView versionTextTv;

    private static final int MSG_PK_START = 2800;// pk开始
    private static final int MSG_PK_END = 2801;// pk结束
    private static final int MSG_ANCHOR_LINK_LIST = 2802;//主播连麦列表
    private static final int MSG_ANCHOR_SEAT_CHANGED = 2804;
    private static final int MSG_ANCHOR_APPLY_LIST = 2807;
    private static final int MSG_ANCHOR_GIFT = 2810;
    private static final int MSG_ANCHOR_ACTIVE = 2812;
    private static final int MSG_ANCHOR_ACTIVE_FINISH = 2813;
    private static final int MSG_ANCHOR_REFRESH = 2814;
    private static final int MSG_ANCHOR_IDLE = 2817;
    private static final int MSG_ANCHOR_EXIT = 2821;

    private VolumeMonitor mLiveReceiver;

    private AudioManager audioManager;


    private String agoraToken;//声网token
    private String agoraChannelName;
    private UserShort lastHost;//当前主播，我自己的
    private UserShort firstHost;//对面的主播
    private int joinNum = 0;
    private String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private String signalingToken;

    private int currentPosition = 0;//当前房间用户总数
    private boolean autoScrollEnabled;
    private PKInfoView pkInfoView; //pk信息
    private User currentUser;
    private boolean earMonitorEnabled;//耳返
    private EffectListPopup effectListPopup;
    private RtmChannel rtmChannel;
    private ChatRoom chatRoom;//聊天室信息
    private boolean isAnchorMuted;
    private SeatPosition connectInfo;

    private GiftItem giftSelector; //礼物


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A null intent keeps the room from the previous launch. Either way the fields below
            // are re-read and entry runs again, so the room is re-initialised.
            chatRoom = (ChatRoom) intent.getExtras().getSerializable("chatRoominfo");
        }
        agoraToken = chatRoom.getAgoraToken();
        agoraChannelName = chatRoom.getAgoraChannelName();
        signalingToken = chatRoom.getSignalingToken();
        currentPosition = chatRoom.getUserNum();
        joinNum = chatRoom.getJoinNum();
        // Entering again also repeats the channel-leave step in initRoom, because a room detail
        // for this user is normally already recorded by then.
        checkPermissionsAndEnter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.voicelive_activity_host_broadcaster_layout);
        ButterKnife.bind(this);

        ActivityStack.getInstance().push(this);
        // Posted before this activity registers on the bus, so this screen never receives its own
        // RecordStopEvent.
        EventBus.getDefault().post(new RecordStopEvent());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        StatusBarUtils.setStatusBarLightMode(this, false);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The launching intent must carry a ChatRoom under "chatRoominfo". Without it
                // chatRoom stays null and the reads below throw.
                chatRoom = (ChatRoom) bundle.getSerializable("chatRoominfo");
            }
        }
        agoraToken = chatRoom.getAgoraToken();
        agoraChannelName = chatRoom.getAgoraChannelName();
        signalingToken = chatRoom.getSignalingToken();
        currentPosition = chatRoom.getUserNum();
        joinNum = chatRoom.getJoinNum();
        // Room setup is deferred until RECORD_AUDIO is granted. Nothing below initRoom runs
        // without that permission.
        checkPermissionsAndEnter();
    }

    private void checkPermissionsAndEnter() {
        if (EasyPermissions.hasPermissions((Context) this, audioPermissions)) {
            MyApplication.getInstance().initCallThread();
            initRoom();
        } else {
            // 0x0100 is the request code the permission result is reported under.
            EasyPermissions.requestPermissions(this, "应用需要录音权限,才能进入直播间", 0x0100, audioPermissions);
        }
    }

    private void initRoom() {
        getSubComponent().addListener(this);
        // Created before any channel is joined, so events arriving during setup have a handler to
        // post to.
        handler = new LiveEventHandler();//消息处理
        currentUser = new User();
        UserPreferences.getInstance().restoreUser();
        currentUser.setId(VoiceLiveState.micStatus);
        currentUser.setNickName(VoiceLiveState.hostNickname);
        currentUser.setSex(VoiceLiveState.mode);
        currentUser.setLevelWealth(VoiceLiveState.fansCount);
        currentUser.setFansClubLevel(chatRoom.getFansclubLevel());
        currentUser.setFansClubName(chatRoom.getFansclubName());
        currentUser.setUrl_head_pic(VoiceLiveState.hostAvatar);
        Glide.with(this).load(Integer.valueOf(R.mipmap.bg))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        parentView.setBackground(drawable);
                    }
                });
        versionTextTv.setText("版本号: " + AppUtils2.getVersionName(this));
        setAudioRole(true);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxMedia = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        LogUtils.debugWithTag("----maxMedia", "" + maxMedia);
        // A negative stored volume means nothing was saved yet, so a default is derived from the
        // device maximum. Integer division: a max of 15 gives 15/4+2 = 5, and a max of 30 gives
        // 30/5 = 6.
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
        if (MyApplication.getInstance().getAnchorCallVolume() < 0) {
            // Default is 80% of the call maximum, rounded down. A max of 7 gives 7*80/100 = 5.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxCall * 80 / 100, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, MyApplication.getInstance().getAnchorCallVolume(), 0);
        }
        mLiveReceiver = new VolumeMonitor(this);
        mLiveReceiver.getMusicVolume();
        mLiveReceiver.register();
        mLiveReceiver.setListener(new VolumeMonitor.VolumeListener() {
            @Override
            public void onVolumeChanged(int streamType, int index) {
                LogUtils.debugWithTag("----volume", "" + index);
                // Music volume is saved under the connect-mic key while any seat is connected,
                // otherwise under the anchor key. The two situations keep separate levels.
                if (streamType == AudioManager.STREAM_MUSIC) {
                    if (connectedSeats != null && connectedSeats.size() > 0) {
                        MyApplication.getInstance().setAnchorConnectMicMediaVolume(index);
                    } else {
                        MyApplication.getInstance().setAnchorMediaVolume(index);
                    }
                } else if (streamType == AudioManager.STREAM_VOICE_CALL) {
                    MyApplication.getInstance().setAnchorCallVolume(index);
                }
            }
        });
        // The mode is set after the stream volumes are applied and the listener is registered.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);//恢复麦克风为可用


        // If this user already has a recorded room, its record channel and the channel named by
        // getCover() are left before joining again. This avoids being in two channels at once.
        if (LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId()) != null) {
            String recordChannel = MyApplication.getInstance().getRecordChannel();
            if (!StringUtils.isBlank(recordChannel)) {
                getMainComponent().leaveChannel(recordChannel);
            }
            RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
            getMainComponent().leaveChannel(roomDetail.getCover());
            if (rtmChannel != null) {
                // Both outcomes are ignored, so a failed RTM leave does not stop entry.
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
        // The audio profile is set before joinChannel below.
        getMainComponent().getEngine().setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT);

        pkInfoView = chatRoom.getPkInfo();
        garyCircleIv.setVisibility(View.GONE);
        if (pkInfoView != null) {
            pkLayoutLlContainer.setVisibility(View.VISIBLE);
            // In-ear monitoring is off while a PK is active and on otherwise.
            earMonitorEnabled = false;
            getMainComponent().getEngine().enableInEarMonitoring(false);
            // Progress 0 is the PK phase and hides the PK button. Any other value is the
            // punishment phase. Both count down from getReleaseSeconds().
            if (pkInfoView.getProgress() == 0) {
                pkTimeTv.setText("PK " + formatMinuteTime(pkInfoView.getReleaseSeconds()));
                startPkCountDown(pkInfoView.getReleaseSeconds());
                pkBtnLlContainer.setVisibility(View.GONE);
            } else {
                pkTimeTv.setText("惩罚时间  " + formatMinuteTime(pkInfoView.getReleaseSeconds()));
                startPkCountDown(pkInfoView.getReleaseSeconds());
            }
            wenhapIv.setVisibility(View.GONE);
            // If the PK channel is this room's own channel, this room's token is used; otherwise
            // the PK channel's own token.
            if (pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                getMainComponent().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
            } else {
                getMainComponent().joinChannel(pkInfoView.getAgoraToken(), pkInfoView.getAgoraChannelName(), UserPreferences.getInstance().getUserId());
            }

            // lastHost is always this anchor and firstHost always the opponent, whichever side
            // pkInfo lists them on. The opponent's channel name is copied only when this anchor is
            // hostFirst.
            if (chatRoom.getHost().getId() == pkInfoView.getHostFirst().getId()) {
                lastHost = pkInfoView.getHostFirst();
                firstHost = pkInfoView.getHostLast();
                if (firstHost != null) {
                    pkInfoView.setOtherAnchorAgoraChannelName(firstHost.getAgoraChannelName());
                }
            } else {
                lastHost = pkInfoView.getHostLast();
                firstHost = pkInfoView.getHostFirst();
            }
            if (lastHost != null) {
                ImageLoader.loadCropped(this, userSelfAvatarIv, lastHost.getUrl_head_pic());
                userSelfNicknameIv.setText(lastHost.getNickName());
            }

            if (firstHost != null) {
                ImageLoader.loadCropped(this, otherAvatarIv, firstHost.getUrl_head_pic());
                otherNicknameIv.setText(firstHost.getNickName());
            }

            pkFireIv.setImageResource(R.drawable.voicelive_anim_play_fire);
            GiftAnimations.startFrameAnimation(pkFireIv);


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
            // During PK the message list is laid out below the PK bar so they do not overlap.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.pk_layout_ll_container);
            liveMessageListview.setLayoutParams(layoutParams);

            updatePkProgress();
        } else {
            getMainComponent().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
            pkLayoutLlContainer.setVisibility(View.GONE);
            pkBtnLlContainer.setVisibility(View.GONE);
            earMonitorEnabled = true;
            getMainComponent().getEngine().enableInEarMonitoring(true);
        }
        resetVolumeStream();
        joinRtmChannel();

        LiveRoomManager.getInstance().enterRoom(UserPreferences.getInstance().getUserId(),
                chatRoom.getHost().getId(),//房主ID
                chatRoom.getAgoraChannelName(),
                chatRoom.getId(), //房间ID
                chatRoom.getUrlHeadPic(),
                1,
                isAnchorMuted ? 1 : 0);

        // A daemon timer, so it never keeps the process alive on its own.
        timer = new Timer(true);
        startLiveTimer();
        updateOnlineCount();

        // The font must exist in assets; createFromAsset throws if it is missing.
        Typeface fontFace = Typeface.createFromAsset(getAssets(),
                "DINCond-Bold.otf");
        hostCharmTv.setTypeface(fontFace);
        hostCharmTv.setText(VoiceLiveUtils.formatThousands(chatRoom.getQianxiNum()));
        topicContentTv.setText(chatRoom.getTopic());

        // linkAnchor 1 disables the PK button and shows its disabled icon.
        if (chatRoom.getLinkAnchor() == 1) {
            pkIv.setEnabled(false);
            pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk_d);
        } else {
            pkIv.setEnabled(true);
            pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
        }
        messageAdapter = new LiveMessageAdapter(this, chatRoom.getHost().getId());
        liveMessageListview.setAdapter(messageAdapter);
        messageAdapter.setItemListener(new LiveMessageAdapter.MessageActionListener() {
            @Override
            public void onAvatarClick(User user) {
                if (user != null) {
                    showUserProfile(user.getId());
                }
            }

            @Override
            public void onAvatarLongClick(User user) {
                showChatInputWithMention(user);
            }

            @Override
            public void onFollowClick(User user) {
            }
        });

        VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
        voiceLiveMessage.type = 5;
        voiceLiveMessage.content = "系统通知: 直播间倡导绿色互动，严禁污言秽语，严禁辱骂挑衅用户，严禁宣传政治、色情、敏感话题等内容，违者将被封号！";
        // Added before any other message, so the adapter always holds at least one item. That
        // keeps count - 1 in the jump-to-bottom code from being -1.
        addChatMessage(voiceLiveMessage);

        liveMessageListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int i) {
                // Only settled scrolls are evaluated. Reaching the bottom hides the new-message
                // bar and resets speakingSeatIndex to 0.
                if (i == SCROLL_STATE_IDLE) {
                    if (isListAtBottom(view)) {
                        autoScrollEnabled = false;
                        newMsgLlContainer.setVisibility(View.GONE);
                        speakingSeatIndex = 0;
                    } else {
                        autoScrollEnabled = true;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        newMsgLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newMsgLlContainer.setVisibility(View.GONE);
                speakingSeatIndex = 0;
                liveMessageListview.setSelection(liveMessageListview.getAdapter().getCount() - 1);
            }
        });
        MyApplication.getInstance().setPingNum(0);
        // The ping counter is reset before the repeating "com.live.ping" alarm is scheduled with
        // an interval argument of 120.
        AlarmScheduler.setRepeatingAlarm(this, System.currentTimeMillis(), AlarmReceiver.class, "com.live.ping", 120);
        // Mode 2 shows the hint dialog instead of starting the normal live flow here.
        if (chatRoom.getMode() == 2) {
            showHintDialog();
        } else {
            startNormalLive();
        }

        KeyboardUtils.addHeightListener(this, new KeyboardUtils.KeyboardHeightListener() {
            @Override
            public void onKeyboardShow(int height) {
                //软键盘高度
                softKeyboardHeight = height;

                // isSeatLocked makes the input bar open only once per keyboard appearance. The
                // list margin below is still updated on every call, since the height can change.
                if (!isSeatLocked) {
                    isSeatLocked = true;
                    editRlContainer.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editRlContainer.getLayoutParams();
                    layoutParams.bottomMargin = height;
                    editRlContainer.setLayoutParams(layoutParams);

                    LogUtils.debugWithTag("-----moveup", "mSoftKeybardHeight" + softKeyboardHeight);
                    chatEdit.setFocusable(true);
                    chatEdit.setFocusableInTouchMode(true);
                    chatEdit.requestFocus();
                    autoScrollEnabled = false;
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                // The list sits 60dp above the keyboard to leave room for the input bar.
                layoutParams.bottomMargin = height + DensityUtils.dp2px(60);
                liveMessageListview.setLayoutParams(layoutParams);

                // Posted so the jump to the last message happens after the new margin is laid out.
                liveMessageListview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveMessageListview != null) {
                            liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                        }
                    }
                });
            }

            @Override
            public void onKeyboardHide() {
                if (isSeatLocked) {
                    isSeatLocked = false;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editRlContainer.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    editRlContainer.setLayoutParams(layoutParams);

                    LogUtils.debugWithTag("-----movedown", "mSoftKeybardHeight" + softKeyboardHeight);
                    editRlContainer.setVisibility(View.GONE);
                    softKeyboardHeight = 0;
                }
                // On hide, the list keeps 55dp at the bottom, plus the PK game status bar's height
                // when that bar is visible.
                if (pkGameStatusLlContainer.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    layoutParams.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(55);
                    liveMessageListview.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dp2px(55);
                    liveMessageListview.setLayoutParams(layoutParams);
                }
            }
        });

        showCountdownDialog();
        // The anchor activity countdown starts only when the room has an idle-time task.
        if (chatRoom.getTaskIdleTimeAnchor() != null) {
            startAnchorActiveCountDown();
        }
    }

    private int speakingSeatIndex = 0;
    /**
     * Copy-on-write, so iterating readers see a stable snapshot while seats are added or removed.
     */
    private CopyOnWriteArrayList<SeatRecord> connectedSeats = new CopyOnWriteArrayList<>();


    private LiveEventHandler handler;


    private LiveMessageAdapter messageAdapter;

    /**
     * Used as a FIFO queue of danmu texts. Entries are taken from index 0 and each one is shown
     * once.
     */
    private CopyOnWriteArrayList<String> blockedUserIds = new CopyOnWriteArrayList<>();

    private void showNextDanmu() {
        // A new danmu starts only when the view is GONE, so only one scrolls at a time. The next
        // is chained from onAnimationEnd.
        if (giftDanmuTv.getVisibility() == View.GONE) {
            if (blockedUserIds.size() > 0) {
                if (!ImageLoader.isActivityDestroyed(VoiceAnchorLiveActivity.this)) {
                    // Made INVISIBLE rather than VISIBLE so the text is laid out and getWidth() is
                    // valid in the posted runnable, without flashing at its old position.
                    giftDanmuTv.setVisibility(View.INVISIBLE);
                }

            }
            giftDanmuTv.setText(blockedUserIds.remove(0));
            giftDanmuTv.post(new Runnable() {
                @Override
                public void run() {
                    int screenWidth = DensityUtils.getScreenWidth();
                    int width = giftDanmuTv.getWidth();
                    // Five keyframes over 11000ms give four 2750ms segments. The text slides in
                    // from the right edge for 2.75s, holds at 0 for 5.5s, then slides fully off
                    // the left for 2.75s.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(giftDanmuTv, "translationX", screenWidth, 0, 0, 0, -width);
                    animator.setDuration(11000);
                    animator.start();
                    giftDanmuTv.setVisibility(View.VISIBLE);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Hidden again so the GONE check lets the next queued text start.
                            giftDanmuTv.setVisibility(View.GONE);
                            if (blockedUserIds.size() > 0) {
                                showNextDanmu();
                            }
                        }
                    });

                }
            });
        }
    }

    private boolean isSeatLocked = false;

    private int softKeyboardHeight;
    private Timer timer;
}
