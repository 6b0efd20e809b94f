package com.dorlatra.banliao.voicelive.activity;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.manager.RoomManager;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.BackgroundMusicDialog;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.FinishChatRoom;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.SimpleItem;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.RankList;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import com.dorlatra.banliao.voicelive.model.message.GiftMessage;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class VoiceAnchorLiveActivity extends AppCompatActivity
        implements RtcEventListener, FriendModeMicDialog.FriendModeListener, EasyPermissions.PermissionCallbacks {

    public static final int ACTIVITY_REQUEST_CODE = 0xBB;

    private static final int REQUEST_CODE_256 = 0x100;

    private static final int MSG_PK_START = 2800;

    private static final int MSG_PK_UPDATE = 2801;

    private static final int MSG_ANCHOR_EVENT = 2809;

    private static final int MSG_ANCHOR_REFRESH = 2812;
    /*************************
     *
     变量声明
     */
    private ChatRoom chatRoom;

    private RoomManager roomManager;

    private User currentUser;

    private String agoraToken;
    // 频道名
    private String channelName;

    //是否禁音
    private boolean isMuted;

    private BackgroundMusicDialog musicDialog;

    private int pkRole;

    private int pkProgressWidth;

    private UserShort lastHost;

    private PKInfoView pkInfoView;

    private BaseDialog openFansDialog;

    private User championUser;

    private AudioManager audioManager;

    // rtm客户端
    private RtmClient rtmClient;

    private ChannelListener rtmChannelListener;

    private int exitState = 0;

    private int initialMessageCount = 50;

    private String[] audioPermissions = {""};

    private boolean isSeatLocked = false;

    private boolean isHostOnline = false;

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
                                    String otherChannelName = pkInfoView.getAgoraChannelName().equals(channelName) ?
                                            pkInfoView.getOtherAnchorAgoraChannelName() :
                                            pkInfoView.getAgoraChannelName();
                                    if (rtmChannelListener == null) {
                                        rtmChannelListener = new ChannelListener();
                                    }
                                    RtmChannel tempChannel = rtmClient.createChannel(otherChannelName, rtmChannelListener);

                                    sendRtmMessage(tempChannel, JsonUtils.toJson(pkNotice));
                                    tempChannel.leave(null);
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

}
