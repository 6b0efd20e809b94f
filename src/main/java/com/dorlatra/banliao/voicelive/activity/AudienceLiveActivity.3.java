package com.dorlatra.banliao.voicelive.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.InviteMessage;
import com.dorlatra.banliao.voicelive.model.message.LinkMicMessage;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import pub.devrel.easypermissions.c_2;

public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, c_2.a_2 {


    private boolean isCloseMyselfMic = false;//判断是否关闭了自己的麦克风
    public boolean isAnchorCloseMic = false;//判断是否被主播关闭了麦克风
    public boolean isCallMode = false;

    private static final int CMD_MIC_LEAVE = 2810;
    private static final int CMD_ROOM_CLOSE = 2811;

    private TextView titleTv;
    private int heartBarWidth;

    private LiveMessageHandler handler;
    private ChatRoom chatRoom;
    private UserShort hostUserShort;
    private UserShort firstHostInfo;

    private ConnectMicDialog connectMicDialog;

    private int callMode;
    private User currentUser;
    private FriendMode8PosotionAdapter friendModeAdapter;
    public static final int CODE_MODE_PRIVATE = 235;
    public static final int CODE_MODE_PUBLIC = 189;
    private BaseDialog baseDialog;

    private RtmClient rtmClient;
    private RtmChannelEventListener rtmChannelListener;

    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.friend_mode_gridview)
    GridView friendModeGridview;
    @BindView(R.id.admin_send_gift_iv)
    ImageView adminSendGiftIv;
    @BindView(R.id.admin_more_manager_iv)
    ImageView adminMoreManagerIv;
    @BindView(R.id.connect_person_list_container)
    LinearLayout connectPersonListContainer;
    @BindView(R.id.call_or_friend_mode_iv)
    ImageView callOrFriendModeIv;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv;
    @BindView(R.id.host_self_heart_tv)
    TextView hostSelfHeartTv;
    @BindView(R.id.host_self_heart_ll_container)
    LinearLayout hostSelfHeartLlContainer;
    @BindView(R.id.host_self_pk_status_iv)
    ImageView hostSelfPkStatusIv;
    @BindView(R.id.other_heart_tv)
    TextView otherHeartTv;
    @BindView(R.id.other_heart_ll_container)
    LinearLayout otherHeartLlContainer;
    @BindView(R.id.other_pk_status_iv)
    ImageView otherPkStatusIv;
    @BindView(R.id.promotion_activity_iv)
    ImageView promotionActivityIv;
    @BindView(R.id.send_red_package_iv)
    ImageView sendRedPackageIv;
    @BindView(R.id.send_gift_iv)
    ImageView sendGiftIv;
    @BindView(R.id.usually_rl_question)
    LinearLayout usuallyRlQuestion;

    private static final int MSG_HEARTBEAT = 2804;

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

                            if(entertainAnchors.get(i).getUser().getId()!=VoiceLiveState.micStatus){

                                showUserOpreationDialog(i,entertainAnchors.get(i).getUser().getId(),entertainAnchors.get(i).getUser());
                            }

                        }else{
                            if (callMode == 1)
                                return;

                            if (entertainAnchors.get(i).getLocked() == 0) {
                                connectMic();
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
        VoiceLiveMessage msg2 = new VoiceLiveMessage();
        msg2.type = 5;
        if (winnerUid == 0) {
            hostSelfPkStatusIv.setVisibility(View.VISIBLE);
            otherPkStatusIv.setVisibility(View.VISIBLE);
            winnerStatusRlContainer.setVisibility(View.GONE);
            statusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_ping_pk);
            hostSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_draw_ping);
            otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_draw_ping);
            msg2.content = "系统提示：本场PK是平局，用户要加油";
        } else {
            otherPkStatusIv.setVisibility(View.VISIBLE);
            hostSelfPkStatusIv.setVisibility(View.VISIBLE);
            if (winnerUid == chatRoom.getHost().getId()) {
                statusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_win);
                winnerStatusRlContainer.setVisibility(View.VISIBLE);
                hostSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_win_pk);
                otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_fail_pk);
                msg2.content = "系统提示：恭喜用户在本场PK中胜出，再接再厉！";
            } else {
                statusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_fail);
                winnerStatusRlContainer.setVisibility(View.GONE);
                hostSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_fail_pk);
                otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_win_pk);
                msg2.content = "系统提示：很遗憾，用户在本场PK中失败~";
            }
        }
        onChatMessage(msg2);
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

        sendRoomRequest(roomDetail.getRoomId());

        InviteMessage mess = new InviteMessage();
        mess.setMessageType(8);
        mess.setType(2);
        mess.setUser(currentUser);
        sendRtmMessage(JsonUtils.toJson(mess));

        getLiveService().leaveChannel(roomDetail.getCover());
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
}
