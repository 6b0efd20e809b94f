package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.animutils.FrameAnimation;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.AudienceLiveFinishDialog;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.dialog.NoNetworkTipDialog;
import com.dorlatra.banliao.voicelive.event.CountEvent;
import com.dorlatra.banliao.voicelive.event.IndexTitleEvent;
import com.dorlatra.banliao.voicelive.event.LogoutEvent;
import com.dorlatra.banliao.voicelive.event.NameEvent;
import com.dorlatra.banliao.voicelive.event.PauseEvent;
import com.dorlatra.banliao.voicelive.event.PlayStopEvent;
import com.dorlatra.banliao.voicelive.event.RecordStartEvent;
import com.dorlatra.banliao.voicelive.event.ResetEvent;
import com.dorlatra.banliao.voicelive.event.SeekEvent;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.bean.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.ToggleState;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.DateUtils2;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.view.CountDownView;
import com.dorlatra.banliao.voicelive.view.FansClubEnterLiveRoomView;
import io.agora.rtm.RtmChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.EasyPermissions;

public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, EasyPermissions.PermissionCallbacks,
        ConnectMicDialog.ConnectMicDialogListener {

    public static final int CODE_MODE_PUBLIC = 189;
    public static final int CODE_MODE_PRIVATE = 235;

    private static final int CMD_PK_START = 2801;
    private static final int MSG_HEARTBEAT = 2804;

    private static final int CMD_RED_PACKET = 2806;
    private static final int CMD_MIC_KICK = 2809;

    private static final int MSG_CHAT_BASE = 2814;

    @BindView(R.id.live_person_num_tv)
    TextView livePersonNumTv;
    @BindView(R.id.send_message_tv)
    TextView sendMessageTv;
    @BindView(R.id.open_or_close_list_iv)
    ImageView openOrCloseListIv;
    @BindView(R.id.first_avatar_iv)
    ImageView firstAvatarIv;
    @BindView(R.id.mic_close_iv)
    ImageView micCloseIv;
    @BindView(R.id.person_list_container_ll_container)
    LinearLayout personListContainerLlContainer;
    @BindView(R.id.connect_person_list_container)
    LinearLayout connectPersonListContainer;
    @BindView(R.id.new_msg_ll_container)
    LinearLayout newMsgLlContainer;
    @BindView(R.id.fansclub_enter_room_container)
    LinearLayout fansclubEnterRoomContainer;
    @BindView(R.id.come_gift_rl_container)
    RelativeLayout comeGiftRlContainer;
    @BindView(R.id.nomal_gift_rl_container)
    RelativeLayout nomalGiftRlContainer;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.countdown_view)
    CountDownView countdownView;
    @BindView(R.id.giftView)
    GiftBottomLayoutView mGiftBottomLayoutView;
    @BindView(R.id.voice_control_iv)
    ImageView voiceControlIv;
    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;

    private TextView titleTv;
    private TextView rightTv;

    private AudienceLiveFinishDialog matchDialog;//结束直播弹窗
    private LiveMessageHandler handler;

    private FrameAnimation.AnimationPlayer animationHelper;
    private ArrayList<NotifyMessage> giftQueue;
    private GiftItem giftPanel;

    private int callMode;
    private CopyOnWriteArrayList<SeatRecord> cachedChatItems = new CopyOnWriteArrayList<>();

    private long startConnectTime;

    private RelationMessage currentRedPacket;
    private ChatRoom chatRoom;
    private User currentUser;
    private int onlineCount = 0;
    private int joinNum = 0;
    boolean giftQueueBusy;
    private String agoraChannelName;
    private NoNetworkTipDialog loadingDialog;
    //决定底部按钮显示暂停还是播放图标
    private boolean isPlaying;
    public boolean isAnchorCloseMic = false;
    public boolean isCallMode = false;

    /**
     * 刷新直播间
     */
    private void refreshLiveStatus() {
        if (chatRoom.getStatus() == 1) {  //正在直播
            Drawable drawable = getResources().getDrawable(R.drawable.voicelive_icon_green_small_circle);
            // setCompoundDrawables draws with the drawable's own bounds, so the 5dp square has to
            // be set first or the dot does not show.
            drawable.setBounds(0, 0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
            livePersonNumTv.setCompoundDrawables(drawable, null, null, null);
            // With onlineCount 12 and joinNum 3 this reads "在线:12人   参与:3人".
            livePersonNumTv.setText("在线:" + onlineCount + "人" + "   参与:" + joinNum + "人");

            sendMessageTv.setText("和用户一起聊聊吧~");
            // isPlaying true shows the pause icon and false shows the play icon, so the button
            // offers the opposite action.
            if (isPlaying) {
                voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_pause);
                LogUtils.debugWithTag("-----refresh annniu", "pause");
            } else {
                voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_play);
                LogUtils.debugWithTag("-----refresh annniu", "play");
            }
        } else if (chatRoom.getStatus() == 2) {  //预约中
            Drawable drawable = getResources().getDrawable(R.drawable.voicelive_red_small_circle_bg);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
            livePersonNumTv.setCompoundDrawables(drawable, null, null, null);
            livePersonNumTv.setText("预约中");
        } else {   //待直播
            Drawable drawable = getResources().getDrawable(R.drawable.voicelive_red_small_circle_bg);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
            livePersonNumTv.setCompoundDrawables(drawable, null, null, null);
            livePersonNumTv.setText("待直播");
        }
    }

    // 传入礼物时立即播放；传入 null 时从队列中取下一个礼物播放，队列为空则隐藏礼物区域
    private synchronized void showGift(NotifyMessage notifyMessage) {
        // Revealing a hidden area sets giftQueueBusy, so a following null call is allowed to pull
        // from the queue.
        if (nomalGiftRlContainer.getVisibility() == View.GONE) {
            giftQueueBusy = true;
            nomalGiftRlContainer.setVisibility(View.VISIBLE);
        }
        if (notifyMessage != null) {
            // The listener is cleared as well as stopped, so the interrupted animation reports
            // nothing back for the gift that replaced it.
            if (animationHelper != null) {
                animationHelper.stop();
                animationHelper.setListener(null);
            }
            nomalGiftRlContainer.removeAllViews();
            giftQueueBusy = false;
            onLinkStateChanged(notifyMessage);
        } else {
            if (giftQueueBusy) {
                if (giftQueue != null && giftQueue.size() > 0) {
                    giftQueueBusy = false;
                    // Reading index 0 and then removing it keeps the queue first-in, first-out.
                    notifyMessage = giftQueue.get(0);
                    giftQueue.remove(0);
                    onLinkStateChanged(notifyMessage);
                } else {
                    // An empty queue leaves giftQueueBusy true and the area hidden, so the next
                    // revealed gift starts from a clean container.
                    giftQueueBusy = true;
                    nomalGiftRlContainer.removeAllViews();
                    nomalGiftRlContainer.setVisibility(View.GONE);
                }
            }
        }

    }



    private RtmChannel rtmChannel;

    //显示结束直播弹窗
    private void showRoomDialog() {

        // Any earlier finish dialog is dismissed first, so only one is on screen.
        if (matchDialog != null) {
            matchDialog.dismiss();
            matchDialog = null;
        }
        //离开频道
        getLiveService().leaveChannel(agoraChannelName);
        rtmChannel.leave(null);
        matchDialog = new AudienceLiveFinishDialog(this, chatRoom);
        matchDialog.show();
        matchDialog.setItemClickListener(new AudienceLiveFinishDialog.ItemClickListener() {
            @Override
            public void onRoomClick(ChatRoom anotherChatRoom) {
                matchDialog.dismiss();
                // Picking a room hosted by the current user opens the anchor workbench instead of
                // joining it as audience.
                if (anotherChatRoom.getHost().getId() == UserPreferences.getInstance().getUserId()) {
                    startActivity(new Intent(AudienceLiveActivity.this, AnchorWorkbenchActivity.class));
                } else {
                    switchRoom(anotherChatRoom.getId());
                }
            }
        });
        matchDialog.setAttentionListener(new AudienceLiveFinishDialog.AttentionListener() {
            @Override
            public void onAttentionClick() {
                followHost(matchDialog.getAttentionButton());
            }
        });
    }

    /**
     * 检查用户自己是否有直播间，有的话进入该直播间界面并关闭当前页
     */
    private void checkAndOpenAnchorRoom() {
        HttpUtil.get(this, ApiUrls.getMyChatRoomInfoUrl, new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                // Only code 0 with a non-empty list acts; the first room is opened and this page
                // finishes. An empty or null list leaves the user here.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        ChatRoom currentRoom = response.body().getData().get(0);
                        Intent intent = new Intent(AudienceLiveActivity.this, AnchorCreateRoomActivity.class);
                        intent.putExtra("chatRoomInfo", currentRoom);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 在界面上弹出粉丝团进场动画，动画结束后移除。
     */
    private void showFansClubEnter(final int userid, final String username, final int fansClubId, final String fansClubName) {
        final FansClubEnterLiveRoomView enterView = new FansClubEnterLiveRoomView(this);
        enterView.showEnterInfo(userid, username, fansClubId, fansClubName);
        enterView.playEnterAnimation();
        int width = DensityUtils.getScreenWidth();//屏幕宽度
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        enterView.setLayoutParams(layoutParams);
        // The view removes itself when its animation ends, so repeated entries do not pile up in
        // the container.
        enterView.setOnEnterAnimationListener(new FansClubEnterLiveRoomView.EnterAnimationListener() {
            @Override
            public void onEnterAnimationEnd() {
                fansclubEnterRoomContainer.removeView(enterView);
            }
        });
        fansclubEnterRoomContainer.addView((enterView));
    }

    /**
     * 刷新连麦人的列表
     * <p>
     * 无人连麦 不显示此部分
     * 1个人连麦 只显示第一个头像，隐藏展开图标
     * 1个人以上连麦 显示展开图标，其余人头像加入列表
     */
    private synchronized void refreshConnectList() {
        // Outside mode 0 with linkAnchor 1 nothing here is touched, not even the list's
        // visibility.
        if (chatRoom.getMode() == 0 && chatRoom.getLinkAnchor() == 1) {
            // The extra avatars are rebuilt from scratch on every call, so clearing first stops
            // duplicates.
            personListContainerLlContainer.removeAllViews();
            if (cachedChatItems != null && cachedChatItems.size() > 0) {//有人连麦
                connectPersonListContainer.setVisibility(View.VISIBLE);
                if (cachedChatItems.size() == 1) {
                    ImageLoader.loadPlaceholderCropped(this, firstAvatarIv, cachedChatItems.get(0).getUser().getUrl_head_pic()
                    ,AvatarPlaceholderUtil.getPlaceholder(cachedChatItems.get(0).getUser().getSex()));
                    openOrCloseListIv.setVisibility(View.GONE);
                    // Seat status 0 hides the closed-mic badge; any other status shows it.
                    if (cachedChatItems.get(0).getStatus() == 0) {
                        micCloseIv.setVisibility(View.GONE);
                    } else {
                        micCloseIv.setVisibility(View.VISIBLE);
                    }
                    firstAvatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // cachedChatItems.get(0) is read when tapped, not when bound, so the
                            // tap follows whoever is first in the list at that moment.
                            fetchUserCard(cachedChatItems.get(0).getUser().getId());
                        }
                    });
                } else {
                    openOrCloseListIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadPlaceholderCropped(this, firstAvatarIv, cachedChatItems.get(0).getUser().getUrl_head_pic()
                    ,AvatarPlaceholderUtil.getPlaceholder(cachedChatItems.get(0).getUser().getSex()));
                    if (cachedChatItems.get(0).getStatus() == 0) {
                        micCloseIv.setVisibility(View.GONE);
                    } else {
                        micCloseIv.setVisibility(View.VISIBLE);
                    }
                    firstAvatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchUserCard(cachedChatItems.get(0).getUser().getId());
                        }
                    });
                    // Index 0 sits in firstAvatarIv; the rest are added from last to index 1. With
                    // four seats the row shows items 3, 2, 1 in that order.
                    for (int i = cachedChatItems.size() - 1; i >= 1; i--) {
                        RelativeLayout relativeLayoutRoot = new RelativeLayout(this);
                        // Each extra avatar is a 31dp square with a 2dp gap on its right.
                        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(31), DensityUtils.dpToPx(31));
                        params.rightMargin = DensityUtils.dpToPx(2);
                        relativeLayoutRoot.setLayoutParams(params);

                        ImageView imageView = new ImageView(this);
                        android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(31), DensityUtils.dpToPx(31));
                        imageView.setLayoutParams(layoutParams);
                        relativeLayoutRoot.addView(imageView);
                        ImageLoader.loadPlaceholderCropped(this, imageView, cachedChatItems.get(i).getUser().getUrl_head_pic()
                        ,AvatarPlaceholderUtil.getPlaceholder(cachedChatItems.get(i).getUser().getSex()));
                        // The user id is captured now, so this avatar keeps opening the user it
                        // was built for even if the list changes.
                        final int finalI = cachedChatItems.get(i).getUser().getId();
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchUserCard(finalI);
                            }
                        });


                        if (cachedChatItems.get(i).getStatus() == 1) {//闭麦状态，叠加闭麦图标
                            ImageView imageViewLight = new ImageView(this);
                            android.widget.RelativeLayout.LayoutParams layoutParamsLight = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParamsLight.addRule(RelativeLayout.CENTER_IN_PARENT);
                            imageViewLight.setLayoutParams(layoutParamsLight);
                            imageViewLight.setImageResource(R.mipmap.icon_mic_close);
                            relativeLayoutRoot.addView(imageViewLight);
                        }
                        personListContainerLlContainer.addView(relativeLayoutRoot);
                    }
                }
            } else {
                connectPersonListContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 从连麦列表里删除用户
     */
    private synchronized void removeConnectUser(int toId) {
        // The CopyOnWriteArrayList iterator works on a snapshot, so removing during the loop does
        // not throw. Only the first matching record is removed, and the list is redrawn only when
        // one is found.
        if (cachedChatItems != null && cachedChatItems.size() > 0) {
            Iterator i = cachedChatItems.iterator();
            SeatRecord record;
            while (i.hasNext()) {
                record = (SeatRecord) i.next();
                if (record.getUser().getId() == toId) {
                    cachedChatItems.remove(record);
                    refreshConnectList();
                    break;
                }
            }
        }
    }

    /**
     * 网络状况监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//注册一个在主线程中的订阅方法
    public void onEventNetConnectStatus(SeekEvent seekEvent) {

        // A value of -1 changes nothing. Any other value cancels pending 2817 messages, closes the
        // loading dialog and reloads the room.
        if (seekEvent.getSeconds() != -1) {
            handler.removeMessages(2817);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadRoomInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//注册一个在主线程中的订阅方法
    public void playRecordExitRoom(PlayStopEvent playStopEvent) {
        leaveRoom();
    }

    /**
     * 更新财富等级，并向主播发送消息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)//注册一个在主线程中的订阅方法
    public void onEventUserLevelTishi(CountEvent user_level_tishi) {
        // The level is updated before serializing, so the report sent to the host carries the new
        // value.
        currentUser.setLevelWealth(user_level_tishi.getCount());
        ReportMessage reportMessage = new ReportMessage();
        reportMessage.setKind(10);
        reportMessage.setReceiver(chatRoom.getHost());
        reportMessage.setType(5);
        reportMessage.setSender(currentUser);
        sendRtmMessage(JsonUtils.toJson(reportMessage));

    }

    /**
     * 停止送礼的计时器
     */

    @Subscribe(threadMode = ThreadMode.MAIN)//注册一个在主线程中的订阅方法
    public void onEventStopGiftTimer(RecordStartEvent record_start) {
        // The countdown is always reset; a gift is sent only while the combo area is visible, and
        // giftPanel must be set by then.
        countdownView.reset();
        if (comeGiftRlContainer.getVisibility() == View.VISIBLE) {
            // The count sent is whatever calcGiftValue returns for this gift and the current user,
            // sent once as a single gift.
            int continueNum = giftViewShow.getGiftControl().calcGiftValue(giftPanel.getGiftId(), currentUser.getId());
            sendGiftFromPanel(chatRoom.getHost(), giftPanel, continueNum, 0, 0);
            comeGiftRlContainer.setVisibility(View.GONE);
        }
    }

    //显示送给主播的礼物面板
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowGift(LogoutEvent logout_event) {
        showGiftPanel(0, chatRoom.getHost().getId(), null);
    }

    /*
    * 刷新钻石总量
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshDiamond(ResetEvent reset_event) {
        mGiftBottomLayoutView.refreshDiamondCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHostOffline(com.dorlatra.banliao.voicelive.event.VolumeEvent volumeEvent) {
        // The event's volume field holds a room id here; events for other rooms are ignored.
        if (volumeEvent.getVolume() == chatRoom.getId()) {
            writeLogFile(DateUtils2.currentTime() + "------>收到极光推送用户离线消息------->房间id" + chatRoom.getRoomNo() + "------> 用户id" + UserPreferences.getInstance().getUserId() + "\n");

            // Status 3 falls into the final branch of refreshLiveStatus, so the header shows
            // "待直播".
            chatRoom.setStatus(3);
            showRoomDialog();
            setConnected(false);
            EventBus.getDefault().post(new PauseEvent());
            // With the seats cleared, refreshConnectList hides the seat row, but only when mode is
            // 0 and linkAnchor is 1.
            if (cachedChatItems != null) {
                cachedChatItems.clear();
                refreshConnectList();
            }

            refreshLiveStatus();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
            // The message list sits 55dp and the new-message tip 53dp above the bottom once the
            // room has ended.
            layoutParams.bottomMargin = DensityUtils.dpToPx(55);
            liveMessageListview.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
            layoutParams1.bottomMargin = DensityUtils.dpToPx(53);
            newMsgLlContainer.setLayoutParams(layoutParams1);
        }
    }

    private String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private void writeLogFile(String msg) {
        // Without the storage permission nothing is written and nothing is reported.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            try {
                File waterMarkFile = FileUtils.getCacheDirectory(this, "");
                // The parent of the cache directory is created if missing before log.txt is
                // opened.
                if (!waterMarkFile.getParentFile().exists()) {
                    waterMarkFile.getParentFile().mkdirs();
                }
                File file = new File(waterMarkFile.getAbsolutePath(), "log.txt");
                // The stream opens without append, so log.txt always holds only the latest
                // message. Any exception is swallowed, so logging never interrupts the caller.
                FileOutputStream writer = new FileOutputStream(file);
                writer.write(msg.getBytes());
                writer.close();
            } catch (Exception fe) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSystemNoti(IndexTitleEvent indexTitleEvent) {
        // Only notices whose index matches this room's id are posted to the chat.
        if (indexTitleEvent.getIndex() == chatRoom.getId()) {
            sendNoticeMessage("系统通知:" + indexTitleEvent.getTitle());
        }
    }

    /*
    * 更新扬声器开关状态
    * */
    private boolean isEnableSpeakerphone;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshUserSpeakerphoneStatus(ToggleState refreshUserSpeakerphoneStatusEvent) {
        // The flag is only stored here.
        isEnableSpeakerphone = refreshUserSpeakerphoneStatusEvent.isEnabled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventControlNoSpeak(NameEvent controlNoSpeakEvent) {
        sendRtmMessage(controlNoSpeakEvent.getName());
    }
}
