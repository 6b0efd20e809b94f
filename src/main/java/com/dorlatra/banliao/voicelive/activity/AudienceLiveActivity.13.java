package com.dorlatra.banliao.voicelive.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.dialog.MatchDialog;
import com.dorlatra.banliao.voicelive.dialog.TipDialog;
import com.dorlatra.banliao.voicelive.event.PauseEvent;
import com.dorlatra.banliao.voicelive.event.TimeEvent;
import com.dorlatra.banliao.voicelive.event.UploadEvent;
import com.dorlatra.banliao.voicelive.event.VisibleEvent;
import com.dorlatra.banliao.voicelive.livegift.GiftAnimations;
import com.dorlatra.banliao.voicelive.model.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import com.dorlatra.banliao.voicelive.model.message.BannerMessage;
import com.dorlatra.banliao.voicelive.model.message.ChatMessage;
import com.dorlatra.banliao.voicelive.model.message.FriendModeMessage;
import com.dorlatra.banliao.voicelive.model.message.GiftMessage;
import com.dorlatra.banliao.voicelive.model.message.InviteMessage;
import com.dorlatra.banliao.voicelive.model.message.JoinMessage;
import com.dorlatra.banliao.voicelive.model.message.MicMuteMessage;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.ProfileMessage;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.model.message.SeatItemListMessage;
import com.dorlatra.banliao.voicelive.model.message.SessionMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.utils.DateUtils2;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 观众进入直播间的页面
 */
public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.host_nickname_tv)
    TextView hostNicknameTv;
    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    @BindView(R.id.host_avatar_iv)
    ImageView hostAvatarIv;
    @BindView(R.id.connect_person_list_container)
    LinearLayout connectPersonListContainer;
    @BindView(R.id.red_package_ll_container)
    LinearLayout redPackageLlContainer;
    @BindView(R.id.promotion_activity_iv)
    ImageView promotionActivityIv;
    @BindView(R.id.new_msg_ll_container)
    LinearLayout newMsgLlContainer;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.call_or_friend_mode_iv)
    ImageView callOrFriendModeIv;

    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.host_self_avatar_iv)
    ImageView hostSelfAvatarIv;
    @BindView(R.id.host_self_pk_status_iv)
    ImageView hostSelfPkStatusIv;
    @BindView(R.id.host_self_nickname_iv)
    TextView hostSelfNicknameIv;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv;
    @BindView(R.id.other_avatar_iv)
    ImageView otherAvatarIv;
    @BindView(R.id.other_pk_status_iv)
    ImageView otherPkStatusIv;
    @BindView(R.id.other_nickname_iv)
    TextView otherNicknameIv;
    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;

    @BindView(R.id.pk_game_status_ll_container)
    LinearLayout pkGameStatusLlContainer;
    @BindView(R.id.empty_user_enter)
    ImageView emptyUserEnter;
    @BindView(R.id.match_user_avatar_iv)
    ImageView matchUserAvatarIv;
    @BindView(R.id.match_user_nickname_tv)
    TextView matchUserNicknameTv;
    @BindView(R.id.game_title_tv)
    TextView gameTitleTv;

    @BindView(R.id.usually_rl_question)
    LinearLayout usuallyRlQuestion;

    @BindView(R.id.friend_mode_gridview)
    GridView friendModeGridview;

    private ConnectMicDialog connectMicDialog;
    private MatchDialog matchDialog;
    private TipDialog tipDialog;
    private BaseDialog baseDialog;

    // 观众进入房间 ，跟直播有关的所有信息都在这个对象里
    private ChatRoom chatRoom;

    //接入声网需要的参数
    private String agoraToken;
    private String agoraChannelName;
    private FriendMode8PosotionAdapter friendModeAdapter;

    private TextView infoTv;
    //匹配小游戏显示所需要的信息
    private SessionMessage gameInfo;
    private ImageView extraIv;

    //PK信息及双方主播
    private PKInfoView pkInfo;
    private UserShort hostUserShort;
    private UserShort firstHostInfo;

    /**
     * 当前房间的消息消息Adapter
     * */
    private LiveMessageAdapter messageAdapter;
    /**
     * 当前直播间的观察用户所需要的信息
     * */
    private User currentUser;

    /**
     * 在轮麦模式中，表示自己的位置
     * */
    private int currentAnchorIndex;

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
    private static final int MSG_FOLLOW_REMINDER = 2810;
    private static final int MSG_GIFT_SHARE_UPDATE = 2811;
    private static final int MSG_GIFT_SHARE = 2812;
    private static final int MSG_ROOM_HISTORY = 2814;
    private static final int MSG_PK_AUDIENCE = 2821;

    /**
     * Receives all room signalling for this page and runs it on the handler's thread, which also
     * touches views.
     */
    private LiveMessageHandler handler;
    private boolean isScrolledUp;
    public static final int CODE_MODE_PUBLIC = 189;
    public static final int CODE_MODE_PRIVATE = 235;

    //记录进入房间的时间，用于定时提醒关注
    private long followPromptTime;

    //用户开始连麦的时间
    private long startConnectTime;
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
                        EventBus.getDefault().post(new UploadEvent());
                    } else {
                        //房间观众人数
                        if(user.getId() != VoiceLiveState.micStatus)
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
                        String printLog = DateUtils2.getNowText() + "------>用户发送的关播信令消息------->房间id"+chatRoom.getRoomNo() + "------> 用户id"+ UserPreferences.getInstance().getUserId( ) + "\n";
                        writeLogFile(printLog);
                        pkLayoutLlContainer.setVisibility(View.GONE);
                        pkInfo = null;
                        if (connectMicDialog != null && connectMicDialog.isShowing()) {
                            connectMicDialog.dismiss();
                            connectMicDialog = null;
                        }
                        showRoomDialog();

                        setConnected(false);
                        EventBus.getDefault().post(new PauseEvent());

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
                        EventBus.getDefault().post(new TimeEvent(0));
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_phone_green);

                        sendNoticeMessage("系统通知: 用户开启连麦啦，赶紧点击右下角连麦按钮与用户进行连麦互动吧！");
                    }else if(topicMessage.getType() == 3){
                        //关闭连麦
                        chatRoom.setLinkAnchor(0);
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_bottom_phone);
                        setConnected(false);
                        EventBus.getDefault().post(new TimeEvent(0));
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
                    // Each type acts only when the target's id equals VoiceLiveState.micStatus.
                    // Messages about other users have no effect here.
                    if(controlMessage.getType() == 1){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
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
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
                            chatRoom.setForbidWord(0);
                            showTipDialog("禁言取消，您可以正常发言了");
                            sendNoticeMessage("系统通知：禁言已取消，您可以畅所欲言了~");
                        }

                    }else if(controlMessage.getType() == 3){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
                            setConnected(true);
                            // The start time is mirrored into MyApplication and TimeEvent(1)
                            // starts the timer. TimeEvent(0) together with a start time of 0 stops
                            // it.
                            startConnectTime = System.currentTimeMillis();
                            MyApplication.getInstance().setUserConnectMicStartTime(startConnectTime);
                            EventBus.getDefault().post(new TimeEvent(1));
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
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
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
                            EventBus.getDefault().post(new TimeEvent(0));
                        }

                    }else if(controlMessage.getType() == 5){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
                            isAnchorCloseMic = true;
                            // Status 1 on a seat record marks its mic closed and 0 marks it open.
                            // The same values are used for self-muting in MSG_MIC_CONTROL.
                            getWorkerThread().getRtcEngine().muteLocalAudioStream(true);
                            EventBus.getDefault().post(new VisibleEvent(isAnchorCloseMic));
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
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
                            isAnchorCloseMic = false;
                            getWorkerThread().getRtcEngine().muteLocalAudioStream(false);
                            EventBus.getDefault().post(new VisibleEvent(isAnchorCloseMic));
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
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
                            chatRoom.setRoomAdmin(1);
                            currentUser.setRoomAdmin(chatRoom.getRoomAdmin());
                            updateAdminButtons();
                            showTipDialog("您已被用户设置为管理员");
                            sendNoticeMessage("系统通知: 您已被用户设置为管理员啦，可以发布图片和公告咯，点击用户头像还可以对其禁言，来做用户的小助手吧！");
                        }
                    }else if(controlMessage.getType() == 8){
                        if(controlMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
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
                        if(inviteMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
                            setConnected(false);
                            startConnectTime = 0;
                            MyApplication.getInstance().setUserConnectMicStartTime(startConnectTime);
                            removeConnectUser(inviteMessage.getTargetUser().getId());
                        }
                    }else if(inviteMessage.getType() == 3){
                        if(inviteMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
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
                        if(inviteMessage.getTargetUser().getId() == VoiceLiveState.micStatus){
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
                        if(System.currentTimeMillis() - followPromptTime  >= 5*60*1000){
                            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER,10*60*1000);
                        }else if( System.currentTimeMillis() - followPromptTime >= 15*60*1000){
                            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER,15*60*1000);
                        }else if( System.currentTimeMillis() - followPromptTime >= 30*60*1000){
                            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER,30*60*1000);
                        }else if( System.currentTimeMillis() - followPromptTime >= 60*60*1000){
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
                                String name = messages.get(i).getGiftName();
                                // The price is updated on every type 9 line for that gift name.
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
                    if(sharedMess.getSender().getId() != VoiceLiveState.micStatus){
                        VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                        voiceLiveMessage.setSender(sharedMess.getSender());
                        voiceLiveMessage.setGiftName(sharedMess.getGiftName());
                        // Shared gift lines start at price 1; MSG_GIFT_SHARE_UPDATE later sets the
                        // value by gift name.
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
                    if(seatItemListMessage.getUserId() == VoiceLiveState.micStatus && seatItemListMessage.getMessages()!= null
                            && seatItemListMessage.getMessages().size() >0){
                        CopyOnWriteArrayList<AiTaMessage> aiTaMessages = seatItemListMessage.getMessages();
                        for(int i=0;i<aiTaMessages.size();i++){
                            if(aiTaMessages.get(i).getType() == 2){
                                VoiceLiveMessage aiTaMessage = new VoiceLiveMessage();
                                aiTaMessage.content = aiTaMessages.get(i).getContent();
                                aiTaMessage.sender = aiTaMessages.get(i).getSender();
                                if(aiTaMessages.get(i).getAiTaUser()!= null){
                                    aiTaMessage.text = aiTaMessages.get(i).getAiTaUser().getNickName();
                                    if(!StringUtils.isBlank(aiTaMessages.get(i).getAiTaUser().getLocation())){
                                       // A location of ten or more characters is never parsed.
                                       // "2147483647" has ten digits, so a string that long could
                                       // overflow an int, and the line falls back to a plain type
                                       // 2 message.
                                       if(aiTaMessages.get(i).getAiTaUser().getLocation().length() >= String.valueOf(Integer.MAX_VALUE).length()){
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
                case 2817: {
                    // Dismisses the tip dialog only if it is still showing, so a late message is
                    // harmless.
                    if (tipDialog != null && tipDialog.isShowing()) {
                        tipDialog.dismiss();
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
                            if(gameInfo.getWinner()!= null && gameInfo.getWinner().getUserId()== chatRoom.getHost().getId() ){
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
                        // Type 1 posts a chat line, then shows the packet or queues it; type 3
                        // needs both sender and grabber, or nothing is shown.
                        if(redPacketMessage.getType() == 1){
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
                                showRedPacket();
                            }
                        }else if(redPacketMessage.getType() == 2){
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
                                            showRedPacket();
                                        }
                                    }
                                });
                            }
                        }else if(redPacketMessage.getType() == 3 && redPacketMessage.getSender() != null && redPacketMessage.getGrabber() != null){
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
                        showFriendModeSeats(anchors, false);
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
                                getWorkerThread().getRtcEngine().muteLocalAudioStream(true);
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
                                getWorkerThread().getRtcEngine().muteLocalAudioStream(false);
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

    /**
     * Records of users currently on the link list. CopyOnWriteArrayList iterators work on a
     * snapshot, so the for-each loops do not fail when records are added or removed meanwhile.
     */
    private CopyOnWriteArrayList<SeatRecord>cachedChatItems = new CopyOnWriteArrayList<>();

    /**
     * 排队等待展示的红包消息
     * */
    private CopyOnWriteArrayList<RelationMessage> pendingRedPacketMsgs = new CopyOnWriteArrayList<>();
    /**
     * The red packet whose banner is on screen, or was shown last; only its id can close the
     * banner.
     */
    private RelationMessage currentRedPacket;

    //在线人数
    private int onlineCount = 0;
    //进入房间人数
    private int joinNum = 0;

    //是否是自己在麦上关了自己的麦
    private boolean isCloseMyselfMic =  false;
    //是否被关闭了麦克风
    public boolean isAnchorCloseMic = false;
    /**
     * Cleared when the host re-enters and when the current user is taken off the mic.
     */
    public boolean isCallMode = false;
}
