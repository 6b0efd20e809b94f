package com.dorlatra.banliao.voicelive.activity;
import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.bean.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserMetrics;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.message.ChatRoomEvent;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import com.dorlatra.banliao.voicelive.view.CountDownView;
import com.dorlatra.banliao.voicelive.view.FansClubEnterLiveRoomView;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.person_content_tv)
    TextView personContentTv;


    @BindView(R.id.giftView)
    GiftBottomLayoutView mGiftBottomLayoutView;

    @BindView(R.id.btn_come_gift)
    TextView btnComeGift;
    @BindView(R.id.come_gift_rl_container)
    RelativeLayout comeGiftRlContainer;

    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;
    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;


    private FriendMode8PosotionAdapter seatAdapter;

    private ChatRoom chatRoom;


    private BaseDialog countdownDialog;
    private LiveEventHandler handler;

    private TextView countdownTv;
    private TextView countdownHintTv;

    private User currentUser;

    private GiftItem giftSelector;
    private int onlineCount;
    private int fansCharm;

    private int comeGiftScore;

    @BindView(R.id.countdown_view)
    CountDownView countdownView;


    private BaseDialog pkDialog;
    private ArrayList<NotifyMessage> micQueue;

    @BindView(R.id.nomal_gift_rl_container)
    RelativeLayout nomalGiftRlContainer;

    private boolean isHandUp;

    /**
     * 本场最壕播报队列
     */
    private CopyOnWriteArrayList<String> blockedUserIds = new CopyOnWriteArrayList<>();

    private static final int MSG_PK_START = 2800;
    private static final int MSG_PK_END = 2801;
    private static final int MSG_ANCHOR_L = 2802;
    private static final int MSG_ANCHOR_Q = 2807;
    private static final int MSG_CODE_2808 = 2808;
    private static final int MSG_ANCHOR_EVENT = 2809;
    private static final int MSG_ANCHOR_T = 2810;
    private static final int MSG_ANCHOR_X = 2814;
    private static final int MSG_STOP_GAME = 1234;

    private EffectListPopup effectListPopup;
    private int currentPosition=0;
    private int joinNum=0;
    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final int ACTIVITY_REQUEST_CODE = 0xBB;
    @BindView(R.id.fansclub_enter_room_container)
    LinearLayout fansclubEnterRoomContainer;

    private void showCountdownDialog() {
        countdownDialog = new BaseDialog(this, R.layout.voicelive_dialog_show_daojishi, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, false);
        if (!isFinishing() && countdownDialog != null && !countdownDialog.isShowing()) {
            countdownDialog.show();
        }
        countdownTv = (TextView) countdownDialog.findViewById(R.id.live_daojishi_time_tv);
        countdownHintTv = (TextView) countdownDialog.findViewById(R.id.daojishi_content_tv);
        // The first countdown tick is posted one second after the dialog is set up. This throws if
        // handler has not been created yet. The two TextViews are looked up even when the dialog
        // was not shown.
        handler.sendEmptyMessageDelayed(2818, 1000);
    }

    private void checkStoragePermission() {
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            openImagePicker();
        } else {
            // The picker opens only when permission is already held. Otherwise the outcome comes
            // back through the EasyPermissions callbacks under ACTIVITY_REQUEST_CODE (0xBB, 187).
            EasyPermissions.requestPermissions(this, "应用需要读取存储卡，才能选择相片", ACTIVITY_REQUEST_CODE, storagePermissions);
        }
    }

    @Override
    public void onTextReady(String content) {
        sendChannelMessage(content);
    }

    @Override
    public void onMessageReady(ChatRoomEvent notify) {
        // Only event kind 7 is handled here. It puts user d() into seat c(). An index at or past
        // the seat count is ignored instead of growing the list.
        if (notify.b() == 7) {
            if (seatAdapter != null) {
                ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                if (notify.c() < anchors.size()) {
                    anchors.get(notify.c()).setUser(notify.d());
                    seatAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Three fallbacks are tried in turn: an ACTION_PICK on the media store, an openable
     * GET_CONTENT, then a plain GET_CONTENT chooser. All three use request code 1, so the result
     * arrives under the same code whichever one started. If all three throw, only a toast is
     * shown.
     */
    private void openImagePicker() {
        try {
            Intent albumIntent = new Intent(Intent.ACTION_PICK);
            albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(albumIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, 1);
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    Intent getAlbum2 = new Intent(Intent.ACTION_GET_CONTENT);
                    getAlbum2.setType("image/*");
                    startActivityForResult(Intent.createChooser(getAlbum2, "请选择相册"), 1);
                } catch (Exception e3) {
                    e2.printStackTrace();
                    ToastUtils.showToastWithDuration(this, "抱歉！无法打开相册", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * 送出礼物
     */
    public void showGiftPanel(final int position, final int userId, final ChatUser senderMemberShip) {
        mGiftBottomLayoutView.setVisibility(View.VISIBLE);
        String senderNickname = "";
        if (senderMemberShip != null) {
            senderNickname = senderMemberShip.getNickName();
        }
        // The listener is replaced on every call, so a send always uses the position and member
        // from the latest call. If senderMemberShip is null, the panel shows an empty name and
        // sendGift returns without a request.
        mGiftBottomLayoutView.setSendTarget(senderNickname, chatRoom.getHost().getId(), userId);
        mGiftBottomLayoutView.setOnItemGiftClickListenter(new GiftBottomLayoutView.GiftBottomListener() {
            @Override
            public void onGiftSend(GiftItem giftModel, int combo) {
                giftSelector = giftModel;
                onlineCount = combo;
                // Gifts aimed at the host id are not sent from this panel. The combo count is
                // still stored in onlineCount.
                if (userId != chatRoom.getHost().getId()) {
                    sendGift(position, senderMemberShip, combo, false);
                }
            }

            @Override
            public void onUserInfoClick(int userId) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, UserCenterActivity.class).putExtra("userId", userId));
            }
        });
    }

    /**
     * 发送礼物
     */
    private void sendGift(final int revResourceId, final ChatUser selectedUser, final int count, final boolean isComeClick) {
        if (selectedUser == null) {
            return;
        }
        UserPreferences.getInstance().restoreUser();
        if (giftSelector == null) {
            ToastUtils.showToastWithDuration(this, "还没有选礼物", Toast.LENGTH_SHORT);
            return;
        }
        // The balance check runs before any request. A short balance disables the combo button
        // until a later send succeeds.
        if (VoiceLiveState.songCount < giftSelector.getPrice()) {
            btnComeGift.setEnabled(false);
            showRechargeDialog();
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("roomId", chatRoom.getId());
            params.put("presentId", giftSelector.getGiftId());
            params.put("num", count);
        } catch (Exception e) {
        }

        // The path carries revResourceId and the receiver id. Only the first UserMetrics entry is
        // read. A non-zero code or an empty list ends here silently, leaving the combo UI
        // untouched.
        HttpUtil.get(this, ApiUrls.sendRoomPresentUrl + revResourceId + "/" + selectedUser.getId(), new JsonCallback<BaseResponse<ArrayList<UserMetrics>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserMetrics>>> response) {
                if (response.body().code != 0
                        || response.body().getData() == null
                        || response.body().getData().size() <= 0) {
                    return;
                }
                UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getCoins());
                final int fansClubLevel = response.body().getData().get(0).getLevel();
                comeGiftScore = response.body().getData().get(0).getRank();
                // The host charm is taken from the level field. The same value is passed on as the
                // record's display mode, so receivers show it as the new charm.
                chatRoom.getHost().setQianxiNum(response.body().getData().get(0).getLevel());
                hostCharmTv.setText("" + VoiceLiveUtils.formatThousands(response.body().getData().get(0).getLevel()));
                UserPreferences.getInstance().setLevelWealth(response.body().getData().get(0).getFollows());
                VoiceAnchorLiveActivity.this.currentUser.setLevelWealth(response.body().getData().get(0).getFollows());
                VoiceAnchorLiveActivity.this.currentUser.setFansClubLevel(response.body().getData().get(0).getFans());


                fansCharm = response.body().getData().get(0).getVisitors();
                final User user = new User();
                user.setId(selectedUser.getId());
                user.setUrl_head_pic(selectedUser.getUrl_head_pic());
                user.setNickName(selectedUser.getNickName());
                user.setSex(selectedUser.getSex());
                user.setLevelWealth(selectedUser.getLevelWealth());
                user.setScore(comeGiftScore);

                // The combo container and its click handler are set up only when it is hidden. A
                // tap flushes the summary record once and hides it again.
                if (comeGiftRlContainer.getVisibility() == View.GONE) {
                    comeGiftRlContainer.setVisibility(View.VISIBLE);
                    comeGiftRlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            countdownView.reset();
                            if (comeGiftRlContainer.getVisibility() == View.VISIBLE) {
                                enqueueGiftRecord(user, fansClubLevel, giftSelector, onlineCount, 0, 0);
                                comeGiftRlContainer.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                btnComeGift.setEnabled(true);
                countdownView.stopAnimation();
                // Every successful send restarts the four-unit countdown, so the summary is sent
                // only after a pause in sending.
                countdownView.setCountdownTime(4);
                countdownView.startCountdown();
                // The finish listener is installed only when none exists, and it clears itself
                // when it fires. During a streak it keeps the user and fansClubLevel from the
                // first success. Only the score is re-read from comeGiftScore when it finishes.
                if (countdownView.getmListener() == null) {
                    countdownView.setAddCountDownListener(new CountDownView.CountDownListener() {
                        @Override
                        public void onCountdownFinished() {
                            comeGiftRlContainer.setVisibility(View.GONE);
                            countdownView.setmListener(null);
                            user.setScore(comeGiftScore);
                            enqueueGiftRecord(user, fansClubLevel, giftSelector, onlineCount, 0, 0);
                            comeGiftScore = 0;
                        }
                    });
                }
                // Combo clicks resend with the same receiver and count and set isComeClick. Each
                // success then adds one to onlineCount. Example: a panel combo of 1 followed by
                // three combo clicks reaches 4.
                btnComeGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendGift(revResourceId, selectedUser, count, true);
                    }
                });

                if (isComeClick) {
                    onlineCount++;
                }
                // This is the per-send record: priority 1, retry count from the visitors field,
                // and display mode from the level. The summary records enqueued by the countdown
                // and the container tap use priority 0 and retry count 0.
                enqueueGiftRecord(user, fansClubLevel, giftSelector, count, 1, fansCharm);
            }

        });
    }

    private void handleGiftEvent(NotifyMessage message) {
        // A retry count of exactly 1 adds one line to the top-spender broadcast list. From this
        // activity that happens only when the server's visitors value is 1. The type field carries
        // the gift count, so counts above 1 are written as "N个" before the title.
        if(message.getRetryCount() == 1&&message.getSender()!=null){
            String maxMessage="";
            if(message.getReceiver()!=null&&message.getReceiver().getId() == chatRoom.getHost().getId()){
                maxMessage= "本场最壕："+message.getSender().getNickName()+"用户送出";
                maxMessage= maxMessage+(message.getType() > 1 ? message.getType() + "个" + message.getTitle() : message.getTitle())+"礼物";
                blockedUserIds.add(maxMessage);
            }else{
                maxMessage= "本场最壕： "+message.getSender().getNickName()+" 用户送给 " + message.getReceiver().getNickName() + " ";
                maxMessage= maxMessage+(message.getType() > 1 ? message.getType() + "个" + message.getTitle() : message.getTitle())+"礼物";
                blockedUserIds.add(maxMessage);
            }
            LogUtils.debugWithTag("-----add max","-----------");
            showNextDanmu();

        }

        if (message.getChannel() == 1) {//显示在屏幕特效上的礼物
            giftViewShow.setVisibility(View.VISIBLE);
            // Priority 1 starts or extends a screen animation. Any other priority ends the combo:
            // every frame playing the same gift from the same sender is stopped, and one chat line
            // is added.
            if (message.getPriority() == 1) {
                GiftItem giftModel = new GiftItem(message.getStatus(), message.getTitle(),
                        message.getType(), message.getBody(), message.getSender().getId(), message.getSender().getNickName(), message.getSender().getUrl_head_pic(),
                        message.getReceiver().getNickName(), System.currentTimeMillis());
                giftViewShow.show(giftModel, message.getType() > 1 ? false : true);
            } else {
                if (giftViewShow.getGiftFrameLayout1().getVisibility() == View.VISIBLE &&
                        giftViewShow.getGiftFrameLayout1().isPlaying() &&
                        giftViewShow.getGiftFrameLayout1().getCurrentGiftId() == message.getStatus() &&
                        giftViewShow.getGiftFrameLayout1().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout1().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout2().getVisibility() == View.VISIBLE &&
                        giftViewShow.getGiftFrameLayout2().isPlaying() &&
                        giftViewShow.getGiftFrameLayout2().getCurrentGiftId() == message.getStatus() &&
                        giftViewShow.getGiftFrameLayout2().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout2().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout3().getVisibility() == View.VISIBLE &&
                        giftViewShow.getGiftFrameLayout3().isPlaying() &&
                        giftViewShow.getGiftFrameLayout3().getCurrentGiftId() == message.getStatus() &&
                        giftViewShow.getGiftFrameLayout3().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout3().stopGift();
                }
                if (giftViewShow.getGiftFrameLayout4().getVisibility() == View.VISIBLE &&
                        giftViewShow.getGiftFrameLayout4().isPlaying() &&
                        giftViewShow.getGiftFrameLayout4().getCurrentGiftId() == message.getStatus() &&
                        giftViewShow.getGiftFrameLayout4().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout4().stopGift();
                }

                VoiceLiveMessage chatMessage = new VoiceLiveMessage();
                chatMessage.type = 7;
                chatMessage.sender = message.getSender();
                chatMessage.receiver = message.getReceiver();
                chatMessage.count = message.getType();
                chatMessage.avatar = message.getTitle();
                chatMessage.avatarUrl = message.getBody();
                addChatMessage(chatMessage);
            }
        } else if (message.getChannel() == 2) {
            // Channel 2 gifts are queued and shown one at a time. The chat line always names the
            // host as receiver, whatever the message holds.
            if (micQueue == null) {
                micQueue = new ArrayList<>();
            }
            micQueue.add(message);
            showNextNormalGift();
            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.sender = message.getSender();
            chatMessage.receiver = chatRoom.getHost();
            chatMessage.count = message.getType();
            chatMessage.avatar = message.getTitle();
            chatMessage.avatarUrl = message.getBody();
            chatMessage.type = 7;
            addChatMessage(chatMessage);
        } else {
            giftViewShow.setVisibility(View.VISIBLE);
            GiftItem giftModel = new GiftItem(message.getStatus(), message.getTitle(),
                    message.getType(), message.getBody(), message.getSender().getId(), message.getSender().getNickName(), message.getSender().getUrl_head_pic(),
                    message.getReceiver().getNickName(), System.currentTimeMillis());
            giftViewShow.show(giftModel, message.getType() > 1 ? false : true);

            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.type = 7;
            chatMessage.sender = message.getSender();
            chatMessage.receiver = message.getReceiver();
            chatMessage.count = message.getType();
            chatMessage.avatar = message.getTitle();
            chatMessage.avatarUrl = message.getBody();
            addChatMessage(chatMessage);
        }
        // A display mode of 0 means no charm value was carried, so the receiver's own value is
        // shown. Any other value is shown as is.
        if (message.getDisplayMode() == 0) {
            hostCharmTv.setText(VoiceLiveUtils.formatThousands(message.getReceiver().getQianxiNum()));
        } else {
            hostCharmTv.setText(VoiceLiveUtils.formatThousands(message.getDisplayMode()));
        }


        // In mode 2 the receiver's new score is copied onto every seat holding that user id. This
        // assumes seatAdapter and the receiver are set.
        if (chatRoom.getMode() == 2) {
            ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
            if (anchors != null && anchors.size() > 0) {
                for (int i = 0; i < anchors.size(); i++) {
                    if (anchors.get(i).getUser() != null && anchors.get(i).getUser().getId() == message.getReceiver().getId()) {
                        anchors.get(i).getUser().setScore(message.getReceiver().getScore());
                    }
                }
            }
            seatAdapter.notifyDataSetChanged();
        }


        refreshRoomState();
    }

    /**
     * Each record is broadcast first and then handled locally, so the sender sees it through the
     * same path as everyone else. The fansCharm argument becomes the display mode and position
     * becomes the retry count. The channel comes from the gift item.
     */
    private void enqueueGiftRecord(User user, int fansCharm, GiftItem giftItem, int count, int priority, int position) {
        NotifyMessage message = new NotifyMessage();
        message.setCode(3);
        message.setType(count);
        message.setTitle(giftItem.getName());
        message.setSender(currentUser);
        message.setReceiver(user);
        message.setBody(giftItem.getIcon());
        message.setStatus(giftItem.getGiftId());
        message.setChannel(giftItem.getChannel());
        message.setPriority(priority);
        message.setRetryCount(position);
        message.setPosition(1);
        message.setDisplayMode(fansCharm);
        sendChannelMessage(JsonUtils.toJson(message));
        handleGiftEvent(message);
    }


    private void showRechargeDialog() {
        // Any earlier dialog is dismissed first, so repeated short-balance sends never stack
        // dialogs.
        if (pkDialog != null) {
            pkDialog.dismiss();
            pkDialog = null;
        }
        pkDialog = new BaseDialog(this, R.layout.voicelive_dialog_tishi_chongzhi, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pkDialog.show();
        pkDialog.findViewById(R.id.shopping_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pkDialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pkDialog.dismiss();
            }
        });
    }


    /**
     * isHandUp marks the slot as free. It becomes free when the container is shown from GONE, or
     * when the queue is found empty, which also clears and hides the container. While it is false,
     * new messages stay queued, and this method does not dequeue them.
     */
    private synchronized void showNextNormalGift() {
        if (nomalGiftRlContainer.getVisibility() == View.GONE) {
            isHandUp = true;
            nomalGiftRlContainer.setVisibility(View.VISIBLE);
        }

        if (isHandUp) {
            if (micQueue != null && micQueue.size() > 0) {
                isHandUp = false;
                // The head is removed before it is handled, so it is never shown twice. Messages
                // are shown in arrival order.
                NotifyMessage gift = micQueue.get(0);
                micQueue.remove(0);
                handleEvent(gift);
            } else {
                isHandUp = true;
                nomalGiftRlContainer.removeAllViews();
                nomalGiftRlContainer.setVisibility(View.GONE);
            }
        }

    }

    private void sendSystemNotice(User user, String content) {
        VoiceLiveMessage message = new VoiceLiveMessage();
        message.sender = user;
        message.type = 12;
        message.content = content;
        addChatMessage(message);
    }

    private void updateOnlineCount() {
        // currentPosition is shown as the online count and joinNum as the participation count.
        personContentTv.setText(currentPosition+"人在线  ·  "+joinNum+"人次参与");
    }


    private void showFansClubEnter(int fansLevel,String fansName, int levelWealth,String nickName) {
        final FansClubEnterLiveRoomView enterView = new FansClubEnterLiveRoomView(this);
        enterView.showEnterInfo(fansLevel,fansName,levelWealth,nickName);
        enterView.playEnterAnimation();
        int screenWidth=com.dorlatra.banliao.utils.DensityUtils.getScreenWidth();
        // Each entry view spans the full screen width. It removes itself when its animation ends,
        // so the container holds only views still animating.
        enterView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        enterView.setOnEnterAnimationListener(new FansClubEnterLiveRoomView.EnterAnimationListener() {
            @Override
            public void onEnterAnimationEnd() {
                fansclubEnterRoomContainer.removeView(enterView);
            }
        });
        fansclubEnterRoomContainer.addView(enterView);
    }

}
