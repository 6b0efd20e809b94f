package com.dorlatra.banliao.voicelive.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.dialog.MicControlDialog;
import com.dorlatra.banliao.voicelive.dialog.NoNetworkTipDialog;
import com.dorlatra.banliao.voicelive.dialog.ShareDialog;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomRedPacket;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.LiveConstants;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.ShareContent;
import com.dorlatra.banliao.voicelive.model.Task;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import com.dorlatra.banliao.voicelive.model.message.BannerMessage;
import com.dorlatra.banliao.voicelive.model.message.ChatMessage;
import com.dorlatra.banliao.voicelive.model.message.ChatRoomEvent;
import com.dorlatra.banliao.voicelive.model.message.GiftMessage;
import com.dorlatra.banliao.voicelive.model.message.InviteMessage;
import com.dorlatra.banliao.voicelive.model.message.JoinMessage;
import com.dorlatra.banliao.voicelive.model.message.LinkMicMessage;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.ProfileMessage;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.model.message.SessionMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import pub.devrel.easypermissions.c_2;

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, c_2.a_2 {

    private static final int MSG_GAME_SESSION = 2817;
    private static final int MSG_PK_JOIN = 2821;
    private static final int MSG_LINK_MIC = 2826;
    public static final int ACTIVITY_REQUEST_CODE = 187;
    private static final int MSG_USER_ENTER = 2800;
    private static final int MSG_USER_EXIT = 2801;
    private static final int MSG_CHAT = 2804;
    private static final int MSG_INVITE = 2807;
    private static final int MSG_MIC_STATE = 2808;
    private static final int MSG_GIFT_COMBO = 2810;
    private static final int MSG_TOPIC = 2812;
    private static final int MSG_PROGRESS_BAR = 2814;
    private static final int MSG_DISMISS_NETWORK_TIP = 2815;

    @BindView(R.id.task_rl_container)
    RelativeLayout taskRlContainer;
    @BindView(R.id.empty_user_enter)
    ImageView emptyUserEnter;
    @BindView(R.id.task_status_tv)
    TextView taskStatusTv;
    @BindView(R.id.task_icon_iv)
    ImageView taskIconIv;
    @BindView(R.id.task_progress_tv)
    TextView taskProgressTv;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.match_user_avatar_iv)
    ImageView matchUserAvatarIv;
    @BindView(R.id.match_user_nickname_tv)
    TextView matchUserNicknameTv;
    @BindView(R.id.friend_mode_paiwei_num_msg_tv)
    TextView friendModePaiweiNumMsgTv;
    @BindView(R.id.new_connect_msg_tv)
    TextView newConnectMsgTv;
    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    @BindView(R.id.gary_circle_iv)
    ImageView garyCircleIv;
    @BindView(R.id.other_avatar_iv)
    ImageView otherAvatarIv;
    @BindView(R.id.other_nickname_iv)
    TextView otherNicknameIv;
    @BindView(R.id.left_btn_tv)
    TextView leftBtnTv;
    @BindView(R.id.right_btn_tv)
    TextView rightBtnTv;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;
    @BindView(R.id.pk_iv)
    ImageView pkIv;
    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.pk_btn_ll_container)
    LinearLayout pkBtnLlContainer;
    @BindView(R.id.red_package_ll_container)
    LinearLayout redPackageLlContainer;
    @BindView(R.id.active_content_tv)
    TextView activeContentTv;
    @BindView(R.id.anchor_active_activity)
    LinearLayout anchorActiveActivityLl;
    @BindView(R.id.promotion_activity_iv)
    ImageView promotionActivityIv;
    @BindView(R.id.start_game_tv)
    ImageView startGameIv;
    @BindView(R.id.anchor_time_tv)
    TextView anchorTimeTv;
    @BindView(R.id.anchor_active_status_tv)
    TextView anchorActiveStatusTv;
    @BindView(R.id.anchor_active_iv)
    ImageView anchorActiveIv;
    @BindView(R.id.anchor_active_info_ll_container)
    LinearLayout anchorActiveInfoLlContainer;

    private TextView countdownTv;
    private TextView countdownHintTv;
    private LiveEventHandler handler;
    private ImageView avatarImage;

    /**
     * 直播间
     */
    private ChatRoom chatRoom;

    private EffectListPopup effectPopup;

    private User currentUser;

    private String agoraToken;
    private String agoraChannelName;

    private ShareContent gameInfo;

    private BaseDialog countdownDialog;

    private boolean earMonitorEnabled;

    private RelationMessage currentMic;

    private int matchElapsedSeconds;

    private UserShort lastHost;

    private UserShort firstHost;

    private PKInfoView pkInfoView;

    private BaseDialog confirmDialog;

    private boolean avatarRotating;

    /**
     * 消息列表 - 自动滚动
     */
    private boolean autoScrollEnabled;

    private LiveMessageAdapter messageAdapter;

    private SeatPosition connectInfo;

    /**
     * 连麦队列
     */
    private CopyOnWriteArrayList<SeatRecord> connectQueue;

    private MicControlDialog connectDialog;

    private boolean backgroundMusicEnabled;

    private ShareDialog mSessionHelper;

    private NoNetworkTipDialog controller;

    private ArrayList<String> avatarUrls;

    private FriendMode8PosotionAdapter seatAdapter;

    private FriendModeMicDialog friendModeDialog;

    private int friendModeCount;

    private int currentPosition = 0;

    private int joinNum = 0;

    private int countdownSeconds = 5;

    private CopyOnWriteArrayList<RelationMessage> redPacketQueue = new CopyOnWriteArrayList<>();

    private int avatarIndex = 0;

    private class LiveEventHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 2800: {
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
                case 2801: {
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
                case 2804: {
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
                    GiftMessage giftMessage = JsonUtils.fromJson((String) msg.obj, GiftMessage.class);
                    if (giftMessage.getSender() != null && giftMessage.getSender().getId() != currentUser.getId()) {
                        handleGiftMessage(giftMessage);
                    }
                    break;
                }
                case 2807: {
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
                case 2812: {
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
                case 2813: {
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
                case 2815:
                    if (!isFinishing() && (controller != null && controller.isShowing())) {
                        controller.dismiss();
                    }
                    break;
                case 2816: {
                    // 逐步加宽进度条
                    int arg1 = msg.arg1;
                    int arg2 = msg.arg2;
                    if (arg1 < arg2) {
                        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                        myParams.width = arg1;
                        avatarImage.setLayoutParams(myParams);
                        Message msg1 = new Message();
                        msg1.arg1 = (arg1 += 10);
                        msg1.arg2 = arg2;
                        msg1.what = 2816;
                        handler.sendMessageDelayed(msg1, 50L);
                    }
                    break;
                }
                case 2817: {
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
                                    String temp = (i + 1) + "." + children.get(i).getName();
                                    temp += " (" + children.get(i).getProgress() + "/"
                                            + children.get(i).getCount() + ")\n";
                                    hintText += temp;
                                }
                                VoiceLiveMessage liveMessage = new VoiceLiveMessage();
                                liveMessage.setType(14);
                                liveMessage.setGiftName(chatRoom.getTaskSuitShareNewbie().getAward());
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
                                redPacketMessage.setType(((ChatRoomRedPacket) chatRoom.getLstRedPackets().get(i)).getId());
                                User userTemp = new User();
                                userTemp.setId(((ChatRoomRedPacket) chatRoom.getLstRedPackets().get(i)).getId());
                                userTemp.setUrl_head_pic(((ChatRoomRedPacket) chatRoom.getLstRedPackets().get(i)).getUrl_head_pic());
                                userTemp.setNickName(((ChatRoomRedPacket) chatRoom.getLstRedPackets().get(i)).getName());
                                redPacketMessage.setSender(userTemp);
                                redPacketQueue.add(redPacketMessage);
                            }
                            currentMic = redPacketQueue.remove(0);
                            showNextRedPacket();
                        }

                        if (!isFinishing()) {
                            mSessionHelper = new ShareDialog(
                                    VoiceAnchorLiveActivity.this,
                                    chatRoom.getHost(),
                                    chatRoom.getId(),
                                    chatRoom.getTitle());
                            mSessionHelper.show();
                            mSessionHelper.setListener(new ShareDialog.OnShareListener() {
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
                case 2820:
                    matchElapsedSeconds++;
                    pkTimeTv.setText("匹配中：" + matchElapsedSeconds + "s");
                    handler.sendEmptyMessageDelayed(2820, 1000L);
                    break;
                case 2821: {
                    JoinMessage joinMessage = JsonUtils.fromJson((String) msg.obj, JoinMessage.class);
                    if (joinMessage.getType() == 1) {
                        avatarRotating = false;
                        handler.removeMessages(2824);
                        garyCircleIv.setVisibility(View.GONE);
                        if (pkInfoView != null) {
                            if (getMainComponent() != null) {
                                getMainComponent().setChannelName(agoraChannelName);
                            }
                            earMonitorEnabled = false;
                            setAudioRole(true);
                            getMainComponent().joinChannel(
                                    pkInfoView.getAgoraToken(),
                                    pkInfoView.getAgoraChannelName(),
                                    UserPreferences.getInstance().getUserId());
                            getMainComponent().getEngine().enableInEarMonitoring(false);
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
                                leaveAgoraChannel();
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
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "关闭背景音乐，PK体验会更好", 0);
                        }
                        earMonitorEnabled = false;
                        getMainComponent().getEngine().enableInEarMonitoring(false);
                        avatarRotating = false;
                        handler.removeMessages(2824);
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
                        handler.removeMessages(2820);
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
                                leaveAgoraChannel();
                            }
                            cancelPkCountDown();
                            pkTimeTv.setText("已结束");
                            handler.removeMessages(2825);
                            handler.sendEmptyMessageDelayed(2825, 10000L);
                            pkBtnLlContainer.setVisibility(View.VISIBLE);
                            leftBtnTv.setVisibility(View.VISIBLE);
                            rightBtnTv.setVisibility(View.VISIBLE);
                            leftBtnTv.setText("退出PK");
                            rightBtnTv.setText("重新匹配");
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "对方已离开，PK结束", 0);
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
                        handler.removeMessages(2825);
                        handler.sendEmptyMessageDelayed(2825, 10000L);
                        pkBtnLlContainer.setVisibility(View.VISIBLE);
                        leftBtnTv.setVisibility(View.VISIBLE);
                        rightBtnTv.setVisibility(View.VISIBLE);
                        leftBtnTv.setText("退出PK");
                        rightBtnTv.setText("重新匹配");
                        if (!pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                            leaveAgoraChannel();
                        }
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "对方已离开，PK结束", 0);
                    }
                    break;
                }
                case 2823:
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                        confirmDialog = null;
                    }
                    break;
                case 2824:
                    // PK匹配中轮播头像
                    avatarIndex++;
                    if (avatarIndex >= avatarUrls.size()) {
                        avatarIndex = 0;
                    }
                    if (avatarRotating) {
                        ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, otherAvatarIv, avatarUrls.get(avatarIndex));
                        handler.sendEmptyMessageDelayed(2824, 100L);
                    }
                    break;
                case 2825:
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
                case 2826: {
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
