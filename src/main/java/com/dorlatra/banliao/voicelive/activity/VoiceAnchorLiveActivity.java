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
import com.dorlatra.banliao.voicelive.livegift.widget.bean.GiftItem;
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

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, EasyPermissions.PermissionCallbacks {

    private static final int MSG_CODE_2817 = 2817;

    private static final int MSG_CODE_2818 = 2818;

    private static final int MSG_CODE_2819 = 2819;

    private static final int MSG_CODE_2820 = 2820;

    private static final int MSG_CODE_2821 = 2821;

    private static final int MSG_CODE_2822 = 2822;
    private static final int MSG_CODE_2823 = 2823;

    private static final int MSG_CODE_2824 = 2824;
    private static final int MSG_CODE_2825 = 2825;
    private static final int MSG_CODE_2826 = 2826;
    private static final int MSG_CODE_2827 = 2827;

    private static final int MSG_STOP_GAME = 1234;

    public static final int ACTIVITY_REQUEST_CODE = 187;

    private static final int REQUEST_CODE_256 = 256;

    private static final int MSG_PK_START = 2800;

    private static final int MSG_PK_END = 2801;

    private static final int MSG_CODE_2802 = 2802;

    private static final int MSG_CODE_2803 = 2803;

    private static final int MSG_CODE_2804 = 2804;

    private static final int MSG_CODE_2805 = 2805;

    private static final int MSG_CODE_2806 = 2806;

    private static final int MSG_CODE_2807 = 2807;

    private static final int MSG_CODE_2808 = 2808;

    private static final int MSG_ANCHOR_EVENT = 2809;

    private static final int MSG_CODE_2810 = 2810;

    private static final int MSG_CODE_2811 = 2811;

    private static final int MSG_ANCHOR_ACTIVE = 2812;

    private static final int IDLE_CODE = 2813;

    private static final int MSG_CODE_2814 = 2814;

    private static final int MSG_CODE_2815 = 2815;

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

    private boolean avatarRotating;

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

    private CopyOnWriteArrayList<SeatRecord> connectedSeats = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<User> onlineUsers = new CopyOnWriteArrayList<>();

    private int onlineCount = 0;

    private int initialMessageCount = 50;

    private int countdownSeconds = 5;

    private String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE"};

    private String[] audioPermissions = {"android.permission.RECORD_AUDIO"};

    private boolean isSeatLocked = false;

    private boolean isHostOnline = false;

    private CopyOnWriteArrayList<RelationMessage> redPacketQueue = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<String> blockedUserIds = new CopyOnWriteArrayList<>();

    private int avatarIndex = 0;

    /**
     * Leaves the PK channel, if any, and joins the room's own channel again.
     */
    private synchronized void endPkChannel() {
        // With no PK in progress the method does nothing, so a second call is harmless. Being
        // synchronized keeps two callers from leaving and rejoining channels at the same time.
        if (pkInfoView != null) {
            if (getMainComponent() != null) {
                // The channel name is read from pkInfoView, so this call must come before
                // pkInfoView is set to null below.
                getMainComponent().leaveChannel(pkInfoView.getAgoraChannelName());
            }
            resetPkState(true);
            // Runs only after the PK channel has been left. This puts the anchor back in the
            // room's own channel, under the current user's id, before the PK view is dropped.
            getMainComponent().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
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
                        // 0 is View.VISIBLE. The list is shown only after its margin is set, so it
                        // never appears at the old position first.
                        VoiceAnchorLiveActivity.this.taskContentLlContainer.setVisibility(0);
                    }
                });
                // These two are shown at once. The outer content container waits for the posted
                // runnable above.
                totalTaslListRl.setVisibility(0);
                taskListContainerLl.setVisibility(0);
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
                    // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Only the numbered name, from 0
                    // to title.length(), gets the darker colour. The "(progress/count)" suffix
                    // keeps the lighter text colour set below.
                    builder.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.text_black_333333)), 0, title.length(), 34);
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
                        "完成任务领取".length() + award.length(), 34);
                getDiamondTv.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                // 8 is View.GONE. A null or empty sub task list hides all three containers, so
                // rows built by an earlier call are no longer visible.
                taskListContainerLl.setVisibility(8);
                taskContentLlContainer.setVisibility(8);
                totalTaslListRl.setVisibility(8);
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
}
