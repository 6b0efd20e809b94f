package com.dorlatra.banliao.voicelive.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.RedPackageUserListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomRedPacket;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.FollowInfo;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.message.InviteMessage;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.message.SessionMessage;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import io.agora.rtm.RtmChannel;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.c_2;

/**
 * 观众进入直播间的界面
 */
public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, c_2.a_2 {


    private static final int MSG_CHAT_BASE = 2814;

    public final static int CODE_MODE_PUBLIC = 189;
    public final static int CODE_MODE_PRIVATE = 235;

    private static final int CMD_PK_START = 2801;
    private static final int MSG_HEARTBEAT = 2804;
    private static final int CMD_RED_PACKET = 2806;
    private static final int CMD_GAME_START = 2807;
    private static final int CMD_MIC_KICK = 2809;
    private static final int CMD_MIC_LEAVE = 2810;
    private static final int CMD_ROOM_CLOSE = 2811;

    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.pk_progress_rl_container)
    RelativeLayout pkProgressRlContainer;
    private int heartBarWidth;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;
    private PKInfoView pkInfo;
    private CountDownTimer countDownTimer;
    @BindView(R.id.red_package_ll_container)
    LinearLayout redPackageLlContainer;

    @BindView(R.id.red_package_user_nickname_tv)
    TextView redPackageUserNicknameTv;

    private RelationMessage currentRedPacket;
    private ChatRoom chatRoom;
    private User currentUser;
    //当前用户连麦开始时间
    private long startConnectTime;
    private CopyOnWriteArrayList<SeatRecord> cachedChatItems = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RelationMessage> pendingRedPacketMsgs = new CopyOnWriteArrayList<>();

    @BindView(R.id.empty_user_enter)
    ImageView emptyUserEnter;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;


    @BindView(R.id.match_user_avatar_iv)
    ImageView matchUserAvatarIv;

    @BindView(R.id.match_user_nickname_tv)
    TextView matchUserNicknameTv;
    private UserShort hostUserShort;
    private UserShort firstHostInfo;
    private FriendMode8PosotionAdapter friendModeAdapter;
    public boolean isAnchorCloseMic = false;
    private boolean isPlaying;
    private SessionMessage gameInfo;
    private RtmChannel rtmChannel;

    public boolean isCallMode = false;
    private String agoraToken;
    private String agoraChannelName;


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
            if (getLiveService() != null) {
                getLiveService().leaveChannel(pkInfo.getAgoraChannelName());
            }
            setConnected(false);
            getLiveService().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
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
        redPackageId = currentRedPacket.getType();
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


    private TextView titleTv;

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
                    sendRoomRequest(chatRoom.getId());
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
                if (getChannelHelper() != null) {
                    getChannelHelper().removeListener(AudienceLiveActivity.this);
                }
                rtmChannel.leave(null);
                rtmChannel.release();
                LiveRoomManager.getInstance().recordRoomExit(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 0, isPlaying ? 1 : 0);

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
                leaveRoom();
            }
        });
    }


}
