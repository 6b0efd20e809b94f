package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.animutils.FrameAnimation;
import com.dorlatra.banliao.voicelive.dialog.AudienceLiveFinishDialog;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.dialog.NoNetworkTipDialog;
import com.dorlatra.banliao.voicelive.event.RecordStopEvent;
import com.dorlatra.banliao.voicelive.liveemoji.LiveEmojiListMenu;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.bean.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.message.SessionMessage;
import com.dorlatra.banliao.voicelive.receiver.CallStateReceiver;
import com.dorlatra.banliao.voicelive.utils.DateUtils2;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.view.CountDownView;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 观众
 */
public class AudienceLiveActivity extends AppCompatActivity
        implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, EasyPermissions.PermissionCallbacks {
    private static final int MSG_CODE_2814 = 2814;
    private static final int MSG_CODE_2817 = 2817;
    private static final int MSG_CODE_2818 = 2818;
    private static final int MSG_CODE_2819 = 2819;
    private static final int MSG_CODE_2820 = 2820;
    private static final int MSG_CODE_2821 = 2821;
    private static final int MSG_CODE_2822 = 2822;
    private static final int MSG_CODE_2823 = 2823;
    private static final int MSG_CODE_2824 = 2824;
    private static final int MSG_CODE_2825 = 2825;
    /**
     * Permission request codes: PUBLIC for the storage request, PRIVATE for the record-audio
     * request. EasyPermissions passes the code back to the PermissionCallbacks, so the two must
     * stay distinct. AppCompatActivity only accepts request codes that fit in the lower 16 bits.
     */
    public static final int CODE_MODE_PUBLIC = 0xbd;
    public static final int CODE_MODE_PRIVATE = 0xeb;
    private static final int MSG_CODE_2800 = 2800;
    private static final int MSG_CODE_2801 = 2801;
    private static final int MSG_CODE_2802 = 2802;
    private static final int MSG_CODE_2803 = 2803;
    private static final int MSG_CODE_2804 = 2804;
    private static final int MSG_CODE_2805 = 2805;
    private static final int MSG_CODE_2806 = 2806;
    private static final int MSG_CODE_2807 = 2807;
    private static final int MSG_CODE_2808 = 2808;
    private static final int MSG_CODE_2809 = 2809;
    private static final int MSG_CODE_2810 = 2810;
    private static final int MSG_CODE_2811 = 2811;
    private static final int MSG_CODE_2812 = 2812;
    private static final int MSG_CODE_2813 = 2813;

    private ImageView popupAvatarIv;
    private TextView popupNameTv;
    private TextView popupDescTv;
    private ImageView popupIconIv;
    private LinearLayout popupHeaderLl;
    private LinearLayout popupFooterLl;
    private TextView popupLeftTv;
    private TextView popupRightTv;
    private LinearLayout popupActionLl;
    private RelativeLayout popupRootRl;
    private TextView popupTitleTv;
    private TextView popupContentTv;
    private LinearLayout popupConfirmLl;
    private LinearLayout popupCancelLl;
    private TextView popupConfirmTv;
    private TextView popupCancelTv;
    private GiftItem item;
    private int giftCount;
    private AudienceLiveFinishDialog matchDialog;
    private BaseDialog baseDialog;
    private ArrayList<NotifyMessage> giftDisplayQueue;
    boolean isSendingResult;
    private NoNetworkTipDialog confirmPidDialog;
    private CallStateReceiver callStateReceiver;
    private AudioManager audioManager;
    private boolean isFollowed;
    private int currentVolume;
    private int pkLeftTime;
    private PKInfoView pkInfoView;
    private int downCountScore;
    private CountDownTimer countDownTimer;
    private UserShort selfPkUser;
    private UserShort otherPkUser;
    private BaseDialog fansClubDisplayDialog;
    private ConnectMicDialog connectMicDialog;
    private FriendMode8PosotionAdapter friendModeAdapter;
    private int mResponseChargingCmd;
    private ImageView popupCloseIv;
    private RelationMessage relationMessage;
    /**
     * Handed to the call-mode screen as the "startConnectTime" extra.
     */
    private long startConnectTime;
    private FrameAnimation.AnimationListener frameAnimationListener;
    @BindView(R.id.admin_more_manager_iv)
    ImageView adminMoreManagerIv;
    @BindView(R.id.admin_send_gift_iv)
    ImageView adminSendGiftIv;
    private SessionMessage currentSessionMessage;
    private int currentMode;
    private LiveHandler handler;
    private ChatRoom chatRoom;
    private User completelyUser;
    private String agoraToken;
    @BindView(R.id.anchor_avatar_iv)
    ImageView anchorAvatarIv;
    @BindView(R.id.anchor_nickname_tv)
    TextView anchorNicknameTv;
    private String agoraChannelName;
    private String signalingToken;
    private LiveMessageAdapter liveMessageAdapter;
    private boolean isScrollBottom;
    private boolean isKeyboardShow;
    private long lastSendTime;
    private long lastClickTime;
    private long enterRoomTime;
    private BaseDialog exitDialog;
    private boolean isFirstEnter;
    private boolean isEnableSpeakerphone;
    private int connectMicStatus;
    private RtmClient mRtmClient;
    private RtmChannel mRtmChannel;
    private RtmChannelEventListener mRtmChannelListener;
    @BindView(R.id.btn_come_gift)
    TextView btnComeGift;
    @BindView(R.id.call_or_friend_mode_iv)
    ImageView callOrFriendModeIv;
    @BindView(R.id.chat_edit)
    MentionAiteEditText chatEdit;
    @BindView(R.id.close_game_invate_tv)
    ImageView closeGameInvateTv;
    @BindView(R.id.close_room_iv)
    ImageView closeRoomIv;
    @BindView(R.id.come_gift_rl_container)
    RelativeLayout comeGiftRlContainer;
    @BindView(R.id.connect_person_list_container)
    LinearLayout connectPersonListContainer;
    @BindView(R.id.countdown_view)
    CountDownView countdownView;
    @BindView(R.id.edit_rl_container)
    RelativeLayout editRlContainer;
    @BindView(R.id.empty_user_enter)
    ImageView emptyUserEnter;
    @BindView(R.id.fans_tv)
    TextView fansTv;
    @BindView(R.id.fansclub_enter_room_container)
    LinearLayout fansclubEnterRoomContainer;
    @BindView(R.id.first_avatar_iv)
    ImageView firstAvatarIv;
    @BindView(R.id.first_avatar_rl_container)
    RelativeLayout firstAvatarRlContainer;
    @BindView(R.id.first_connect_ll_container)
    LinearLayout firstConnectLlContainer;
    @BindView(R.id.first_rank_avatar_tv)
    ImageView firstRankAvatarTv;
    @BindView(R.id.follow_tv)
    TextView followTv;
    @BindView(R.id.friend_mode_gridview)
    GridView friendModeGridview;
    @BindView(R.id.game_pk_info_rl_container)
    LinearLayout gamePkInfoRlContainer;
    @BindView(R.id.game_title_tv)
    TextView gameTitleTv;
    @BindView(R.id.gift_danmu_tv)
    TextView giftDanmuTv;
    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;
    @BindView(R.id.host_avatar_iv)
    ImageView hostAvatarIv;
    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    @BindView(R.id.host_nickname_tv)
    TextView hostNicknameTv;
    @BindView(R.id.host_self_avatar_iv)
    ImageView hostSelfAvatarIv;
    @BindView(R.id.host_self_heart_ll_container)
    LinearLayout hostSelfHeartLlContainer;
    @BindView(R.id.host_self_heart_tv)
    TextView hostSelfHeartTv;
    @BindView(R.id.host_self_nickname_iv)
    TextView hostSelfNicknameIv;
    @BindView(R.id.host_self_pk_status_iv)
    ImageView hostSelfPkStatusIv;
    @BindView(R.id.left_heart_iv)
    ImageView leftHeartIv;
    @BindView(R.id.live_emoji_ll_container)
    RelativeLayout liveEmojiLlContainer;
    @BindView(R.id.live_emoji_menu)
    LiveEmojiListMenu liveEmojiMenu;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.live_person_num_tv)
    TextView livePersonNumTv;
    @BindView(R.id.live_room_name_tv)
    TextView liveRoomNameTv;
    @BindView(R.id.giftView)
    GiftBottomLayoutView mGiftBottomLayoutView;
    @BindView(R.id.match_user_avatar_iv)
    ImageView matchUserAvatarIv;
    @BindView(R.id.match_user_info_rl)
    RelativeLayout matchUserInfoRl;
    @BindView(R.id.match_user_nickname_tv)
    TextView matchUserNicknameTv;
    @BindView(R.id.mic_close_iv)
    ImageView micCloseIv;
    @BindView(R.id.more_rank_iv)
    ImageView moreRankIv;
    @BindView(R.id.new_msg_count_tv)
    TextView newMsgCountTv;
    @BindView(R.id.new_msg_ll_container)
    LinearLayout newMsgLlContainer;
    @BindView(R.id.nomal_gift_rl_container)
    RelativeLayout nomalGiftRlContainer;
    @BindView(R.id.open_or_close_list_iv)
    ImageView openOrCloseListIv;
    @BindView(R.id.other_avatar_iv)
    ImageView otherAvatarIv;
    @BindView(R.id.other_heart_ll_container)
    LinearLayout otherHeartLlContainer;
    @BindView(R.id.other_heart_tv)
    TextView otherHeartTv;
    @BindView(R.id.other_nickname_iv)
    TextView otherNicknameIv;
    @BindView(R.id.other_pk_status_iv)
    ImageView otherPkStatusIv;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    @BindView(R.id.person_list_container_ll_container)
    LinearLayout personListContainerLlContainer;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv;
    @BindView(R.id.pk_game_status_ll_container)
    LinearLayout pkGameStatusLlContainer;
    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.pk_progress_rl_container)
    RelativeLayout pkProgressRlContainer;
    @BindView(R.id.pk_status_ll_container)
    RelativeLayout pkStatusLlContainer;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;
    @BindView(R.id.promotion_activity_iv)
    ImageView promotionActivityIv;
    @BindView(R.id.red_package_ll_container)
    LinearLayout redPackageLlContainer;
    @BindView(R.id.red_package_user_nickname_tv)
    TextView redPackageUserNicknameTv;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.right_heart_iv)
    ImageView rightHeartIv;
    @BindView(R.id.room_id_tv)
    TextView roomIdTv;
    @BindView(R.id.second_avatar_rl_container)
    RelativeLayout secondAvatarRlContainer;
    @BindView(R.id.second_rank_avatar_tv)
    ImageView secondRankAvatarTv;
    @BindView(R.id.second_title_rl_container)
    RelativeLayout secondTitleRlContainer;
    @BindView(R.id.send_emoji_iv)
    ImageView sendEmojiIv;
    @BindView(R.id.send_gift_iv)
    ImageView sendGiftIv;
    @BindView(R.id.send_message)
    Button sendMessage;
    @BindView(R.id.send_message_tv)
    TextView sendMessageTv;
    @BindView(R.id.send_red_package_iv)
    ImageView sendRedPackageIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.third_avatar_rl_container)
    RelativeLayout thirdAvatarRlContainer;
    @BindView(R.id.third_rank_avatar_tv)
    ImageView thirdRankAvatarTv;
    @BindView(R.id.title_rl_container)
    RelativeLayout titleRlContainer;
    @BindView(R.id.top_fans_ll_container)
    LinearLayout topFansLlContainer;
    @BindView(R.id.topic_content_tv)
    TextView topicContentTv;
    @BindView(R.id.topic_rl_container)
    RelativeLayout topicRlContainer;
    @BindView(R.id.topic_tv)
    TextView topicTv;
    @BindView(R.id.usually_rl_question)
    LinearLayout usuallyRlQuestion;
    @BindView(R.id.version_text_tv)
    TextView versionTextTv;
    @BindView(R.id.voice_control_iv)
    ImageView voiceControlIv;
    @BindView(R.id.vs_pk)
    ImageView vsPk;
    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    /**
     * CopyOnWriteArrayList iterators walk a snapshot, so these lists can be added to while being
     * iterated without ConcurrentModificationException. Each write copies the whole backing array.
     */
    private CopyOnWriteArrayList<VoiceLiveMessage> messageQueue = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<SessionMessage> sessionMessages = new CopyOnWriteArrayList<>();
    private int onlineCount = 0;
    private int joinNum = 0;
    private int newMessageCount = 0;
    //判断是否关闭自己的麦位
    private boolean isCloseMyselfMic = false;
    /**
     * Forwarded to the call-mode screen together with isCloseMyselfMic when connecting.
     */
    public boolean isAnchorCloseMic = false;
    /**
     * Chooses between connecting in place and opening AudienceCallConnectMicActivity.
     */
    public boolean isCallMode = false;
    //标记是否已经加入房间
    private boolean isAlreadyJoined = false;
    private int maxMessageCount = 100;
    private boolean isPkShowing = false;
    private CopyOnWriteArrayList<String> enterUserNames = new CopyOnWriteArrayList<>();

    /**
     * Single-permission arrays, passed both to hasPermissions and to requestPermissions.
     */
    private String[] perms = {Manifest.permission.RECORD_AUDIO};
    private String[] perms10 = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] writePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs when an existing instance is brought back with a new intent. It reloads the room and
     * reruns initData on the views bound in onCreate. The layout, the ButterKnife binding and the
     * activity stack push are not repeated. setIntent is not called, so getIntent() still returns
     * the intent from onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // A null intent keeps the previous chatRoom, and everything below is rebuilt from that
            // room.
            chatRoom = (ChatRoom) intent.getExtras().getSerializable("chatRoominfo");
        }

        writeLogFile(DateUtils2.getCurrentTime() + "------>用户端onNewIntent进入------->房间id" + chatRoom.getRoomNo() + "------> 用户id" + UserPreferences.getInstance().getUserId() + "---->房间状态" + chatRoom.getStatus() + "\n");

        // Tokens and channel name come from the room carried by the new intent and replace those
        // from the earlier entry.
        agoraToken = chatRoom.getAgoraToken();
        agoraChannelName = chatRoom.getAgoraChannelName();
        signalingToken = chatRoom.getSignalingToken();
        // Online and join counts restart from the room snapshot, dropping any counts gathered in
        // the previous room.
        onlineCount = chatRoom.getUserNum();
        joinNum = chatRoom.getJoinNum();
        completelyUser = new User();
        UserPreferences.getInstance().restoreUser();
        completelyUser.setId(VoiceLiveState.micStatus);
        completelyUser.setNickName(VoiceLiveState.hostNickname);
        completelyUser.setSex(VoiceLiveState.mode);
        completelyUser.setLevelWealth(VoiceLiveState.fansCount);
        // Same rule as in onCreate: only status 1 copies the room's fans club level and name,
        // otherwise level 0 and a two-space name.
        if (chatRoom.getFansclubStatus() == 1) {

            completelyUser.setFansClubLevel(chatRoom.getFansclubLevel());
            completelyUser.setFansClubName(chatRoom.getFansclubName());
        } else {
            completelyUser.setFansClubLevel(0);
            completelyUser.setFansClubName("  ");
        }
        completelyUser.setUrl_head_pic(VoiceLiveState.hostAvatar);
        completelyUser.setRoomAdmin(chatRoom.getRoomAdmin());


        MyApplication.getInstance().initCallThread();

        // Same order as onCreate: initData runs only after every field above is set from the new
        // room.
        initData();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        setContentView(R.layout.voicelive_activity_live_author_layout);


        // Must follow setContentView, because the @BindView fields are looked up in the layout set
        // just above.
        ButterKnife.bind(this);
        //把新进入的房间都放入堆栈中

        ActivityStack.getInstance().push(this);

        //注册事件
        EventBus.getDefault().a(this);
        EventBus.getDefault().d(new RecordStopEvent());

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        StatusBarUtils.setStatusBar(this, false);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                chatRoom = (ChatRoom) bundle.getSerializable("chatRoominfo");
            }
        }

        // chatRoom must be non-null from here on, because every following step reads it.
        writeLogFile(DateUtils2.getCurrentTime() + "------>用户端OnCreate进入------->房间id" + chatRoom.getRoomNo() + "------> 用户id" + UserPreferences.getInstance().getUserId() + "---->房间状态" + chatRoom.getStatus() + "\n");


        // Tokens and channel name are taken from the room delivered with the intent.
        agoraToken = chatRoom.getAgoraToken();
        agoraChannelName = chatRoom.getAgoraChannelName();

        signalingToken = chatRoom.getSignalingToken();
        // Counts start from the room snapshot carried by the intent.
        onlineCount = chatRoom.getUserNum();
        joinNum = chatRoom.getJoinNum();
        // A fresh User on every entry, so no field set for an earlier room carries over.
        completelyUser = new User();
        UserPreferences.getInstance().restoreUser();
        completelyUser.setId(VoiceLiveState.micStatus);
        completelyUser.setNickName(VoiceLiveState.hostNickname);
        completelyUser.setSex(VoiceLiveState.mode);
        completelyUser.setLevelWealth(VoiceLiveState.fansCount);
        // Only status 1 copies the room's fans club level and name. Any other value gives level 0
        // and a name of two spaces.
        if (chatRoom.getFansclubStatus() == 1) {

            completelyUser.setFansClubLevel(chatRoom.getFansclubLevel());
            completelyUser.setFansClubName(chatRoom.getFansclubName());
        } else {
            completelyUser.setFansClubLevel(0);
            completelyUser.setFansClubName("  ");
        }
        completelyUser.setUrl_head_pic(VoiceLiveState.hostAvatar);
        completelyUser.setRoomAdmin(chatRoom.getRoomAdmin());

        MyApplication.getInstance().initCallThread();

        // initData runs last, after the tokens, the counts and completelyUser have been filled
        // from chatRoom.
        initData();
    }


    /**
     * 连麦前检查录音权限
     */
    private void checkConnectMicPermission() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Mode 2 goes through the connect dialog. Every other mode either connects directly or
            // opens the call screen.
            if (chatRoom.getMode() == 2) {
                // Built on the first request with this room's id and channel name. Later requests
                // show the same dialog instance again.
                if (connectMicDialog == null) {
                    connectMicDialog = new ConnectMicDialog(this, chatRoom.getId(), agoraChannelName, this);
                }
                connectMicDialog.show();
            } else  {
                // Outside call mode the mic connection starts inside this activity. In call mode a
                // separate screen takes over.
                if (!isCallMode) {
                    startConnectMic();
                } else {
                    //电话模式
                    Intent intent = new Intent(this, AudienceCallConnectMicActivity.class);
                    // The call screen starts from this activity's current state: the connect start
                    // time, the speakerphone flag and both mic-closed flags.
                    intent.putExtra("userinfo", chatRoom.getHost());
                    intent.putExtra("agoraChannel", chatRoom.getAgoraChannelName());
                    intent.putExtra("startConnectTime", startConnectTime);
                    intent.putExtra("roomId", chatRoom.getId());
                    intent.putExtra("isEnableSpeakerphone", isEnableSpeakerphone);
                    intent.putExtra("isCloseMyselfMic", isCloseMyselfMic);
                    intent.putExtra("isAnchorCloseMic", isAnchorCloseMic);
                    startActivity(intent);
                    overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);
                }
            }

        } else {
            // No connection is attempted while the permission is missing. The outcome arrives
            // through the PermissionCallbacks under CODE_MODE_PRIVATE, and the user has to request
            // again.
            EasyPermissions.requestPermissions(this, "应用需要录音权限,才能连麦", CODE_MODE_PRIVATE, perms);
        }
    }


    /**
     * 选择相片前检查读取存储权限
     */
    private void checkReadStoragePermission() {
        if (EasyPermissions.hasPermissions(this, perms10)) {
            openImagePicker();
        } else {
            // The picker opens only when READ_EXTERNAL_STORAGE is already held. Otherwise the
            // result comes back under CODE_MODE_PUBLIC.
            EasyPermissions.requestPermissions(this, "应用需要读取存储卡，才能选择相片", CODE_MODE_PUBLIC, perms10);
        }
    }
}
