package com.dorlatra.banliao.voicelive.activity;

import android.media.AudioManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.AppUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.animutils.AnimUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.livegift.widget.view.GiftWidget;
import com.dorlatra.banliao.voicelive.model.CategoryInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.GiftPage;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, EasyPermissions.PermissionCallbacks {

    private static final int MSG_WHAT_2821 = 2821;
    private static final int MSG_WHAT_2822 = 2822;
    private static final int MSG_WHAT_2823 = 2823;
    private static final int MSG_WHAT_2824 = 2824;
    private static final int MSG_WHAT_2825 = 2825;
    public static final int REQUEST_CODE_189 = 189;
    public static final int REQUEST_CODE_235 = 235;
    private static final int MSG_WHAT_2809 = 2809;

    @BindView(R.id.first_avatar_rl_container)
    RelativeLayout firstAvatarRlContainer;
    @BindView(R.id.first_rank_avatar_tv)
    ImageView firstRankAvatarTv;
    @BindView(R.id.second_avatar_rl_container)
    RelativeLayout secondAvatarRlContainer;
    @BindView(R.id.second_rank_avatar_tv)
    ImageView secondRankAvatarTv;
    @BindView(R.id.third_avatar_rl_container)
    RelativeLayout thirdAvatarRlContainer;
    @BindView(R.id.third_rank_avatar_tv)
    ImageView thirdRankAvatarTv;
    private AudioManager audioManager;
  
    private CopyOnWriteArrayList<SeatRecord> cachedChatItems = new CopyOnWriteArrayList<>();
    private UserShort hostUserShort;
    private User currentUser;
    private int onlineCount = 0;
    private GiftWidget giftWidget;
    private AnimUtils.AnimPlayer animPlayer;
    private int currentState;
    private LiveMessageHandler handler;
    private LiveMessageAdapter messageAdapter;
    private boolean isScrolledUp;

  
    private ChatRoom chatRoom;
    public boolean isAudioMuted = false;
    public boolean isMicConnected = false;
    private com.dorlatra.banliao.base.BaseDialog fansClubDialog;
    private LinearLayout joinFansClubContainer;
    private TextView joinFansClubTv;
    private TextView rankLevelTv;
    private LinearLayout bottomConfirmContainer;
    private RelativeLayout bottomBarRl;
    private LinearLayout exitFansClubContainer;
    private TextView leftNameTv;
    private LinearLayout layoutFansLevelBadge;
    private TextView levelFansIconTv;
    private TextView leftStatusTv;
    private TextView qinmiNextLevelTv;
    private LinearLayout layoutFirstLine;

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
                                rankLevelTv.setVisibility(View.GONE);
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

                    handler.removeMessages(2810);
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
                        handler.removeMessages(2810);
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
                        handler.sendEmptyMessageDelayed(2810, 300000L);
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

}
