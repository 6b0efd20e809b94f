/*
 * Runs a live room screen: the local user joins an Agora RTC channel as audience, each remote
 * video stream is added to one container, and room events travel as JSON text over an RTM channel
 * of the same name. Setup waits for microphone and camera permission, then initLiveRoom builds the
 * local User, sets volumes and calls initRtcAndChannel. Chat, gifts, mutes and fans-club joins go
 * out through sendRtmText, often after an HTTP call succeeds, and are also shown locally. Incoming
 * texts are sorted by type in ChannelMessageListener and applied by MessageDispatchHandler. Exits
 * either drop both channels or, in small-window mode, keep the media channel.
 */
package com.dorlatra.banliao.videolive.activity;

import android.Manifest;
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
import android.view.ViewGroup;
import android.view.Window;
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
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.activity.ReportUserActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.agora.RtcEngineThread;
import com.dorlatra.banliao.agora.RtcEventDispatcher;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.videolive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.videolive.dialog.AnchorManagerDialog;
import com.dorlatra.banliao.videolive.dialog.InputDialog;
import com.dorlatra.banliao.videolive.dialog.JoinFansDialog;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.activity.FansRankListActivity;
import com.dorlatra.banliao.voicelive.activity.ZanzhuRankLiveActivity;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.event.SystemNoticeEvent;
import com.dorlatra.banliao.voicelive.event.RoomClosedEvent;
import com.dorlatra.banliao.voicelive.event.RecordStopEvent;
import com.dorlatra.banliao.voicelive.event.RefreshDiamondEvent;
import com.dorlatra.banliao.voicelive.event.NetConnectStatusEvent;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.CategoryInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.model.SeatInfo;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserMetrics;
import com.dorlatra.banliao.voicelive.model.UserStats;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import com.dorlatra.banliao.voicelive.model.message.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.message.BaseMessage;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.RankMessage;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import com.dorlatra.banliao.voicelive.view.CountDownView;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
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
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 語音直播間
 */
public class VideoAudioRecordActivity extends AppCompatActivity
        implements RtcEventListener, InputDialog.SendListener{

    private ImmersionBar immersionBar;
    /**
     * View references are filled in by ButterKnife.bind in onCreate, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.layout_haixing)
    RelativeLayout layoutHaixing;
    @BindView(R.id.luping_btn)
    ImageView lupingBtn;
    @BindView(R.id.fans_tuan_btn)
    CustomButton fansTuanBtn;
    @BindView(R.id.hxz_num_tv_btn)
    TextView hxzNumTvBtn;
    @BindView(R.id.hour_tv_btn)
    TextView hourTvBtn;
    @BindView(R.id.more_btn)
    ImageView moreBtn;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.anchor_title_iv)
    RoundedImageView anchorTitleIv;
    @BindView(R.id.anchor_name_tv)
    TextView anchorNameTv;
    @BindView(R.id.anchor_onlien_num_tv)
    TextView anchorOnlienNumTv;
    @BindView(R.id.follow_btn)
    CustomButton followBtn;
    /**
     * A ListView despite the name; appendMessage selects its last row after each insert so the
     * newest line stays in view.
     */
    @BindView(R.id.message_recycler)
    ListView messageRecycler;

    @BindView(R.id.countdown_view)
    CountDownView countdownView;
    @BindView(R.id.btn_come_gift)
    TextView btnComeGift;
    @BindView(R.id.come_gift_rl_container)
    RelativeLayout comeGiftRlContainer;
    @BindView(R.id.fans_listview)
    RecyclerView fansListview;
    @BindView(R.id.redbao_btn)
    ImageView redbaoBtn;
    @BindView(R.id.fans_frist_title_iv)
    RoundedImageView fansFristTitleIv;
    @BindView(R.id.game_btn)
    ImageView gameBtn;
    @BindView(R.id.giftView)
    GiftBottomLayoutView mGiftBottomLayoutView;
    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;
    @BindView(R.id.space)
    View space;
    /**
     * Receives one SurfaceView per remote user through addVideoView, each tagged with that user's
     * uid.
     */
    @BindView(R.id.anchor_view_container)
    FrameLayout anchorViewContainer;
    @BindView(R.id.send_msg_btn)
    CustomButton sendMsgBtn;
    @BindView(R.id.gift_btn)
    ImageView giftBtn;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;

    private LiveMessageAdapter messageAdapter;
    private String[] readStoragePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Both permissions must be granted before initLiveRoom runs; checkPermissionsAndInit and
     * onRequestPermissionsResult test the whole array with hasPermissions.
     */
    private String[] audioCameraPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };
    public static final int REQUEST_CODE_ROOM = 0x00bb;
    /**
     * Matches the result delivered to onRequestPermissionsResult to the request made in
     * checkPermissionsAndInit.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x100;

    /**
     * Room data passed in by the launching intent. Nearly every method reads it, and
     * MessageDispatchHandler writes its roomAdmin, forbidWord and status as control messages
     * arrive.
     */
    private ChatRoom chatRoom;
    /**
     * Built in initLiveRoom from VoiceLiveState. It is serialized into outgoing RTM messages, and
     * its id filters this user's own chat and gift messages out of the incoming stream.
     */
    private User currentUser;
    private InputDialog inputDialog;

    private AudioManager audioManager;
    private VolumeMonitor volumeReceiver;
    /**
     * Both come from chatRoom; the same channel name is used for the RTC join, the RTM channel and
     * the leaveChannel calls on exit and destroy.
     */
    private String agoraToken;
    private String agoraChannelName;
    private boolean isPublishing;

    /**
     * Seeded from chatRoom's user and join numbers in onCreate.
     */
    private int userCount = 0;
    private int joinCount = 0;

    private static final int MSG_RESERVED_2900 = 2900;
    private static final int MSG_RESERVED_2901 = 2901;
    private static final int MSG_RESERVED_2902 = 2902;
    /**
     * Codes that ChannelMessageListener puts on Handler messages; each one maps to a case in
     * MessageDispatchHandler's switch.
     */
    private static final int MSG_AI_TA_CHAT = 2903;
    private static final int MSG_GIFT = 2904;
    private static final int MSG_ADMIN = 2905;
    private static final int MSG_ROOM_CLOSE = 2906;
    private static final int MSG_FANS_CLUB = 2907;


    /**
     * 最近的文字聊天消息，最多保留15条
     */
    private static CopyOnWriteArrayList<SeatInfo> recentMessages = new CopyOnWriteArrayList<>();

    /**
     * Collects the banner texts built by handleGiftMessage when a gift message carries a
     * retryCount of 1.
     */
    private CopyOnWriteArrayList<String> maxGiftMessages = new CopyOnWriteArrayList<>();

    /**
     * Gifts whose channel is 2 are appended here instead of being animated; the list is created on
     * the first such gift.
     */
    private ArrayList<NotifyMessage> giftQueue;

    /**
     * Holds getHostLevel from the last successful gift response; it is sent as the giftFlag,
     * stored in retryCount, of the next gift message and decides whether a banner text is built.
     */
    private int lastGiftCount;

    /**
     * Whether this list has entries decides which volume preference a music volume change is saved
     * to; it is handed to the application on the small-window exit and cleared when the room
     * closes.
     */
    private CopyOnWriteArrayList<SeatRecord> viewerList = new CopyOnWriteArrayList<>();

    /**
     * Created in initLiveRoom with the no-argument Handler constructor, so it runs on the main
     * thread's Looper; while it is null, onRequestPermissionsResult treats the room as not yet set
     * up.
     */
    private MessageDispatchHandler messageHandler; // 消息处理器

    /**
     * Shared client taken from the application. rtmChannel is set to null by exitRoom and by the
     * small-window exit, after which sendRtmText cannot be used.
     */
    private RtmClient rtmClient;
    // 通道
    private RtmChannel rtmChannel;
    // 监听器
    private ChannelMessageListener channelListener;
    /**
     * 选中的礼物
     */
    private GiftItem selectedGift;
    /**
     * Starts as the position the gift panel reports, gains one per successful combo resend, and
     * becomes the item count of the closing combo message.
     */
    private int selectedGiftPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_audio_record);
        ButterKnife.bind(this);
        ActivityStack.getInstance().push(this);
        EventBus.getDefault().register(this);
        // ImmersionBar pads the status bar through the space view when the layout has one, then
        // applies a translucent bar with dark icons; init() must come after these settings to take
        // effect.
        immersionBar = ImmersionBar.with(this);
        //使用ImmersionBar 设置view下移
        View view = findViewById(R.id.space);
        if (view != null) {
            immersionBar.statusBarView(view);
        }
        immersionBar.statusBarColor(R.color.translucent).statusBarDarkFont(true);
        immersionBar.init();

        // Posts a RecordStopEvent to EventBus subscribers before this screen sets up its own
        // audio.
        EventBus.getDefault().post(new RecordStopEvent());
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                chatRoom = (ChatRoom) bundle.getSerializable("chatRoominfo");
            }
        }
        // chatRoom is dereferenced without a null check, so the intent must carry a ChatRoom under
        // the key chatRoominfo.
        agoraToken = chatRoom.getAgoraToken();
        agoraChannelName = chatRoom.getAgoraChannelName();


        userCount = chatRoom.getUserNum();
        joinCount = chatRoom.getJoinNum();

        messageAdapter = new LiveMessageAdapter(this, chatRoom.getHost().getId());
        messageRecycler.setAdapter(messageAdapter);

        // The dialog reports typed text back through onSend or onSendMention, since this activity
        // is its SendListener.
        inputDialog = new InputDialog(this, this);
        checkPermissionsAndInit();
    }

    /**
     * Initializes at once when both permissions are already held; otherwise asks for them, and
     * setup resumes in onRequestPermissionsResult.
     */
    private void checkPermissionsAndInit() {
        if (EasyPermissions.hasPermissions(this, audioCameraPermissions)) {
            //创建引擎对象
            MyApplication.getInstance().initCallThread();
            initLiveRoom();
        } else {
            EasyPermissions.requestPermissions(this, "应用需要录音权限,才能进入直播间",
                    PERMISSION_REQUEST_CODE, audioCameraPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // messageHandler is only set by initLiveRoom, so a non-null value means setup already ran
        // and must not repeat. If the user denies, nothing is initialized and no channel is
        // joined.
        if (requestCode == PERMISSION_REQUEST_CODE && messageHandler == null
                && EasyPermissions.hasPermissions(this, audioCameraPermissions)) {
            MyApplication.getInstance().initCallThread();
            initLiveRoom();
        }
    }

    private void initLiveRoom() {
        // Registers for RTC callbacks such as userJoined; exitRoom, the small-window exit and
        // onDestroy remove it again.
        getEventDispatcher().addListener(this);//监听音视频通道回调
        messageHandler = new MessageDispatchHandler();

        currentUser = new User();
        // restoreUser reloads the stored profile into VoiceLiveState before its fields are copied
        // into currentUser.
        UserPreferences.getInstance().restoreUser();
        currentUser.setId(VoiceLiveState.userId);
        currentUser.setNickName(VoiceLiveState.nickname);
        currentUser.setSex(VoiceLiveState.gender);
        currentUser.setLevelWealth(VoiceLiveState.levelWealth);

        fansTuanBtn.setVisibility(View.VISIBLE);

        // Fans-club fields are copied only when the room reports status 1; otherwise level 0 and a
        // two-space name travel with this user's messages.
        if (chatRoom.getFansclubStatus() == 1) {//开通了粉丝团
            currentUser.setFansClubLevel(chatRoom.getFansclubLevel());
            currentUser.setFansClubName(chatRoom.getFansclubName());
        } else {
            currentUser.setFansClubLevel(0);
            currentUser.setFansClubName("  ");
        }
        currentUser.setUrl_head_pic(VoiceLiveState.avatar);
        currentUser.setRoomAdmin(chatRoom.getRoomAdmin());

        MyApplication.getInstance().initCallThread();

        //标题数据
        anchorNameTv.setText(chatRoom.getHost().getNickName());
        hxzNumTvBtn.setText(VoiceLiveUtils.formatThousands(chatRoom.getQianxiNum())); // the live's charm so far, as the room gave it

        // The placeholder is picked by the host's sex: 2 uses the female image, any other value
        // the male one.
        ImageLoader.loadWithPlaceholder(this, chatRoom.getHost().getUrl_head_pic(), chatRoom.getHost().getSex() == 2
                ? R.mipmap.login_btn_female_s
                : R.mipmap.login_btn_male_s, anchorTitleIv);
        // A followed value of 1 hides the follow button; any other value shows it.
        if (chatRoom.getFollowed() == 1) {//已关注主播
            followBtn.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.VISIBLE);
        }

        moreBtn.setVisibility(View.GONE);
        // Starts in the audience role, so this client receives streams but does not publish.
        setPublishingState(false);

        // 媒体音量
        int maxMedia = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        LogUtils.debugWithTag("----maxMedia", "" + maxMedia);
        // A negative stored volume means none has been saved yet, so a default is derived from the
        // stream maximum with integer division: a maximum of 15 gives 15/4+2 = 5, a maximum of 25
        // gives 25/5 = 5.
        if (MyApplication.getInstance().getAnchorMediaVolume() < 0) {
            if (maxMedia <= 15) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (maxMedia / 4) + 2, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (maxMedia / 5), 0);
            }
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MyApplication.getInstance().getAnchorMediaVolume(), 0);
        }

        // 通话音量
        int maxCall = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        // Same rule for the call stream, defaulting to 80 percent of its maximum; a maximum of 7
        // gives 7*80/100 = 5.
        if (MyApplication.getInstance().getAnchorCallVolume() < 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, ((maxCall * 80) / 100), 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, MyApplication.getInstance().getAnchorCallVolume(), 0);
        }

        volumeReceiver = new VolumeMonitor(this);
        volumeReceiver.getMusicVolume();
        volumeReceiver.register();
        // Remembers each volume change: music volume goes to the connected-mic preference when
        // viewerList has entries and to the plain media preference otherwise, and call volume goes
        // to its own preference, so the next entry can restore it above.
        volumeReceiver.setListener(new VolumeMonitor.VolumeListener() {
            @Override
            public void onVolumeChanged(int streamType, int volume) {
                LogUtils.debugWithTag("----volume", "" + volume);

                if (streamType == AudioManager.STREAM_MUSIC) {
                    if (viewerList != null && viewerList.size() > 0) {// 连麦后的音乐声
                        MyApplication.getInstance().setAnchorConnectMicMediaVolume(volume);
                    } else {// 未连麦后的音乐声
                        MyApplication.getInstance().setAnchorMediaVolume(volume);
                    }
                } else if (streamType == AudioManager.STREAM_VOICE_CALL) {// 通话声
                    MyApplication.getInstance().setAnchorCallVolume(volume);
                }
            }
        });

        // Communication mode with the microphone unmuted sets the device up for the call stream
        // used by the RTC engine.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);

        // When LiveRoomManager still holds a room for this user, its channels are left first: the
        // stored record channel if it is not blank, and the channel named by the saved detail's
        // getCover value.
        if (LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId()) != null) {
            String recordChannel = MyApplication.getInstance().getRecordChannel();
            if (!StringUtils.isBlank(recordChannel)) {
                getAgoraService().leaveChannel(recordChannel);
            }
            RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
            getAgoraService().leaveChannel(roomDetail.getCover());
            // rtmChannel is only assigned later in initRtcAndChannel, so this leave runs only if a
            // channel already exists on this instance.
            if (rtmChannel != null) rtmChannel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
        // The default audio profile is set before initRtcAndChannel joins, then the hardware
        // volume keys are pointed at the call stream.
        getAgoraService().getEngine().setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT);
        resetVolumeControl();
        initRtcAndChannel();
        // Records this room as the user's current one with status 1 and the publishing flag as 1
        // or 0; the block above reads this record on the next entry to leave its channels.
        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(),
                chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(),
                chatRoom.getId(), chatRoom.getUrlHeadPic(),
                1, isPublishing ? 1 : 0);
        // The welcome system line is added last, once the adapter and handler exist.
        addSystemMessage(getResources().getString(R.string.live_system_msg));
    }


    //--- 聊天室 Message 展示
    // 更新到界面
    public void appendMessage(VoiceLiveMessage message) {
        // Scrolls after insertMessage has changed the adapter: type 4 messages wait 200 ms before
        // selecting the last row, every other type is selected on the view's next queue pass. The
        // null check inside each Runnable covers a view gone by the time it runs.
        insertMessage(message);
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
                        // 定位到列表尾部
                        if (messageRecycler != null) {
                            messageRecycler.setSelection(messageAdapter.getCount() - 1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Changes the adapter's list in place under the activity's lock and notifies it; appendMessage
     * handles scrolling afterwards.
     */
    public synchronized void insertMessage(VoiceLiveMessage message) {
        // A non-empty list is trimmed if needed, its previous tail loses its visible flag and the
        // message is appended; an empty or null list is replaced by a fresh one-item list.
        if (messageAdapter.getMessages() != null && messageAdapter.getMessages().size() > 0) {
            // 达到150条时只保留第100条之后的消息
            if (messageAdapter.getMessages().size() >= 150) {
                // At 150 entries only indices 100 onward are kept, so the list drops to 50 before
                // the new message is added, giving 51.
                List<VoiceLiveMessage> msgs = messageAdapter.getMessages().subList(
                        100,
                        messageAdapter.getMessages().size()
                );
                messageAdapter.setMessages(msgs);
            }
            // Clears visible on the message that was last until now, leaving the newly added one
            // as the only tail.
            messageAdapter.getMessages().get(messageAdapter.getMessages().size() - 1).visible = false;
            messageAdapter.getMessages().add(message);
        } else {
            List<VoiceLiveMessage> messageList = new ArrayList<>();
            messageList.add(message);
            messageAdapter.setMessages(messageList);
        }

        messageAdapter.notifyDataSetChanged();

        //文字聊天消息缓存到最近消息列表
        if (message.type == 2) {
            // Plain chat (type 2) is also cached as a SeatInfo with seat number 2, the sender as
            // user and the text stored in the nickname field; mentions (type 3) are not cached.
            SeatInfo seatInfo = new SeatInfo();
            seatInfo.setSeatNo(2);
            seatInfo.setUser(message.getSender());
            seatInfo.setNickname(message.getContent());

            cacheRecentMessage(seatInfo);
        }
    }

    /**
     * Static and synchronized, so the cap holds across every instance of this activity and
     * outlives it; adding a sixteenth entry removes index 0, the oldest, keeping 15.
     */
    private static synchronized void cacheRecentMessage(SeatInfo message) {
        recentMessages.add(message);
        // 超过15条时移除最早的一条
        if (recentMessages.size() > 15) {
            recentMessages.remove(0);
        }
    }

    /**
     * 初始化 RTM 频道和视频
     */
    private void initRtcAndChannel() {
        // Joins the RTM channel for room messages, then configures video and joins the RTC channel
        // under the same name. Both RTM join callbacks are empty, so a failed join shows no error
        // and later sends simply go nowhere visible.
        rtmClient = MyApplication.getInstance().getRtmClient();
        //2、创建和注册频道监听器
        if (channelListener == null) {
            // The listener is created once and reused if this runs again on the same instance.
            channelListener = new ChannelMessageListener();
        }
        rtmChannel = rtmClient.createChannel(agoraChannelName, channelListener);
        //3、加入一个频道
        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });

        getRtcEngine().enableVideo();
        // Encoder settings of 640x360 at 15 frames per second, standard bitrate and fixed portrait
        // apply to video this client would publish as broadcaster.
        getRtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        // The RTC uid is the logged-in user id from UserPreferences.
        getAgoraService().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
    }

    @Override
    public void onSend(String text) {
        // Plain text from the input dialog, with no mentioned user.
        sendChatMessage(text, null);
    }

    @Override
    public void onSendMention(String text, AiTaUserInfo user) {
        sendChatMessage(text, user);
    }

    private void sendRtmText(String content) {
        // Sends content as an RTM text message over rtmChannel, ignoring both success and failure.
        // rtmClient and rtmChannel must be set, which holds between initRtcAndChannel and an exit
        // that releases the channel.
        RtmMessage message = rtmClient.createMessage();
        message.setText(content);
        rtmChannel.sendMessage(message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    private void resetVolumeControl() {
        // Hardware volume keys adjust the voice-call stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    // ---agora 功能

    protected RtcEngine getRtcEngine() {
        // The engine is fetched from the application's call thread on every call rather than
        // cached, as are the thread and dispatcher below.
        return MyApplication.getInstance().getCallThread().getEngine();
    }

    private void applyClientRole(int newRole) {
        getAgoraService().setClientRole(newRole);
    }

    protected final RtcEngineThread getAgoraService() {
        return MyApplication.getInstance().getCallThread();
    }

    protected final RtcEventDispatcher getEventDispatcher() {
        return MyApplication.getInstance().getCallThread().getEventDispatcher();
    }

    private void setPublishingState(boolean isPublishing) {
        // The broadcaster role publishes local audio and video; the audience role only receives.
        if (isPublishing) {
            applyClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        } else {
            setAudienceRole();
        }
    }

    protected SurfaceView createVideoView(int uid, boolean isLocal) {
        // Creates a renderer view and binds it to the engine: uid 0 means the local preview, any
        // other uid a remote stream, both drawn in hidden mode, which scales and crops to fill the
        // view.
        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        if (isLocal) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surface;
    }

    protected void removeVideoView(int uid, boolean isLocal) {
        // Unbinds rendering only: local takes a null canvas, remote a canvas with a null view for
        // that uid; the SurfaceView stays in its container.
        if (isLocal) {
            getRtcEngine().setupLocalVideo(null);
        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    // 显示视频用
    public void addVideoView(SurfaceView surface, int uid) {
        // The uid tag lets a view in the container be matched to its user later.
        if (anchorViewContainer != null) {
            anchorViewContainer.addView(surface);
        }

        if (surface != null) {
            surface.setTag(uid);
        }
    }

    private void setAudienceRole() {
        applyClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    @Override
    public void userJoined(final int uid, int elapsed) {
        // RTC callbacks arrive off the main thread, so the view is created and added on it. Each
        // joining user adds another SurfaceView to the same container, and userOffline below does
        // nothing, so added views stay until the activity ends.
        runOnUiThread(() -> addRemoteVideoView(uid));
    }

    private void addRemoteVideoView(int uid) {
        SurfaceView surface = createVideoView(uid, false);
        addVideoView(surface, uid);
    }

    @Override
    public void onEvent(int eventId, Object... data) {
    }

    @Override
    public void joinChannelSuccess(String channel, int uid, int elapsed) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNetConnectStatus(NetConnectStatusEvent event) {
        event.getStatus();
    }

    // 广播信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSystemNoti(SystemNoticeEvent event) {
        // Only notices whose room id equals this room's id are shown, prefixed with the
        // system-notice label.
        if (event.getRoomId() == chatRoom.getId()) {
            addSystemMessage("系统通知:" + event.getTitle());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshDiamond(RefreshDiamondEvent event) {
        // Refreshes the diamond balance shown in the gift panel whenever a RefreshDiamondEvent is
        // posted.
        mGiftBottomLayoutView.refreshDiamondCount();
    }

    private void addSystemMessage(String message) {
        // Type 5 is the system-message row; it carries no sender.
        VoiceLiveMessage msg = new VoiceLiveMessage();
        msg.type = 5;
        msg.content = message;
        appendMessage(msg);
    }

    private void addJoinMessage(User user, String message) {
        // Type 12 rows carry a sender; the handler uses them for fans-club welcome and top-sponsor
        // lines.
        VoiceLiveMessage msg = new VoiceLiveMessage();
        msg.sender = user;
        msg.type = 12;
        msg.content = message;
        appendMessage(msg);
    }

    // 提示弹窗
    private void showTipDialog(String message) {
        // A centred, full-width dialog with one OK button that only dismisses it; the text view is
        // looked up after show().
        BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_live_msg_tishi,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.show();
        TextView contentTv = (TextView) dialog.findViewById(R.id.content_tv);
        contentTv.setText(message);
        dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void sendChatMessage(String content, AiTaUserInfo toUser) {
        // Publishes to the channel first, then shows the message locally. The handler drops
        // incoming chat whose user id is this user's, so this local append is the only display of
        // one's own message on this device.
        AiTaMessage aiTaMessage = new AiTaMessage();
        aiTaMessage.setAiTaInfo(toUser);//艾特用户
        aiTaMessage.setUser(currentUser);//发送消息 的用户
        aiTaMessage.setName(content);
        aiTaMessage.setCategory(2);
        sendRtmText(JsonUtils.toJson(aiTaMessage));//发送消息

        VoiceLiveMessage message = new VoiceLiveMessage();

        message.content = content;//发送内容
        message.sender = currentUser;

        // A mention becomes type 3, reusing text for the mentioned nickname and timestamp for
        // their location; plain chat is type 2. The handler's chat case builds incoming messages
        // the same way.
        if (toUser != null) {
            message.text = toUser.getNickName();
            message.timestamp = toUser.getLocation();
            message.aiTaInfo = toUser;

            message.type = 3;
        } else {
            message.type = 2;
        }

        appendMessage(message);
    }

    @OnClick({2131296386, 2131296809, 2131296570, 2131296921, 2131296918, 2131296775, 2131297687, 2131296843,
            2131297545, 2131297211, 2131296830, 2131297706, 2131297275})
    public void onViewClicked(View view) {
        // Handles the bound buttons; any id without a case falls to default and does nothing.
        switch (view.getId()) {
            case R.id.anchor_title_iv:
                //显示主播的用户信息
                AnchorManagerDialog callManagerDialog = new AnchorManagerDialog(
                        VideoAudioRecordActivity.this, new AnchorManagerDialog.ActionListener() {
                    @Override
                    public void onAction(int action, User targetUser) {
                        // Actions from the host card: report and profile open screens with the
                        // user id, follow-changed updates the follow button only when the user is
                        // the host, mention opens the input dialog primed with that user, and mute
                        // toggles their forbidWord through the server.
                        switch (action) {
                            case AnchorManagerDialog.ACTION_REPORT://举报
                                Intent intent = new Intent(VideoAudioRecordActivity.this, ReportUserActivity.class);
                                intent.putExtra("userId", targetUser.getId());
                                startActivity(intent);
                                break;
                            case AnchorManagerDialog.ACTION_USER_INFO:
                                startActivity(new Intent(VideoAudioRecordActivity.this, UserCenterActivity.class)
                                        .putExtra("userId", targetUser.getId()));
                                break;
                            case AnchorManagerDialog.ACTION_FOLLOW_CHANGED://关注按钮
                                if (targetUser.getId() == chatRoom.getHost().getId()) {
                                    if (targetUser.getFollowed() == 1) {//已经关注过主播
                                        followBtn.setVisibility(View.GONE);//关注过就隐藏
                                    } else {
                                        followBtn.setVisibility(View.VISIBLE);//没有关注过就显示
                                    }
                                }

                                break;
                            case AnchorManagerDialog.ACTION_AT://艾特
                                inputDialog.show();
                                inputDialog.setMentionUser(targetUser);
                                break;
                            case AnchorManagerDialog.ACTION_MUTE://禁言
                                toggleForbidWord(targetUser);
                                break;
                            default:
                                break;
                        }
                    }
                });
                callManagerDialog.show();
                callManagerDialog.showUser(chatRoom.getHost(), false, currentUser);
                break;
            case R.id.fans_tuan_btn://加入粉丝团
                loadFansClubInfo();//展示弹窗
                break;
            case R.id.hour_tv_btn://跳转到排行榜
                startActivity(new Intent(this, ZanzhuRankLiveActivity.class)
                        .putExtra("currentItem", 2)
                        .putExtra("userId", chatRoom.getHost().getId()));
                break;
            case R.id.close_btn://关闭直播
                // Status 1 offers a choice between small window and full exit; any other status
                // leaves at once. The handler sets status 3 when a close message arrives.
                if (chatRoom.getStatus() == 1) {
                    showExitDialog();
                } else {
                    exitRoom();
                }
                break;
            case R.id.follow_btn://关注主播
                followAnchor(chatRoom.getHost());
                break;
            case R.id.send_msg_btn://发送聊天
                // A forbidWord of 1, set by the handler on a mute message, blocks the input dialog
                // and shows a toast instead.
                if (chatRoom.getForbidWord() == 1) {
                    ToastUtils.showToast(this, "你已被用户或管理员禁言");
                } else {
                    inputDialog.show();
                }
                break;
            case R.id.gift_btn://礼物面板
                showGiftPanel();
                break;
            default:
                break;
        }
    }

    private void followAnchor(User user) {
        // The loading dialog is dismissed on both success and error. On code 0 the host is marked
        // followed, the button is hidden and FlagEvent(true) is posted; any other code leaves the
        // button visible with no message.
        LoadingDialogHelper.showLoading(this, "关注中");
        HttpUtil.postJson(this, ApiUrls.secondaryBaseUrl + user.getId(), "{}",
                new JsonCallback<BaseResponse>(){

                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        LoadingDialogHelper.dismissLoading();
                        if (response.body().code == 0) {
                            EventBus.getDefault().post(new FlagEvent(true));
                            user.setFollowed(1);
                            followBtn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        LoadingDialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * 禁言或取消禁言
     */
    private void toggleForbidWord(User user) {
        // The current forbidWord picks the call: 0 mutes, any other value unmutes, both with room
        // id and user id in the path. The flag is flipped only after a code 0 reply, so failure
        // toasts read the unchanged flag and name the action that was attempted.
        HttpUtil.postJson(
                this,
                // 需要区分是否已被禁言
                user.getForbidWord() == 0
                        ? ApiUrls.forbidUserWordUrl + chatRoom.getId() + "/" + user.getId()
                        : ApiUrls.cancelForbidUserWordUrl + chatRoom.getId() + "/" + user.getId(),
                "{}",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body() == null || response.body().code != 0) {
                            ToastUtils.showToastWithDuration(VideoAudioRecordActivity.this,
                                    user.getForbidWord() == 0 ? "禁言失败" : "取消禁言失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (user.getForbidWord() == 0) {
                            user.setForbidWord(1);
                            // After the server accepts, the change is broadcast so the MSG_ADMIN
                            // case on the target user's client updates its own forbidWord.
                            sendForbidNotice(true, user);

                            ToastUtils.showToastWithDuration(VideoAudioRecordActivity.this, "禁言成功", Toast.LENGTH_SHORT);
                        } else {
                            user.setForbidWord(0);
                            sendForbidNotice(false, user);

                            ToastUtils.showToastWithDuration(VideoAudioRecordActivity.this, "取消禁言成功", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (user.getForbidWord() == 0) {
                            ToastUtils.showToastWithDuration(VideoAudioRecordActivity.this, "禁言失败", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.showToastWithDuration(VideoAudioRecordActivity.this, "取消禁言失败", Toast.LENGTH_SHORT);
                        }
                    }
                }
        );
    }

    // 发送禁言或取消禁言的通知
    private void sendForbidNotice(boolean setForbid, User user) {
        // Type 1 announces a mute and type 2 an unmute. The MSG_ADMIN case applies these only when
        // the user id is its own, and its alert names the sender unless the sender is the host.
        AdminControlMessage controlMessage = new AdminControlMessage();
        controlMessage.setCategory(7);
        controlMessage.setType(setForbid ? 1 : 2);
        controlMessage.setUser(user);
        controlMessage.setSender(currentUser);

        sendRtmText(JsonUtils.toJson(controlMessage));
    }

    private void loadFansClubInfo() {
        // Loads fans-club info for this room and opens the join dialog with the first entry; an
        // empty list opens nothing, a non-zero code shows the server's message, and request
        // failures go to JsonCallback's own onError.
        HttpUtil.get(this, ApiUrls.getUserFansclubInfoUrl + chatRoom.getId(), new JsonCallback<BaseResponse<ArrayList<CategoryInfo>>>(){

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<CategoryInfo>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        showJoinFansDialog(response.body().getData().get(0));
                    }
                } else {
                    ToastUtils.showToast(VideoAudioRecordActivity.this, response.body().getMessage());
                }
            }
        });
    }

    private void showJoinFansDialog(CategoryInfo categoryInfo) {
        // Join calls joinFansClub; the list link opens the fans ranking with the room id and the
        // host user.
        JoinFansDialog joinFansDialog = new JoinFansDialog(VideoAudioRecordActivity.this, new JoinFansDialog.JoinFansListener() {
            @Override
            public void onJoinClick() {
                joinFansClub();
            }

            @Override
            public void onFansListClick() {
                Intent intent = new Intent(VideoAudioRecordActivity.this, FansRankListActivity.class);
                intent.putExtra("roomId", chatRoom.getId());
                intent.putExtra("userInfo", chatRoom.getHost());
                startActivity(intent);
            }
        });
        joinFansDialog.show();
        joinFansDialog.bindRoomInfo(chatRoom, categoryInfo);
    }

    private void joinFansClub() {
        LoadingDialogHelper.showLoading(this, "加入中");
        // Joins the club over HTTP; state changes only on code 0 with at least one data item, and
        // the loading dialog is dismissed on success and error alike.
        HttpUtil.postJson(this, ApiUrls.joinFansclubUrl + chatRoom.getId(), "{}",
                new JsonCallback<BaseResponse<ArrayList<UserStats>>>(){

                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<UserStats>>> response) {
                        LoadingDialogHelper.dismissLoading();
                        if (response.body().code == 0) {
                            if (response.body().getData() != null
                                    && response.body().getData().size() > 0) {
                                ToastUtils.showToastWithDuration(VideoAudioRecordActivity.this, "加入成功", Toast.LENGTH_SHORT);
                                // The first returned item updates the stored diamonds and this
                                // user's club level and name, taken from getFansCount and
                                // getSignature; chatRoom receives the same level.
                                UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDiamonds());
                                chatRoom.setFansclubLevel(response.body().getData().get(0).getFansCount());
                                currentUser.setFansClubLevel(response.body().getData().get(0).getFansCount());
                                currentUser.setFansClubName(response.body().getData().get(0).getSignature());

                                // Announces the join with type 2, the host as receiver and this
                                // user as sender; the handler's MSG_FANS_CLUB case turns it into a
                                // welcome line shown under the host.
                                ReportMessage reportMessage = new ReportMessage();
                                reportMessage.setCategory(10);
                                reportMessage.setType(2);//2代表加入粉丝团
                                reportMessage.setReceiver(chatRoom.getHost());//主播
                                reportMessage.setSender(currentUser);//加入者

                                sendRtmText(JsonUtils.toJson(reportMessage));

                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<UserStats>>> response) {
                        super.onError(response);
                        LoadingDialogHelper.dismissLoading();
                        if (response != null && response.body() != null) {
                            response.body().getCode();
                        }
                    }
                });
    }

    /**
     * 礼物面板
     */
    private void showGiftPanel() {
        // Shows the panel for the host, passing the host id twice. onGiftSend stores the gift and
        // its position, then calls sendGift with that position as the item count and sendMask
        // false.
        mGiftBottomLayoutView.setVisibility(View.VISIBLE);
        mGiftBottomLayoutView.bindUser(chatRoom.getHost().getNickName(), chatRoom.getHost().getId(), chatRoom.getHost().getId());
        mGiftBottomLayoutView.setOnItemGiftClickListenter(new GiftBottomLayoutView.GiftBottomListener() {
            @Override
            public void onGiftSend(GiftItem gift, int position) {
                selectedGift = gift;
                selectedGiftPosition = position;
                sendGift(position, false);
            }

            @Override
            public void onUserInfoClick(int userId) {
                startActivity(new Intent(VideoAudioRecordActivity.this, UserCenterActivity.class).putExtra("userId", userId));
            }
        });
    }

    private void sendGift(int giftNumber, boolean sendMask) {
        // restoreUser refreshes VoiceLiveState so the balance check below reads the stored amount.
        UserPreferences.getInstance().restoreUser();//拿到用户的金币金额
        if (selectedGift == null) {
            ToastUtils.showToast(this, "还没有选礼物");
            return;
        }

        // A balance below the selected gift's price opens the recharge dialog and sends nothing.
        // The server can still refuse with 409, which onError maps to the same dialog.
        if (VoiceLiveState.songCount < selectedGift.getPrice()) {
            // 余额不足，弹出充值对话框
            showRechargeDialog();
            return;
        }

        // The request body holds the receiver id, goods id and itemNum.
        JSONObject gift = new JSONObject();
        try {
            gift.put("receiverId", chatRoom.getHost().getId());
            gift.put("goodsId", selectedGift.getId());
            gift.put("itemNum", giftNumber);
        } catch (Exception e) {

        }

        HttpUtil.postJson(this, ApiUrls.sendPresentUrl + chatRoom.getId(), gift.toString(),
                new JsonCallback<BaseResponse<ArrayList<UserMetrics>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<UserMetrics>>> response) {
                        // Only a code 0 reply with at least one UserMetrics item changes anything;
                        // the first item carries the new balance, the host's charm, this user's
                        // wealth and club levels, and getHostLevel, which becomes lastGiftCount.
                        if (response.body().code == 0) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDiamonds());// 更新本地余额

                                // 更新海星值
                                chatRoom.getHost().setQianxiNum(response.body().getData().get(0).getCharm());
                                // handleGiftMessage, reached through sendGiftMessage later in this
                                // same callback, sets this label again.
                                hxzNumTvBtn.setText("本场海星值 " + VoiceLiveUtils.formatThousands(response.body().getData().get(0).getCharm()));

                                // 等级 显示更新
                                UserPreferences.getInstance().setLevelWealth(response.body().getData().get(0).getLevelWealth());
                                currentUser.setLevelWealth(response.body().getData().get(0).getLevelWealth());
                                currentUser.setFansClubLevel(response.body().getData().get(0).getFansClubLevel());//粉丝团等级

                                lastGiftCount = response.body().getData().get(0).getHostLevel();

                                // Mode 1 is a combo gift: after each send, the combo button stays
                                // live while a countdown set to 4 runs, and each press resends one
                                // unit. With panel position 3, the first send messages count 3
                                // with showCount 1; each combo press sends 1 and raises
                                // selectedGiftPosition to 4, 5 and so on; when the countdown ends
                                // or the area is tapped, a closing message with that count and
                                // showCount 0 adds the chat line.
                                if (selectedGift.getMode() == 1) {//是连送礼物
                                    // The area's click listener is attached only when the area
                                    // goes from GONE to VISIBLE; tapping it resets the countdown,
                                    // sends the closing message once and hides the area.
                                    if (comeGiftRlContainer.getVisibility() == View.GONE) {//连送区域如果不可见先显示
                                        comeGiftRlContainer.setVisibility(View.VISIBLE);
                                        comeGiftRlContainer.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                countdownView.reset();

                                                if (comeGiftRlContainer.getVisibility() == View.VISIBLE) {
                                                    sendGiftMessage(chatRoom.getHost(), selectedGift, selectedGiftPosition, 0, 0);
                                                    comeGiftRlContainer.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }
                                    btnComeGift.setEnabled(true);//连送按钮可以点击
                                    // Each success stops and restarts the countdown at 4, so every
                                    // send extends the combo window.
                                    countdownView.stopAnimation();//停止动画
                                    countdownView.setCountdownTime(4);//重置数值
                                    countdownView.startCountdown();//开始执行 动画
                                    // The finish listener is attached only when none is set, and
                                    // clears itself on finish so the next combo run attaches a new
                                    // one.
                                    if (countdownView.getmListener() == null) {//监听为空的时候才重新赋值
                                        countdownView.setAddCountDownListener(new CountDownView.CountDownListener() {
                                            @Override
                                            public void onCountdownFinished() {
                                                //1、隐藏连送区域
                                                comeGiftRlContainer.setVisibility(View.GONE);
                                                //2、释放倒计时
                                                countdownView.setmListener(null);
                                                //3、发送消息
                                                sendGiftMessage(chatRoom.getHost(), selectedGift, selectedGiftPosition, 0, 0);
                                            }
                                        });
                                    }

                                    btnComeGift.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A combo press sends exactly one unit with sendMask
                                            // true, so its success increments
                                            // selectedGiftPosition.
                                            sendGift(1, true);
                                        }
                                    });
                                    if (sendMask) {
                                        selectedGiftPosition++;
                                    }

                                    // showCount 1 plays the animation without a chat line, and the
                                    // closing message with showCount 0 adds the line. Non-combo
                                    // gifts send showCount 0, and their mode alone picks the path
                                    // in handleGiftMessage.
                                    sendGiftMessage(chatRoom.getHost(), selectedGift, giftNumber, 1, lastGiftCount);
                                } else {
                                    sendGiftMessage(chatRoom.getHost(), selectedGift, giftNumber, 0, lastGiftCount);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<UserMetrics>>> response) {
                        super.onError(response);
                        if (response != null && response.body() != null) {
                            int code = response.body().getCode();
                            // A 409 code opens the recharge dialog; other error codes show nothing
                            // here.
                            if (code == 409) {
                                showRechargeDialog();
                            }
                        }
                    }
                });
    }

    //余额不足弹窗
    private void showRechargeDialog() {
        // Confirm opens the purchase screen and cancel only closes; the message and button texts
        // are set after show().
        ConfirmDialog confirmDialog = new ConfirmDialog(VideoAudioRecordActivity.this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                Intent intent1 = new Intent(VideoAudioRecordActivity.this, BuyRoseActivity.class);
                startActivity(intent1);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
        confirmDialog.setMessage("余额不足，请充值");
        confirmDialog.setButtonTexts("去充值", "取消");
    }

    // 动画消息
    private void sendGiftMessage(User toUser, GiftItem gift, int giftCount, int showCount, int giftFlag) {
        // Packs the gift into NotifyMessage fields: type holds the count, title the name, body the
        // description, status the gift id, channel the gift mode, priority the showCount,
        // retryCount the giftFlag, and displayMode the receiver's charm at this moment.
        NotifyMessage message = new NotifyMessage();
        message.setCategory(3);
        message.setType(giftCount); // 个数
        message.setTitle(gift.getName());
        message.setSender(currentUser);
        message.setReceiver(toUser);
        message.setDisplayMode(toUser.getQianxiNum());
        message.setBody(gift.getDescription());
        message.setStatus(gift.getId());//礼物id
        message.setChannel(gift.getMode());
        message.setPriority(showCount);
        message.setRetryCount(giftFlag);
        message.setPosition(0);

        // Sent to the channel, then handled here as well, because the handler ignores gift
        // messages whose sender is this user.
        sendRtmText(JsonUtils.toJson(message));
        handleGiftMessage(message);//本地播放显示
    }

    /**
     * 处理礼物消息，更新礼物动画、聊天列表和海星值
     */
    private void handleGiftMessage(NotifyMessage message) {

        // A retryCount of 1 with a known sender adds a banner text naming the sender, the count
        // (prefixed only when above 1, so 3 becomes 3个 before the name) and, when the receiver is
        // not the host, the receiver.
        if (message.getRetryCount() == 1 && message.getSender() != null) {
            String content;
            if (message.getReceiver() != null && message.getReceiver().getId() == chatRoom.getHost().getId()) {
                content = "本场最壕：" + message.getSender().getNickName() + "用户送出";
                String giftName = message.getType() > 1
                        ? message.getType() + "个" + message.getTitle()
                        : message.getTitle();
                content += giftName + "礼物";
                maxGiftMessages.add(content);
            } else {
                content = "本场最壕： " + message.getSender().getNickName() + " 用户送给 " + message.getReceiver().getNickName() + " ";
                String giftName = message.getType() > 1
                        ? message.getType() + "个" + message.getTitle()
                        : message.getTitle();
                content += giftName + "礼物";
                maxGiftMessages.add(content);
            }
            LogUtils.debugWithTag("-----add max", "-----------");
        }

        // The channel field carries the gift mode. Mode 1 animates on showCount 1, and on
        // showCount 0 stops matching animations and adds the chat line; mode 2 is queued and only
        // listed; any other mode animates and lists at once.
        if (message.getChannel() == 1) {
            giftViewShow.setVisibility(View.VISIBLE);

            if (message.getPriority() == 1) {
                GiftItem entity = new GiftItem(message.getStatus(),
                        message.getTitle(),
                        message.getType(),
                        message.getBody(),
                        message.getSender().getId(), message.getSender().getNickName(),
                        message.getSender().getUrl_head_pic(),
                        message.getReceiver().getNickName(),
                        System.currentTimeMillis());

                // The second argument is true only for a count of 0 or 1.
                giftViewShow.show(entity, message.getType() > 1 ? false : true);
            } else {
                // 停止同一用户同一礼物正在播放的动画
                if (giftViewShow.getGiftFrameLayout1().getVisibility() == View.VISIBLE) {
                    // Each of the four frames is checked the same way: a visible, playing frame
                    // showing this gift id from this sender is stopped before the combo's closing
                    // line is added.
                    if (giftViewShow.getGiftFrameLayout1().isPlaying()) {
                        if (giftViewShow.getGiftFrameLayout1().getCurrentGiftId() == message.getStatus() &&
                                giftViewShow.getGiftFrameLayout1().getCurrentSendUserId() == message.getSender().getId()) {
                            giftViewShow.getGiftFrameLayout1().stopGift();
                        }
                    }
                }
                if (giftViewShow.getGiftFrameLayout2().getVisibility() == View.VISIBLE) {
                    if (giftViewShow.getGiftFrameLayout2().isPlaying()) {
                        if (giftViewShow.getGiftFrameLayout2().getCurrentGiftId() == message.getStatus() &&
                                giftViewShow.getGiftFrameLayout2().getCurrentSendUserId() == message.getSender().getId()) {
                            giftViewShow.getGiftFrameLayout2().stopGift();
                        }
                    }
                }
                if (giftViewShow.getGiftFrameLayout3().getVisibility() == View.VISIBLE) {
                    if (giftViewShow.getGiftFrameLayout3().isPlaying()) {
                        if (giftViewShow.getGiftFrameLayout3().getCurrentGiftId() == message.getStatus() &&
                                giftViewShow.getGiftFrameLayout3().getCurrentSendUserId() == message.getSender().getId()) {
                            giftViewShow.getGiftFrameLayout3().stopGift();
                        }
                    }
                }
                if (giftViewShow.getGiftFrameLayout4().getVisibility() == View.VISIBLE) {
                    if (giftViewShow.getGiftFrameLayout4().isPlaying()) {
                        if (giftViewShow.getGiftFrameLayout4().getCurrentGiftId() == message.getStatus() &&
                                giftViewShow.getGiftFrameLayout4().getCurrentSendUserId() == message.getSender().getId()) {
                            giftViewShow.getGiftFrameLayout4().stopGift();
                        }
                    }
                }

                // Type 7 row: avatar holds the gift name and avatarUrl its description, as packed
                // by sendGiftMessage.
                VoiceLiveMessage m = new VoiceLiveMessage();
                m.type = 7;
                m.sender = message.getSender();
                m.receiver = message.getReceiver();
                m.count = message.getType();
                m.avatar = message.getTitle();
                m.avatarUrl = message.getBody();
                appendMessage(m);
            }

        } else if (message.getChannel() == 2) {

            if (giftQueue == null) {
                giftQueue = new ArrayList<>();
            }
            // Queued gifts are not animated here, and the chat row names the host as receiver
            // whatever receiver the message carries.
            giftQueue.add(message);

            VoiceLiveMessage m = new VoiceLiveMessage();
            m.sender = message.getSender();
            m.receiver = chatRoom.getHost();
            m.count = message.getType();

            m.avatar = message.getTitle();
            m.avatarUrl = message.getBody();
            m.type = 7;

            appendMessage(m);
        } else {

            giftViewShow.setVisibility(View.VISIBLE);

            GiftItem entity = new GiftItem(message.getStatus(),
                    message.getTitle(),
                    message.getType(),
                    message.getBody(),
                    message.getSender().getId(), message.getSender().getNickName(),
                    message.getSender().getUrl_head_pic(),
                    message.getReceiver().getNickName(),
                    System.currentTimeMillis());
            giftViewShow.show(entity, message.getType() > 1 ? false : true);


            VoiceLiveMessage m = new VoiceLiveMessage();
            m.type = 7;
            m.sender = message.getSender();
            m.receiver = message.getReceiver();
            m.count = message.getType();
            m.avatar = message.getTitle();
            m.avatarUrl = message.getBody();
            appendMessage(m);

        }

        // displayMode 0 falls back to the receiver's own charm; any other value is shown directly
        // as the charm, with no prefix text.
        if (message.getDisplayMode() == 0) {
            hxzNumTvBtn.setText(VoiceLiveUtils.formatThousands(message.getReceiver().getQianxiNum()));
        } else {
            hxzNumTvBtn.setText(VoiceLiveUtils.formatThousands(message.getDisplayMode()));
        }

    }


    /**
     * Adds a type 8 row with the host as sender one second after the call, on the Looper of the
     * calling thread.
     */
    private void sendDelayedEnterMessage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 进入房间
                VoiceLiveMessage entity = new VoiceLiveMessage();
                entity.type = 8;
                entity.setSender(chatRoom.getHost());
                appendMessage(entity);
            }
        }, 1000);
    }



    private void finishOnRoomClosed() {
        // Leaves both channels and finishes; onDestroy then runs its own teardown, where
        // rtmChannel is still set and keepMediaChannel is false.
        getAgoraService().leaveChannel(agoraChannelName);
        rtmChannel.leave(null);
        ToastUtils.showToast(this, "用户关闭了直播");
        finish();
    }

    /**
     * Written into LiveRoomManager as 1 or 0 by both exit paths.
     */
    private boolean isFloatingExit;
    /**
     * Set only by the small-window exit; when true, onDestroy skips leaving the RTC channel so the
     * stream continues after this screen closes.
     */
    private boolean keepMediaChannel;
    //小窗口直播
    private void showExitDialog() {
        // Offers two ways out of the room: a small window that keeps media running, or a full exit
        // through exitRoom.
        BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_exit_live_room,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.show();
        View smallLiveRoomTv = dialog.findViewById(R.id.small_live_room_tv);
        smallLiveRoomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Small-window exit: stops RTC callbacks to this activity and drops the RTM
                // channel but keeps media. The room is saved with status 0, the application is
                // told it is in small-window mode and given viewerList, then the screen finishes.
                if (getEventDispatcher() != null) {
                    getEventDispatcher().removeListener(VideoAudioRecordActivity.this);
                }

                // rtmChannel is nulled so onDestroy does not leave or release it a second time.
                rtmChannel.leave(null);
                rtmChannel.release();
                rtmChannel = null;
                keepMediaChannel = true;

                LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(),
                        chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(),
                        chatRoom.getId(), chatRoom.getUrlHeadPic(),
                        0, isFloatingExit ? 1 : 0);
                MyApplication.getInstance().setSmallLiveApp(true);
                MyApplication.getInstance().setCallItems(viewerList);
                finish();
            }
        });
        View exitLiveRoomTv = dialog.findViewById(R.id.exit_live_room_tv);
        exitLiveRoomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                exitRoom();
            }
        });
    }

    private void exitRoom() {
        // Reports the exit to the server, then announces it on the channel; the announcement must
        // go out before the channel is released, since sendRtmText needs rtmChannel.
        notifyExitRoom();
        // The exit notice is a RankMessage with category 1, type 0 and this user.
        RankMessage rankMessage = new RankMessage();
        rankMessage.setCategory(1);
        rankMessage.setType(0);
        rankMessage.setUser(currentUser);
        sendRtmText(JsonUtils.toJson(rankMessage));//通知频道内其他人
        if (getEventDispatcher() != null) {
            getEventDispatcher().removeListener(this);
        }
        // Leaving and nulling here means onDestroy finds no RTM channel to release.
        if (rtmChannel != null) {//channel
            rtmChannel.leave(null);
            rtmChannel.release();
            rtmChannel = null;
        }
        if (getAgoraService() != null) {//退出房间
            getAgoraService().leaveChannel(agoraChannelName);
        }

        // Saved with status 1, as in initLiveRoom.
        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(),
                chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(),
                chatRoom.getId(), chatRoom.getUrlHeadPic(),
                1, isFloatingExit ? 1 : 0);

        finish();
    }

    private void notifyExitRoom() {
        reportExitRoom();
    }

    /**
     * 退出直播间接口
     */
    public void reportExitRoom() {
        // The body is a JSON object holding the room id; only a code 0 reply shows a toast, and
        // errors are left to JsonCallback.
        JSONObject object = new JSONObject();
        try {
            object.put("id", chatRoom.getId());
        } catch (Exception e) {

        }
        HttpUtil.postJson(this, ApiUrls.quitChatRoomUrl, object.toString(),
                new JsonCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {
                            ToastUtils.showToastWithDuration(VideoAudioRecordActivity.this, "已退出", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate and initLiveRoom: the RTC channel is left unless the small-window exit
        // kept it, the RTM channel is released if still held, the volume receiver and ImmersionBar
        // are released, HTTP requests tagged with this activity are cancelled, and EventBus
        // registration ends last.
        super.onDestroy();
        if (getEventDispatcher() != null) {
            getEventDispatcher().removeListener(this);
        }
        if (getAgoraService() != null && !keepMediaChannel) {
            getAgoraService().leaveChannel(agoraChannelName);
        }
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
        }

        if (volumeReceiver != null) {
            volumeReceiver.unregister();
        }

        if (immersionBar != null) {
            immersionBar.destroy();
        }

        // FlagEvent(true) is posted on every destroy, as well as after a successful follow.
        EventBus.getDefault().post(new FlagEvent(true));//通知主页面刷新

        OkGo.getInstance().cancelTag(this);
        // Removes this activity from the stack it was pushed onto in onCreate.
        ActivityStack.getInstance().finishActivity(this);

        EventBus.getDefault().unregister(this);
    }

    /**
     * 聊天室消息
     */
    class ChannelMessageListener implements RtmChannelListener {

        /**
         * Parses each incoming text once as BaseMessage to read its type, then hands work to
         * messageHandler, which runs it on the main thread. Types 2, 3, 6, 7 and 10 are forwarded;
         * any other type, or a blank text, is dropped.
         */
        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            String msg = rtmMessage.getText();
            LogUtils.debugWithTag("----channel", msg);
            if (!StringUtils.isBlank(msg)) {
                BaseMessage message = JsonUtils.fromJson(msg, BaseMessage.class);

                // Chat is parsed fully here and forwarded as a Bundle with sender and mention
                // target, the text in obj; the other types forward the raw JSON and are parsed in
                // the handler.
                if (message.getType() == 2) {
                    // 聊天（可能艾特他人）
                    AiTaMessage aiTaMessage = JsonUtils.fromJson(msg, AiTaMessage.class);

                    Message handlerMessage = Message.obtain();
                    handlerMessage.what = MSG_AI_TA_CHAT;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", aiTaMessage.getUser());
                    bundle.putSerializable("toAiTaUser", aiTaMessage.getAiTaInfo());
                    handlerMessage.setData(bundle);
                    handlerMessage.obj = aiTaMessage.getName();// 文字

                    // initLiveRoom assigns messageHandler before initRtcAndChannel creates this
                    // listener, so the check matters only if that order changes.
                    if (messageHandler != null) {
                        messageHandler.sendMessage(handlerMessage);
                    }
                } else if (message.getType() == 3) {
                    // 礼物
                    Message handlerMessage = Message.obtain();
                    handlerMessage.what = MSG_GIFT;
                    handlerMessage.obj = msg;

                    if (messageHandler != null) {
                        messageHandler.sendMessage(handlerMessage);
                    }
                } else if (message.getType() == 7) {
                    // 管理员状态
                    Message handlerMessage = Message.obtain();
                    handlerMessage.what = MSG_ADMIN;
                    handlerMessage.obj = msg;

                    if (messageHandler != null) {
                        messageHandler.sendMessage(handlerMessage);
                    }
                } else if (message.getType() == 6) {
                    // 关闭房间
                    Message handlerMessage = Message.obtain();
                    handlerMessage.what = MSG_ROOM_CLOSE;
                    handlerMessage.obj = msg;

                    if (messageHandler != null) {
                        messageHandler.sendMessage(handlerMessage);
                    }
                } else if (message.getType() == 10) {
                    // 粉丝团
                    Message handlerMessage = Message.obtain();
                    handlerMessage.what = MSG_FANS_CLUB;
                    handlerMessage.obj = msg;

                    if (messageHandler != null) {
                        messageHandler.sendMessage(handlerMessage);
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

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {
        }

        @Override
        public void onMemberCountUpdated(int i) {
        }
    }

    /**
     * 消息处理器
     */
    private class MessageDispatchHandler extends Handler {
        /**
         * super.dispatchMessage runs first and reaches the default, empty handleMessage; the
         * switch below does the work on this Handler's thread.
         */
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case MSG_AI_TA_CHAT: {//聊天信息
                    Bundle bundle = msg.getData();
                    User user = (User) bundle.getSerializable("userInfo");
                    AiTaUserInfo toAiTaUserInfo = (AiTaUserInfo) bundle.getSerializable("toAiTaUser");
                    // Messages from this user's own id are skipped because sendChatMessage already
                    // showed them.
                    if (user.getId() != currentUser.getId()) {
                        VoiceLiveMessage message = new VoiceLiveMessage();
                        message.content = (String) msg.obj;
                        message.sender = user;

                        if (toAiTaUserInfo != null) {
                            message.text = toAiTaUserInfo.getNickName();
                            message.timestamp = toAiTaUserInfo.getLocation();
                            message.aiTaInfo = toAiTaUserInfo;

                            message.type = 3;
                        } else {
                            message.type = 2;
                        }

                        appendMessage(message);
                    }
                    break;
                }
                case MSG_GIFT: {//赠送礼物消息
                    NotifyMessage notifyMessage = JsonUtils.fromJson((String) msg.obj, NotifyMessage.class);
                    // Gifts with no sender or sent by this user are skipped; sendGiftMessage
                    // already handled this user's own gifts locally.
                    if (notifyMessage.getSender() != null && notifyMessage.getSender().getId() != currentUser.getId()) {
                        handleGiftMessage(notifyMessage);
                    }
                    break;
                }
                case MSG_ADMIN: {
                    // Admin control: types 7 and 8 grant and revoke admin, 1 and 2 mute and
                    // unmute; each applies only when the target user id equals
                    // VoiceLiveState.userId.
                    AdminControlMessage message = JsonUtils.fromJson((String) msg.obj, AdminControlMessage.class);

                    // 提示设置为管理员
                    if (message.getType() == 7) {
                        if (message.getUser().getId() == VoiceLiveState.userId) {
                            // Admin status is kept on both chatRoom and currentUser, so outgoing
                            // messages carry the new value.
                            chatRoom.setRoomAdmin(1);
                            currentUser.setRoomAdmin(chatRoom.getRoomAdmin());
                            showTipDialog("您已被用户设置为管理员");
                            addSystemMessage("系统通知: 您已被用户设置为管理员啦，可以发布图片和公告咯，点击用户头像还可以对其禁言，来做用户的小助手吧！");
                        }
                    } else if (message.getType() == 8) {
                        if (message.getUser().getId() == VoiceLiveState.userId) {//被取消管理
                            chatRoom.setRoomAdmin(0);
                            currentUser.setRoomAdmin(chatRoom.getRoomAdmin());
                            showTipDialog("您已被用户移除管理员");
                            addSystemMessage("系统通知: 您已被用户从管理员列表移除");
                        }
                    }

                    // 提示被禁言
                    else if (message.getType() == 1) {
                        if (message.getUser().getId() == VoiceLiveState.userId) {
                            // forbidWord is set even when the sender is missing, but the alert and
                            // system line need a sender; the host gets its own wording, any other
                            // sender is named by nickname.
                            chatRoom.setForbidWord(1);
                            if (message.getSender() != null) {
                                String alert;
                                if (message.getSender().getId() == chatRoom.getHost().getId()) {
                                    alert = "您已被用户禁言";
                                } else {
                                    alert = "您已被" + message.getSender().getNickName() + "管理禁言";
                                }

                                showTipDialog(alert);
                                addSystemMessage("系统通知：您已被禁言，暂时无法发送文字、表情");
                            }
                        }
                    } else if (message.getType() == 2) {
                        if (message.getUser().getId() == VoiceLiveState.userId) {
                            chatRoom.setForbidWord(0);
                            showTipDialog("禁言取消，您可以正常发言了");
                            addSystemMessage("系统通知：禁言已取消，您可以畅所欲言了~");
                        }
                    }
                    break;
                }
                case MSG_ROOM_CLOSE: {
                    /**
                     * 房间关闭
                     */
                    TextMessage textMessage = JsonUtils.fromJson((String) msg.obj, TextMessage.class);
                    // Type 1 closes the room: status becomes 3, both channels are left and the
                    // screen finishes, then the role is reset to audience, a RoomClosedEvent is
                    // posted and viewerList is cleared.
                    if (textMessage.getType() == 1) {//1关闭房间
                        chatRoom.setStatus(3);

                        String now = DateUtils.now();
                        String msgStr = now + "------>" + "用户发送的关播信令消息" +
                                "------->房间id" + chatRoom.getRoomNo() +
                                "------> 用户id" + UserPreferences.getInstance().getUserId() + "\n";
                        finishOnRoomClosed();

                        setPublishingState(false);

                        EventBus.getDefault().post(new RoomClosedEvent());
                        if (viewerList != null) {
                            viewerList.clear();
                        }
                    }
                    break;
                }
                case MSG_FANS_CLUB: {
                    ReportMessage reportMessage = JsonUtils.fromJson((String) msg.obj, ReportMessage.class);
                    // Type 1 adds a followed line under the receiver, 2 a welcome for the sender
                    // under the receiver, 3 a top-sponsor congratulation, and 6 a system line from
                    // getName plus the receiver's charm; 2 and 3 need both users present.
                    if (reportMessage.getType() == 1) {
                        VoiceLiveMessage followMessage = new VoiceLiveMessage();
                        followMessage.sender = reportMessage.getReceiver();
                        followMessage.type = 10;
                        followMessage.content = "关注了用户";

                        appendMessage(followMessage);
                    } else if (reportMessage.getType() == 2) {//加入了粉丝团
                        if (reportMessage.getReceiver() != null &&
                                reportMessage.getSender() != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("@" + reportMessage.getSender().getNickName())
                                    .append("  欢迎你加入粉丝团");
                            addJoinMessage(reportMessage.getReceiver(), stringBuilder.toString());
                        }
                    } else if (reportMessage.getType() == 3) {
                        if (reportMessage.getReceiver() != null &&
                                reportMessage.getSender() != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("恭喜  @" + reportMessage.getSender().getNickName())
                                    .append("  夺得本场赞助榜第一! 向土豪致敬!");
                            addJoinMessage(reportMessage.getReceiver(), stringBuilder.toString());
                        }

                    } else if (reportMessage.getType() == 6) {
                        String content = reportMessage.getName();
                        VoiceLiveMessage systemMessage = new VoiceLiveMessage();
                        systemMessage.setType(5);
                        systemMessage.setContent("系统消息： " + content);
                        appendMessage(systemMessage);
                        // 更新海星值
                        if (reportMessage.getReceiver() != null) {
                            hxzNumTvBtn.setText(VoiceLiveUtils.formatThousands(reportMessage.getReceiver().getQianxiNum()));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


}
