package com.dorlatra.banliao.voicelive.activity;

import android.media.AudioManager;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.helper.ChatRoomUserHelper;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.animutils.FrameAnimation;
import com.dorlatra.banliao.voicelive.dialog.BackgroundMusicDialog;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.dialog.MicControlDialog;
import com.dorlatra.banliao.voicelive.dialog.NoNetworkTipDialog;
import com.dorlatra.banliao.voicelive.dialog.ShareDialog;
import com.dorlatra.banliao.voicelive.liveemoji.LiveEmojiListMenu;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.SeatInfo;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.ShareContent;
import com.dorlatra.banliao.voicelive.model.Task;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.view.CountDownView;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import pub.devrel.easypermissions.EasyPermissions;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.event.RecordStopEvent;
import com.dorlatra.banliao.voicelive.livegift.GiftAnimations;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.receiver.AlarmReceiver;
import com.dorlatra.banliao.voicelive.utils.AlarmScheduler;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import io.agora.rtc.Constants;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import org.greenrobot.eventbus.EventBus;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.UserMetrics;
import com.dorlatra.banliao.voicelive.model.message.ChatRoomEvent;
import com.dorlatra.banliao.voicelive.view.FansClubEnterLiveRoomView;
import org.json.JSONObject;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import java.util.Locale;
import butterknife.OnClick;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.voicelive.dialog.AnchorManageDialog;
import com.dorlatra.banliao.voicelive.dialog.ManageUserDialog;
import com.dorlatra.banliao.voicelive.dialog.ModifyTopicDialog;
import com.dorlatra.banliao.voicelive.dialog.PkDialog;
import com.dorlatra.banliao.voicelive.model.UserBrief;
import android.widget.AdapterView;
import com.dorlatra.banliao.manager.RoomManager;
import com.dorlatra.banliao.voicelive.animutils.AnimUtils;
import com.dorlatra.banliao.voicelive.dialog.PositionOperationDialog;
import com.dorlatra.banliao.voicelive.dialog.UserActionDialog;
import com.dorlatra.banliao.voicelive.model.message.GiftMessage;
import com.dorlatra.banliao.voicelive.model.message.JoinMessage;
import android.content.DialogInterface;
import com.dorlatra.banliao.voicelive.adapter.RedPackageUserListAdapter;
import com.dorlatra.banliao.voicelive.model.ChatRoomRedPacket;
import com.dorlatra.banliao.voicelive.model.UserRank;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import com.dorlatra.banliao.voicelive.adapter.FansSmallListAdapter;
import com.dorlatra.banliao.voicelive.model.RankList;
import com.dorlatra.banliao.voicelive.model.message.SessionMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.utils.downloader.DownloadService;
import org.json.JSONException;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.voicelive.animation.Rotate3dAnimation;
import com.dorlatra.banliao.voicelive.dialog.AdminManagerDialog;
import com.dorlatra.banliao.voicelive.event.SwitchEvent;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.message.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.message.BannerMessage;
import com.dorlatra.banliao.voicelive.model.message.ChatMessage;
import com.dorlatra.banliao.voicelive.model.message.ProfileMessage;
import com.dorlatra.banliao.voicelive.utils.UploadProgressDialog;
import com.dorlatra.banliao.voicelive.utils.UuidGenerator;
import java.io.File;
import java.util.List;
import java.util.Random;
import android.graphics.Color;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.model.FinishChatRoom;
import com.dorlatra.banliao.voicelive.model.SimpleItem;
import com.dorlatra.banliao.voicelive.model.TaskIdleTimeAnchor;
import com.dorlatra.banliao.agora.RtcEngineThread;
import com.dorlatra.banliao.agora.RtcEventDispatcher;
import com.dorlatra.banliao.voicelive.event.ChannelMessageEvent;
import com.dorlatra.banliao.voicelive.event.H5ResultEvent;
import com.dorlatra.banliao.voicelive.event.MicQueueCountEvent;
import com.dorlatra.banliao.voicelive.event.NetConnectStatusEvent;
import com.dorlatra.banliao.voicelive.event.SystemNoticeEvent;
import com.dorlatra.banliao.voicelive.event.MusicTextEvent;
import com.dorlatra.banliao.voicelive.event.PingFailedEvent;
import com.dorlatra.banliao.voicelive.model.message.RankMessage;
import com.dorlatra.banliao.voicelive.model.OnlineUser2;
import com.dorlatra.banliao.voicelive.model.SeatPair;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmMessage;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.net.Uri;
import com.lzy.okgo.OkGo;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.voicelive.model.message.BaseMessage;
import com.dorlatra.banliao.voicelive.model.message.SeatListMessage;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import pub.devrel.easypermissions.AppSettingsDialog;
import android.animation.AnimatorSet;
import com.dorlatra.banliao.voicelive.model.LiveConstants;
import com.dorlatra.banliao.voicelive.model.message.InviteMessage;
import com.dorlatra.banliao.voicelive.model.message.LinkMicMessage;


public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, EasyPermissions.PermissionCallbacks {
    private static final int MSG_CODE_2817 = 2817;
    private static final int MSG_CODE_2818 = 2818;
    private static final int MSG_CODE_2819 = 2819;
    private static final int MSG_PK_MATCH_TICK = 2820;
    private static final int MSG_CODE_2821 = 2821;
    private static final int MSG_CODE_2822 = 2822;
    private static final int MSG_CODE_2823 = 2823;
    private static final int MSG_PK_MATCH_AVATAR = 2824;
    private static final int MSG_HIDE_PK_LAYOUT = 2825;
    private static final int MSG_CODE_2826 = 2826;
    private static final int MSG_CODE_2827 = 2827;
    private static final int MSG_STOP_GAME = 1234;
    /**
     * Request code for starting activities from this screen; 0xbb is 187.
     */
    public static final int ACTIVITY_REQUEST_CODE = 0xbb;
    private static final int AUDIO_PERMISSION_REQUEST_CODE = 0x100;
    private static final int MSG_CODE_2802 = 2802;
    private static final int MSG_CODE_2803 = 2803;
    private static final int MSG_CODE_2804 = 2804;
    private static final int MSG_CODE_2805 = 2805;
    private static final int MSG_CODE_2806 = 2806;
    private static final int MSG_CODE_2808 = 2808;
    private static final int MSG_ANCHOR_EVENT = 2809;
    private static final int MSG_CODE_2810 = 2810;
    private static final int MSG_CODE_2811 = 2811;
    private static final int MSG_ANCHOR_ACTIVE = 2812;
    private static final int MSG_REPORT = 2813;
    private static final int MSG_CODE_2814 = 2814;
    private static final int MSG_CODE_2816 = 2816;
    /**
     * Static, so this list is shared by every instance of the activity and outlives any one of
     * them. CopyOnWriteArrayList lets it be iterated while another thread adds to it.
     */
    private static CopyOnWriteArrayList<SeatInfo> cachedMessages = new CopyOnWriteArrayList<>();
    private TextView countdownHintTv;
    private TextView countdownTv;
    private LiveEventHandler handler;
    private ImageView extraImageView;
    private ChatRoom chatRoom;
    private ChatRoomUserHelper userManager;
    private User currentUser;
    private String agoraToken;
    private String agoraChannelName;
    private String signalingToken;
    protected TimerTask timerTask;
    private Timer timer;
    private boolean isMuted;
    private int reconnectCount;
    private ShareContent gameInfo;
    private BaseDialog openFansDialog;
    private boolean backgroundMusicEnabled;
    private BackgroundMusicDialog musicDialog;
    private RelationMessage currentRelationMessage;
    private CountDownTimer anchorActiveCountDown;
    private CountDownTimer giftCountDownTimer;
    private int pkProgressWidth;
    private int matchElapsedSeconds;
    private UserShort firstHost;
    private UserShort lastHost;
    private PKInfoView pkInfoView;
    private BaseDialog countdownDialog;
    private boolean isAnchorMuted;
    private boolean autoScrollEnabled;
    private LiveMessageAdapter messageAdapter;
    @BindView(R.id.active_content_tv)
    TextView activeContentTv;
    @BindView(R.id.active_progress_tv)
    TextView activeProgressTv;
    private FrameAnimation.AnimationPlayer animationHelper;
    private SeatPosition connectInfo;
    private CopyOnWriteArrayList<SeatRecord> micQueueSeats;
    private ShareDialog shareDialog;
    private boolean isHandUp;
    private BaseDialog confirmDialog;
    private boolean connectAllowed;
    private boolean isDiamondShown;
    private ChatRoomMusic currentMusic;
    private boolean earMonitorEnabled;
    @BindView(R.id.anchor_active_activity)
    LinearLayout anchorActiveActivityLl;
    @BindView(R.id.anchor_active_info_ll_container)
    LinearLayout anchorActiveInfoLlContainer;
    @BindView(R.id.anchor_active_info_rl_container)
    RelativeLayout anchorActiveInfoRlContainer;
    @BindView(R.id.anchor_active_iv)
    ImageView anchorActiveIv;
    @BindView(R.id.anchor_active_status_tv)
    TextView anchorActiveStatusTv;
    @BindView(R.id.anchor_active_timer_tv)
    TextView anchorActiveTimerTv;
    @BindView(R.id.anchor_new_iv)
    ImageView anchorNewIv;
    @BindView(R.id.anchor_time_tv)
    TextView anchorTimeTv;
    private ArrayList<ChatRoomMusic> musicList;
    private BaseDialog tipDialog;
    private VolumeMonitor mLiveReceiver;
    private User anchorUser;
    private ArrayList<NotifyMessage> notifyMessages;
    private boolean avatarRotating = false;
    private MicControlDialog micControlDialog;
    private NoNetworkTipDialog noNetworkTipDialog;
    private boolean connectSwitchOn;
    private AudioManager audioManager;
    private int currentMsgCount;
    private ArrayList<String> avatarUrls;
    private FriendMode8PosotionAdapter positionAdapter;
    private FriendModeMicDialog friendModeMicDialog;
    private int friendModeCount;
    private GiftItem selectedGift;
    private int activeCount;
    private int taskCount;
    private RtmChannel rtmChannel;
    private RtmClient rtmClient;
    private ChannelListener rtmChannelListener;
    @BindView(R.id.bottom_ll_container)
    RelativeLayout bottomLlContainer;
    @BindView(R.id.btn_come_gift)
    TextView btnComeGift;
    @BindView(R.id.call_iv)
    ImageView callIv;
    @BindView(R.id.call_rl_container)
    RelativeLayout callRlContainer;
    @BindView(R.id.chat_edit)
    MentionAiteEditText chatEdit;
    @BindView(R.id.close_game_invate_tv)
    ImageView closeGameInvateTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.come_gift_rl_container)
    RelativeLayout comeGiftRlContainer;
    @BindView(R.id.connect_person_list_container)
    LinearLayout connectPersonListContainer;
    @BindView(R.id.countdown_view)
    CountDownView countdownView;
    @BindView(R.id.edit_rl_container)
    RelativeLayout editRlContainer;
    @BindView(R.id.effect_iv)
    ImageView effectIv;
    @BindView(R.id.emoji_iv)
    ImageView emojiIv;
    @BindView(R.id.empty_user_enter)
    ImageView emptyUserEnter;
    @BindView(R.id.fans_tv)
    TextView fansTv;
    @BindView(R.id.fansclub_enter_room_container)
    LinearLayout fansclubEnterRoomContainer;
    @BindView(R.id.first_avatar_iv)
    ImageView firstAvatarIv;
    @BindView(R.id.first_connect_ll_container)
    LinearLayout firstConnectLlContainer;
    @BindView(R.id.friend_mode_gridview)
    GridView friendModeGridview;
    @BindView(R.id.friend_mode_paiwei_iv)
    ImageView friendModePaiweiIv;
    @BindView(R.id.friend_mode_paiwei_num_msg_tv)
    TextView friendModePaiweiNumMsgTv;
    @BindView(R.id.friend_mode_paiwei_rl_container)
    RelativeLayout friendModePaiweiRlContainer;
    @BindView(R.id.game_pk_info_rl_container)
    LinearLayout gamePkInfoRlContainer;
    @BindView(R.id.game_title_tv)
    TextView gameTitleTv;
    @BindView(R.id.gary_circle_iv)
    ImageView garyCircleIv;
    @BindView(R.id.get_diamond_tv)
    TextView getDiamondTv;
    @BindView(R.id.gift_danmu_tv)
    TextView giftDanmuTv;
    @BindView(R.id.gift_rank_tv)
    TextView giftRankTv;
    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;
    @BindView(R.id.host_avatar_iv)
    ImageView hostAvatarIv;
    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    @BindView(R.id.host_nickname_tv)
    TextView hostNicknameTv;
    @BindView(R.id.left_btn_tv)
    TextView leftBtnTv;
    @BindView(R.id.left_heart_iv)
    ImageView leftHeartIv;
    @BindView(R.id.left_user_pk_info_rl)
    LinearLayout leftUserPkInfoRl;
    @BindView(R.id.live_emoji_ll_container)
    RelativeLayout liveEmojiLlContainer;
    @BindView(R.id.live_emoji_menu)
    LiveEmojiListMenu liveEmojiMenu;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.live_room_name_tv)
    TextView liveRoomNameTv;
    @BindView(R.id.live_time_content_tv)
    TextView liveTimeContentTv;
    @BindView(R.id.giftView)
    GiftBottomLayoutView mGiftBottomLayoutView;
    @BindView(R.id.match_user_avatar_iv)
    ImageView matchUserAvatarIv;
    @BindView(R.id.match_user_nickname_tv)
    TextView matchUserNicknameTv;
    @BindView(R.id.message_iv)
    ImageView messageIv;
    @BindView(R.id.mic_close_iv)
    ImageView micCloseIv;
    @BindView(R.id.more_iv)
    ImageView moreIv;
    @BindView(R.id.music_iv)
    ImageView musicIv;
    @BindView(R.id.new_connect_msg_tv)
    TextView newConnectMsgTv;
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
    @BindView(R.id.person_content_tv)
    TextView personContentTv;
    @BindView(R.id.person_list_container_ll_container)
    LinearLayout personListContainerLlContainer;
    @BindView(R.id.pk_btn_ll_container)
    LinearLayout pkBtnLlContainer;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv;
    @BindView(R.id.pk_game_status_ll_container)
    LinearLayout pkGameStatusLlContainer;
    @BindView(R.id.pk_iv)
    ImageView pkIv;
    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.pk_progress_rl_container)
    RelativeLayout pkProgressRlContainer;
    @BindView(R.id.pk_progress_total_rl_container)
    RelativeLayout pkProgressTotalRlContainer;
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
    @BindView(R.id.right_btn_tv)
    TextView rightBtnTv;
    @BindView(R.id.right_heart_iv)
    ImageView rightHeartIv;
    @BindView(R.id.second_title_rl_container)
    RelativeLayout secondTitleRlContainer;
    @BindView(R.id.send_message)
    Button sendMessage;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.start_game_tv)
    ImageView startGameIv;
    @BindView(R.id.task_content_ll_container)
    LinearLayout taskContentLlContainer;
    @BindView(R.id.task_icon_iv)
    ImageView taskIconIv;
    @BindView(R.id.task_list_container_ll)
    LinearLayout taskListContainerLl;
    @BindView(R.id.task_progress_tv)
    TextView taskProgressTv;
    @BindView(R.id.task_rl_container)
    RelativeLayout taskRlContainer;
    @BindView(R.id.task_status_tv)
    TextView taskStatusTv;
    @BindView(R.id.task_title_tv)
    TextView taskTitleTv;
    @BindView(R.id.title_rl_container)
    RelativeLayout titleRlContainer;
    @BindView(R.id.topic_content_tv)
    TextView topicContentTv;
    @BindView(R.id.topic_rl_container)
    RelativeLayout topicRlContainer;
    @BindView(R.id.topic_tv)
    TextView topicTv;
    @BindView(R.id.total_tasl_list_rl)
    RelativeLayout totalTaslListRl;
    @BindView(R.id.user_self_avatar_iv)
    ImageView userSelfAvatarIv;
    @BindView(R.id.user_self_heart_ll_container)
    LinearLayout userSelfHeartLlContainer;
    @BindView(R.id.user_self_heart_tv)
    TextView userSelfHeartTv;
    @BindView(R.id.user_self_nickname_iv)
    TextView userSelfNicknameIv;
    @BindView(R.id.user_self_pk_status_iv)
    ImageView userSelfPkStatusIv;
    @BindView(R.id.version_text_tv)
    TextView versionTextTv;
    @BindView(R.id.vs_pk)
    ImageView vsPk;
    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    private int speakingSeatIndex = 0;
    private int joinNum = 0;
    private int exitState = 0;
    private CopyOnWriteArrayList<SeatRecord> connectedSeats = new CopyOnWriteArrayList<SeatRecord>();
    private CopyOnWriteArrayList<User> onlineUsers = new CopyOnWriteArrayList<>();
    private int onlineCount = 0;
    private int initialMessageCount = 50;
    private int countdownSeconds = 5;
    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    private boolean isSeatLocked = false;
    private boolean isSingleLoop = false;
    private CopyOnWriteArrayList<RelationMessage> redPacketQueue = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<String> blockedUserIds = new CopyOnWriteArrayList<>();
    private int avatarIndex = 0;
    private boolean pkTeardown = false;
    /**
     * Leaves the PK channel, if any, and joins the room's own channel again.
     */
    private synchronized void endPkChannel() {
        // With no PK in progress the method does nothing, so a second call is harmless. Being
        // synchronized keeps two callers from leaving and rejoining channels at the same time.
        if (pkInfoView != null) {
            if (getEngineThread() != null) {
                // The channel name is read from pkInfoView, so this call must come before
                // pkInfoView is set to null below.
                getEngineThread().leaveChannel(pkInfoView.getAgoraChannelName());
            }
            if (!pkTeardown) {
                pkTeardown = true;
                resetPkState();
                pkTeardown = false;
            }
            // Runs only after the PK channel has been left. This puts the anchor back in the
            // room's own channel, under the current user's id, before the PK view is dropped.
            getEngineThread().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
            // Cleared last. From here on, later calls skip the whole block.
            pkInfoView = null;
        }
    }
    /**
     * Shows the newbie task: its status, its sub tasks with their progress and the award.
     */
    private void updateNewbieTask(Task task) {
        // Stored on chatRoom before any view is touched. Both chatRoom and task must be non-null,
        // since both are dereferenced here.
        chatRoom.setTaskSuitShareNewbie(task);
        if (task.getStatus() == 0) {
            taskStatusTv.setText("待完成");
            taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_d);
            // A null sub task list is treated the same as an empty one and takes the else branch.
            if (task.getSubTasks() != null && task.getSubTasks().size() > 0) {
                // place the sub task list right below the task bar once it is laid out
                taskRlContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read inside the posted runnable because a view's bottom is only valid
                        // once it has been laid out. Read any earlier, the margin would be
                        // computed from a stale or zero position.
                        int bottom = VoiceAnchorLiveActivity.this.taskRlContainer.getBottom();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) VoiceAnchorLiveActivity.this.taskContentLlContainer.getLayoutParams();
                        // getBottom() is in pixels relative to the parent. For example, a bottom
                        // of 120 px plus dp2px(6) at 18 px on a 3x screen gives a top margin of
                        // 138 px.
                        layoutParams.topMargin = bottom + DensityUtils.dp2px(6);
                        VoiceAnchorLiveActivity.this.taskContentLlContainer.setLayoutParams(layoutParams);
                        // The list is shown only after its margin is set, so it
                        // never appears at the old position first.
                        VoiceAnchorLiveActivity.this.taskContentLlContainer.setVisibility(View.VISIBLE);
                    }
                });
                // These two are shown at once. The outer content container waits for the posted
                // runnable above.
                totalTaslListRl.setVisibility(View.VISIBLE);
                taskListContainerLl.setVisibility(View.VISIBLE);
                int size = task.getSubTasks().size();
                // Rows are rebuilt on every call. Without clearing first, each update would append
                // another copy of the whole list.
                taskListContainerLl.removeAllViews();
                for (int index = 0; index < size; index++) {
                    TextView view = new TextView(this);
                    int number = index + 1;
                    // Numbering starts at 1. A sub task at index 0 named "Share" gives "1.Share".
                    String title = number + "." + task.getSubTasks().get(index).getName();
                    // Progress 2 and count 5 turn the row into "1.Share (2/5)".
                    String text = title + " (" + task.getSubTasks().get(index).getProgress() + "/"
                            + task.getSubTasks().get(index).getCount() + ")";
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // Only the numbered name, from 0
                    // to title.length(), gets the darker colour. The "(progress/count)" suffix
                    // keeps the lighter text colour set below.
                    builder.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.text_black_333333)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    view.setTextSize(13.0F);
                    view.setTextColor(getResources().getColor(R.color.text_black_999999));
                    view.setText(builder, TextView.BufferType.SPANNABLE);
                    taskListContainerLl.addView(view);
                }
                String award = task.getAward() + "钻石";
                String awardText = "完成任务领取" + award + "奖励";
                SpannableStringBuilder builder = new SpannableStringBuilder(awardText);
                // The span starts after the fixed six-character prefix and covers only the award
                // part. An award of 100 gives "100" plus the two-character unit, 5 chars in all,
                // so characters 6 to 11 are coloured. The coloured length grows with the number of
                // digits.
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_diamond)),
                        "完成任务领取".length(),
                        "完成任务领取".length() + award.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                getDiamondTv.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                // A null or empty sub task list hides all three containers, so
                // rows built by an earlier call are no longer visible.
                taskListContainerLl.setVisibility(View.GONE);
                taskContentLlContainer.setVisibility(View.GONE);
                totalTaslListRl.setVisibility(View.GONE);
            }
        } else if (task.getStatus() == 1) {
            // Statuses 1 and 2 only change the label and the icon. The sub task list keeps
            // whatever visibility an earlier call left it in. A status other than 0, 1 or 2 leaves
            // the label and icon unchanged as well.
            taskStatusTv.setText("待领取");
            taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_n);
        } else if (task.getStatus() == 2) {
            taskStatusTv.setText("已领取");
            taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_n);
        }
        // Runs for every status, including values other than 0, 1 and 2, so the overall progress
        // is always refreshed.
        taskProgressTv.setText("任务" + task.getProgress() + "/" + task.getCount());
    }
// pk结束
    private static final int MSG_ANCHOR_LINK_LIST = 2802;
//主播连麦列表
    private static final int MSG_ANCHOR_SEAT_CHANGED = 2804;
    private static final int MSG_ANCHOR_APPLY_LIST = 2807;
    private static final int MSG_ANCHOR_GIFT = 2810;
    private static final int MSG_ANCHOR_ACTIVE_FINISH = 2813;
    private static final int MSG_ANCHOR_REFRESH = 2814;
    private static final int MSG_ANCHOR_IDLE = 2817;
    private static final int MSG_ANCHOR_EXIT = 2821;
    private int currentPosition = 0;
//耳返
    private EffectListPopup effectListPopup;
    private GiftItem giftSelector;
 //礼物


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
            EasyPermissions.requestPermissions(this, "应用需要录音权限,才能进入直播间", AUDIO_PERMISSION_REQUEST_CODE, audioPermissions);
        }
    }
    private void initRoom() {
        getEventDispatcher().removeListener(this);
        getEventDispatcher().addListener(this);
        // Created before any channel is joined, so events arriving during setup have a handler to
        // post to.
        handler = new LiveEventHandler();//消息处理
        currentUser = new User();
        UserPreferences.getInstance().restoreUser();
        currentUser.setId(VoiceLiveState.userId);
        currentUser.setNickName(VoiceLiveState.nickname);
        currentUser.setSex(VoiceLiveState.gender);
        currentUser.setLevelWealth(VoiceLiveState.levelWealth);
        currentUser.setFansClubLevel(chatRoom.getFansclubLevel());
        currentUser.setFansClubName(chatRoom.getFansclubName());
        currentUser.setUrl_head_pic(VoiceLiveState.avatar);
        Glide.with(this).load(Integer.valueOf(R.mipmap.bg))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        parentView.setBackground(drawable);
                    }
                });
        versionTextTv.setText("版本号: " + DeviceInfoUtils.getVersionName(this));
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
        if (mLiveReceiver != null) {
            mLiveReceiver.unregister();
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
                getEngineThread().leaveChannel(recordChannel);
            }
            RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
            getEngineThread().leaveChannel(roomDetail.getCover());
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
        getEngineThread().getEngine().setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT);

        pkInfoView = chatRoom.getPkInfo();
        garyCircleIv.setVisibility(View.GONE);
        if (pkInfoView != null) {
            pkLayoutLlContainer.setVisibility(View.VISIBLE);
            // In-ear monitoring is off while a PK is active and on otherwise.
            earMonitorEnabled = false;
            getEngineThread().getEngine().enableInEarMonitoring(false);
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
                getEngineThread().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
            } else {
                getEngineThread().joinChannel(pkInfoView.getAgoraToken(), pkInfoView.getAgoraChannelName(), UserPreferences.getInstance().getUserId());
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
            getEngineThread().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
            pkLayoutLlContainer.setVisibility(View.GONE);
            pkBtnLlContainer.setVisibility(View.GONE);
            earMonitorEnabled = true;
            getEngineThread().getEngine().enableInEarMonitoring(true);
        }
        resetVolumeStream();
        joinRtmChannel();

        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(),
                chatRoom.getHost().getId(),//房主ID
                chatRoom.getAgoraChannelName(),
                chatRoom.getId(), //房间ID
                chatRoom.getUrlHeadPic(),
                1,
                isAnchorMuted ? 1 : 0);

        stopLiveTimer();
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
                    loadRoomUserinfoByHost(user.getId());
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
            loadTasks();
        }

        KeyboardUtils.addHeightListener(this, new KeyboardUtils.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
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
            public void onKeyboardHidden() {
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
    private int softKeyboardHeight;
    private FriendMode8PosotionAdapter seatAdapter;
    private int fansCharm;
    private int comeGiftScore;
    private BaseDialog pkDialog;
    private ArrayList<NotifyMessage> normalGiftQueue;
    private static final int MSG_ANCHOR_L = 2802;
    private static final int MSG_ANCHOR_Q = 2807;
    private static final int MSG_ANCHOR_T = 2810;
    private static final int MSG_ANCHOR_X = 2814;
    private void showCountdownDialog() {
        countdownDialog = new BaseDialog(this, R.layout.voicelive_dialog_show_daojishi, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, false);
        if (!isFinishing() && countdownDialog != null && !countdownDialog.isShowing()) {
            countdownDialog.show();
        }
        countdownTv = (TextView) countdownDialog.findViewById(R.id.live_daojishi_time_tv);
        countdownHintTv = (TextView) countdownDialog.findViewById(R.id.daojishi_content_tv);
        // The first countdown tick is posted one second after the dialog is set up. This throws if
        // handler has not been created yet. The two TextViews are looked up even when the dialog
        // was not shown.
        handler.sendEmptyMessageDelayed(2818, 1000);
    }
    private void checkStoragePermission() {
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            openImagePicker();
        } else {
            // The picker opens only when permission is already held. Otherwise the outcome comes
            // back through the EasyPermissions callbacks under ACTIVITY_REQUEST_CODE (0xBB, 187).
            EasyPermissions.requestPermissions(this, "应用需要读取存储卡，才能选择相片", ACTIVITY_REQUEST_CODE, storagePermissions);
        }
    }
    @Override
    public void onTextReady(String content) {
        sendChannelMessage(content);
    }
    @Override
    public void onMessageReady(ChatRoomEvent notify) {
        // Only event kind 7 is handled here. It puts user d() into seat c(). An index at or past
        // the seat count is ignored instead of growing the list.
        if (notify.getType() == 7) {
            if (seatAdapter != null) {
                ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                if (notify.getIndex() < anchors.size()) {
                    anchors.get(notify.getIndex()).setUser(notify.getUser());
                    seatAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Three fallbacks are tried in turn: an ACTION_PICK on the media store, an openable
     * GET_CONTENT, then a plain GET_CONTENT chooser. All three use request code 1, so the result
     * arrives under the same code whichever one started. If all three throw, only a toast is
     * shown.
     */
    private void openImagePicker() {
        try {
            Intent albumIntent = new Intent(Intent.ACTION_PICK);
            albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(albumIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, 1);
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    Intent getAlbum2 = new Intent(Intent.ACTION_GET_CONTENT);
                    getAlbum2.setType("image/*");
                    startActivityForResult(Intent.createChooser(getAlbum2, "请选择相册"), 1);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    ToastUtils.showToastWithDuration(this, "抱歉！无法打开相册", Toast.LENGTH_SHORT);
                }
            }
        }
    }
    /**
     * 送出礼物
     */
    public void showGiftPanel(final int position, final int userId, final ChatUser senderMemberShip) {
        mGiftBottomLayoutView.setVisibility(View.VISIBLE);
        String senderNickname = "";
        if (senderMemberShip != null) {
            senderNickname = senderMemberShip.getNickName();
        }
        // The listener is replaced on every call, so a send always uses the position and member
        // from the latest call. If senderMemberShip is null, the panel shows an empty name and
        // sendGift returns without a request.
        mGiftBottomLayoutView.bindUser(senderNickname, chatRoom.getHost().getId(), userId);
        mGiftBottomLayoutView.setOnItemGiftClickListenter(new GiftBottomLayoutView.GiftBottomListener() {
            @Override
            public void onGiftSend(GiftItem giftModel, int combo) {
                giftSelector = giftModel;
                onlineCount = combo;
                // Gifts aimed at the host id are not sent from this panel. The combo count is
                // still stored in onlineCount.
                if (userId != chatRoom.getHost().getId()) {
                    sendGift(position, senderMemberShip, combo, false);
                }
            }

            @Override
            public void onUserInfoClick(int userId) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, UserCenterActivity.class).putExtra("userId", userId));
            }
        });
    }
    /**
     * 发送礼物
     */
    private void sendGift(final int revResourceId, final ChatUser selectedUser, final int count, final boolean isComeClick) {
        if (selectedUser == null) {
            return;
        }
        UserPreferences.getInstance().restoreUser();
        if (giftSelector == null) {
            ToastUtils.showToastWithDuration(this, "还没有选礼物", Toast.LENGTH_SHORT);
            return;
        }
        // The balance check runs before any request. A short balance disables the combo button
        // until a later send succeeds.
        if (VoiceLiveState.songCount < giftSelector.getPrice()) {
            btnComeGift.setEnabled(false);
            showRechargeDialog();
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("roomId", chatRoom.getId());
            params.put("presentId", giftSelector.getGiftId());
            params.put("num", count);
        } catch (Exception e) {
        }

        // The path carries revResourceId and the receiver id. Only the first UserMetrics entry is
        // read. A non-zero code or an empty list ends here silently, leaving the combo UI
        // untouched.
        HttpUtil.postJson(this, ApiUrls.sendRoomPresentUrl + revResourceId + "/" + selectedUser.getId(), params.toString(), new JsonCallback<BaseResponse<ArrayList<UserMetrics>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserMetrics>>> response) {
                if (response.body().code != 0
                        || response.body().getData() == null
                        || response.body().getData().size() <= 0) {
                    return;
                }
                UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getCoins());
                final int fansClubLevel = response.body().getData().get(0).getLevel();
                comeGiftScore = response.body().getData().get(0).getRank();
                // The host charm is taken from the level field. The same value is passed on as the
                // record's display mode, so receivers show it as the new charm.
                chatRoom.getHost().setQianxiNum(response.body().getData().get(0).getLevel());
                hostCharmTv.setText("" + VoiceLiveUtils.formatThousands(response.body().getData().get(0).getLevel()));
                UserPreferences.getInstance().setLevelWealth(response.body().getData().get(0).getFollows());
                VoiceAnchorLiveActivity.this.currentUser.setLevelWealth(response.body().getData().get(0).getFollows());
                VoiceAnchorLiveActivity.this.currentUser.setFansClubLevel(response.body().getData().get(0).getFans());


                fansCharm = response.body().getData().get(0).getVisitors();
                final User user = new User();
                user.setId(selectedUser.getId());
                user.setUrl_head_pic(selectedUser.getUrl_head_pic());
                user.setNickName(selectedUser.getNickName());
                user.setSex(selectedUser.getSex());
                user.setLevelWealth(selectedUser.getLevelWealth());
                user.setScore(comeGiftScore);

                // The combo container and its click handler are set up only when it is hidden. A
                // tap flushes the summary record once and hides it again.
                if (comeGiftRlContainer.getVisibility() == View.GONE) {
                    comeGiftRlContainer.setVisibility(View.VISIBLE);
                    comeGiftRlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            countdownView.reset();
                            if (comeGiftRlContainer.getVisibility() == View.VISIBLE) {
                                enqueueGiftRecord(user, fansClubLevel, giftSelector, onlineCount, 0, 0);
                                comeGiftRlContainer.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                btnComeGift.setEnabled(true);
                countdownView.stopAnimation();
                // Every successful send restarts the four-unit countdown, so the summary is sent
                // only after a pause in sending.
                countdownView.setCountdownTime(4);
                countdownView.startCountdown();
                // The finish listener is installed only when none exists, and it clears itself
                // when it fires. During a streak it keeps the user and fansClubLevel from the
                // first success. Only the score is re-read from comeGiftScore when it finishes.
                if (countdownView.getmListener() == null) {
                    countdownView.setAddCountDownListener(new CountDownView.CountDownListener() {
                        @Override
                        public void onCountdownFinished() {
                            comeGiftRlContainer.setVisibility(View.GONE);
                            countdownView.setmListener(null);
                            user.setScore(comeGiftScore);
                            enqueueGiftRecord(user, fansClubLevel, giftSelector, onlineCount, 0, 0);
                            comeGiftScore = 0;
                        }
                    });
                }
                // Combo clicks resend with the same receiver and count and set isComeClick. Each
                // success then adds one to onlineCount. Example: a panel combo of 1 followed by
                // three combo clicks reaches 4.
                btnComeGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendGift(revResourceId, selectedUser, count, true);
                    }
                });

                if (isComeClick) {
                    onlineCount++;
                }
                // This is the per-send record: priority 1, retry count from the visitors field,
                // and display mode from the level. The summary records enqueued by the countdown
                // and the container tap use priority 0 and retry count 0.
                enqueueGiftRecord(user, fansClubLevel, giftSelector, count, 1, fansCharm);
            }

        });
    }
    private void handleGiftEvent(NotifyMessage message) {
        // A retry count of exactly 1 adds one line to the top-spender broadcast list. From this
        // activity that happens only when the server's visitors value is 1. The type field carries
        // the gift count, so counts above 1 are written as "N个" before the title.
        if(message.getRetryCount() == 1&&message.getSender()!=null){
            String maxMessage="";
            if(message.getReceiver()!=null&&message.getReceiver().getId() == chatRoom.getHost().getId()){
                maxMessage= "本场最壕："+message.getSender().getNickName()+"用户送出";
                maxMessage= maxMessage+(message.getType() > 1 ? message.getType() + "个" + message.getTitle() : message.getTitle())+"礼物";
                blockedUserIds.add(maxMessage);
            }else{
                maxMessage= "本场最壕： "+message.getSender().getNickName()+" 用户送给 " + message.getReceiver().getNickName() + " ";
                maxMessage= maxMessage+(message.getType() > 1 ? message.getType() + "个" + message.getTitle() : message.getTitle())+"礼物";
                blockedUserIds.add(maxMessage);
            }
            LogUtils.debugWithTag("-----add max","-----------");
            showNextDanmu();

        }

        if (message.getChannel() == 1) {//显示在屏幕特效上的礼物
            giftViewShow.setVisibility(View.VISIBLE);
            // Priority 1 starts or extends a screen animation. Any other priority ends the combo:
            // every frame playing the same gift from the same sender is stopped, and one chat line
            // is added.
            if (message.getPriority() == 1) {
                GiftItem giftModel = new GiftItem(message.getStatus(), message.getTitle(),
                        message.getType(), message.getBody(), message.getSender().getId(), message.getSender().getNickName(), message.getSender().getUrl_head_pic(),
                        message.getReceiver().getNickName(), System.currentTimeMillis());
                giftViewShow.show(giftModel, message.getType() > 1 ? false : true);
            } else {
                if (giftViewShow.getGiftFrameLayout1().getVisibility() == View.VISIBLE &&
                        giftViewShow.getGiftFrameLayout1().isPlaying() &&
                        giftViewShow.getGiftFrameLayout1().getCurrentGiftId() == message.getStatus() &&
                        giftViewShow.getGiftFrameLayout1().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout1().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout2().getVisibility() == View.VISIBLE &&
                        giftViewShow.getGiftFrameLayout2().isPlaying() &&
                        giftViewShow.getGiftFrameLayout2().getCurrentGiftId() == message.getStatus() &&
                        giftViewShow.getGiftFrameLayout2().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout2().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout3().getVisibility() == View.VISIBLE &&
                        giftViewShow.getGiftFrameLayout3().isPlaying() &&
                        giftViewShow.getGiftFrameLayout3().getCurrentGiftId() == message.getStatus() &&
                        giftViewShow.getGiftFrameLayout3().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout3().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout4().getVisibility() == View.VISIBLE &&
                        giftViewShow.getGiftFrameLayout4().isPlaying() &&
                        giftViewShow.getGiftFrameLayout4().getCurrentGiftId() == message.getStatus() &&
                        giftViewShow.getGiftFrameLayout4().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout4().stopGift();
                }

                VoiceLiveMessage chatMessage = new VoiceLiveMessage();
                chatMessage.type = 7;
                chatMessage.sender = message.getSender();
                chatMessage.receiver = message.getReceiver();
                chatMessage.count = message.getType();
                chatMessage.avatar = message.getTitle();
                chatMessage.avatarUrl = message.getBody();
                addChatMessage(chatMessage);
            }
        } else if (message.getChannel() == 2) {
            // Channel 2 gifts are queued and shown one at a time. The chat line always names the
            // host as receiver, whatever the message holds.
            if (normalGiftQueue == null) {
                normalGiftQueue = new ArrayList<>();
            }
            normalGiftQueue.add(message);
            showNextNormalGift();
            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.sender = message.getSender();
            chatMessage.receiver = chatRoom.getHost();
            chatMessage.count = message.getType();
            chatMessage.avatar = message.getTitle();
            chatMessage.avatarUrl = message.getBody();
            chatMessage.type = 7;
            addChatMessage(chatMessage);
        } else {
            giftViewShow.setVisibility(View.VISIBLE);
            GiftItem giftModel = new GiftItem(message.getStatus(), message.getTitle(),
                    message.getType(), message.getBody(), message.getSender().getId(), message.getSender().getNickName(), message.getSender().getUrl_head_pic(),
                    message.getReceiver().getNickName(), System.currentTimeMillis());
            giftViewShow.show(giftModel, message.getType() > 1 ? false : true);

            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.type = 7;
            chatMessage.sender = message.getSender();
            chatMessage.receiver = message.getReceiver();
            chatMessage.count = message.getType();
            chatMessage.avatar = message.getTitle();
            chatMessage.avatarUrl = message.getBody();
            addChatMessage(chatMessage);
        }
        // A display mode of 0 means no charm value was carried, so the receiver's own value is
        // shown. Any other value is shown as is.
        if (message.getDisplayMode() == 0) {
            hostCharmTv.setText(VoiceLiveUtils.formatThousands(message.getReceiver().getQianxiNum()));
        } else {
            hostCharmTv.setText(VoiceLiveUtils.formatThousands(message.getDisplayMode()));
        }


        // In mode 2 the receiver's new score is copied onto every seat holding that user id. This
        // assumes seatAdapter and the receiver are set.
        if (chatRoom.getMode() == 2) {
            ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
            if (anchors != null && anchors.size() > 0) {
                for (int i = 0; i < anchors.size(); i++) {
                    if (anchors.get(i).getUser() != null && anchors.get(i).getUser().getId() == message.getReceiver().getId()) {
                        anchors.get(i).getUser().setScore(message.getReceiver().getScore());
                    }
                }
            }
            seatAdapter.notifyDataSetChanged();
        }


        loadChampionOfThisRound();
    }
    /**
     * Each record is broadcast first and then handled locally, so the sender sees it through the
     * same path as everyone else. The fansCharm argument becomes the display mode and position
     * becomes the retry count. The channel comes from the gift item.
     */
    private void enqueueGiftRecord(User user, int fansCharm, GiftItem giftItem, int count, int priority, int position) {
        NotifyMessage message = new NotifyMessage();
        message.setCode(3);
        message.setType(count);
        message.setTitle(giftItem.getName());
        message.setSender(currentUser);
        message.setReceiver(user);
        message.setBody(giftItem.getIcon());
        message.setStatus(giftItem.getGiftId());
        message.setChannel(giftItem.getChannel());
        message.setPriority(priority);
        message.setRetryCount(position);
        message.setPosition(1);
        message.setDisplayMode(fansCharm);
        sendChannelMessage(JsonUtils.toJson(message));
        handleGiftEvent(message);
    }
    private void showRechargeDialog() {
        // Any earlier dialog is dismissed first, so repeated short-balance sends never stack
        // dialogs.
        if (pkDialog != null) {
            pkDialog.dismiss();
            pkDialog = null;
        }
        pkDialog = new BaseDialog(this, R.layout.voicelive_dialog_tishi_chongzhi, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pkDialog.show();
        pkDialog.findViewById(R.id.shopping_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pkDialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pkDialog.dismiss();
            }
        });
    }
    /**
     * isHandUp marks the slot as free. It becomes free when the container is shown from GONE, or
     * when the queue is found empty, which also clears and hides the container. While it is false,
     * new messages stay queued, and this method does not dequeue them.
     */
    private synchronized void showNextNormalGift() {
        if (nomalGiftRlContainer.getVisibility() == View.GONE) {
            isHandUp = true;
            nomalGiftRlContainer.setVisibility(View.VISIBLE);
        }

        if (isHandUp) {
            if (normalGiftQueue != null && normalGiftQueue.size() > 0) {
                isHandUp = false;
                // The head is removed before it is handled, so it is never shown twice. Messages
                // are shown in arrival order.
                NotifyMessage gift = normalGiftQueue.get(0);
                normalGiftQueue.remove(0);
                handleEvent(gift);
            } else {
                isHandUp = true;
                nomalGiftRlContainer.removeAllViews();
                nomalGiftRlContainer.setVisibility(View.GONE);
            }
        }

    }
    private void sendSystemNotice(User user, String content) {
        VoiceLiveMessage message = new VoiceLiveMessage();
        message.sender = user;
        message.type = 12;
        message.content = content;
        addChatMessage(message);
    }
    private void updateOnlineCount() {
        // currentPosition is shown as the online count and joinNum as the participation count.
        personContentTv.setText(currentPosition+"人在线  ·  "+joinNum+"人次参与");
    }
    private void showFansClubEnter(int fansLevel,String fansName, int levelWealth,String nickName) {
        final FansClubEnterLiveRoomView enterView = new FansClubEnterLiveRoomView(this);
        enterView.showEnterInfo(fansLevel,fansName,levelWealth,nickName);
        enterView.playEnterAnimation();
        int screenWidth=com.dorlatra.banliao.utils.DensityUtils.getScreenWidth();
        // Each entry view spans the full screen width. It removes itself when its animation ends,
        // so the container holds only views still animating.
        enterView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        enterView.setOnEnterAnimationListener(new FansClubEnterLiveRoomView.EnterAnimationListener() {
            @Override
            public void onEnterAnimationEnd() {
                fansclubEnterRoomContainer.removeView(enterView);
            }
        });
        fansclubEnterRoomContainer.addView(enterView);
    }
//是否开启耳返
    private EffectListPopup effectPopup;
    // 刷新连线用户头像列表，并按连线状态调整媒体音量和耳返
    private synchronized void updatePersonList() {
        // The row is rebuilt from scratch on every call, so old avatars must be removed first or
        // they would pile up.
        personListContainerLlContainer.removeAllViews();
        if (connectedSeats == null || connectedSeats.size() <= 0) {
            connectPersonListContainer.setVisibility(View.GONE);
            // With nobody connected, the anchor's saved media volume is restored; a saved value of
            // 0 means none was stored, so a quarter of the maximum is used, e.g. max 15 gives 3.
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音量值
            if (MyApplication.getInstance().getAnchorMediaVolume() == 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        max / 4, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        MyApplication.getInstance().getAnchorMediaVolume(), 0);
            }
            getEngineThread().getEngine().enableInEarMonitoring(earMonitorEnabled);//是否开启耳返
        } else {
            // While anyone is connected, ear monitoring is always turned off; it is restored to
            // earMonitorEnabled only once the list is empty again.
            getEngineThread().getEngine().enableInEarMonitoring(false);
            connectPersonListContainer.setVisibility(View.VISIBLE);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音量值
            boolean wiredHeadsetOn = audioManager.isWiredHeadsetOn();
            // With a wired headset, the saved connect-mic volume is used, or four fifths of the
            // maximum when it is 0 (max 15 gives 12). Without one, the volume drops to a seventh
            // (max 15 gives 2).
            if (wiredHeadsetOn) {
                if (MyApplication.getInstance().getAnchorConnectMicMediaVolume() == 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            max * 4 / 5, 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            MyApplication.getInstance().getAnchorConnectMicMediaVolume(), 0);
                }
            } else {
                //非耳机状态
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        max / 7, 0);
            }

            if (connectedSeats.size() == 1) {// 只有一个位置有人时不显示展开按钮
                // 更新第一个头像
                ImageLoader.loadPlaceholderCropped(VoiceAnchorLiveActivity.this, firstAvatarIv,
                        connectedSeats.get(0).getUser().getUrl_head_pic(), AvatarPlaceholderUtil.getDefaultAvatar(connectedSeats.get(0).getUser().getSex()));
                openOrCloseListIv.setVisibility(View.GONE);
                if (connectedSeats.get(0).getStatus() == 0) {
                    micCloseIv.setVisibility(View.GONE);
                } else {
                    micCloseIv.setVisibility(View.VISIBLE);
                }
                firstAvatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRoomUserinfoByHost(connectedSeats.get(0).getUser().getId());// 第一个连线的位置上的人的信息
                    }
                });
            } else {
                openOrCloseListIv.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderCropped(VoiceAnchorLiveActivity.this, firstAvatarIv,
                        connectedSeats.get(0).getUser().getUrl_head_pic(), AvatarPlaceholderUtil.getDefaultAvatar(connectedSeats.get(0).getUser().getSex()));
                if (connectedSeats.get(0).getStatus() == 0) {
                    micCloseIv.setVisibility(View.GONE);
                } else {
                    micCloseIv.setVisibility(View.VISIBLE);
                }
                firstAvatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRoomUserinfoByHost(connectedSeats.get(0).getUser().getId());//第一个连线的位置上的人的信息
                    }
                });
                // Walks from the last seat down to index 1, since index 0 is already shown in
                // firstAvatarIv; each addView appends, so the row runs from the newest seat back
                // to the second one.
                for (int i = connectedSeats.size() - 1; i >= 1; i--) {
                    RelativeLayout relativeLayout = new RelativeLayout(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            DensityUtils.dp2px(31), DensityUtils.dp2px(31));
                    layoutParams.rightMargin = DensityUtils.dp2px(2);
                    relativeLayout.setLayoutParams(layoutParams);
                    ImageView avatarIv = new ImageView(this);
                    RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(
                            DensityUtils.dp2px(31), DensityUtils.dp2px(31));
                    avatarIv.setLayoutParams(avatarParams);
                    relativeLayout.addView(avatarIv);
                    ImageLoader.loadPlaceholderCropped(VoiceAnchorLiveActivity.this, avatarIv, connectedSeats.get(i).getUser().getUrl_head_pic(),
                            AvatarPlaceholderUtil.getDefaultAvatar(connectedSeats.get(i).getUser().getSex()));
                    // The id is copied into a final local, so each click opens the user this
                    // avatar was built for, even if the list changes later.
                    final int userId = connectedSeats.get(i).getUser().getId();
                    avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRoomUserinfoByHost(userId);
                        }
                    });
                    // Only status 1 gets the mic-closed overlay, centred over the avatar; status 0
                    // in the first slot hides it.
                    if (connectedSeats.get(i).getStatus() == 1) {// 这个添加闭麦的
                        ImageView micCloseIv = new ImageView(this);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        micCloseIv.setLayoutParams(params);
                        micCloseIv.setImageResource(R.mipmap.icon_mic_close);
                        relativeLayout.addView(micCloseIv);
                    }
                    personListContainerLlContainer.addView(relativeLayout);
                }
            }
        }
    }
    // 直播计时
    public void startLiveTimer() {
        // mSecond lives in the task, so each new task starts again from 00:00:00; the first run
        // has no delay and shows 0 before counting up.
        timerTask = new TimerTask() {
            int mSecond = 0;//秒
            @Override
            public void run() {
                // Timer runs its tasks on a background thread, so the TextView is only touched on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String timeStr = formatHourTime(mSecond++);
                        liveTimeContentTv.setText(timeStr);
                    }
                });
            }
        };
        // timer must already exist here; this method does not create it.
        timer.schedule(timerTask, 0, 1000);
    }
    public void stopLiveTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
        }
    }
    //00:00:00结构的时间
    private String formatHourTime(int time) {
        // Hours are not wrapped at 24, e.g. 3725 s gives 01:02:05.
        int hour = time / 3600;
        int min = (time % 3600) / 60;
        int second = time % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }
    //    00:00结构的时间
    private String formatMinuteTime(int time) {
        // Whole hours are dropped, e.g. 3725 s gives 02:05, so this only suits spans under an
        // hour.
        int min = (time % 3600) / 60;
        int second = time % 60;
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }
    // 主播活跃倒计时（20分钟），结束后重新获取
    private void startAnchorActiveCountDown() {
        // Cancelling also nulls the field, so the null check below always passes and every call
        // restarts the full 20 minutes.
        cancelAnchorActiveCountDown();
        if (anchorActiveCountDown == null) {
            // 60 * 20 * 1000 = 1,200,000 ms, ticking once per second.
            anchorActiveCountDown = new CountDownTimer(60 * 20 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies before the division, which stays in range at 20 minutes;
                    // e.g. 1,199,000 ms gives 1199 s, shown as 00:19:59.
                    int time = (int) millisUntilFinished / 1000;
                    String timeStr = formatHourTime(time);
                    // The timer keeps running while the info block is hidden; only the text update
                    // is skipped.
                    if (anchorActiveInfoLlContainer.getVisibility() == View.VISIBLE) {
                        anchorActiveTimerTv.setText(timeStr);
                    }
                }

                @Override
                public void onFinish() {
                    loadIdleTimeAnchor();
                }
            };
            anchorActiveCountDown.start();
        }
    }
    private void cancelAnchorActiveCountDown() {
        if (anchorActiveCountDown != null) {
            anchorActiveCountDown.cancel();
            anchorActiveCountDown = null;
        }
    }
    private void startPkCountDown(int totalTime) {
        // Any running PK timer is cancelled first, so only one counts down at a time.
        cancelPkCountDown();
        // totalTime is in seconds. Progress 0 is the PK phase and any other value the penalty
        // phase, which decides both the label and what happens at the end.
        giftCountDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) millisUntilFinished / 1000;
                String timeStr = formatMinuteTime(time);
                //显示PK时间
                if (pkInfoView != null) {
                    if (pkInfoView.getProgress() == 0) {
                        pkTimeTv.setText("PK " + timeStr);
                    } else {
                        pkTimeTv.setText("惩罚时间 " + timeStr);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (pkInfoView != null) {
                    if (pkInfoView.getProgress() == 0) {
                        // At the end of the PK phase the vote is sent. At the end of the penalty
                        // phase the state is reset and MSG_HIDE_PK_LAYOUT is posted after 10 seconds.
                        sendPkVote(pkInfoView.getPkId());
                    } else {
                        pkTimeTv.setText("已结束");
                        resetPkState();
                        handler.sendEmptyMessageDelayed(MSG_HIDE_PK_LAYOUT, 10 * 1000);
                    }
                }
            }
        };
        giftCountDownTimer.start();
        // pkInfoView is read directly here, unlike in the callbacks, so it must be set before this
        // is called.
        if (pkInfoView.getProgress() == 1) {
            pkBtnLlContainer.setVisibility(View.VISIBLE);
            leftBtnTv.setVisibility(View.VISIBLE);
            rightBtnTv.setVisibility(View.VISIBLE);
            leftBtnTv.setText("退出PK");
            rightBtnTv.setText("重新匹配");
        }
    }
    private void cancelPkCountDown() {
        if (giftCountDownTimer != null) {
            giftCountDownTimer.cancel();
            giftCountDownTimer = null;
        }
    }
    private static final int MSG_ANCHOR_A = 2817;
    private MicControlDialog connectDialog;
    private FriendModeMicDialog friendModeDialog;
    private ShareDialog roomShareDialog;
    private CopyOnWriteArrayList<SeatRecord> connectQueue;
    private ImageView avatarImage;
    private int leaveNum = 0;
	/**
	 * Every view listed here routes its clicks into this one method. A view that gets a new case
	 * below must also be added here, or its clicks never arrive.
	 */
	@OnClick({2131296823, 2131297448, 2131297563, 2131297076, 2131296368, 2131297447, 2131296366, 2131297493,
            2131297542, 2131296379, 2131297918, 2131297832, 2131297775, 2131296572, 2131296573, 2131296867, 2131297386,
            2131297908, 2131297139, 2131297707, 2131297913, 2131296776, 2131297291, 2131297277, 2131296729, 2131296722,
            2131297246, 2131296496}
)
public void onViewClicked(View view) {
    // Ids listed above but without a matching case fall through and do nothing.
    switch (view.getId()) {
        case R.id.anchor_active_activity: //主播活跃任务
            // This needs chatRoom and its idle-time anchor task to be set before the first tap.
            // Status 0 only toggles the info panel; any other status hands off to
            // handleAnchorActiveTask.
            int state = chatRoom.getTaskIdleTimeAnchor().getStatus();
            if (state == 0) {
                if (anchorActiveInfoRlContainer.getVisibility() == View.GONE) {
                    anchorActiveInfoRlContainer.setVisibility(View.VISIBLE);
                } else {
                    anchorActiveInfoRlContainer.setVisibility(View.GONE);
                }
            } else {
                showActiveTaskReward();
            }
            break;
        case R.id.close_iv:  //关闭直播间
            // The live room is closed first, then any open edit panel is hidden so it does not
            // linger over the closing screen.
            showExitLiveDialog();
            if (editRlContainer.getVisibility() == View.VISIBLE) {
                editRlContainer.setVisibility(View.GONE);
            }
            break;
        case R.id.effect_iv:
            // A new popup is built on every tap and replaces the previous reference.
            effectPopup = new EffectListPopup(this, parentView);
            break;
        case R.id.fans_tv:  //粉丝团
            // Fans club status 9 shows the under-review notice, 0 offers to open a club, and any
            // other value opens the club dialog.
            if (chatRoom.getFansclubStatus() == 9) {
                // Showing a dialog on a finishing activity can fail because its window is going
                // away, so this is skipped then.
                if (!isFinishing()) {
                    BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_live_msg_tishi, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    dialog.show();
                    TextView contentTv = (TextView) dialog.findViewById(R.id.content_tv);
                    contentTv.setText("正在审核中，您可以联系客服加快审核速度客服QQ:" + getResources().getString(R.string.ke_fu_qq));
                    dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else if (chatRoom.getFansclubStatus() == 0) {
                showOpenFansDialog();
            } else {
                loadHostFansclubInfo();
            }
            break;
        case R.id.right_btn_tv:  //pk
            resetPkState();
            break;
        case R.id.friend_mode_paiwei_rl_container:  //排位
            // The dialog is created once and reused. The room id and channel name are captured at
            // first creation and not refreshed on later taps.
            if (friendModeDialog == null) {
                friendModeDialog = new FriendModeMicDialog(this, chatRoom.getId(), agoraChannelName, this);
            }
            friendModeDialog.show();
            break;
        case R.id.start_game_tv:   //开启游戏
            startGameChallenge();
            break;
        case R.id.close_game_invate_tv:
            stopGameChallenge();
            break;
        case R.id.red_package_ll_container:  //发送红包
            fetchRedPacket();
            break;
        case R.id.gift_rank_tv:  //赞赏排行榜
            int hostId = chatRoom.getHost().getId();
            // The rank screen opens on tab index 2 for the host's user id.
            startActivity(new Intent(this, ZanzhuRankLiveActivity.class)
				    .putExtra("currentItem", 2)
            		.putExtra("userId", hostId));
            break;
        case R.id.task_rl_container:  //新手礼包
            // Nothing happens when there is no newbie task. Status 0 starts the share, 1 claims
            // the reward, and any other value means it was already claimed.
            if (chatRoom.getTaskSuitShareNewbie() != null) {
                if (chatRoom.getTaskSuitShareNewbie().getStatus() == 0) {
                    loadTasks();
                } else if (chatRoom.getTaskSuitShareNewbie().getStatus() == 1) {
                    claimNewbieReward();
                } else {
                    ToastUtils.showToastWithDuration(this, "已经领取过了", Toast.LENGTH_SHORT);
                }
            }
            break;
        case R.id.anchor_new_iv: //用户头条
            // The news page opens only when the room carries an anchor activity.
            if (chatRoom.getAnchorActivity() != null) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户头条");
                intent.putExtra("url", chatRoom.getWorkbenchNewsUrl());
                startActivity(intent);
            }
            break;
        case R.id.pk_iv: //PK
            // Confirming in this dialog starts the same match as the right button.
            PkDialog dialog11 = new PkDialog(this);
            dialog11.show();
            dialog11.setListener(new PkDialog.OnPkStartListener() {
                @Override
                public void onStartPk() {
                    resetPkState();
                }
            });
            break;
        case R.id.topic_rl_container: //隐藏主题
            // Tapping the topic overlay only hides it; the topic button below shows it again and
            // refreshes both texts from chatRoom.
            if (topicRlContainer.getVisibility() == View.VISIBLE) {
                topicRlContainer.setVisibility(View.GONE);
            }
            break;
        case R.id.topic_tv: //主播主题
            topicRlContainer.setVisibility(View.VISIBLE);
            topicContentTv.setText(chatRoom.getTopic());
            liveRoomNameTv.setText(chatRoom.getTitle());
            break;
        case R.id.open_or_close_list_iv: {
            if (personListContainerLlContainer.getVisibility() == View.GONE) {
                personListContainerLlContainer.setVisibility(View.VISIBLE);
                // The icon follows the list state: one image while the list is expanded, the other
                // while it is collapsed.
                openOrCloseListIv.setImageResource(R.mipmap.voicelive_btn_shouqi);
            } else {
                personListContainerLlContainer.setVisibility(View.GONE);
                openOrCloseListIv.setImageResource(R.mipmap.voicelive_btn_zhankai);
            }
        } break;
        case R.id.anchor_active_info_rl_container:
            anchorActiveInfoRlContainer.setVisibility(View.GONE);
            break;
        case R.id.call_iv:
            // Mic connect is refused while a PK info view exists or the avatar is rotating, both
            // treated as PK mode here.
            if (pkInfoView != null || avatarRotating) { //pk模式
                ToastUtils.showToastWithDuration(this, "PK模式下不能开启连麦~", Toast.LENGTH_SHORT);
            } else {
                newConnectMsgTv.setVisibility(View.GONE);
                boolean hasConnectedSeats = (connectedSeats != null && connectedSeats.size() > 0);
                // The dialog is rebuilt on each tap, so it always gets the current connect flag,
                // seat info and queue.
                connectDialog = new MicControlDialog(this, hasConnectedSeats, connectAllowed, connectInfo, connectQueue);
                if (!isFinishing()) {
                    connectDialog.show();
                }
                connectDialog.setListener(new MicControlDialog.MicControlListener() {
                    @Override
                    public void onUserConnected(User user) {
                    answerWaitingUser(user);
                    }

                    @Override
                    public void onUserRemoved(User user, SeatPosition seatInfo) {
                        hangupLinkedUser(user);
                        // The seat info is kept after the user is disconnected so the next dialog
                        // opens with it.
                        connectInfo = seatInfo;
                    }

                    @Override
                    public void onUserDisconnected(User user) {
                        hangupLinkedUser(user);
                    }

                    @Override
                    public void onMuteToggle(int whichButton, User user) {
                        // Button 0 deselects the user and drops the matching entry from
                        // onlineUsers. Any other button selects the user and adds them only if no
                        // entry with the same id exists, so repeated selects do not duplicate.
                        if (whichButton == 0) {
                            cancelMuteLinkedUser(user);
                            if (onlineUsers != null && onlineUsers.size() > 0) {
                                // onlineUsers is copy-on-write, so removing inside this for-each
                                // does not throw ConcurrentModificationException. The loop breaks
                                // right after the first removal.
                                for (User user1 : onlineUsers) {
                                    if (user1.getId() == user.getId()) {
                                    onlineUsers.remove(user);
                                    break;
                                    }
                                }
                            }
                        } else {
                            muteLinkedUser(user);
                            boolean isContain = false;
                            if (onlineUsers != null && onlineUsers.size() > 0) {
                                for (User user1 : onlineUsers) {
                                    if (user1.getId() == user.getId()) {
                                        isContain = true;
                                        break;
                                    }
                                }
                            }

                            if (!isContain) {
                                onlineUsers.add(user);
                            }
                        }
                    }

                    @Override
                    public void onToggleChanged(boolean enabled) {
                        // Only switching off an active connect switch asks for confirmation; every
                        // other change is sent straight away.
                        if (connectSwitchOn && !enabled) {
                            BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this,
                                    R.layout.voicelive_dialog_anchor_close_connect_switch, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            if (!isFinishing()) {
                                dialog.show();
                            }
                            dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // On cancel the toggle is put back to on so the dialog matches
                                    // the unchanged remote state.
                                    connectDialog.getNoticeToggle().setChecked(true);
                                }
                            });
                            dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    setLinkAnchorRemote(enabled);
                                }
                            });
                        } else {
                            setLinkAnchorRemote(enabled);
                        }
                    }
                });
            }
            break;
        case R.id.live_emoji_ll_container:
            liveEmojiLlContainer.setVisibility(View.GONE);
            liveEmojiMenu.setVisibility(View.GONE);
            break;
        case R.id.emoji_iv:
            // The emoji menu is built and wired only on first use; later taps just show the
            // existing one.
            if (liveEmojiMenu.getLiveEmojiMenu() == null) {
                liveEmojiLlContainer.setVisibility(View.VISIBLE);
                liveEmojiMenu.setVisibility(View.VISIBLE);
                liveEmojiMenu.createMenu();
                liveEmojiMenu.setOnClickItemEmojiListenter(new LiveEmojiListMenu.EmojiItemListener() {
                    @Override
                    public void onEmojiSelected(UserBrief userBrief) {
                        // A chosen emoji is sent as a message and both emoji views close.
                        onMessageReady(userBrief);
                        liveEmojiLlContainer.setVisibility(View.GONE);
                        liveEmojiMenu.setVisibility(View.GONE);
                    }
                });
            } else {
                liveEmojiLlContainer.setVisibility(View.VISIBLE);
                liveEmojiMenu.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.music_iv:
            // The music dialog is created once. Its listener mirrors play state, current track and
            // loop mode into activity fields so they survive between openings.
            if (musicDialog == null) {
                musicDialog = new BackgroundMusicDialog();
                musicDialog.setListener(new BackgroundMusicDialog.MusicPlayerListener() {
                    @Override
                    public void onPlayStateChanged(boolean playing) {
                    backgroundMusicEnabled = playing;
                    }

                    @Override
                    public void onCurrentMusicChanged(ChatRoomMusic music) {
                    currentMusic = music;
                    }

                    @Override
                    public void onLoopModeChanged(boolean singleLoop) {
                        // The flag is passed back as "isSingleLoop" below.
                        isSingleLoop = singleLoop;
                    }
                });
            }
            // Arguments are refreshed and the fragment shown only when it is not already on
            // screen, so the same tag is not shown twice.
            if (musicDialog.getDialog() == null || !musicDialog.getDialog().isShowing()) {
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", chatRoom.getId());
                bundle.putSerializable("currentPlayMusic", currentMusic);
                bundle.putBoolean("isPlaying", backgroundMusicEnabled);
                bundle.putBoolean("isSingleLoop", isSingleLoop);
                musicDialog.setArguments(bundle);
                musicDialog.show(getSupportFragmentManager(), "addMusicDailog");
            }
            break;
        case R.id.more_iv:
            // The manage dialog is told whether any seat is connected and whether the room mode is
            // 2.
            final boolean noConnectedSeats = (connectedSeats == null || connectedSeats.size() <= 0);
            final AnchorManageDialog manDialog = new AnchorManageDialog(this, isAnchorMuted, true, earMonitorEnabled, noConnectedSeats, chatRoom.getMode() == 2);
            if (!isFinishing()) {
                manDialog.show();
            }
            manDialog.setListener(new AnchorManageDialog.ManageListener() {
                @Override
                public void onMicToggle(boolean muted) {
                    isAnchorMuted = muted;
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    // The audio mode is set to communication before the mic mute changes.
                    // setMicrophoneMute acts on the device microphone, not only this room.
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    if (muted) {
                        audioManager.setMicrophoneMute(true);
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "已成功闭麦", Toast.LENGTH_SHORT);
                    } else {
                        audioManager.setMicrophoneMute(false);
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "已成功开麦", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onEarReturnToggle(boolean enabled) {
                    earMonitorEnabled = enabled;
                    // Ear monitoring is switched on the RTC engine itself, and the flag is kept so
                    // the next manage dialog shows the current state.
                    getRtcEngine().enableInEarMonitoring(enabled);
                }

                @Override
                public void onFriendModeToggle(boolean turnOn) {
                    // Friend mode can change only when the PK layout is hidden and link anchor is
                    // 0. Otherwise a toast names PK or mic connect as the blocker.
                    if (pkLayoutLlContainer.getVisibility() == View.GONE && chatRoom.getLinkAnchor() == 0) {
                        if (turnOn) {
                            BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this, R.layout.voicelive_dialog_open_friend_mode_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            dialog.show();
                            dialog.findViewById(R.id.open_friend_mode_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Friend mode opens before the dialog is dismissed.
                                    startEntertain();
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this, R.layout.voicelive_dialog_close_friend_mode, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            dialog.show();
                            dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finishEntertain();
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else if (pkLayoutLlContainer.getVisibility() == View.VISIBLE) {
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "PK过程，不能开启交友模式", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "已开启连麦，不能开启交友模式", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onSendPic() {
                    checkStoragePermission();
                }

                @Override
                public void onRedPackage() {
                    startActivity(new Intent(VoiceAnchorLiveActivity.this, SendPackageActivity.class)
                            .putExtra("agoraChannelName", agoraChannelName)
                            .putExtra("hostId", chatRoom.getHost().getId()));
                }

                @Override
                public void onManageUser() {
                    ManageUserDialog manageUserDialog = new ManageUserDialog(
                            VoiceAnchorLiveActivity.this, agoraChannelName, chatRoom.getId(), new ManageUserDialog.ManageUserListener() {
                        @Override
                        public void onMessage(String msg) {
                            // Messages produced by user management are forwarded to the channel.
                            sendChannelMessage(msg);
                        }
                    });
                    if (!isFinishing()) {
                        manageUserDialog.show();
                    }
                }

                @Override
                public void onManageTopic() {
                    ModifyTopicDialog dialog = new ModifyTopicDialog(VoiceAnchorLiveActivity.this, chatRoom.getTopic());
                    dialog.setListener(new ModifyTopicDialog.TopicSaveListener() {
                        @Override
                        public void onTopicSaved(String topic) {
                            updateTopic(topic);
                        }
                    });
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }
            });

            break;
        case R.id.message_iv:
            // Chat needs a network connection. When isDiamondShown is set, the diamond dialog
            // takes the place of the input.
            if (NetworkUtils.isNetworkConnected(this)) {
                if (isDiamondShown) { showHintDialog(); }
                else { showChatInputWithMention(null); }
            } else {
                showHintDialog();
            }
            break;
        case R.id.promotion_activity_iv: {
            // The promotion screen opens only once a channel name is set.
            if (!StringUtils.isBlank(VoiceLiveState.channelName)) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, ExtensionActivity.class));
            }
        }
        break;
        case R.id.share_iv:
            // Sharing needs the helper to exist, and a share dialog that is already showing is not
            // shown again.
            if (!isFinishing() && roomShareDialog != null && !roomShareDialog.isShowing()) {
                roomShareDialog.show();
            }
            break;
        case R.id.total_tasl_list_rl: {
            totalTaslListRl.setVisibility(View.GONE);
        }
        break;
        case R.id.left_btn_tv: {
            // The left button's action is chosen by its current text: one label cancels matching,
            // the other quits PK. Any other text does nothing.
            if (leftBtnTv.getText().equals("取消匹配")) {
                cancelPk();
            } else if (leftBtnTv.getText().equals("退出PK")) {
                // The PK is quit and its state reset before pending MSG_HIDE_PK_LAYOUT messages are
                // removed, so a queued message cannot act after the quit.
                finishPk();
                resetPkState();
                handler.removeMessages(MSG_HIDE_PK_LAYOUT);
                // The layout is restored only if the PK container is still visible: the PK views
                // are hidden and the PK icon is re-enabled with its normal image.
                if (pkLayoutLlContainer.getVisibility() == View.VISIBLE) {
                    pkLayoutLlContainer.setVisibility(View.GONE);
                    pkBtnLlContainer.setVisibility(View.GONE);
                    pkIv.setEnabled(true);
                    pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    // The message list is anchored back below the second title bar now that the PK
                    // container is gone.
                    params.addRule(RelativeLayout.BELOW, R.id.second_title_rl_container);
                    liveMessageListview.setLayoutParams(params);
                }
            }
        }
    }
}
    public static final int REQUEST_CODE = 187;
    private static final int MSG_CODE_2800 = 2800;
    private static final int MSG_CODE_2801 = 2801;
    private RoomManager roomManager;
    private boolean stateFlag;
    private LiveMessageAdapter liveMessageAdapter;
    private AnimUtils.AnimHolder animHolder;
    private SeatPosition seatPosition;
    /**
     * 开启卡友模式
     */
    private void startEntertain() {
        HttpUtil.postJson(this, ApiUrls.entertainStartUrl, "", new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    chatRoom.setMode(2);//变为卡友模式
                    enterFriendMode();
                }
            }
        });
    }
    /**
     * 卡友模式
     */
    private void enterFriendMode() {
        earMonitorEnabled = false;
        getEngineThread().getRtcEngine().enableInEarMonitoring(earMonitorEnabled);
        pkIv.setEnabled(false);
        pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk_d);
        callRlContainer.setVisibility(View.GONE);
        friendModePaiweiRlContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) anchorNewIv.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.ABOVE, R.id.friend_mode_paiwei_rl_container);
        anchorNewIv.setLayoutParams(layoutParams1);

        taskRlContainer.setVisibility(View.GONE);
        promotionActivityIv.setVisibility(View.GONE);
        anchorNewIv.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
        layoutParams11.addRule(RelativeLayout.BELOW, R.id.friend_mode_gridview);
        anchorActiveActivityLl.setLayoutParams(layoutParams11);

        ArrayList<EntertainAnchor> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            EntertainAnchor anchor = new EntertainAnchor();
            anchor.setLocked(0);
            anchor.setSeq(i);
            anchor.setUser(null);
            list.add(anchor);
        }
        seatAdapter = new FriendMode8PosotionAdapter(this, list);
        friendModeGridview.setAdapter(seatAdapter);
        friendModeGridview.setVisibility(View.VISIBLE);
        friendModeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final ArrayList<EntertainAnchor> list = seatAdapter.getAnchors();
                if (list == null || list.size() <= 0) {
                    return;
                }
                if (list.get(position).getUser() == null) {//锁定位置
                    PositionOperationDialog positionDialog = new PositionOperationDialog(VoiceAnchorLiveActivity.this, list.get(position).getLocked());
                    positionDialog.show();
                    positionDialog.setListener(new PositionOperationDialog.PositionListener() {
                        @Override
                        public void onPositionToggle(int locked) {
                            setSeatLocked(locked, position);
                        }
                    });
                } else {//操作用户
                    UserActionDialog userDialog = new UserActionDialog(VoiceAnchorLiveActivity.this, list.get(position).getUser());
                    userDialog.show();
                    userDialog.setListener(new UserActionDialog.UserActionListener() {
                        @Override
                        public void onSeeUserInfo() {//走个人名片
                            int userId1 = list.get(position).getUser().getId();
                            startActivity(new Intent(VoiceAnchorLiveActivity.this, UserCenterActivity.class).putExtra("userId", userId1));
                        }

                        @Override
                        public void onSendGift() {
                            showGiftPanel(position, list.get(position).getUser().getId(), list.get(position).getUser());
                        }

                        @Override
                        public void onMicControl(boolean open) {
                            setAnchorMute(position, open);//连接着麦的主播禁言
                        }

                        @Override
                        public void onHangupSeat() {
                            hangupSeat(position, list.get(position).getUser());
                        }
                    });

                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.friend_mode_gridview);
        liveMessageListview.setLayoutParams(layoutParams);

        ChatRoomEvent chatEvent = new ChatRoomEvent();
        chatEvent.setType(16);
        chatEvent.setAction(1);
        sendChannelMessage(JsonUtils.toJson(chatEvent));
        VoiceLiveMessage liveMessage = new VoiceLiveMessage();
        liveMessage.type = 5;
        liveMessage.content = "";
        addChatMessage(liveMessage);

    }
    /**
     * 设置麦位用户的静音状态
     *
     * @param seq  麦位
     * @param open 为true时静音
     */
    private void setAnchorMute(final int seq, final boolean open) {
        HttpUtil.postJson(this, (open ? ApiUrls.muteEntertainAnchorUrl : ApiUrls.cancelMuteEntertainAnchorUrl) + seq, "", new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ArrayList<EntertainAnchor> list = seatAdapter.getAnchors();
                    if (list != null && list.size() > 0 && seq < list.size() && list.get(seq).getUser() != null) {
                        list.get(seq).getUser().setLinkAnchorMute(open ? 1 : 0);
                        list.get(seq).getUser().setLinkAnchorMuteType(0);
                    }
                    seatAdapter.notifyDataSetChanged();
                    ChatRoomEvent chatEvent = new ChatRoomEvent();
                    chatEvent.setType(16);
                    chatEvent.setSeq(seq);
                    if (open) {
                        chatEvent.setAction(5);
                    } else {
                        chatEvent.setAction(6);
                    }
                    chatEvent.setUser(list.get(seq).getUser());
                    sendChannelMessage(JsonUtils.toJson(chatEvent));


                }
            }
        });
    }
    /**
     * 挂麦
     *
     * @param seq  麦位
     * @param user 麦位上的用户
     */
    private void hangupSeat(final int seq, final ChatUser user) {
        HttpUtil.postJson(this, ApiUrls.hangupEntertainAnchorUrl + seq, "", new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ChatRoomEvent chatEvent = new ChatRoomEvent();
                    chatEvent.setType(16);
                    chatEvent.setSeq(seq);
                    chatEvent.setAction(8);
                    chatEvent.setUser(user);
                    sendChannelMessage(JsonUtils.toJson(chatEvent));
                    ArrayList<EntertainAnchor> list = seatAdapter.getAnchors();
                    if (list != null && list.size() > 0 && seq < list.size()) {
                        list.get(seq).setUser(null);
                        seatAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);

            }
        });


    }
    /**
     * 设置联麦位置锁定状态
     *
     * @param toggle 1为锁定
     * @param seq    麦位
     */
    private void setSeatLocked(final int toggle, final int seq) {
        HttpUtil.postJson(this, (toggle == 1 ? ApiUrls.entertainLockUrl : ApiUrls.entertainUnlockUrl) + seq, "", new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    if (toggle == 1) {
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                    }
                    ArrayList<EntertainAnchor> list = seatAdapter.getAnchors();
                    if (list != null && list.size() > 0 && seq < list.size()) {
                        list.get(seq).setLocked(toggle);
                    }
                    seatAdapter.notifyDataSetChanged();
                    ChatRoomEvent chatEvent = new ChatRoomEvent();
                    chatEvent.setType(16);
                    chatEvent.setSeq(seq);
                    if (toggle == 1) {
                        chatEvent.setAction(3);
                    } else {
                        chatEvent.setAction(4);
                    }
                    sendChannelMessage(JsonUtils.toJson(chatEvent));


                }
            }
        });

    }
    /**
     * 卡友模式结束
     */
    private void finishEntertain() {
        HttpUtil.postJson(this, ApiUrls.entertainFinishUrl, "", new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                    chatRoom.setMode(0);
                    pkIv.setEnabled(true);
                    pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
                    callRlContainer.setVisibility(View.VISIBLE);
                    friendModePaiweiRlContainer.setVisibility(View.GONE);
                    if (chatRoom.getTaskSuitShareNewbie() == null) {
                        taskRlContainer.setVisibility(View.GONE);
                    } else {
                        taskRlContainer.setVisibility(View.VISIBLE);
                    }
                    friendModeCount = 0;
                    seatAdapter = null;
                    anchorNewIv.setVisibility(View.VISIBLE);
                    if (chatRoom.getPromotionActivity() != null) {
                        if (chatRoom.getPromotionActivity().getStatus() == 1) {
                            ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, promotionActivityIv, chatRoom.getPromotionActivity().getIconUrl());
                            promotionActivityIv.setVisibility(View.VISIBLE);
                        } else {
                            promotionActivityIv.setVisibility(View.GONE);
                        }
                    } else {
                        promotionActivityIv.setVisibility(View.GONE);
                    }
                    if (chatRoom.getTaskIdleTimeAnchor() == null) {
                        anchorActiveActivityLl.setVisibility(View.GONE);
                    } else {
                        anchorActiveActivityLl.setVisibility(View.VISIBLE);

                        if (chatRoom.getPromotionActivity() != null && chatRoom.getPromotionActivity().getStatus() == 1) {

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.promotion_activity_iv);
                            layoutParams.topMargin = DensityUtils.dpToPx(20);
                            anchorActiveActivityLl.setLayoutParams(layoutParams);
                        } else {

                            if (chatRoom.getTaskSuitShareNewbie() == null) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                                layoutParams.topMargin = DensityUtils.dpToPx(120);
                                anchorActiveActivityLl.setLayoutParams(layoutParams);

                            } else {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.task_rl_container);
                                layoutParams.topMargin = DensityUtils.dpToPx(20);
                                anchorActiveActivityLl.setLayoutParams(layoutParams);
                            }
                        }

                        anchorActiveActivityLl.post(new Runnable() {
                            @Override
                            public void run() {

                                int activityHeight = anchorActiveActivityLl.getBottom();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorActiveInfoLlContainer.getLayoutParams();
                                layoutParams.topMargin = activityHeight + DensityUtils.dpToPx(5);
                                anchorActiveInfoLlContainer.setLayoutParams(layoutParams);
                            }
                        });
                    }


                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) anchorNewIv.getLayoutParams();
                    layoutParams1.addRule(RelativeLayout.ABOVE, R.id.call_rl_container);
                    anchorNewIv.setLayoutParams(layoutParams1);

                    friendModeGridview.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.second_title_rl_container);
                    liveMessageListview.setLayoutParams(layoutParams);
                    ChatRoomEvent chatEvent = new ChatRoomEvent();
                    chatEvent.setType(16);
                    chatEvent.setAction(2);
                    sendChannelMessage(JsonUtils.toJson(chatEvent));
                    VoiceLiveMessage liveMessage = new VoiceLiveMessage();
                    liveMessage.type = 5;
                    liveMessage.content = "";
                    addChatMessage(liveMessage);

                }
            }
        });


    }
    /**
     * 结束pk
     */
    private void finishPk() {
        HttpUtil.postJson(this, ApiUrls.finishPKUrl, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {

            }
        });

    }
    /**
     * 结束当前pk
     */
    private synchronized void endCurrentPk() {
        pkIv.setEnabled(true);
        if (pkInfoView != null && !pkInfoView.isExit()) {
            pkInfoView.setExit(true);
            JoinMessage joinMessage = new JoinMessage();
            joinMessage.setType(14);
            joinMessage.setAction(4);
            joinMessage.setPkId(pkInfoView.getPkId());
            sendChannelMessage(JsonUtils.toJson(joinMessage));

            //自己退出pk，双方leave掉频道
            GiftMessage giftMessage = new GiftMessage();
            giftMessage.setPkId(pkInfoView.getPkId());
            giftMessage.setType(15);
            giftMessage.setAction(4);
            //对方主播的频道
            String channelName = pkInfoView.getAgoraChannelName().equals(agoraChannelName) ? pkInfoView.getOtherAnchorAgoraChannelName() : pkInfoView.getAgoraChannelName();
            if (rtmChannelListener == null) {
                rtmChannelListener = new ChannelListener();
            }
            sendToOtherChannel(channelName, JsonUtils.toJson(giftMessage));
        } else if (pkInfoView == null) {
            if (pkLayoutLlContainer.getVisibility() == View.VISIBLE) {
                pkLayoutLlContainer.setVisibility(View.GONE);
                pkBtnLlContainer.setVisibility(View.GONE);
                pkIv.setEnabled(true);
                pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.second_title_rl_container);
                liveMessageListview.setLayoutParams(layoutParams);
            }
        }


    }
    /**
     * pk状态复位，并请求匹配PK对象
     */
    private void resetPkState() {
        matchElapsedSeconds = 0;
        firstHost = null;
        wenhapIv.setVisibility(View.VISIBLE);
        userSelfPkStatusIv.setVisibility(View.GONE);
        otherPkStatusIv.setVisibility(View.GONE);

        handler.removeMessages(MSG_HIDE_PK_LAYOUT);

        cancelPkCountDown();
        if (pkInfoView != null) {
            if(!pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                if (!pkInfoView.isExit()) {
                    pkInfoView.setExit(true);
                    JoinMessage joinMessage = new JoinMessage();
                    joinMessage.setLevel(pkInfoView.getPkId());
                    joinMessage.setType(4);
                    joinMessage.setMessageId(14);
                    sendChannelMessage(JsonUtils.toJson(joinMessage));
                    if (!pkTeardown) {
                        pkTeardown = true;
                        endPkChannel();
                        pkTeardown = false;
                    }
                }
            }else {
                JoinMessage joinMessage = new JoinMessage();
                joinMessage.setLevel(pkInfoView.getPkId());
                joinMessage.setType(4);
                joinMessage.setMessageId(14);
                sendChannelMessage(JsonUtils.toJson(joinMessage));

                GiftMessage giftMessage = new GiftMessage();
                giftMessage.setAmount(pkInfoView.getPkId());
                giftMessage.setMessageId(15);
                giftMessage.setType(4);
                if (rtmChannelListener == null) {
                    rtmChannelListener = new ChannelListener();
                }
                sendToOtherChannel(pkInfoView.getOtherAnchorAgoraChannelName(), JsonUtils.toJson(giftMessage));

                pkInfoView = null;
            }
            pkInfoView = null;
        }


        HttpUtil.postJson(this, ApiUrls.pkMatchUrl, "", new JsonCallback<BaseResponse<ArrayList<PKInfoView>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<PKInfoView>>> response) {
                if (response.body().code == 0) {
                    pkLayoutLlContainer.setVisibility(View.VISIBLE);
                    pkBtnLlContainer.setVisibility(View.VISIBLE);
                    rightBtnTv.setVisibility(View.GONE);

                    pkIv.setEnabled(false);
                    pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk_d);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.pk_layout_ll_container);
                    liveMessageListview.setLayoutParams(layoutParams);

                    ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, userSelfAvatarIv, currentUser.getUrl_head_pic());
                    userSelfNicknameIv.setText(currentUser.getNickName());
                    otherNicknameIv.setText("???");
                    otherAvatarIv.setImageResource(R.drawable.voicelive_pk_botom_circle_bg);
                    pkFireIv.setImageResource(R.drawable.voicelive_anim_play_fire);
                    GiftAnimations.startFrameAnimation(pkFireIv);


                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        if (backgroundMusicEnabled) {
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "关闭背景音乐，PK体验会更好", Toast.LENGTH_SHORT);
                        }
                        avatarRotating = false;
                        pkInfoView = response.body().getData().get(0);
                        handler.removeMessages(MSG_PK_MATCH_TICK);
                        pkBtnLlContainer.setVisibility(View.GONE);
                        pkTimeTv.setText(formatMinuteTime(pkInfoView.getReleaseSeconds()) + "");
                        startPkCountDown(pkInfoView.getReleaseSeconds());
                        wenhapIv.setVisibility(View.GONE);

                        lastHost = pkInfoView.getHostLast();
                        firstHost = pkInfoView.getHostFirst();

                        updatePkProgress();
                        ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, otherAvatarIv, firstHost.getUrl_head_pic());
                        otherNicknameIv.setText(firstHost.getNickName());

                        JoinMessage joinMessage = new JoinMessage();
                        joinMessage.setType(1);
                        joinMessage.setMessageId(14);
                        joinMessage.setLevel(pkInfoView.getPkId());
                        sendChannelMessage(JsonUtils.toJson(joinMessage));

                        GiftMessage giftMessage = new GiftMessage();
                        giftMessage.setType(1);
                        giftMessage.setMessageId(15);
                        giftMessage.setSender(lastHost);
                        giftMessage.setAmount(pkInfoView.getPkId());
                        giftMessage.setGiftName(agoraChannelName);
                        if (rtmChannelListener == null) {
                            rtmChannelListener = new ChannelListener();
                        }
                        sendToOtherChannel(pkInfoView.getAgoraChannelName(), JsonUtils.toJson(giftMessage));
                        VoiceLiveMessage message = new VoiceLiveMessage();
                        message.type = 5;
                        message.content = "";
                        addChatMessage(message);
                    } else {
                        avatarRotating = true;
                        loadRandomAvatars(10);
                        lastHost = new UserShort();
                        lastHost.setId(currentUser.getId());
                        currentUser.setNickName(currentUser.getNickName());
                        currentUser.setUrl_head_pic(currentUser.getUrl_head_pic());
                        currentUser.setQianxiNum(0);

                        updatePkProgress();

                        leftBtnTv.setVisibility(View.VISIBLE);
                        leftBtnTv.setText("");
                        pkTimeTv.setText("");
                        handler.sendEmptyMessageDelayed(MSG_PK_MATCH_TICK, 1000);
                        VoiceLiveMessage message = new VoiceLiveMessage();
                        message.type = 5;
                        message.content = "";
                        addChatMessage(message);
                    }


                }
            }
        });

    }
    private void loadRandomAvatars(int findNum) {
        HttpUtil.get(this, ApiUrls.findRandUserHeadPicsUrl + findNum, new JsonCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response.body().code == 0) {
                    avatarUrls = response.body().getData();
                    if (avatarUrls != null && avatarUrls.size() > 0) {
                        startAvatarCycle();
                    }

                }
            }
        });
    }
    /**
     * 定时切换PK对象时的头像：以幻灯片的形式显示
     */
    public void startAvatarCycle() {
        if (avatarUrls == null) {
            return;
        }
        wenhapIv.setVisibility(View.GONE);
        avatarIndex = 0;

        if (avatarRotating) {
            LogUtils.debugWithTag("----load random avatar", "ddddddd");
            ImageLoader.loadImageForActivity(this, otherAvatarIv, avatarUrls.get(avatarIndex));
            garyCircleIv.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(MSG_PK_MATCH_AVATAR, 100);
        }

    }
    private void sendPkVote(int userId) {
        HttpUtil.get(this, ApiUrls.getPKResultUrl + userId, new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    int status = response.body().getData().get(0); // 0: 平局， 其它： 赢方
                    pkInfoView.setProgress(1);

                    JoinMessage joinMessage = new JoinMessage();
                    joinMessage.setMessageId(14);
                    joinMessage.setType(3);
                    joinMessage.setCount(status);
                    joinMessage.setLevel(pkInfoView.getPkId());
                    String result = JsonUtils.toJson(joinMessage);
                    sendChannelMessage(result);


                    GiftMessage giftMessage = new GiftMessage();
                    giftMessage.setType(3);
                    giftMessage.setMessageId(15);
                    giftMessage.setCount(status);
                    giftMessage.setAmount(pkInfoView.getPkId());
                    String channelName = null;

                    if (pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                        channelName = pkInfoView.getOtherAnchorAgoraChannelName();
                    } else {
                        channelName = pkInfoView.getAgoraChannelName();
                    }
                    if (rtmChannelListener == null) {
                        rtmChannelListener = new ChannelListener();
                    }
                    sendToOtherChannel(channelName, JsonUtils.toJson(giftMessage));

                    showPkResult(status);
                    startPkCountDown(180);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                super.onError(response);
                if (response != null && response.body() != null && response.body().getCode() == 454) {
                    pkInfoView.setProgress(0);
                    startPkCountDown(response.body().getTotalCount());
                }
            }
        });
    }
    /**
     * 显示PK结果
     */
    private void showPkResult(int winId) {
        if (ImageLoader.isActivityDestroyed(this)) {
            return;
        }

        confirmDialog = new BaseDialog(this, R.layout.voicelive_dialog_pk_result_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        confirmDialog.show();
        LinearLayout drawStatusLlContainer = (LinearLayout) confirmDialog.findViewById(R.id.pk_status_ll_container);

        RelativeLayout winnerStatusRelativeLayout = (RelativeLayout) confirmDialog.findViewById(R.id.winner_status_rl_container);

        ImageView winAvatarIv = (ImageView) drawStatusLlContainer.findViewById(R.id.user_avatar_iv);
        ImageLoader.loadImageForActivity(this, winAvatarIv, currentUser.getUrl_head_pic());

        confirmDialog.findViewById(R.id.parent_ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
            }
        });

        handler.sendEmptyMessageDelayed(2823, 3000);
        VoiceLiveMessage message = new VoiceLiveMessage();
        message.type = 5;
        if (winId == 0) {//平局
            userSelfPkStatusIv.setVisibility(View.VISIBLE);
            otherPkStatusIv.setVisibility(View.VISIBLE);
            winnerStatusRelativeLayout.setVisibility(View.GONE);
            drawStatusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_ping_pk);

            userSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_draw_ping);
            otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_draw_ping);

            message.content = "";
        } else {
            otherPkStatusIv.setVisibility(View.VISIBLE);
            userSelfPkStatusIv.setVisibility(View.VISIBLE);
            if (winId == currentUser.getId()) { // 赢了
                drawStatusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_win);
                winnerStatusRelativeLayout.setVisibility(View.VISIBLE);

                userSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_win_pk);
                otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_fail_pk);
                message.content = "";
            } else { // 输了
                drawStatusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_fail);
                winnerStatusRelativeLayout.setVisibility(View.GONE);

                userSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_fail_pk);
                otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_win_pk);
                message.content = "";
            }
        }
        addChatMessage(message);
    }
    /**
     * 更新PK进度
     */
    private void updatePkProgress() {
        if (pkProgressWidth == 0) {
            pkProgressRlContainer.post(new Runnable() {
                @Override
                public void run() {
                    pkProgressWidth = pkProgressRlContainer.getWidth();
                    updatePkBar(); // 渲染pk进度条
                }
            });
        } else {
            updatePkBar(); // 渲染pk进度条
        }
    }
    private RelationMessage currentMic;
    private void updatePkBar() {
        if (lastHost == null || firstHost == null) {
            if(firstHost == null) {
                int value = pkProgressWidth / 2;
                userSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_left_pk_pink_corner_bg);
                otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_right_pk_blue_corner_bg);

                //左侧容器的宽度
                LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams) userSelfHeartLlContainer.getLayoutParams();
                lp0.width = value;
                userSelfHeartLlContainer.setLayoutParams(lp0);
                userSelfHeartTv.setText("" + lastHost.getQianxiNum());

                //右侧容器的宽度
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) otherHeartLlContainer.getLayoutParams();
                lp1.width = (pkProgressWidth - value);
                otherHeartLlContainer.setLayoutParams(lp1);
                otherHeartTv.setText("0");

                //火苗跳动的位置
                int left = (DensityUtils.getScreenWidth() - pkProgressWidth - DensityUtils.dp2px(30)) / 2 + (value - DensityUtils.dp2px(21) / 2);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) pkFireIv.getLayoutParams();
                lp2.leftMargin = left;
                pkFireIv.setLayoutParams(lp2);
            }
            return;
        }

        int value;
        if (lastHost.getQianxiNum() != 0 && firstHost.getQianxiNum() != 0) {
            value = lastHost.getQianxiNum() * pkProgressWidth / (lastHost.getQianxiNum() + firstHost.getQianxiNum());
        } else if (lastHost.getQianxiNum() == 0 && firstHost.getQianxiNum() == 0) {
            value = pkProgressWidth / 2;
        } else {
            if (firstHost.getQianxiNum() == 0) {
                value = pkProgressWidth;
            } else {
                value = 0;
            }
        }

        if (value == 0) {
            userSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_left_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_pk_blue_corner_bg);
        } else if (value == pkProgressWidth) {
            userSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_right_pk_blue_corner_bg);
        } else {
            userSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_left_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_right_pk_blue_corner_bg);
        }

        //左侧容器的宽度
        LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams) userSelfHeartLlContainer.getLayoutParams();
        lp0.width = value;
        userSelfHeartLlContainer.setLayoutParams(lp0);
        userSelfHeartTv.setText("" + lastHost.getQianxiNum());

        //右侧容器的宽度
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) otherHeartLlContainer.getLayoutParams();
        lp1.width = (pkProgressWidth - value);
        otherHeartLlContainer.setLayoutParams(lp1);
        otherHeartTv.setText("" + firstHost.getQianxiNum());

        //火苗跳动的位置
        int left = (DensityUtils.getScreenWidth() - pkProgressWidth - DensityUtils.dp2px(30)) / 2 + (value - DensityUtils.dp2px(21) / 2);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pkFireIv.getLayoutParams();
        lp.leftMargin = left;
        pkFireIv.setLayoutParams(lp);
    }
    /*******************结束主播PK*******************/
    private void cancelPk() {
        HttpUtil.postJson(this, ApiUrls.pkCancelUrl, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    leftBtnTv.setVisibility(View.VISIBLE);
                    rightBtnTv.setVisibility(View.VISIBLE);
                    leftBtnTv.setText("");
                    rightBtnTv.setText("");
                    pkTimeTv.setText("");
                    avatarRotating = false;
                    handler.removeMessages(MSG_PK_MATCH_TICK);
                    handler.removeMessages(MSG_PK_MATCH_AVATAR);
                    wenhapIv.setVisibility(View.VISIBLE);
                    garyCircleIv.setVisibility(View.GONE);
                    ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, otherAvatarIv, "");
                    otherAvatarIv.setImageResource(R.drawable.voicelive_pk_botom_circle_bg);
                }
            }
        });
    }
    private void showActiveTaskReward() {
        HttpUtil.postJson(this, ApiUrls.submitTaskIdleTimeAnchorUrl, "", new JsonCallback<BaseResponse<ArrayList<UserRank>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserRank>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        UserRank userRank = response.body().getData().get(0);
                        final BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this,
                                R.layout.voicelive_dialog_system_send_gift, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        dialog.show();

                        ImageView avatarImageView = (ImageView) dialog.findViewById(R.id.gift_icon_iv);
                        TextView textView = (TextView) dialog.findViewById(R.id.gift_name_tv);
                        dialog.findViewById(R.id.system_ll_Container).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, avatarImageView, userRank.getAvatar());
                        textView.setText("" + userRank.getLevel() + ""+userRank.getNickname());
                        chatRoom.getHost().setQianxiNum(userRank.getRank());
                        //公告：XXX在活跃任务中获得了XX！
                        ReportMessage reportMessage = new ReportMessage();
                        reportMessage.setKind(10);
                        reportMessage.setReceiver(chatRoom.getHost());
                        reportMessage.setType(6);
                        reportMessage.setName("" + chatRoom.getHost().getNickName() + "在活跃任务中获得了" + userRank.getLevel() + ""+userRank.getNickname() + "!");
                        sendChannelMessage(JsonUtils.toJson(reportMessage));
                        anchorActiveActivityLl.setVisibility(View.GONE);
                        hostCharmTv.setText(VoiceLiveUtils.formatThousands(userRank.getRank()));
                    }
                }
            }
        });
    }
    private void fetchRedPacket() {
        HttpUtil.postJson(this, ApiUrls.grabRPUrl + chatRoom.getHost().getId() + "" + currentMic.getType(), "", new JsonCallback<BaseResponse<ArrayList<ChatRoomRedPacket>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomRedPacket>>> response) {
                if (response.body().code == 0) {
                    ArrayList<ChatRoomRedPacket> redPackets = response.body().getData();
                    if (redPackets != null && redPackets.size() > 0) {
                        final ChatRoomRedPacket redPacket = redPackets.get(0);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(redPackageLlContainer, "translationX", 0, DensityUtils.dp2px(114));
                        animator.setDuration(1000);
                        animator.start();
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                redPackageLlContainer.setVisibility(View.GONE);
                            }
                        });

                        final BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this,
                                R.layout.voicelive_dialog_get_red_result_list, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        TextView userNickNameTv = (TextView) dialog.findViewById(R.id.user_nickname_tv);
                        ImageView useHeadAvatarImage = (ImageView) dialog.findViewById(R.id.avatar_user_iv);
                        LinearLayout getDimondContainer = (LinearLayout) dialog.findViewById(R.id.get_diamond_ll_container);
                        TextView getDimondTv = (TextView) dialog.findViewById(R.id.get_diamond_tv);
                        TextView emptyDimondTv = (TextView) dialog.findViewById(R.id.empty_diamond_tv);
                        TextView alreadyGetReadPersonTv = (TextView) dialog.findViewById(R.id.alreay_get_ready_person_tv);
                        ListView userListView = (ListView) dialog.findViewById(R.id.list_view);

                        userNickNameTv.setText(redPacket.getName() + "");
                        ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, useHeadAvatarImage, redPacket.getUrl_head_pic());

                        if (redPacket.getStatus() == 1 || redPacket.getStatus() == 0) {

                            UserPreferences.getInstance().setDiamonds(redPacket.getDimonds());
                            UserPreferences.getInstance().restoreUser();

                            getDimondContainer.setVisibility(View.VISIBLE);
                            emptyDimondTv.setVisibility(View.GONE);
                            getDimondTv.setText("" + redPacket.getGrabDiamonds());

                            RelationMessage grabRedPacketMessage = new RelationMessage();
                            grabRedPacketMessage.setLevel(3);
                            grabRedPacketMessage.setKind(13);
                            grabRedPacketMessage.setType(redPacket.getId());
                            grabRedPacketMessage.setSender(currentMic.getSender());
                            grabRedPacketMessage.setReceiver(currentUser);
                            grabRedPacketMessage.setCount(redPacket.getGrabDiamonds());
                            sendChannelMessage(JsonUtils.toJson(grabRedPacketMessage));

                            if (redPacket.getStatus() == 1) {
                                // 红包状态为1时，再发送一条红包消息
                                RelationMessage runwayMessage = new RelationMessage();
                                runwayMessage.setLevel(2);
                                runwayMessage.setKind(13);
                                runwayMessage.setType(redPacket.getId());
                                sendChannelMessage(JsonUtils.toJson(runwayMessage));
                            }

                            alreadyGetReadPersonTv.setText("" + redPacket.getLstGrabUsers().size() + "/" + redPacket.getTotalNum());

                        } else {
                            getDimondContainer.setVisibility(View.GONE);
                            emptyDimondTv.setVisibility(View.VISIBLE);
                            if (redPacket.getStatus() == 2) {
                                emptyDimondTv.setText("来晚一步, 红包抢完啦~");
                                alreadyGetReadPersonTv.setText(redPacket.getLstGrabUsers().size() + "/" + redPacket.getTotalNum());
                            } else if (redPacket.getStatus() == 9) {
                                emptyDimondTv.setText("来晚一步，红包已过期");
                                alreadyGetReadPersonTv.setText("");
                            }
                        }
                        userListView.setAdapter(new RedPackageUserListAdapter(VoiceAnchorLiveActivity.this, redPacket.getLstGrabUsers()));

                        dialog.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (redPacketQueue.size() > 0) {
                                    currentMic = redPacketQueue.remove(0);
                                    showNextRedPacket();
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }
    private void showNextRedPacket() {
        if (currentMic.getSender() != null) {
            redPackageUserNicknameTv.setText(currentMic.getSender().getNickName() + "");
        }
        final ObjectAnimator animator = ObjectAnimator.ofFloat(redPackageLlContainer, "translationX", DensityUtils.dp2px(114), 0);
        animator.setDuration(700);
        animator.start();
        redPackageLlContainer.setVisibility(View.VISIBLE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(redPackageLlContainer, "rotation",
                        0, -10, 0, 10, 0, -10, 0, 10,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                animator2.setRepeatCount(-1);
                animator2.setDuration(3000);
                animator2.start();
            }
        });
    }
    /**
     * 开启小游戏挑战
     */
    private void startGameChallenge() {
        // Requests an H5_CLEAR_BLOCK invite. On success it shows the challenge panel, adds a local
        // chat notice and broadcasts the start to the room.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameType", "H5_CLEAR_BLOCK");
        } catch (JSONException e) {
        }
        HttpUtil.postJson(this, ApiUrls.sendChatRoomH5GameInviteUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<ShareContent>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ShareContent>>> response) {
                // Null or empty data leaves the screen unchanged. Only the first entry is used.
                if (response.body().getData() != null && response.body().getData().size() > 0) {
                    gameInfo = response.body().getData().get(0);
                    // A blank game id stops everything: no panel, no chat notice and no room
                    // message.
                    if (!StringUtils.isBlank(gameInfo.getId())) {
                        gameTitleTv.setText(gameInfo.getTitle());
                        ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, hostAvatarIv, currentUser.getUrl_head_pic());
                        ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, matchUserAvatarIv, "");
                        hostNicknameTv.setText(currentUser.getNickName());
                        emptyUserEnter.setVisibility(View.VISIBLE);
                        emptyUserEnter.setImageResource(R.mipmap.voicelive_icon_wenhao);
                        matchUserNicknameTv.setText("等待中...");
                        VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                        voiceLiveMessage.type = 5;
                        voiceLiveMessage.content = "游戏通知: 用户开启了小游戏挑战";
                        addChatMessage(voiceLiveMessage);
                        // Posted so the panel has been laid out first; before layout getWidth()
                        // and getHeight() return 0, and the slide offset and margins would be
                        // wrong.
                        pkGameStatusLlContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                pkGameStatusLlContainer.setVisibility(View.VISIBLE);
                                // The start offset is the panel's width plus a 14dp gap, so it
                                // slides in from fully off the left edge. For example, a
                                // 300px-wide panel at density 3 gives 300 + 42 = 342, and it
                                // animates from -342 to 0 over 1000 ms.
                                int translationX = pkGameStatusLlContainer.getWidth() + DensityUtils.dp2px(14);
                                ObjectAnimator animator = ObjectAnimator.ofFloat(pkGameStatusLlContainer, "translationX",
                                        new float[]{-translationX, 0});
                                animator.setDuration(1000);
                                animator.start();
                                // 停止自动滚动
                                autoScrollEnabled = false;
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                                // The list is lifted above the panel by the panel height plus
                                // 55dp, and the new-message bar by the height plus 53dp. For
                                // example, a 120px panel at density 3 gives a list margin of 120 +
                                // 165 = 285px. stopGameChallenge() restores the plain 55dp and
                                // 53dp.
                                layoutParams.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(55);
                                liveMessageListview.setLayoutParams(layoutParams);
                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                                layoutParams2.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(53);
                                newMsgLlContainer.setLayoutParams(layoutParams2);
                                // Posted again so the jump to the last item happens after the new
                                // bottom margin has been applied.
                                liveMessageListview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (liveMessageListview != null) {
                                            // An empty adapter gives -1 here.
                                            liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                                        }
                                    }
                                });
                            }
                        });
                        // The room is told only after the local UI is set up. A start sends game
                        // status 1 with the title, URL, id and user. A cancel sends status 2 with
                        // the id only.
                        SessionMessage sessionMessage = new SessionMessage();
                        sessionMessage.setMessageType(12);
                        sessionMessage.setGameStatus(1);
                        sessionMessage.setGameTitle(gameInfo.getTitle());
                        sessionMessage.setGameUrl(gameInfo.getGameUrl());
                        sessionMessage.setGameId(gameInfo.getId());
                        sessionMessage.setUser(currentUser);
                        sendChannelMessage(JsonUtils.toJson(sessionMessage));
                    }
                }
            }
        });
    }
    /**
     * 取消小游戏挑战
     */
    private void stopGameChallenge() {
        // Sends the id of the current game to cancel it, then hides the panel and tells the room.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", gameInfo.getId());
        } catch (Exception e) {
        }

        HttpUtil.postJson(this, ApiUrls.cancelChatRoomH5GameInviteUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only code 0 hides the panel and broadcasts the cancel; any other code leaves the
                // challenge shown.
                if (response.body().code == 0) {
                    // INVISIBLE keeps the panel's space in the layout, so the margins below are
                    // set back by hand.
                    pkGameStatusLlContainer.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dp2px(55);
                    liveMessageListview.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                    layoutParams2.bottomMargin = DensityUtils.dp2px(53);
                    newMsgLlContainer.setLayoutParams(layoutParams2);

                    SessionMessage sessionMessage = new SessionMessage();
                    sessionMessage.setMessageType(12);
                    sessionMessage.setGameStatus(2);
                    sessionMessage.setGameId(gameInfo.getId());
                    sendChannelMessage(JsonUtils.toJson(sessionMessage));
                }
            }
        });
    }
    /**
     * 发送连麦消息
     */
    private void sendMicModeMessage() {
        TextMessage textMessage = new TextMessage();
        textMessage.setMessageType(6);
        // connectAllowed true sends type 2, false sends type 3.
        textMessage.setType(connectAllowed ? 2 : 3);
        sendChannelMessage(JsonUtils.toJson(textMessage));
    }
    private void showExitLiveDialog() {
        // Each opening resets the exit state to 0. exitLiveRoom() receives whatever value it holds
        // when the exit button is clicked.
        exitState = 0;
        BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_anchor_exit_live, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The dialog is only shown while the activity is not finishing; the click listeners are
        // attached either way.
        if (!isFinishing()) {
            dialog.show();
        }

        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.exit_live_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first, then the room is left, then audio mixing and all
                // downloads are stopped.
                dialog.dismiss();
                finishChatRoomWithRecord(exitState);
                MyApplication.getInstance().getCallThread().getRtmClient().stopAudioMixing();
                DownloadService.getInstance(getApplicationContext()).stopAll();
            }
        });
    }
    /**
     * 显示开通粉丝团弹框
     */
    private void showOpenFansDialog() {
        // The dialog is kept in a field so the close button can dismiss it.
        openFansDialog = new BaseDialog(this, R.layout.voicelive_dialog_host_open_fans_layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (!isFinishing()) {
            openFansDialog.show();
        }
        ImageView ruleIv = (ImageView) openFansDialog.findViewById(R.id.rule_iv);
        ImageView closeIv = (ImageView) openFansDialog.findViewById(R.id.close_iv);
        EditText fansNameEt = (EditText) openFansDialog.findViewById(R.id.editText_fans_name);
        TextView errorTv = (TextView) openFansDialog.findViewById(R.id.error_tv);
        TextView openFansBtn = (TextView) openFansDialog.findViewById(R.id.open_fans_btn);
        // The button stays disabled until the name is not blank; afterTextChanged() toggles it on
        // each edit.
        openFansBtn.setEnabled(false);
        fansNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入内容变化时重置错误提示
                fansNameEt.setBackgroundResource(R.drawable.voicelive_edit_fans_gary_bg);
                errorTv.setVisibility(View.GONE);
                // A non-blank name gives the yellow button with wrap-content height and a 5dp
                // margin. A blank name goes back to the grey 40dp button with a 15dp margin.
                if (!StringUtils.isBlank(editable.toString())) {
                    openFansBtn.setEnabled(true);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) openFansBtn.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.bottomMargin = DensityUtils.dp2px(5);
                    openFansBtn.setLayoutParams(layoutParams);
                    openFansBtn.setBackgroundResource(R.mipmap.voicelive_btn_yellow_bg);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) openFansBtn.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(40);
                    openFansBtn.setLayoutParams(layoutParams);
                    layoutParams.bottomMargin = DensityUtils.dp2px(15);
                    openFansBtn.setBackgroundResource(R.drawable.voicelive_btn_gary_6_corner_bg);
                    openFansBtn.setEnabled(false);
                }
            }
        });

        // 关闭粉丝团对话框
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFansDialog.dismiss();
            }
        });
        // 开通粉丝团
        openFansBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is passed exactly as typed. The error view and the input are handed
                // over so createFansClub() can flag a rejected name.
                String fansName = fansNameEt.getText().toString();
                ToastUtils.showToast(VoiceAnchorLiveActivity.this, "创建中...");
                createFansclub(fansName, fansNameEt, errorTv);
            }
        });

        // 查看粉丝团规则
        ruleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, ProtocolActivity.class)
                        .putExtra("protocalType", 5));
            }
        });
    }
    /**
     * 显示粉丝团列别弹框
     */
    private void showFansClubDialog(RankList rankList) {
        // A null rank list opens no dialog.
        if (rankList == null) {
            return;
        }
        BaseDialog dialog = new BaseDialog(this,
                R.layout.voicelive_dialog_anchor_fans_list, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (!isFinishing()) {
            dialog.show();
        }
        ImageView ruleIv = (ImageView) dialog.findViewById(R.id.rule_iv);
        ImageView closeIv = (ImageView) dialog.findViewById(R.id.close_iv);
        ImageView fansClubAvatarIv = (ImageView) dialog.findViewById(R.id.fansclub_avatar_iv);
        TextView fansClubNameTv = (TextView) dialog.findViewById(R.id.fansclub_name_tv);
        TextView fansNumTv = (TextView) dialog.findViewById(R.id.fans_num_tv);
        TextView noOneLookFansListTv = (TextView) dialog.findViewById(R.id.empty_list_tv);
        ListView fansListView = (ListView) dialog.findViewById(R.id.fans_listview);
        TextView moreFansTv = (TextView) dialog.findViewById(R.id.more_fans_tv);

        // The header reads the host from VoiceLiveState, while the "more" click reads it from
        // chatRoom.
        ImageLoader.loadPlaceholderCropped(this, fansClubAvatarIv, VoiceLiveState.avatar,
                AvatarPlaceholderUtil.getPlaceholder(VoiceLiveState.gender));
        fansClubNameTv.setText(VoiceLiveState.nickname + "的粉丝团");
        // The count and the "人" suffix share one string. Only the digits get the 24dp span. For
        // example, 128 gives "128人" with the span over characters 0 to 3.
        SpannableStringBuilder builder = new SpannableStringBuilder(rankList.getFansCount() + "人");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
        builder.setSpan(sizeSpan, 0, String.valueOf(rankList.getFansCount()).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fansNumTv.setText(builder, TextView.BufferType.SPANNABLE);
        // A null or empty list shows the empty text and hides both the list and the "more" link.
        if (rankList.getFansList() == null || rankList.getFansList().size() == 0) {
            noOneLookFansListTv.setVisibility(View.VISIBLE);
            fansListView.setVisibility(View.GONE);
            moreFansTv.setVisibility(View.GONE);
        } else {
            noOneLookFansListTv.setVisibility(View.GONE);
            fansListView.setVisibility(View.VISIBLE);
            FansSmallListAdapter adapter = new FansSmallListAdapter(this);
            adapter.setFans(rankList.getFansList());
            fansListView.setAdapter(adapter);
            // The "more" link depends on the total fan count, not on how many entries the list
            // holds.
            if (rankList.getFansCount() >= 3) {
                moreFansTv.setVisibility(View.VISIBLE);
            } else {
                moreFansTv.setVisibility(View.GONE);
            }
        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.more_fans_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看所有粉丝团成员
                Intent intent=new Intent(VoiceAnchorLiveActivity.this,FansRankListActivity.class);
                // chatRoom is read at click time, not when the dialog is built.
                intent.putExtra("roomId",chatRoom.getId());
                intent.putExtra("userInfo",chatRoom.getHost());
                startActivity(intent);
            }
        });

        ruleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, ProtocolActivity.class)
                        .putExtra("protocalType", 5));
            }
        });
    }
    private void showUserDetailDialog(final User user) {
        final BaseDialog dialogUserDetailInfo = new BaseDialog(this, R.layout.voicelive_dialog_live_anchor_see_user_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (!isFinishing()) {
            dialogUserDetailInfo.show();
        }

        TextView report_tv = dialogUserDetailInfo.findViewById(R.id.report_tv);
        ImageView close_iv = dialogUserDetailInfo.findViewById(R.id.close_iv);
        ImageView user_avatar_iv = dialogUserDetailInfo.findViewById(R.id.user_avatar_iv);
        TextView nickname_tv = dialogUserDetailInfo.findViewById(R.id.nickname_tv);
        TextView attention_tv = dialogUserDetailInfo.findViewById(R.id.attention_tv);
        ImageView sex_iv = dialogUserDetailInfo.findViewById(R.id.sex_iv);
        TextView city_content_tv = dialogUserDetailInfo.findViewById(R.id.city_content_tv);
        TextView user_info_label_tv = dialogUserDetailInfo.findViewById(R.id.user_info_label_tv);
        TextView level_weath_tv = dialogUserDetailInfo.findViewById(R.id.level_weath_tv);
        TextView aite_tv = dialogUserDetailInfo.findViewById(R.id.aite_tv);
        TextView home_tv = dialogUserDetailInfo.findViewById(R.id.home_tv);
        TextView user_manager_tv = dialogUserDetailInfo.findViewById(R.id.user_manager_tv);
        ImageView level_weath_icon_iv = dialogUserDetailInfo.findViewById(R.id.level_weath_icon_iv);
        final RelativeLayout weathlevel_rl_bg_container = dialogUserDetailInfo.findViewById(R.id.weathlevel_rl_bg_container);

        final RelativeLayout fanmian_need_diamond_rl_container = dialogUserDetailInfo.findViewById(R.id.fanmian_need_diamond_rl_container);

        final LinearLayout zhengmian_weathlevel_ll_bg_container = dialogUserDetailInfo.findViewById(R.id.zhengmian_weathlevel_ll_bg_container);

        final ImageView level_weath_icon_fanmian_iv = level_weath_icon_iv;
        final TextView level_weath_fanmian_tv = level_weath_tv;


        final TextView user_next_need_diamond_tv = dialogUserDetailInfo.findViewById(R.id.user_next_need_diamond_tv);

        avatarImage = dialogUserDetailInfo.findViewById(R.id.progressage_iv);

        final BaseDialog finalDialogUserDetailInfo = dialogUserDetailInfo;
        if (currentUser.getId() == user.getId()) {     // self-view/modify
            user_manager_tv.setVisibility(View.GONE);
            report_tv.setVisibility(View.GONE);
        } else {
            user_manager_tv.setVisibility(View.VISIBLE);
            report_tv.setVisibility(View.VISIBLE);
        }
        int defaultResId = R.mipmap.img_female;
        if (user.getSex() == 2) {
            sex_iv.setImageResource(R.mipmap.login_btn_female_s);
            defaultResId = R.mipmap.img_female;
        } else {
            sex_iv.setImageResource(R.mipmap.voicelive_icon_pop_male_sex);
            defaultResId = R.mipmap.img_male;
        }
        ImageLoader.loadPlaceholderCropped(this, user_avatar_iv, user.getUrl_head_pic(), defaultResId);
        nickname_tv.setText(user.getNickName());
        if (user.getId() == VoiceLiveState.userId) {
            attention_tv.setVisibility(View.GONE);
        } else {
            attention_tv.setVisibility(View.VISIBLE);
            if (user.getFollowed() == 0) {  //0 未关注  1  已关注
                attention_tv.setText("");
                attention_tv.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
            } else {
                attention_tv.setText("");
                attention_tv.setBackgroundResource(R.mipmap.voicelive_btn_pop_yiguanzhu);
            }
        }
        city_content_tv.setText(user.getCityLive());
        // 个性签名
        if (!StringUtils.isBlank(user.getSignature())) {
            user_info_label_tv.setText(user.getSignature());
        } else {
            user_info_label_tv.setText("");
        }

        fanmian_need_diamond_rl_container.setVisibility(View.GONE);
        zhengmian_weathlevel_ll_bg_container.setVisibility(View.VISIBLE);
        level_weath_icon_fanmian_iv.setVisibility(View.VISIBLE);
        // User wealth level background and icon
        weathlevel_rl_bg_container.setBackgroundResource(AvatarPlaceholderUtil.getWealthBackgroundRes(user.getLevelWealth()));
        level_weath_icon_fanmian_iv.setImageResource(AvatarPlaceholderUtil.getWealthIconRes(user.getLevelWealth()));
        level_weath_fanmian_tv.setText("" + user.getLevelWealth());
        // Experience value
        zhengmian_weathlevel_ll_bg_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, 180,
                        DensityUtils.dpToPx(115) / 2, DensityUtils.dpToPx(48) / 2, 0.0f, true);
                rotate3dAnimation.setDuration(500);
                rotate3dAnimation.setFillAfter(false);
                rotate3dAnimation.setInterpolator(new AccelerateInterpolator());
                rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fanmian_need_diamond_rl_container.setVisibility(View.VISIBLE);
                        zhengmian_weathlevel_ll_bg_container.setVisibility(View.GONE);
                        level_weath_icon_fanmian_iv.setVisibility(View.GONE);

                        user_next_need_diamond_tv.setText("" + user.getExperienceNextLevel());

                        handler.removeMessages(2816);

                        Message message = new Message();
                        int progressPosition = DensityUtils.dpToPx(115) * user.getExperiencePercentNextLevel() / 100;

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                        layoutParams.width = 0;

                        avatarImage.setLayoutParams(layoutParams);

                        // Grow the progress image from zero up to progressPosition
                        message.arg1 = 10;
                        message.arg2 = progressPosition;
                        message.what = 2816;
                        handler.sendMessageDelayed(message, 50);

                        fanmian_need_diamond_rl_container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final Rotate3dAnimation rotate3dAnimationFanmian = new Rotate3dAnimation(0, 180,
                                        DensityUtils.dpToPx(115) / 2, DensityUtils.dpToPx(48) / 2, 0.0f, true);
                                rotate3dAnimationFanmian.setDuration(500);
                                rotate3dAnimationFanmian.setFillAfter(false);
                                rotate3dAnimationFanmian.setInterpolator(new AccelerateInterpolator());


                                weathlevel_rl_bg_container.startAnimation(rotate3dAnimationFanmian);
                                rotate3dAnimationFanmian.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        fanmian_need_diamond_rl_container.setVisibility(View.GONE);
                                        zhengmian_weathlevel_ll_bg_container.setVisibility(View.VISIBLE);
                                        level_weath_icon_fanmian_iv.setVisibility(View.VISIBLE);
                                        level_weath_icon_fanmian_iv.setImageResource(AvatarPlaceholderUtil.getWealthIconRes(user.getLevelWealth()));
                                        level_weath_fanmian_tv.setText("" + user.getLevelWealth());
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
                weathlevel_rl_bg_container.startAnimation(rotate3dAnimation);
            }
        });
        // Close button
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialogUserDetailInfo.dismiss();
            }
        });
        // Report
        report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserReported(user.getId(), finalDialogUserDetailInfo);
                finalDialogUserDetailInfo.dismiss();
            }
        });
        // Follow/unfollow
        attention_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getFollowed() == 0) {  //0 未关注  1  已关注
                    followUser(user, attention_tv);
                } else {
                    unfollowUser(user, attention_tv);
                }
            }
        });
        // @ them
        aite_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (finalDialogUserDetailInfo != null) {
                    finalDialogUserDetailInfo.dismiss();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showChatInputWithMention(user);
                    }
                }, 50);

            }
        });
        // Visit profile
        home_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, UserCenterActivity.class).putExtra("userId", user.getId()).putExtra("isLiving", true));
                if (finalDialogUserDetailInfo != null) {
                    finalDialogUserDetailInfo.dismiss();
                }
            }
        });
        // Admin and mute management
        user_manager_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AdminManagerDialog adminManagerDialog = new AdminManagerDialog(VoiceAnchorLiveActivity.this, user.getForbidWord(), user.getRoomAdmin());
                if (!VoiceAnchorLiveActivity.this.isFinishing()) {
                    adminManagerDialog.show();
                }
                adminManagerDialog.setListener(new AdminManagerDialog.AdminManagerListener() {
                    @Override
                    public void onAdminToggle(int code) {
                        finalDialogUserDetailInfo.dismiss();
                        adminManagerDialog.dismiss();
                        if (code == 1) {
                            addAdmin(user);
                        } else {
                            removeAdmin(user);
                        }
                    }

                    @Override
                    public void onNoSpeakToggle(int code) {
                        if (code == 1) {
                            forbidUserWord(user);
                        } else {
                            cancelForbidUserWord(user);
                        }
                        finalDialogUserDetailInfo.dismiss();
                        adminManagerDialog.dismiss();
                    }
                });
            }
        });
    }
    private void checkUserReported(final int userId, final BaseDialog dialogUserDetailInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (Exception e) {

        }
        HttpUtil.postJson(this, ApiUrls.checkTipoffsUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        if (response.body().getData().get(0) == 0) {
                            // Open report page
                            dialogUserDetailInfo.dismiss();
                            VoiceAnchorLiveActivity.this.startActivity(new Intent(VoiceAnchorLiveActivity.this, ReportLiveAnchorActivity.class).putExtra("userId", userId));
                        } else {
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "该用户已被举报，请勿频繁操作", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
    }
    private void showChatInputWithMention(final User user) {

        editRlContainer.setVisibility(View.VISIBLE);
        chatEdit.setHint("");
        chatEdit.setFocusable(true);
        chatEdit.setFocusableInTouchMode(true);
        chatEdit.requestFocus();
        KeyboardUtils.showKeyboard(chatEdit);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);


        if (user != null) {
            ArrayList<User> userList = new ArrayList<>();
            userList.add(user);
            chatEdit.setUserList(userList);
            String mentionText = user.getNickName() + " ";
            chatEdit.setText("" + mentionText);
            chatEdit.setSelection(mentionText.length());

            right.setEnabled(true);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);

        }
        if (!StringUtils.isBlank(chatEdit.getText().toString())) {
            right.setEnabled(true);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
        } else {
            right.setEnabled(false);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_gary_gift_corner_bg);
        }
        // Focus: listens to EditText change events
        chatEdit.setmOnTextChangerListenr(new MentionAiteEditText.OnTextChangeListener() {
            @Override
            public void onTextLengthChanged(int length) {
                if (length > 0) {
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
                if (StringUtils.isBlank(message)) {
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "消息不能为空", Toast.LENGTH_SHORT);
                } else {
                    if (user != null) {
                        // @
                        AiTaUserInfo aiTaUserInfo = new AiTaUserInfo();
                        aiTaUserInfo.setNickName(user.getNickName());
                        aiTaUserInfo.setUserId(user.getId());
                        int character = message.indexOf("@");
                        if (character >= 0 && character < Integer.MAX_VALUE) {
                            aiTaUserInfo.setLocation(character);
                            sendChatMessage(message, aiTaUserInfo);
                        } else {
                            sendChatMessage(message, null);
                        }
                    } else {
                        sendChatMessage(message, null);
                    }
                    chatEdit.getText().clear();
                    KeyboardUtils.hideKeyboard(chatEdit);
                }
            }
        });
    }
    /**
     * Sends a chat message
     *
     * @param message chat content
     */
    private void sendChatMessage(String message, AiTaUserInfo aiTaUserInfo) {
        AiTaMessage aiTaMessage = new AiTaMessage();
        aiTaMessage.setUser(currentUser);
        aiTaMessage.setAiTaInfo(aiTaUserInfo);

        aiTaMessage.setName(message);
        aiTaMessage.setType(2);

        // Send the chat message
        sendChannelMessage(JsonUtils.toJson(aiTaMessage));

        // Display in local list
        VoiceLiveMessage chatMessage = new VoiceLiveMessage();
        chatMessage.content = message;
        chatMessage.sender = currentUser;
        if (aiTaUserInfo != null) {
            chatMessage.text = aiTaUserInfo.getNickName();
            chatMessage.timestamp = aiTaUserInfo.getLocation();
            chatMessage.aiTaInfo = aiTaUserInfo;
            chatMessage.type = 3;
        } else {
            chatMessage.type = 2;
        }
        // Sent by the current user
        if (currentUser != null && currentUser.getId() == currentUser.getId()) {
            autoScrollEnabled = false;
        }
        addChatMessage(chatMessage);
    }
    public void onMessageReady(UserBrief user) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setKind(4);
        chatMessage.setType(user.getAge());
        chatMessage.setContent(user.getTitle());
        chatMessage.setSender(currentUser);

        if (user.getAge() == 1) {
            final String uuid = UuidGenerator.generateUuid();
            chatMessage.setExtra(uuid);
            // Send the message
            sendChannelMessage(JsonUtils.toJson(chatMessage));

            // Display in local list
            VoiceLiveMessage extendMessage = new VoiceLiveMessage();
            extendMessage.content = chatMessage.getContent();
            extendMessage.type = 4;
            extendMessage.extra = chatMessage.getExtra();
            extendMessage.sender = chatMessage.getSender();
            // Sent by the current user
            if (extendMessage.sender != null && extendMessage.sender.getId() == currentUser.getId()) {
                autoScrollEnabled = false;
            }
            addChatMessage(extendMessage);

            int randomLevel = new Random().nextInt(user.getLevel());
            final String imageUrl = user.getCity() + randomLevel + ".png";
            // After 2s, send the randomly picked image for the same message
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ProfileMessage profileMessage = new ProfileMessage();
                    profileMessage.setKind(5);
                    profileMessage.setUser(currentUser);
                    profileMessage.setNickname(uuid);
                    profileMessage.setSignature(imageUrl);
                    sendChannelMessage(JsonUtils.toJson(profileMessage));

                    // Replace the content of the matching local message
                    List<VoiceLiveMessage> messages = messageAdapter.getMessages();
                    if (messages != null && messages.size() > 0) {
                        for (int i = 0; i < messages.size(); i++) {
                            if (messages.get(i).type == 4) {
                                if (!StringUtils.isBlank(messages.get(i).extra) && messages.get(i).extra.equals(profileMessage.getNickname())) {
                                    messages.get(i).content = profileMessage.getSignature();
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }, 2000);

        } else {
            // Send the message
            sendChannelMessage(JsonUtils.toJson(chatMessage));

            // Display in local list
            VoiceLiveMessage leaveMessage = new VoiceLiveMessage();
            leaveMessage.content = chatMessage.getContent();
            leaveMessage.type = 4;
            leaveMessage.extra = chatMessage.getExtra();
            leaveMessage.sender = chatMessage.getSender();
            // Sent by the current user
            if (leaveMessage.sender != null && leaveMessage.sender.getId() == currentUser.getId()) {
                autoScrollEnabled = false;
            }
            addChatMessage(leaveMessage);
        }
    }
    // Uploads image files and sends the returned URL to the channel
    private void uploadImages(List<File> imageUrls, final String message) {

        new UploadProgressDialog(this);

        HttpUtil.postFiles(this, ApiUrls.uploadFileAltUrl, imageUrls, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response.body().code == 0) {
                    // Uploaded picture URL
                    if (response.body().getData() != null) {
                        String alitaUrl = response.body().getData().get(0);
                        SeatInfo seatInfo = new SeatInfo();
                        seatInfo.setSeatNo(9);
                        seatInfo.setLockState(alitaUrl);
                        seatInfo.setUser(currentUser);
                        cacheRecentMessage(seatInfo);

                        BannerMessage bannerMessage = new BannerMessage();
                        bannerMessage.setUser(currentUser);
                        bannerMessage.setTitle(alitaUrl);
                        bannerMessage.setKind(9);
                        sendChannelMessage(JsonUtils.toJson(bannerMessage));
                    } else {
                        if (!StringUtils.isBlank(message)) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.arg1 = 2;
                                msg.what = 2810;
                                msg.obj = message;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                } else if (response.body().getCode() == 401) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchEvent());
                } else {
                    if (!StringUtils.isBlank(message)) {
                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.arg1 = 2;
                            msg.what = 2810;
                            msg.obj = message;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                if (!StringUtils.isBlank(message)) {
                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.arg1 = 2;
                        msg.what = 2810;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }
    private NoNetworkTipDialog controller;
    private void loadRoomInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", chatRoom.getId());
        } catch (Exception e) {

        }
        HttpUtil.postJson(this, ApiUrls.joinChatRoomUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                if (response.body().code == 0 && response.body().getData() != null) {
                    if (response.body().getData().size() > 0) {
                        chatRoom = response.body().getData().get(0);
                        agoraToken = chatRoom.getAgoraToken();
                        agoraChannelName = chatRoom.getAgoraChannelName();
                        signalingToken = chatRoom.getSignalingToken();
                        joinNum = chatRoom.getJoinNum();

                        // Start joining.
                        setAudioRole(true);
                        getEngineThread().getEngine().setAudioProfile(0, 0);
                        getEngineThread().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
                        resetVolumeStream();



                        if (rtmChannel != null) {
                            rtmChannel.leave(new ResultCallback() {
                                @Override
                                public void onSuccess(final Object obj) {
                                    handleLeave((Void) obj);
                                }

                                public void handleLeave(final Void obj) {

                                }

                                @Override
                                public void onFailure(final ErrorInfo errorInfo) {

                                }
                            });
                        }
                        joinRtmChannel();

                        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(),
                                chatRoom.getHost().getId(),
                                chatRoom.getAgoraChannelName(), chatRoom.getId(),
                                chatRoom.getUrlHeadPic(), 1, isAnchorMuted ? 1 : 0);

                        updateOnlineCount();

                        final Typeface hostTypeFace = Typeface.createFromAsset(getAssets(), "");
                        hostCharmTv.setTypeface(hostTypeFace);
                        hostCharmTv.setText(VoiceLiveUtils.formatThousands(chatRoom.getQianxiNum()));
                        topicContentTv.setText(chatRoom.getTopic());

                        if (chatRoom.getEnableChatRoomH5Game() == 1) {
                            startGameIv.setVisibility(View.VISIBLE);
                        } else {
                            startGameIv.setVisibility(View.GONE);
                        }


                        if (chatRoom.getTaskIdleTimeAnchor() == null) {
                            anchorActiveActivityLl.setVisibility(View.GONE);
                        } else {
                            anchorActiveActivityLl.setVisibility(View.VISIBLE);
                            if (chatRoom.getPromotionActivity() != null && chatRoom.getPromotionActivity().getStatus() == 1) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.promotion_activity_iv);
                                layoutParams.topMargin = DensityUtils.dp(20);// 设置外边距
                                anchorActiveActivityLl.setLayoutParams(layoutParams);
                            } else {

                                if (chatRoom.getTaskSuitShareNewbie() == null) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                                    layoutParams.topMargin = DensityUtils.dp(120);// 设置外边距
                                    anchorActiveActivityLl.setLayoutParams(layoutParams);
                                } else {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                                    layoutParams.addRule(RelativeLayout.BELOW, R.id.task_rl_container);
                                    layoutParams.topMargin = DensityUtils.dp(20);// 设置外边距
                                    anchorActiveActivityLl.setLayoutParams(layoutParams);
                                }
                            }


                            if (chatRoom.getMode() != 2) {
                                anchorActiveActivityLl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int height = anchorActiveActivityLl.getBottom();
                                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) anchorActiveInfoLlContainer.getLayoutParams();
                                        layoutParams1.topMargin = height + DensityUtils.dp(5);// 设置外边距
                                        anchorActiveInfoLlContainer.setLayoutParams(layoutParams1);
                                    }
                                });
                            }

                            ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, anchorActiveIv, chatRoom.getTaskIdleTimeAnchor().getIconUrl());
                            anchorTimeTv.setText(chatRoom.getTaskIdleTimeAnchor().getStartTime() + "-" + chatRoom.getTaskIdleTimeAnchor().getEndTime());
                            if (chatRoom.getTaskIdleTimeAnchor().getStatus() == 0) {
                                anchorActiveStatusTv.setText("");
                                anchorActiveStatusTv.setTextColor(Color.parseColor(""));
                                anchorActiveStatusTv.setBackgroundResource(R.drawable.voicelive_anchor_active_status_corner_bg);
                                startAnchorActiveCountDown();
                            } else {
                                anchorActiveStatusTv.setText("");
                                anchorActiveStatusTv.setTextColor(getResources().getColor(R.color.white));
                                anchorActiveStatusTv.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
                            }
                            activeContentTv.setText("" + chatRoom.getTaskIdleTimeAnchor().getStartTime() + "-" + chatRoom.getTaskIdleTimeAnchor().getEndTime() + "\u65f6\u6bb5\u76f4\u64ad\uff0c\u6ee1" + chatRoom.getTaskIdleTimeAnchor().getDuration() + "");
                        }


                        if (chatRoom.getMode() == 2) {
                            pkIv.setEnabled(false);
                            pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk_d);

                            taskRlContainer.setVisibility(View.GONE);
                            promotionActivityIv.setVisibility(View.GONE);


                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.friend_mode_gridview);

                            anchorActiveActivityLl.setLayoutParams(layoutParams);


                            if (seatAdapter != null) {
                                seatAdapter.setAnchors(chatRoom.getLinkEntertainUsers());
                                seatAdapter.notifyDataSetChanged();
                            }
                            if (chatRoom.getLinkEntertainWaitingUsers() != null && chatRoom.getLinkEntertainWaitingUsers().size() > 0) {
                                friendModePaiweiNumMsgTv.setVisibility(View.VISIBLE);
                                friendModePaiweiNumMsgTv.setText("" + chatRoom.getLinkEntertainWaitingUsers().size());
                            } else {
                                friendModePaiweiNumMsgTv.setVisibility(View.GONE);
                            }
                        } else {
                            if (chatRoom.getLinkAnchor() == 1) {
                                pkIv.setEnabled(false);
                                pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk_d);
                            } else {
                                pkIv.setEnabled(true);
                                pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
                            }

                            if (chatRoom.getTaskSuitShareNewbie() == null) {
                                taskRlContainer.setVisibility(View.GONE);
                            } else {
                                taskRlContainer.setVisibility(View.VISIBLE);
                                if (chatRoom.getTaskSuitShareNewbie().getStatus() == 0) {
                                    taskStatusTv.setText("");
                                    taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_d);
                                } else if (chatRoom.getTaskSuitShareNewbie().getStatus() == 1) {
                                    taskStatusTv.setText("");
                                    taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_n);
                                } else if (chatRoom.getTaskSuitShareNewbie().getStatus() == 2) {
                                    taskStatusTv.setText("");
                                    taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_n);
                                }
                                taskProgressTv.setText("" + chatRoom.getTaskSuitShareNewbie().getProgress() + "/" + chatRoom.getTaskSuitShareNewbie().getCount());
                            }

                            if (chatRoom.getPromotionActivity() == null) {
                                promotionActivityIv.setVisibility(View.GONE);

                            } else {
                                if (chatRoom.getPromotionActivity().getStatus() == 1) {
                                    ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, promotionActivityIv, chatRoom.getPromotionActivity().getIconUrl());
                                    promotionActivityIv.setVisibility(View.VISIBLE);
                                } else {
                                    promotionActivityIv.setVisibility(View.GONE);
                                }
                            }
                        }

                        backgroundMusicEnabled = false;
                    }
                }
            }
        });
    }
    public void addAdmin(User user) {
        HttpUtil.postJson(this, ApiUrls.changeUserToAdminUrl + user.getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "\u6dfb\u52a0\u7ba1\u7406\u5458\u6210\u529f", Toast.LENGTH_SHORT);
                    AdminControlMessage adminControlMessage = new AdminControlMessage();
                    adminControlMessage.setType(7);
                    adminControlMessage.setAction(7);
                    adminControlMessage.setTarget(user);
                    sendChannelMessage(JsonUtils.toJson(adminControlMessage));
                }
            }
        });
    }
    private void removeAdmin(User user) {
        HttpUtil.postJson(this, ApiUrls.changeAdminToUserUrl + user.getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "\u79fb\u51fa\u7ba1\u7406\u5458\u6210\u529f", Toast.LENGTH_SHORT);
                    AdminControlMessage adminControlMessage = new AdminControlMessage();
                    adminControlMessage.setType(7);
                    adminControlMessage.setAction(8);
                    adminControlMessage.setTarget(user);
                    sendChannelMessage(JsonUtils.toJson(adminControlMessage));
                }
            }
        });
    }
    private void updateTopic(final String topic) {
        LoadingDialogHelper.showLoading(this, "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topic", topic);
        } catch (Exception e) {

        }

        HttpUtil.postJson(this, ApiUrls.modifyRoomInfoUrl + chatRoom.getId(), jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                    chatRoom.setTopic(topic);
                    TextMessage message = new TextMessage();
                    message.setType(4);
                    message.setContent(topic);
                    message.setSubType(6);
                    sendChannelMessage(JsonUtils.toJson(message));

                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }
    private static final int MSG_PK_UPDATE = 2801;
    // 频道名
    private String channelName;
    private int pkRole;
    private User championUser;
    /*
       请求创建粉丝团
     */
    private void createFansclub(String fansclubName, EditText inputView, TextView errorView) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("fansclubName", fansclubName);
        } catch (Exception e) {

        }
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.createFansclubUrl, obj.toString(),
                new JsonCallback<BaseResponse<ArrayList<SimpleItem>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<SimpleItem>>> response) {
                        errorView.setVisibility(View.GONE);
                        if (openFansDialog != null && openFansDialog.isShowing()) {
                            openFansDialog.dismiss();
                        }
                        if (response.body().code == 0 && response.body().getData() != null
                                && response.body().getData().size() > 0 && response.body().getData().get(0).getId() == 9) {
                            final BaseDialog successDialog = new BaseDialog(VoiceAnchorLiveActivity.this, R.layout.voicelive_dialog_create_fans_club_success,
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

                            TextView content = successDialog.findViewById(R.id.content_tv);
                            content.setText("" + getResources().getString(R.string.ke_fu_qq));
                            if (!isFinishing()) {
                                successDialog.show();
                            }
                            successDialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    successDialog.dismiss();
                                }
                            });
                            chatRoom.setFansclubName(response.body().getData().get(0).getName());
                            chatRoom.setFansclubStatus(response.body().getData().get(0).getId());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<SimpleItem>>> response) {
                        super.onError(response);
                        if (response != null && response.body() != null && response.body().getCode() == 422) {
                            errorView.setVisibility(View.VISIBLE);
                            inputView.setBackgroundResource(R.drawable.voicelive_edit_fans_red_corner);
                        }
                    }
                });
    }
    /**
     * 获取本轮冠军，有变化时发送频道消息
     */
    private void loadChampionOfThisRound() {
        HttpUtil.get(VoiceAnchorLiveActivity.this, ApiUrls.getChampionOfThisRoundUrl, new JsonCallback<BaseResponse<ArrayList<User>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    User user = response.body().getData().get(0);
                    //如果最新的用户和保存的用户不一致，则更新并通知
                    if (championUser == null || user.getId() != championUser.getId()) {
                        championUser = user;
                        ReportMessage msg = new ReportMessage();
                        msg.setTarget(chatRoom.getHost());
                        msg.setSender(championUser);
                        msg.setType(3);
                        msg.setKind(10);
                        sendChannelMessage(JsonUtils.toJson(msg));
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<User>>> response) {
                super.onError(response);
            }
        });
    }
    /**
     * 主播获取本房间粉丝团信息
     */
    private void loadHostFansclubInfo() {
        HttpUtil.get(VoiceAnchorLiveActivity.this, ApiUrls.getHostFansclubInfoUrl,
                new JsonCallback<BaseResponse<ArrayList<RankList>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<RankList>>> response) {
                        if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                            showFansClubDialog(response.body().getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<RankList>>> response) {
                        super.onError(response);
                    }
                });
    }
    /**
     * 关注用户
     *
     */
    private void followUser(final User user, final TextView followBtn) {
        LoadingDialogHelper.showLoading(VoiceAnchorLiveActivity.this, "");
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.secondaryBaseUrl + user.getId(), "",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        LoadingDialogHelper.dismissLoading();
                        if (response.body().code == 0) {
                            EventBus.getDefault().post(new FlagEvent(true));
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                            user.setFollowed(1);
                            if (followBtn != null) {
                                followBtn.setText("");
                                followBtn.setBackgroundResource(R.mipmap.voicelive_btn_pop_yiguanzhu);
                            }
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
     * 取消关注用户
     *
     */
    private void unfollowUser(final User user, final TextView followBtn) {
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.fallbackBaseUrl + user.getId(), "",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {
                            EventBus.getDefault().post(new FlagEvent(true));
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                            user.setFollowed(0);
                            if (followBtn != null) {
                                followBtn.setText("");
                                followBtn.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
                            }
                        }
                    }
                });
    }
    /**************************
     *  网络请求相关的接口
     */

    /**
     * 结束主播自己的房间
     *
     */
    public void finishChatRoomWithRecord(int roomId) {
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.finishMyChatRoomWithRecordUrl + roomId, "",
                new JsonCallback<BaseResponse<ArrayList<FinishChatRoom>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<FinishChatRoom>>> response) {
                        if (response.body().code == 0) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                Intent intent = new Intent(VoiceAnchorLiveActivity.this, AnchorFinishActivity.class);
                                intent.putExtra("roomInfo", response.body().getData().get(0));
                                intent.putExtra("hostUserInfo", chatRoom.getHost());
                                intent.putExtra("roomId", chatRoom.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);

                                TextMessage tip = new TextMessage();
                                tip.setKind(6);
                                tip.setType(1);
                                sendChannelMessage(JsonUtils.toJson(tip));

                                if (pkInfoView != null) {
                                    GiftMessage pkNotice = new GiftMessage();
                                    pkNotice.setType(5);
                                    pkNotice.setKind(15);
                                    pkNotice.setPkId(pkInfoView.getPkId());

                                    //取对方主播的频道名
                                    String otherChannelName = pkInfoView.getAgoraChannelName().equals(agoraChannelName) ?
                                            pkInfoView.getOtherAnchorAgoraChannelName() :
                                            pkInfoView.getAgoraChannelName();
                                    if (rtmChannelListener == null) {
                                        rtmChannelListener = new ChannelListener();
                                    }
                                    sendToOtherChannel(otherChannelName, JsonUtils.toJson(pkNotice));
                                }
                                finish();
                            } else {
                                FinishChatRoom mockData = new FinishChatRoom();
                                Intent intent = new Intent(VoiceAnchorLiveActivity.this, AnchorFinishActivity.class);
                                intent.putExtra("roomInfo", mockData);
                                intent.putExtra("hostUserInfo", chatRoom.getHost());
                                intent.putExtra("roomId", chatRoom.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);

                                TextMessage tip = new TextMessage();
                                tip.setKind(6);
                                tip.setType(1);
                                sendChannelMessage(JsonUtils.toJson(tip));
                                finish();
                            }
                        } else if(response.body().code == 8013011) {
                            FinishChatRoom mockData = new FinishChatRoom();
                            Intent intent = new Intent(VoiceAnchorLiveActivity.this, AnchorFinishActivity.class);
                            intent.putExtra("roomInfo", mockData);
                            intent.putExtra("hostUserInfo", chatRoom.getHost());
                            intent.putExtra("roomId", chatRoom.getId());
                            startActivity(intent);
                            overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);

                            TextMessage tip = new TextMessage();
                            tip.setKind(6);
                            tip.setType(1);
                            sendChannelMessage(JsonUtils.toJson(tip));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<FinishChatRoom>>> response) {
                        super.onError(response);

                        FinishChatRoom mockData = new FinishChatRoom();
                        Intent intent = new Intent(VoiceAnchorLiveActivity.this, AnchorFinishActivity.class);
                        intent.putExtra("roomInfo", mockData);
                        intent.putExtra("hostUserInfo", chatRoom.getHost());
                        intent.putExtra("roomId", chatRoom.getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);

                        TextMessage tip = new TextMessage();
                        tip.setKind(6);
                        tip.setType(1);
                        sendChannelMessage(JsonUtils.toJson(tip));
                        finish();
                    }
                });
    }
    /**
     * 房主显示详情弹窗
     *
     */
    public void loadRoomUserinfoByHost(int userid) {
        HttpUtil.get(VoiceAnchorLiveActivity.this, ApiUrls.getRoomUserinfoByHostUrl + chatRoom.getId() + "" + userid,
                new JsonCallback<BaseResponse<ArrayList<User>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                        if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                            showUserDetailDialog(response.body().getData().get(0));
                        }
                    }
                });

    }
    /**
     * 禁言用户
     *
     */
    private void forbidUserWord(final User user) {
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.forbidUserWordUrl + chatRoom.getId() + "" + user.getId(), "",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                        sendAdminControl(true, user);

                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                    }
                });
    }
    /**
     * 取消禁言
     *
     */
    private void cancelForbidUserWord(final User user) {
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.cancelForbidUserWordUrl + chatRoom.getId() + "" + user.getId(), "",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "取消禁言成功", Toast.LENGTH_SHORT);
                            sendAdminControl(false, user);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", Toast.LENGTH_SHORT);
                    }
                });
    }
    // 类型 1：禁言 2：取消禁言
    private void sendAdminControl(boolean shouldMuted, User target) {
        AdminControlMessage message = new AdminControlMessage();
        message.setKind(7);
        message.setType(shouldMuted ? 1 : 2);
        message.setTarget(target);
        message.setSender(currentUser);

        sendChannelMessage(JsonUtils.toJson(message));
    }
    private void answerWaitingUser(User user) {
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.answerWaitingUserUrl + user.getId(), "",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {

                            AdminControlMessage message = new AdminControlMessage();
                            message.setKind(7);
                            message.setType(3);
                            message.setTarget(user);
                            sendChannelMessage(JsonUtils.toJson(message));
                        }
                    }
                });
    }
    private void muteLinkedUser(User user) {
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.muteLinkedUserUrl + user.getId(), "",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {

                            AdminControlMessage message = new AdminControlMessage();
                            message.setKind(7);
                            message.setType(5);
                            message.setTarget(user);
                            sendChannelMessage(JsonUtils.toJson(message));
                        }
                    }
                });
    }
    private void cancelMuteLinkedUser(User user) {
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.cancelMuteLinkedUserUrl + user.getId(), "",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {

                            AdminControlMessage message = new AdminControlMessage();
                            message.setKind(7);
                            message.setType(6);
                            message.setTarget(user);
                            sendChannelMessage(JsonUtils.toJson(message));
                        }
                    }
                });
    }
    private void hangupLinkedUser(User user) {
        HttpUtil.postJson(VoiceAnchorLiveActivity.this, ApiUrls.hangupLinkedUserUrl + user.getId(), "",
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {

                            AdminControlMessage message = new AdminControlMessage();
                            message.setKind(7);
                            message.setType(4);
                            message.setTarget(user);
                            sendChannelMessage(JsonUtils.toJson(message));
                        }
                    }
                });
    }
    private CountDownTimer countDownTimer;
    /**
     * 设置联麦权限
     */
    private void setLinkAnchorRemote(final boolean linkAnchor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("linkAnchor", linkAnchor ? 1 : 0);
        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.changeLinkAnchorStatusUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    connectAllowed = linkAnchor;
                    if (linkAnchor) {
                        connectSwitchOn = true;
                        chatRoom.setLinkAnchor(1);
                        if (connectDialog != null) {
                            connectDialog.getNoticeToggle().setChecked(true);
                            connectDialog.getNoticeToggle().setEnabled(true);
                            connectDialog.getOpenConnectView().setEnabled(true);
                            connectDialog.setConnectOpen(true);
                        }
                        sendMicModeMessage();
                        if (null != connectDialog && connectDialog.isShowing())
                            connectDialog.setConnectMode(VoiceAnchorLiveActivity.this, true);
                    } else {
                        sendMicModeMessage();
                        connectDialog.getNoticeToggle().setChecked(false);
                        connectDialog.setConnectOpen(false);

                        connectDialog.getNoticeToggle().setEnabled(true);
                        connectDialog.getOpenConnectView().setEnabled(true);
                        if (connectedSeats != null) {
                            connectedSeats.clear();
                            updatePersonList();
                        }
                        if (connectQueue != null)
                            connectQueue.clear();
                        chatRoom.setLinkAnchor(0);
                        connectInfo = null;

                        if (null != connectDialog && connectDialog.isShowing()) {
                            connectDialog.showConnectedMics(VoiceAnchorLiveActivity.this, null, null);
                            connectDialog.cancel();
                            connectDialog.setConnectMode(VoiceAnchorLiveActivity.this, false);
                        }

                    }
                    if (chatRoom.getLinkAnchor() == 1) {
                        pkIv.setEnabled(false);
                        pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk_d);
                    } else {
                        pkIv.setEnabled(true);
                        pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                connectDialog.getOpenConnectView().setEnabled(true);
                connectDialog.getNoticeToggle().setEnabled(true);

                if (linkAnchor) {
                    connectDialog.getNoticeToggle().setChecked(false);
                } else {
                    connectDialog.getNoticeToggle().setChecked(true);
                }
            }
        });
    }
    /**
     * 加载房间背景音乐
     */
    private void loadChatRoomMusic() {
        HttpUtil.get(this, ApiUrls.findSongPlayListUrl, new JsonCallback<BaseResponse<ArrayList<ChatRoomMusic>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {

                    musicList = response.body().getData();
                    playNextMusic();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                super.onError(response);
                playNextMusic();
            }
        });
    }
    /**
     * 上传歌曲到服务器
     */
    private void uploadMusicPath(final ChatRoomMusic chatRoomMusic, String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", path);
            jsonObject.put("", chatRoomMusic.getId());
        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.addSongToPlayListUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
            }
        });
    }
    private void requestMusicPlay(int id) {
        HttpUtil.postJson(this, ApiUrls.shareMyChatRoomUrl + id, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
            }
        });
    }
    /**
     * 加载任务
     */
    private void loadTasks() {
        HttpUtil.get(this, ApiUrls.freshSuitTaskShareNewbieUrl, new JsonCallback<BaseResponse<ArrayList<Task>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Task>>> response) {
                if (response.body().code == 0 && response.body().getData() != null  && response.body().getData().size() > 0) {
                    updateNewbieTask(response.body().getData().get(0));
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Task>>> response) {
                super.onError(response);
            }
        });
    }
    /**
     * 领取任务奖励
     */
    private void claimNewbieReward() {
        HttpUtil.postJson(this, ApiUrls.submitSuitTaskShareNewbieUrl, "", new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0 &&  response.body().getData() != null  && response.body().getData().size() > 0) {
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this,""+response.body().getData().get(0).getDiamondAdd()+ "", Toast.LENGTH_SHORT);
                    UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDimonds());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FlagEvent(false));
                    chatRoom.getTaskSuitShareNewbie().setStatus(2);
                    taskStatusTv.setText("");
                }
            }
        });
    }
    /**
     * 加载主播空闲时段状态
     */
    private void loadIdleTimeAnchor() {
        HttpUtil.get(this, ApiUrls.getTaskIdleTimeAnchorStatusUrl, new JsonCallback<BaseResponse<ArrayList<TaskIdleTimeAnchor>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<TaskIdleTimeAnchor>>> response) {
                        if (response.body().code == 0 && response.body().getData()!= null && response.body().getData().size() > 0) {

                            chatRoom.setTaskIdleTimeAnchor(response.body().getData().get(0));
                    
                            ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, anchorActiveIv, chatRoom.getTaskIdleTimeAnchor().getIconUrl());
                            anchorTimeTv.setText( chatRoom.getTaskIdleTimeAnchor().getStartTime()+ "-" +chatRoom.getTaskIdleTimeAnchor().getEndTime());
                            if (chatRoom.getTaskIdleTimeAnchor().getStatus() == 0) {
                                anchorActiveStatusTv.setText("");
                                anchorActiveStatusTv.setTextColor(Color.parseColor(""));
                                anchorActiveStatusTv.setBackgroundResource(R.drawable.voicelive_anchor_active_status_corner_bg);

                                startAnchorActiveCountDown();
                            } else if (chatRoom.getTaskIdleTimeAnchor().getStatus() == 1) {
                                anchorActiveStatusTv.setText("");
                                anchorActiveStatusTv.setTextColor(getResources().getColor(R.color.white));
                                anchorActiveStatusTv.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
                                if(anchorActiveInfoRlContainer.getVisibility() == View.VISIBLE){
                                    anchorActiveInfoRlContainer.setVisibility(View.GONE);
                                }
                                cancelAnchorActiveCountDown();
                            }
                            activeContentTv.setText(""+chatRoom.getTaskIdleTimeAnchor().getStartTime()+"-"+chatRoom.getTaskIdleTimeAnchor().getEndTime()+"时段直播，满"+chatRoom.getTaskIdleTimeAnchor().getDuration()+"");
                            activeProgressTv.setText(""+chatRoom.getTaskIdleTimeAnchor().getAnchorMinutes()+"");

                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<TaskIdleTimeAnchor>>> response) {
                        super.onError(response);
                        anchorActiveActivityLl.setVisibility(View.GONE);
                        anchorActiveInfoRlContainer.setVisibility(View.GONE);
                        cancelAnchorActiveCountDown();
                    }
                }
        );
    }
    @Override
    public void userJoined(final int uid, int elapsed) {
        LogUtils.debugWithTag("-----anchor join","------join");
        if (chatRoom.getLinkAnchor() == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User user = new User();
                    user.setId(uid);
                    addOrUpdateUser(user);
                    loadUserInfo(uid);
                    if (connectDialog != null) {
                        connectDialog.connectUser(uid);
                        connectInfo = connectDialog.getMicCounts();
                        if (connectInfo.getApplyCount() > 0) {
                            newConnectMsgTv.setVisibility(View.VISIBLE);
                            newConnectMsgTv.setText("" + connectInfo.getApplyCount());
                        } else {
                            newConnectMsgTv.setVisibility(View.GONE);
                        }
                        if (connectDialog.isShowing())
                            connectDialog.updateCounts(VoiceAnchorLiveActivity.this, connectInfo);
                    }

                }
            });
        }

    }
    @Override
    public void userMuteAudio(final int uid, final boolean muted) {

        LogUtils.debugWithTag("-----anchor onUserMuteAudio",muted+"------");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectedSeats != null && connectedSeats.size() > 0) {
                    int position = 0;
                    for (; position < connectedSeats.size(); position++) {
                        if (connectedSeats.get(position).getUser() != null && connectedSeats.get(position).getUser().getId() == uid) {
                            if (muted) {
                                connectedSeats.get(position).setMuteState(1);
                            } else {
                                connectedSeats.get(position).setMuteState(0);
                            }
                            break;
                        }
                    }
                }

                updatePersonList();

                boolean selectedInSpectators = false;
                if (onlineUsers != null && onlineUsers.size() > 0) {
                    for (User user : onlineUsers) {
                        if (user.getId() == uid) {
                            selectedInSpectators = true;
                            break;
                        }
                    }
                }
                if (connectQueue != null && connectQueue.size() > 0) {
                    int position = 0;
                    for (; position < connectQueue.size(); position++) {
                        if (connectQueue.get(position).getUser() != null && connectQueue.get(position).getUser().getId() == uid) {
                            if (muted) {
                                if (selectedInSpectators) {
                                    connectQueue.get(position).setMuteState(1);
                                    connectQueue.get(position).setAbsentMuteState(0);
                                } else {
                                    connectQueue.get(position).setAbsentMuteState(1);
                                    connectQueue.get(position).setMuteState(0);
                                }
                            } else {
                                connectQueue.get(position).setMuteState(0);
                                connectQueue.get(position).setAbsentMuteState(0);

                            }
                            break;
                        }
                    }
                }
                if (null != connectDialog && connectDialog.isShowing())
                    connectDialog.showConnectedMics(VoiceAnchorLiveActivity.this, connectInfo, connectQueue);
            }
        });
    }
    @Override
    public void userOffline(final int uid, int reason) {
        LogUtils.debugWithTag("-----anchor leave", uid+"");
        // Engine callbacks arrive off the main thread, so every view and list change here is
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectQueue != null && connectQueue.size() != 0) {
                    // connectQueue is a CopyOnWriteArrayList, so removing inside this for-each
                    // does not throw; the loop walks a snapshot. Only the first entry for uid is
                    // removed.
                    for(SeatRecord seatRecord: connectQueue) {
                        if (seatRecord.getUser() != null && seatRecord.getUser().getId() == uid) {
                            connectQueue.remove(seatRecord);
                            break;
                        }
                    }
                    if (connectDialog != null) {
                        if (connectDialog.isShowing()) {
                            // While the dialog is open, it recomputes the counts from the queue,
                            // and connectInfo is read back from it so the badge matches what the
                            // dialog shows.
                            connectDialog.showConnectedMics(VoiceAnchorLiveActivity.this, connectInfo, connectQueue);
                            connectInfo = connectDialog.getMicCounts();
                            connectDialog.updateCounts(VoiceAnchorLiveActivity.this, connectInfo);
                            if (connectInfo.getColumn() > 0) {
                                newConnectMsgTv.setVisibility(View.VISIBLE);
                                newConnectMsgTv.setText(connectInfo.getColumn()+"");
                            } else {
                                newConnectMsgTv.setVisibility(View.GONE);
                            }
                        } else if (connectQueue != null && connectQueue.size() > 0) {
                            // Row is the queue length, and column is the number of queued entries
                            // with seat number 0. For example, a queue with seat numbers 0, 3, 0
                            // gives row 3 and column 2, and the badge shows 2.
                            connectInfo.setRow(connectQueue.size());
                            int colum = 0;
                            for (int i=0; i<connectQueue.size(); i++) {
                                if (connectQueue.get(i).getSeatNo() == 0) {
                                    colum ++;
                                }
                            }
                            connectInfo.setColumn(colum);
                        } else {
                            connectInfo.setRow(0);
                            connectInfo.setColumn(0);
                        }

                        if (connectInfo.getColumn() > 0) {
                            newConnectMsgTv.setVisibility(View.VISIBLE);
                            newConnectMsgTv.setText(connectInfo.getColumn()+"");
                        } else {
                            newConnectMsgTv.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs on every offline event, even when nothing was queued, so the user also
                // leaves the connected list.
                removeUserById(uid);
            }
        });
    }
    @Override
    public void onEvent(final int eventType, final Object... data) {
        // Events are forwarded to the UI thread because handleEvent touches adapters and views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleEvent(eventType, data);
            }
        });
    }
    /**
     * Removes only the first record for uid. The person list is redrawn only when a record was
     * actually removed.
     */
    private synchronized void removeUserById(int uid) {
        if (connectedSeats == null || connectedSeats.size() <= 0) {
            return;
        }
        for (SeatRecord seat : connectedSeats) {
            if (seat.getUser().getId() == uid) {
                connectedSeats.remove(seat);
                updatePersonList();
                break;
            }
        }
    }
    /**
     * A uid that is not yet listed gets a new record. For a uid already listed, only the head
     * picture URL is refreshed; the list is redrawn in both cases.
     */
    private void addOrUpdateUser(User userInfo) {
        if (userInfo == null) {
            return;
        }
        SeatRecord anchor = new SeatRecord();
        anchor.setUser(userInfo);
        boolean isExist = false;
        int index = -1;
        if (connectedSeats != null && connectedSeats.size() > 0) {
            for (int i = 0; i < connectedSeats.size(); i++) {
                if (connectedSeats.get(i).getUser().getId() == userInfo.getId()) {
                    isExist = true;
                    index = i;
                    break;
                }
            }
        }
        if (!isExist) {
            connectedSeats.add(anchor);
        } else {
            if (index >= 0) {
                connectedSeats.get(index).getUser().setUrl_head_pic(userInfo.getUrl_head_pic());
            }
        }
        updatePersonList();
    }
    private void loadUserInfo(final int uid) {
        HttpUtil.get(this, ApiUrls.getOtherUserBasicInfoUrl + uid, new
                JsonCallback<BaseResponse<ArrayList<User>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                        // Code 0 is treated as success, and only the first user in the returned
                        // array is used.
                        if (response.body().code == 0) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                addOrUpdateUser(response.body().getData().get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<User>>> response) {
                        super.onError(response);
                        // On a failed lookup, a placeholder holding only the id is added, so the
                        // uid still shows up. A later successful lookup for the same id then
                        // updates only its picture.
                        User userInfo = new User();
                        userInfo.setId(uid);
                        addOrUpdateUser(userInfo);
                    }
                });
    }
    public void joinRtmChannel() {
        rtmClient = MyApplication.getInstance().getRtmClient();
        if (rtmChannelListener == null) {
            rtmChannelListener = new ChannelListener();
        }
        // A channel is created from agoraChannelName each time this is called, and one listener
        // instance is reused across joins.
        rtmChannel = rtmClient.createChannel(agoraChannelName, rtmChannelListener);
        rtmChannel.join(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }
    private void sendChannelMessage(String msg) {
        RtmMessage message = rtmClient.createMessage();
        message.setText(msg);

        rtmChannel.sendMessage(message, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }
    private void sendRtmMessage(RtmChannel channel, String msg) {
        RtmMessage message = rtmClient.createMessage();
        message.setText(msg);

        channel.sendMessage(message, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }
    private void sendToOtherChannel(String channelName, String msg) {
        final RtmChannel channel = rtmClient.createChannel(channelName, rtmChannelListener);
        final RtmMessage message = rtmClient.createMessage();
        message.setText(msg);
        final Runnable release = new Runnable() {
            @Override
            public void run() {
                channel.leave(null);
                channel.release();
            }
        };
        channel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                channel.sendMessage(message, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        runOnUiThread(release);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        runOnUiThread(release);
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUiThread(release);
            }
        });
    }
    private void sendSeatMessage(int seatNo) {
        // Type 1, subtype 1 carries joinNum and the current user to everyone in the channel.
        RankMessage rm = new RankMessage();
        rm.setType(1);
        rm.setSubType(1);
        rm.setJoinNum(joinNum);
        rm.setUser(currentUser);
        String seatMsg = JsonUtils.toJson(rm);
        sendChannelMessage(seatMsg);
    }
    @Override
    public void onBackPressed() {
        // Each back press closes one layer: first the emoji panel, then the input box, and only
        // after that does it ask about leaving the live room.
        if (liveEmojiLlContainer.getVisibility() == View.VISIBLE) {
            liveEmojiLlContainer.setVisibility(View.GONE);
            liveEmojiMenu.setVisibility(View.GONE);
        } else if (editRlContainer.getVisibility() == View.VISIBLE) {
            editRlContainer.setVisibility(View.GONE);
        } else {
            showExitLiveDialog();
        }
    }
    @Override
    public void finish() {
        super.finish();
    }
    private void applyRole(int role) {
        getEngineThread().setClientRole(role);
    }
    private void resetVolumeStream() {
        // Volume keys act on the voice call stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }
    protected RtcEngine getRtcEngine() {
        return MyApplication.getInstance().getCallThread().getEngine();
    }
    protected final RtcEngineThread getEngineThread() {
        return MyApplication.getInstance().getCallThread();
    }
    protected final RtcEventDispatcher getEventDispatcher() {
        return MyApplication.getInstance().getCallThread().getEventDispatcher();
    }
    private void setAudioRole(boolean isBroadcaster) {
        if (isBroadcaster) {
            applyRole(Constants.CLIENT_ROLE_BROADCASTER);
        } else {
            setAudienceRole();
        }
    }
    private void setAudienceRole() {
        applyRole(Constants.CLIENT_ROLE_AUDIENCE);
    }
    private void handleEvent(int eventNo, Object... data) {
        switch (eventNo){
            case RtcEventDispatcher.EVENT_AUDIO_VOLUME_INDICATION: {
                // audio volume indication: mark seated users as speaking
                IRtcEngineEventHandler.AudioVolumeInfo[] infos = (IRtcEngineEventHandler.AudioVolumeInfo[])data[0];
                // A batch holding a single entry with uid 0 is the engine's report for the local
                // user, so it is skipped and seat states are left as they were.
                if ((infos.length == 1 && infos[0].uid == 0)) {
                } else {
                    if (seatAdapter == null) {
                        return;
                    }
                    ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                    for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : infos) {
                        int uid         = audioVolumeInfo.uid;
                        int volume      = audioVolumeInfo.volume;
                        if (anchors != null && anchors.size() > 0) {
                            for (int i=0; i<anchors.size(); i++) {
                                if (anchors.get(i).getUser() != null && anchors.get(i).getUser().getId() == uid) {
                                    // A volume of 20 or less counts as silent. The speak flag is
                                    // written only when it changes, and the adapter is refreshed
                                    // once per batch, not once per user.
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
                    seatAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 13:
                // The no-network hint is not shown once the activity has been destroyed.
                if (!ImageLoader.isActivityDestroyed(this)) {
                    isDiamondShown = true;
                    showHintDialog();
                }
                break;
            case 19: {
                int uid = (Integer) data[0];
                // Marks the uid offline in the effect popup's user list, if the popup and its
                // adapter exist.
                if (effectListPopup != null && effectListPopup.getAdapter() != null) {
                    ArrayList<OnlineUser2> users = effectListPopup.getAdapter().getEffects();
                    if (users != null && users.size() > 0) {
                        for (int i = 0; i < users.size(); i++) {
                            if (users.get(i).getId() == uid) {
                                users.get(i).setOnline(false);
                                break;
                            }
                        }
                    }
                    effectListPopup.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case 20:
                // With isSingleLoop set, the current track is started again from its local file.
                // Otherwise the room music is loaded again.
                if (isSingleLoop) {
                    if (currentMusic != null) {
                        File loadPath = new File(currentMusic.getPath());
                        if (loadPath.exists()) {
                            // Arguments false, false, 1 mean the track is heard by remote users,
                            // is mixed with the microphone rather than replacing it, and plays
                            // once.
                            MyApplication.getInstance().getCallThread().getEngine().startAudioMixing(loadPath.getAbsolutePath(), false, false, 1);
                        }
                    }
                } else {
                    loadChatRoomMusic();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Moves to the song after currentMusic in musicList, wrapping from the last to the first, and
     * plays the first one whose file exists on disk. If no file exists, nothing plays and
     * currentMusic is left unchanged.
     */
    private void playNextMusic() {
        if (currentMusic == null || musicList == null || musicList.size() <= 0) {
            return;
        }

        int currentIndex = -1;
        for (int i=0; i<musicList.size(); i++) {
            if (musicList.get(i).getId() == currentMusic.getId()) {
                currentIndex = i;
                break;
            }
        }
        int nextIndex = 0;
        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex != musicList.size() - 1) {
            nextIndex = currentIndex + 1;
        }
        // walk the list circularly until a song with an existing file is found
        do {
            String path = musicList.get(nextIndex).getPath();
            if (!StringUtils.isBlank(path)) {
                File loadPath = new File(path);
                if (loadPath.exists()) {
                    currentMusic = musicList.get(nextIndex);
                    backgroundMusicEnabled = true;
                    MyApplication.getInstance().getCallThread().getEngine().startAudioMixing(loadPath.getAbsolutePath(), false, false, 1);
                    if (musicDialog != null && musicDialog.getDialog() != null && musicDialog.getDialog().isShowing()) {
                        musicDialog.setPlayingMusic(currentMusic);
                    }
                    break;
                }
            }
            if (nextIndex == musicList.size() - 1) {
                nextIndex = 0;
            } else {
                nextIndex += 1;
            }
            // Worked example with 3 songs and the current one at index 1: the tries go 2, 0, 1,
            // and the loop stops when nextIndex comes back to 2 = (1 + 1) % 3, so each song is
            // tried once.
            if (nextIndex == (currentIndex + 1) % musicList.size()) {
                break;
            }
        } while (true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNetConnectStatus(NetConnectStatusEvent event) {
        // A value of -1 means no reload; any other value reloads the room information.
        if (event.getStatus() != -1) {
            loadRoomInfo();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddMusicList(MusicTextEvent event) {
        // Music paths are not uploaded while isMuted is set.
        if (isMuted) {
            return;
        }
        uploadMusicPath(event.getMusic(), event.getText());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSystemNoti(SystemNoticeEvent event) {
        // Only notices whose room id equals this room's id are shown.
        if (event.getRoomId() == chatRoom.getId()) {
            VoiceLiveMessage message = new VoiceLiveMessage();
            message.type = 5;
            message.content = "系统通知:" + event.getTitle();
            // Turning this off makes addChatMessage jump to the newest message instead of adding
            // to the unread count, so system notices are always brought into view.
            autoScrollEnabled = false;
            addChatMessage(message);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshPaiMic(MicQueueCountEvent event) {
        friendModeCount = event.getCount();
        // A count of zero or less hides the badge.
        if (friendModeCount > 0) {
            friendModePaiweiNumMsgTv.setText("" + friendModeCount);
            friendModePaiweiNumMsgTv.setVisibility(View.VISIBLE);
        } else {
            friendModePaiweiNumMsgTv.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorClose(PingFailedEvent event) {
        BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_anchor_online_live, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView contentTv = (TextView) dialog.findViewById(R.id.content_tv);
        contentTv.setText("由于长时间未能连接服务器，系统关闭了本次直播。");
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结束后停止播放
                MyApplication.getInstance().getCallThread().getEngine().stopAudioMixing();
                DownloadService.getInstance(getApplicationContext()).stopAll();
                finish();
            }
        });
        // The dialog is not shown if the activity is already finishing. Its cancel button stops
        // music mixing and all downloads before closing the screen.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendRedPacket(ChannelMessageEvent event) {
        // the red packet the host sent from SendPackageActivity
        sendChannelMessage(event.getMessage());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventH5Result(H5ResultEvent event) {
        // Hides the game status bar and moves the message list and the new-message bar down to 55
        // dp and 53 dp above the bottom edge.
        pkGameStatusLlContainer.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
        lp.bottomMargin = DensityUtils.dp2px(55);
        liveMessageListview.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
        lp.bottomMargin = DensityUtils.dp2px(53);
        newMsgLlContainer.setLayoutParams(lp);
        SeatPair result = JsonUtils.fromJson(event.getText(), SeatPair.class);
        // Only the host acts on a game result. The local notice depends on whether the owner is
        // the host, and the result is then broadcast on the channel as type 12, subtype 4.
        if (result.getId() == chatRoom.getHost().getId()) {
            // 此处做房主的操作
            if (result.getOwner() != null && result.getOwner().getId() == chatRoom.getHost().getId()) {
                VoiceLiveMessage message = new VoiceLiveMessage();
                message.type = 5;
                message.content = "游戏通知: 用户赢得了比赛，鼓掌，撒花";
                addChatMessage(message);
            } else {
                VoiceLiveMessage message = new VoiceLiveMessage();
                message.type = 5;
                message.content = "游戏通知: 用户遗憾的输了本场比赛，快去安慰安慰用户";
                addChatMessage(message);
            }
            SessionMessage message = new SessionMessage();
            message.setType(12);
            message.setSubType(4);
            message.setUser(currentUser);
            message.setOwner(result.getOwner());
            message.setOpponent(result.getOpponent());
            sendChannelMessage(JsonUtils.toJson(message));
        }
    }
    private void showHintDialog() {
        if (noNetworkTipDialog == null) {
            noNetworkTipDialog = new NoNetworkTipDialog(this);
        }
        if (!isFinishing()) {
            noNetworkTipDialog.show();
            // Removing first means repeated calls restart a single 7000 ms timer
            // instead of queuing several.
            handler.removeMessages(MSG_DISMISS_NETWORK_TIP);
            handler.sendEmptyMessageDelayed(MSG_DISMISS_NETWORK_TIP, 7000);
        }
    }
    /**
     * True only when the last item is visible and its bottom edge fits inside the list's height.
     * getChildAt takes an index relative to the first visible position.
     */
    public boolean isListAtBottom(AbsListView listView) {
        int lastVisibleItem = listView.getLastVisiblePosition();
        int count = listView.getCount() - 1;
        if (lastVisibleItem == count){
            View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            return listView.getHeight() >= bottomChildView.getBottom();
        }
        return false;
    }
    /**
     * speakingSeatIndex works here as the unread-message counter. From 100 upward the label shows
     * "99+".
     */
    public void addChatMessage(VoiceLiveMessage message) {
        appendMessage(message);
        if (autoScrollEnabled) {
            speakingSeatIndex++;
            newMsgLlContainer.setVisibility(View.VISIBLE);
            if (speakingSeatIndex > 99) {
                newMsgCountTv.setText("99+ 条新消息");
            } else {
                newMsgCountTv.setText(speakingSeatIndex + " 条新消息");
            }
        } else {
            // When not counting, the counter is reset and the list jumps to the newest item. The
            // jump is posted so the adapter has taken the new row before setSelection runs.
            speakingSeatIndex = 0;
            newMsgLlContainer.setVisibility(View.GONE);
            if (messageAdapter != null) {
                if (message.type == 4) {
                    // 延迟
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
    /**
     * 添加消息：满150条时去掉前100条，并把部分类型的消息放入最近消息缓存
     */
    public synchronized void appendMessage(VoiceLiveMessage msg) {


        if (messageAdapter.getMessages() != null && messageAdapter.getMessages().size() > 0) {
            if (messageAdapter.getMessages().size() >= 150) {
                // Keeps indices 100 onward. At exactly 150 messages that leaves 50, and the new
                // message makes 51.
                List<VoiceLiveMessage> tempList = new ArrayList<>(messageAdapter.getMessages().subList(100, messageAdapter.getMessages().size()));
                messageAdapter.setMessages(tempList);
            }

            // Only the newest message stays visible. The previous last entry is hidden before the
            // new one is appended, so this runs only on a non-empty list.
            messageAdapter.getMessages().get(messageAdapter.getMessages().size() - 1).visible = false;
            messageAdapter.getMessages().add(msg);
        } else {
            List<VoiceLiveMessage> messageModels = new ArrayList<>();
            messageModels.add(msg);
            messageAdapter.setMessages(messageModels);
        }
        messageAdapter.notifyDataSetChanged();


        // Only some types go into the recent cache, and each keeps its type number as the seat
        // number. Type 4 is cached only when extra is blank. Type 9 is cached only when its gift
        // name contains "http", so an entry holding a local file path is not cached.
        if (msg.type == 2 || msg.type == 3) {
            SeatInfo seatInfo = new SeatInfo();
            seatInfo.setSeatNo(2);
            seatInfo.setUser(msg.getSender());
            seatInfo.setNickname(msg.getContent());
            seatInfo.setAiTaInfo(msg.getAiTaInfo());
            cacheRecentMessage(seatInfo);
        } else if (msg.type == 4) {
            if (StringUtils.isBlank(msg.getExtra())) {
                SeatInfo seatInfo = new SeatInfo();
                seatInfo.setSeatNo(4);
                seatInfo.setAvatar(msg.getContent());
                seatInfo.setUser(msg.getSender());
                cacheRecentMessage(seatInfo);
            }
        } else if (msg.type == 9 && msg.getGiftName().contains("http")) {
            SeatInfo seatInfo = new SeatInfo();
            seatInfo.setSeatNo(9);
            seatInfo.setLockState(msg.getGiftName());
            seatInfo.setUser(msg.getSender());
            cacheRecentMessage(seatInfo);
        }

    }
    private static synchronized void cacheRecentMessage(SeatInfo seatInfo) {
        cachedMessages.add(seatInfo);
        // Caps the cache at 15 by dropping the oldest entry, one per add. This keeps the list at
        // most 15 as long as entries only come through here.
        if (cachedMessages.size() > 15) {
            cachedMessages.remove(0);
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The audio permission request starts the call thread before initRoom so the
        // room can use it.
        if (requestCode == AUDIO_PERMISSION_REQUEST_CODE) {
            MyApplication.getInstance().initCallThread();
            initRoom();
        } else if (requestCode == ACTIVITY_REQUEST_CODE) {
            openImagePicker();
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without audio the anchor cannot broadcast. Both branches end the live: the settings
        // dialog when a permission was permanently denied, otherwise the toast if audio is still
        // missing.
        if (requestCode == AUDIO_PERMISSION_REQUEST_CODE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过录音权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(AUDIO_PERMISSION_REQUEST_CODE)
                        .build().show();
            } else {
                if (!EasyPermissions.hasPermissions(this, audioPermissions)) {
                    ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
                }
            }
            endLive();
        } else if (requestCode == ACTIVITY_REQUEST_CODE) {
            // A storage denial only prompts. The live keeps running.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setTitle("权限设置").setRationale("希望您通过存储卡权限").setPositiveButton("设置").setNegativeButton("取消").setRequestCode(ACTIVITY_REQUEST_CODE).build().show(); //开启设置
            } else {
                if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
                    ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
                }
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 is the image pick result. The picked image is compressed before
            // upload, and the compressed file's path is what gets shown.
            if (requestCode == 1) {
                if (data != null) {
                    Uri selImageUri = data.getData();
                    if (selImageUri != null) {
                        String path = ImageUtils.getRealPathFromUri(selImageUri, this);
                        if (!StringUtils.isBlank(path)) {
                            String p0 = AvatarPlaceholderUtil.compressImage(this, path, 1000);
                            LogUtils.debugWithTag("-----p0", p0 + "");
                            File file = new File(p0);
                            if (file.exists()) {
                                List<File> files = new ArrayList<>();
                                files.add(file);
                                // The same uuid goes to the upload and into the local message's
                                // extra, which ties the two together. The message is shown at once
                                // with the local path, price 0 and type 9, without waiting for the
                                // upload.
                                final String uuid = UuidGenerator.generateUuid();
                                uploadImages(files, uuid);
                                VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                                voiceLiveMessage.setGiftName(p0);
                                voiceLiveMessage.setExtra(uuid);
                                voiceLiveMessage.setSender(currentUser);
                                voiceLiveMessage.setPrice(0);
                                voiceLiveMessage.setType(9);
                                addChatMessage(voiceLiveMessage);
                            }
                        }
                    }
                }
            }
        }
    }
    public void endLive() {
        // The room finish call has "0" appended to its path.
        String url = ApiUrls.finishMyChatRoomWithRecordUrl + "0";
        HttpUtil.postJson(this, url, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The activity finishes whether the server call succeeds or fails, so a failed
                // request never leaves the anchor stuck in the room.
                finish();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                finish();
            }
        });

    }
    @Override
    protected void onDestroy() {
        // Stops the timer, cancels OkGo requests tagged with this activity, and leaves the RTM and
        // media channels. All of this happens before the base class is torn down.
        releaseResources();

        super.onDestroy();
        // Drops pending handler work so no delayed codes reach a destroyed activity.
        if (handler != null) {
            handler.removeMessages(MSG_ANCHOR_EVENT);
            handler.removeMessages(MSG_DISMISS_NETWORK_TIP);
            handler.removeMessages(2818);
            handler.removeMessages(2823);
            handler.removeMessages(2816);
            handler.removeMessages(MSG_PK_MATCH_TICK);
            handler.removeMessages(MSG_PK_MATCH_AVATAR);
            handler.removeMessages(MSG_HIDE_PK_LAYOUT);
        }

        cancelAnchorActiveCountDown();
        cancelPkCountDown();
        // The cancel uses the same receiver class and action as the one it clears.
        AlarmScheduler.cancelAlarm(this, AlarmReceiver.class, "com.live.ping");

        EventBus.getDefault().post(new FlagEvent(true));
        giftViewShow.getGiftControl().release();
        if (mLiveReceiver != null) {
            mLiveReceiver.unregister();
        }
        // chatRoom must be non-null here. The muted flag is passed as 1 or 0.
        LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 1, isAnchorMuted ? 1 : 0);
        ActivityStack.getInstance().finishActivity(this);
        // Unregistered last, after the FlagEvent post and the room leave.
        EventBus.getDefault().unregister(this);
    }
    public void releaseResources() {
        stopLiveTimer();
        OkGo.getInstance().cancelTag(this);
        // The RTM channel is left with a null callback, so the result of leaving is not observed.
        if (rtmChannel != null) {
            rtmChannel.leave(null);
        }


        if (getEngineThread() != null) {
            getEventDispatcher().removeListener(this);
            getEngineThread().leaveChannel(agoraChannelName);
        }

    }
    private void handleEvent(NotifyMessage messageModel) {
        // Plays the gift's frames once in the gift area; at the end the slot is free for the next gift.
        animationHelper = FrameAnimation.playIn(nomalGiftRlContainer, R.array.voicelive_gift_anim_frames, 10, new FrameAnimation.AnimationListener() {
            @Override
            public void onFinished() {
                isHandUp = true;
                showNextNormalGift();
            }
        });
    }
    /******************房间页面交互消息通知******************/
    class ChannelListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int i) {
            // Member count updates reach the handler as code 2802, with the count in arg1. The
            // update is dropped if the handler is null.
            Message message = Message.obtain();
            message.what = 2802;
            message.arg1 = i;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        /**
         * Each text message is parsed twice: first as BaseMessage to read the type, then as the
         * concrete message type. Every branch posts only when the handler is non-null; otherwise
         * the message is lost.
         */
        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            String msg = rtmMessage.getText();
            LogUtils.debugWithTag("----channel", msg);
            if (!StringUtils.isBlank(msg)) {
                BaseMessage baseMessage = JsonUtils.fromJson(msg, BaseMessage.class);
                // Type 1 is rank. Rank 0 posts MSG_USER_EXIT, and any other rank posts MSG_USER_ENTER
                // with the level in arg1 and the user in obj.
                if (baseMessage.getType() == 1) {
                    RankMessage rankMessage = JsonUtils.fromJson(msg, RankMessage.class);
                    Message message = Message.obtain();
                    message.what = rankMessage.getRank() == 0 ? MSG_USER_EXIT : MSG_USER_ENTER;
                    message.arg1 = rankMessage.getLevel();
                    message.obj = rankMessage.getUser();
                    // On rank 1, the cached recent entries are sent back on the channel, addressed
                    // by that user's id.
                    if (rankMessage.getRank() == 1) {
                        SeatListMessage seatListMessage = new SeatListMessage();
                        seatListMessage.setSeats(cachedMessages);
                        seatListMessage.setUserId(rankMessage.getUser().getId());
                        seatListMessage.setCount(11);
                        sendChannelMessage(JsonUtils.toJson(seatListMessage));
                    }
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 2) {
                    // Type 2 posts 2803. Both users go in the Bundle as Serializable, and the name
                    // goes in obj.
                    AiTaMessage aiTaMessage = JsonUtils.fromJson(msg, AiTaMessage.class);
                    Message message = Message.obtain();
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
                    // The remaining types pass the raw JSON in obj. Mapping: 4→2804, 5→2805,
                    // 3→2806, 8→2807, 7→2808, 9→2811.
                    Message message = Message.obtain();
                    message.what = MSG_CHAT;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 5) {
                    Message message = Message.obtain();
                    message.what = 2805;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 3) {
                    Message message = Message.obtain();
                    message.what = 2806;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 8) {
                    Message message = Message.obtain();
                    message.what = MSG_INVITE;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 7) {
                    Message message = Message.obtain();
                    message.what = 2808;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 9) {
                    Message message = Message.obtain();
                    message.what = 2811;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
                // This is a second if-chain, not a continuation of the first, but the two sets of
                // types do not overlap, so each type still posts at most once. Mapping: 6→2812,
                // 10→MSG_REPORT, 12→2817, 13→2819, 14→2821, 15→2822, 17→2826, 16→2827. Any other
                // type posts nothing.
                if (baseMessage.getType() == 6) {
                    Message message = Message.obtain();
                    message.what = MSG_TOPIC;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 10) {
                    Message message = Message.obtain();
                    message.what = MSG_REPORT;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 12) {
                    Message message = Message.obtain();
                    message.what = MSG_GAME_SESSION;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 13) {
                    Message message = Message.obtain();
                    message.what = 2819;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 14) {
                    Message message = Message.obtain();
                    message.what = MSG_PK_JOIN;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 15) {
                    Message message = Message.obtain();
                    message.what = 2822;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 17) {
                    Message message = Message.obtain();
                    message.what = MSG_LINK_MIC;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 16) {
                    Message message = Message.obtain();
                    message.what = 2827;
                    message.obj = msg;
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
    @Override
    public void joinChannelSuccess(String channel, int uid, int elapsed) {
    }
    @Override
    public void remoteVideoStateChanged(final int uid, int state, int reason) {
    }
    private static final int MSG_GAME_SESSION = 2817;
    private static final int MSG_PK_JOIN = 2821;
    private static final int MSG_LINK_MIC = 2826;
    private static final int MSG_USER_ENTER = 2800;
    private static final int MSG_USER_EXIT = 2801;
    private static final int MSG_CHAT = 2804;
    private static final int MSG_INVITE = 2807;
    private static final int MSG_MIC_STATE = 2808;
    private static final int MSG_GIFT_COMBO = 2810;
    private static final int MSG_TOPIC = 2812;
    private static final int MSG_PROGRESS_BAR = 2814;
    private static final int MSG_DISMISS_NETWORK_TIP = 2815;
    private class LiveEventHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_USER_ENTER: {
                    User joinUser = (User) msg.obj;
                    int isTemp = msg.arg1;
                    if (joinUser.getFansClubLevel() > 0) {
                        showFansClubEnter(joinUser.getFansClubLevel(), joinUser.getFansClubName(),
                                joinUser.getLevelWealth(), joinUser.getNickName());
                    }
                    if (joinUser.getId() != LiveConstants.DEFAULT_VALUE && isTemp == 0) {
                        VoiceLiveMessage messageBean = new VoiceLiveMessage();
                        messageBean.content = "进入了房间";
                        messageBean.type = 1;
                        messageBean.sender = joinUser;
                        addChatMessage(messageBean);
                        joinNum++;
                    }
                    updateOnlineCount();
                    break;
                }
                case MSG_USER_EXIT: {
                    User user = (User) msg.obj;
                    break;
                }
                case 2802:
                    currentPosition = msg.arg1;
                    updateOnlineCount();
                    break;
                case 2803: {
                    Bundle bundle = msg.getData();
                    User sender = (User) bundle.getSerializable("userInfo");
                    AiTaUserInfo aiTaUserInfo = (AiTaUserInfo) bundle.getSerializable("toAiTaUser");
                    if (sender.getId() != currentUser.getId()) {
                        VoiceLiveMessage messageBean = new VoiceLiveMessage();
                        messageBean.content = (String) msg.obj;
                        messageBean.sender = sender;
                        if (aiTaUserInfo != null) {
                            messageBean.atNickName = aiTaUserInfo.getNickName();
                            messageBean.atLocation = aiTaUserInfo.getLocation();
                            messageBean.aiTaUserInfo = aiTaUserInfo;
                            messageBean.type = 3;
                        } else {
                            messageBean.type = 2;
                        }
                        if (sender != null && sender.getId() == currentUser.getId()) {
                            autoScrollEnabled = false;
                        }
                        addChatMessage(messageBean);
                    }
                    break;
                }
                case MSG_CHAT: {
                    ChatMessage chatMessage = JsonUtils.fromJson((String) msg.obj, ChatMessage.class);
                    if (chatMessage.getSender() != null && chatMessage.getSender().getId() != currentUser.getId()) {
                        VoiceLiveMessage messageBean = new VoiceLiveMessage();
                        messageBean.content = chatMessage.getContent();
                        messageBean.type = 4;
                        messageBean.extra = chatMessage.getExtra();
                        messageBean.sender = chatMessage.getSender();
                        if (messageBean.sender != null && messageBean.sender.getId() == currentUser.getId()) {
                            autoScrollEnabled = false;
                        }
                        addChatMessage(messageBean);
                    }
                    break;
                }
                case 2805: {
                    ProfileMessage profileMessage = JsonUtils.fromJson((String) msg.obj, ProfileMessage.class);
                    if (profileMessage.getUser() != null
                            && profileMessage.getUser().getId() != currentUser.getId()) {
                        List<VoiceLiveMessage> voiceLiveMessages = messageAdapter.getMessages();
                        if (voiceLiveMessages != null && voiceLiveMessages.size() > 0) {
                            for (int i = 0; i < voiceLiveMessages.size(); i++) {
                                if (voiceLiveMessages.get(i).type == 4
                                        && !StringUtils.isBlank(voiceLiveMessages.get(i).extra)
                                        && voiceLiveMessages.get(i).extra.equals(profileMessage.getNickname())) {
                                    voiceLiveMessages.get(i).content = profileMessage.getSignature();
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
                }
                case 2806: {
                    NotifyMessage giftMessage = JsonUtils.fromJson((String) msg.obj, NotifyMessage.class);
                    if (giftMessage.getSender() != null && giftMessage.getSender().getId() != currentUser.getId()) {
                        handleGiftEvent(giftMessage);
                    }
                    break;
                }
                case MSG_INVITE: {
                    InviteMessage inviteMessage = JsonUtils.fromJson((String) msg.obj, InviteMessage.class);
                    if (inviteMessage.getType() == 1) {
                        //用户申请连麦
                        if (connectQueue == null) {
                            connectQueue = new CopyOnWriteArrayList<>();
                        }
                        if (connectInfo == null) {
                            connectInfo = new SeatPosition();
                        }
                        SeatRecord seatRecord = new SeatRecord();
                        seatRecord.setSeatNo(0);
                        seatRecord.setUser(inviteMessage.getUser());
                        seatRecord.setTime(0L);
                        seatRecord.setStatus(0);
                        boolean queueFlag = false;
                        int count = 0;
                        if (connectQueue != null) {
                            for (SeatRecord record : connectQueue) {
                                if (record.getStatus() == 0) {
                                    ++count;
                                }
                                if (record.getUser() != null && record.getUser().getId() == inviteMessage.getUser().getId()) {
                                    queueFlag = true;
                                }
                            }
                        }
                        if (!queueFlag) {
                            connectQueue.add(seatRecord);
                            connectInfo.setRow(connectQueue.size());
                            connectInfo.setColumn(count + 1);
                            if (connectDialog == null || !connectDialog.isShowing()) {
                                if (connectInfo.getColumn() > 0) {
                                    newConnectMsgTv.setVisibility(View.VISIBLE);
                                    newConnectMsgTv.setText("" + connectInfo.getColumn());
                                } else {
                                    newConnectMsgTv.setVisibility(View.GONE);
                                }
                            }
                            if (connectDialog != null && connectDialog.isShowing()) {
                                connectDialog.showConnectedMics(VoiceAnchorLiveActivity.this, connectInfo, connectQueue);
                            }
                        }
                    } else if (inviteMessage.getType() == 2 && chatRoom.getLinkAnchor() == 1
                            && connectQueue != null && connectQueue.size() > 0) {
                        // 等待中的申请直接移出队列，已连麦的则通知断开
                        boolean removed = false;
                        for (SeatRecord itemTemp : connectQueue) {
                            if (itemTemp.getUser() != null && inviteMessage.getUser() != null
                                    && itemTemp.getUser().getId() == inviteMessage.getUser().getId()
                                    && itemTemp.getStatus() == 0) {
                                connectQueue.remove(itemTemp);
                                removed = true;
                                break;
                            } else if (itemTemp.getUser() != null && inviteMessage.getUser() != null
                                    && itemTemp.getUser().getId() == inviteMessage.getUser().getId()
                                    && itemTemp.getStatus() == 1) {
                                AdminControlMessage linkMicMsg = new AdminControlMessage();
                                linkMicMsg.setType(7);
                                linkMicMsg.setAction(4);
                                linkMicMsg.setUser(itemTemp.getUser());
                                sendChannelMessage(JsonUtils.toJson(linkMicMsg));
                                break;
                            }
                        }
                        if (removed) {
                            if (connectQueue != null && connectQueue.size() > 0) {
                                connectInfo.setRow(connectQueue.size());
                                int position1 = 0;
                                for (SeatRecord record : connectQueue) {
                                    if (record.getStatus() == 0) {
                                        ++position1;
                                    }
                                }
                                connectInfo.setColumn(position1);
                            } else {
                                connectInfo.setRow(0);
                                connectInfo.setColumn(0);
                            }
                            if (connectDialog != null && connectDialog.isShowing()) {
                                connectDialog.showConnectedMics(VoiceAnchorLiveActivity.this, connectInfo, connectQueue);
                            }
                            if (connectInfo.getColumn() > 0) {
                                newConnectMsgTv.setVisibility(View.VISIBLE);
                                newConnectMsgTv.setText("" + connectInfo.getColumn());
                            } else {
                                newConnectMsgTv.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                }
                case 2810: {
                    String strObj = (String) msg.obj;
                    int linkSpeaker = msg.arg1;
                    if (messageAdapter != null) {
                        List<VoiceLiveMessage> voiceLiveMessages = messageAdapter.getMessages();
                        if (voiceLiveMessages != null && voiceLiveMessages.size() > 0) {
                            for (int i = 0; i < voiceLiveMessages.size(); i++) {
                                String giftName = voiceLiveMessages.get(i).getGiftName();
                                if (!StringUtils.isBlank(giftName) && giftName.equals(strObj) && voiceLiveMessages.get(i).type == 9) {
                                    voiceLiveMessages.get(i).setPrice(linkSpeaker);
                                }
                            }
                        }
                        messageAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 2811: {
                    BannerMessage bannerMessage = JsonUtils.fromJson((String) msg.obj, BannerMessage.class);
                    if (bannerMessage.getUser().getId() != UserPreferences.getInstance().getUserId()) {
                        VoiceLiveMessage messageBean = new VoiceLiveMessage();
                        messageBean.setSender(bannerMessage.getUser());
                        messageBean.setGiftName(bannerMessage.getTitle());
                        messageBean.setPrice(1);
                        messageBean.setType(9);
                        addChatMessage(messageBean);
                    }
                    break;
                }
                case MSG_TOPIC: {
                    TextMessage message = JsonUtils.fromJson((String) msg.obj, TextMessage.class);
                    if (message.getType() == 4) {
                        chatRoom.setTopic(message.getContent());
                        VoiceLiveMessage liveMessage = new VoiceLiveMessage();
                        liveMessage.setType(6);
                        liveMessage.setContent("新话题：" + message.getContent());
                        autoScrollEnabled = false;
                        addChatMessage(liveMessage);
                    }
                    break;
                }
                case MSG_REPORT: {
                    ReportMessage reportMessage = JsonUtils.fromJson((String) msg.obj, ReportMessage.class);
                    if (reportMessage.getType() == 1) {
                        VoiceLiveMessage messageBean = new VoiceLiveMessage();
                        messageBean.sender = reportMessage.getReceiver();
                        messageBean.type = 10;
                        messageBean.content = "关注了用户";
                        addChatMessage(messageBean);
                    } else if (reportMessage.getType() == 2) {
                        if (reportMessage.getReceiver() != null && reportMessage.getSender() != null) {
                            sendSystemNotice(reportMessage.getReceiver(), "@"
                                    + reportMessage.getSender().getNickName() + " 欢迎你加入粉丝团");
                        }
                    } else if (reportMessage.getType() == 3) {
                        if (reportMessage.getReceiver() != null && reportMessage.getSender() != null) {
                            sendSystemNotice(reportMessage.getReceiver(), "恭喜 @"
                                    + reportMessage.getSender().getNickName() + " 夺得本场赞助榜第一!" + " 向土豪致敬!");
                        }
                    } else if (reportMessage.getType() == 4) {
                        VoiceLiveMessage messageBean = new VoiceLiveMessage();
                        messageBean.setType(13);
                        messageBean.setSender(reportMessage.getReceiver());
                        addChatMessage(messageBean);
                    } else if (reportMessage.getType() == 5) {
                        String systemMessage = "恭喜" + "  @" + reportMessage.getSender().getNickName() + "  财富等级升至 Lv" + reportMessage.getSender().getLevelWealth() + " !";
                        sendSystemNotice(chatRoom.getHost(), systemMessage);
                    } else if (reportMessage.getType() == 6) {
                        String systemMessage = reportMessage.getName();
                        VoiceLiveMessage messageBean = new VoiceLiveMessage();
                        messageBean.setType(5);
                        messageBean.setContent("系统消息： " + systemMessage);
                        addChatMessage(messageBean);
                    }
                    break;
                }
                case MSG_DISMISS_NETWORK_TIP:
                    if (!isFinishing() && (noNetworkTipDialog != null && noNetworkTipDialog.isShowing())) {
                        noNetworkTipDialog.dismiss();
                    }
                    break;
                case 2816: {
                    // 逐步加宽进度条
                    int curWidth = msg.arg1;
                    int maxWidth = msg.arg2;
                    if (curWidth < maxWidth) {
                        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                        myParams.width = curWidth;
                        avatarImage.setLayoutParams(myParams);
                        Message nextMessage = new Message();
                        nextMessage.arg1 = (curWidth += 10);
                        nextMessage.arg2 = maxWidth;
                        nextMessage.what = 2816;
                        handler.sendMessageDelayed(nextMessage, 50L);
                    }
                    break;
                }
                case MSG_GAME_SESSION: {
                    String strObj = (String) msg.obj;
                    if (!StringUtils.isBlank(strObj)) {
                        SessionMessage sessionMessage = JsonUtils.fromJson(strObj, SessionMessage.class);
                        if (sessionMessage.getType() == 3 && sessionMessage.getTitle().equals(gameInfo.getName())) {
                            emptyUserEnter.setVisibility(View.GONE);
                            if (sessionMessage.getUser() != null) {
                                ImageLoader.loadCropped(
                                        VoiceAnchorLiveActivity.this,
                                        matchUserAvatarIv,
                                        sessionMessage.getUser().getUrl_head_pic());
                                matchUserNicknameTv.setText(sessionMessage.getUser().getNickName());
                            }
                            Intent intent = new Intent(VoiceAnchorLiveActivity.this, StartH5GameActivity.class);
                            intent.putExtra("h5Url", sessionMessage.getIcon());
                            startActivity(intent);
                            VoiceLiveMessage liveMessage = new VoiceLiveMessage();
                            liveMessage.type = 5;
                            liveMessage.content = "游戏通知: 用户正在和" + sessionMessage.getUser().getNickName() + "PK小游戏，快来围观吧";
                            addChatMessage(liveMessage);
                        }
                    }
                    break;
                }
                case 2818: {
                    // 开播倒计时
                    countdownSeconds--;
                    if (countdownSeconds > 0) {
                        if (countdownSeconds > 1) {
                            countdownTv.setText("" + (countdownSeconds - 1));
                            countdownTv.setTextSize(60.0F);
                            countdownHintTv.setText((countdownSeconds - 1) + "秒后开始直播");
                        } else {
                            countdownTv.setText("直播开始");
                            countdownTv.setTextSize(48.0F);
                            countdownHintTv.setVisibility(View.INVISIBLE);
                        }
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(
                                countdownTv,
                                "scaleX",
                                1.0F, 1.0F, 0.0F);
                        animator1.setDuration(1200L);
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(
                                countdownTv,
                                "scaleY",
                                1.0F, 1.0F, 0.0F);
                        animator2.setDuration(1200L);
                        AnimatorSet bouncer = new AnimatorSet();
                        bouncer.setDuration(1200L);
                        bouncer.playTogether(animator1, animator2);
                        bouncer.start();
                        handler.sendEmptyMessageDelayed(2818, 1000L);
                    } else {
                        if (countdownDialog != null && countdownDialog.isShowing()) {
                            countdownDialog.dismiss();
                        }
                        if (chatRoom.getEnableChatRoomH5Game() == 1) {
                            startGameIv.setVisibility(View.VISIBLE);
                        } else {
                            startGameIv.setVisibility(View.GONE);
                        }
                        if (chatRoom.getTaskIdleTimeAnchor() == null) {
                            anchorActiveActivityLl.setVisibility(View.GONE);
                        } else {
                            anchorActiveActivityLl.setVisibility(View.VISIBLE);
                            if (chatRoom.getPromotionActivity() != null && chatRoom.getPromotionActivity().getStatus() == 1) {
                                RelativeLayout.LayoutParams layoutParams =
                                        (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.promotion_activity_iv);
                                layoutParams.topMargin = DensityUtils.dp(20);
                                anchorActiveActivityLl.setLayoutParams(layoutParams);
                            } else {
                                if (chatRoom.getTaskSuitShareNewbie() == null) {
                                    RelativeLayout.LayoutParams layoutParams =
                                            (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                                    layoutParams.topMargin = DensityUtils.dp(120);
                                    anchorActiveActivityLl.setLayoutParams(layoutParams);
                                } else {
                                    RelativeLayout.LayoutParams layoutParams =
                                            (RelativeLayout.LayoutParams) anchorActiveActivityLl.getLayoutParams();
                                    layoutParams.addRule(RelativeLayout.BELOW, R.id.task_rl_container);
                                    layoutParams.topMargin = DensityUtils.dp(20);
                                    anchorActiveActivityLl.setLayoutParams(layoutParams);
                                }
                            }
                            anchorActiveActivityLl.post(new Runnable() {
                                @Override
                                public void run() {
                                    int bottom = anchorActiveActivityLl.getBottom();
                                    RelativeLayout.LayoutParams activeInfoLayoutParams =
                                            (RelativeLayout.LayoutParams) anchorActiveInfoLlContainer.getLayoutParams();
                                    activeInfoLayoutParams.topMargin = bottom + DensityUtils.dp(5);
                                    anchorActiveInfoLlContainer.setLayoutParams(activeInfoLayoutParams);
                                }
                            });
                            ImageLoader.loadImageForActivity(
                                    VoiceAnchorLiveActivity.this,
                                    anchorActiveIv,
                                    chatRoom.getTaskIdleTimeAnchor().getIconUrl());
                            anchorTimeTv.setText(chatRoom.getTaskIdleTimeAnchor().getStartTime() + "-"
                                    + chatRoom.getTaskIdleTimeAnchor().getEndTime());
                            if (chatRoom.getTaskIdleTimeAnchor().getStatus() == 0) {
                                anchorActiveStatusTv.setText("进行中");
                                anchorActiveStatusTv.setTextColor(Color.parseColor("#3D137B"));
                                anchorActiveStatusTv.setBackgroundResource(R.drawable.voicelive_anchor_active_status_corner_bg);
                                startAnchorActiveCountDown();
                            } else if (chatRoom.getTaskIdleTimeAnchor().getStatus() == 1) {
                                anchorActiveStatusTv.setText("领取");
                                anchorActiveStatusTv.setTextColor(getResources().getColor(R.color.white));
                                anchorActiveStatusTv.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
                            }
                            activeContentTv.setText("在" + chatRoom.getTaskIdleTimeAnchor().getStartTime() + "-"
                                    + chatRoom.getTaskIdleTimeAnchor().getEndTime() + "时段直播，满"
                                    + chatRoom.getTaskIdleTimeAnchor().getDuration() + "分钟，系统奖励专属礼物");
                        }
                        if (chatRoom.getPromotionActivity() != null) {
                            if (chatRoom.getPromotionActivity().getStatus() == 1) {
                                ImageLoader.loadImageForActivity(
                                        VoiceAnchorLiveActivity.this,
                                        promotionActivityIv,
                                        chatRoom.getPromotionActivity().getIconUrl());
                                promotionActivityIv.setVisibility(View.VISIBLE);
                            } else {
                                promotionActivityIv.setVisibility(View.GONE);
                            }
                        } else {
                            promotionActivityIv.setVisibility(View.GONE);
                        }
                        if (chatRoom.getTaskSuitShareNewbie() == null) {
                            taskRlContainer.setVisibility(View.GONE);
                        } else {
                            taskRlContainer.setVisibility(View.VISIBLE);
                            if (chatRoom.getTaskSuitShareNewbie().getStatus() == 0) {
                                taskStatusTv.setText("待完成");
                                taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_d);
                            } else if (chatRoom.getTaskSuitShareNewbie().getStatus() == 1) {
                                taskStatusTv.setText("待领取");
                                taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_n);
                            } else if (chatRoom.getTaskSuitShareNewbie().getStatus() == 2) {
                                taskStatusTv.setText("已领取");
                                taskIconIv.setImageResource(R.mipmap.voicelive_icon_task_n);
                            }
                            taskProgressTv.setText("任务"
                                    + chatRoom.getTaskSuitShareNewbie().getProgress() + "/"
                                    + chatRoom.getTaskSuitShareNewbie().getCount());
                            ArrayList<Task> children = chatRoom.getTaskSuitShareNewbie().getSubTasks();
                            if (children != null && children.size() > 0) {
                                int size = children.size();
                                String hintText = "今日任务：\n";
                                for (int i = 0; i < size; i++) {
                                    String line = (i + 1) + "." + children.get(i).getName();
                                    line += " (" + children.get(i).getProgress() + "/"
                                            + children.get(i).getCount() + ")\n";
                                    hintText += line;
                                }
                                VoiceLiveMessage liveMessage = new VoiceLiveMessage();
                                liveMessage.setType(14);
                                liveMessage.setQuantity(chatRoom.getTaskSuitShareNewbie().getAward());
                                liveMessage.setContent(hintText);
                                addChatMessage(liveMessage);
                            }
                        }
                        if (!StringUtils.isBlank(chatRoom.getTopic())) {
                            VoiceLiveMessage liveMessage = new VoiceLiveMessage();
                            liveMessage.setType(6);
                            liveMessage.setContent("话题：" + chatRoom.getTopic());
                            addChatMessage(liveMessage);
                        }

                        if (chatRoom.getLstRedPackets() != null
                                && chatRoom.getLstRedPackets().size() > 0) {
                            for (int i = 0; i < chatRoom.getLstRedPackets().size(); i++) {
                                RelationMessage redPacketMessage = new RelationMessage();
                                redPacketMessage.setKind(13);
                                redPacketMessage.setType(chatRoom.getLstRedPackets().get(i).getId());
                                User userTemp = new User();
                                userTemp.setId(chatRoom.getLstRedPackets().get(i).getId());
                                userTemp.setUrl_head_pic(chatRoom.getLstRedPackets().get(i).getUrl_head_pic());
                                userTemp.setNickName(chatRoom.getLstRedPackets().get(i).getName());
                                redPacketMessage.setSender(userTemp);
                                redPacketQueue.add(redPacketMessage);
                            }
                            currentMic = redPacketQueue.remove(0);
                            showNextRedPacket();
                        }

                        if (!isFinishing()) {
                            roomShareDialog = new ShareDialog(
                                    VoiceAnchorLiveActivity.this,
                                    chatRoom.getHost(),
                                    chatRoom.getId(),
                                    chatRoom.getTitle());
                            roomShareDialog.show();
                            roomShareDialog.setListener(new ShareDialog.OnShareListener() {
                                @Override
                                public void onShareSelected(int actionStatus) {
                                    ReportMessage message = new ReportMessage();
                                    message.setKind(10);
                                    message.setType(4);
                                    message.setReceiver(currentUser);
                                    sendChannelMessage(JsonUtils.toJson(message));
                                    if (actionStatus != 0) {
                                        requestMusicPlay(actionStatus);
                                    }
                                }
                            });
                        }
                    }
                    break;
                }
                case 2819: {
                    String because = (String) msg.obj;
                    if (!StringUtils.isBlank(because)) {
                        RelationMessage relationMessage = JsonUtils.fromJson(because, RelationMessage.class);
                        if (relationMessage.getLevel() == 1) {
                            //新红包
                            VoiceLiveMessage messageBean = new VoiceLiveMessage();
                            messageBean.setType(15);
                            messageBean.setSender(relationMessage.getSender());
                            messageBean.content = "我在直播间里发了个红包, 手慢无哦!";
                            addChatMessage(messageBean);
                            if (redPackageLlContainer.getVisibility() == View.VISIBLE) {
                                redPacketQueue.add(relationMessage);
                            } else {
                                currentMic = relationMessage;
                                showNextRedPacket();
                            }
                        } else if (relationMessage.getLevel() == 2) {
                            //红包结束，收起并展示下一个
                            if (currentMic != null && relationMessage.getType() == currentMic.getType()
                                    && redPackageLlContainer.getVisibility() == View.VISIBLE) {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(
                                        redPackageLlContainer,
                                        "translationX",
                                        0.0F,
                                        DensityUtils.dp(114));
                                animator.setDuration(700L);
                                animator.start();
                                animator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        redPackageLlContainer.setVisibility(View.GONE);
                                        if (redPacketQueue.size() > 0) {
                                            currentMic = redPacketQueue.remove(0);
                                            showNextRedPacket();
                                        }
                                    }
                                });
                            }
                        } else if (relationMessage.getLevel() == 3
                                && relationMessage.getSender() != null && relationMessage.getReceiver() != null) {
                            //抢到了xx的红包
                            VoiceLiveMessage liveMessage = new VoiceLiveMessage();
                            liveMessage.content = "我在 @" + relationMessage.getSender().getNickName() + " 的红包里抢到了"
                                    + relationMessage.getCount() + "个钻石, 恭喜发财!";
                            liveMessage.setType(15);
                            liveMessage.setSender(relationMessage.getReceiver());
                            addChatMessage(liveMessage);
                        }
                    }
                    break;
                }
                case MSG_PK_MATCH_TICK:
                    matchElapsedSeconds++;
                    pkTimeTv.setText("匹配中：" + matchElapsedSeconds + "s");
                    handler.sendEmptyMessageDelayed(MSG_PK_MATCH_TICK, 1000L);
                    break;
                case MSG_PK_JOIN: {
                    JoinMessage joinMessage = JsonUtils.fromJson((String) msg.obj, JoinMessage.class);
                    if (joinMessage.getType() == 1) {
                        avatarRotating = false;
                        handler.removeMessages(MSG_PK_MATCH_AVATAR);
                        garyCircleIv.setVisibility(View.GONE);
                        if (pkInfoView != null) {
                            if (getEngineThread() != null) {
                                getEngineThread().setChannelName(agoraChannelName);
                            }
                            earMonitorEnabled = false;
                            setAudioRole(true);
                            getEngineThread().joinChannel(
                                    pkInfoView.getAgoraToken(),
                                    pkInfoView.getAgoraChannelName(),
                                    UserPreferences.getInstance().getUserId());
                            getEngineThread().getEngine().enableInEarMonitoring(false);
                        }
                    } else if (joinMessage.getType() == 3) {
                        if (pkInfoView != null
                                && pkInfoView.getPkId() == joinMessage.getLevel()
                                && pkInfoView.getProgress() == 0) {
                            pkInfoView.setProgress(1);
                            showPkResult(joinMessage.getCount());
                            startPkCountDown(180);
                        }
                    } else if (joinMessage.getType() == 4) {
                        if (pkInfoView != null) {
                            if (pkInfoView.getPkId() == joinMessage.getLevel()
                                    && !pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                                endPkChannel();
                            }
                            pkInfoView = null;
                        }
                    } else if (joinMessage.getType() == 2) {
                        UserShort accepter = joinMessage.getUser();
                        if (accepter != null) {
                            if (accepter.getId() == lastHost.getId()) {
                                lastHost = accepter;
                            } else {
                                firstHost = accepter;
                            }
                            updatePkProgress();
                        }
                    }
                    break;
                }
                case 2822: {
                    NotifyMessage notifyMessage = JsonUtils.fromJson((String) msg.obj, NotifyMessage.class);
                    if (notifyMessage.getCount() == 1) {
                        if (backgroundMusicEnabled) {
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "关闭背景音乐，PK体验会更好", Toast.LENGTH_SHORT);
                        }
                        earMonitorEnabled = false;
                        getEngineThread().getEngine().enableInEarMonitoring(false);
                        avatarRotating = false;
                        handler.removeMessages(MSG_PK_MATCH_AVATAR);
                        garyCircleIv.setVisibility(View.GONE);
                        leftBtnTv.setVisibility(View.GONE);
                        firstHost = notifyMessage.getSender();
                        pkInfoView = new PKInfoView();
                        pkInfoView.setProgress(0);
                        pkInfoView.setPkId(notifyMessage.getAmount());
                        pkInfoView.setAgoraToken(agoraToken);
                        pkInfoView.setAgoraChannelName(agoraChannelName);
                        pkInfoView.setOtherAnchorAgoraChannelName(notifyMessage.getGiftName());
                        updatePkProgress();
                        if (firstHost != null) {
                            ImageLoader.loadCropped(
                                    VoiceAnchorLiveActivity.this,
                                    otherAvatarIv,
                                    firstHost.getUrl_head_pic());
                            otherNicknameIv.setText(firstHost.getNickName());
                        }
                        wenhapIv.setVisibility(View.GONE);
                        handler.removeMessages(MSG_PK_MATCH_TICK);
                        pkTimeTv.setText("PK " + formatMinuteTime(300));
                        startPkCountDown(300);
                    } else if (notifyMessage.getCount() == 3) {
                        if (pkInfoView != null
                                && pkInfoView.getPkId() == notifyMessage.getAmount()
                                && pkInfoView.getProgress() == 0) {
                            pkInfoView.setProgress(1);
                            showPkResult(notifyMessage.getSign());
                            startPkCountDown(180);
                        }
                    } else if (notifyMessage.getCount() == 4) {
                        if (pkInfoView != null && pkInfoView.getPkId() == notifyMessage.getAmount()) {
                            if (!pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                                endPkChannel();
                            }
                            cancelPkCountDown();
                            pkTimeTv.setText("已结束");
                            handler.removeMessages(MSG_HIDE_PK_LAYOUT);
                            handler.sendEmptyMessageDelayed(MSG_HIDE_PK_LAYOUT, 10000L);
                            pkBtnLlContainer.setVisibility(View.VISIBLE);
                            leftBtnTv.setVisibility(View.VISIBLE);
                            rightBtnTv.setVisibility(View.VISIBLE);
                            leftBtnTv.setText("退出PK");
                            rightBtnTv.setText("重新匹配");
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "对方已离开，PK结束", Toast.LENGTH_SHORT);
                        }
                    } else if (notifyMessage.getCount() == 2) {
                        UserShort accepter = notifyMessage.getUser();
                        if (accepter != null) {
                            if (accepter.getId() == lastHost.getId()) {
                                lastHost = accepter;
                            } else {
                                firstHost = accepter;
                            }
                            updatePkProgress();
                        }
                    } else if (notifyMessage.getCount() == 5 && pkInfoView != null
                            && notifyMessage.getAmount() == pkInfoView.getPkId()) {
                        if (pkInfoView.getProgress() == 0) {
                            pkInfoView.setProgress(1);
                            showPkResult(LiveConstants.DEFAULT_VALUE);
                        }
                        cancelPkCountDown();
                        pkTimeTv.setText("已结束");
                        handler.removeMessages(MSG_HIDE_PK_LAYOUT);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_PK_LAYOUT, 10000L);
                        pkBtnLlContainer.setVisibility(View.VISIBLE);
                        leftBtnTv.setVisibility(View.VISIBLE);
                        rightBtnTv.setVisibility(View.VISIBLE);
                        leftBtnTv.setText("退出PK");
                        rightBtnTv.setText("重新匹配");
                        if (!pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                            endPkChannel();
                        }
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "对方已离开，PK结束", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case 2823:
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                        confirmDialog = null;
                    }
                    break;
                case MSG_PK_MATCH_AVATAR:
                    // PK匹配中轮播头像
                    avatarIndex++;
                    if (avatarIndex >= avatarUrls.size()) {
                        avatarIndex = 0;
                    }
                    if (avatarRotating) {
                        ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, otherAvatarIv, avatarUrls.get(avatarIndex));
                        handler.sendEmptyMessageDelayed(MSG_PK_MATCH_AVATAR, 100L);
                    }
                    break;
                case MSG_HIDE_PK_LAYOUT:
                    if (pkLayoutLlContainer != null && pkLayoutLlContainer.getVisibility() == View.VISIBLE) {
                        pkLayoutLlContainer.setVisibility(View.GONE);
                        pkBtnLlContainer.setVisibility(View.GONE);
                        pkIv.setEnabled(true);
                        pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.second_title_rl_container);
                        liveMessageListview.setLayoutParams(layoutParams);
                    }
                    break;
                case MSG_LINK_MIC: {
                    LinkMicMessage linkMicMessage = JsonUtils.fromJson((String) msg.obj, LinkMicMessage.class);
                    if (linkMicMessage.getType() == 1) {
                        //用户申请排位
                        if (friendModeDialog == null) {
                            friendModeCount++;
                            if (friendModeCount > 0) {
                                friendModePaiweiNumMsgTv.setVisibility(View.VISIBLE);
                                friendModePaiweiNumMsgTv.setText("" + friendModeCount);
                            }
                        } else {
                            friendModeDialog.reloadUsers();
                        }
                    } else if (linkMicMessage.getType() == 2) {
                        //用户取消排位
                        if (friendModeDialog == null) {
                            friendModeCount--;
                            if (friendModeCount > 0) {
                                friendModePaiweiNumMsgTv.setVisibility(View.VISIBLE);
                                friendModePaiweiNumMsgTv.setText("" + friendModeCount);
                            } else {
                                friendModePaiweiNumMsgTv.setVisibility(View.GONE);
                            }
                        } else {
                            friendModeDialog.reloadUsers();
                        }
                    } else if (linkMicMessage.getType() == 4) {
                        if (linkMicMessage.getUser() != null
                                && linkMicMessage.getUser().getId() != currentUser.getId()) {
                            ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                            if (anchors != null) {
                                for (int i = 0; i < anchors.size(); i++) {
                                    if (anchors.get(i).getUser() != null
                                            && anchors.get(i).getUser().getId() == linkMicMessage.getUser().getId()) {
                                        anchors.get(i).getUser().setLinkAnchorMute(1);
                                        anchors.get(i).getUser().setLinkAnchorMuteType(1);
                                        break;
                                    }
                                }
                                seatAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (linkMicMessage.getType() == 5) {
                        if (linkMicMessage.getUser() != null
                                && linkMicMessage.getUser().getId() != currentUser.getId()) {
                            ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                            if (anchors != null) {
                                for (int i = 0; i < anchors.size(); i++) {
                                    if (anchors.get(i).getUser() != null
                                            && anchors.get(i).getUser().getId() == linkMicMessage.getUser().getId()) {
                                        anchors.get(i).getUser().setLinkAnchorMute(0);
                                        anchors.get(i).getUser().setLinkAnchorMuteType(1);
                                        break;
                                    }
                                }
                                seatAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (linkMicMessage.getType() == 3) {
                        if (linkMicMessage.getUser() != null
                                && linkMicMessage.getUser().getId() != currentUser.getId()) {
                            ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                            if (anchors != null) {
                                for (int i = 0; i < anchors.size(); i++) {
                                    if (anchors.get(i).getUser() != null
                                            && anchors.get(i).getUser().getId() == linkMicMessage.getUser().getId()) {
                                        anchors.get(i).setUser(null);
                                        break;
                                    }
                                }
                                seatAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
                case 2827: {
                    ChatRoomEvent chatRoomEvent = JsonUtils.fromJson((String) msg.obj, ChatRoomEvent.class);
                    if (chatRoomEvent.getType() == 9) {
                        if (seatAdapter != null) {
                            ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                            for (int i = 0; i < anchors.size(); i++) {
                                if (anchors.get(i).getUser() != null) {
                                    anchors.get(i).getUser().setScore(0);
                                }
                            }
                            seatAdapter.notifyDataSetChanged();
                        }
                    } else if (chatRoomEvent.getType() == 7 && seatAdapter != null) {
                        ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                        if (chatRoomEvent.getIndex() < anchors.size()) {
                            anchors.get(chatRoomEvent.getIndex()).setUser(chatRoomEvent.getUser());
                            seatAdapter.notifyDataSetChanged();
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
