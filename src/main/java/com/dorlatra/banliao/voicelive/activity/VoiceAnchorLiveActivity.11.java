package com.dorlatra.banliao.voicelive.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.voicelive.dialog.NoNetworkTipDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class VoiceAnchorLiveActivity extends AppCompatActivity
        implements RtcEventListener, FriendModeMicDialog.FriendModeListener, EasyPermissions.PermissionCallbacks {
    public static final int ACTIVITY_REQUEST_CODE = 187;

    private static final int MSG_PK_START = 2800;
    private static final int MSG_PK_END = 2801;


    private static final int MSG_ANCHOR_T = 2810;


    private static final int MSG_ANCHOR_ACTIVE = 2812;




    private RtmChannel rtmChannel;

    private ChatRoom chatRoom;
    private String agoraToken;
    private String agoraChannelName;
    private String signalingToken;

    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;

    private boolean isAnchorMuted;
    private boolean backgroundMusicEnabled;


    private NoNetworkTipDialog controller;


    @BindView(R.id.topic_content_tv)
    TextView topicContentTv;

    private EffectListPopup effectListPopup;

    private FriendMode8PosotionAdapter seatAdapter;

    private ImageView avatarImage;


    @BindView(R.id.anchor_active_activity)
    LinearLayout anchorActiveActivityLl;
    @BindView(R.id.anchor_active_iv)
    ImageView anchorActiveIv;

    @BindView(R.id.anchor_time_tv)
    TextView anchorTimeTv;
    @BindView(R.id.anchor_active_status_tv)
    TextView anchorActiveStatusTv;

    @BindView(R.id.anchor_active_info_ll_container)
    LinearLayout anchorActiveInfoLlContainer;
    @BindView(R.id.active_content_tv)
    TextView activeContentTv;

    @BindView(R.id.friend_mode_paiwei_num_msg_tv)
    TextView friendModePaiweiNumMsgTv;

    @BindView(R.id.start_game_tv)
    ImageView startGameIv;


    @BindView(R.id.task_rl_container)
    RelativeLayout taskRlContainer;

    @BindView(R.id.task_icon_iv)
    ImageView taskIconIv;

    @BindView(R.id.task_status_tv)
    TextView taskStatusTv;

    @BindView(R.id.task_progress_tv)
    TextView taskProgressTv;

    @BindView(R.id.promotion_activity_iv)
    ImageView promotionActivityIv;



    @BindView(R.id.pk_iv)
    ImageView pkIv;


    private int joinNum = 0;
    private CopyOnWriteArrayList<User> onlineUsers = new CopyOnWriteArrayList<>();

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
                        getMainComponent().getEngine().setAudioProfile(0, 0);
                        getMainComponent().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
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

                        LiveRoomManager.getInstance().enterRoom(UserPreferences.getInstance().getUserId(),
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
}
