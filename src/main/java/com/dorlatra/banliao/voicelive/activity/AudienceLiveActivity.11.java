package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserMetrics;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.GiftMessage;
import com.dorlatra.banliao.voicelive.model.message.JoinMessage;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import com.dorlatra.banliao.voicelive.view.CountDownView;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import org.json.JSONObject;
import pub.devrel.easypermissions.c_2;

public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener
        , ConnectMicDialog.ConnectMicDialogListener, c_2.a_2 {

    /**
     * 礼物连送按钮容器
     */
    @BindView(R.id.come_gift_rl_container)
    RelativeLayout comeGiftRlContainer;
    /**
     * 连送礼物倒计时
     */
    @BindView(R.id.countdown_view)
    CountDownView countdownView;
    /**
     * 连送礼物连送按钮
     */
    @BindView(R.id.btn_come_gift)
    TextView btnComeGift;
    /**
     * 主播魅力值
     */
    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    private TextView titleTv;
    private ImageView backgroundIv;
    private TextView rightTv;
    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private ChatRoom chatRoom;
    private boolean isEnableSpeakerphone;
    private int pendingScore;
    private String agoraChannelName;
    private long lastActionTime;
    private BaseDialog currentDialog;
    private GiftItem giftPanel;
    private int hostLevel;
    public static final int CODE_MODE_PUBLIC = 189;
    public static final int CODE_MODE_PRIVATE = 235;
    private static final int REQUEST_CODE_PERMISSIONS = 2825;
    private static final int REQUEST_CODE_APP_SETTINGS = 2804;
    private long startConnectTime;
    private User currentUser;
    private UserShort hostUserShort;
    private int giftCount;
    private UserShort firstHostInfo;
    private RtmChannelEventListener rtmChannelListener;
    private PKInfoView pkInfo;
    private AudioManager audioManager;
    private boolean isCloseMyselfMic = false;
    public boolean isAnchorCloseMic = false;
    public boolean isCallMode = false;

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

                                RtmChannel anchorChannel = rtmClient.createChannel(agoraChannelName, rtmChannelListener);

                                sendMessageToChannel(anchorChannel, JsonUtils.toJson(giftMessage));
                                anchorChannel.leave(null);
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

    public void requestLeaveRoom() {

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
                            if (getChannelHelper()!=null) {
                                getChannelHelper().removeListener(AudienceLiveActivity.this);
                            }
                            rtmChannel.leave(null);
                            rtmChannel.release();
                            if (getLiveService()!=null) {
                                getLiveService().leaveChannel(agoraChannelName);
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
        HttpUtil.getJson(this, url + chatRoom.getId() + "" + userId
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
}
