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
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.view.CountDownView;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.livegift.GiftAnimations;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.message.InviteMessage;
import com.dorlatra.banliao.voicelive.model.message.LinkMicMessage;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.voicelive.event.WealthLevelEvent;
import com.dorlatra.banliao.voicelive.event.SystemNoticeEvent;
import com.dorlatra.banliao.voicelive.event.ShowGiftPanelEvent;
import com.dorlatra.banliao.voicelive.event.ChannelMessageEvent;
import com.dorlatra.banliao.voicelive.event.RoomClosedEvent;
import com.dorlatra.banliao.voicelive.event.PlayStopEvent;
import com.dorlatra.banliao.voicelive.event.StopGiftTimerEvent;
import com.dorlatra.banliao.voicelive.event.RefreshDiamondEvent;
import com.dorlatra.banliao.voicelive.event.NetConnectStatusEvent;
import com.dorlatra.banliao.voicelive.model.ToggleState;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.view.FansClubEnterLiveRoomView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import butterknife.OnClick;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.voicelive.dialog.AnchorManageDialog;
import com.dorlatra.banliao.voicelive.dialog.LinkAnchorMuteDialog;
import com.dorlatra.banliao.voicelive.dialog.ModifyTopicDialog;
import com.dorlatra.banliao.voicelive.dialog.ShareDialog;
import com.dorlatra.banliao.voicelive.model.UserBrief;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.WindowManager;
import com.dorlatra.banliao.voicelive.adapter.RedPackageUserListAdapter;
import com.dorlatra.banliao.voicelive.model.ChatRoomRedPacket;
import com.dorlatra.banliao.voicelive.model.FollowInfo;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.voicelive.animation.Rotate3dAnimation;
import com.dorlatra.banliao.voicelive.model.CategoryInfo;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import android.view.inputmethod.InputMethodManager;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.message.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.message.ChatMessage;
import com.dorlatra.banliao.voicelive.model.message.ProfileMessage;
import com.dorlatra.banliao.voicelive.utils.UuidGenerator;
import java.util.List;
import java.util.Random;
import com.dorlatra.banliao.agora.RtcEngineThread;
import com.dorlatra.banliao.agora.RtcEventDispatcher;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.voicelive.event.SwitchEvent;
import com.dorlatra.banliao.voicelive.model.message.BannerMessage;
import com.dorlatra.banliao.voicelive.model.message.RankMessage;
import com.dorlatra.banliao.voicelive.utils.UploadProgressDialog;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmMessage;
import com.dorlatra.banliao.AppUrls;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.voicelive.animutils.AnimUtils;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.model.GiftPage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.voicelive.model.UserMetrics;
import com.dorlatra.banliao.voicelive.model.message.GiftMessage;
import com.dorlatra.banliao.voicelive.model.message.JoinMessage;
import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import com.lzy.okgo.OkGo;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.voicelive.model.message.BaseMessage;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import pub.devrel.easypermissions.AppSettingsDialog;
import com.dorlatra.banliao.voicelive.dialog.MatchDialog;
import com.dorlatra.banliao.voicelive.dialog.TipDialog;
import com.dorlatra.banliao.voicelive.event.ConnectMicStateEvent;
import com.dorlatra.banliao.voicelive.event.HostEnteredEvent;
import com.dorlatra.banliao.voicelive.event.AnchorCloseMicEvent;
import com.dorlatra.banliao.voicelive.model.message.FriendModeMessage;
import com.dorlatra.banliao.voicelive.model.message.MicMuteMessage;
import com.dorlatra.banliao.voicelive.model.message.SeatItemListMessage;

/**
 * 观众
 */
public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, EasyPermissions.PermissionCallbacks {
    private static final int MSG_CODE_2814 = 2814;
    private static final int MSG_DISMISS_CONNECTING_DIALOG = 2817;
    private static final int MSG_CODE_2818 = 2818;
    private static final int MSG_CODE_2819 = 2819;
    private static final int MSG_CODE_2820 = 2820;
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
    private LiveMessageHandler handler;
    private ChatRoom chatRoom;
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

        writeLogFile(DateUtils.getCurrentTime() + "------>用户端onNewIntent进入------->房间id" + chatRoom.getRoomNo() + "------> 用户id" + UserPreferences.getInstance().getUserId() + "---->房间状态" + chatRoom.getStatus() + "\n");

        // Tokens and channel name come from the room carried by the new intent and replace those
        // from the earlier entry.
        agoraToken = chatRoom.getAgoraToken();
        agoraChannelName = chatRoom.getAgoraChannelName();
        signalingToken = chatRoom.getSignalingToken();
        // Online and join counts restart from the room snapshot, dropping any counts gathered in
        // the previous room.
        onlineCount = chatRoom.getUserNum();
        joinNum = chatRoom.getJoinNum();
        currentUser = new User();
        UserPreferences.getInstance().restoreUser();
        currentUser.setId(VoiceLiveState.userId);
        currentUser.setNickName(VoiceLiveState.nickname);
        currentUser.setSex(VoiceLiveState.gender);
        currentUser.setLevelWealth(VoiceLiveState.levelWealth);
        // Same rule as in onCreate: only status 1 copies the room's fans club level and name,
        // otherwise level 0 and a two-space name.
        if (chatRoom.getFansclubStatus() == 1) {

            currentUser.setFansClubLevel(chatRoom.getFansclubLevel());
            currentUser.setFansClubName(chatRoom.getFansclubName());
        } else {
            currentUser.setFansClubLevel(0);
            currentUser.setFansClubName("  ");
        }
        currentUser.setUrl_head_pic(VoiceLiveState.avatar);
        currentUser.setRoomAdmin(chatRoom.getRoomAdmin());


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
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new RecordStopEvent());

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
        writeLogFile(DateUtils.getCurrentTime() + "------>用户端OnCreate进入------->房间id" + chatRoom.getRoomNo() + "------> 用户id" + UserPreferences.getInstance().getUserId() + "---->房间状态" + chatRoom.getStatus() + "\n");


        // Tokens and channel name are taken from the room delivered with the intent.
        agoraToken = chatRoom.getAgoraToken();
        agoraChannelName = chatRoom.getAgoraChannelName();

        signalingToken = chatRoom.getSignalingToken();
        // Counts start from the room snapshot carried by the intent.
        onlineCount = chatRoom.getUserNum();
        joinNum = chatRoom.getJoinNum();
        // A fresh User on every entry, so no field set for an earlier room carries over.
        currentUser = new User();
        UserPreferences.getInstance().restoreUser();
        currentUser.setId(VoiceLiveState.userId);
        currentUser.setNickName(VoiceLiveState.nickname);
        currentUser.setSex(VoiceLiveState.gender);
        currentUser.setLevelWealth(VoiceLiveState.levelWealth);
        // Only status 1 copies the room's fans club level and name. Any other value gives level 0
        // and a name of two spaces.
        if (chatRoom.getFansclubStatus() == 1) {

            currentUser.setFansClubLevel(chatRoom.getFansclubLevel());
            currentUser.setFansClubName(chatRoom.getFansclubName());
        } else {
            currentUser.setFansClubLevel(0);
            currentUser.setFansClubName("  ");
        }
        currentUser.setUrl_head_pic(VoiceLiveState.avatar);
        currentUser.setRoomAdmin(chatRoom.getRoomAdmin());

        MyApplication.getInstance().initCallThread();

        // initData runs last, after the tokens, the counts and currentUser have been filled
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
            openAlbum();
        } else {
            // The picker opens only when READ_EXTERNAL_STORAGE is already held. Otherwise the
            // result comes back under CODE_MODE_PUBLIC.
            EasyPermissions.requestPermissions(this, "应用需要读取存储卡，才能选择相片", CODE_MODE_PUBLIC, perms10);
        }
    }
    private static final int HANDLER_MSG_2801 = 2801;
    private static final int HANDLER_MSG_2804 = 2804;
    private static final int HANDLER_MSG_2806 = 2806;
    private static final int HANDLER_MSG_2807 = 2807;
    private static final int MSG_FOLLOW_REMINDER = 2810;
    private static final int HANDLER_MSG_2811 = 2811;
    private static final int HANDLER_MSG_2817 = 2817;
    private static final int HANDLER_MSG_2818 = 2818;
    private static final int HANDLER_MSG_2820 = 2820;
    private static final int HANDLER_MSG_2821 = 2821;
    public static final int REQUEST_CODE_189 = 189;
    public static final int REQUEST_CODE_235 = 235;
    private TextView newMsgTv;
    private CopyOnWriteArrayList<SeatRecord> seatRecords = new CopyOnWriteArrayList<>();
    private LiveMessageAdapter messageAdapter;
    private int newMsgCount = 0;
    private boolean scrolledAwayFromBottom;
    private long followShownTime;
    private VolumeMonitor volumeMonitor;
    private boolean fromSmallLive = false;
    private int softKeyboardHeight;
    private boolean keyboardShown = false;
    private PKInfoView pkInfo;
    private UserShort selfPkHost;
    private UserShort otherPkHost;
    private boolean roomInfoFlag;
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;
    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private RtmChannelEventListener rtmChannelListener;
    // Tries the gallery picker first, then falls back to generic content pickers.
    private void openAlbum() {
        // Each fallback runs only if the previous startActivityForResult threw, for example when
        // no activity handles that intent. The toast appears only after all three attempts fail.
        // All three use request code 1, so the result handler cannot tell which picker answered.
        try {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "请选择相册"), 1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ToastUtils.showToast(this, "抱歉！无法打开相册", Toast.LENGTH_SHORT);
                }
            }
        }
    }
    /**
     * Expects chatRoom, audioManager, agoraToken and agoraChannelName to be set before it runs.
     * The steps below depend on order: fromSmallLive is decided before the volume and channel-join
     * branches that read it.
     */
    private void initData() {
        getEventDispatcher().removeListener(this);
        getEventDispatcher().addListener(this);
        handler = new LiveMessageHandler();

        Glide.with(this).load(Integer.valueOf(R.mipmap.bg)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                parentView.setBackground(resource);
            }
        });
        messageAdapter = new LiveMessageAdapter(this, chatRoom.getHost().getId());
        liveMessageListview.setAdapter(messageAdapter);
        messageAdapter.setItemListener(new LiveMessageAdapter.MessageActionListener() {
            @Override
            public void onAvatarClick(User user) {
                if (user != null) fetchUserCard(user.getId());
            }

            @Override
            public void onFollowClick(User user) {
                // The clicked user is ignored; this always follows the room's host.
                followHost((TextView) null);
            }

            @Override
            public void onAvatarLongClick(User user) {
                showChatInput(user);
            }
        });
        updateAdminButtons();
        // A saved room record for this user means a channel from an earlier room is still held. A
        // different room, or the same room not entered from the small window, only leaves the RTM
        // channel. The same room reopened from the small window leaves the RTC channel named by
        // the record's cover and leaves and releases the matching RTM channel.
        if (LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId()) != null) {
            RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
            if (roomDetail.getRoomId() != chatRoom.getId()) {
                leaveRtmChannel(roomDetail);
            } else {
                // fromSmallLive becomes true only here, when the saved room matches this room.
                // Every other path keeps it false.
                fromSmallLive = MyApplication.getInstance().isSmallLiveApp();
                if (!fromSmallLive) {
                    leaveRtmChannel(roomDetail);
                } else {
                    getEngineThread().leaveChannel(roomDetail.getCover());
                    if (rtmChannel == null) {
                        rtmClient = MyApplication.getInstance().getRtmClient();
                    }
                    RtmChannel smallLiveChannel = rtmClient.createChannel(roomDetail.getCover(), rtmChannelListener);
                    smallLiveChannel.leave(null);
                    smallLiveChannel.release();
                }
            }
        }
        // The flag is cleared right after it is read, so a later entry does not inherit it.
        MyApplication.getInstance().setSmallLiveApp(false);
        // Coming back from the small window keeps the current volumes. Otherwise a negative stored
        // value means none was saved, and the stream is set to 80% of its max with integer
        // division. For example, a max of 15 gives 15 * 80 / 100 = 12. Flag 0 sets the volume
        // without showing system UI.
        if (!fromSmallLive) {
            int callMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            if (MyApplication.getInstance().getAudienceCallVolume() < 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, callMaxVolume * 80 / 100, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, MyApplication.getInstance().getAudienceCallVolume(), 0);
            }
            int musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            LogUtils.debugWithTag("----get max", MyApplication.getInstance().getAudienceMediaVolume()+"");
            if (MyApplication.getInstance().getAudienceMediaVolume() < 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicMaxVolume * 80 / 100, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MyApplication.getInstance().getAudienceMediaVolume(), 0);
            }
        }
        pkInfo = chatRoom.getPkInfo();

        if (pkInfo != null) {
            pkLayoutLlContainer.setVisibility(View.VISIBLE);
            // Progress 0 labels the countdown as the PK phase; any other value labels it as
            // punishment time. Both count down from the same release seconds.
            if (pkInfo.getProgress() == 0) {
                pkTimeTv.setText("PK " + formatTime(pkInfo.getReleaseSeconds()));
                startPkCountdown(pkInfo.getReleaseSeconds());
            } else {
                pkTimeTv.setText("惩罚时间  " + formatTime(pkInfo.getReleaseSeconds()));
                startPkCountdown(pkInfo.getReleaseSeconds());
            }
            wenhapIv.setVisibility(View.GONE);

            // Works out which PK side belongs to this room's host. The other host's channel name
            // is copied into pkInfo only when this room's host is listed first.
            if (chatRoom.getHost().getId() == pkInfo.getHostFirst().getId()) {
                selfPkHost = pkInfo.getHostFirst();
                otherPkHost = pkInfo.getHostLast();
                if (otherPkHost != null) {
                    pkInfo.setOtherAnchorAgoraChannelName(otherPkHost.getAgoraChannelName());
                }
            } else {
                selfPkHost = pkInfo.getHostLast();
                otherPkHost = pkInfo.getHostFirst();
            }
            firstHostInfo = otherPkHost;
            hostUserShort = selfPkHost;
            if (selfPkHost != null) {
                ImageLoader.loadCropped(AudienceLiveActivity.this, hostSelfAvatarIv, selfPkHost.getUrl_head_pic());
                hostSelfNicknameIv.setText(selfPkHost.getNickName());

            }
            if (otherPkHost != null) {
                ImageLoader.loadCropped(AudienceLiveActivity.this, otherAvatarIv, otherPkHost.getUrl_head_pic());
                otherNicknameIv.setText(otherPkHost.getNickName());
            }
            pkFireIv.setImageResource(R.drawable.voicelive_anim_play_fire);
            GiftAnimations.startFrameAnimation(pkFireIv);
            RelativeLayout.LayoutParams params_message;
            params_message = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
            // While PK is shown, the message list is laid out below the PK bar.
            params_message.addRule(RelativeLayout.BELOW, R.id.pk_layout_ll_container);
            liveMessageListview.setLayoutParams(params_message);
            refreshPkProgressWhenReady();
        } else {
            pkLayoutLlContainer.setVisibility(View.GONE);
        }
        // A recording channel left open elsewhere is left before this room's channel is joined.
        String recordChannel = MyApplication.getInstance().getRecordChannel();
        if (!StringUtils.isBlank(recordChannel)) {
            getEngineThread().leaveChannel(recordChannel);
        }
        if (!fromSmallLive) {
            setConnected(false);
            getEngineThread().getEngine().setAudioProfile(2, 1);
            if (pkInfo != null) {
                // The PK channel name must be non-null here. When it matches this room's channel,
                // the room's own token is used; otherwise the PK token and channel are joined.
                if (pkInfo.getAgoraChannelName().equals(agoraChannelName)) {
                    getEngineThread().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
                } else {
                    getEngineThread().joinChannel(pkInfo.getAgoraToken(), pkInfo.getAgoraChannelName(), UserPreferences.getInstance().getUserId());
                }
            } else {
                getEngineThread().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
            }

            getEngineThread().getEngine().muteAllRemoteAudioStreams(false);
            voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_play);
            resetVolumeStream();
            joinRtmChannel();
        } else {
            joinRtmChannel();
            getEngineThread().getEngine().muteAllRemoteAudioStreams(false);
            sendEnterMessage(1);
            if (chatRoom.getMode() == 0) {
                cachedChatItems = MyApplication.getInstance().getCallItems();
                refreshConnectList();
            }
        }
        // Records every call- and music-stream change in the application. The next entry then
        // restores those values instead of the 80% default above.
        if (volumeMonitor != null) {
            volumeMonitor.unregister();
        }
        volumeMonitor = new VolumeMonitor(this);
        volumeMonitor.getMusicVolume();
        volumeMonitor.register();
        volumeMonitor.setListener(new VolumeMonitor.VolumeListener() {
            @Override
            public void onVolumeChanged(int streamType, int volume) {
                LogUtils.debugWithTag("----volume", volume+"");
                LogUtils.debugWithTag("----type", streamType+"");
                if (streamType == AudioManager.STREAM_VOICE_CALL) {
                    MyApplication.getInstance().setAudienceCallVolume(volume);
                } else if (streamType == AudioManager.STREAM_MUSIC) {
                    MyApplication.getInstance().setAudienceMediaVolume(volume);

                }
            }
        });

        // roomInfoFlag is stored as 1 or 0. This record is what the check at the top of initData
        // reads on a later entry.
        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 0, roomInfoFlag ? 1 : 0);
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "DINCond-Bold.otf");
        hostCharmTv.setTypeface(fontFace);

        hostCharmTv.setText(VoiceLiveUtils.formatThousands(chatRoom.getQianxiNum()) + "");


        anchorNicknameTv.setText(chatRoom.getHost().getNickName());
        ImageLoader.loadPlaceholderCropped(AudienceLiveActivity.this, anchorAvatarIv, chatRoom.getHost().getUrl_head_pic(), chatRoom.getHost().getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
        roomIdTv.setText("ID:" + chatRoom.getRoomNo());

        refreshLiveStatus();
        topicContentTv.setText(chatRoom.getTopic());
        versionTextTv.setText("版本号: " + DeviceInfoUtils.getVersionName(AudienceLiveActivity.this));
        loadTopFans();
        if (chatRoom.getFansclubStatus() == 1) {
            fansTv.setVisibility(View.VISIBLE);
        } else {
            fansTv.setVisibility(View.GONE);
        }
        if (chatRoom.getFollowed() == 0) {
            followTv.setVisibility(View.VISIBLE);
            followShownTime = System.currentTimeMillis();
            followPromptTime = followShownTime;
            // The follow reminder is posted only when the host is not followed yet. It fires after
            // 5 * 60 * 1000 = 300000 ms, and followShownTime marks when the button appeared.
            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER, 5 * 60 * 1000); //5分钟
        } else {
            followTv.setVisibility(View.GONE);
        }
        // Each server red packet becomes a type 13 message whose id (setType, read back by the grab)
        // and sender id are both the packet id. The first one becomes current and is animated; the
        // rest stay queued.
        // remove(0) cannot fail because size > 0 was checked.
        if (chatRoom.getLstRedPackets() != null && chatRoom.getLstRedPackets().size() > 0) {
            for (int index = 0; index < chatRoom.getLstRedPackets().size(); index++) {
                RelationMessage message = new RelationMessage();
                message.setKind(13);
                message.setType(chatRoom.getLstRedPackets().get(index).getId());
                User user = new User();
                user.setId(chatRoom.getLstRedPackets().get(index).getId());
                user.setUrl_head_pic(chatRoom.getLstRedPackets().get(index).getUrl_head_pic());
                user.setNickName(chatRoom.getLstRedPackets().get(index).getName());
                message.setSender(user);
                pendingRedPacketMsgs.add(message);
            }

            currentRedPacket = pendingRedPacketMsgs.remove(0);
            animateRedPackageEntry();
        }
        // The health tip notice is always posted. A topic line is added to the chat only when the
        // topic is not blank.
        sendNoticeMessage("系统通知:" + chatRoom.getHealthTip());
        if (!StringUtils.isBlank(chatRoom.getTopic())) {
            VoiceLiveMessage message = new VoiceLiveMessage();
            message.setType(6);
            message.setContent("话题：" + chatRoom.getTopic());
            onChatMessage(message);
        }

        // Mode 2 needs seat slots. When the server gives none, 8 empty, unlocked seats are built
        // with seq 0 to 7.
        if (chatRoom.getMode() == 2) {
            if (chatRoom.getLinkEntertainUsers() == null) {
                ArrayList<EntertainAnchor> entertainAnchors = new ArrayList<>();
                for (int index = 0; index < 8; index++) {
                    EntertainAnchor entertainAnchor = new EntertainAnchor();
                    entertainAnchor.setLocked(0);
                    entertainAnchor.setSeq(index);
                    entertainAnchor.setUser(null);
                    entertainAnchors.add(entertainAnchor);
                }
                showFriendMode(entertainAnchors, false);
            } else {
                showFriendMode(chatRoom.getLinkEntertainUsers(), false);
            }

        } else {
            resetToNormalMode();
        }
        liveMessageListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state is handled. Reaching the bottom clears the new-message badge
                // and its counter; stopping elsewhere marks the list as scrolled away.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isListAtBottom(view)) {
                        scrolledAwayFromBottom = false;
                        isScrolledUp = false;
                        unreadCount = 0;
                        newMsgLlContainer.setVisibility(View.GONE);
                        newMsgCount = 0;
                    } else {
                        scrolledAwayFromBottom = true;
                        isScrolledUp = true;
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        newMsgLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newMsgLlContainer.setVisibility(View.GONE);
                newMsgCount = 0;
                unreadCount = 0;
                isScrolledUp = false;
                // Jumps to the last message and resets the unread counter together with hiding the
                // badge.
                liveMessageListview.setSelection(liveMessageListview.getAdapter().getCount() - 1);
            }
        });

        // The room dialog is shown only for status 2, 3 or 600901.
        if (chatRoom.getStatus() != 1 && (chatRoom.getStatus() == 2 || chatRoom.getStatus() == 600901 || chatRoom.getStatus() == 3)) {
            showRoomDialog();
        }
        KeyboardUtils.addHeightListener(AudienceLiveActivity.this, new KeyboardUtils.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                softKeyboardHeight = height;
                // This callback can fire again while the keyboard stays open, for example when its
                // height changes. The input box is shown and raised only on the first call, but
                // the list margin below is updated on every call.
                if (!keyboardShown) {
                    keyboardShown = true;
                    editRlContainer.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params;
                    params = (RelativeLayout.LayoutParams) editRlContainer.getLayoutParams();
                    params.bottomMargin = height;
                    editRlContainer.setLayoutParams(params);
                    LogUtils.debugWithTag("-----moveup", "mSoftKeybardHeight" + softKeyboardHeight);
                    chatEdit.setFocusable(true);
                    chatEdit.setFocusableInTouchMode(true);
                    chatEdit.requestFocus();
                    scrolledAwayFromBottom = false;
                }
                RelativeLayout.LayoutParams lp_message;
                lp_message = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                // Keeps the list above the keyboard plus 60dp for the input box.
                lp_message.bottomMargin = height + DensityUtils.dp2px(60);
                liveMessageListview.setLayoutParams(lp_message);
                // Posted so the scroll runs after the new margin has been laid out. The null check
                // covers a callback arriving after the view is gone.
                liveMessageListview.post(new Runnable() {
                    public void run() {
                        if (liveMessageListview != null) {
                            liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                        }
                    }
                });
            }

            @Override
            public void onKeyboardHidden() {
                // Hidden can arrive without a prior show, so the input box is reset only if it was
                // raised.
                if (keyboardShown) {
                    keyboardShown = false;
                    RelativeLayout.LayoutParams params;
                    params = (RelativeLayout.LayoutParams) editRlContainer.getLayoutParams();
                    params.bottomMargin = 0;
                    editRlContainer.setLayoutParams(params);
                    editRlContainer.setVisibility(View.GONE);
                    softKeyboardHeight = 0;
                }
                // With the PK game status bar visible, the list bottom clears its measured height
                // plus 55dp; otherwise it clears 55dp alone.
                if (pkGameStatusLlContainer.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams lp_message;
                    lp_message = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    lp_message.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(55);
                    liveMessageListview.setLayoutParams(lp_message);
                } else {
                    RelativeLayout.LayoutParams lp_message;
                    lp_message = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    lp_message.bottomMargin = DensityUtils.dp2px(55);
                    liveMessageListview.setLayoutParams(lp_message);
                }


            }
        });
    }
    private static final int CMD_MIC_LEAVE = 2810;
    private TextView titleTv;
    private int heartBarWidth;
    private UserShort hostUserShort;
    private UserShort firstHostInfo;
    private int callMode;
    private User currentUser;
    private void resetToNormalMode() {
        chatRoom.setMode(0);
        setConnected(false);
        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_phone);
        friendModeGridview.setVisibility(View.GONE);
        RelativeLayout.LayoutParams messageLayoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
        messageLayoutParams.addRule(RelativeLayout.BELOW, R.id.top_fans_ll_container);
        liveMessageListview.setLayoutParams(messageLayoutParams);
        friendModeAdapter = null;
        isAnchorCloseMic = false;
        isCloseMyselfMic = false;

        if (connectMicDialog != null && connectMicDialog.isShowing()) {
            connectMicDialog.dismiss();
            connectMicDialog = null;
        }
        usuallyRlQuestion.setVisibility(View.VISIBLE);
        if (chatRoom.getPromotionActivity() != null) {
            if (chatRoom.getPromotionActivity().getStatus() == 1) {
                ImageLoader.loadImageForActivity(this, promotionActivityIv, chatRoom.getPromotionActivity().getIconUrl());
                promotionActivityIv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) connectPersonListContainer.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(10);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.promotion_activity_iv);
                connectPersonListContainer.setLayoutParams(layoutParams);
            } else {
                promotionActivityIv.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) connectPersonListContainer.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(10);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.usually_rl_question);
                connectPersonListContainer.setLayoutParams(layoutParams);
            }
        } else {
            promotionActivityIv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) connectPersonListContainer.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(10);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.usually_rl_question);
            connectPersonListContainer.setLayoutParams(layoutParams);
        }
    }
    private void showFriendMode(ArrayList<EntertainAnchor> anchors, boolean isChangeCallMode) {
        chatRoom.setMode(2);
        if (anchors != null&&anchors.size()>0) {
            for (int i = 0; i < anchors.size(); i++) {
                if (anchors.get(i).getUser() != null && anchors.get(i).getUser().getId() == UserPreferences.getInstance().getUserId()) {
                    setConnected(true);
                    if (anchors.get(i).getUser().getLinkAnchorMute() == 0) {
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic);
                    } else if (anchors.get(i).getUser().getLinkAnchorMute() == 1) {
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic_close);
                    }

                    if (anchors.get(i).getUser().getLinkAnchorMuteType() == 0) {
                        isAnchorCloseMic = true;
                        isCloseMyselfMic = false;
                        break;
                    } else if (anchors.get(i).getUser().getLinkAnchorMuteType() == 1) {
                        isCloseMyselfMic = true;
                        isAnchorCloseMic = false;
                    }
                    break;
                } else {
                    callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_shangmai);
                    isAnchorCloseMic = false;
                    isCloseMyselfMic = false;
                }
            }
        } else {
            setConnected(false);
            callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_shangmai);
            isAnchorCloseMic = false;
            isCloseMyselfMic = false;
        }

        if (!isChangeCallMode)
            sendNoticeMessage("系统通知：用户已开启交友模式，可以上麦聊天了");
        friendModeGridview.setVisibility(View.VISIBLE);
        if (friendModeAdapter == null) {
            friendModeAdapter = new FriendMode8PosotionAdapter(AudienceLiveActivity.this, anchors);
            friendModeGridview.setAdapter(friendModeAdapter);
            friendModeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayList<EntertainAnchor> entertainAnchors = friendModeAdapter.getAnchors();
                    if (entertainAnchors != null&&entertainAnchors.size() > 0) {

                        if(entertainAnchors.get(i).getUser()!=null){

                            if(entertainAnchors.get(i).getUser().getId()!=VoiceLiveState.userId){

                                fetchUserCard(entertainAnchors.get(i).getUser().getId());
                            }

                        }else{
                            if (callMode == 1)
                                return;

                            if (entertainAnchors.get(i).getLocked() == 0) {
                                checkConnectMicPermission();
                            } else {
                                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "用户已上锁，请选择其他位置", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
            });
        } else {
            friendModeAdapter.setAnchors(anchors);
            friendModeAdapter.notifyDataSetChanged();
        }
        RelativeLayout.LayoutParams messageLayoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
        messageLayoutParams.addRule(RelativeLayout.BELOW, R.id.friend_mode_gridview);
        liveMessageListview.setLayoutParams(messageLayoutParams);
        usuallyRlQuestion.setVisibility(View.GONE);
        promotionActivityIv.setVisibility(View.GONE);

    }
    private void leaveSeat(final int index) {
        HttpUtil.postJson(this, ApiUrls.entertainHangupAnchorMyselfUrl + chatRoom.getId() + "" + index, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                    setConnected(false);
                    ArrayList<EntertainAnchor> friendModeAnchors = friendModeAdapter.getAnchors();
                    if (friendModeAnchors != null&&friendModeAnchors.size() > 0&&index<friendModeAnchors.size()) {
                        friendModeAnchors.get(index).setUser(null);
                    }
                    isAnchorCloseMic = false;
                    isCloseMyselfMic = false;
                    friendModeAdapter.notifyDataSetChanged();
                    callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_shangmai);//下麦状态下设置切换麦图标为上麦图标

                    LinkMicMessage message = new LinkMicMessage();
                    message.setType(3);
                    message.setMessageType(17);
                    ChatUser chatUser = new ChatUser();
                    chatUser.setId(UserPreferences.getInstance().getUserId());
                    chatUser.setUrl_head_pic(UserPreferences.getInstance().getAvatar());
                    chatUser.setNickName(UserPreferences.getInstance().getNickname());
                    chatUser.setSex(UserPreferences.getInstance().getGender());
                    message.setUser(chatUser);
                    sendRtmMessage(JsonUtils.toJson(message));
                }
            }
        });

    }
    private void showPkResultDialog(int winnerUid) {
        baseDialog = new BaseDialog(this, R.layout.voicelive_dialog_pk_result_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        baseDialog.show();
        LinearLayout statusLlContainer = baseDialog.findViewById(R.id.pk_status_ll_container);
        RelativeLayout winnerStatusRlContainer = baseDialog.findViewById(R.id.winner_status_rl_container);
        ImageLoader.loadCropped(AudienceLiveActivity.this, (ImageView) statusLlContainer.findViewById(R.id.user_avatar_iv), chatRoom.getHost().getUrl_head_pic());
        baseDialog.findViewById(R.id.parent_ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
                baseDialog = null;
            }
        });
        handler.sendEmptyMessageDelayed(2823, 3000);
        VoiceLiveMessage resultNotice = new VoiceLiveMessage();
        resultNotice.type = 5;
        if (winnerUid == 0) {
            hostSelfPkStatusIv.setVisibility(View.VISIBLE);
            otherPkStatusIv.setVisibility(View.VISIBLE);
            winnerStatusRlContainer.setVisibility(View.GONE);
            statusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_ping_pk);
            hostSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_draw_ping);
            otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_draw_ping);
            resultNotice.content = "系统提示：本场PK是平局，用户要加油";
        } else {
            otherPkStatusIv.setVisibility(View.VISIBLE);
            hostSelfPkStatusIv.setVisibility(View.VISIBLE);
            if (winnerUid == chatRoom.getHost().getId()) {
                statusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_win);
                winnerStatusRlContainer.setVisibility(View.VISIBLE);
                hostSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_win_pk);
                otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_fail_pk);
                resultNotice.content = "系统提示：恭喜用户在本场PK中胜出，再接再厉！";
            } else {
                statusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_fail);
                winnerStatusRlContainer.setVisibility(View.GONE);
                hostSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_fail_pk);
                otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_win_pk);
                resultNotice.content = "系统提示：很遗憾，用户在本场PK中失败~";
            }
        }
        onChatMessage(resultNotice);
    }
    private void updatePkHeartBar() {
        if (hostUserShort == null || firstHostInfo == null) {
            return;
        }
        int hostSelfHeartBarWidth = 0;
        if (hostUserShort.getQianxiNum() == 0 || firstHostInfo.getQianxiNum() == 0) {
            if (hostUserShort.getQianxiNum() == 0 && firstHostInfo.getQianxiNum() == 0) {
                hostSelfHeartBarWidth = heartBarWidth / 2;
            } else if (firstHostInfo.getQianxiNum() == 0) {
                hostSelfHeartBarWidth = heartBarWidth;
            }
        } else {
            long total = hostUserShort.getQianxiNum() + firstHostInfo.getQianxiNum();
            hostSelfHeartBarWidth = (int) (heartBarWidth * hostUserShort.getQianxiNum() / total);
        }
        if (hostSelfHeartBarWidth == 0) {
            hostSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_left_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_pk_blue_corner_bg);
        } else if (hostSelfHeartBarWidth == heartBarWidth) {
            hostSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_right_pk_blue_corner_bg);
        } else {
            hostSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_left_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_right_pk_blue_corner_bg);
        }
        LinearLayout.LayoutParams ownerPkLayoutParams = (LinearLayout.LayoutParams) hostSelfHeartLlContainer.getLayoutParams();
        ownerPkLayoutParams.width = hostSelfHeartBarWidth;
        hostSelfHeartLlContainer.setLayoutParams(ownerPkLayoutParams);
        hostSelfHeartTv.setText(hostUserShort.getQianxiNum() + "");
        LinearLayout.LayoutParams firstPkLayoutParams = (LinearLayout.LayoutParams) otherHeartLlContainer.getLayoutParams();
        firstPkLayoutParams.width = heartBarWidth - hostSelfHeartBarWidth;
        otherHeartLlContainer.setLayoutParams(firstPkLayoutParams);
        otherHeartTv.setText(firstHostInfo.getQianxiNum() + "");
        int pkFireLeftMargin = (DensityUtils.getScreenWidth() - heartBarWidth - DensityUtils.dp2px(30)) / 2 + (hostSelfHeartBarWidth - DensityUtils.dp2px(21) / 2);
        RelativeLayout.LayoutParams pkFireLayoutParams = (RelativeLayout.LayoutParams) pkFireIv.getLayoutParams();
        pkFireLayoutParams.leftMargin = pkFireLeftMargin;
        pkFireIv.setLayoutParams(pkFireLayoutParams);
    }
    private void leaveRtmChannel(RoomDetail roomDetail) {
        MyApplication.getInstance().setUserConnectMicStartTime(0L);
        if (rtmClient == null) {
            rtmClient = MyApplication.getInstance().getRtmClient();
        }
        if (rtmChannelListener == null) {
            rtmChannelListener = new RtmChannelEventListener();
        }
        RtmChannel rtmChannel = rtmClient.createChannel(roomDetail.getCover(), rtmChannelListener);

        cancelLinkAnchor(roomDetail.getRoomId());

        InviteMessage mess = new InviteMessage();
        mess.setMessageType(8);
        mess.setType(2);
        mess.setUser(currentUser);
        sendRtmMessage(JsonUtils.toJson(mess));

        getEngineThread().leaveChannel(roomDetail.getCover());
        rtmChannel.leave(null);
        rtmChannel.release();
    }
    private void sendUserMessage(User sender, String content) {
        VoiceLiveMessage message = new VoiceLiveMessage();
        message.sender = sender;
        message.type = 12;
        message.content = content;
        onChatMessage(message);
    }
    private void sendNoticeMessage(String content) {
        VoiceLiveMessage notice = new VoiceLiveMessage();
        notice.type = 5;
        notice.content = content;
        onChatMessage(notice);
    }
    private void showTipDialog(String content) {
        BaseDialog tishiDialog = new BaseDialog(this, R.layout.voicelive_dialog_live_msg_tishi, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        tishiDialog.show();
        TextView contentTv = (TextView) tishiDialog.findViewById(R.id.content_tv);
        contentTv.setText(content);
        tishiDialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tishiDialog.dismiss();
            }
        });
    }
    private void updateAdminButtons() {
        if (chatRoom.getRoomAdmin() == 1) {//是房管
            sendGiftIv.setVisibility(View.GONE);
            adminSendGiftIv.setVisibility(View.VISIBLE);
            adminMoreManagerIv.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendRedPackageIv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.admin_more_manager_iv);
            sendRedPackageIv.setLayoutParams(layoutParams);
        } else {
            sendGiftIv.setVisibility(View.VISIBLE);
            adminSendGiftIv.setVisibility(View.GONE);
            adminMoreManagerIv.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendRedPackageIv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.send_gift_iv);
            sendRedPackageIv.setLayoutParams(layoutParams);
        }
    }
    private static final int CMD_MIC_KICK = 2809;
    private static final int MSG_CHAT_BASE = 2814;
    private TextView rightTv;
    private FrameAnimation.AnimationPlayer animationHelper;
    private ArrayList<NotifyMessage> giftQueue;
    private GiftItem giftPanel;
    private CopyOnWriteArrayList<SeatRecord> cachedChatItems = new CopyOnWriteArrayList<>();
    private RelationMessage currentRedPacket;
    boolean giftQueueBusy;
    private NoNetworkTipDialog loadingDialog;
        private boolean isPlaying ;
    /**
     * 刷新直播间
     */
    private void refreshLiveStatus() {
        if (chatRoom.getStatus() == 1) {  //正在直播
            Drawable drawable = getResources().getDrawable(R.drawable.voicelive_icon_green_small_circle);
            // setCompoundDrawables draws with the drawable's own bounds, so the 5dp square has to
            // be set first or the dot does not show.
            drawable.setBounds(0, 0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
            livePersonNumTv.setCompoundDrawables(drawable, null, null, null);
            // With onlineCount 12 and joinNum 3 this reads "在线:12人   参与:3人".
            livePersonNumTv.setText("在线:" + onlineCount + "人" + "   参与:" + joinNum + "人");

            sendMessageTv.setText("和用户一起聊聊吧~");
            // isPlaying true shows the pause icon and false shows the play icon, so the button
            // offers the opposite action.
            if (isPlaying) {
                voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_pause);
                LogUtils.debugWithTag("-----refresh annniu", "pause");
            } else {
                voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_play);
                LogUtils.debugWithTag("-----refresh annniu", "play");
            }
        } else if (chatRoom.getStatus() == 2) {  //预约中
            Drawable drawable = getResources().getDrawable(R.drawable.voicelive_red_small_circle_bg);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
            livePersonNumTv.setCompoundDrawables(drawable, null, null, null);
            livePersonNumTv.setText("预约中");
        } else {   //待直播
            Drawable drawable = getResources().getDrawable(R.drawable.voicelive_red_small_circle_bg);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
            livePersonNumTv.setCompoundDrawables(drawable, null, null, null);
            livePersonNumTv.setText("待直播");
        }
    }
    // 传入礼物时立即播放；传入 null 时从队列中取下一个礼物播放，队列为空则隐藏礼物区域
    private synchronized void showGift(NotifyMessage notifyMessage) {
        // Revealing a hidden area sets giftQueueBusy, so a following null call is allowed to pull
        // from the queue.
        if (nomalGiftRlContainer.getVisibility() == View.GONE) {
            giftQueueBusy = true;
            nomalGiftRlContainer.setVisibility(View.VISIBLE);
        }
        if (notifyMessage != null) {
            // The listener is cleared as well as stopped, so the interrupted animation reports
            // nothing back for the gift that replaced it.
            if (animationHelper != null) {
                animationHelper.stop();
                animationHelper.setListener(null);
            }
            nomalGiftRlContainer.removeAllViews();
            giftQueueBusy = false;
            onLinkStateChanged(notifyMessage);
        } else {
            if (giftQueueBusy) {
                if (giftQueue != null && giftQueue.size() > 0) {
                    giftQueueBusy = false;
                    // Reading index 0 and then removing it keeps the queue first-in, first-out.
                    notifyMessage = giftQueue.get(0);
                    giftQueue.remove(0);
                    onLinkStateChanged(notifyMessage);
                } else {
                    // An empty queue leaves giftQueueBusy true and the area hidden, so the next
                    // revealed gift starts from a clean container.
                    giftQueueBusy = true;
                    nomalGiftRlContainer.removeAllViews();
                    nomalGiftRlContainer.setVisibility(View.GONE);
                }
            }
        }

    }
    //显示结束直播弹窗
    private void showRoomDialog() {

        // Any earlier finish dialog is dismissed first, so only one is on screen.
        if (matchDialog != null) {
            matchDialog.dismiss();
            matchDialog = null;
        }
        //离开频道
        getEngineThread().leaveChannel(agoraChannelName);
        rtmChannel.leave(null);
        matchDialog = new AudienceLiveFinishDialog(this, chatRoom);
        matchDialog.show();
        matchDialog.setItemClickListener(new AudienceLiveFinishDialog.ItemClickListener() {
            @Override
            public void onRoomClick(ChatRoom anotherChatRoom) {
                matchDialog.dismiss();
                // Picking a room hosted by the current user opens the anchor workbench instead of
                // joining it as audience.
                if (anotherChatRoom.getHost().getId() == UserPreferences.getInstance().getUserId()) {
                    startActivity(new Intent(AudienceLiveActivity.this, AnchorWorkbenchActivity.class));
                } else {
                    switchRoom(anotherChatRoom.getId());
                }
            }
        });
        matchDialog.setAttentionListener(new AudienceLiveFinishDialog.AttentionListener() {
            @Override
            public void onAttentionClick() {
                followHost(matchDialog.getAttentionButton());
            }
        });
    }
    /**
     * 检查用户自己是否有直播间，有的话进入该直播间界面并关闭当前页
     */
    private void checkAndOpenAnchorRoom() {
        HttpUtil.get(this, ApiUrls.getMyChatRoomInfoUrl, new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                // Only code 0 with a non-empty list acts; the first room is opened and this page
                // finishes. An empty or null list leaves the user here.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        ChatRoom currentRoom = response.body().getData().get(0);
                        Intent intent = new Intent(AudienceLiveActivity.this, AnchorCreateRoomActivity.class);
                        intent.putExtra("chatRoomInfo", currentRoom);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }
    /**
     * 在界面上弹出粉丝团进场动画，动画结束后移除。
     */
    private void showFansClubEnter(final int userid, final String username, final int fansClubId, final String fansClubName) {
        final FansClubEnterLiveRoomView enterView = new FansClubEnterLiveRoomView(this);
        enterView.showEnterInfo(userid, username, fansClubId, fansClubName);
        enterView.playEnterAnimation();
        int width = DensityUtils.getScreenWidth();//屏幕宽度
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        enterView.setLayoutParams(layoutParams);
        // The view removes itself when its animation ends, so repeated entries do not pile up in
        // the container.
        enterView.setOnEnterAnimationListener(new FansClubEnterLiveRoomView.EnterAnimationListener() {
            @Override
            public void onEnterAnimationEnd() {
                fansclubEnterRoomContainer.removeView(enterView);
            }
        });
        fansclubEnterRoomContainer.addView((enterView));
    }
    /**
     * 刷新连麦人的列表
     * <p>
     * 无人连麦 不显示此部分
     * 1个人连麦 只显示第一个头像，隐藏展开图标
     * 1个人以上连麦 显示展开图标，其余人头像加入列表
     */
    private synchronized void refreshConnectList() {
        // Outside mode 0 with linkAnchor 1 nothing here is touched, not even the list's
        // visibility.
        if (chatRoom.getMode() == 0 && chatRoom.getLinkAnchor() == 1) {
            // The extra avatars are rebuilt from scratch on every call, so clearing first stops
            // duplicates.
            personListContainerLlContainer.removeAllViews();
            if (cachedChatItems != null && cachedChatItems.size() > 0) {//有人连麦
                connectPersonListContainer.setVisibility(View.VISIBLE);
                if (cachedChatItems.size() == 1) {
                    ImageLoader.loadPlaceholderCropped(this, firstAvatarIv, cachedChatItems.get(0).getUser().getUrl_head_pic()
                    ,AvatarPlaceholderUtil.getPlaceholder(cachedChatItems.get(0).getUser().getSex()));
                    openOrCloseListIv.setVisibility(View.GONE);
                    // Seat status 0 hides the closed-mic badge; any other status shows it.
                    if (cachedChatItems.get(0).getStatus() == 0) {
                        micCloseIv.setVisibility(View.GONE);
                    } else {
                        micCloseIv.setVisibility(View.VISIBLE);
                    }
                    firstAvatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // cachedChatItems.get(0) is read when tapped, not when bound, so the
                            // tap follows whoever is first in the list at that moment.
                            fetchUserCard(cachedChatItems.get(0).getUser().getId());
                        }
                    });
                } else {
                    openOrCloseListIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadPlaceholderCropped(this, firstAvatarIv, cachedChatItems.get(0).getUser().getUrl_head_pic()
                    ,AvatarPlaceholderUtil.getPlaceholder(cachedChatItems.get(0).getUser().getSex()));
                    if (cachedChatItems.get(0).getStatus() == 0) {
                        micCloseIv.setVisibility(View.GONE);
                    } else {
                        micCloseIv.setVisibility(View.VISIBLE);
                    }
                    firstAvatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchUserCard(cachedChatItems.get(0).getUser().getId());
                        }
                    });
                    // Index 0 sits in firstAvatarIv; the rest are added from last to index 1. With
                    // four seats the row shows items 3, 2, 1 in that order.
                    for (int i = cachedChatItems.size() - 1; i >= 1; i--) {
                        RelativeLayout relativeLayoutRoot = new RelativeLayout(this);
                        // Each extra avatar is a 31dp square with a 2dp gap on its right.
                        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(31), DensityUtils.dpToPx(31));
                        params.rightMargin = DensityUtils.dpToPx(2);
                        relativeLayoutRoot.setLayoutParams(params);

                        ImageView imageView = new ImageView(this);
                        android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(31), DensityUtils.dpToPx(31));
                        imageView.setLayoutParams(layoutParams);
                        relativeLayoutRoot.addView(imageView);
                        ImageLoader.loadPlaceholderCropped(this, imageView, cachedChatItems.get(i).getUser().getUrl_head_pic()
                        ,AvatarPlaceholderUtil.getPlaceholder(cachedChatItems.get(i).getUser().getSex()));
                        // The user id is captured now, so this avatar keeps opening the user it
                        // was built for even if the list changes.
                        final int finalI = cachedChatItems.get(i).getUser().getId();
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchUserCard(finalI);
                            }
                        });


                        if (cachedChatItems.get(i).getStatus() == 1) {//闭麦状态，叠加闭麦图标
                            ImageView imageViewLight = new ImageView(this);
                            android.widget.RelativeLayout.LayoutParams layoutParamsLight = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParamsLight.addRule(RelativeLayout.CENTER_IN_PARENT);
                            imageViewLight.setLayoutParams(layoutParamsLight);
                            imageViewLight.setImageResource(R.mipmap.icon_mic_close);
                            relativeLayoutRoot.addView(imageViewLight);
                        }
                        personListContainerLlContainer.addView(relativeLayoutRoot);
                    }
                }
            } else {
                connectPersonListContainer.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 从连麦列表里删除用户
     */
    private synchronized void removeConnectUser(int toId) {
        // The CopyOnWriteArrayList iterator works on a snapshot, so removing during the loop does
        // not throw. Only the first matching record is removed, and the list is redrawn only when
        // one is found.
        if (cachedChatItems != null && cachedChatItems.size() > 0) {
            Iterator i = cachedChatItems.iterator();
            SeatRecord record;
            while (i.hasNext()) {
                record = (SeatRecord) i.next();
                if (record.getUser().getId() == toId) {
                    cachedChatItems.remove(record);
                    refreshConnectList();
                    break;
                }
            }
        }
    }
    /**
     * 网络状况监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//注册一个在主线程中的订阅方法
    public void onEventNetConnectStatus(NetConnectStatusEvent netConnectStatusEvent) {

        // A value of -1 changes nothing. Any other value cancels pending 2817 messages, closes the
        // loading dialog and reloads the room.
        if (netConnectStatusEvent.getStatus() != -1) {
            handler.removeMessages(MSG_DISMISS_CONNECTING_DIALOG);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadRoomInfo();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//注册一个在主线程中的订阅方法
    public void playRecordExitRoom(PlayStopEvent playStopEvent) {
        requestLeaveRoom();
    }
    /**
     * 更新财富等级，并向主播发送消息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)//注册一个在主线程中的订阅方法
    public void onEventUserLevelTishi(WealthLevelEvent user_level_tishi) {
        // The level is updated before serializing, so the report sent to the host carries the new
        // value.
        currentUser.setLevelWealth(user_level_tishi.getWealthLevel());
        ReportMessage reportMessage = new ReportMessage();
        reportMessage.setKind(10);
        reportMessage.setReceiver(chatRoom.getHost());
        reportMessage.setType(5);
        reportMessage.setSender(currentUser);
        sendRtmMessage(JsonUtils.toJson(reportMessage));

    }
    /**
     * 停止送礼的计时器
     */

    @Subscribe(threadMode = ThreadMode.MAIN)//注册一个在主线程中的订阅方法
    public void onEventStopGiftTimer(StopGiftTimerEvent stopGiftTimerEvent) {
        // The countdown is always reset; a gift is sent only while the combo area is visible, and
        // giftPanel must be set by then.
        countdownView.reset();
        if (comeGiftRlContainer.getVisibility() == View.VISIBLE) {
            // The count sent is whatever calcGiftValue returns for this gift and the current user,
            // sent once as a single gift.
            int continueNum = giftViewShow.getGiftControl().calcGiftValue(giftPanel.getGiftId(), currentUser.getId());
            sendGiftFromPanel(chatRoom.getHost(), giftPanel, continueNum, 0, 0);
            comeGiftRlContainer.setVisibility(View.GONE);
        }
    }
    //显示送给主播的礼物面板
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowGift(ShowGiftPanelEvent event) {
        showGiftPanel(0, chatRoom.getHost().getId(), null);
    }
    /*
    * 刷新钻石总量
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshDiamond(RefreshDiamondEvent refreshDiamondEvent) {
        mGiftBottomLayoutView.refreshDiamondCount();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHostOffline(com.dorlatra.banliao.voicelive.event.HostOfflineEvent event) {
        // Events for other rooms are ignored.
        if (event.getRoomId() == chatRoom.getId()) {
            writeLogFile(DateUtils.currentTime() + "------>收到极光推送用户离线消息------->房间id" + chatRoom.getRoomNo() + "------> 用户id" + UserPreferences.getInstance().getUserId() + "\n");

            // Status 3 falls into the final branch of refreshLiveStatus, so the header shows
            // "待直播".
            chatRoom.setStatus(3);
            showRoomDialog();
            setConnected(false);
            EventBus.getDefault().post(new RoomClosedEvent());
            // With the seats cleared, refreshConnectList hides the seat row, but only when mode is
            // 0 and linkAnchor is 1.
            if (cachedChatItems != null) {
                cachedChatItems.clear();
                refreshConnectList();
            }

            refreshLiveStatus();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
            // The message list sits 55dp and the new-message tip 53dp above the bottom once the
            // room has ended.
            layoutParams.bottomMargin = DensityUtils.dpToPx(55);
            liveMessageListview.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
            layoutParams1.bottomMargin = DensityUtils.dpToPx(53);
            newMsgLlContainer.setLayoutParams(layoutParams1);
        }
    }
    private String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private void writeLogFile(String msg) {
        // Without the storage permission nothing is written and nothing is reported.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            try {
                File waterMarkFile = FileUtils.getCacheDirectory(this, "");
                // The parent of the cache directory is created if missing before log.txt is
                // opened.
                if (!waterMarkFile.getParentFile().exists()) {
                    waterMarkFile.getParentFile().mkdirs();
                }
                File file = new File(waterMarkFile.getAbsolutePath(), "log.txt");
                // The stream opens without append, so log.txt always holds only the latest
                // message. Any exception is swallowed, so logging never interrupts the caller.
                FileOutputStream writer = new FileOutputStream(file);
                writer.write(msg.getBytes());
                writer.close();
            } catch (Exception fe) {

            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSystemNoti(SystemNoticeEvent systemNoticeEvent) {
        // Only notices whose room id matches this room's id are posted to the chat.
        if (systemNoticeEvent.getRoomId() == chatRoom.getId()) {
            sendNoticeMessage("系统通知:" + systemNoticeEvent.getTitle());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshUserSpeakerphoneStatus(ToggleState refreshUserSpeakerphoneStatusEvent) {
        // The flag is only stored here.
        isEnableSpeakerphone = refreshUserSpeakerphoneStatusEvent.isEnabled();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannelMessage(ChannelMessageEvent event) {
        sendRtmMessage(event.getMessage());
    }
    private static final int MSG_WHAT_2804 = 2804;
    private static final int MSG_WHAT_2807 = 2807;
    private static final int MSG_WHAT_2809 = 2809;
    private static final int MSG_WHAT_2810 = 2810;
    private static final int MSG_WHAT_2811 = 2811;
    private static final int MSG_WHAT_2812 = 2812;
    private static final int MSG_WHAT_2814 = 2814;
    private static final int MSG_WHAT_2820 = 2820;
    private static final int MSG_WHAT_2822 = 2822;
    private SessionMessage gameInfo;
    private boolean isMicMuted;
    private int currentAnchorIndex;
    @OnClick({2131297397, 2131297448, 2131297493, 2131297542, 2131297690, 2131298102, 2131297235, 2131296812,
            2131296796, 2131297661, 2131297850, 2131296583, 2131296336, 2131296337, 2131297386, 2131297908, 2131297418,
            2131296372, 2131296574, 2131297139, 2131297707, 2131297278, 2131297913, 2131296776, 2131298161, 2131297686,
            2131297679, 2131297677, 2131296499}
)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_message_tv:
                if (chatRoom.getForbidWord() == 1) {
                    ToastUtils.showToastWithDuration(this, "你已被用户或管理员禁言", Toast.LENGTH_SHORT);
                    break;
                }

                if (NetworkUtils.isNetworkConnected(this)) {
                    if (isMicMuted) {
                        loadRoomInfo();
                    } else {
                        showChatInput(null);
                    }
                    break;
                } else {
                    showConnectingDialog();
                    break;
                }

            case R.id.more_rank_iv:
            case R.id.first_avatar_rl_container:
            case R.id.second_avatar_rl_container:
            case R.id.third_avatar_rl_container:
                Intent zanzhuRankIntent = new Intent(this, ZanzhuRankLiveActivity.class);
                zanzhuRankIntent.putExtra("roomId", chatRoom.getId());
                zanzhuRankIntent.putExtra("currentItem", 2);
                zanzhuRankIntent.putExtra("userId", chatRoom.getHost().getId());
                startActivity(zanzhuRankIntent);
                break;
            case R.id.send_emoji_iv:
                if (chatRoom.getForbidWord() == 1) {
                    ToastUtils.showToastWithDuration(this, "你已被用户或管理员禁言", Toast.LENGTH_SHORT);
                    break;
                }

                if (liveEmojiMenu.getLiveEmojiMenu() == null) {
                    liveEmojiLlContainer.setVisibility(View.VISIBLE);
                    liveEmojiMenu.setVisibility(View.VISIBLE);
                    liveEmojiMenu.createMenu();
                    liveEmojiMenu.setOnClickItemEmojiListenter(new LiveEmojiListMenu.EmojiItemListener() {
                        @Override
                        public void onEmojiSelected(UserBrief emoji) {
                            sendEmoticonEvent(emoji);
                            liveEmojiLlContainer.setVisibility(View.GONE);
                            liveEmojiMenu.setVisibility(View.GONE);
                        }
                    });
                } else {
                    liveEmojiLlContainer.setVisibility(View.VISIBLE);
                    liveEmojiMenu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.live_emoji_ll_container:
                liveEmojiLlContainer.setVisibility(View.GONE);
                liveEmojiMenu.setVisibility(View.GONE);
                break;
            case R.id.send_red_package_iv:
                startActivity(new Intent(this, SendPackageActivity.class).putExtra("agoraChannelName", agoraChannelName).putExtra("hostId", chatRoom.getHost().getId()));
                break;
            case R.id.send_gift_iv:
                showGiftPanel(0, chatRoom.getHost().getId(), null);
                break;
            case R.id.close_room_iv:

                if (chatRoom.getStatus() == 1) {
                    if(callMode == 1 || isCallMode){
                        showLeaveMicDialog();
                    }else{
                        showExitLiveRoomDialog();
                    }
                } else {
                    requestLeaveRoom();
                }
                if(editRlContainer.getVisibility()==View.VISIBLE){
                    editRlContainer.setVisibility(View.GONE);
                }

                break;
            case R.id.follow_tv:
                followHost((TextView) null);
                break;
            case R.id.red_package_ll_container:
                showRedPacketGrabResult();
                break;
            case R.id.other_avatar_iv:
                switchRoom(firstHostInfo.getRoomId());
                break;
            case R.id.open_or_close_list_iv:
                if (personListContainerLlContainer.getVisibility() == View.GONE) {
                    personListContainerLlContainer.setVisibility(View.VISIBLE);
                    openOrCloseListIv.setImageResource(R.mipmap.voicelive_btn_shouqi);
                } else {
                    personListContainerLlContainer.setVisibility(View.GONE);
                    openOrCloseListIv.setImageResource(R.mipmap.voicelive_btn_zhankai);
                }
                break;
            case R.id.topic_tv:
                topicRlContainer.setVisibility(View.VISIBLE);
                topicContentTv.setText(chatRoom.getTopic());
                liveRoomNameTv.setText(chatRoom.getTitle());
                break;
            case R.id.topic_rl_container:
                if (topicRlContainer.getVisibility() == View.VISIBLE) {
                    topicRlContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.fans_tv:
                loadAnchorRank();
                break;
            case R.id.match_user_info_rl:
                if (!StringUtils.isBlank(gameInfo.getTitle())) {
                    startPkMiniGame();
                }
                break;
            case R.id.share_iv:
                ShareDialog shareDialog = new ShareDialog(this,chatRoom.getHost(),chatRoom.getId(),chatRoom.getTitle() );
                shareDialog.show();
                shareDialog.setListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareSelected(int shareType) {
                        ReportMessage report = new ReportMessage();
                        report.setSubType(4);
                        report.setType(10);
                        report.setReceiver(currentUser);
                        sendRtmMessage(JsonUtils.toJson(report));
                        if(shareType != 0){
                            notifyHostAction(shareType);
                        }
                    }
                });

                break;
            case R.id.admin_more_manager_iv:
                AnchorManageDialog anchorManageDialog = new AnchorManageDialog(AudienceLiveActivity.this, false, false, false, false, false);
                anchorManageDialog.show();
                anchorManageDialog.setListener(new AnchorManageDialog.ManageListener() {
                    @Override
                    public void onManageUser() {

                    }

                    @Override
                    public void onSendPic() {
                            checkReadStoragePermission();
                    }

                    @Override
                    public void onManageTopic() {
                        ModifyTopicDialog topicDialog = new ModifyTopicDialog(AudienceLiveActivity.this, chatRoom.getTopic());
                        topicDialog.show();
                        topicDialog.setListener(new ModifyTopicDialog.TopicSaveListener() {
                            @Override
                            public void onTopicSaved(String topic) {
                                updateTopic(topic);
                            }
                        });
                    }

                    @Override
                    public void onMicToggle(boolean on) {

                    }

                    @Override
                    public void onEarReturnToggle(boolean on) {

                    }

                    @Override
                    public void onFriendModeToggle(boolean on) {

                    }

                    @Override
                    public void onRedPackage() {

                    }
                });
                break;
            case R.id.admin_send_gift_iv:
                showGiftPanel(0, chatRoom.getHost().getId(), null);
                break;
            case R.id.anchor_avatar_iv:
                fetchUserCard(chatRoom.getHost().getId());
                break;
            case R.id.call_or_friend_mode_iv:
                if (chatRoom.getMode() == 2) {
                    if(callMode == 1){
                        ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                        if (anchors != null && anchors.size() > 0 && currentAnchorIndex < anchors.size()) {
                            LinkAnchorMuteDialog linkMuteDialog = new LinkAnchorMuteDialog(AudienceLiveActivity.this,anchors.get(currentAnchorIndex).getUser());
                            linkMuteDialog.show();
                            linkMuteDialog.setListener(new LinkAnchorMuteDialog.LinkAnchorMuteListener() {
                                @Override
                                public void onMuteChanged(boolean isMute) {
                                    if (anchors.get(currentAnchorIndex).getUser().getLinkAnchorMute() == 1) {
                                        if (anchors.get(currentAnchorIndex).getUser().getLinkAnchorMuteType() == 1) {
                                            requestLinkMute(isMute, currentAnchorIndex);
                                        } else {
                                            ToastUtils.showToastWithDuration(AudienceLiveActivity.this,"用户关闭了你的麦克风，请联系用户开启",Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        requestLinkMute(isMute, currentAnchorIndex);
                                    }
                                }
                                @Override
                                public void onLeaveSeat() {
                                    leaveSeat(currentAnchorIndex);
                                }
                            });
                        }
                        break;
                    }

                    checkConnectMicPermission();

                } else {
                    if (chatRoom.getLinkAnchor() == 1) {
                        checkConnectMicPermission();
                    }else{
                        ToastUtils.showToastWithDuration(this, "用户尚未开启连麦", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.usually_rl_question:  //常见问题
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", "");
                startActivity(intent);
                break;
            case R.id.promotion_activity_iv:
                if(!StringUtils.isBlank(VoiceLiveState.channelName)){  //走推广页面
                    startActivity(new Intent(this, ExtensionActivity.class));
                }

                break;
            case R.id.voice_control_iv:
                if(!isPlaying){
                    isPlaying = true;
                }else{
                    isPlaying = false;
                }
                if(getEngineThread() != null && getEngineThread().getEngine() != null) {
                    getEngineThread().getEngine().muteAllRemoteAudioStreams(isPlaying);
                }
                if(isPlaying){
                    LogUtils.debugWithTag("-----renoecct refresh annniu","pause");  //暂停
                    voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_pause);
                }else{
                    voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_play);
                    LogUtils.debugWithTag("-----renoecct refresh annniu","play");  //播放
                }
                break;
            default:
                break;
        }
    }
    /**
     *  切换自己所在麦位的静音状态
     * @param isMute true 静音，否则取消静音
     * @param position 麦位下标
     */
    private void requestLinkMute(boolean isMute, int position) {
        String linkMuteUrl;
        if (isMute) {
            linkMuteUrl = ApiUrls.entertainMuteAnchorMyselfUrl;
        } else {
            linkMuteUrl = ApiUrls.entertainCancelAnchorMyselfUrl;
        }

        HttpUtil.postJson(this, linkMuteUrl + chatRoom.getId() + "" + position, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    LinkMicMessage linkMicMessage = new LinkMicMessage();
                    linkMicMessage.setType(17);
                    ChatUser user = new ChatUser();
                    user.setId(UserPreferences.getInstance().getUserId());
                    user.setUrl_head_pic(UserPreferences.getInstance().getAvatar());
                    user.setNickName(UserPreferences.getInstance().getNickname());
                    user.setSex(UserPreferences.getInstance().getGender());
                    linkMicMessage.setUser(user);
                    if (isMute) {
                        linkMicMessage.setAction(4);
                    } else {
                        linkMicMessage.setAction(5);
                    }
                    sendRtmMessage(JsonUtils.toJson(linkMicMessage));
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this,"",Toast.LENGTH_SHORT);
                    ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                    if (anchors != null && anchors.size() > 0 && position < anchors.size()){
                        if(isMute){
                            isCloseMyselfMic = true;
                            isAnchorCloseMic = false;
                            anchors.get(position).getUser().setLinkAnchorMute(1);
                            getEngineThread().getEngine().muteLocalAudioStream(true);
                        }else{
                            isCloseMyselfMic = false;
                            isAnchorCloseMic = false;
                            anchors.get(position).getUser().setLinkAnchorMute(0);
                            getEngineThread().getEngine().muteLocalAudioStream(false);
                        }
                        anchors.get(position).getUser().setLinkAnchorMuteType(1);  //操作过之后  type改为1
                    }
                    friendModeAdapter.notifyDataSetChanged();
                    if (isMute) {

                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic_close);
                    } else {
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic);

                    }
                }
            }
        });
    }
    private void loadPkInfo(int roomId) {
        HttpUtil.get(this, ApiUrls.getPKInfoUrl + roomId, new JsonCallback<BaseResponse<ArrayList<PKInfoView>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<PKInfoView>>> response) {
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    pkInfo = response.body().getData().get(0);
                    hostSelfPkStatusIv.setVisibility(View.GONE);
                    otherPkStatusIv.setVisibility(View.GONE);
                    if (pkInfo != null) {
                        if (getEngineThread() != null) {
                            getEngineThread().leaveChannel(agoraChannelName);
                        }
                        getEngineThread().joinChannel(pkInfo.getAgoraToken(), pkInfo.getAgoraChannelName(), UserPreferences.getInstance().getUserId());
                        pkLayoutLlContainer.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.pk_layout_ll_container);
                        liveMessageListview.setLayoutParams(layoutParams);
                        hostUserShort = pkInfo.getHostLast();
                        firstHostInfo = pkInfo.getHostFirst();
                        if (hostUserShort != null) {
                            ImageLoader.loadCropped(AudienceLiveActivity.this, hostSelfAvatarIv, hostUserShort.getUrl_head_pic());
                            hostSelfNicknameIv.setText(hostUserShort.getNickName());
                        }
                        if (firstHostInfo != null) {
                            ImageLoader.loadCropped(AudienceLiveActivity.this, otherAvatarIv, firstHostInfo.getUrl_head_pic());
                            otherNicknameIv.setText(firstHostInfo.getNickName());
                        }
                        pkFireIv.setImageResource(R.drawable.voicelive_anim_play_fire);
                        GiftAnimations.startFrameAnimation(pkFireIv);
                        refreshPkProgressWhenReady();
                        pkTimeTv.setText(formatTime(pkInfo.getReleaseSeconds()) + "");

                        startPkCountdown(pkInfo.getReleaseSeconds());
                        wenhapIv.setVisibility(View.GONE);
                        VoiceLiveMessage message = new VoiceLiveMessage();
                        message.type = 5;
                        message.content = "";
                        onChatMessage(message);

                    }
                }
            }
        });
    }
    private static final int CMD_GAME_START = 2807;
    private CopyOnWriteArrayList<RelationMessage> pendingRedPacketMsgs = new CopyOnWriteArrayList<>();
    private void refreshPkProgressWhenReady() {
        if (heartBarWidth == 0) {
            pkProgressRlContainer.post(new Runnable() {
                @Override
                public void run() {
                    heartBarWidth = pkProgressRlContainer.getWidth();
                    updatePkHeartBar();
                }
            });
        } else {
            updatePkHeartBar();
        }
    }
    private void startPkCountdown(int duration) {
        cancelPkCountdown();

        countDownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int leftTime = (int) millisUntilFinished / 1000;

                String timeText = formatTime(leftTime);
                if (pkInfo != null) {
                    if (pkInfo.getProgress() == 0) {
                        pkTimeTv.setText(timeText + "");
                    } else {
                        pkTimeTv.setText(timeText + "");
                    }
                }

            }

            @Override
            public void onFinish() {
                if (pkInfo != null && pkInfo.getProgress() == 1) {
                    endPk();
                }
            }
        };

        countDownTimer.start();
    }
    private synchronized void endPk() {
        if (pkInfo == null || pkInfo.isExit()) {
            return;
        }
        pkInfo.setExit(true);
        cancelPkCountdown();

        pkTimeTv.setText("");
        if (!pkInfo.getAgoraChannelName().equals(agoraChannelName)) {
            if (getEngineThread() != null) {
                getEngineThread().leaveChannel(pkInfo.getAgoraChannelName());
            }
            setConnected(false);
            getEngineThread().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
        }
        hostUserShort.setQianxiNum(0);
        firstHostInfo.setQianxiNum(0);
        pkLayoutLlContainer.setVisibility(View.GONE);
        pkInfo = null;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.second_title_rl_container);
        liveMessageListview.setLayoutParams(layoutParams);
    }
    private void cancelPkCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    // 由秒数算出分、秒并格式化
    private String formatTime(int s) {
        int minuteTemp = s % 3600 / 60;
        int secondTemp = s % 60;
        return String.format(Locale.CHINA, "", minuteTemp, secondTemp);
    }
    private void showRedPacketGrabResult() {
        String redPackageId;
        redPackageId = String.valueOf(currentRedPacket.getType());
        HttpUtil.postJson(this, ApiUrls.grabRPUrl + chatRoom.getHost().getId() + redPackageId, "", new JsonCallback<BaseResponse<ArrayList<ChatRoomRedPacket>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomRedPacket>>> response) {
                if (response.body().code == 0) {
                    ArrayList<ChatRoomRedPacket> list = response.body().getData();
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    ChatRoomRedPacket chatRoomRedPacket = list.get(0);
                    redPackageLlContainer.setVisibility(View.GONE);

                    final BaseDialog dialog = new BaseDialog(AudienceLiveActivity.this, R.layout.voicelive_dialog_get_red_result_list, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    TextView userNicknameTv = dialog.findViewById(R.id.user_nickname_tv);
                    ImageView userAvatariv = dialog.findViewById(R.id.avatar_user_iv);
                    LinearLayout getDiamondLlContainer = dialog.findViewById(R.id.get_diamond_ll_container);
                    TextView getDiamondTv = dialog.findViewById(R.id.get_diamond_tv);
                    TextView emptyDiamondTv = dialog.findViewById(R.id.empty_diamond_tv);
                    TextView alreadyGetReadyPersonTv = dialog.findViewById(R.id.alreay_get_ready_person_tv);

                    ListView listview = dialog.findViewById(R.id.list_view);

                    userNicknameTv.setText(chatRoomRedPacket.getName() + "");
                    ImageLoader.loadCropped(AudienceLiveActivity.this, userAvatariv
                            , chatRoomRedPacket.getUrl_head_pic());
                    //抢到了
                    if (chatRoomRedPacket.getStatus() == 1 || chatRoomRedPacket.getStatus() == 0) {
                        UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDimonds());
                        getDiamondLlContainer.setVisibility(View.VISIBLE);
                        emptyDiamondTv.setVisibility(View.GONE);
                        getDiamondTv.setText(chatRoomRedPacket.getGrabDiamonds() + "");
                        RelationMessage grabRedPacket = new RelationMessage();
                        grabRedPacket.setLevel(3);
                        grabRedPacket.setKind(13);
                        grabRedPacket.setType(chatRoomRedPacket.getId());
                        grabRedPacket.setSender(currentRedPacket.getSender());
                        grabRedPacket.setReceiver(currentUser);
                        grabRedPacket.setCount(chatRoomRedPacket.getGrabDiamonds());
                        sendRtmMessage(JsonUtils.toJson(grabRedPacket));
                        if (chatRoomRedPacket.getStatus() == 1) {
                            RelationMessage grabRedFinishPacket = new RelationMessage();
                            grabRedFinishPacket.setLevel(2);
                            grabRedFinishPacket.setKind(13);
                            grabRedFinishPacket.setType(chatRoomRedPacket.getId());
                            sendRtmMessage(JsonUtils.toJson(grabRedFinishPacket));
                        }
                        alreadyGetReadyPersonTv.setText(chatRoomRedPacket.getLstGrabUsers().size() + "/" + chatRoomRedPacket.getTotalNum());
                    } else {
                        getDiamondLlContainer.setVisibility(View.GONE);
                        emptyDiamondTv.setVisibility(View.VISIBLE);
                        if (chatRoomRedPacket.getStatus() == 2) {//已抢完
                            emptyDiamondTv.setText("来晚一步, 红包抢完啦~");
                            alreadyGetReadyPersonTv.setText(chatRoomRedPacket.getLstGrabUsers().size() + "/" + chatRoomRedPacket.getTotalNum());
                        } else if (chatRoomRedPacket.getStatus() == 9) {
                            emptyDiamondTv.setText("来晚一步，红包已过期");
                            alreadyGetReadyPersonTv.setText("");
                        }
                    }
                    RedPackageUserListAdapter adapter = new RedPackageUserListAdapter(AudienceLiveActivity.this, chatRoomRedPacket.getLstGrabUsers());
                    listview.setAdapter(adapter);


                    dialog.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (pendingRedPacketMsgs.size() > 0) {
                                currentRedPacket = pendingRedPacketMsgs.remove(0);
                                animateRedPackageEntry();
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }
    private void animateRedPackageEntry() {
        if (currentRedPacket.getSender() != null)
            redPackageUserNicknameTv.setText(currentRedPacket.getSender().getNickName() + "");
        ObjectAnimator redPackageAnimator = ObjectAnimator.ofFloat(redPackageLlContainer, "translationX", DensityUtils.dpToPx(114), 0);
        redPackageAnimator.setDuration(700);
        redPackageAnimator.start();
        redPackageLlContainer.setVisibility(View.VISIBLE);
        redPackageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(redPackageLlContainer, "rotation"
                        , 0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f
                        , 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                        , 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
                        , 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.setDuration(3000);
                objectAnimator.start();
            }
        });
    }
    private void showLeaveMicDialog() {
        final BaseDialog dialog = new BaseDialog(AudienceLiveActivity.this, R.layout.voicelive_dialog_connect_mic_exit_room, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.show();
        dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mode = chatRoom.getMode();
                if (mode == 0) {
                    setConnected(false);
                    startConnectTime = 0;
                    MyApplication.getInstance().setUserConnectMicStartTime(startConnectTime);
                    removeConnectUser(currentUser.getId());
                    InviteMessage stopMessage = new InviteMessage();
                    stopMessage.setKind(8);
                    stopMessage.setType(2);
                    stopMessage.setUser(currentUser);
                    sendRtmMessage(JsonUtils.toJson(stopMessage));
                    cancelLinkAnchor(chatRoom.getId());
                    showExitLiveRoomDialog();
                } else {
                    //好友模式--解除麦位
                    int seat = -1;
                    ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                    if (anchors != null && anchors.size() > 0) {
                        for (int i = 0; i < anchors.size(); i++) {
                            if (anchors.get(i).getUser() != null && anchors.get(i).getUser().getId() == UserPreferences.getInstance().getUserId()) {
                                seat = i;
                                break;
                            }
                        }
                    }
                    if (seat >= 0) {
                        leaveSeat(seat);
                    }
                    showExitLiveRoomDialog();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * PK 小游戏
     */
    private void startPkMiniGame() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", gameInfo.getTitle());
            jsonObject.put(
                    "gameType", gameInfo.getSubtitle());
        } catch (JSONException e) {
        }
        HttpUtil.postJson(this, ApiUrls.answerChatRoomH5GameInviteUrl
                , jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<FollowInfo>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<FollowInfo>>> response) {
                        if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                            emptyUserEnter.setVisibility(View.GONE);
                            ImageLoader.loadCropped(AudienceLiveActivity.this, matchUserAvatarIv, currentUser.getUrl_head_pic());
                            matchUserNicknameTv.setText(currentUser.getNickName());

                            SessionMessage sessionMessage = new SessionMessage();
                            sessionMessage.setKind(12);
                            sessionMessage.setType(3);
                            sessionMessage.setTitle(response.body().getData().get(0).getName());
                            sessionMessage.setUser(currentUser);
                            sessionMessage.setIcon(response.body().getData().get(0).getAvatar());
                            sendRtmMessage(JsonUtils.toJson(sessionMessage));
                            Intent intent = new Intent(AudienceLiveActivity.this, StartH5GameActivity.class);
                            intent.putExtra("", response.body().getData().get(0).getAvatar());
                            startActivity(intent);
                            //添加一条聊天消息
                            VoiceLiveMessage message = new VoiceLiveMessage();
                            message.type = 5;
                            message.content = "" + currentUser.getNickName() + "PK小游戏，快来围观吧";
                            onChatMessage(message);
                        }
                    }


                });
    }
    private void showExitLiveRoomDialog() {
        final BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_exit_live_room, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.show();
        dialog.findViewById(R.id.small_live_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (getEventDispatcher() != null) {
                    getEventDispatcher().removeListener(AudienceLiveActivity.this);
                }
                rtmChannel.leave(null);
                rtmChannel.release();
                LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 0, isPlaying ? 1 : 0);

                //最小化
                MyApplication.getInstance().setSmallLiveApp(true);
                MyApplication.getInstance().setCallItems(cachedChatItems);
                finish();
            }
        });
        dialog.findViewById(R.id.exit_live_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestLeaveRoom();
            }
        });
    }
    /**
     * These are `what` codes for the handler. Keep them distinct from each other and from 2818,
     * which showUserCard uses for the progress bar.
     */
    private static final int FANS_REFRESH_WHAT = 2823;
    private static final int FANS_EXIT_WHAT = 2824;
    //经验进度条
    private ImageView extraIv;
    /**
     * Shows the profile card for a tapped avatar. The room host gets a card with gift and report
     * actions. Anyone else gets a card with report, and mute/unmute when allowed. Both cards share
     * the same detail views, which are filled in after show().
     */
    private void showUserCard(final User user) {
        //用户头像弹窗（区分房主和普通人）
        final BaseDialog dialog;
        // The host is matched by id only, so the host's card never offers mute, even to an admin.
        if (user.getId() == chatRoom.getHost().getId()) {
            //如果点击房主的头像
            dialog = new BaseDialog(this, R.layout.voicelive_dialog_live_user_see_anchor_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            final BaseDialog dialogCopy = dialog;
            final TextView reportTv = (TextView) dialog.findViewById(R.id.report_tv);
            final TextView sendGiftTv = (TextView) dialog.findViewById(R.id.send_gift_tv);
            sendGiftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCopy.dismiss();
                    AudienceLiveActivity.this.showGiftPanel(0, chatRoom.getHost().getId(), null);
                }
            });
            reportTv.setVisibility(View.VISIBLE);
            reportTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCopy.dismiss();
                    // The dialog is dismissed before reportUser runs, but it is still passed in as
                    // an argument.
                    AudienceLiveActivity.this.reportUser(user.getId(), dialogCopy);
                }
            });

        } else {
            //如果点击普通的用户的头像
            dialog = new BaseDialog(this, R.layout.voicelive_dialog_live_user_see_user_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            final TextView reportTv = (TextView) dialog.findViewById(R.id.report_tv);
            //禁言
            final TextView jingyanTv = (TextView) dialog.findViewById(R.id.jingyan_tv);
            // Mute is offered only when the room's admin flag is 1 and the target's own admin flag
            // is 0, so admins cannot mute each other.
            if (chatRoom.getRoomAdmin() == 1 && user.getRoomAdmin() == 0) {
                //房间管理员可对非管理员禁言
                jingyanTv.setVisibility(View.VISIBLE);
                //如果用户被禁言则在弹窗中表现为 取消禁言
                if (user.getForbidWord() == 0) {
                    jingyanTv.setText("禁言");
                } else {
                    jingyanTv.setText("取消禁言");
                }

            } else {
                jingyanTv.setVisibility(View.GONE);
            }

            // Report is hidden on your own card. Unlike the host card, this path does not dismiss
            // the dialog before calling reportUser.
            if (user.getId() != UserPreferences.getInstance().getUserId()) {
                //如果是点击自己的头像就没有举报
                reportTv.setVisibility(View.VISIBLE);
                final BaseDialog dialogForView = dialog;
                reportTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AudienceLiveActivity.this.reportUser(user.getId(), dialogForView);
                    }
                });
            } else {
                reportTv.setVisibility(View.GONE);
            }
            final BaseDialog dialogCopy = dialog;
            jingyanTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCopy.dismiss();
                    // The choice is made from the user's forbidWord at click time: 1 unmutes, any
                    // other value mutes.
                    if (user.getForbidWord() == 1) {
                        AudienceLiveActivity.this.unmuteUser(user);
                    } else {
                        AudienceLiveActivity.this.muteUser(user);
                    }
                }
            });

        }


        dialog.show();
        final BaseDialog dismissDialog = dialog;
        ImageView closeIv = dialog.findViewById(R.id.close_iv);//关闭弹窗
        final ImageView userAvatarIv = dialog.findViewById(R.id.user_avatar_iv);//用户头像
        final TextView nicknameTv = dialog.findViewById(R.id.nickname_tv);//昵称
        final TextView attenTionTV = dialog.findViewById(R.id.attention_tv);//关注
        final ImageView sexIv = dialog.findViewById(R.id.sex_iv);//性别
        final TextView cityTv = dialog.findViewById(R.id.city_content_tv);//城市
        final TextView signTv = dialog.findViewById(R.id.user_info_label_tv);//签名
        final TextView levelTv = dialog.findViewById(R.id.level_weath_tv);//等级
        final TextView aiteTv = dialog.findViewById(R.id.aite_tv);//艾特

        final TextView homeTv = dialog.findViewById(R.id.home_tv);//个人主页

        //用户的等级图标
        final ImageView userLevelIv = dialog.findViewById(R.id.level_weath_icon_iv);
        //等级背景
        final RelativeLayout weathLevelRl = dialog.findViewById(R.id.weathlevel_rl_bg_container);
        //翻面的等级界面
        final RelativeLayout fanmianNeedDiamondRl = dialog.findViewById(R.id.fanmian_need_diamond_rl_container);
        //前面的等级界面
        final LinearLayout zhengmianWeathLevelLl = dialog.findViewById(R.id.zhengmian_weathlevel_ll_bg_container);
        //翻面下个等级还需要多少钻石
        final TextView userNextNeedDiamonTv = dialog.findViewById(R.id.user_next_need_diamond_tv);
        // This is a field rather than a local. It always points at the progress bar of the most
        // recently opened card.
        extraIv = dialog.findViewById(R.id.progressage_iv);
        // Only sex 2 is treated as female. Every other value, including unknown ones, gets the
        // male icon and placeholder.
        if (user.getSex() == 2) {
            sexIv.setImageResource(R.mipmap.login_btn_female_s);
            ImageLoader.loadPlaceholderCropped(this, userAvatarIv, user.getUrl_head_pic(), R.mipmap.img_female);
        } else {
            sexIv.setImageResource(R.mipmap.login_btn_male_s);
            ImageLoader.loadPlaceholderCropped(this, userAvatarIv, user.getUrl_head_pic(), R.mipmap.img_male);
        }
        nicknameTv.setText(user.getNickName());
        if (user.getId() != VoiceLiveState.userId) {
            attenTionTV.setVisibility(View.VISIBLE);
            if (user.getFollowed() == 0) {
                attenTionTV.setText("关注");
                attenTionTV.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
            } else {
                attenTionTV.setText("");
                attenTionTV.setBackgroundResource(R.mipmap.voicelive_btn_pop_yiguanzhu);
            }
        } else {
            attenTionTV.setVisibility(View.GONE);
        }
        cityTv.setText(user.getCityLive());
        if (!StringUtils.isBlank(user.getSignature())) {
            signTv.setText(user.getSignature());
        } else {
            signTv.setText("Ta很懒, 还没有写简介");
        }
        // Always start on the front (level) face, even if the previous card was left flipped.
        fanmianNeedDiamondRl.setVisibility(View.GONE);
        zhengmianWeathLevelLl.setVisibility(View.VISIBLE);
        userLevelIv.setVisibility(View.VISIBLE);
        //正面等级的背景
        weathLevelRl.setBackgroundResource(AvatarPlaceholderUtil.levelBackground(user.getLevelWealth()));
        userLevelIv.setImageResource(AvatarPlaceholderUtil.levelIcon(user.getLevelWealth()));
        levelTv.setText(user.getLevelWealth() + "");
        //点击等级 触发的动画
        zhengmianWeathLevelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //x,y的中点坐标
                Rotate3dAnimation rotation = new Rotate3dAnimation(0, 180, DensityUtils.dpToPx(115) / 2, DensityUtils.dpToPx(48) / 2, 0, true);
                rotation.setDuration(500);
                // fillAfter is false, so the view snaps back unrotated when the animation ends.
                // The face swap in onAnimationEnd is what makes it look flipped.
                rotation.setFillAfter(false);
                rotation.setInterpolator(new AccelerateInterpolator());
                rotation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fanmianNeedDiamondRl.setVisibility(View.VISIBLE);
                        zhengmianWeathLevelLl.setVisibility(View.GONE);
                        userLevelIv.setVisibility(View.GONE);
                        userNextNeedDiamonTv.setText(user.getExperienceNextLevel() + "");
                        //下一个等级距离的进度
                        handler.removeMessages(2818);
                        int progressage = user.getExperiencePercentNextLevel();
                        // Bar target width in px. For example, at density 2 with 40%: 230 * 40 /
                        // 100 = 92. The multiply comes first so integer division does not round
                        // small percents to 0. A percent above 100 gives a width wider than the
                        // box.
                        int top = DensityUtils.dpToPx(115) * progressage / 100;
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) extraIv.getLayoutParams(); //取进度条当前的布局参数
                        // Resetting the width to 0 makes the bar grow from empty on every flip,
                        // not from the last value.
                        linearParams.width = 0;// 先把宽度置0
                        extraIv.setLayoutParams(linearParams);

                        Message message = new Message();
                        message.arg1 = 10;
                        // arg2 carries the pixel width computed above to the 2818 handler. The
                        // first step is posted 50 ms later.
                        message.arg2 = top;
                        message.what = 2818;
                        handler.sendMessageDelayed(message, 50);

                        // Registered anew at every front-to-back flip. setOnClickListener replaces
                        // the previous listener, so the clicks do not stack.
                        fanmianNeedDiamondRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击反面动画
                                Rotate3dAnimation rotation = new Rotate3dAnimation(0, 180, DensityUtils.dpToPx(115) / 2, DensityUtils.dpToPx(48) / 2, 0, true);
                                rotation.setDuration(500);
                                rotation.setFillAfter(false);
                                rotation.setInterpolator(new AccelerateInterpolator());
                                // The listener is attached right after start. It still receives
                                // onAnimationEnd because the animation only begins on the next
                                // frame drawn on this thread.
                                weathLevelRl.startAnimation(rotation);
                                rotation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        fanmianNeedDiamondRl.setVisibility(View.GONE);
                                        zhengmianWeathLevelLl.setVisibility(View.VISIBLE);
                                        userLevelIv.setVisibility(View.VISIBLE);
                                        // The front icon and level are re-applied from the same
                                        // user object, so they match what was shown before the
                                        // flip.
                                        userLevelIv.setImageResource(AvatarPlaceholderUtil.levelIcon(user.getLevelWealth()));
                                        levelTv.setText(user.getLevelWealth() + "");
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                });
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                weathLevelRl.startAnimation(rotation);
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog.dismiss();
            }
        });
        attenTionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getFollowed() == 0) {
                    //未关注
                    //关注的功能---
                    followUser(user,attenTionTV);
                } else {
                    unfollowUser(user,attenTionTV);
                }
            }
        });
        aiteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //判断用户是否被禁言
                if (chatRoom.getForbidWord() == 1) {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "你已被用户或管理员禁言", Toast.LENGTH_SHORT);
                } else {
                    if (dismissDialog != null)
                        dismissDialog.dismiss();
                    // The chat input opens 50 ms after the dismiss, so it is not shown while the
                    // card is still closing. The Handler is created on the main thread inside
                    // onClick.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            showChatInput(user);
                        }
                    }, 50);
                }


            }
        });

        homeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //个人资料
                startActivity(new Intent(AudienceLiveActivity.this, UserCenterActivity.class).putExtra("userId", user.getId()));
                dismissDialog.dismiss();

            }
        });
    }
    private com.dorlatra.banliao.base.BaseDialog fansClubDialog;
    private ImageView backgroundIv;
    private TextView fansNumTv;
    private ImageView closeIv;
    private LinearLayout layoutFirstLine;
    private LinearLayout joinFansClubContainer;
    private TextView joinFansClubTv;
    private TextView confirmJoinContentTv;
    private LinearLayout bottomConfirmContainer;
    private RelativeLayout bottomBarRl;
    private TextView leftNameTv;
    private TextView qinmiNextLevelTv;
    private LinearLayout exitFansClubContainer;
    private LinearLayout layoutFansLevelBadge;
    private TextView leftStatusTv;
    private TextView levelFansIconTv;
    /**
     * Builds a new fans-club dialog on every call and rebinds all the view fields to it. The
     * fields always refer to the latest dialog, and the click handlers below work through them.
     */
    private void showFansClubDialog(final CategoryInfo categoryInfo) {
        fansClubDialog = new BaseDialog(this, R.layout.voicelive_dialog_user_fans_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        fansClubDialog.show();

        backgroundIv = (ImageView) fansClubDialog.findViewById(R.id.fansclub_avatar_iv);//用户头像图片
        titleTv = (TextView) fansClubDialog.findViewById(R.id.fansclub_name_tv);//粉丝团的名称
        fansNumTv = (TextView) fansClubDialog.findViewById(R.id.fans_num_tv);//粉丝的数量
        closeIv = (ImageView) fansClubDialog.findViewById((R.id.close_iv));//关闭按钮
        layoutFirstLine = (LinearLayout) fansClubDialog.findViewById(R.id.rule_ll_container);//加入和等级说明
        joinFansClubContainer = (LinearLayout) fansClubDialog.findViewById(R.id.join_fans_club_ll_container);//确定加入的父布局
        joinFansClubTv = (TextView) fansClubDialog.findViewById(R.id.join_fans_club_tv);
        confirmJoinContentTv = (TextView) fansClubDialog.findViewById(R.id.queding_join_content_tv);//确定加入的内容
        bottomConfirmContainer = (LinearLayout) fansClubDialog.findViewById(R.id.bottom_queren_ll_container);//确定和取消的布局
        bottomBarRl = (RelativeLayout) fansClubDialog.findViewById(R.id.fansclub_rl_container);//已加入粉丝团的布局
        leftNameTv = (TextView) fansClubDialog.findViewById(R.id.qinmi_num_tv);//亲密值
        qinmiNextLevelTv = (TextView) fansClubDialog.findViewById(R.id.qinmi_num_nextLevel_tv);//亲密值级别
        exitFansClubContainer = (LinearLayout) fansClubDialog.findViewById(R.id.queren_exit_fans_club_ll_container);//退出粉丝团
        ImageView ruleIv = (ImageView) fansClubDialog.findViewById(R.id.rule_iv);//活动规则按钮
        layoutFansLevelBadge = (LinearLayout) fansClubDialog.findViewById(R.id.level_fans_ll_container);//粉丝背景级别
        leftStatusTv = (TextView) fansClubDialog.findViewById(R.id.level_fans_tv);//粉丝的状态
        levelFansIconTv = (TextView) fansClubDialog.findViewById(R.id.level_fans_icon_tv);//粉丝的级别

        //加载用户图像
        ImageLoader.loadPlaceholderCropped(this, backgroundIv, chatRoom.getHost().getUrl_head_pic(), AvatarPlaceholderUtil.placeholder(VoiceLiveState.gender));
        //设置粉丝的名称
        titleTv.setText(chatRoom.getHost().getNickName() + "的粉丝团");
        //设置粉丝的数量
        SpannableStringBuilder spannableString = new SpannableStringBuilder(categoryInfo.getId() + "人");
        //改变前面数字的字体大小
        int numLenght = String.valueOf(categoryInfo.getId()).length();
        // 24 is in dp because the second argument is true. EXCLUSIVE_INCLUSIVE means text inserted
        // right after the digits would also take the 24 size.
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, numLenght, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fansNumTv.setText(spannableString, TextView.BufferType.SPANNABLE);
        //判断用户是否加入粉丝团
        if (categoryInfo.getSort() == 0) {
            layoutFirstLine.setVisibility(View.VISIBLE);
            joinFansClubContainer.setVisibility(View.VISIBLE);
            joinFansClubTv.setVisibility(View.VISIBLE);
            bottomConfirmContainer.setVisibility(View.GONE);
            confirmJoinContentTv.setVisibility(View.GONE);
            bottomBarRl.setVisibility(View.GONE);
            exitFansClubContainer.setVisibility(View.GONE);
            // The same price label is rebuilt by the cancel handler. Keep the two strings
            // identical.
            joinFansClubTv.setText("立即加入(" + chatRoom.getJoinFansclubPrice() + "钻）");
        } else {
            layoutFirstLine.setVisibility(View.GONE);
            joinFansClubContainer.setVisibility(View.GONE);
            joinFansClubTv.setVisibility(View.GONE);
            bottomConfirmContainer.setVisibility(View.GONE);
            confirmJoinContentTv.setVisibility(View.GONE);
            bottomBarRl.setVisibility(View.VISIBLE);
            exitFansClubContainer.setVisibility(View.GONE);

            layoutFansLevelBadge.setBackgroundResource(AvatarPlaceholderUtil.fansLevelBackground(categoryInfo.getSort()));
            leftStatusTv.setText(categoryInfo.getName());
            levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.fansLevelIcon(categoryInfo.getSort()));
            levelFansIconTv.setText("" + categoryInfo.getSort());

            leftNameTv.setText(categoryInfo.getStatus() + "");  //亲密值的大小
            qinmiNextLevelTv.setText(categoryInfo.getLevel() + "");//亲密值的级别说明
        }


        //---------------------------判断用户是否加入粉丝团-------------------------
        //加入粉丝团1、
        //如果没有加入就立即加入
        joinFansClubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinFansClubContainer.setVisibility(View.GONE);//隐藏加入按钮
                joinFansClubTv.setVisibility(View.GONE);
                bottomConfirmContainer.setVisibility(View.VISIBLE);//出现底部的确定和取消
                confirmJoinContentTv.setVisibility(View.VISIBLE);
                confirmJoinContentTv.setText("确定付费" + chatRoom.getJoinFansclubPrice() + "钻加入粉丝团吗?");


            }
        });
        //加入粉丝团2、
        //取消按钮
        fansClubDialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFirstLine.setVisibility(View.VISIBLE);
                joinFansClubContainer.setVisibility(View.VISIBLE);
                joinFansClubTv.setVisibility(View.VISIBLE);
                bottomConfirmContainer.setVisibility(View.GONE);
                confirmJoinContentTv.setVisibility(View.GONE);
                bottomBarRl.setVisibility(View.GONE);
                exitFansClubContainer.setVisibility(View.GONE);
                joinFansClubTv.setText("立即加入(" + chatRoom.getJoinFansclubPrice() + "钻）");
            }
        });
        //加入粉丝团3、
        //确定加入按钮
        fansClubDialog.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm leaves the dialog open and hands off to refreshFansClub.
                refreshFansClub();
            }
        });
        // Exit also takes two steps. The joined bar is hidden and the exit confirmation is shown
        // in its place.
        fansClubDialog.findViewById(R.id.exit_fansclub_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击退出粉丝团
                exitFansClubContainer.setVisibility(View.VISIBLE);//显示退出粉丝团
                bottomBarRl.setVisibility(View.GONE);//隐藏已加入粉丝团的布局
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fansClubDialog.dismiss();
            }
        });

        //--------------取消退出粉丝团-------------------------
        fansClubDialog.findViewById(R.id.cancel_exit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFirstLine.setVisibility(View.GONE);
                joinFansClubContainer.setVisibility(View.GONE);
                joinFansClubTv.setVisibility(View.GONE);
                bottomConfirmContainer.setVisibility(View.GONE);
                confirmJoinContentTv.setVisibility(View.GONE);
                bottomBarRl.setVisibility(View.VISIBLE);
                exitFansClubContainer.setVisibility(View.GONE);
            }
        });
        //--------------确定退出粉丝团-------------------------
        fansClubDialog.findViewById(R.id.submit_exit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before resetFansClub runs.
                fansClubDialog.dismiss();
                resetFansClub();
            }
        });


        fansClubDialog.findViewById(R.id.more_fans_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到粉丝排行榜
                Intent intent = new Intent(AudienceLiveActivity.this, FansRankListActivity.class);
                // The rank list receives the room id and the host object under the "roomId" and
                // "userInfo" keys.
                intent.putExtra("roomId", chatRoom.getId());
                intent.putExtra("userInfo", chatRoom.getHost());
                startActivity(intent);
            }
        });

        ruleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra key is spelled "protocalType" and the value is 5. The receiving
                // activity must read it under the same key.
                startActivity(new Intent(AudienceLiveActivity.this, ProtocolActivity.class).putExtra("protocalType", 5));
            }
        });
    }
    /**
     * 广播管理操作消息
     */
    private void broadcastUserAction(boolean remove, User user) {
        // Sent as JSON over RTM with type 7. The action is 1 when remove is true and 2 otherwise.
        // The operator is the current viewer, so currentUser must be set before this is called.
        AdminControlMessage msg = new AdminControlMessage();
        msg.setType(7);
        msg.setAction(remove ? 1 : 2);
        msg.setUser(user);
        msg.setOperator(currentUser);

        sendRtmMessage(JsonUtils.toJson(msg));
    }
    private TextView titleText;
    private boolean isScrolledUp;
    private long lastGiftTime;
    private long lastActionTime;
    /**
     * Banner texts waiting for the gift banner. Filled in showGiftMessage and drained one per
     * animation in showGiftDanmu.
     */
    private CopyOnWriteArrayList<String> danmuQueue = new CopyOnWriteArrayList<>();
    /**
     * show chat input view
     *
     */
    private void showChatInput(final User user) {
        editRlContainer.setVisibility(View.VISIBLE);
        chatEdit.setHint("想说点什么...");

        chatEdit.setFocusable(true);
        chatEdit.setFocusableInTouchMode(true);
        chatEdit.requestFocus();
        KeyboardUtils.showKeyboard(chatEdit);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
        if (user != null) {
            ArrayList<User> users = new ArrayList<>();
            users.add(user);
            chatEdit.setUserList(users);

            // With nickname "Amy" the text is "@Amy " and the cursor lands at 5, after the
            // trailing space.
            String atName = "@" + user.getNickName() + " ";
            chatEdit.setText(atName);//@user
            chatEdit.setSelection(atName.length());
            right.setEnabled(true);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
        }

        // Sets the button state for the current text, since the listener below only reacts to
        // later changes.
        if (!StringUtils.isBlank(chatEdit.getText().toString())) {
            right.setEnabled(true);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
        } else {
            right.setEnabled(false);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_gary_gift_corner_bg);
        }

        // The listener and click handler are replaced on every call, so the latest user passed in
        // decides the mention.
        chatEdit.setmOnTextChangerListenr(new MentionAiteEditText.OnTextChangeListener() {
            @Override
            public void onTextLengthChanged(int len) {
                if (len > 0) {
                    right.setEnabled(true);
                    sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
                } else {
                    right.setEnabled(false);
                    sendMessage.setBackgroundResource(R.drawable.voicelive_btn_gary_gift_corner_bg);
                }

            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = chatEdit.getText().toString().trim();

                // Blank input is not sent and the text stays in the box. Sent text is trimmed and
                // the box is cleared.
                if (!StringUtils.isBlank(message)) {
                    AiTaUserInfo aiTaUser = null;
                    if (user != null) {
                        aiTaUser = new AiTaUserInfo();
                        aiTaUser.setNickName(user.getNickName());
                        aiTaUser.setUserId(user.getId());
                        // The mention offset is the first '@' in the trimmed text, e.g. "hi @Amy"
                        // gives 3. If the '@' was deleted, the text goes out with no mention.
                        int index = message.indexOf("@");
                        if (index >= 0 && index < Integer.MAX_VALUE) {
                            aiTaUser.setLocation(index);
                            sendChatMessage(message, aiTaUser);
                        }else {
                            sendChatMessage(message, null);
                        }
                    }else{
                        sendChatMessage(message, null);
                    }
                    chatEdit.getText().clear();
                    KeyboardUtils.hideKeyboard(chatEdit);
                } else {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "消息不能为空", Toast.LENGTH_SHORT);
                }
            }
        });
    }
    /**
     * send chat message
     *
     * @param content
     */
    private void sendChatMessage(String content, AiTaUserInfo aiTaUser) {
        // Sends over RTM first, then echoes the message into the local list, since the local list
        // is filled here rather than from the network.
        AiTaMessage message = new AiTaMessage();
        message.setUser(currentUser);
        message.setAiTaInfo(aiTaUser);
        message.setName(content);
        message.setKind(2);

        sendRtmMessage(JsonUtils.toJson(message));

        // While the room is not followed, a welcome prompt follows chat at most once per 10
        // minutes (600000 ms). Gifts use their own timer, lastGiftTime, so each path is throttled
        // separately.
        if (chatRoom.getFollowed() == 0) {
            if(lastActionTime == 0 || System.currentTimeMillis() - lastActionTime > (10 * 60 * 1000)){
                sendWelcomeMessage();
                lastActionTime = System.currentTimeMillis();
            }
        }

        VoiceLiveMessage chatMessagea = new VoiceLiveMessage();
        chatMessagea.content = content;
        chatMessagea.sender = currentUser;
        if(aiTaUser != null){
            chatMessagea.text = aiTaUser.getNickName();
            // The timestamp field carries the mention offset here, not a time.
            chatMessagea.timestamp = aiTaUser.getLocation();
            chatMessagea.aiTaInfo = aiTaUser;
            chatMessagea.type = 3;
        }else {
            chatMessagea.type = 2;
        }
        // The sender is the current user, so the list is set to follow the new message.
        if (chatMessagea.sender != null && chatMessagea.sender.getId() == currentUser.getId()) {
            isScrolledUp = false;
        }
        onChatMessage(chatMessagea);
    }
    /**
     * 发送特效
     *
     * @param emoji
     */
    public void sendEmoticonEvent(UserBrief emoji) {

        // getAge() picks the effect kind. Only kind 1 gets a follow-up result frame. getTitle() is
        // the shown content.
        ChatMessage chatTips = new ChatMessage();
        chatTips.setKind(4);
        chatTips.setType(emoji.getAge());
        chatTips.setContent(emoji.getTitle());
        chatTips.setSender(currentUser);
        if (emoji.getAge() == 1) {
            // The uuid links the effect message to its follow-up kind 5 message, which carries it
            // in nickname, so the same entry can be swapped for the result.
            final String uuid = UuidGenerator.generateUuid();
            chatTips.setExtra(uuid);
            sendRtmMessage(JsonUtils.toJson(chatTips));

            VoiceLiveMessage chatMessagea = new VoiceLiveMessage();
            chatMessagea.content = chatTips.getContent();
            chatMessagea.type = 4;
            chatMessagea.extra = chatTips.getExtra();
            chatMessagea.sender = chatTips.getSender();
            if (chatMessagea.sender != null && chatMessagea.sender.getId() == currentUser.getId()) {
                isScrolledUp = false;
            }
            onChatMessage(chatMessagea);

            // getLevel() must be positive or nextInt throws. With getCity() "e" and getLevel() 6
            // the file is one of "e0.png" to "e5.png".
            int random = new Random().nextInt(emoji.getLevel());
            final String fileName = emoji.getCity() + random + ".png";

            // after a delay, send the final frame and replace the animated message with it
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    ProfileMessage message = new ProfileMessage();
                    message.setKind(5);
                    message.setUser(currentUser);
                    message.setNickname(uuid);
                    message.setSignature(fileName);

                    sendRtmMessage(JsonUtils.toJson(message));
                    List<VoiceLiveMessage> messages = messageAdapter.getMessages();
                    if (messages != null && messages.size() > 0) {

                        for (int i = 0; i < messages.size(); i++) {
                            // Every local type 4 entry whose extra equals the uuid gets the result
                            // file name as content.
                            if (messages.get(i).type == 4 && !StringUtils.isBlank(messages.get(i).extra) && messages.get(i).extra.equals(message.getNickname())) {
                                messages.get(i).content = message.getSignature();
                                messageAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }, 2000);
        } else {
            // Other kinds leave extra unset and send no follow-up.
            sendRtmMessage(JsonUtils.toJson(chatTips));

            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.content = chatTips.getContent();
            chatMessage.type = 4;
            chatMessage.extra = chatTips.getExtra();
            chatMessage.sender = chatTips.getSender();
            if (chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId()) {
                isScrolledUp = false;
            }
            onChatMessage(chatMessage);
        }
    }
    /**
     * send gift
     *
     * @param receiver
     * @param position
     * @param gift
     */
    private void sendGift(User receiver, int position, GiftItem gift, int code, int pri, int retryCount) {
        NotifyMessage message = new NotifyMessage();
        message.setKind(3);
        // Fields are reused: type holds the gift count, status the gift id, and retryCount 1 asks
        // for a banner, as read in showGiftMessage.
        message.setType(code);
        message.setTitle(gift.getName());
        message.setSender(currentUser);
        message.setReceiver(receiver);
        message.setBody(gift.getDescription());
        message.setStatus(gift.getCount());
        message.setChannel(gift.getChannelId());
        message.setPriority(pri);
        message.setRetryCount(retryCount);
        message.setPosition(position);
        message.setDisplayMode(position);
        sendRtmMessage(JsonUtils.toJson(message));

        if (chatRoom.getFollowed() == 0) {
            if(lastGiftTime == 0 || System.currentTimeMillis() - lastGiftTime > (10 * 60 * 1000)){
                sendWelcomeMessage();
                lastGiftTime = System.currentTimeMillis();
            }
        }

        showGiftMessage(message);
    }
    /**
     * send gift
     *
     * @param receiver
     */
    private void sendGiftFromPanel(User receiver, GiftItem gift, int code, int pri, int retryCount) {
        NotifyMessage message = new NotifyMessage();
        message.setKind(3);
        message.setType(code);
        message.setTitle(gift.getName());
        message.setSender(currentUser);
        message.setReceiver(receiver);
        message.setDisplayMode(receiver.getQianxiNum());
        message.setBody(gift.getDescription());
        message.setStatus(gift.getCount());
        message.setChannel(gift.getChannelId());
        message.setPriority(pri);
        message.setRetryCount(retryCount);
        message.setPosition(0);
        sendRtmMessage(JsonUtils.toJson(message));

        if (chatRoom.getFollowed() == 0) {
            if(lastGiftTime == 0 || System.currentTimeMillis() - lastGiftTime > (10 * 60 * 1000)){
                sendWelcomeMessage();
                lastGiftTime = System.currentTimeMillis();
            }
        }

        showGiftMessage(message);
    }
    private void showGiftMessage(NotifyMessage message) {

        if (message == null) {
            return;
        }

        // A retry count of 1 with a sender queues a top-gift banner. Example: type 3 and title
        // "Rose" give "…3个Rose礼物", while type 1 gives only the title.
        if (message.getRetryCount() == 1 && message.getSender() != null) {

            if (message.getReceiver() != null && message.getReceiver().getId() == chatRoom.getHost().getId()) {

                String msg = "本场最壕：";
                msg += message.getSender().getNickName() + "用户送出";
                msg += message.getType() > 1 ? message.getType() + "个" + message.getTitle() : message.getTitle();
                msg += "礼物";

                danmuQueue.add(msg);
            } else {

                String msg = "本场最壕： ";

                msg += message.getSender().getNickName() + " 用户送给 ";
                msg += message.getReceiver().getNickName() + " ";
                msg += message.getType() > 1 ? message.getType() + "个" + message.getTitle() : message.getTitle();
                msg += "礼物";

                danmuQueue.add(msg);
            }
            LogUtils.debugWithTag("-----add max", "-----------");
            showGiftDanmu();
        }

        // Channel 1 with priority 1 plays the animation directly. Otherwise, any of the four
        // frames already showing the same gift id (status) from the same sender is hidden first,
        // then a chat line is added.
        if (message.getChannel() == 1) {
            giftViewShow.setVisibility(View.VISIBLE);

            if (message.getPriority() == 1) {
                GiftItem gi = new GiftItem(message.getStatus(), message.getTitle(), message.getType(), message.getBody(), message.getSender().getId(),
                        message.getSender().getNickName(), message.getSender().getUrl_head_pic(),
                        message.getReceiver().getNickName(), System.currentTimeMillis());
                // The second argument is true only for a single gift (type 1 or less).
                giftViewShow.show(gi, message.getType() > 1 ? false : true);

            } else {
                // hide a frame that already shows the same gift from the same sender
                if (giftViewShow.getGiftFrameLayout1().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout1().isPlaying()
                        && giftViewShow.getGiftFrameLayout1().getCurrentGiftId() == message.getStatus()
                        && giftViewShow.getGiftFrameLayout1().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout1().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout2().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout2().isPlaying()
                        && giftViewShow.getGiftFrameLayout2().getCurrentGiftId() == message.getStatus()
                        && giftViewShow.getGiftFrameLayout2().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout2().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout3().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout3().isPlaying()
                        && giftViewShow.getGiftFrameLayout3().getCurrentGiftId() == message.getStatus()
                        && giftViewShow.getGiftFrameLayout3().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout3().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout4().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout4().isPlaying()
                        && giftViewShow.getGiftFrameLayout4().getCurrentGiftId() == message.getStatus()
                        && giftViewShow.getGiftFrameLayout4().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout4().stopGift();
                }

                //刷新
                VoiceLiveMessage chatMessage = new VoiceLiveMessage();
                chatMessage.type = 7;
                chatMessage.sender = message.getSender();
                chatMessage.receiver = message.getReceiver();
                chatMessage.count = message.getType();
                chatMessage.avatar = message.getTitle();//名称
                chatMessage.avatarUrl = message.getBody();//图标
                if (chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId()) {
                    isScrolledUp = false;
                }
                onChatMessage(chatMessage);
            }

        } else if (message.getChannel() == 2) {
            // On channel 2, a sender whose id equals VoiceLiveState.userId is shown at once.
            // Other gifts are queued, and showGift(null) is asked to play from the queue.
            if (message.getSender() != null && message.getSender().getId() == VoiceLiveState.userId) {

                showGift(message);

            } else {
                if (giftQueue == null) {
                    giftQueue = new ArrayList<>();
                }
                giftQueue.add(message);
                showGift((NotifyMessage) null);
            }

            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.sender = message.getSender();
            // The channel 2 chat line always names the room host as receiver, whatever the
            // message's receiver is.
            chatMessage.receiver = chatRoom.getHost();
            chatMessage.count = message.getType();
            chatMessage.avatar = message.getTitle();//名称
            chatMessage.avatarUrl = message.getBody();//图标
            chatMessage.type = 7;
            if (chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId()) {
                isScrolledUp = false;
            }
            onChatMessage(chatMessage);
        } else {

            giftViewShow.setVisibility(View.VISIBLE);
            GiftItem gi = new GiftItem(message.getStatus(), message.getTitle(), message.getType(), message.getBody(), message.getSender().getId(),
                    message.getSender().getNickName(), message.getSender().getUrl_head_pic(),
                    message.getReceiver().getNickName(), System.currentTimeMillis());
            giftViewShow.show(gi, message.getType() > 1 ? false : true);

            //刷新
            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.type = 7;
            chatMessage.sender = message.getSender();
            chatMessage.receiver = message.getReceiver();
            chatMessage.count = message.getType();
            chatMessage.avatar = message.getTitle();//名称
            chatMessage.avatarUrl = message.getBody();//图标
            if (chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId()) {
                isScrolledUp = false;
            }
            onChatMessage(chatMessage);
        }

        // Position 0 makes the charm text come from the receiver's getQianxiNum(). Any other
        // position value is itself formatted and shown.
        if (message.getPosition() == 0) {
            hostCharmTv.setText("" + VoiceLiveUtils.formatThousands(message.getReceiver().getQianxiNum()));
        } else {
            hostCharmTv.setText("" + VoiceLiveUtils.formatThousands(message.getPosition()));
        }

        // In mode 2, copies the receiver's score onto the matching seat of the 8-seat adapter so
        // its seat view refreshes.
        if (chatRoom.getMode() == 2) {
            ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
            if (anchors != null && anchors.size() > 0) {
                for (int i = 0; i < anchors.size(); i++) {
                    if (anchors.get(i).getUser() != null && anchors.get(i).getUser().getId() == message.getReceiver().getId()) {
                        anchors.get(i).getUser().setScore(message.getReceiver().getScore());
                    }
                }
            }
            friendModeAdapter.notifyDataSetChanged();
        }

        loadTopFans();
    }
    /**
     * 显示弹幕
     */
    private void showGiftDanmu() {


        // Only one banner runs at a time. While the view is not GONE, a new message just waits in
        // danmuQueue, and the running animation's end callback takes it next.
        if (giftDanmuTv.getVisibility() == View.GONE) {

            if (danmuQueue.size() > 0 && !ImageLoader.isActivityDestroyed(this)) {
                // Kept INVISIBLE until the posted runnable runs, so the view is laid out with the
                // new text and getWidth() matches it, without the text flashing at its resting
                // spot.
                giftDanmuTv.setVisibility(View.INVISIBLE);
            }

            giftDanmuTv.setText(danmuQueue.remove(0));
            giftDanmuTv.post(new Runnable() {
                @Override
                public void run() {

                    int screenWidth = DensityUtils.getScreenWidth();
                    int width = giftDanmuTv.getWidth();

                    // Five keyframes over 11000 ms give four equal 2750 ms segments: slide in from
                    // the right edge, hold at 0 for 5500 ms, then slide out until fully off the
                    // left edge.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(giftDanmuTv, "translationX", screenWidth, 0f, 0f, 0f, -width);

                    animator.setDuration(11000);
                    animator.start();

                    giftDanmuTv.setVisibility(View.VISIBLE);



                    animator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // Returning to GONE lets the next call pass the check above. Calling
                            // again here drains the queue one message per animation.
                            giftDanmuTv.setVisibility(View.GONE);

                            if (danmuQueue.size() > 0) {
                                showGiftDanmu();
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * send welcome message
     */
    private void sendWelcomeMessage() {
        // The welcome line is only added to the local list, 1 s later, shown as coming from the
        // host. It is not sent over RTM.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                VoiceLiveMessage chatTips = new VoiceLiveMessage();
                chatTips.type = 8;
                chatTips.setSender(chatRoom.getHost());
                onChatMessage(chatTips);
            }
        }, 1000);

    }
    /**
     * Stores the chosen gift and count in fields for the send methods. The host id decides whether
     * the gift goes to the host or to the seat at position. A null chatUser leaves the nickname
     * empty.
     */
    public void showGiftPanel(final int position, final int userId, final ChatUser chatUser) {
        mGiftBottomLayoutView.setVisibility(View.VISIBLE);
        String nickName = "";
        if (chatUser != null) {
            nickName = chatUser.getNickName();
        }
        mGiftBottomLayoutView.bindUser(nickName, chatRoom.getHost().getId(), userId);
        mGiftBottomLayoutView.setOnItemGiftClickListenter(new GiftBottomLayoutView.GiftBottomListener() {
            @Override
            public void onGiftSend(GiftItem giftItem, int count) {

                giftPanel = giftItem;
                giftCount = count;
                if (userId == chatRoom.getHost().getId()) {
                    sendGiftToHost(count, false);//send gift
                } else {
                    sendGiftToUser(position, chatUser, count, false);//send gift
                }


            }

            @Override
            public void onUserInfoClick(int uid) {
                startActivity(new Intent(AudienceLiveActivity.this, UserCenterActivity.class).putExtra("userId", uid));
            }
        });
    }
    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the exit uses the bottom-out animation.
        overridePendingTransition(R.anim.voicelive_anim_empty_enter, R.anim.voicelive_anim_bottom_out);
    }
    @Override
    public void onBackPressed() {


        // Back closes the top overlay first: emoji menu, then gift panel, then input box. Only
        // when none is open does it consider leaving.
        if (liveEmojiLlContainer.getVisibility() == View.VISIBLE) {
            liveEmojiLlContainer.setVisibility(View.GONE);
            liveEmojiMenu.setVisibility(View.GONE);
        } else if (mGiftBottomLayoutView.getVisibility() == View.VISIBLE) {
            mGiftBottomLayoutView.setVisibility(View.GONE);
        } else if (editRlContainer.getVisibility() == View.VISIBLE) {
            editRlContainer.setVisibility(View.GONE);
        } else {

            // In status 1, mode 0 asks to leave the mic when callMode is 1 or isCallMode is set,
            // mode 2 only when callMode is 1, and other modes do nothing. Any other status leaves
            // directly.
            if (chatRoom.getStatus() == 1) {
                if (chatRoom.getMode() == 0) {

                    if (callMode == 1 || isCallMode) {
                        showLeaveMicDialog();
                    } else {
                        showExitLiveRoomDialog();
                    }
                } else if (chatRoom.getMode() == 2) {
                    if (callMode == 1) {
                        showLeaveMicDialog();
                    } else {
                        showExitLiveRoomDialog();
                    }
                }
            } else {
                requestLeaveRoom();
            }
        }
    }
    private static final int MSG_ANCHOR_STATE = 2818;
    private static final int MSG_AUDIO_STATE = 2819;
    private String[] defaultArgs = {""};
    private int unreadCount = 0;
    private void cancelLinkAnchor(int roomId) {
        HttpUtil.postJson(this, ApiUrls.cancelLinkAnchorUrl + roomId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
            }
        });
    }
    private void requestLeaveRoom() {
        cleanUp();

        // 在频道内广播离开消息
        RankMessage message = new RankMessage();
        message.setType(1);
        message.setRank(0);
        message.setUser(currentUser);
        sendRtmMessage(JsonUtils.toJson(message));

        // 取消订阅 RTC 事件
        if (getEventDispatcher() != null) {
            getEventDispatcher().removeListener(this);
        }

        // 释放掉 RTM 频道
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
        }

        if (getEngineThread() != null) {
            getEngineThread().leaveChannel(agoraChannelName);
        }

        // 记下用户离开时所在的房间
        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 1, isPlaying ? 1 : 0);
        finish();
    }
    private void cleanUp() {
        reportQuitRoom();
    }
    /**
     * 上报服务器：退出聊天室
     */
    private void reportQuitRoom() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", chatRoom.getId());

        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.quitChatRoomUrl
                , jsonObject.toString(), new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {
                            ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }
    @Override
    public void userJoined(int uid, int elapsed) {
        LogUtils.debugWithTag("-----anchor join", "------join");
        if (chatRoom.getMode() == 0 && chatRoom.getLinkAnchor() == 1 && uid != chatRoom.getHost().getId()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User user = new User();
                    user.setId(uid);
                    addOrUpdateSeatUser(user);
                    loadUserInfo(uid);
                    if (uid == currentUser.getId()) {
                        startConnectTime = System.currentTimeMillis();
                        MyApplication.getInstance().setConnectStartTime(startConnectTime);
                    }
                }
            });
        }
    }
    @Override
    public void userOffline(int uid, int reason) {
        LogUtils.debugWithTag("-----anchor leave", "------leave");
        if (chatRoom.getMode() == 0 && chatRoom.getLinkAnchor() == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeConnectUser(uid);
                }
            });
        }
    }
    @Override
    public void userMuteAudio(int uid, boolean muted) {
        LogUtils.debugWithTag("-----anchor onUserMuteAudio", muted + "------");
        if (chatRoom.getMode() == 0 && chatRoom.getLinkAnchor() == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cachedChatItems != null && cachedChatItems.size() > 0) {
                        for (int i = 0; i < cachedChatItems.size(); i++) {
                            if (cachedChatItems.get(i).getUser().getId() == uid) {
                                if (muted) {
                                    cachedChatItems.get(i).setMuteState(1);
                                } else {
                                    cachedChatItems.get(i).setMuteState(0);
                                }
                                refreshConnectList();
                                return;
                            }
                        }
                    }
                }
            });
        }
    }
    private void addOrUpdateSeatUser(User user) {
        if (user == null) {
            return;
        }
        SeatRecord record = new SeatRecord();
        record.setUser(user);
        int index = -1;
        CopyOnWriteArrayList<SeatRecord> items = cachedChatItems;
        int found = 0;
        if (items != null && cachedChatItems.size() > 0) {
            for (int i = 0; i < cachedChatItems.size(); i++) {
                if (cachedChatItems.get(i).getUser().getId() == user.getId()) {
                    found = 1;
                    index = i;
                    break;
                }
            }
        }
        if (found == 0) {
            cachedChatItems.add(record);
        } else if (index >= 0) {
            cachedChatItems.get(index).getUser().setUrl_head_pic(user.getUrl_head_pic());
        }
        refreshConnectList();
    }
    private void loadUserInfo(int userId) {
        HttpUtil.get(this, ApiUrls.getOtherUserBasicInfoUrl + userId, new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0 && response.body().getData() != null
                        && response.body().getData().size() > 0) {
                    addOrUpdateSeatUser(response.body().getData().get(0));
                }
            }
        });
    }
    @Override
    public void onEvent(final int event, final Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AudienceLiveActivity.this.onRtcEvent(event, args);
            }
        });
    }
    public void joinRtmChannel() {
        rtmClient = MyApplication.getInstance().getRtmClient();
        if (rtmChannelListener == null) {
            rtmChannelListener = new RtmChannelEventListener();
        }
        rtmChannel = rtmClient.createChannel(agoraChannelName, rtmChannelListener);

        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }
    /**
     * 发送 RTM 消息
     */
    private void sendRtmMessage(String message) {
        if (rtmClient == null) {
            rtmClient = MyApplication.getInstance().getRtmClient();
        }
        if (rtmChannel == null) {
            rtmChannel = rtmClient.createChannel(agoraChannelName, rtmChannelListener);
        }
        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(message);

        rtmChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }
    /**
     * 发送 RTM 消息到指定频道
     *
     * @param rtmChannel 频道
     * @param message    消息
     */
    private void sendMessageToChannel(final RtmChannel rtmChannel, String message) {
        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(message);
        rtmChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }
    private void sendEnterMessage(int isOpenMic) {
        RankMessage message = new RankMessage();
        message.setType(1);
        message.setRank(1);
        message.setLevel(isAlreadyJoined ? 1 : 0);
        message.setUser(currentUser);
        sendRtmMessage(JsonUtils.toJson(message));
    }
    private void setClientRole(int role) {
        getEngineThread().setClientRole(role);
    }
    private void resetVolumeStream() {
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }
    protected RtcEngine getRtcEngine() {
        return MyApplication.getInstance().getCallThread().getEngine();
    }
    protected final RtcEngineThread getEngineThread() {
        return MyApplication.getInstance().getCallThread();
    }
    protected final RtcEventDispatcher getEventDispatcher() {
        if (MyApplication.getInstance().getCallThread() != null) {
            return MyApplication.getInstance().getCallThread().getEventDispatcher();
        } else {
            return null;
        }
    }
    private void setConnected(boolean joined) {
        if (joined == true) {
            callMode = 1;
            isCallMode = true;
            setClientRole(1);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);

        } else {

            setDisconnected();

        }
    }
    private void setDisconnected() {
        callMode = 2;
        isCallMode = false;
        currentAnchorIndex = 0;
        setClientRole(2);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }
    private void onRtcEvent(int event, Object... args) {
        switch (event) {
            case 7:
            case 9:
            case 10: {
                break;
            }
            // 音量回调：刷新麦位说话状态
            case RtcEventDispatcher.EVENT_AUDIO_VOLUME_INDICATION: {
                IRtcEngineEventHandler.AudioVolumeInfo[] data = (IRtcEngineEventHandler.AudioVolumeInfo[]) args[0];
                if (1 == data.length && data[0].uid == 0) {
                } else {
                    if (friendModeAdapter == null) {
                        return;
                    }
                    ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();

                    for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : data) {
                        int uid = audioVolumeInfo.uid;
                        int volume = audioVolumeInfo.volume;

                        if (anchors != null && anchors.size() > 0) {
                            for (int i = 0; i < anchors.size(); i++) {
                                if (anchors.get(i).getUser() != null &&
                                        anchors.get(i).getUser().getId() == uid) {
                                    if (volume <= 20) {

                                        if (anchors.get(i).getUser().isSpeak()) {
                                            anchors.get(i).getUser().setSpeak(false);
                                        }
                                    } else {
                                        if (!anchors.get(i).getUser().isSpeak()) {
                                            anchors.get(i).getUser().setSpeak(true);
                                        }
                                    }
                                }
                            }
                        }

                    }
                    friendModeAdapter.notifyDataSetChanged();
                }

                break;
            }
            // 连接中断：显示正在连接服务器
            case 13: {
                if (ImageLoader.isActivityDestroyed(AudienceLiveActivity.this)) {
                    return;
                }
                isMicMuted = true;
                Drawable dra = getResources().getDrawable(R.drawable.voicelive_red_small_circle_bg);
                dra.setBounds(0, 0, DensityUtils.dp2px(5), DensityUtils.dp2px(5));//注意大小
                livePersonNumTv.setCompoundDrawables(dra, null, null, null);
                livePersonNumTv.setText("");
                sendMessageTv.setText("正在连接服务器");
                voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_pause);
                showConnectingDialog();
                return;
            }
            default:
                break;
        }
    }
    private void showConnectingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new NoNetworkTipDialog(AudienceLiveActivity.this);
        }
        loadingDialog.show();
        handler.removeMessages(MSG_DISMISS_CONNECTING_DIALOG);
        handler.sendEmptyMessageDelayed(MSG_DISMISS_CONNECTING_DIALOG, 7000);
    }
    public boolean isListAtBottom(AbsListView listView) {
        if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
            View lastView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            return listView.getHeight() >= lastView.getBottom();//当最后一个条目完全可见的时候返回true
        }
        return false;
    }
    /**
     * 收到聊天消息
     *
     * @param chatMessage
     */
    public void onChatMessage(VoiceLiveMessage chatMessage) {
        appendMessage(chatMessage);
        if (isScrolledUp) {
            unreadCount++;
            newMsgLlContainer.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                newMsgCountTv.setText("");

            } else {
                newMsgCountTv.setText(unreadCount + "");
            }
        } else {
            unreadCount = 0;
            newMsgLlContainer.setVisibility(View.GONE);

            if (messageAdapter != null) {
                if (chatMessage.type == 4) {
                    liveMessageListview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (liveMessageListview != null) {
                                liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                            }
                        }
                    }, 200);
                } else {

                    liveMessageListview.post(new Runnable() {
                        @Override
                        public void run() {
                            if (liveMessageListview != null) {
                                liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                            }
                        }
                    });
                }
            }
        }
    }
    public synchronized void appendMessage(VoiceLiveMessage message) {
        if (messageAdapter.getMessages() == null || messageAdapter.getMessages().size() <= 0) {
            ArrayList<VoiceLiveMessage> datas = new ArrayList<>();
            datas.add(message);
            messageAdapter.setMessages(datas);
        } else {
            if (messageAdapter.getMessages().size() >= 150) {
                List<VoiceLiveMessage> subList = messageAdapter.getMessages().subList(100, messageAdapter.getMessages().size());
                messageAdapter.setMessages(subList);
            }
            messageAdapter.getMessages().get(messageAdapter.getMessages().size() - 1).visible = false;
            messageAdapter.getMessages().add(message);
        }
        messageAdapter.notifyDataSetChanged();
    }
    /**
     * 举报主播&&举报主播的某个用户
     */
    private void reportUser(int userId, BaseDialog dialogBase) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (Exception e) {
        }
        HttpUtil.postJson(AudienceLiveActivity.this, ApiUrls.checkTipoffsUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        if (response.body().getData().get(0) == 0) {
                            if (dialogBase != null) {
                                dialogBase.dismiss();
                            }

                            startActivity(new Intent(AudienceLiveActivity.this, ReportLiveAnchorActivity.class)
                                    .putExtra("anchorId", chatRoom.getHost().getId())
                                    .putExtra("userId", userId));
                        } else {
                            if (userId == chatRoom.getHost().getId()) {
                                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "该用户已被举报，请勿频繁操作", Toast.LENGTH_SHORT);
                            } else {
                                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "该用户已被举报，请勿频繁操作", Toast.LENGTH_SHORT);
                            }

                        }
                    }
                }
            }
        });
    }
    private void uploadImages(List<File> files, String reason) {
        new UploadProgressDialog(this);
        HttpUtil.postFiles(this, ApiUrls.uploadFileUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response.body().getCode() == 0) {

                    if (response.body().getData() != null) {
                        String imageUrl = response.body().getData().get(0);

                        BannerMessage dynamicMessage = new BannerMessage();
                        dynamicMessage.setUser(currentUser);
                        dynamicMessage.setTitle(imageUrl);
                        dynamicMessage.setType(9);
                        sendRtmMessage(JsonUtils.toJson(dynamicMessage));
                    } else if (!StringUtils.isBlank(reason) && handler != null) {
                        Message hideMsg = Message.obtain();
                        hideMsg.arg1 = 2;
                        hideMsg.what = MSG_GIFT_SHARE_UPDATE;
                        hideMsg.obj = reason;
                        handler.sendMessage(hideMsg);
                    }
                } else if (response.body().getCode() == 401) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchEvent());
                } else {
                    if (!StringUtils.isBlank(reason) && handler != null) {
                        Message hideMsg = Message.obtain();
                        hideMsg.arg1 = 2;
                        hideMsg.what = MSG_GIFT_SHARE_UPDATE;
                        hideMsg.obj = reason;
                        handler.sendMessage(hideMsg);
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                if (!StringUtils.isBlank(reason) && handler != null) {
                    Message hideMsg = Message.obtain();
                    hideMsg.arg1 = 2;
                    hideMsg.what = MSG_GIFT_SHARE_UPDATE;
                    hideMsg.obj = reason;
                    handler.sendMessage(hideMsg);
                }
            }
        });
    }
    private static final int MSG_WHAT_2821 = 2821;
    private static final int MSG_WHAT_2823 = 2823;
    private static final int MSG_WHAT_2824 = 2824;
    private static final int MSG_WHAT_2825 = 2825;
    private GiftBottomLayoutView giftWidget;
    private AnimUtils.AnimPlayer animPlayer;
    private int currentState;
    public boolean isAudioMuted = false;
    public boolean isMicConnected = false;
    /**
     * 加载主播贡献榜前三名的头像
     */
    private void loadTopFans() {
        HttpUtil.get(this, ApiUrls.findRankHostDevoteUrl + chatRoom.getHost().getId(), new JsonCallback<BaseResponse<ArrayList<com.dorlatra.banliao.voicelive.model.GiftPage>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<GiftPage>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        com.dorlatra.banliao.voicelive.model.GiftPage giftPage = response.body().getData().get(0);
                        if (giftPage.getGifts() != null && giftPage.getGifts().size() > 0) {
                            firstAvatarRlContainer.setVisibility(View.VISIBLE);
                            ImageLoader.loadCropped(AudienceLiveActivity.this, firstRankAvatarTv, giftPage.getGifts().get(0).getGiftName());
                            giftPage.getGifts().remove(0);
                            if (giftPage.getGifts() != null && giftPage.getGifts().size() > 0) {
                                secondAvatarRlContainer.setVisibility(View.VISIBLE);
                                ImageLoader.loadCropped(AudienceLiveActivity.this, secondRankAvatarTv, giftPage.getGifts().get(0).getGiftName());
                                giftPage.getGifts().remove(0);
                                if (giftPage.getGifts() != null && giftPage.getGifts().size() > 0) {
                                    thirdAvatarRlContainer.setVisibility(View.VISIBLE);
                                    ImageLoader.loadCropped(AudienceLiveActivity.this, thirdRankAvatarTv, giftPage.getGifts().get(0).getGiftName());
                                } else {
                                    thirdAvatarRlContainer.setVisibility(View.GONE);
                                }
                            } else {
                                secondAvatarRlContainer.setVisibility(View.GONE);
                                thirdAvatarRlContainer.setVisibility(View.GONE);
                            }
                        } else {
                            firstAvatarRlContainer.setVisibility(View.GONE);
                            secondAvatarRlContainer.setVisibility(View.GONE);
                            thirdAvatarRlContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
  
    /**
     * 取消关注主播时记录的时间
     */
    private long followPromptTime;
    /**
     * 用户设置topic
     *
     * @param topic 新的话题
     */
    private void updateTopic(final String topic) {
        LoadingDialogHelper.showLoading(this, "");
        JSONObject object = new JSONObject();
        try {
            object.put("topic", topic);
        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.modifyRoomInfoUrl + chatRoom.getId(), object.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                    chatRoom.setTopic(topic);
                    isScrolledUp = false;
                    TextMessage textMessage = new TextMessage();
                    textMessage.setType(4);
                    textMessage.setContent(topic);
                    textMessage.setKind(6);
                    sendRtmMessage(JsonUtils.toJson(textMessage));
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
     * 禁言某用户
     *
     * @param user 被禁言用户
     */
    private void muteUser(final User user) {
        HttpUtil.postJson(this, ApiUrls.forbidUserWordUrl + chatRoom.getId() + "" + user.getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                    broadcastUserAction(true, user);
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
            }
        });

    }
    /**
     * 解除某用户的禁言
     *
     * @param user 被解禁用户
     */
    private void unmuteUser(final User user) {
        HttpUtil.postJson(this, ApiUrls.cancelForbidUserWordUrl + chatRoom.getId() + "" + user.getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "取消禁言成功", Toast.LENGTH_SHORT);
                    broadcastUserAction(false, user);
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * 加载主播的粉丝团
     */
    private void loadAnchorRank() {
        HttpUtil.get(this, ApiUrls.getUserFansclubInfoUrl + chatRoom.getId(), new JsonCallback<BaseResponse<ArrayList<CategoryInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<CategoryInfo>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        showFansClubDialog(response.body().getData().get(0));
                    }
                }
            }
        });
    }
    /**
     * 加入或者续费粉丝团
     */
    private void refreshFansClub() {
        LoadingDialogHelper.showLoading(this, "");
        HttpUtil.postJson(this, ApiUrls.joinFansclubUrl + chatRoom.getId(), "", new JsonCallback<BaseResponse<ArrayList<com.dorlatra.banliao.voicelive.model.UserStats>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<com.dorlatra.banliao.voicelive.model.UserStats>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                        UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDiamonds());
                        chatRoom.setFansclubLevel(response.body().getData().get(0).getFansCount());
                        currentUser.setFansClubLevel(response.body().getData().get(0).getFansCount());
                        currentUser.setFansClubName(response.body().getData().get(0).getSignature());

                        ReportMessage reportMessage = new ReportMessage();
                        reportMessage.setKind(10);
                        reportMessage.setType(2);
                        reportMessage.setReceiver(chatRoom.getHost());
                        reportMessage.setSender(currentUser);
                        sendRtmMessage(JsonUtils.toJson(reportMessage));
                        if (fansClubDialog != null) {
                            if (fansClubDialog.isShowing()) {
                                layoutFirstLine.setVisibility(View.GONE);
                                joinFansClubContainer.setVisibility(View.GONE);
                                joinFansClubTv.setVisibility(View.GONE);
                                bottomConfirmContainer.setVisibility(View.GONE);
                                confirmJoinContentTv.setVisibility(View.GONE);
                                bottomBarRl.setVisibility(View.VISIBLE);
                                exitFansClubContainer.setVisibility(View.GONE);
                                layoutFansLevelBadge.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelBadgeBg(response.body().getData().get(0).getFansCount()));
                                leftNameTv.setText(response.body().getData().get(0).getSignature());
                                levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelIconBg(response.body().getData().get(0).getFansCount()));
                                levelFansIconTv.setText(response.body().getData().get(0).getFansCount() + "");
                                leftStatusTv.setText(response.body().getData().get(0).getFollowCount() + "");
                                qinmiNextLevelTv.setText(response.body().getData().get(0).getLikeCount() + "");
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<com.dorlatra.banliao.voicelive.model.UserStats>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
                if (response.body() != null && response.body().getCode() == 409) {
                    showRechargeDialog();
                }
            }
        });
    }
    /**
     * 退出粉丝团
     */
    private void resetFansClub() {
        LoadingDialogHelper.showLoading(this, "");
        HttpUtil.postJson(this, ApiUrls.quitFansclubUrl + chatRoom.getId(), "", new JsonCallback<BaseResponse<ArrayList<com.dorlatra.banliao.voicelive.model.UserStats>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<com.dorlatra.banliao.voicelive.model.UserStats>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                        chatRoom.setFansclubLevel(response.body().getData().get(0).getFansCount());
                        currentUser.setFansClubLevel(0);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<com.dorlatra.banliao.voicelive.model.UserStats>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }
    /**
     * 关注主播
     *
     * @param textView 被点击控件
     */
    private void followHost(final TextView textView) {
        HttpUtil.postJson(this, AppUrls.followUrl + "" + chatRoom.getHost().getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                    EventBus.getDefault().post(new FlagEvent(true));

                    handler.removeMessages(MSG_FOLLOW_REMINDER);
                    followTv.setVisibility(View.GONE);
                    chatRoom.setFollowed(1);
                    messageAdapter.setFollowState(1);
                    messageAdapter.notifyDataSetChanged();
                    ReportMessage reportMessage = new ReportMessage();
                    reportMessage.setType(1);
                    reportMessage.setKind(10);
                    reportMessage.setReceiver(currentUser);
                    sendRtmMessage(JsonUtils.toJson(reportMessage));
                    if (textView != null) {
                        textView.setBackgroundResource(R.drawable.voicelive_btn_gary_6_corner_bg);
                        textView.setText("");
                        textView.setTextColor(getResources().getColor(R.color.white));
                    }

                } else {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT);

                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });

    }
    /**
     * 关注用户
     *
     * @param user     被关注用户
     * @param textView 按钮
     */
    private void followUser(final User user, final TextView textView) {
        HttpUtil.postJson(this, ApiUrls.secondaryBaseUrl + user.getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    user.setFollowed(1);
                    EventBus.getDefault().post(new FlagEvent(true));
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                    if (user.getId() == chatRoom.getHost().getId()) {
                        handler.removeMessages(MSG_FOLLOW_REMINDER);
                        followTv.setVisibility(View.GONE);
                        chatRoom.setFollowed(1);
                        ReportMessage reportMessage = new ReportMessage();
                        reportMessage.setType(1);
                        reportMessage.setKind(10);
                        reportMessage.setReceiver(currentUser);
                        sendRtmMessage(JsonUtils.toJson(reportMessage));
                    }
                    if (textView != null) {
                        textView.setText("");
                        textView.setBackgroundResource(R.mipmap.voicelive_btn_pop_yiguanzhu);
                    }
                }
            }
        });
    }
    /**
     * 取消关注用户
     *
     * @param user     被取消关注用户
     * @param textView 按钮
     */
    private void unfollowUser(final User user, final TextView textView) {
        HttpUtil.postJson(this, ApiUrls.fallbackBaseUrl + user.getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "", Toast.LENGTH_SHORT);
                    user.setFollowed(0);
                    EventBus.getDefault().post(new FlagEvent(true));
                    if (user.getId() == chatRoom.getHost().getId()) {
                        followPromptTime = System.currentTimeMillis();
                        handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER, 300000L);
                        followTv.setVisibility(View.VISIBLE);
                        chatRoom.setFollowed(0);
                    }
                    if (textView != null) {
                        textView.setText("");
                        textView.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
                    }
                }
            }
        });
    }
    private int pendingScore;
    private BaseDialog currentDialog;
    private int hostLevel;
    private static final int REQUEST_CODE_PERMISSIONS = 2825;
    private static final int REQUEST_CODE_APP_SETTINGS = 2804;
    private void sendGiftToUser(final int type, final ChatUser ch, final int giftCount, final boolean isManyGift) {
        if (ch == null) return;
        UserPreferences.getInstance().restoreUser();
        if (giftPanel == null) {
            ToastUtils.showToastWithDuration(this, "还没有选礼物", Toast.LENGTH_SHORT);
            return;
        }
        if (VoiceLiveState.songCount < giftPanel.getPrice()) {
            btnComeGift.setEnabled(false);
            showRechargeDialog();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", chatRoom.getId());
            jsonObject.put("presentId", giftPanel.getGiftId());
            jsonObject.put("num", giftCount);

        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.sendRoomPresentUrl + type + "" + ch.getId()
                , jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<UserMetrics>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<UserMetrics>>> response) {
                        if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                            UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDiamonds());
                            final int charm = response.body().getData().get(0).getCharm();
                            AudienceLiveActivity.this.pendingScore = response.body().getData().get(0).getScore();
                            chatRoom.getHost().setQianxiNum(response.body().getData().get(0).getCharm());
                            AudienceLiveActivity.this.hostCharmTv.setText(VoiceLiveUtils.formatThousands(response.body().getData().get(0).getCharm()) + "");
                            UserPreferences.getInstance().setLevelWealth(response.body().getData().get(0).getLevelWealth());
                            currentUser.setLevelWealth(response.body().getData().get(0).getLevelWealth());
                            currentUser.setFansClubLevel(response.body().getData().get(0).getFansClubLevel());
                            hostLevel = response.body().getData().get(0).getHostLevel();
                            final User user2 = new User();
                            user2.setId(ch.getId());
                            user2.setUrl_head_pic(ch.getUrl_head_pic());
                            user2.setNickName(ch.getNickName());
                            user2.setSex(ch.getSex());
                            user2.setLevelWealth(ch.getLevelWealth());
                            //连送
                            user2.setScore(pendingScore);
                            LogUtils.debugWithTag("-----setscore", user2.getScore() + "");
                            if (AudienceLiveActivity.this.comeGiftRlContainer.getVisibility() == View.GONE) {
                                AudienceLiveActivity.this.comeGiftRlContainer.setVisibility(View.VISIBLE);
                                AudienceLiveActivity.this.comeGiftRlContainer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        countdownView.reset();
                                        if (AudienceLiveActivity.this.comeGiftRlContainer.getVisibility() == View.VISIBLE) {
                                            LogUtils.debugWithTag("-----setscore onClick", pendingScore + "");
                                            sendGift(user2, charm, giftPanel, AudienceLiveActivity.this.giftCount, 0, 0);
                                            AudienceLiveActivity.this.comeGiftRlContainer.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                            AudienceLiveActivity.this.btnComeGift.setEnabled(true);
                            AudienceLiveActivity.this.countdownView.stopAnimation();
                            AudienceLiveActivity.this.countdownView.setCountdownTime(4);
                            AudienceLiveActivity.this.countdownView.startCountdown();
                            if (AudienceLiveActivity.this.countdownView.getmListener() == null) {
                                AudienceLiveActivity.this.countdownView.setAddCountDownListener(new CountDownView.CountDownListener() {
                                    @Override
                                    public void onCountdownFinished() {
                                        comeGiftRlContainer.setVisibility(View.GONE);
                                        countdownView.setmListener(null);
                                        user2.setScore(pendingScore);
                                        sendGift(user2, charm, giftPanel, AudienceLiveActivity.this.giftCount, 0, 0);
                                        pendingScore = 0;
                                    }
                                });
                            }
                            AudienceLiveActivity.this.btnComeGift.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendGiftToUser(type, ch, giftCount, true);
                                }
                            });
                            if (isManyGift) {
                                AudienceLiveActivity.this.giftCount++;
                            }
                            sendGift(user2, charm, giftPanel, giftCount, 1, hostLevel);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<UserMetrics>>> response) {
                        super.onError(response);
                        if (response != null && response.body() != null && response.body().getCode() == 409) {
                            showRechargeDialog();
                        }
                    }
                });

    }
    private void sendGiftToHost(int giftCount, final boolean isManyGift) {
        UserPreferences.getInstance().restoreUser();
        if (giftPanel == null) {
            ToastUtils.showToastWithDuration(this, "还没有选礼物", Toast.LENGTH_SHORT);
            return;
        }
        if (VoiceLiveState.songCount < giftPanel.getPrice()) {
            btnComeGift.setEnabled(false);
            showRechargeDialog();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("receiverId", chatRoom.getHost().getId());
            jsonObject.put("goodsId", giftPanel.getGiftId());
            jsonObject.put("itemNum", giftCount);

        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.sendPresentUrl + chatRoom.getId()
                , jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<UserMetrics>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<UserMetrics>>> response) {
                        if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                            UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDiamonds());
                            chatRoom.getHost().setQianxiNum(response.body().getData().get(0).getCharm());
                            AudienceLiveActivity.this.hostCharmTv.setText(VoiceLiveUtils.formatThousands(response.body().getData().get(0).getCharm()) + "");
                            UserPreferences.getInstance().setLevelWealth(response.body().getData().get(0).getLevelWealth());
                            currentUser.setLevelWealth(response.body().getData().get(0).getLevelWealth());
                            currentUser.setFansClubLevel(response.body().getData().get(0).getFansClubLevel());
                            hostLevel = response.body().getData().get(0).getHostLevel();
                            if (AudienceLiveActivity.this.giftPanel.getComboType() == 1) {
                                //连送礼物
                                if (AudienceLiveActivity.this.comeGiftRlContainer.getVisibility() == View.GONE) {
                                    AudienceLiveActivity.this.comeGiftRlContainer.setVisibility(View.VISIBLE);
                                    AudienceLiveActivity.this.comeGiftRlContainer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            countdownView.reset();
                                            if (AudienceLiveActivity.this.comeGiftRlContainer.getVisibility() == View.VISIBLE) {
                                                sendGiftFromPanel(chatRoom.getHost(), giftPanel, AudienceLiveActivity.this.giftCount, 0, 0);
                                                AudienceLiveActivity.this.comeGiftRlContainer.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }
                                AudienceLiveActivity.this.btnComeGift.setEnabled(true);
                                AudienceLiveActivity.this.countdownView.stopAnimation();
                                AudienceLiveActivity.this.countdownView.setCountdownTime(4);
                                AudienceLiveActivity.this.countdownView.startCountdown();
                                if (AudienceLiveActivity.this.countdownView.getmListener() == null) {
                                    AudienceLiveActivity.this.countdownView.setAddCountDownListener(new CountDownView.CountDownListener() {
                                        @Override
                                        public void onCountdownFinished() {
                                            AudienceLiveActivity.this.comeGiftRlContainer.setVisibility(View.GONE);
                                            AudienceLiveActivity.this.countdownView.setmListener(null);
                                            sendGiftFromPanel(chatRoom.getHost(), giftPanel, AudienceLiveActivity.this.giftCount, 0, 0);
                                        }
                                    });
                                }
                                AudienceLiveActivity.this.btnComeGift.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendGiftToHost(1, true);
                                    }
                                });

                                if (isManyGift) {
                                    AudienceLiveActivity.this.giftCount++;
                                }
                                sendGiftFromPanel(chatRoom.getHost(), giftPanel, giftCount, 1, hostLevel);
                            } else {
                                sendGiftFromPanel(chatRoom.getHost(), giftPanel, giftCount, 0, hostLevel);
                            }

                            if (response.body().getData().get(0).getPkCharm() > 0) {
                                //同步PK魅力值到本房间和对方主播频道
                                hostUserShort.setQianxiNum(response.body().getData().get(0).getPkCharm());
                                JoinMessage joinMessage = new JoinMessage();
                                joinMessage.setKind(14);
                                joinMessage.setUser(hostUserShort);
                                joinMessage.setLevel(pkInfo.getPkId());
                                joinMessage.setType(2);
                                sendRtmMessage(JsonUtils.toJson(joinMessage));
                                GiftMessage giftMessage = new GiftMessage();
                                giftMessage.setKind(15);
                                giftMessage.setAmount(pkInfo.getPkId());
                                giftMessage.setType(2);
                                giftMessage.setReceiver(hostUserShort);


                                String agoraChannelName = pkInfo.getAgoraChannelName().equals(AudienceLiveActivity.this.agoraChannelName)
                                        ? pkInfo.getOtherAnchorAgoraChannelName() : pkInfo.getAgoraChannelName();
                                if (rtmChannelListener == null) {
                                    rtmChannelListener = new RtmChannelEventListener();
                                }

                                final RtmChannel anchorChannel = rtmClient.createChannel(agoraChannelName, rtmChannelListener);
                                final String giftJson = JsonUtils.toJson(giftMessage);
                                anchorChannel.join(new ResultCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void v) {
                                        RtmMessage rtmMessage = rtmClient.createMessage();
                                        rtmMessage.setText(giftJson);
                                        anchorChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void result) {
                                                leaveAnchorChannel(anchorChannel);
                                            }

                                            @Override
                                            public void onFailure(ErrorInfo errorInfo) {
                                                leaveAnchorChannel(anchorChannel);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(ErrorInfo errorInfo) {
                                        leaveAnchorChannel(anchorChannel);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<UserMetrics>>> response) {
                        super.onError(response);
                        if (response != null && response.body() != null && response.body().getCode() == 409) {
                            showRechargeDialog();
                        }
                    }
                });

    }
    private void leaveAnchorChannel(final RtmChannel channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                channel.leave(null);
                channel.release();
            }
        });
    }
    private void showRechargeDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        currentDialog = new BaseDialog(this, R.layout.voicelive_dialog_tishi_chongzhi
                , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, false);
        currentDialog.show();
        currentDialog.findViewById(R.id.shopping_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AudienceLiveActivity.this, BuyRoseActivity.class));
                currentDialog.dismiss();
            }
        });
        currentDialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDialog.dismiss();
            }
        });
    }
    private void switchRoom(int roomNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", roomNo);
        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.joinChatRoomUrl
                , jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                        if (response.body().code == 0) {
                            //退出频道 退出rtm 结束当前页面
                            if (getEventDispatcher()!=null) {
                                getEventDispatcher().removeListener(AudienceLiveActivity.this);
                            }
                            rtmChannel.leave(null);
                            rtmChannel.release();
                            if (getEngineThread()!=null) {
                                getEngineThread().leaveChannel(agoraChannelName);
                            }
                            AudienceLiveActivity.this.finish();
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                Intent intent = null;
                                if (response.body().getData().get(0).getHost().getId() == UserPreferences.getInstance().getUserId()) {
                                    //主播类型
                                    intent = new Intent(AudienceLiveActivity.this, VoiceAnchorLiveActivity.class);

                                } else {
                                    intent = new Intent(AudienceLiveActivity.this, AudienceLiveActivity.class);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("chatRoominfo", response.body().getData().get(0));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);
                            }
                        }
                    }
                });
    }
    public void fetchUserCard(int userId) {
        LoadingDialogHelper.showLoading(this, "");
        String url;
        if (chatRoom.getRoomAdmin() == 1) {
            //房管查看更全面的资料
            url = ApiUrls.getRoomUserinfoByHostUrl;
        } else {
            url = ApiUrls.getRoomUserinfoUrl;
        }
        HttpUtil.get(this, url + chatRoom.getId() + "" + userId
                , new JsonCallback<BaseResponse<ArrayList<User>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                        LoadingDialogHelper.dismissLoading();
                        if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                            showUserCard(response.body().getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<User>>> response) {
                        super.onError(response);
                        LoadingDialogHelper.dismissLoading();
                    }
                });
    }
    private void notifyHostAction(final int type) {
        HttpUtil.postJson(this, ApiUrls.shareHostChatRoomUrl + chatRoom.getHost().getId() + "" + type
                , "", new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {

                    }
                });
    }
    //开麦
    private void startConnectMic() {
        HttpUtil.postJson(this, ApiUrls.linkAnchorUrl + chatRoom.getId(), ""
                , new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {
                            //申请成功跳转channel
                            isCloseMyselfMic = false;
                            isAnchorCloseMic = false;
                            isCallMode = true;
                            if (audioManager.isWiredHeadsetOn()) {
                                isEnableSpeakerphone = false;
                            } else {
                                isEnableSpeakerphone = true;
                            }
                            Intent intent = new Intent(AudienceLiveActivity.this, AudienceCallConnectMicActivity.class);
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

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                    }
                });

    }
    @Override
    public void onTextReady(String text) {
        sendRtmMessage(text);
    }
    private TextView subtitleTv;
    /**
     * Checked after a storage denial to decide whether to show the toast.
     */
    private String[] readStoragePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private void loadRoomInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", chatRoom.getId());
        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.joinChatRoomUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                // Any code other than 0, or a null or empty room list, leaves all state and views
                // as they were; only the first room in the list is used.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // The server copy replaces chatRoom here, and every token, channel name
                        // and view below reads from this copy, so this assignment must come before
                        // them.
                        chatRoom = response.body().getData().get(0);
                        isMicMuted = false;

                        String log = DateUtils.getCurrentTime() + "------>用户端断线重连进入------->房间id" + chatRoom.getRoomNo() + "------> 用户id" + UserPreferences.getInstance().getUserId() + "---->重新进入房间状态" + chatRoom.getStatus() + "\n";
                        writeLogFile(log);

                        // Tokens and channel name are refreshed before joining, because
                        // joinChannel and joinRtmChannel use these fresh values rather than the
                        // ones from the earlier session.
                        agoraToken = chatRoom.getAgoraToken();
                        agoraChannelName = chatRoom.getAgoraChannelName();
                        signalingToken = chatRoom.getSignalingToken();
                        joinNum = chatRoom.getJoinNum();
                        updateAdminButtons();
                        getEngineThread().getEngine().setAudioProfile(2, 1);
                        getEngineThread().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());//加入频道

                        // Remote audio is unmuted after the join, so the room is heard again even
                        // if it was muted before the reconnect.
                        getEngineThread().getEngine().muteAllRemoteAudioStreams(false);
                        resetVolumeStream();
                        // The leave result is ignored and joinRtmChannel runs right after without
                        // waiting, so the old channel may still be leaving when the new join
                        // starts.
                        if (rtmChannel != null) {
                            rtmChannel.leave(new ResultCallback<Void>() {

                                @Override
                                public void onSuccess(Void responseInfo) {
                                }

                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                }
                            });
                        }
                        joinRtmChannel();
                        // isPlaying is passed as 1 for playing and 0 otherwise.
                        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 0, isPlaying ? 1 : 0);


                        Typeface fontType = Typeface.createFromAsset(getAssets(), "DINCond-Bold.otf");
                        hostCharmTv.setTypeface(fontType);//魅力值
                        // The empty-string prefix turns the formatted value into a String for
                        // setText.
                        hostCharmTv.setText("" + VoiceLiveUtils.formatThousands(chatRoom.getQianxiNum()));

                        anchorNicknameTv.setText(chatRoom.getHost().getNickName());
                        ImageLoader.loadCropped(AudienceLiveActivity.this, anchorAvatarIv, chatRoom.getHost().getUrl_head_pic());

                        roomIdTv.setText("ID:" + chatRoom.getRoomNo());
                        refreshLiveStatus();
                        topicContentTv.setText(chatRoom.getTopic());
                        loadTopFans();

                        // Only linkAnchor 0 clears the connected state; any other value leaves it
                        // unchanged.
                        if (chatRoom.getLinkAnchor() == 0) {
                            setConnected(false);
                        }

                        sendMessageTv.setText("和用户一起聊聊吧~");
                        if (isPlaying) {
                            voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_pause);
                        } else {
                            voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_play);
                        }

                        if (chatRoom.getFansclubStatus() == 1) {
                            fansTv.setVisibility(View.VISIBLE);
                        } else {
                            fansTv.setVisibility(View.GONE);
                        }

                        // Followed 0 shows the follow prompt, records when it appeared, and queues
                        // a message 300000 ms (5 minutes) later.
                        if (chatRoom.getFollowed() == 0) {
                            followTv.setVisibility(View.VISIBLE);
                            followPromptTime = System.currentTimeMillis();
                            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER, 300000L); // 5分钟后
                        } else {
                            followTv.setVisibility(View.GONE);
                        }

                        // Mode 2 is the friend room. When the server sends no seat list, eight
                        // empty unlocked seats with seq 0 to 7 are built so the seat layout still
                        // has its full size.
                        if (chatRoom.getMode() == 2) {// 交友房
                            if (chatRoom.getLinkEntertainUsers() == null) {
                                ArrayList<EntertainAnchor> anchors = new ArrayList<>();
                                for (int i = 0; i < 8; i++) {
                                    EntertainAnchor anchor = new EntertainAnchor();
                                    anchor.setLocked(0);
                                    anchor.setSeq(i);
                                    anchor.setUser(null);
                                    anchors.add(anchor);
                                }
                                showFriendMode(anchors, true);
                            } else {
                                showFriendMode(chatRoom.getLinkEntertainUsers(), true);
                            }
                        } else {
                            resetToNormalMode();
                        }
                        // Status 1 shows nothing; only 2, 3 and 600901 open the room dialog, and
                        // any other status is ignored.
                        if (chatRoom.getStatus() != 1) {
                            if (chatRoom.getStatus() == 2
                                    || chatRoom.getStatus() == 600901
                                    || chatRoom.getStatus() == 3
                            ) {
                                showRoomDialog();
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Turns every RTM channel event into a handler message. When handler is null, the event is
     * dropped and nothing is queued for later.
     */
    class RtmChannelEventListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int i) {
            // The new member count is carried in arg1.
            Message msg = Message.obtain();
            msg.what = 2802;
            msg.arg1 = i;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            String content = rtmMessage.getText();
            Message message;
            Log.e("syq---", content);
            // Blank text is dropped. The type is read through BaseMessage first; types 1 and 2 are
            // parsed again into their own classes here, while every other known type passes the
            // raw JSON string in obj for the handler to parse. Types outside 1 to 17 are dropped.
            if (!StringUtils.isBlank(content)) {
                // 按消息类型转发给 handler
                BaseMessage baseMessage = JsonUtils.fromJson(content, BaseMessage.class);
                if (baseMessage.getType() == 1) {
                    RankMessage rtmMessage1 = JsonUtils.fromJson(content, RankMessage.class);
                    message = Message.obtain();
                    // Rank 0 is sent as MSG_USER_LEAVE and any other rank as 2800; score goes in
                    // arg1 and level in arg2.
                    if (rtmMessage1.getRank() == 0) {
                        message.what = MSG_USER_LEAVE;
                    } else {
                        message.what = 2800;
                    }
                    message.obj = rtmMessage1.getUser();
                    message.arg1 = rtmMessage1.getScore();
                    message.arg2 = rtmMessage1.getLevel();
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 2) {
                    // Both users travel in a Bundle under "userInfo" and "toAiTaUser", and the
                    // name travels in obj.
                    AiTaMessage aiTaMessage = JsonUtils.fromJson(content, AiTaMessage.class);
                    message = Message.obtain();
                    message.what = 2803;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", aiTaMessage.getUser());
                    bundle.putSerializable("toAiTaUser", aiTaMessage.getAiTaInfo());
                    message.setData(bundle);
                    message.obj = aiTaMessage.getName();
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 4) {
                    message = Message.obtain();
                    message.what = MSG_CHAT;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 5) {
                    message = Message.obtain();
                    message.what = 2805;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 3) {
                    message = Message.obtain();
                    message.what = MSG_GIFT_NOTIFY;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 6) {
                    message = Message.obtain();
                    message.what = MSG_ROOM_EVENT;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 7) {
                    message = Message.obtain();
                    message.what = 2808;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 8) {
                    message = Message.obtain();
                    message.what = MSG_MIC_CONTROL;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 9) {
                    message = Message.obtain();
                    message.what = MSG_GIFT_SHARE;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 10) {
                    message = Message.obtain();
                    message.what = 2813;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 11) {
                    message = Message.obtain();
                    message.what = MSG_ROOM_HISTORY;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 12) {
                    message = Message.obtain();
                    message.what = 2819;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 13) {
                    message = Message.obtain();
                    message.what = 2820;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 14) {
                    message = Message.obtain();
                    message.what = MSG_PK_AUDIENCE;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 15) {
                    message = Message.obtain();
                    message.what = 2822;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 16) {
                    message = Message.obtain();
                    message.what = 2824;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 17) {
                    message = Message.obtain();
                    message.what = 2825;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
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
    private void onLinkStateChanged(NotifyMessage message) {
        // Plays the gift's frames once in the gift area; at the end the next queued gift is asked for.
        animationHelper = FrameAnimation.playIn(nomalGiftRlContainer, R.array.voicelive_gift_anim_frames, 10, new FrameAnimation.AnimationListener() {
            @Override
            public void onFinished() {
                giftQueueBusy = true;
                showGift((NotifyMessage) null);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; a null intent, a null URI or a
        // blank path does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                Uri filePath = data.getData();
                if (filePath != null) {
                    //　查询选择图片
                    String imgPath = ImageUtils.getRealPathFromUri(filePath, this);
                    if (!StringUtils.isBlank(imgPath)) {
                        // 获取压缩后的图片
                        String lubanpath = AvatarPlaceholderUtil.compressImage(this, imgPath, 1000);

                        LogUtils.debugWithTag("-----p0", "" + lubanpath);
                        File file = new File(lubanpath);
                        // If the compressed file does not exist, nothing is shown and nothing is
                        // uploaded.
                        if (file.exists()) {
                            List<File> listFile = new ArrayList<>();
                            listFile.add(file);
                            // The same id goes into the local message's extra and into the upload
                            // call, so the shown message and the upload carry one identifier.
                            final String transactionId = UuidGenerator.generateUuid();
                            VoiceLiveMessage textMessage = new VoiceLiveMessage();

                            textMessage.setGiftName(lubanpath);
                            textMessage.setExtra(transactionId);
                            textMessage.setSender(currentUser);
                            textMessage.setPrice(0);
                            // Type 9 marks an image message whose local path is stored in the
                            // giftName field with price 0. It is shown in the chat before the
                            // upload starts.
                            textMessage.setType(9);
                            onChatMessage(textMessage);
                            uploadImages(listFile, transactionId);
                        }
                    }

                }
            }
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // For the mic request, a friend room opens the seat dialog and keeps the same instance for
        // later grants. Other rooms either start the mic link or open the call screen, depending
        // on isCallMode.
        if (requestCode == CODE_MODE_PRIVATE) {// 请求权限成功,打开麦位请求Activity
            if (chatRoom.getMode() == 2) {// 交友房
                if (connectMicDialog == null) {
                    connectMicDialog = new ConnectMicDialog(this, chatRoom.getId(), agoraChannelName, this);
                }
                connectMicDialog.show();
            } else {
                if (!isCallMode) {
                    startConnectMic();
                }else {
                    // The current speaker and mic flags are passed along so the call screen starts
                    // in the same audio state as this screen.
                    Intent callIntent = new Intent(this, AudienceCallConnectMicActivity.class);
                    callIntent.putExtra("userinfo", chatRoom.getHost());
                    callIntent.putExtra("agoraChannel", chatRoom.getAgoraChannelName());
                    callIntent.putExtra("startConnectTime", startConnectTime);
                    callIntent.putExtra("roomId", chatRoom.getId());
                    callIntent.putExtra("isEnableSpeakerphone", isEnableSpeakerphone);
                    callIntent.putExtra("isCloseMyselfMic", isCloseMyselfMic);
                    callIntent.putExtra("isAnchorCloseMic", isAnchorCloseMic);
                    startActivity(callIntent);
                    overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);
                }
            }
        } else if (requestCode == CODE_MODE_PUBLIC) {// 请求权限
            // 打开相册
            openAlbum();
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 判断当前是否被永久拒绝
        if (requestCode == CODE_MODE_PRIVATE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRationale("希望您通过录音权限,否则影响您连麦聊天")
                        .setRequestCode(CODE_MODE_PRIVATE)
                        .build()
                        .show();
            }
        } else if (requestCode == CODE_MODE_PUBLIC) {// 请求权限
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过存储卡权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(CODE_MODE_PUBLIC)
                        .build()
                        .show();
            } else if (!EasyPermissions.hasPermissions(this, readStoragePermissions)) {
                ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every pending handler message, including the 5-minute follow prompt, is removed here,
        // and the PK countdown is cancelled.
        if (handler != null) {
            handler.removeMessages(MSG_DISMISS_CONNECTING_DIALOG);
            handler.removeMessages(2823);
            handler.removeCallbacksAndMessages(null);
        }
        cancelPkCountdown();
        volumeMonitor.unregister();
        giftViewShow.getGiftControl().release();
        // The FlagEvent is posted before this activity unregisters from EventBus.
        EventBus.getDefault().post(new FlagEvent(true));
        // Cancels OkGo requests tagged with this activity, such as the room request started in
        // loadRoomInfo.
        OkGo.getInstance().cancelTag(this);
        ActivityStack.getInstance().finishActivity(this);
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void remoteVideoStateChanged(int i, int i1, int i2) {
    }
    @Override
    public void joinChannelSuccess(String s, int i, int i1) {
    }
    private TipDialog tipDialog;
    private TextView infoTv;
    /**
     * Only the value 1 is tested: it decides whether admin control type 4 tears down the link.
     */
    private int micRole;
    /**
     * Handler what codes. Several cases in the switch use literal values from the same 2800 range
     * instead of named constants.
     */
    private static final int MSG_USER_LEAVE = 2801;
    private static final int MSG_CHAT = 2804;
    private static final int MSG_GIFT_NOTIFY = 2806;
    private static final int MSG_ROOM_EVENT = 2807;
    private static final int MSG_MIC_CONTROL = 2809;
    private static final int MSG_GIFT_SHARE_UPDATE = 2811;
    private static final int MSG_GIFT_SHARE = 2812;
    private static final int MSG_ROOM_HISTORY = 2814;
    private static final int MSG_PK_AUDIENCE = 2821;
    private class LiveMessageHandler extends Handler {
        /**
         * Overriding dispatchMessage instead of handleMessage means super runs first, handling
         * posted Runnables and handleMessage, and then the switch runs for every message. A posted
         * Runnable has what 0 and falls into default.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 2800: {
                    User user = (User) msg.obj;
                    int is_from_backgroud = msg.arg2;
                    if(chatRoom.getFansclubStatus()==1 && user.getFansClubLevel() >0 )
                        showFansClubEnter(user.getFansClubLevel(),user.getFansClubName(),user.getLevelWealth(),user.getNickName());

                    // A host entry is treated as the live (re)starting. Status becomes 1 only if
                    // it was not already, but all link-mic state is reset either way.
                    if (user.getId() == chatRoom.getHost().getId()) {
                        //房间状态-开播或断播
                        if (chatRoom.getStatus() != 1) {
                            chatRoom.setStatus(1);
                            // arg1 carries the room's entry count when the host comes back; it
                            // replaces the local counter.
                            joinNum = msg.arg1;
                            refreshLiveStatus();
                            loadTopFans();
                            pkGameStatusLlContainer.setVisibility(View.INVISIBLE);
                            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                            lps.bottomMargin = DensityUtils.dp2px(55);
                            liveMessageListview.setLayoutParams(lps);
                            RelativeLayout.LayoutParams newMsgLc = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                            newMsgLc.bottomMargin = DensityUtils.dp2px(53);
                            newMsgLlContainer.setLayoutParams(newMsgLc);

                            if (matchDialog != null){
                                matchDialog.dismiss();
                            }

                        }

                        resetToNormalMode();
                        chatRoom.setLinkAnchor(0);
                        isCallMode = false;
                        startConnectTime = 0;
                        isAnchorCloseMic = false;
                        isCloseMyselfMic = false;
                        if(cachedChatItems!= null){
                            cachedChatItems.clear();
                            refreshConnectList();
                        }
                        EventBus.getDefault().post(new HostEnteredEvent());
                    } else {
                        //房间观众人数
                        if(user.getId() != VoiceLiveState.userId)
                            joinNum++;

                        // arg2 is 0 for a fresh entry. Entries flagged as returning from
                        // background add no "entered" line.
                        if (is_from_backgroud == 0) {
                            VoiceLiveMessage joinMessage = new VoiceLiveMessage();
                            joinMessage.content = "进入了房间";
                            joinMessage.type = 1;
                            joinMessage.sender = user;
                            onChatMessage(joinMessage);
                        }

                    }
                    // The status line is redrawn only while the room is live (status 1).
                    if(chatRoom.getStatus() == 1){
                        refreshLiveStatus();
                    }
                    break;
                }
                case MSG_USER_LEAVE: {
                    User leaveUser = (User) msg.obj;
                    break;
                }
                case 2802: {
                    // The online count comes entirely from arg1; the status line is redrawn
                    // straight away.
                    onlineCount = msg.arg1;
                    refreshLiveStatus();
                    break;
                }
                case 2803: {
                    Bundle b = msg.getData();
                    User userInfo = (User) b.getSerializable("userInfo");
                    AiTaUserInfo toAiTaUser = (AiTaUserInfo) b.getSerializable("toAiTaUser");
                    // Lines sent by the current user are skipped here; only other users' messages
                    // are added. With a mention target the line becomes type 3 and keeps the
                    // mention offset, otherwise type 2.
                    if(userInfo.getId() != currentUser.getId()){
                        VoiceLiveMessage aiTaMessage = new VoiceLiveMessage();
                        aiTaMessage.content = (String) msg.obj;
                        aiTaMessage.sender = userInfo;
                        if(toAiTaUser !=null){
                            aiTaMessage.text = toAiTaUser.getNickName();
                            aiTaMessage.aiTaLocation = toAiTaUser.getLocation();
                            aiTaMessage.aiTaInfo = toAiTaUser;
                            aiTaMessage.type = 3;
                        }else{
                            aiTaMessage.type = 2;
                        }

                        if(userInfo != null && userInfo.getId() == currentUser.getId())
                            isScrolledUp = false;

                        onChatMessage(aiTaMessage);
                    }
                    break;
                }
                case MSG_CHAT: {
                    ChatMessage message = JsonUtils.fromJson((String) msg.obj, ChatMessage.class);
                    // Chat from the current user, or with no sender, is not added. Incoming chat
                    // lines are type 4 and keep the extra field that profile updates match
                    // against.
                    if (message.getSender() != null && message.getSender().getId() != currentUser.getId()) {
                        VoiceLiveMessage chatMessage = new VoiceLiveMessage();
                        chatMessage.content = message.getContent();
                        chatMessage.type = 4;

                        chatMessage.extra = message.getExtra();
                        chatMessage.sender = message.getSender();

                        if(chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId())
                            isScrolledUp = false;
                        onChatMessage(chatMessage);
                    }
                    break;
                }
                case 2805: {
                    ProfileMessage profileMsg = JsonUtils.fromJson((String) msg.obj, ProfileMessage.class);
                    if (profileMsg.getUser() != null && profileMsg.getUser().getId() != currentUser.getId()) {
                        // Every type 4 line whose extra equals the profile's nickname has its
                        // content replaced, in place, with the signature.
                        List<VoiceLiveMessage> messages = messageAdapter.getMessages();
                        if (messages != null && messages.size() > 0) {
                            for (int i = 0; i < messages.size(); i++) {
                                if (messages.get(i).type == 4
                                        && !StringUtils.isBlank(messages.get(i).extra)
                                        && messages.get(i).extra.equals(profileMsg.getNickname())) {
                                    messages.get(i).content = profileMsg.getSignature();
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
                }
                case MSG_GIFT_NOTIFY: {
                    NotifyMessage notifyMessage = JsonUtils.fromJson((String) msg.obj, NotifyMessage.class);
                    if (notifyMessage.getReceiver() != null && notifyMessage.getReceiver().getId() != currentUser.getId()) {
                        showGiftMessage(notifyMessage);
                    }
                    break;
                }
                case MSG_ROOM_EVENT: {
                    TextMessage topicMessage = JsonUtils.fromJson((String) msg.obj, TextMessage.class);
                    if(topicMessage.getType() == 1){
                        // Type 1 closes the live with status 3. PK, connect dialog, link list and
                        // game panel are torn down. The list returns to its base margins under the
                        // top fans row, and the room reverts to mode 0.
                        chatRoom.setStatus(3);
                        String printLog = DateUtils.getNowText() + "------>用户发送的关播信令消息------->房间id"+chatRoom.getRoomNo() + "------> 用户id"+ UserPreferences.getInstance().getUserId( ) + "\n";
                        writeLogFile(printLog);
                        pkLayoutLlContainer.setVisibility(View.GONE);
                        pkInfo = null;
                        if (connectMicDialog != null && connectMicDialog.isShowing()) {
                            connectMicDialog.dismiss();
                            connectMicDialog = null;
                        }
                        showRoomDialog();

                        setConnected(false);
                        EventBus.getDefault().post(new RoomClosedEvent());

                        if(cachedChatItems!= null) {
                            cachedChatItems.clear();
                            refreshConnectList();
                        }

                        pkGameStatusLlContainer.setVisibility(View.INVISIBLE);
                        //关播之后要把消息列表带下来
                        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                        lps.bottomMargin = DensityUtils.dp2px(55);
                        lps.addRule(RelativeLayout.BELOW,R.id.top_fans_ll_container);
                        liveMessageListview.setLayoutParams(lps);


                        RelativeLayout.LayoutParams newMsgLc = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                        newMsgLc.bottomMargin = DensityUtils.dp2px(53);
                        newMsgLlContainer.setLayoutParams(newMsgLc);

                        //关播状态设置当前房间模式为普通模式
                        chatRoom.setMode(0);
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_phone);
                        friendModeGridview.setVisibility(View.GONE);
                        friendModeAdapter = null;
                        usuallyRlQuestion.setVisibility(View.VISIBLE);

                        // The connect list sits below the promotion icon only when a promotion
                        // exists with status 1. Otherwise it sits below the question row, always
                        // with a 10 dp gap.
                        if(chatRoom.getPromotionActivity() != null){
                            if(chatRoom.getPromotionActivity().getStatus() == 1){
                                ImageLoader.loadImageForActivity(AudienceLiveActivity.this, promotionActivityIv, chatRoom.getPromotionActivity().getIconUrl());
                                promotionActivityIv.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) connectPersonListContainer.getLayoutParams();
                                lp.topMargin = DensityUtils.dp2px(10);
                                lp.addRule(RelativeLayout.BELOW,R.id.promotion_activity_iv);
                                connectPersonListContainer.setLayoutParams(lp);
                            }else{
                                promotionActivityIv.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) connectPersonListContainer.getLayoutParams();
                                lp.topMargin = DensityUtils.dp2px(10);
                                lp.addRule(RelativeLayout.BELOW,R.id.usually_rl_question);
                                connectPersonListContainer.setLayoutParams(lp);
                            }
                        }else{
                            promotionActivityIv.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) connectPersonListContainer.getLayoutParams();
                            lp.topMargin = DensityUtils.dp2px(10);
                            lp.addRule(RelativeLayout.BELOW,R.id.usually_rl_question);
                            connectPersonListContainer.setLayoutParams(lp);
                        }

                    }else if(topicMessage.getType() == 2){
                        //开启连麦
                        chatRoom.setLinkAnchor(1);
                        startConnectTime = 0;
                        MyApplication.getInstance().setUserConnectMicStartTime(startConnectTime);
                        EventBus.getDefault().post(new ConnectMicStateEvent(0));
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_phone_green);

                        sendNoticeMessage("系统通知: 用户开启连麦啦，赶紧点击右下角连麦按钮与用户进行连麦互动吧！");
                    }else if(topicMessage.getType() == 3){
                        //关闭连麦
                        chatRoom.setLinkAnchor(0);
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_phone);
                        setConnected(false);
                        EventBus.getDefault().post(new ConnectMicStateEvent(0));
                        startConnectTime = 0;
                        MyApplication.getInstance().setUserConnectMicStartTime(startConnectTime);
                        if(cachedChatItems!= null){
                            cachedChatItems.clear();
                            refreshConnectList();
                        }
                        sendNoticeMessage("系统通知: 用户已关闭连麦");
                    }else if(topicMessage.getType() == 4){
                        chatRoom.setTopic(topicMessage.getContent());
                        VoiceLiveMessage tipMessage = new VoiceLiveMessage();
                        tipMessage.setType(6);
                        tipMessage.setContent("新话题："+topicMessage.getContent());
                        onChatMessage(tipMessage);
                    }
                    break;
                }
                case 2808: {
                    AdminControlMessage controlMessage = JsonUtils.fromJson((String) msg.obj, AdminControlMessage.class);
                    // Each type acts only when the target's id equals VoiceLiveState.userId.
                    // Messages about other users have no effect here.
                    if(controlMessage.getType() == 1){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            chatRoom.setForbidWord(1);
                            String tipMessage = "";
                            // The tip and the notice are shown only when an operator is present;
                            // the forbid flag is set either way.
                            if(controlMessage.getOperator()!= null){
                                if(controlMessage.getOperator().getId() == chatRoom.getHost().getId() ){
                                    tipMessage = "您已被用户禁言";
                                }else{
                                    tipMessage = "您已被"+controlMessage.getOperator().getNickName() +"管理禁言";
                                }
                                showTipDialog(tipMessage);
                                sendNoticeMessage("系统通知：您已被禁言，暂时无法发送文字、表情");
                            }

                        }

                    }else if(controlMessage.getType() == 2){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            chatRoom.setForbidWord(0);
                            showTipDialog("禁言取消，您可以正常发言了");
                            sendNoticeMessage("系统通知：禁言已取消，您可以畅所欲言了~");
                        }

                    }else if(controlMessage.getType() == 3){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            setConnected(true);
                            // The start time is mirrored into MyApplication and ConnectMicStateEvent(1)
                            // starts the timer. ConnectMicStateEvent(0) together with a start time of 0 stops
                            // it.
                            startConnectTime = System.currentTimeMillis();
                            MyApplication.getInstance().setUserConnectMicStartTime(startConnectTime);
                            EventBus.getDefault().post(new ConnectMicStateEvent(1));
                            ToastUtils.showToastWithDuration(AudienceLiveActivity.this,"连麦成功",Toast.LENGTH_SHORT);
                            //把自己加入连麦列表
                            SeatRecord seatRecord = new SeatRecord();
                            seatRecord.setUser(currentUser);
                            // Adds the current user to the link list only once. A repeated
                            // "connected" message finds the existing record and leaves the list
                            // unchanged.
                            boolean found = false;
                            if(cachedChatItems!= null && cachedChatItems.size()>0){
                                for(SeatRecord item: cachedChatItems){
                                    if( item.getUser().getId() == currentUser.getId()) {
                                        found = true;
                                        break;
                                    }
                                }
                            }

                            if(!found){
                                cachedChatItems.add(seatRecord);
                                refreshConnectList();

                            }

                        }

                    }else if(controlMessage.getType() == 4){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            // Only micRole 1 drops the link and removes the seat record. The timer
                            // state is reset for every role.
                            if(micRole == 1) {
                                setConnected(false);
                                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "下麦成功", Toast.LENGTH_SHORT);
                                removeConnectUser(controlMessage.getTargetUser().getId());

                            }
                            isCallMode = false;
                            startConnectTime = 0;
                            MyApplication.getInstance().setUserConnectMicStartTime(startConnectTime);
                            EventBus.getDefault().post(new ConnectMicStateEvent(0));
                        }

                    }else if(controlMessage.getType() == 5){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            isAnchorCloseMic = true;
                            // Status 1 on a seat record marks its mic closed and 0 marks it open.
                            // The same values are used for self-muting in MSG_MIC_CONTROL.
                            getRtcEngine().muteLocalAudioStream(true);
                            EventBus.getDefault().post(new AnchorCloseMicEvent(isAnchorCloseMic));
                            if(cachedChatItems!= null && cachedChatItems.size()>0){
                                for(int i=0;i<cachedChatItems.size();i++){
                                    if( cachedChatItems.get(i).getUser().getId() == controlMessage.getTargetUser().getId()){
                                        cachedChatItems.get(i).setStatus(1);
                                        refreshConnectList();
                                        break;
                                    }
                                }
                            }
                        }

                    }else if(controlMessage.getType() == 6){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            isAnchorCloseMic = false;
                            getRtcEngine().muteLocalAudioStream(false);
                            EventBus.getDefault().post(new AnchorCloseMicEvent(isAnchorCloseMic));
                            if(cachedChatItems!= null && cachedChatItems.size()>0){
                                for(int i=0;i<cachedChatItems.size();i++){
                                    if( cachedChatItems.get(i).getUser().getId() == controlMessage.getTargetUser().getId()){
                                        cachedChatItems.get(i).setStatus(0);
                                        refreshConnectList();
                                        break;
                                    }
                                }
                            }
                        }

                    }else if(controlMessage.getType() == 7){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            chatRoom.setRoomAdmin(1);
                            currentUser.setRoomAdmin(chatRoom.getRoomAdmin());
                            updateAdminButtons();
                            showTipDialog("您已被用户设置为管理员");
                            sendNoticeMessage("系统通知: 您已被用户设置为管理员啦，可以发布图片和公告咯，点击用户头像还可以对其禁言，来做用户的小助手吧！");
                        }
                    }else if(controlMessage.getType() == 8){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            chatRoom.setRoomAdmin(0);
                            currentUser.setRoomAdmin(chatRoom.getRoomAdmin());
                            updateAdminButtons();
                            showTipDialog("您已被用户移除管理员");
                            sendNoticeMessage("系统通知: 您已被用户从管理员列表移除");
                        }
                    }
                    break;
                }
                case MSG_MIC_CONTROL: {
                    InviteMessage inviteMessage = JsonUtils.fromJson((String) msg.obj, InviteMessage.class);
                    // Type 2 takes the current user off the mic; unlike admin type 4 it does not
                    // depend on micRole.
                    if(inviteMessage.getType() == 2){
                        if(inviteMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            setConnected(false);
                            startConnectTime = 0;
                            MyApplication.getInstance().setUserConnectMicStartTime(startConnectTime);
                            removeConnectUser(inviteMessage.getTargetUser().getId());
                        }
                    }else if(inviteMessage.getType() == 3){
                        if(inviteMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            // isCloseMyselfMic records a self-mute, kept apart from
                            // isAnchorCloseMic, which admin control types 5 and 6 set.
                            isCloseMyselfMic = true;
                            if(cachedChatItems!= null && cachedChatItems.size()>0){
                                for(int i=0;i<cachedChatItems.size();i++){
                                    if( cachedChatItems.get(i).getUser().getId() == inviteMessage.getTargetUser().getId()){
                                        cachedChatItems.get(i).setStatus(1);
                                        refreshConnectList();
                                        break;
                                    }
                                }
                            }
                        }
                    }else if(inviteMessage.getType() == 4){
                        if(inviteMessage.getTargetUser().getId() == VoiceLiveState.userId){
                            isCloseMyselfMic = false;
                            if(cachedChatItems!= null && cachedChatItems.size()>0){
                                for(int i=0;i<cachedChatItems.size();i++){
                                    if( cachedChatItems.get(i).getUser().getId() == inviteMessage.getTargetUser().getId()){
                                        cachedChatItems.get(i).setStatus(0);
                                        refreshConnectList();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case MSG_FOLLOW_REMINDER: {
                    if (chatRoom.getFollowed() == 0) {
                        sendWelcomeMessage();
                        //未关注时按停留时长定时再次提醒
                        if(System.currentTimeMillis() - followPromptTime  >= 60*60*1000){
                        }else if( System.currentTimeMillis() - followPromptTime >= 30*60*1000){
                            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER,30*60*1000);
                        }else if( System.currentTimeMillis() - followPromptTime >= 15*60*1000){
                            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER,15*60*1000);
                        }else if( System.currentTimeMillis() - followPromptTime >= 5*60*1000){
                            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER,10*60*1000);
                        }

                    }
                    break;
                }
                case MSG_GIFT_SHARE_UPDATE: {
                    String giftName = (String) msg.obj;
                    int price = msg.arg1;
                    if (messageAdapter != null) {
                        List<VoiceLiveMessage> messages = messageAdapter.getMessages();
                        if (messages != null && messages.size() > 0) {
                            for (int i = 0; i < messages.size(); i++) {
                                String name = messages.get(i).extra;
                                // The price is updated on every type 9 line for that upload id.
                                // The list is redrawn once after the loop even if nothing matched.
                                if (!StringUtils.isBlank(name) && name.equals(giftName) && messages.get(i).type == 9) {
                                    messages.get(i).setPrice(price);
                                }
                            }
                        }
                        messageAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case MSG_GIFT_SHARE: {
                    BannerMessage sharedMess= JsonUtils.fromJson((String) msg.obj,BannerMessage.class);
                    if(sharedMess.getSender().getId() != VoiceLiveState.userId){
                        VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                        voiceLiveMessage.setSender(sharedMess.getSender());
                        voiceLiveMessage.setGiftName(sharedMess.getGiftName());
                        // Shared gift lines start at price 1. They carry no upload id, so
                        // MSG_GIFT_SHARE_UPDATE, which matches the extra field, leaves them alone.
                        voiceLiveMessage.setPrice(1);
                        voiceLiveMessage.setType(9);
                        onChatMessage(voiceLiveMessage);
                    }
                    break;
                }
                case 2813: {
                    ReportMessage flagMessage = JsonUtils.fromJson((String) msg.obj,ReportMessage.class);

                    if(flagMessage.getType()== 1){
                        VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                        voiceLiveMessage.sender = flagMessage.getUser();
                        voiceLiveMessage.type = 10;
                        voiceLiveMessage.content = "关注了用户";
                        if(voiceLiveMessage.sender != null && voiceLiveMessage.sender.getId() == currentUser.getId())
                            isScrolledUp = false;
                        onChatMessage(voiceLiveMessage);

                    }else if(flagMessage.getType()== 2){
                        if(flagMessage.getUser()!= null && flagMessage.getTargetUser() != null)
                            sendUserMessage(flagMessage.getUser(),"@"+flagMessage.getTargetUser().getNickName() + "  欢迎你加入粉丝团");

                    }else if(flagMessage.getType()== 3){
                        if(flagMessage.getUser()!= null && flagMessage.getTargetUser() != null)
                            sendUserMessage(flagMessage.getUser(),"恭喜  @"+flagMessage.getTargetUser().getNickName() + "  夺得本场赞助榜第一! 向土豪致敬!");

                    }else if(flagMessage.getType()== 4){
                        VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                        voiceLiveMessage.setType(13);
                        voiceLiveMessage.setSender(flagMessage.getUser());
                        onChatMessage(voiceLiveMessage);

                    }else if(flagMessage.getType()== 5){
                        String dengjiMess = "恭喜  @"+flagMessage.getTargetUser().getNickName() + "  财富等级升至 Lv"+flagMessage.getTargetUser().getLevelWealth()  + " !";
                        sendUserMessage(chatRoom.getHost(),dengjiMess);
                    }else if(flagMessage.getType() == 6){

                        String text = flagMessage.getText( );
                        VoiceLiveMessage textSystemMessage = new VoiceLiveMessage();
                        textSystemMessage.setType(5);
                        textSystemMessage.setContent("系统消息： "+text);
                        onChatMessage(textSystemMessage);

                        if(flagMessage.getUser( )!= null)
                            hostCharmTv.setText(VoiceLiveUtils.formatThousands(flagMessage.getUser( ).getQianxiNum( )));
                    }
                    break;
                }
                case MSG_ROOM_HISTORY: {
                    SeatItemListMessage seatItemListMessage = JsonUtils.fromJson((String) msg.obj,SeatItemListMessage.class);
                    //处理历史消息
                    if(seatItemListMessage.getUserId() == VoiceLiveState.userId && seatItemListMessage.getMessages()!= null
                            && seatItemListMessage.getMessages().size() >0){
                        CopyOnWriteArrayList<AiTaMessage> aiTaMessages = seatItemListMessage.getMessages();
                        for(int i=0;i<aiTaMessages.size();i++){
                            if(aiTaMessages.get(i).getType() == 2){
                                VoiceLiveMessage aiTaMessage = new VoiceLiveMessage();
                                aiTaMessage.content = aiTaMessages.get(i).getContent();
                                aiTaMessage.sender = aiTaMessages.get(i).getSender();
                                if(aiTaMessages.get(i).getAiTaUser()!= null){
                                    aiTaMessage.text = aiTaMessages.get(i).getAiTaUser().getNickName();
                                    if(!StringUtils.isBlank(String.valueOf(aiTaMessages.get(i).getAiTaUser().getLocation()))){
                                       // A location of ten or more characters is never parsed.
                                       // "2147483647" has ten digits, so a string that long could
                                       // overflow an int, and the line falls back to a plain type
                                       // 2 message.
                                       if(String.valueOf(aiTaMessages.get(i).getAiTaUser().getLocation()).length() >= String.valueOf(Integer.MAX_VALUE).length()){
                                           aiTaMessage.type = 2;
                                       }else{
                                           // The mention offset must fall inside the rendered
                                           // text, which is the nickname, one separator character,
                                           // then the content. Example: nickname "Ann" and content
                                           // "hello" give aino = 3 + 1 + 5 = 9. A location from 0
                                           // to 8 yields a type 3 mention; 9 or more falls back to
                                           // type 2.
                                           int inost =Integer.valueOf(aiTaMessages.get(i).getAiTaUser().getLocation());
                                           int aino = 0;
                                           if(!StringUtils.isBlank(aiTaMessage.text))
                                               aino +=(aiTaMessage.text.length() + 1);

                                           if(!StringUtils.isBlank(aiTaMessage.content))
                                               aino +=(aiTaMessage.content.length());

                                           if((inost >=0) && (inost< aino) ){
                                               aiTaMessage.aiTaLocation = inost;
                                               aiTaMessage.type = 3;
                                           }else{
                                               aiTaMessage.type = 2;
                                           }
                                       }
                                    }else{
                                        aiTaMessage.type = 2;
                                    }
                                }else{
                                    aiTaMessage.type = 2;
                                }
                                onChatMessage(aiTaMessage);

                            }else if(aiTaMessages.get(i).getType() == 4){
                                VoiceLiveMessage aiTaMessage = new VoiceLiveMessage();
                                aiTaMessage.content = aiTaMessages.get(i).getGiftContent();
                                aiTaMessage.type = 4;
                                // Replayed type 4 lines get an empty extra, so profile updates
                                // (2805) never rewrite them.
                                aiTaMessage.extra = "";
                                aiTaMessage.sender = aiTaMessages.get(i).getSender();
                                onChatMessage(aiTaMessage);
                            }else if(aiTaMessages.get(i).getType() == 9){
                                VoiceLiveMessage giftPersistenMeage = new VoiceLiveMessage();
                                giftPersistenMeage.setSender(aiTaMessages.get(i).getSender());
                                giftPersistenMeage.setGiftName(aiTaMessages.get(i).getGiftName());
                                giftPersistenMeage.setPrice(1);
                                giftPersistenMeage.setType(9);
                                onChatMessage(giftPersistenMeage);
                            }
                        }
                    }

                    // The PK tip is appended after the history, whether or not any history was
                    // present.
                    if(pkInfo!= null ){
                        //PK进行中
                        VoiceLiveMessage pkTipMessage = new VoiceLiveMessage();
                        pkTipMessage.type = 5;
                        pkTipMessage.content = "系统提示：用户开启了PK，快去给用户助力吧";
                        onChatMessage(pkTipMessage);
                    }
                    break;
                }
                case MSG_DISMISS_CONNECTING_DIALOG: {
                    // Dismisses the connecting dialog if one was created, so a late message is
                    // harmless.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                }
                case 2818: {
                    int curWidth = msg.arg1;
                    int extraMaxWidth = msg.arg2;
                    if (curWidth < extraMaxWidth) {
                        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) extraIv.getLayoutParams();
                        lps.width = curWidth;
                        extraIv.setLayoutParams(lps);
                        // Widens extraIv by 10 px every 50 ms by re-posting the same what code. A
                        // width is applied only while it is still below arg2. Example: start 0,
                        // max 35 applies 0, 10, 20 and 30, then stops when 40 is reached, after
                        // about 200 ms.
                        Message nextMessage =  new Message();
                        nextMessage.arg1 = curWidth + 10;
                        nextMessage.arg2 = extraMaxWidth;
                        nextMessage.what = 2818;
                        handler.sendMessageDelayed(nextMessage, 50);
                    }
                    break;
                }
                case 2819: {
                    //小游戏状态
                    String sessionMessage = (String) msg.obj;
                    if(!StringUtils.isBlank(sessionMessage)){
                        gameInfo = JsonUtils.fromJson(sessionMessage, SessionMessage.class);
                        // Status 1 opens a game with the host on one side and an empty slot
                        // waiting for a challenger; 2 and 4 hide the panel and restore the base
                        // margins.
                        if(gameInfo.getStatus() == 1){
                            gameTitleTv.setText(gameInfo.getTitle());
                            ImageLoader.loadCropped(AudienceLiveActivity.this,hostAvatarIv,chatRoom.getHost().getUrl_head_pic());
                            ImageLoader.loadCropped(AudienceLiveActivity.this,matchUserAvatarIv,"");
                            hostNicknameTv.setText(chatRoom.getHost().getNickName());

                            emptyUserEnter.setVisibility(View.VISIBLE);
                            emptyUserEnter.setImageResource(R.mipmap.voicelive_dianjijinru);
                            matchUserNicknameTv.setText("等待中...");
                            VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                            voiceLiveMessage.type = 5;
                            voiceLiveMessage.content = "游戏通知: 用户开启了小游戏挑战";
                            onChatMessage(voiceLiveMessage);
                            // Posted so the container has been measured. Before layout, getWidth()
                            // and getHeight() return 0, and both the slide-in offset and the
                            // raised margins would come out wrong.
                            pkGameStatusLlContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    pkGameStatusLlContainer.setVisibility(View.VISIBLE);
                                    // Starts fully off screen to the left, at container width plus
                                    // 14 dp, and animates to 0 over one second.
                                    int lastPkFramelayoutWidth = pkGameStatusLlContainer.getWidth() + DensityUtils.dp2px(14);
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(pkGameStatusLlContainer, "translationX", -lastPkFramelayoutWidth, 0.0F);
                                    animator.setDuration(1000);
                                    animator.start( );
                                    isScrolledUp = false;
                                    RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                                    // Lifts the message list and the new-message hint by the game
                                    // panel's height so they sit above it. 55 dp and 53 dp are the
                                    // base margins restored whenever the panel is hidden.
                                    lps.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(55);
                                    liveMessageListview.setLayoutParams(lps);


                                    RelativeLayout.LayoutParams newMsgLc = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                                    newMsgLc.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(53);
                                    newMsgLlContainer.setLayoutParams(newMsgLc);

                                    //滚动到最新一条消息
                                    liveMessageListview.post(new Runnable() {@Override public void run() {if (liveMessageListview != null) { liveMessageListview.setSelection(messageAdapter.getCount() - 1); }}});
                                }
                            });

                        }else if(gameInfo.getStatus() == 2){
                            pkGameStatusLlContainer.setVisibility(View.INVISIBLE);
                            //游戏结束后把消息列表带下来
                            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                            lps.bottomMargin = DensityUtils.dp2px(55);
                            liveMessageListview.setLayoutParams(lps);


                            RelativeLayout.LayoutParams newMsgLc = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                            newMsgLc.bottomMargin = DensityUtils.dp2px(53);
                            newMsgLlContainer.setLayoutParams(newMsgLc);
                        }else if(gameInfo.getStatus() == 3){
                            // A match involving the current user adds no "watch" line and leaves
                            // the empty slot shown.
                            if(gameInfo.getMatchUser()!= null && gameInfo.getMatchUser().getId()!= currentUser.getId()){
                                emptyUserEnter.setVisibility(View.GONE);
                                ImageLoader.loadCropped(AudienceLiveActivity.this,matchUserAvatarIv,gameInfo.getMatchUser().getUrl_head_pic());
                                matchUserNicknameTv.setText(gameInfo.getMatchUser().getNickName());

                                VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                                voiceLiveMessage.type = 5;
                                voiceLiveMessage.content = "游戏通知: 用户正在和"+gameInfo.getMatchUser().getNickName()+"PK小游戏，快来围观吧";
                                onChatMessage(voiceLiveMessage);
                            }
                        }else  if(gameInfo.getStatus() == 4){
                            pkGameStatusLlContainer.setVisibility(View.INVISIBLE);
                            //游戏结束后把消息列表带下来
                            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                            lps.bottomMargin = DensityUtils.dp2px(55);
                            liveMessageListview.setLayoutParams(lps);


                            RelativeLayout.LayoutParams newMsgLc = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                            newMsgLc.bottomMargin = DensityUtils.dp2px(53);
                            newMsgLlContainer.setLayoutParams(newMsgLc);

                            // The host counts as winner only when the winner's user id equals the
                            // host's id; a missing winner is reported as a loss.
                            if(gameInfo.getWinner()!= null && gameInfo.getWinner().getId()== chatRoom.getHost().getId() ){
                                VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                                voiceLiveMessage.type = 5;
                                voiceLiveMessage.content = "游戏通知: 用户赢得了比赛，鼓掌，撒花";
                                onChatMessage(voiceLiveMessage);
                            }else{
                                VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                                voiceLiveMessage.type = 5;
                                voiceLiveMessage.content = "游戏通知: 用户遗憾的输了本场比赛，快去安慰安慰用户";
                                onChatMessage(voiceLiveMessage);
                            }

                        }

                    }
                    break;
                }
                case 2820: {
                    //红包消息
                    String redPacketData = (String) msg.obj;
                    if(!StringUtils.isBlank(redPacketData)){
                        RelationMessage redPacketMessage = JsonUtils.fromJson(redPacketData, RelationMessage.class);
                        // Level 1 posts a chat line, then shows the packet or queues it; level 3
                        // needs both sender and grabber, or nothing is shown.
                        if(redPacketMessage.getLevel() == 1){
                            VoiceLiveMessage redPacketTip = new VoiceLiveMessage();
                            redPacketTip.setType(15);
                            redPacketTip.setSender(redPacketMessage.getSender());
                            redPacketTip.content = "我在直播间里发了个红包, 手慢无哦!";
                            onChatMessage(redPacketTip);
                            //正在展示红包时先排队
                            if(redPackageLlContainer.getVisibility() == View.VISIBLE){
                                pendingRedPacketMsgs.add(redPacketMessage);
                            }else{
                                currentRedPacket = redPacketMessage;
                                animateRedPackageEntry();
                            }
                        }else if(redPacketMessage.getLevel() == 2){
                            // A close counts only when it names the packet currently on screen.
                            // Closes for queued or unknown ids are ignored, so a queued packet is
                            // still shown later.
                            if(currentRedPacket != null && redPacketMessage.getId() == currentRedPacket.getId()
                                    && redPackageLlContainer.getVisibility() == View.VISIBLE){
                                // Slides the banner 114 dp to the right over 700 ms. Only when the
                                // animation ends is it hidden and the head of the queue, if any,
                                // shown next.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(redPackageLlContainer, "translationX", 0.0F, DensityUtils.dp2px(114));
                                animator.setDuration(700);
                                animator.start();
                                animator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        redPackageLlContainer.setVisibility(View.GONE);
                                        if(pendingRedPacketMsgs.size() > 0){
                                            currentRedPacket = pendingRedPacketMsgs.remove(0);
                                            animateRedPackageEntry();
                                        }
                                    }
                                });
                            }
                        }else if(redPacketMessage.getLevel() == 3 && redPacketMessage.getSender() != null && redPacketMessage.getGrabber() != null){
                            VoiceLiveMessage grabTip = new VoiceLiveMessage();
                            grabTip.content = "我在 @" + redPacketMessage.getSender().getNickName()
                                    + " 的红包里抢到了" + redPacketMessage.getDiamonds()
                                    + "个钻石, 恭喜发财!";
                            grabTip.setType(15);
                            grabTip.setSender(redPacketMessage.getGrabber());
                            onChatMessage(grabTip);
                        }
                    }
                    break;
                }
                case MSG_PK_AUDIENCE: {
                    JoinMessage joinMessage = JsonUtils.fromJson((String) msg.obj,JoinMessage.class);
                    if(joinMessage.getType() == 1){
                        // A PK id of 0 loads nothing.
                        if(joinMessage!= null && joinMessage.getPkId()!= 0){
                            loadPkInfo(joinMessage.getPkId());
                        }
                    }else if(joinMessage.getType() == 3){
                        // Progress 0 means the PK is being fought and 1 means the result phase.
                        // The check lets a result arrive through both this channel and 2822
                        // without showing the dialog or restarting the 180 s countdown twice.
                        if(pkInfo!= null && pkInfo.getProgress() == 0 && pkInfo.getPkId()== joinMessage.getPkId() ){
                            pkInfo.setProgress(1);

                            showPkResultDialog(joinMessage.getWinnerId());
                            startPkCountdown(180);
                        }
                    }else if(joinMessage.getType() == 2){
                        //PK的胜利值推送
                        UserShort user = joinMessage.getPkUser();
                        if (user != null) {
                           // Score pushes are routed by id. A match with the host replaces
                           // hostUserShort; any other id is taken as the opposing anchor.
                           if (user.getId() == hostUserShort.getId()) {
                                hostUserShort = user;
                            } else{
                                firstHostInfo = user;
                            }

                            refreshPkProgressWhenReady();
                        }
                    }else if(joinMessage.getType() == 4){

                        if(pkInfo!= null && pkInfo.getPkId() == joinMessage.getPkId()) {
                            endPk();
                        }

                    }
                    break;
                }
                case 2822: {
                    GiftMessage giftMessage = JsonUtils.fromJson((String) msg.obj,GiftMessage.class);
                    //主播PK开始
                    if(giftMessage.getType() == 1){
                        // Type 1 starts a PK: both status icons are hidden until a result arrives,
                        // and the opposing anchor is shown only when present.
                        pkLayoutLlContainer.setVisibility(View.VISIBLE);

                        hostSelfPkStatusIv.setVisibility(View.GONE);
                        otherPkStatusIv.setVisibility(View.GONE);

                        firstHostInfo = giftMessage.getOtherAnchor();
                        if (firstHostInfo != null) {
                            ImageLoader.loadCropped(AudienceLiveActivity.this,otherAvatarIv, firstHostInfo.getUrl_head_pic());
                            otherNicknameIv.setText(firstHostInfo.getNickName());
                        }

                        // The local host's PK entry is built from chatRoom with a score of 0.
                        // Score pushes of type 2 replace the whole object when the pushed user's
                        // id matches.
                        hostUserShort = new UserShort();
                        hostUserShort.setId(chatRoom.getHost().getId());
                        hostUserShort.setNickName(chatRoom.getHost().getNickName());
                        hostUserShort.setQianxiNum(0);
                        hostUserShort.setUrl_head_pic(chatRoom.getHost().getUrl_head_pic());
                        hostUserShort.setRoomId(chatRoom.getId());

                        pkInfo = new PKInfoView();
                        //默认是进行中
                        pkInfo.setProgress(0);
                        pkInfo.setPkId(giftMessage.getPkId());
                        // The PK keeps this room's token and channel together with the opposing
                        // anchor's channel name.
                        pkInfo.setAgoraToken(agoraToken);
                        pkInfo.setAgoraChannelName(agoraChannelName);
                        pkInfo.setOtherAnchorAgoraChannelName(giftMessage.getOtherChannelName());

                        pkFireIv.setImageResource(R.drawable.voicelive_anim_play_fire);
                        GiftAnimations.startFrameAnimation(pkFireIv);
                        ImageLoader.loadCropped(AudienceLiveActivity.this,hostSelfAvatarIv, hostUserShort.getUrl_head_pic());
                        hostSelfNicknameIv.setText(hostUserShort.getNickName());
                        wenhapIv.setVisibility(View.GONE);
                       // 5 * 60 = 300 seconds, matching the length passed to the countdown on the
                       // next line.
                       pkTimeTv.setText("PK "+formatTime(5*60));
                       startPkCountdown(300);
                        pkLayoutLlContainer.setVisibility(View.VISIBLE);

                       RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                       // While a PK runs, the message list is placed below the PK bar; the close
                       // message (type 1 of MSG_ROOM_EVENT) moves it back below the top fans row.
                       layoutParams.addRule(RelativeLayout.BELOW,R.id.pk_layout_ll_container);
                       liveMessageListview.setLayoutParams(layoutParams);

                         VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                        voiceLiveMessage.type = 5;
                        voiceLiveMessage.content = "系统提示：用户开启了PK，快去给用户助力吧";
                        onChatMessage(voiceLiveMessage);

                        refreshPkProgressWhenReady();

                    }else if(giftMessage.getType() == 3){
                        // Same guard as the other PK channel: only the first result for this PK id
                        // moves progress from 0 to 1 and starts the 180 s result countdown.
                        if(pkInfo!= null &&  giftMessage.getPkId() == pkInfo.getPkId() && pkInfo.getProgress() == 0) {
                            pkInfo.setProgress(1);
                            showPkResultDialog(giftMessage.getWinnerId());
                            startPkCountdown(180);
                        }
                    }else if(giftMessage.getType()== 2){
                        //PK的胜利值推送
                        if(pkInfo != null && giftMessage.getPkId() == pkInfo.getPkId()){
                            UserShort user = giftMessage.getPkUser();
                            if (user != null) {
                                if (user.getId() == hostUserShort.getId()) {
                                    hostUserShort = user;
                                } else {
                                    firstHostInfo = user;
                                }
                                refreshPkProgressWhenReady();
                            }
                        }

                    }else if(giftMessage.getType() == 4){
                        //pk中断
                        if(pkInfo!= null && pkInfo.getPkId() == giftMessage.getPkId()) {
                            endPk();
                        }
                    }else if(giftMessage.getType() == 5){
                        //PK取消
                        if(pkInfo!= null &&  pkInfo.getPkId() == giftMessage.getPkId()) {
                            // A cancel during the fighting phase is shown as a result with the
                            // host as winner. If the result phase has already begun, the countdown
                            // is only cancelled and the PK ended.
                            if(pkInfo.getProgress() == 0){
                                pkInfo.setProgress(1);
                                showPkResultDialog(chatRoom.getHost().getId());
                            }

                            cancelPkCountdown();
                            pkTimeTv.setText("已结束");
                            endPk();
                        }
                    }
                    break;
                }
                case 2823: {
                    // The dialog reference is cleared after dismissal, so a second 2823 does
                    // nothing.
                    if (baseDialog != null) {
                        baseDialog.dismiss();
                        baseDialog = null;
                    }
                    break;
                }
                case 2824: {
                    //交友模式
                    FriendModeMessage friendModeMessage = JsonUtils.fromJson((String) msg.obj, FriendModeMessage.class);
                    if(friendModeMessage.getType() == 1){
                        ArrayList<EntertainAnchor> anchors = new ArrayList<>();
                        // Turning on friend mode always starts from eight empty, unlocked seats
                        // numbered 0 to 7.
                        for(int i = 0; i < 8; i++){
                            EntertainAnchor anchor = new EntertainAnchor();
                            anchor.setLocked(0);
                            anchor.setSeq(i);
                            anchor.setUser(null);
                            anchors.add(anchor);
                        }
                        showFriendMode(anchors, false);
                    }else if(friendModeMessage.getType() == 2){
                        // Type 2 returns the room to normal mode and posts a notice; seat state is
                        // dropped in resetToNormalMode.
                        resetToNormalMode();
                        sendNoticeMessage("系统通知：用户已关闭交友模式");
                    }else if(friendModeMessage.getType() == 3){
                        int seatIndex = friendModeMessage.getSeatIndex();
                        // Lock and unlock messages are ignored while no friend-mode grid exists.
                        if(friendModeAdapter != null){
                            ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                            // A seat index at or beyond the list size is ignored; only the upper
                            // bound is checked.
                            if(anchors != null && anchors.size() > 0 && seatIndex < anchors.size()){
                                anchors.get(seatIndex).setLocked(1);
                            }
                            friendModeAdapter.notifyDataSetChanged();
                        }
                    }else if(friendModeMessage.getType() == 4){
                        int seatIndex = friendModeMessage.getSeatIndex();
                        if(friendModeAdapter != null){
                            ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                            if(anchors != null && anchors.size() > 0 && seatIndex < anchors.size()){
                                anchors.get(seatIndex).setLocked(0);
                            }
                            friendModeAdapter.notifyDataSetChanged();
                        }
                    }else if(friendModeMessage.getType() == 7){
                        //上麦
                        if(friendModeMessage.getUser() != null){
                            // Seat events for the current user are matched against
                            // UserPreferences' user id. Taking a seat records its index, connects
                            // and closes the connect dialog. For another user, an open dialog only
                            // refreshes its seats.
                            if(friendModeMessage.getUser().getId() == UserPreferences.getInstance().getUserId()){
                                currentAnchorIndex = friendModeMessage.getSeatIndex();
                                setConnected(true);
                                callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic);
                                if (connectMicDialog != null && connectMicDialog.isShowing()) {
                                    connectMicDialog.dismiss();
                                    connectMicDialog = null;
                                }
                            }else if(connectMicDialog != null){
                                connectMicDialog.refreshSeats();
                            }
                            if(friendModeAdapter != null){
                                ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                                if(friendModeMessage.getSeatIndex() < anchors.size()){
                                    anchors.get(friendModeMessage.getSeatIndex()).setUser(friendModeMessage.getUser());
                                    friendModeAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }else if(friendModeMessage.getType() == 5){
                        //闭麦
                        if(friendModeMessage.getUser() != null){
                            if(friendModeMessage.getUser().getId() == UserPreferences.getInstance().getUserId()){
                                isAnchorCloseMic = true;
                                isCloseMyselfMic = false;
                                getRtcEngine().muteLocalAudioStream(true);
                                callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic_close);
                                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "用户关闭了你的麦克风，请联系用户开启", Toast.LENGTH_SHORT);
                            }
                            if(friendModeAdapter != null){
                                ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                                if(friendModeMessage.getSeatIndex() < anchors.size()){
                                    // A mute from this message writes mute type 0, while mutes
                                    // from 2825 write type 1, so a seat shows which path closed
                                    // its mic.
                                    anchors.get(friendModeMessage.getSeatIndex()).getUser().setLinkAnchorMute(1);
                                    anchors.get(friendModeMessage.getSeatIndex()).getUser().setLinkAnchorMuteType(0);
                                    friendModeAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }else if(friendModeMessage.getType() == 6){
                        //开麦
                        if(friendModeMessage.getUser() != null){
                            if(friendModeMessage.getUser().getId() == UserPreferences.getInstance().getUserId()){
                                isAnchorCloseMic = false;
                                isCloseMyselfMic = false;
                                getRtcEngine().muteLocalAudioStream(false);
                                callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic);
                            }
                            if(friendModeAdapter != null){
                                ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                                if(friendModeMessage.getSeatIndex() < anchors.size()){
                                    anchors.get(friendModeMessage.getSeatIndex()).getUser().setLinkAnchorMute(0);
                                    anchors.get(friendModeMessage.getSeatIndex()).getUser().setLinkAnchorMuteType(0);
                                    friendModeAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }else if(friendModeMessage.getType() == 8){
                        //下麦
                        if(friendModeMessage.getUser() != null){
                            // Leaving a seat clears both mute flags for the current user before
                            // disconnecting, so the next seat starts unmuted.
                            if(friendModeMessage.getUser().getId() == UserPreferences.getInstance().getUserId()){
                                isAnchorCloseMic = false;
                                isCloseMyselfMic = false;
                                setConnected(false);
                                callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_shangmai);
                            }
                            if(friendModeAdapter != null){
                                ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                                if(friendModeMessage.getSeatIndex() < anchors.size()){
                                    anchors.get(friendModeMessage.getSeatIndex()).setUser(null);
                                    friendModeAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }else if(friendModeMessage.getType() == 9 && friendModeAdapter != null){
                        //清空分数
                        ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                        // Scores are reset only on occupied seats; empty seats have no user to
                        // reset.
                        for(int i = 0; i < anchors.size(); i++){
                            if(anchors.get(i).getUser() != null){
                                anchors.get(i).getUser().setScore(0);
                            }
                        }
                        friendModeAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 2825: {
                    MicMuteMessage muteMessage = JsonUtils.fromJson((String) msg.obj, MicMuteMessage.class);
                    if(muteMessage.getType() == 4){
                        // Events about the current user are skipped. For others, only the first
                        // seat whose user id matches is updated.
                        if(muteMessage.getUser() != null && muteMessage.getUser().getId() != currentUser.getId()
                                && friendModeAdapter != null){
                            ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                            if(anchors != null){
                                for(int i = 0; i < anchors.size(); i++){
                                    if(anchors.get(i).getUser() != null
                                            && anchors.get(i).getUser().getId() == muteMessage.getUser().getId()){
                                        anchors.get(i).getUser().setLinkAnchorMute(1);
                                        anchors.get(i).getUser().setLinkAnchorMuteType(1);
                                        break;
                                    }
                                }
                                friendModeAdapter.notifyDataSetChanged();
                            }
                        }
                    }else if(muteMessage.getType() == 5){
                        if(muteMessage.getUser() != null && muteMessage.getUser().getId() != currentUser.getId()
                                && friendModeAdapter != null){
                            ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                            if(anchors != null){
                                for(int i = 0; i < anchors.size(); i++){
                                    if(anchors.get(i).getUser() != null
                                            && anchors.get(i).getUser().getId() == muteMessage.getUser().getId()){
                                        anchors.get(i).getUser().setLinkAnchorMute(0);
                                        anchors.get(i).getUser().setLinkAnchorMuteType(1);
                                        break;
                                    }
                                }
                                friendModeAdapter.notifyDataSetChanged();
                            }
                        }
                    }else if(muteMessage.getType() == 3){
                        if(muteMessage.getUser() != null && muteMessage.getUser().getId() != currentUser.getId()
                                && friendModeAdapter != null){
                            ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                            if(anchors != null){
                                for(int i = 0; i < anchors.size(); i++){
                                    if(anchors.get(i).getUser() != null
                                            && anchors.get(i).getUser().getId() == muteMessage.getUser().getId()){
                                        // Type 3 empties the matching seat; the adapter is redrawn
                                        // even if no seat matched.
                                        anchors.get(i).setUser(null);
                                        break;
                                    }
                                }
                                friendModeAdapter.notifyDataSetChanged();
                            }
                        }
                    }else if(muteMessage.getType() == 1){
                        // Types 1 and 2 only refresh an open connect dialog, and only for users
                        // other than the current one.
                        if(muteMessage.getUser() != null && muteMessage.getUser().getId() != currentUser.getId()
                                && connectMicDialog != null){
                            connectMicDialog.refreshSeats();
                        }
                    }else if(muteMessage.getType() == 2 && muteMessage.getUser() != null
                            && muteMessage.getUser().getId() != currentUser.getId() && connectMicDialog != null){
                        connectMicDialog.refreshSeats();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
