package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.SeatInfo;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.message.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.message.BaseMessage;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.RankMessage;
import com.dorlatra.banliao.voicelive.model.message.SeatListMessage;
import com.dorlatra.banliao.voicelive.receiver.AlarmReceiver;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.AlarmScheduler;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.UuidGenerator;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Anchor-side voice room screen. RTM channel messages are turned into Message codes in the 28xx
 * range and posted to the handler. Leaving the room is driven from onDestroy.
 */
public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, EasyPermissions.PermissionCallbacks {


    public static final int ACTIVITY_REQUEST_CODE = 187;

    private User currentUser;
    private String[] storagePermissions = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};
    private String[] audioPermissions = new String[] {"android.permission.RECORD_AUDIO"};

    private VolumeMonitor mLiveReceiver;


    private int initialMessageCount = 50;

    private boolean isAnchorMuted;

    private ChatRoom chatRoom;


    @BindView(R.id.send_message)
    Button sendMessage;


    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;


    private LiveMessageAdapter messageAdapter;



    private String agoraChannelName;

    private static final int MSG_PK_START = 2800;
    private static final int MSG_PK_END = 2801;

    private static final int MSG_CODE_2804 = 2804;
    private static final int MSG_CODE_2807 = 2807;
    private static final int MSG_ANCHOR_EVENT = 2809;
    private static final int IDLE_CODE = 2813;
    private static final int MSG_CODE_2814 = 2814;
    private static final int MSG_CODE_2815 = 2815;


    private LiveEventHandler handler;

    private RtmChannel rtmChannel;

    /**
     * Static, so it outlives this activity and is shared by every instance. Copy-on-write lets the
     * channel listener serialize it while the UI thread appends to it.
     */
    private static CopyOnWriteArrayList<SeatInfo> cachedMessages = new CopyOnWriteArrayList<>();




    /**
     * 添加消息：满150条时去掉前100条，并把部分类型的消息放入最近消息缓存
     */
    public synchronized void addChatMessage2(VoiceLiveMessage msg) {


        if (messageAdapter.getMessages() != null && messageAdapter.getMessages().size() > 0) {
            if (messageAdapter.getMessages().size() >= 150) {
                // Keeps indices 100 onward. At exactly 150 messages that leaves 50, and the new
                // message makes 51.
                List<VoiceLiveMessage> tempList = messageAdapter.getMessages().subList(100, messageAdapter.getMessages().size());
                messageAdapter.setMessages(tempList);
            }

            // Only the newest message stays visible. The previous last entry is hidden before the
            // new one is appended, so this runs only on a non-empty list.
            messageAdapter.getMessages().get(messageAdapter.getMessages().size() - 1).visible = false;
            messageAdapter.getMessages().add(msg);
        } else {
            List<VoiceLiveMessage> messageModels = new ArrayList<>();
            messageModels.add(msg);
            messageAdapter.setMessages(messageModels);
        }
        messageAdapter.notifyDataSetChanged();


        // Only some types go into the recent cache, and each keeps its type number as the seat
        // number. Type 4 is cached only when extra is blank. Type 9 is cached only when its gift
        // name contains "http", so an entry holding a local file path is not cached.
        if (msg.type == 2 || msg.type == 3) {
            SeatInfo seatInfo = new SeatInfo();
            seatInfo.setSeatNo(2);
            seatInfo.setUser(msg.getSender());
            seatInfo.setNickname(msg.getContent());
            seatInfo.setAiTaInfo(msg.getAiTaInfo());
            cacheRecentMessage(seatInfo);
        } else if (msg.type == 4) {
            if (StringUtils.isBlank(msg.getExtra())) {
                SeatInfo seatInfo = new SeatInfo();
                seatInfo.setSeatNo(4);
                seatInfo.setAvatar(msg.getContent());
                seatInfo.setUser(msg.getSender());
                cacheRecentMessage(seatInfo);
            }
        } else if (msg.type == 9 && msg.getGiftName().contains("http")) {
            SeatInfo seatInfo = new SeatInfo();
            seatInfo.setSeatNo(9);
            seatInfo.setLockState(msg.getGiftName());
            seatInfo.setUser(msg.getSender());
            cacheRecentMessage(seatInfo);
        }

    }

    private static synchronized void cacheRecentMessage(SeatInfo seatInfo) {
        cachedMessages.add(seatInfo);
        // Caps the cache at 15 by dropping the oldest entry, one per add. This keeps the list at
        // most 15 as long as entries only come through here.
        if (cachedMessages.size() > 15) {
            cachedMessages.remove(0);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 256 is the audio permission request. The call thread is started before initRoom so the
        // room can use it.
        if (requestCode == 256) {
            MyApplication.getInstance().initCallThread();
            initRoom();
        } else if (requestCode == ACTIVITY_REQUEST_CODE) {
            openImagePicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without audio the anchor cannot broadcast. Both branches end the live: the settings
        // dialog when a permission was permanently denied, otherwise the toast if audio is still
        // missing.
        if (requestCode == 256) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限设置")
                        .setRationale("希望您通过录音权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(256)
                        .build().show();
            } else {
                if (!EasyPermissions.hasPermissions(this, audioPermissions)) {
                    ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", 0);
                }
            }
            endLive();
        } else if (requestCode == ACTIVITY_REQUEST_CODE) {
            // A storage denial only prompts. The live keeps running.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setTitle("权限设置").setRationale("希望您通过存储卡权限").setPositiveButton("设置").setNegativeButton("取消").setRequestCode(ACTIVITY_REQUEST_CODE).build().show(); //开启设置
            } else {
                if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
                    ToastUtils.showToastWithDuration(this, "请前往权限管理中心，开启权限", 0);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 is the image pick result. The picked image is compressed before
            // upload, and the compressed file's path is what gets shown.
            if (requestCode == 1) {
                if (data != null) {
                    Uri selImageUri = data.getData();
                    if (selImageUri != null) {
                        String path = ImageUtils.getPathFromUri(this, selImageUri);
                        if (!StringUtils.isBlank(path)) {
                            String p0 = AvatarPlaceholderUtil.compressImage(this, path, 1000);
                            LogUtils.debugWithTag("-----p0", p0 + "");
                            File file = new File(p0);
                            if (file.exists()) {
                                List<File> files = new ArrayList<>();
                                files.add(file);
                                // The same uuid goes to the upload and into the local message's
                                // extra, which ties the two together. The message is shown at once
                                // with the local path, price 0 and type 9, without waiting for the
                                // upload.
                                final String uuid = UuidGenerator.generateUuid();
                                uploadImages(files, uuid);
                                VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                                voiceLiveMessage.setGiftName(p0);
                                voiceLiveMessage.setExtra(uuid);
                                voiceLiveMessage.setSender(currentUser);
                                voiceLiveMessage.setPrice(0);
                                voiceLiveMessage.setType(9);
                                addChatMessage(voiceLiveMessage);
                            }
                        }
                    }
                }
            }
        }
    }


    public void endLive() {
        // The room finish call has "0" appended to its path.
        String url = ApiUrls.finishMyChatRoomWithRecordUrl + "0";
        HttpUtil.postJson(this, url, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The activity finishes whether the server call succeeds or fails, so a failed
                // request never leaves the anchor stuck in the room.
                finish();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Stops the timer, cancels OkGo requests tagged with this activity, and leaves the RTM and
        // media channels. All of this happens before the base class is torn down.
        releaseResources();

        super.onDestroy();
        // Drops pending handler work so no delayed codes reach a destroyed activity.
        if (handler != null) {
            handler.removeMessages(MSG_ANCHOR_EVENT);
            handler.removeMessages(MSG_CODE_2815);
            handler.removeMessages(2818);
            handler.removeMessages(2823);
            handler.removeMessages(2825);
        }

        cancelAnchorActiveCountDown();
        cancelPkCountDown();
        // The cancel uses the same receiver class and action as the one it clears.
        AlarmScheduler.cancelAlarm(this, AlarmReceiver.class, "com.live.ping");

        EventBus.getDefault().post(new FlagEvent(true));
        giftViewShow.getGiftControl().release();
        if (mLiveReceiver != null) {
            mLiveReceiver.unregister();
        }
        // chatRoom must be non-null here. The muted flag is passed as 1 or 0.
        LiveRoomManager.getInstance().leaveRoom(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 1, isAnchorMuted ? 1 : 0);
        ActivityStack.getInstance().finishActivity(this);
        // Unregistered last, after the FlagEvent post and the room leave.
        EventBus.getDefault().unregister(this);
    }

    public void releaseResources() {
        stopLiveTimer();
        OkGo.getInstance().cancelTag(this);
        // The RTM channel is left with a null callback, so the result of leaving is not observed.
        if (rtmChannel != null) {
            rtmChannel.leave(null);
        }


        if (getMainComponent() != null) {
            getMainComponent().leaveChannel(agoraChannelName);
        }

    }

    private void handleEvent(NotifyMessage messageModel) {


    }


    /******************房间页面交互消息通知******************/
    class ChannelListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int i) {
            // Member count updates reach the handler as code 2802, with the count in arg1. The
            // update is dropped if the handler is null.
            Message message = Message.obtain();
            message.what = 2802;
            message.arg1 = i;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        /**
         * Each text message is parsed twice: first as BaseMessage to read the type, then as the
         * concrete message type. Every branch posts only when the handler is non-null; otherwise
         * the message is lost.
         */
        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            String msg = rtmMessage.getText();
            LogUtils.debugWithTag("----channel", msg);
            if (!StringUtils.isBlank(msg)) {
                BaseMessage baseMessage = JsonUtils.fromJson(msg, BaseMessage.class);
                // Type 1 is rank. Rank 0 posts MSG_PK_END, and any other rank posts MSG_PK_START
                // with the level in arg1 and the user in obj.
                if (baseMessage.getType() == 1) {
                    RankMessage rankMessage = JsonUtils.fromJson(msg, RankMessage.class);
                    Message message = Message.obtain();
                    message.what = rankMessage.getRank() == 0 ? MSG_PK_END : MSG_PK_START;
                    message.arg1 = rankMessage.getLevel();
                    message.obj = rankMessage.getUser();
                    // On rank 1, the cached recent entries are sent back on the channel, addressed
                    // by that user's id.
                    if (rankMessage.getRank() == 1) {
                        SeatListMessage seatListMessage = new SeatListMessage();
                        seatListMessage.setSeats(cachedMessages);
                        seatListMessage.setUserId(rankMessage.getUser().getId());
                        seatListMessage.setCount(11);
                        sendChannelMessage(JsonUtils.toJson(seatListMessage));
                    }
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 2) {
                    // Type 2 posts 2803. Both users go in the Bundle as Serializable, and the name
                    // goes in obj.
                    AiTaMessage aiTaMessage = JsonUtils.fromJson(msg, AiTaMessage.class);
                    Message message = Message.obtain();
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
                    // The remaining types pass the raw JSON in obj. Mapping: 4→2804, 5→2805,
                    // 3→2806, 8→2807, 7→2808, 9→2811.
                    Message message = Message.obtain();
                    message.what = 2804;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 5) {
                    Message message = Message.obtain();
                    message.what = 2805;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 3) {
                    Message message = Message.obtain();
                    message.what = 2806;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 8) {
                    Message message = Message.obtain();
                    message.what = MSG_CODE_2807;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 7) {
                    Message message = Message.obtain();
                    message.what = 2808;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 9) {
                    Message message = Message.obtain();
                    message.what = 2811;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
                // This is a second if-chain, not a continuation of the first, but the two sets of
                // types do not overlap, so each type still posts at most once. Mapping: 6→2812,
                // 10→IDLE_CODE, 12→2817, 13→2819, 14→2821, 15→2822, 17→2826, 16→2827. Any other
                // type posts nothing.
                if (baseMessage.getType() == 6) {
                    Message message = Message.obtain();
                    message.what = 2812;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 10) {
                    Message message = Message.obtain();
                    message.what = IDLE_CODE;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 12) {
                    Message message = Message.obtain();
                    message.what = 2817;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 13) {
                    Message message = Message.obtain();
                    message.what = 2819;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 14) {
                    Message message = Message.obtain();
                    message.what = 2821;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 15) {
                    Message message = Message.obtain();
                    message.what = 2822;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 17) {
                    Message message = Message.obtain();
                    message.what = 2826;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } else if (baseMessage.getType() == 16) {
                    Message message = Message.obtain();
                    message.what = 2827;
                    message.obj = msg;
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


    @Override
    public void joinChannelSuccess(String channel, int uid, int elapsed) {
    }


    @Override
    public void remoteVideoStateChanged(final int uid, int state, int reason) {
    }

}
