package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEngineThread;
import com.dorlatra.banliao.agora.RtcEventDispatcher;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.dialog.NoNetworkTipDialog;
import com.dorlatra.banliao.voicelive.event.SwitchEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.message.BannerMessage;
import com.dorlatra.banliao.voicelive.model.message.RankMessage;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UploadProgressDialog;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import pub.devrel.easypermissions.c_2;

// 直播间 View
public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, c_2.a_2 {
    public static final int CODE_MODE_PRIVATE = 235;
    public static final int CODE_MODE_PUBLIC = 189;
    private CopyOnWriteArrayList<SeatRecord> cachedChatItems = new CopyOnWriteArrayList<>();
    private static final int CMD_ROOM_CLOSE = 2811;
    private static final int CMD_GAME_START = 2807;
    private static final int MSG_HEARTBEAT = 2804;
    private static final int MSG_CHAT_BASE = 2814;
    private static final int MSG_ANCHOR_STATE = 2818;
    private static final int MSG_AUDIO_STATE = 2819;
    // 连接服务器超时
    private static final int MSG_CODE_2817 = 2817;
    private static final int MSG_CODE_2820 = 2820;
    private LiveMessageHandler handler;

    private String agoraChannelName;
    private String[] defaultArgs = {""};

    private int currentAnchorIndex;
    // 房间信息
    private ChatRoom chatRoom;

    // 当前用户信息
    private User currentUser;
    // 消息适配器
    private LiveMessageAdapter messageAdapter;

    private FriendMode8PosotionAdapter friendModeAdapter;

    private long lastGiftTime;

    // RTM客户端
    private RtmClient rtmClient;
    // RTM频道
    private RtmChannel rtmChannel;
    // RTM频道事件监听
    private RtmChannelEventListener rtmChannelListener;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.live_person_num_tv)
    TextView livePersonNumTv;
    @BindView(R.id.new_msg_ll_container)
    LinearLayout newMsgLlContainer;
    @BindView(R.id.new_msg_count_tv)
    TextView newMsgCountTv;
    @BindView(R.id.send_message_tv)
    TextView sendMessageTv;
    @BindView(R.id.voice_control_iv)
    ImageView voiceControlIv;
    @BindView(R.id.send_message)
    Button sendMessage;
    public boolean isAnchorCloseMic = false;
    public boolean isCallMode = false;
    private boolean isScrolledUp;
    private int callMode;
    private long startConnectTime;
    private NoNetworkTipDialog loadingDialog;
    private int unreadCount = 0;
    private boolean isMicMuted;
    private boolean isAlreadyJoined = false;
    private boolean isPlaying;

    private void sendRoomRequest(int userId) {
        HttpUtil.postJson(this, ApiUrls.cancelLinkAnchorUrl + userId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
            }
        });
    }

    private void requestLeaveRoom() {
        cleanUp();

        // 在频道内广播离开消息
        RankMessage message = new RankMessage();
        message.setType(1);
        message.setRank(0);
        message.setUser(currentUser);
        sendRtmMessage(JsonUtils.toJson(message));

        // 取消订阅 RTC 事件
        if (getChannelHelper() != null) {
            getChannelHelper().removeListener(this);
        }

        // 释放掉 RTM 频道
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
        }

        if (getLiveService() != null) {
            getLiveService().leaveChannel(agoraChannelName);
        }

        // 上报服务器：有用户离开了房间
        LiveRoomManager.getInstance().reportLeaveRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 1, isPlaying ? 1 : 0);
        finish();
    }

    private void cleanUp() {
        releaseRoom();
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils.debug("-----anchor join", "------join");
        if (chatRoom.getMode() == 0 && chatRoom.getLinkAnchor() == 1 && uid != chatRoom.getHost().getId()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User user = new User();
                    user.setId(uid);
                    addOrUpdateSeatUser(user);
                    loadUserInfo(uid);
                    if (uid == currentUser.getId()) {
                        startConnectTime = System.currentTimeMillis();
                        MyApplication.getInstance().setConnectStartTime(startConnectTime);
                    }
                }
            });
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils.debug("-----anchor leave", "------leave");
        if (chatRoom.getMode() == 0 && chatRoom.getLinkAnchor() == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeSeatUser(uid);
                }
            });
        }
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        LogUtils.debug("-----anchor onUserMuteAudio", muted + "------");
        if (chatRoom.getMode() == 0 && chatRoom.getLinkAnchor() == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cachedChatItems != null && cachedChatItems.size() > 0) {
                        for (int i = 0; i < cachedChatItems.size(); i++) {
                            if (cachedChatItems.get(i).getUser().getId() == uid) {
                                if (muted) {
                                    cachedChatItems.get(i).setMuteState(1);
                                } else {
                                    cachedChatItems.get(i).setMuteState(0);
                                }
                                refreshSeatList();
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    private void addOrUpdateSeatUser(User user) {
        if (user == null) {
            return;
        }
        SeatRecord record = new SeatRecord();
        record.setUser(user);
        int index = -1;
        CopyOnWriteArrayList<SeatRecord> items = cachedChatItems;
        int found = 0;
        if (items != null && cachedChatItems.size() > 0) {
            for (int i = 0; i < cachedChatItems.size(); i++) {
                if (cachedChatItems.get(i).getUser().getId() == user.getId()) {
                    found = 1;
                    index = i;
                    break;
                }
            }
        }
        if (found == 0) {
            cachedChatItems.add(record);
        } else if (index >= 0) {
            cachedChatItems.get(index).getUser().setUrl_head_pic(user.getUrl_head_pic());
        }
        refreshSeatList();
    }

    private void loadUserInfo(int userId) {
        HttpUtil.get(this, ApiUrls.userInfoUrl + userId, new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0 && response.body().getData() != null
                        && response.body().getData().size() > 0) {
                    addOrUpdateSeatUser(response.body().getData().get(0));
                }
            }
        });
    }

    @Override
    public void onEvent(final int event, final Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AudienceLiveActivity.this.onRtcEvent(event, args);
            }
        });
    }

    public void joinRtmChannel() {
        rtmClient = MyApplication.getInstance().getRtmClient();
        if (rtmChannelListener == null) {
            rtmChannelListener = new RtmChannelEventListener();
        }
        rtmChannel = rtmClient.createChannel(agoraChannelName, rtmChannelListener);

        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 发送 RTM 消息
     */
    private void sendRtmMessage(String message) {
        if (rtmClient == null) {
            rtmClient = MyApplication.getInstance().getRtmClient();
        }
        if (rtmChannel == null) {
            rtmChannel = rtmClient.createChannel(agoraChannelName, rtmChannelListener);
        }
        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(message);

        rtmChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 发送 RTM 消息到指定频道
     *
     * @param rtmChannel 频道
     * @param message    消息
     */
    private void sendMessageToChannel(final RtmChannel rtmChannel, String message) {
        RtmMessage rtmMessage = rtmClient.createMessage();
        rtmMessage.setText(message);
        rtmChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    private void sendMicStatus(int isOpenMic) {
        RankMessage message = new RankMessage();
        message.setType(1);
        message.setRank(1);
        message.setLevel(isAlreadyJoined ? 1 : 0);
        message.setUser(currentUser);
        sendRtmMessage(JsonUtils.toJson(message));
    }

    private void setPlayerState(int role) {
        getLiveService().setClientRole(role);
    }

    private void resetVolumeStream() {
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    protected RtcEngine getRtcEngine() {
        return MyApplication.getInstance().getCallThread().getEngine();
    }

    protected final RtcEngineThread getLiveService() {
        return MyApplication.getInstance().getCallThread();
    }

    protected final RtcEventDispatcher getChannelHelper() {
        if (MyApplication.getInstance().getCallThread() != null) {
            return MyApplication.getInstance().getCallThread().getEventDispatcher();
        } else {
            return null;
        }
    }

    private void setConnected(boolean joined) {
        if (joined == true) {
            callMode = 1;
            isCallMode = true;
            setPlayerState(1);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);

        } else {

            setDisconnected();

        }
    }

    private void setDisconnected() {
        callMode = 2;
        isCallMode = false;
        currentAnchorIndex = 0;
        setPlayerState(2);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    private void onRtcEvent(int event, Object... args) {
        switch (event) {
            case 7:
            case 9:
            case 10: {
                break;
            }
            // 音量回调：刷新麦位说话状态
            case 8: {
                IRtcEngineEventHandler.AudioVolumeInfo[] data = (IRtcEngineEventHandler.AudioVolumeInfo[]) args[0];
                if (1 == data.length && data[0].uid == 0) {
                } else {
                    if (friendModeAdapter == null) {
                        return;
                    }
                    ArrayList<EntertainAnchor> imageUrls = friendModeAdapter.getAnchors();

                    for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : data) {
                        int uid = audioVolumeInfo.uid;
                        int volume = audioVolumeInfo.volume;

                        if (imageUrls != null && imageUrls.size() > 0) {
                            for (int i = 0; i < imageUrls.size(); i++) {
                                if (imageUrls.get(i).getUser() != null &&
                                        imageUrls.get(i).getUser().getId() == uid) {
                                    if (volume <= 20) {

                                        if (imageUrls.get(i).getUser().isSpeak()) {
                                            imageUrls.get(i).getUser().setSpeak(false);
                                        }
                                    } else {
                                        if (!imageUrls.get(i).getUser().isSpeak()) {
                                            imageUrls.get(i).getUser().setSpeak(true);
                                        }
                                    }
                                }
                            }
                        }

                    }
                    friendModeAdapter.notifyDataSetChanged();
                }

                break;
            }
            // 连接中断：显示正在连接服务器
            case 13: {
                if (ImageLoader.isActivityDestroyed(AudienceLiveActivity.this)) {
                    return;
                }
                isMicMuted = true;
                Drawable dra = getResources().getDrawable(R.drawable.voicelive_red_small_circle_bg);
                dra.setBounds(0, 0, DensityUtils.dp2px(5), DensityUtils.dp2px(5));//注意大小
                livePersonNumTv.setCompoundDrawables(dra, null, null, null);
                livePersonNumTv.setText("");
                sendMessageTv.setText("正在连接服务器");
                voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_pause);
                showConnectingDialog();
                return;
            }
            default:
                break;
        }
    }

    private void showConnectingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new NoNetworkTipDialog(AudienceLiveActivity.this);
        }
        loadingDialog.show();
        handler.removeMessages(MSG_CODE_2817);
        handler.sendEmptyMessageDelayed(MSG_CODE_2817, 7000);
    }

    public boolean isListAtBottom(AbsListView listView) {
        if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
            View lastView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            return listView.getHeight() >= lastView.getBottom();//当最后一个条目完全可见的时候返回true
        }
        return false;
    }

    /**
     * 收到聊天消息
     *
     * @param chatMessage
     */
    public void onChatMessage(VoiceLiveMessage chatMessage) {
        appendMessage(chatMessage);
        if (isScrolledUp) {
            unreadCount++;
            newMsgLlContainer.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                newMsgCountTv.setText("");

            } else {
                newMsgCountTv.setText(unreadCount + "");
            }
        } else {
            unreadCount = 0;
            newMsgLlContainer.setVisibility(View.GONE);

            if (messageAdapter != null) {
                if (chatMessage.type == 4) {
                    liveMessageListview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (liveMessageListview != null) {
                                liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                            }
                        }
                    }, 200);
                } else {

                    liveMessageListview.post(new Runnable() {
                        @Override
                        public void run() {
                            if (liveMessageListview != null) {
                                liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                            }
                        }
                    });
                }
            }
        }
    }

    public synchronized void appendMessage(VoiceLiveMessage message) {
        if (messageAdapter.getMessages() == null || messageAdapter.getMessages().size() <= 0) {
            ArrayList<VoiceLiveMessage> datas = new ArrayList<>();
            datas.add(message);
            messageAdapter.setMessages(datas);
        } else {
            if (messageAdapter.getMessages().size() >= 150) {
                List<VoiceLiveMessage> subList = messageAdapter.getMessages().subList(100, messageAdapter.getMessages().size());
                messageAdapter.setMessages(subList);
            }
            messageAdapter.getMessages().get(messageAdapter.getMessages().size() - 1).visible = false;
            messageAdapter.getMessages().add(message);
        }
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * 举报主播&&举报主播的某个用户
     */
    private void reportUser(int userId, BaseDialog dialogBase) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (Exception e) {
        }
        HttpUtil.postJson(AudienceLiveActivity.this, ApiUrls.reportCheckUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        if (response.body().getData().get(0) == 0) {
                            if (dialogBase != null) {
                                dialogBase.dismiss();
                            }

                            startActivity(new Intent(AudienceLiveActivity.this, ReportLiveAnchorActivity.class)
                                    .putExtra("anchorId", chatRoom.getHost().getId())
                                    .putExtra("userId", userId));
                        } else {
                            if (userId == chatRoom.getHost().getId()) {
                                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "该用户已被举报，请勿频繁操作", Toast.LENGTH_SHORT);
                            } else {
                                ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "该用户已被举报，请勿频繁操作", Toast.LENGTH_SHORT);
                            }

                        }
                    }
                }
            }
        });
    }

    private void uploadImages(List<File> files, String reason) {
        new UploadProgressDialog(this);
        HttpUtil.postFiles(this, ApiUrls.uploadImageUrl, files, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response.body().getCode() == 0) {

                    if (response.body().getData() != null) {
                        String imageUrl = response.body().getData().get(0);

                        BannerMessage dynamicMessage = new BannerMessage();
                        dynamicMessage.setUser(currentUser);
                        dynamicMessage.setTitle(imageUrl);
                        dynamicMessage.setType(9);
                        sendRtmMessage(JsonUtils.toJson(dynamicMessage));
                    } else if (!StringUtils.isBlank(reason) && handler != null) {
                        Message hideMsg = Message.obtain();
                        hideMsg.arg1 = 2;
                        hideMsg.what = CMD_ROOM_CLOSE;
                        hideMsg.obj = reason;
                        handler.sendMessage(hideMsg);
                    }
                } else if (response.body().getCode() == 401) {
                    org.greenrobot.eventbus.c_2.a().d(new SwitchEvent());
                } else {
                    if (!StringUtils.isBlank(reason) && handler != null) {
                        Message hideMsg = Message.obtain();
                        hideMsg.arg1 = 2;
                        hideMsg.what = CMD_ROOM_CLOSE;
                        hideMsg.obj = reason;
                        handler.sendMessage(hideMsg);
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                if (!StringUtils.isBlank(reason) && handler != null) {
                    Message hideMsg = Message.obtain();
                    hideMsg.arg1 = 2;
                    hideMsg.what = CMD_ROOM_CLOSE;
                    hideMsg.obj = reason;
                    handler.sendMessage(hideMsg);
                }
            }
        });
    }

}
