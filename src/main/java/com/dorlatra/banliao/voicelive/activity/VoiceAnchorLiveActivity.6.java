package com.dorlatra.banliao.voicelive.activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.manager.RoomManager;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.animutils.AnimUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.dialog.MicControlDialog;
import com.dorlatra.banliao.voicelive.dialog.PositionOperationDialog;
import com.dorlatra.banliao.voicelive.dialog.UserActionDialog;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.message.ChatRoomEvent;
import com.dorlatra.banliao.voicelive.model.message.GiftMessage;
import com.dorlatra.banliao.voicelive.model.message.JoinMessage;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主播的音聊房间
 */
public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, EasyPermissions.PermissionCallbacks {

    private static final int MSG_ANCHOR_A = 2817;
    private static final int MSG_CODE_2818 = 2818;
    private static final int MSG_CODE_2819 = 2819;
    public static final int REQUEST_CODE = 187;
    private static final int MSG_CODE_2800 = 2800;
    private static final int MSG_CODE_2801 = 2801;
    private static final int MSG_CODE_2807 = 2807;
    private static final int MSG_CODE_2814 = 2814;
    private static final int MSG_CODE_2815 = 2815;
    private ChatRoom chatRoom;
    private RoomManager roomManager;
    private String agoraChannelName;
    private boolean earMonitorEnabled;
    private PKInfoView pkInfoView;
    private boolean stateFlag;
    private LiveMessageAdapter liveMessageAdapter;
    private AnimUtils.AnimHolder animHolder;
    private SeatPosition seatPosition;
    private MicControlDialog micControlDialog;
    @BindView(R.id.anchor_active_activity)
    LinearLayout anchorActiveActivityLl;
    @BindView(R.id.anchor_active_info_ll_container)
    LinearLayout anchorActiveInfoLlContainer;
    @BindView(R.id.anchor_new_iv)
    ImageView anchorNewIv;
    private FriendMode8PosotionAdapter seatAdapter;
    private int friendModeCount;
    private RtmClient rtmClient;
    private ChannelListener rtmChannelListener;
    @BindView(R.id.call_rl_container)
    RelativeLayout callRlContainer;
    @BindView(R.id.friend_mode_gridview)
    GridView friendModeGridview;
    @BindView(R.id.friend_mode_paiwei_rl_container)
    RelativeLayout friendModePaiweiRlContainer;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.pk_btn_ll_container)
    LinearLayout pkBtnLlContainer;
    @BindView(R.id.pk_iv)
    ImageView pkIv;
    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.promotion_activity_iv)
    ImageView promotionActivityIv;
    @BindView(R.id.task_rl_container)
    RelativeLayout taskRlContainer;
    private CopyOnWriteArrayList<SeatRecord> connectedSeats = new CopyOnWriteArrayList<SeatRecord>();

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
        getMainComponent().getRtcEngine().enableInEarMonitoring(earMonitorEnabled);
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
                        public void onDownloadMic() {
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
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", 0);
                    } else {
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", 0);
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
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "", 0);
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
            RtmChannel myChannel = rtmClient.createChannel(channelName, rtmChannelListener);
            sendRtmMessage(myChannel, JsonUtils.toJson(giftMessage));
            myChannel.leave(null);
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


}
