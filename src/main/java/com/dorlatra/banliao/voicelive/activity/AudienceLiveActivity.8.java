package com.dorlatra.banliao.voicelive.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.liveemoji.LiveEmojiListMenu;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.UserBrief;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.message.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.message.ChatMessage;
import com.dorlatra.banliao.voicelive.model.message.NotifyMessage;
import com.dorlatra.banliao.voicelive.model.message.ProfileMessage;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.UuidGenerator;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import pub.devrel.easypermissions.c_2;

/**
 * Audience side of a voice live room: chat input, emoji effects, gifts with their banners and
 * animations, and back-key handling.
 */
public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, c_2.a_2 {

    private static final int MSG_CHAT_BASE = 2814;

    private static final int MSG_CODE_2821 = 2821;

    public static final int CODE_MODE_PUBLIC = 189;

    public static final int CODE_MODE_PRIVATE = 235;

    private static final int MSG_HEARTBEAT = 2804;

    private static final int CMD_MIC_KICK = 2809;

    private static final int CMD_ROOM_CLOSE = 2811;

    private static final int MSG_CODE_2812 = 2812;

    private TextView titleText;

    private GiftItem giftPanel;
    /**
     * 礼物数
     */
    private int giftCount;

    private ArrayList<NotifyMessage> giftQueue;

    /**
     * 8位麦adapter
     */
    private FriendMode8PosotionAdapter friendModeAdapter;

    private int callMode;
    /**
     * 聊天室对象
     */
    private ChatRoom chatRoom;
    /**
     * 用户对象
     */
    private User currentUser;

    private LiveMessageAdapter messageAdapter;

    private boolean isScrolledUp;

    private long lastGiftTime;
    private long lastActionTime;

    public boolean isAnchorCloseMic = false;

    public boolean isCallMode = false;

    @BindView(R.id.giftView_show)
    GiftShowLayoutView giftViewShow;

    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    /**
     * 礼物面板
     */
    @BindView(R.id.giftView)
    GiftBottomLayoutView mGiftBottomLayoutView;
    /**
     * 键盘输入框相关
     */
    @BindView(R.id.send_message)
    Button sendMessage;
    @BindView(R.id.right)
    LinearLayout right;

    @BindView(R.id.chat_edit)
    MentionAiteEditText chatEdit;
    @BindView(R.id.live_emoji_ll_container)
    RelativeLayout liveEmojiLlContainer;
    @BindView(R.id.live_emoji_menu)
    LiveEmojiListMenu liveEmojiMenu;
    @BindView(R.id.edit_rl_container)
    RelativeLayout editRlContainer;
    /**
     * 弹幕文字
     */
    @BindView(R.id.gift_danmu_tv)
    TextView giftDanmuTv;

    /**
     * Banner texts waiting for the gift banner. Filled in showGiftMessage and drained one per
     * animation in showGiftDanmu.
     */
    private CopyOnWriteArrayList<String> danmuQueue = new CopyOnWriteArrayList<>();

    /**
     * show chat input view
     *
     */
    private void showChatInput(final User user) {
        editRlContainer.setVisibility(View.VISIBLE);
        chatEdit.setHint("想说点什么...");

        chatEdit.setFocusable(true);
        chatEdit.setFocusableInTouchMode(true);
        chatEdit.requestFocus();
        KeyboardUtils.showKeyboard(chatEdit);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
        if (user != null) {
            ArrayList<User> users = new ArrayList<>();
            users.add(user);
            chatEdit.setUserList(users);

            // With nickname "Amy" the text is "@Amy " and the cursor lands at 5, after the
            // trailing space.
            String atName = "@" + user.getNickName() + " ";
            chatEdit.setText(atName);//@user
            chatEdit.setSelection(atName.length());
            right.setEnabled(true);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
        }

        // Sets the button state for the current text, since the listener below only reacts to
        // later changes.
        if (!StringUtils.isBlank(chatEdit.getText().toString())) {
            right.setEnabled(true);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
        } else {
            right.setEnabled(false);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_gary_gift_corner_bg);
        }

        // The listener and click handler are replaced on every call, so the latest user passed in
        // decides the mention.
        chatEdit.setmOnTextChangerListenr(new MentionAiteEditText.OnTextChangeListener() {
            @Override
            public void onTextLengthChanged(int len) {
                if (len > 0) {
                    right.setEnabled(true);
                    sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
                } else {
                    right.setEnabled(false);
                    sendMessage.setBackgroundResource(R.drawable.voicelive_btn_gary_gift_corner_bg);
                }

            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = chatEdit.getText().toString().trim();

                // Blank input is not sent and the text stays in the box. Sent text is trimmed and
                // the box is cleared.
                if (!StringUtils.isBlank(message)) {
                    AiTaUserInfo aiTaUser = null;
                    if (user != null) {
                        aiTaUser = new AiTaUserInfo();
                        aiTaUser.setNickName(user.getNickName());
                        aiTaUser.setUserId(user.getId());
                        // The mention offset is the first '@' in the trimmed text, e.g. "hi @Amy"
                        // gives 3. If the '@' was deleted, the text goes out with no mention.
                        int index = message.indexOf("@");
                        if (index >= 0 && index < Integer.MAX_VALUE) {
                            aiTaUser.setLocation(index);
                            sendChatMessage(message, aiTaUser);
                        }else {
                            sendChatMessage(message, null);
                        }
                    }else{
                        sendChatMessage(message, null);
                    }
                    chatEdit.getText().clear();
                    KeyboardUtils.hideKeyboard(chatEdit);
                } else {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "消息不能为空", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * send chat message
     *
     * @param content
     */
    private void sendChatMessage(String content, AiTaUserInfo aiTaUser) {
        // Sends over RTM first, then echoes the message into the local list, since the local list
        // is filled here rather than from the network.
        AiTaMessage message = new AiTaMessage();
        message.setUser(currentUser);
        message.setAiTaInfo(aiTaUser);
        message.setName(content);
        message.setKind(2);

        sendRtmMessage(JsonUtils.toJson(message));

        // While the room is not followed, a welcome prompt follows chat at most once per 10
        // minutes (600000 ms). Gifts use their own timer, lastGiftTime, so each path is throttled
        // separately.
        if (chatRoom.getFollowed() == 0) {
            if(lastActionTime == 0 || System.currentTimeMillis() - lastActionTime > (10 * 60 * 1000)){
                sendWelcomeMessage();
                lastActionTime = System.currentTimeMillis();
            }
        }

        VoiceLiveMessage chatMessagea = new VoiceLiveMessage();
        chatMessagea.content = content;
        chatMessagea.sender = currentUser;
        if(aiTaUser != null){
            chatMessagea.text = aiTaUser.getNickName();
            // The timestamp field carries the mention offset here, not a time.
            chatMessagea.timestamp = aiTaUser.getLocation();
            chatMessagea.aiTaInfo = aiTaUser;
            chatMessagea.type = 3;
        }else {
            chatMessagea.type = 2;
        }
        // The sender is the current user, so the list is set to follow the new message.
        if (chatMessagea.sender != null && chatMessagea.sender.getId() == currentUser.getId()) {
            isScrolledUp = false;
        }
        onChatMessage(chatMessagea);
    }


    /**
     * 发送特效
     *
     * @param emoji
     */
    public void sendEmoticonEvent(UserBrief emoji) {

        // getAge() picks the effect kind. Only kind 1 gets a follow-up result frame. getTitle() is
        // the shown content.
        ChatMessage chatTips = new ChatMessage();
        chatTips.setKind(4);
        chatTips.setType(emoji.getAge());
        chatTips.setContent(emoji.getTitle());
        chatTips.setSender(currentUser);
        if (emoji.getAge() == 1) {
            // The uuid links the effect message to its follow-up kind 5 message, which carries it
            // in nickname, so the same entry can be swapped for the result.
            final String uuid = UuidGenerator.generateUuid();
            chatTips.setExtra(uuid);
            sendRtmMessage(JsonUtils.toJson(chatTips));

            VoiceLiveMessage chatMessagea = new VoiceLiveMessage();
            chatMessagea.content = chatTips.getContent();
            chatMessagea.type = 4;
            chatMessagea.extra = chatTips.getExtra();
            chatMessagea.sender = chatTips.getSender();
            if (chatMessagea.sender != null && chatMessagea.sender.getId() == currentUser.getId()) {
                isScrolledUp = false;
            }
            onChatMessage(chatMessagea);

            // getLevel() must be positive or nextInt throws. With getCity() "e" and getLevel() 6
            // the file is one of "e0.png" to "e5.png".
            int random = new Random().nextInt(emoji.getLevel());
            final String fileName = emoji.getCity() + random + ".png";

            // after a delay, send the final frame and replace the animated message with it
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    ProfileMessage message = new ProfileMessage();
                    message.setKind(5);
                    message.setUser(currentUser);
                    message.setNickname(uuid);
                    message.setSignature(fileName);

                    sendRtmMessage(JsonUtils.toJson(message));
                    List<VoiceLiveMessage> messages = messageAdapter.getMessages();
                    if (messages != null && messages.size() > 0) {

                        for (int i = 0; i < messages.size(); i++) {
                            // Every local type 4 entry whose extra equals the uuid gets the result
                            // file name as content.
                            if (messages.get(i).type == 4 && !StringUtils.isBlank(messages.get(i).extra) && messages.get(i).extra.equals(message.getNickname())) {
                                messages.get(i).content = message.getSignature();
                                messageAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }, 2000);
        } else {
            // Other kinds leave extra unset and send no follow-up.
            sendRtmMessage(JsonUtils.toJson(chatTips));

            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.content = chatTips.getContent();
            chatMessage.type = 4;
            chatMessage.extra = chatTips.getExtra();
            chatMessage.sender = chatTips.getSender();
            if (chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId()) {
                isScrolledUp = false;
            }
            onChatMessage(chatMessage);
        }
    }

    /**
     * send gift
     *
     * @param receiver
     * @param position
     * @param gift
     */
    private void sendGift(User receiver, int position, GiftItem gift, int code, int pri, int retryCount) {
        NotifyMessage message = new NotifyMessage();
        message.setKind(3);
        // Fields are reused: type holds the gift count, status the gift id, and retryCount 1 asks
        // for a banner, as read in showGiftMessage.
        message.setType(code);
        message.setTitle(gift.getName());
        message.setSender(currentUser);
        message.setReceiver(receiver);
        message.setBody(gift.getDescription());
        message.setStatus(gift.getCount());
        message.setChannel(gift.getChannelId());
        message.setPriority(pri);
        message.setRetryCount(retryCount);
        message.setPosition(1);
        message.setDisplayMode(position);
        sendRtmMessage(JsonUtils.toJson(message));

        if (chatRoom.getFollowed() == 0) {
            if(lastGiftTime == 0 || System.currentTimeMillis() - lastGiftTime > (10 * 60 * 1000)){
                sendWelcomeMessage();
                lastGiftTime = System.currentTimeMillis();
            }
        }

        showGiftMessage(message);
    }

    /**
     * send gift
     *
     * @param receiver
     */
    private void sendGiftFromPanel(User receiver, GiftItem gift, int code, int pri, int retryCount) {
        NotifyMessage message = new NotifyMessage();
        message.setKind(3);
        message.setType(code);
        message.setTitle(gift.getName());
        message.setSender(currentUser);
        message.setReceiver(receiver);
        message.setDisplayMode(receiver.getQianxiNum());
        message.setBody(gift.getDescription());
        message.setStatus(gift.getCount());
        message.setChannel(gift.getChannelId());
        message.setPriority(pri);
        message.setRetryCount(retryCount);
        message.setPosition(0);
        sendRtmMessage(JsonUtils.toJson(message));

        if (chatRoom.getFollowed() == 0) {
            if(lastGiftTime == 0 || System.currentTimeMillis() - lastGiftTime > (10 * 60 * 1000)){
                sendWelcomeMessage();
                lastGiftTime = System.currentTimeMillis();
            }
        }

        showGiftMessage(message);
    }

    private void showGiftMessage(NotifyMessage message) {

        if (message == null) {
            return;
        }

        // A retry count of 1 with a sender queues a top-gift banner. Example: type 3 and title
        // "Rose" give "…3个Rose礼物", while type 1 gives only the title.
        if (message.getRetryCount() == 1 && message.getSender() != null) {

            if (message.getReceiver() != null && message.getReceiver().getId() == chatRoom.getHost().getId()) {

                String msg = "本场最壕：";
                msg += message.getSender().getNickName() + "用户送出";
                msg += message.getType() > 1 ? message.getType() + "个" + message.getTitle() : message.getTitle();
                msg += "礼物";

                danmuQueue.add(msg);
            } else {

                String msg = "本场最壕： ";

                msg += message.getSender().getNickName() + " 用户送给 ";
                msg += message.getReceiver().getNickName() + " ";
                msg += message.getType() > 1 ? message.getType() + "个" + message.getTitle() : message.getTitle();
                msg += "礼物";

                danmuQueue.add(msg);
            }
            LogUtils.debugWithTag("-----add max", "-----------");
            showGiftDanmu();
        }

        // Channel 1 with priority 1 plays the animation directly. Otherwise, any of the four
        // frames already showing the same gift id (status) from the same sender is hidden first,
        // then a chat line is added.
        if (message.getChannel() == 1) {
            giftViewShow.setVisibility(View.VISIBLE);

            if (message.getPriority() == 1) {
                GiftItem gi = new GiftItem(message.getStatus(), message.getTitle(), message.getType(), message.getBody(), message.getSender().getId(),
                        message.getSender().getNickName(), message.getSender().getUrl_head_pic(),
                        message.getReceiver().getNickName(), System.currentTimeMillis());
                // The second argument is true only for a single gift (type 1 or less).
                giftViewShow.show(gi, message.getType() > 1 ? false : true);

            } else {
                // hide a frame that already shows the same gift from the same sender
                if (giftViewShow.getGiftFrameLayout1().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout1().isShowing()
                        && giftViewShow.getGiftFrameLayout1().getCurrentGiftId() == message.getStatus()
                        && giftViewShow.getGiftFrameLayout1().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout1().hideGift();
                }
                if (giftViewShow.getGiftFrameLayout2().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout2().isShowing()
                        && giftViewShow.getGiftFrameLayout2().getCurrentGiftId() == message.getStatus()
                        && giftViewShow.getGiftFrameLayout2().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout2().hideGift();
                }
                if (giftViewShow.getGiftFrameLayout3().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout3().isShowing()
                        && giftViewShow.getGiftFrameLayout3().getCurrentGiftId() == message.getStatus()
                        && giftViewShow.getGiftFrameLayout3().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout3().hideGift();
                }
                if (giftViewShow.getGiftFrameLayout4().getVisibility() == View.VISIBLE && giftViewShow.getGiftFrameLayout4().isShowing()
                        && giftViewShow.getGiftFrameLayout4().getCurrentGiftId() == message.getStatus()
                        && giftViewShow.getGiftFrameLayout4().getCurrentSendUserId() == message.getSender().getId()) {
                    giftViewShow.getGiftFrameLayout4().hideGift();
                }

                //刷新
                VoiceLiveMessage chatMessage = new VoiceLiveMessage();
                chatMessage.type = 7;
                chatMessage.sender = message.getSender();
                chatMessage.receiver = message.getReceiver();
                chatMessage.count = message.getType();
                chatMessage.avatar = message.getTitle();//名称
                chatMessage.avatarUrl = message.getBody();//图标
                if (chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId()) {
                    isScrolledUp = false;
                }
                onChatMessage(chatMessage);
            }

        } else if (message.getChannel() == 2) {
            // On channel 2, a sender whose id equals VoiceLiveState.micStatus is shown at once.
            // Other gifts are queued, and showGift(null) is asked to play from the queue.
            if (message.getSender() != null && message.getSender().getId() == VoiceLiveState.micStatus) {

                showGift(message);

            } else {
                if (giftQueue == null) {
                    giftQueue = new ArrayList<>();
                }
                giftQueue.add(message);
                showGift((NotifyMessage) null);
            }

            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.sender = message.getSender();
            // The channel 2 chat line always names the room host as receiver, whatever the
            // message's receiver is.
            chatMessage.receiver = chatRoom.getHost();
            chatMessage.count = message.getType();
            chatMessage.avatar = message.getTitle();//名称
            chatMessage.avatarUrl = message.getBody();//图标
            chatMessage.type = 7;
            if (chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId()) {
                isScrolledUp = false;
            }
            onChatMessage(chatMessage);
        } else {

            giftViewShow.setVisibility(View.VISIBLE);
            GiftItem gi = new GiftItem(message.getStatus(), message.getTitle(), message.getType(), message.getBody(), message.getSender().getId(),
                    message.getSender().getNickName(), message.getSender().getUrl_head_pic(),
                    message.getReceiver().getNickName(), System.currentTimeMillis());
            giftViewShow.show(gi, message.getType() > 1 ? false : true);

            //刷新
            VoiceLiveMessage chatMessage = new VoiceLiveMessage();
            chatMessage.type = 7;
            chatMessage.sender = message.getSender();
            chatMessage.receiver = message.getReceiver();
            chatMessage.count = message.getType();
            chatMessage.avatar = message.getTitle();//名称
            chatMessage.avatarUrl = message.getBody();//图标
            if (chatMessage.sender != null && chatMessage.sender.getId() == currentUser.getId()) {
                isScrolledUp = false;
            }
            onChatMessage(chatMessage);
        }

        // Position 0 makes the charm text come from the receiver's getQianxiNum(). Any other
        // position value is itself formatted and shown.
        if (message.getPosition() == 0) {
            hostCharmTv.setText("" + VoiceLiveUtils.formatThousands(message.getReceiver().getQianxiNum()));
        } else {
            hostCharmTv.setText("" + VoiceLiveUtils.formatThousands(message.getPosition()));
        }

        // In mode 2, copies the receiver's score onto the matching seat of the 8-seat adapter so
        // its seat view refreshes.
        if (chatRoom.getMode() == 2) {
            ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
            if (anchors != null && anchors.size() > 0) {
                for (int i = 0; i < anchors.size(); i++) {
                    if (anchors.get(i).getUser() != null && anchors.get(i).getUser().getId() == message.getReceiver().getId()) {
                        anchors.get(i).getUser().setScore(message.getReceiver().getScore());
                    }
                }
            }
            friendModeAdapter.notifyDataSetChanged();
        }

        loadTopFans();
    }



    /**
     * 显示弹幕
     */
    private void showGiftDanmu() {


        // Only one banner runs at a time. While the view is not GONE, a new message just waits in
        // danmuQueue, and the running animation's end callback takes it next.
        if (giftDanmuTv.getVisibility() == View.GONE) {

            if (danmuQueue.size() > 0 && !ImageLoader.isActivityDestroyed(this)) {
                // Kept INVISIBLE until the posted runnable runs, so the view is laid out with the
                // new text and getWidth() matches it, without the text flashing at its resting
                // spot.
                giftDanmuTv.setVisibility(View.INVISIBLE);
            }

            giftDanmuTv.setText(danmuQueue.remove(0));
            giftDanmuTv.post(new Runnable() {
                @Override
                public void run() {

                    int screenWidth = DensityUtils.getScreenWidth();
                    int width = giftDanmuTv.getWidth();

                    // Five keyframes over 11000 ms give four equal 2750 ms segments: slide in from
                    // the right edge, hold at 0 for 5500 ms, then slide out until fully off the
                    // left edge.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(giftDanmuTv, "translationX", screenWidth, 0f, 0f, 0f, -width);

                    animator.setDuration(11000);
                    animator.start();

                    giftDanmuTv.setVisibility(View.VISIBLE);



                    animator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // Returning to GONE lets the next call pass the check above. Calling
                            // again here drains the queue one message per animation.
                            giftDanmuTv.setVisibility(View.GONE);

                            if (danmuQueue.size() > 0) {
                                showGiftDanmu();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * send welcome message
     */
    private void sendWelcomeMessage() {
        // The welcome line is only added to the local list, 1 s later, shown as coming from the
        // host. It is not sent over RTM.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                VoiceLiveMessage chatTips = new VoiceLiveMessage();
                chatTips.type = 8;
                chatTips.setSender(chatRoom.getHost());
                onChatMessage(chatTips);
            }
        }, 1000);

    }

    /**
     * Stores the chosen gift and count in fields for the send methods. The host id decides whether
     * the gift goes to the host or to the seat at position. A null chatUser leaves the nickname
     * empty.
     */
    public void showGiftPanel(final int position, final int userId, final ChatUser chatUser) {
        mGiftBottomLayoutView.setVisibility(View.VISIBLE);
        String nickName = "";
        if (chatUser != null) {
            nickName = chatUser.getNickName();
        }
        mGiftBottomLayoutView.bindUser(nickName, chatRoom.getHost().getId(), userId);
        mGiftBottomLayoutView.setOnItemGiftClickListenter(new GiftBottomLayoutView.GiftBottomListener() {
            @Override
            public void onGiftSend(GiftItem giftItem, int count) {

                giftPanel = giftItem;
                giftCount = count;
                if (userId == chatRoom.getHost().getId()) {
                    sendGiftToHost(count, false);//send gift
                } else {
                    sendGiftToUser(position, chatUser, count, false);//send gift
                }


            }

            @Override
            public void onUserInfoClick(int uid) {
                startActivity(new Intent(AudienceLiveActivity.this, UserCenterActivity.class).putExtra("userId", uid));
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the exit uses the bottom-out animation.
        overridePendingTransition(R.anim.voicelive_anim_empty_enter, R.anim.voicelive_anim_bottom_out);
    }

    @Override
    public void onBackPressed() {


        // Back closes the top overlay first: emoji menu, then gift panel, then input box. Only
        // when none is open does it consider leaving.
        if (liveEmojiLlContainer.getVisibility() == View.VISIBLE) {
            liveEmojiLlContainer.setVisibility(View.GONE);
            liveEmojiMenu.setVisibility(View.GONE);
        } else if (mGiftBottomLayoutView.getVisibility() == View.VISIBLE) {
            mGiftBottomLayoutView.setVisibility(View.GONE);
        } else if (editRlContainer.getVisibility() == View.VISIBLE) {
            editRlContainer.setVisibility(View.GONE);
        } else {

            // In status 1, mode 0 asks to leave the mic when callMode is 1 or isCallMode is set,
            // mode 2 only when callMode is 1, and other modes do nothing. Any other status leaves
            // directly.
            if (chatRoom.getStatus() == 1) {
                if (chatRoom.getMode() == 0) {

                    if (callMode == 1 || isCallMode) {
                        showLeaveMicDialog();
                    } else {
                        showExitLiveRoomDialog();
                    }
                } else if (chatRoom.getMode() == 2) {
                    if (callMode == 1) {
                        showLeaveMicDialog();
                    } else {
                        showExitLiveRoomDialog();
                    }
                }
            } else {
                leaveRoom();
            }
        }
    }

}
