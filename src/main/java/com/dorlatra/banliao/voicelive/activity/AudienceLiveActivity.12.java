package com.dorlatra.banliao.voicelive.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEngineThread;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.message.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.message.BaseMessage;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.RankMessage;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.DateUtils2;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.UuidGenerator;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Audience screen of a voice live room. It reloads the room, joins the RTC and RTM channels, sends
 * incoming RTM messages to the handler, handles mic and storage permission results, and sends
 * picked images into the chat.
 */
public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes for the permission flow. PUBLIC covers storage access for the album, and
     * PRIVATE covers the mic link.
     */
    public final static int CODE_MODE_PUBLIC = 189;
    public final static int CODE_MODE_PRIVATE = 235;
    private final static int MSG_HEARTBEAT = 2804;

    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    @BindView(R.id.anchor_avatar_iv)
    ImageView anchorAvatarIv;
    @BindView(R.id.anchor_nickname_tv)
    TextView anchorNicknameTv;
    @BindView(R.id.follow_tv)
    TextView followTv;

    private ImageView backgroundIv;
    private TextView titleTv;
    private TextView subtitleTv;

    private VolumeMonitor callStateReceiver;
    private ConnectMicDialog connectMicDialog;

    private String agoraToken;
    private String agoraChannelName;
    private String signalingToken;
    /**
     * Checked after a storage denial to decide whether to show the toast.
     */
    private String[] readStoragePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private RtmChannel rtmChannel;
    private ChatRoom chatRoom;
    private long followPromptTime;
    private User currentUser;
    private LiveMessageHandler handler;
    private long lastActionTime;
    private int joinNum = 0;

    @BindView(R.id.fans_tv)
    TextView fansTv;
    @BindView(R.id.room_id_tv)
    TextView roomIdTv;
    @BindView(R.id.topic_content_tv)
    TextView topicContentTv;
    @BindView(R.id.voice_control_iv)
    ImageView voiceControlIv;
    @BindView(R.id.send_message_tv)
    TextView sendMessageTv;
    @BindView(R.id.send_message)
    Button sendMessage;
    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;

    private boolean isPlaying;
    private boolean isEnableSpeakerphone;
    private boolean isCloseMyselfMic = false;
    public boolean isAnchorCloseMic = false;
    public boolean isCallMode = false;

    private long startConnectTime;// 开始连线时间
    private static final int MSG_ANCHOR_STATE = 2818;

    private static final int MSG_CODE_2821 = 2821;

    private static final int CMD_PK_START = 2801;
    private static final int CMD_RED_PACKET = 2806;

    private static final int CMD_ROOM_CLOSE = 2811;

    private void loadRoomInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", chatRoom.getId());
        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.joinChatRoomUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                // Any code other than 0, or a null or empty room list, leaves all state and views
                // as they were; only the first room in the list is used.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // The server copy replaces chatRoom here, and every token, channel name
                        // and view below reads from this copy, so this assignment must come before
                        // them.
                        chatRoom = response.body().getData().get(0);

                        String log = DateUtils2.getCurrentTime() + "------>用户端断线重连进入------->房间id" + chatRoom.getRoomNo() + "------> 用户id" + UserPreferences.getInstance().getUserId() + "---->重新进入房间状态" + chatRoom.getStatus() + "\n";
                        writeLogFile(log);

                        // Tokens and channel name are refreshed before joining, because
                        // joinChannel and joinRtmChannel use these fresh values rather than the
                        // ones from the earlier session.
                        agoraToken = chatRoom.getAgoraToken();
                        agoraChannelName = chatRoom.getAgoraChannelName();
                        signalingToken = chatRoom.getSignalingToken();
                        joinNum = chatRoom.getJoinNum();
                        updateAdminButtons();
                        getLiveService().getEngine().setAudioProfile(2, 1);
                        getLiveService().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());//加入频道

                        // Remote audio is unmuted after the join, so the room is heard again even
                        // if it was muted before the reconnect.
                        getLiveService().getEngine().muteAllRemoteAudioStreams(false);
                        resetVolumeStream();
                        // The leave result is ignored and joinRtmChannel runs right after without
                        // waiting, so the old channel may still be leaving when the new join
                        // starts.
                        if (rtmChannel != null) {
                            rtmChannel.leave(new ResultCallback<Void>() {

                                @Override
                                public void onSuccess(Void responseInfo) {
                                }

                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                }
                            });
                        }
                        joinRtmChannel();
                        // isPlaying is passed as 1 for playing and 0 otherwise.
                        LiveRoomManager.getInstance().joinRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 0, isPlaying ? 1 : 0);


                        Typeface fontType = Typeface.createFromAsset(getAssets(), "DINCond-Bold.otf");
                        hostCharmTv.setTypeface(fontType);//魅力值
                        // The empty-string prefix turns the formatted value into a String for
                        // setText.
                        hostCharmTv.setText("" + VoiceLiveUtils.formatThousands(chatRoom.getQianxiNum()));

                        anchorNicknameTv.setText(chatRoom.getHost().getNickName());
                        ImageLoader.loadCropped(AudienceLiveActivity.this, anchorAvatarIv, chatRoom.getHost().getUrl_head_pic());

                        roomIdTv.setText("ID:" + chatRoom.getRoomNo());
                        refreshLiveStatus();
                        topicContentTv.setText(chatRoom.getTopic());
                        loadTopFans();

                        // Only linkAnchor 0 clears the connected state; any other value leaves it
                        // unchanged.
                        if (chatRoom.getLinkAnchor() == 0) {
                            setConnected(false);
                        }

                        sendMessageTv.setText("和用户一起聊聊吧~");
                        if (isPlaying) {
                            voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_pause);
                        } else {
                            voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_play);
                        }

                        if (chatRoom.getFansclubStatus() == 1) {
                            fansTv.setVisibility(View.VISIBLE);
                        } else {
                            fansTv.setVisibility(View.GONE);
                        }

                        // Followed 0 shows the follow prompt, records when it appeared, and queues
                        // a message 300000 ms (5 minutes) later.
                        if (chatRoom.getFollowed() == 0) {
                            followTv.setVisibility(View.VISIBLE);
                            followPromptTime = System.currentTimeMillis();
                            handler.sendEmptyMessageDelayed(2810, 300000L); // 5分钟后
                        } else {
                            followTv.setVisibility(View.GONE);
                        }

                        // Mode 2 is the friend room. When the server sends no seat list, eight
                        // empty unlocked seats with seq 0 to 7 are built so the seat layout still
                        // has its full size.
                        if (chatRoom.getMode() == 2) {// 交友房
                            if (chatRoom.getLinkEntertainUsers() == null) {
                                ArrayList<EntertainAnchor> anchors = new ArrayList<>();
                                for (int i = 0; i < 8; i++) {
                                    EntertainAnchor anchor = new EntertainAnchor();
                                    anchor.setLocked(0);
                                    anchor.setSeq(i);
                                    anchor.setUser(null);
                                    anchors.add(anchor);
                                }
                                showFriendMode(anchors, true);
                            } else {
                                showFriendMode(chatRoom.getLinkEntertainUsers(), true);
                            }
                        } else {
                            resetToNormalMode();
                        }
                        // Status 1 shows nothing; only 2, 3 and 600901 open the room dialog, and
                        // any other status is ignored.
                        if (chatRoom.getStatus() != 1) {
                            if (chatRoom.getStatus() == 2
                                    || chatRoom.getStatus() == 600901
                                    || chatRoom.getStatus() == 3
                            ) {
                                showRoomDialog();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Turns every RTM channel event into a handler message. When handler is null, the event is
     * dropped and nothing is queued for later.
     */
    class RtmChannelEventListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int i) {
            // The new member count is carried in arg1.
            Message msg = Message.obtain();
            msg.what = 2802;
            msg.arg1 = i;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            String content = rtmMessage.getText();
            Message message;
            Log.e("syq---", content);
            // Blank text is dropped. The type is read through BaseMessage first; types 1 and 2 are
            // parsed again into their own classes here, while every other known type passes the
            // raw JSON string in obj for the handler to parse. Types outside 1 to 17 are dropped.
            if (!StringUtils.isBlank(content)) {
                // 按消息类型转发给 handler
                BaseMessage baseMessage = JsonUtils.fromJson(content, BaseMessage.class);
                if (baseMessage.getType() == 1) {
                    RankMessage rtmMessage1 = JsonUtils.fromJson(content, RankMessage.class);
                    message = Message.obtain();
                    // Rank 0 is sent as CMD_PK_START and any other rank as 2800; score goes in
                    // arg1 and level in arg2.
                    if (rtmMessage1.getRank() == 0) {
                        message.what = CMD_PK_START;
                    } else {
                        message.what = 2800;
                    }
                    message.obj = rtmMessage1.getUser();
                    message.arg1 = rtmMessage1.getScore();
                    message.arg2 = rtmMessage1.getLevel();
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 2) {
                    // Both users travel in a Bundle under "userInfo" and "toAiTaUser", and the
                    // name travels in obj.
                    AiTaMessage aiTaMessage = JsonUtils.fromJson(content, AiTaMessage.class);
                    message = Message.obtain();
                    message.what = 2803;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", aiTaMessage.getUser());
                    bundle.putSerializable("toAiTaUser", aiTaMessage.getAiTaInfo());
                    message.setData(bundle);
                    message.obj = aiTaMessage.getName();
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 4) {
                    message = Message.obtain();
                    message.what = MSG_HEARTBEAT;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 5) {
                    message = Message.obtain();
                    message.what = 2805;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 3) {
                    message = Message.obtain();
                    message.what = CMD_RED_PACKET;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 6) {
                    message = Message.obtain();
                    message.what = 2807;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 7) {
                    message = Message.obtain();
                    message.what = 2808;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 8) {
                    message = Message.obtain();
                    message.what = 2809;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 9) {
                    message = Message.obtain();
                    message.what = 2812;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 10) {
                    message = Message.obtain();
                    message.what = 2813;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 11) {
                    message = Message.obtain();
                    message.what = 2814;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 12) {
                    message = Message.obtain();
                    message.what = 2819;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 13) {
                    message = Message.obtain();
                    message.what = 2820;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 14) {
                    message = Message.obtain();
                    message.what = MSG_CODE_2821;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 15) {
                    message = Message.obtain();
                    message.what = 2822;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 16) {
                    message = Message.obtain();
                    message.what = 2824;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 17) {
                    message = Message.obtain();
                    message.what = 2825;
                    message.obj = content;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            }
        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {
        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
        }

    }

    private void onLinkStateChanged(NotifyMessage message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; a null intent, a null URI or a
        // blank path does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                Uri filePath = data.getData();
                if (filePath != null) {
                    //　查询选择图片
                    String imgPath = ImageUtils.getPathFromUri(this, filePath);
                    if (!StringUtils.isBlank(imgPath)) {
                        // 获取压缩后的图片
                        String lubanpath = AvatarPlaceholderUtil.compressImage(this, imgPath, 1000);

                        LogUtils.debug("-----p0", "" + lubanpath);
                        File file = new File(lubanpath);
                        // If the compressed file does not exist, nothing is shown and nothing is
                        // uploaded.
                        if (file.exists()) {
                            List<File> listFile = new ArrayList<>();
                            listFile.add(file);
                            // The same id goes into the local message's extra and into the upload
                            // call, so the shown message and the upload carry one identifier.
                            final String transactionId = UuidGenerator.generateUuid();
                            VoiceLiveMessage textMessage = new VoiceLiveMessage();

                            textMessage.setGiftName(lubanpath);
                            textMessage.setExtra(transactionId);
                            textMessage.setSender(currentUser);
                            textMessage.setPrice(0);
                            // Type 9 marks an image message whose local path is stored in the
                            // giftName field with price 0. It is shown in the chat before the
                            // upload starts.
                            textMessage.setType(9);
                            onChatMessage(textMessage);
                            uploadImages(listFile, transactionId);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // For the mic request, a friend room opens the seat dialog and keeps the same instance for
        // later grants. Other rooms either start the mic link or open the call screen, depending
        // on isCallMode.
        if (requestCode == CODE_MODE_PRIVATE) {// 请求权限成功,打开麦位请求Activity
            if (chatRoom.getMode() == 2) {// 交友房
                if (connectMicDialog == null) {
                    connectMicDialog = new ConnectMicDialog(this, chatRoom.getId(), agoraChannelName, this);
                }
                connectMicDialog.show();
            } else {
                if (!isCallMode) {
                    startConnectMic();
                }else {
                    // The current speaker and mic flags are passed along so the call screen starts
                    // in the same audio state as this screen.
                    Intent callIntent = new Intent(this, AudienceCallConnectMicActivity.class);
                    callIntent.putExtra("userinfo", chatRoom.getHost());
                    callIntent.putExtra("agoraChannel", chatRoom.getAgoraChannelName());
                    callIntent.putExtra("startConnectTime", startConnectTime);
                    callIntent.putExtra("roomId", chatRoom.getId());
                    callIntent.putExtra("isEnableSpeakerphone", isEnableSpeakerphone);
                    callIntent.putExtra("isCloseMyselfMic", isCloseMyselfMic);
                    callIntent.putExtra("isAnchorCloseMic", isAnchorCloseMic);
                    startActivity(callIntent);
                    overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);
                }
            }
        } else if (requestCode == CODE_MODE_PUBLIC) {// 请求权限
            // 打开相册
            openImagePicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 判断当前是否被永久拒绝
        if (requestCode == CODE_MODE_PRIVATE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRationale("希望您通过录音权限,否则影响您连麦聊天")
                        .setRequestCode(CODE_MODE_PRIVATE)
                        .build()
                        .show();
            }
        } else if (requestCode == CODE_MODE_PUBLIC) {// 请求权限
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过存储卡权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(CODE_MODE_PUBLIC)
                        .build()
                        .show();
            } else if (!EasyPermissions.hasPermissions(this, readStoragePermissions)) {
                ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only 2817 and 2823 are removed here; other delayed messages, such as the 5-minute follow
        // prompt, stay queued.
        if (handler != null) {
            handler.removeMessages(2817);
            handler.removeMessages(2823);
        }
        callStateReceiver.unregister();
        giftViewShow.getGiftControl().release();
        // The FlagEvent is posted before this activity unregisters from EventBus.
        EventBus.getDefault().post(new FlagEvent(true));
        // Cancels OkGo requests tagged with this activity, such as the room request started in
        // loadRoomInfo.
        OkGo.getInstance().cancelTag(this);
        ActivityStack.getInstance().finishActivity(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void remoteVideoStateChanged(int i, int i1, int i2) {
    }

    @Override
    public void joinChannelSuccess(String s, int i, int i1) {
    }

}
