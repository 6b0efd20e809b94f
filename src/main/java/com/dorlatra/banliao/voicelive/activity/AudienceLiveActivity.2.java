package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.AppUtils2;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.livegift.GiftAnimations;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import pub.devrel.easypermissions.c_2;

/**
 * Audience-side screen of a voice live room. It joins the room's RTC and RTM channels, shows chat,
 * PK, red-packet and seat state, and restores per-stream volumes between visits.
 */
public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, c_2.a_2 {
    private static final int HANDLER_MSG_2801 = 2801;
    private static final int HANDLER_MSG_2804 = 2804;
    private static final int HANDLER_MSG_2806 = 2806;
    private static final int HANDLER_MSG_2807 = 2807;
    private static final int MSG_FOLLOW_REMINDER = 2810;
    private static final int HANDLER_MSG_2811 = 2811;
    private static final int HANDLER_MSG_2817 = 2817;
    private static final int HANDLER_MSG_2818 = 2818;
    private static final int HANDLER_MSG_2820 = 2820;
    private static final int HANDLER_MSG_2821 = 2821;
    public static final int REQUEST_CODE_189 = 189;
    public static final int REQUEST_CODE_235 = 235;

    @BindView(R.id.anchor_avatar_iv)
    ImageView anchorAvatarIv;
    @BindView(R.id.anchor_nickname_tv)
    TextView anchorNicknameTv;
    @BindView(R.id.chat_edit)
    MentionAiteEditText chatEdit;
    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    @BindView(R.id.host_self_avatar_iv)
    ImageView hostSelfAvatarIv;
    @BindView(R.id.host_self_nickname_iv)
    TextView hostSelfNicknameIv;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.other_avatar_iv)
    ImageView otherAvatarIv;
    @BindView(R.id.other_nickname_iv)
    TextView otherNicknameIv;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv;
    @BindView(R.id.pk_game_status_ll_container)
    LinearLayout pkGameStatusLlContainer;
    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;
    @BindView(R.id.edit_rl_container)
    RelativeLayout editRlContainer;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    @BindView(R.id.room_id_tv)
    TextView roomIdTv;
    @BindView(R.id.fans_tv)
    TextView fansTv;
    @BindView(R.id.follow_tv)
    TextView followTv;
    @BindView(R.id.new_msg_ll_container)
    LinearLayout newMsgLlContainer;
    @BindView(R.id.topic_content_tv)
    TextView topicContentTv;
    @BindView(R.id.version_text_tv)
    TextView versionTextTv;
    @BindView(R.id.voice_control_iv)
    ImageView voiceControlIv;
    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    private TextView newMsgTv;
    private CopyOnWriteArrayList<SeatRecord> seatRecords = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RelationMessage> redPacketMessages = new CopyOnWriteArrayList<>();
    private RelationMessage currentRedPacketMessage;
    private LiveMessageHandler handler;
    private ChatRoom chatRoom;
    private LiveMessageAdapter messageAdapter;
    private int newMsgCount = 0;
    private boolean scrolledAwayFromBottom;
    private long followShownTime;
    private VolumeMonitor volumeMonitor;
    private AudioManager audioManager;
    private boolean fromSmallLive = false;
    private int softKeyboardHeight;
    private boolean keyboardShown = false;
    private PKInfoView pkInfo;
    private UserShort selfPkHost;
    private UserShort otherPkHost;
    private String agoraToken;
    private String agoraChannelName;
    private boolean roomInfoFlag;
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;
    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private RtmChannelEventListener rtmChannelListener;

    // Tries the gallery picker first, then falls back to generic content pickers.
    private void openAlbum() {
        // Each fallback runs only if the previous startActivityForResult threw, for example when
        // no activity handles that intent. The toast appears only after all three attempts fail.
        // All three use request code 1, so the result handler cannot tell which picker answered.
        try {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "请选择相册"), 1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ToastUtils.showToast(this, "抱歉！无法打开相册", 0);
                }
            }
        }
    }

    /**
     * Expects chatRoom, audioManager, agoraToken and agoraChannelName to be set before it runs.
     * The steps below depend on order: fromSmallLive is decided before the volume and channel-join
     * branches that read it.
     */
    private void initData() {
        getChannelHelper().addListener(this);
        handler = new LiveMessageHandler();

        Glide.with(this).load(Integer.valueOf(R.mipmap.bg)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                parentView.setBackground(resource);
            }
        });
        messageAdapter = new LiveMessageAdapter(this, chatRoom.getHost().getId());
        liveMessageListview.setAdapter(messageAdapter);
        messageAdapter.setItemListener(new LiveMessageAdapter.MessageActionListener() {
            @Override
            public void onAvatarClick(User user) {
                if (user != null) fetchUserCard(user.getId());
            }

            @Override
            public void onFollowClick(User user) {
                // The clicked user is ignored; this always follows the room's host.
                followHost((TextView) null);
            }

            @Override
            public void onMentionClick(User user) {
                showChatInput(user);
            }
        });
        updateAdminButtons();
        // A saved room record for this user means a channel from an earlier room is still held. A
        // different room, or the same room not entered from the small window, only leaves the RTM
        // channel. The same room reopened from the small window leaves the RTC channel named by
        // the record's cover and leaves and releases the matching RTM channel.
        if (LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId()) != null) {
            RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
            if (roomDetail.getRoomId() != chatRoom.getId()) {
                leaveRtmChannel(roomDetail);
            } else {
                // fromSmallLive becomes true only here, when the saved room matches this room.
                // Every other path keeps it false.
                fromSmallLive = MyApplication.getInstance().isSmallLiveApp();
                if (!fromSmallLive) {
                    leaveRtmChannel(roomDetail);
                } else {
                    getLiveService().leaveChannel(roomDetail.getCover());
                    if (rtmChannel == null) {
                        rtmClient = MyApplication.getInstance().getRtmClient();
                    }
                    rtmClient.createChannel(roomDetail.getCover(), rtmChannelListener).leave(null);
                    rtmClient.createChannel(roomDetail.getCover(), rtmChannelListener).release();
                }
            }
        }
        // The flag is cleared right after it is read, so a later entry does not inherit it.
        MyApplication.getInstance().setSmallLiveApp(false);
        // Coming back from the small window keeps the current volumes. Otherwise a negative stored
        // value means none was saved, and the stream is set to 80% of its max with integer
        // division. For example, a max of 15 gives 15 * 80 / 100 = 12. Flag 0 sets the volume
        // without showing system UI.
        if (!fromSmallLive) {
            int callMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            if (MyApplication.getInstance().getAudienceCallVolume() < 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, callMaxVolume * 80 / 100, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, MyApplication.getInstance().getAudienceCallVolume(), 0);
            }
            int musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            LogUtils.debugWithTag("----get max", MyApplication.getInstance().getAudienceMediaVolume()+"");
            if (MyApplication.getInstance().getAudienceMediaVolume() < 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicMaxVolume * 80 / 100, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MyApplication.getInstance().getAudienceMediaVolume(), 0);
            }
        }
        pkInfo = chatRoom.getPkInfo();

        if (pkInfo != null) {
            pkLayoutLlContainer.setVisibility(View.VISIBLE);
            // Progress 0 labels the countdown as the PK phase; any other value labels it as
            // punishment time. Both count down from the same release seconds.
            if (pkInfo.getProgress() == 0) {
                pkTimeTv.setText("PK " + formatTime(pkInfo.getReleaseSeconds()));
                startPkCountdown(pkInfo.getReleaseSeconds());
            } else {
                pkTimeTv.setText("惩罚时间  " + formatTime(pkInfo.getReleaseSeconds()));
                startPkCountdown(pkInfo.getReleaseSeconds());
            }
            wenhapIv.setVisibility(View.GONE);

            // Works out which PK side belongs to this room's host. The other host's channel name
            // is copied into pkInfo only when this room's host is listed first.
            if (chatRoom.getHost().getId() == pkInfo.getHostFirst().getId()) {
                selfPkHost = pkInfo.getHostFirst();
                otherPkHost = pkInfo.getHostLast();
                if (otherPkHost != null) {
                    pkInfo.setOtherAnchorAgoraChannelName(otherPkHost.getAgoraChannelName());
                }
            } else {
                selfPkHost = pkInfo.getHostLast();
                otherPkHost = pkInfo.getHostFirst();
            }
            if (selfPkHost != null) {
                ImageLoader.loadCropped(AudienceLiveActivity.this, hostSelfAvatarIv, selfPkHost.getUrl_head_pic());
                hostSelfNicknameIv.setText(selfPkHost.getNickName());

            }
            if (otherPkHost != null) {
                ImageLoader.loadCropped(AudienceLiveActivity.this, otherAvatarIv, otherPkHost.getUrl_head_pic());
                otherNicknameIv.setText(otherPkHost.getNickName());
            }
            pkFireIv.setImageResource(R.drawable.voicelive_anim_play_fire);
            GiftAnimations.startFrameAnimation(pkFireIv);
            RelativeLayout.LayoutParams params_message;
            params_message = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
            // While PK is shown, the message list is laid out below the PK bar.
            params_message.addRule(RelativeLayout.BELOW, R.id.pk_layout_ll_container);
            liveMessageListview.setLayoutParams(params_message);
            refreshPkProgressWhenReady();
        } else {
            pkLayoutLlContainer.setVisibility(View.GONE);
        }
        // A recording channel left open elsewhere is left before this room's channel is joined.
        String recordChannel = MyApplication.getInstance().getRecordChannel();
        if (!StringUtils.isBlank(recordChannel)) {
            getLiveService().leaveChannel(recordChannel);
        }
        if (!fromSmallLive) {
            setConnected(false);
            getLiveService().getEngine().setAudioProfile(2, 1);
            if (pkInfo != null) {
                // The PK channel name must be non-null here. When it matches this room's channel,
                // the room's own token is used; otherwise the PK token and channel are joined.
                if (pkInfo.getAgoraChannelName().equals(agoraChannelName)) {
                    getLiveService().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
                } else {
                    getLiveService().joinChannel(pkInfo.getAgoraToken(), pkInfo.getAgoraChannelName(), UserPreferences.getInstance().getUserId());
                }
            } else {
                getLiveService().joinChannel(agoraToken, agoraChannelName, UserPreferences.getInstance().getUserId());
            }

            getLiveService().getEngine().muteAllRemoteAudioStreams(false);
            voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_play);
            resetVolumeStream();
            joinRtmChannel();
        } else {
            joinRtmChannel();
            getLiveService().getEngine().muteAllRemoteAudioStreams(false);
            sendMicStatus(1);
            if (chatRoom.getMode() == 0) {
                seatRecords = MyApplication.getInstance().getCallItems();
                refreshConnectList();
            }
        }
        // Records every call- and music-stream change in the application. The next entry then
        // restores those values instead of the 80% default above.
        volumeMonitor = new VolumeMonitor(this);
        volumeMonitor.getMusicVolume();
        volumeMonitor.register();
        volumeMonitor.setListener(new VolumeMonitor.VolumeListener() {
            @Override
            public void onVolumeChanged(int streamType, int volume) {
                LogUtils.debugWithTag("----volume", volume+"");
                LogUtils.debugWithTag("----type", streamType+"");
                if (streamType == AudioManager.STREAM_VOICE_CALL) {
                    MyApplication.getInstance().setAudienceCallVolume(volume);
                } else if (streamType == AudioManager.STREAM_MUSIC) {
                    MyApplication.getInstance().setAudienceMediaVolume(volume);

                }
            }
        });

        // roomInfoFlag is stored as 1 or 0. This record is what the check at the top of initData
        // reads on a later entry.
        LiveRoomManager.getInstance().saveRoomInfo(UserPreferences.getInstance().getUserId(), chatRoom.getHost().getId(), chatRoom.getAgoraChannelName(), chatRoom.getId(), chatRoom.getUrlHeadPic(), 0, roomInfoFlag ? 1 : 0);
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "DINCond-Bold.otf");
        hostCharmTv.setTypeface(fontFace);

        hostCharmTv.setText(VoiceLiveUtils.formatThousands(chatRoom.getQianxiNum()) + "");


        anchorNicknameTv.setText(chatRoom.getHost().getNickName());
        ImageLoader.loadPlaceholderCropped(AudienceLiveActivity.this, anchorAvatarIv, chatRoom.getHost().getUrl_head_pic(), chatRoom.getHost().getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
        roomIdTv.setText("ID:" + chatRoom.getRoomNo());

        refreshLiveStatus();
        topicContentTv.setText(chatRoom.getTopic());
        versionTextTv.setText("版本号: " + AppUtils2.getVersionName(AudienceLiveActivity.this));
        loadTopFans();
        if (chatRoom.getFansclubStatus() == 1) {
            fansTv.setVisibility(View.VISIBLE);
        } else {
            fansTv.setVisibility(View.GONE);
        }
        if (chatRoom.getFollowed() == 0) {
            followTv.setVisibility(View.VISIBLE);
            followShownTime = System.currentTimeMillis();
            // The follow reminder is posted only when the host is not followed yet. It fires after
            // 5 * 60 * 1000 = 300000 ms, and followShownTime marks when the button appeared.
            handler.sendEmptyMessageDelayed(MSG_FOLLOW_REMINDER, 5 * 60 * 1000); //5分钟
        } else {
            followTv.setVisibility(View.GONE);
        }
        // Each server red packet becomes a type 13 message whose level and sender id are both the
        // packet id. The first one becomes current and is animated; the rest stay queued.
        // remove(0) cannot fail because size > 0 was checked.
        if (chatRoom.getLstRedPackets() != null && chatRoom.getLstRedPackets().size() > 0) {
            for (int index = 0; index < chatRoom.getLstRedPackets().size(); index++) {
                RelationMessage message = new RelationMessage();
                message.setType(13);
                message.setLevel(chatRoom.getLstRedPackets().get(index).getId());
                User user = new User();
                user.setId(chatRoom.getLstRedPackets().get(index).getId());
                user.setUrl_head_pic(chatRoom.getLstRedPackets().get(index).getUrl_head_pic());
                user.setNickName(chatRoom.getLstRedPackets().get(index).getName());
                message.setSender(user);
                redPacketMessages.add(message);
            }

            currentRedPacketMessage = redPacketMessages.remove(0);
            animateRedPackageEntry();
        }
        // The health tip notice is always posted. A topic line is added to the chat only when the
        // topic is not blank.
        sendNoticeMessage("系统通知:" + chatRoom.getHealthTip());
        if (!StringUtils.isBlank(chatRoom.getTopic())) {
            VoiceLiveMessage message = new VoiceLiveMessage();
            message.setType(6);
            message.setContent("话题：" + chatRoom.getTopic());
            onChatMessage(message);
        }

        // Mode 2 needs seat slots. When the server gives none, 8 empty, unlocked seats are built
        // with seq 0 to 7.
        if (chatRoom.getMode() == 2) {
            if (chatRoom.getLinkEntertainUsers() == null) {
                ArrayList<EntertainAnchor> entertainAnchors = new ArrayList<>();
                for (int index = 0; index < 8; index++) {
                    EntertainAnchor entertainAnchor = new EntertainAnchor();
                    entertainAnchor.setLocked(0);
                    entertainAnchor.setSeq(index);
                    entertainAnchor.setUser(null);
                    entertainAnchors.add(entertainAnchor);
                }
                showFriendMode(entertainAnchors, false);
            } else {
                showFriendMode(chatRoom.getLinkEntertainUsers(), false);
            }

        } else {
            resetToNormalMode();
        }
        liveMessageListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state is handled. Reaching the bottom clears the new-message badge
                // and its counter; stopping elsewhere marks the list as scrolled away.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isListAtBottom(view)) {
                        scrolledAwayFromBottom = false;
                        newMsgLlContainer.setVisibility(View.GONE);
                        newMsgCount = 0;
                    } else {
                        scrolledAwayFromBottom = true;
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        newMsgLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newMsgLlContainer.setVisibility(View.GONE);
                newMsgCount = 0;
                // Jumps to the last message and resets the unread counter together with hiding the
                // badge.
                liveMessageListview.setSelection(liveMessageListview.getAdapter().getCount() - 1);
            }
        });

        // The room dialog is shown only for status 2, 3 or 600901.
        if (chatRoom.getStatus() != 1 && (chatRoom.getStatus() == 2 || chatRoom.getStatus() == 600901 || chatRoom.getStatus() == 3)) {
            showRoomDialog();
        }
        KeyboardUtils.addHeightListener(AudienceLiveActivity.this, new KeyboardUtils.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                softKeyboardHeight = height;
                // This callback can fire again while the keyboard stays open, for example when its
                // height changes. The input box is shown and raised only on the first call, but
                // the list margin below is updated on every call.
                if (!keyboardShown) {
                    keyboardShown = true;
                    editRlContainer.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params;
                    params = (RelativeLayout.LayoutParams) editRlContainer.getLayoutParams();
                    params.bottomMargin = height;
                    editRlContainer.setLayoutParams(params);
                    LogUtils.debugWithTag("-----moveup", "mSoftKeybardHeight" + softKeyboardHeight);
                    chatEdit.setFocusable(true);
                    chatEdit.setFocusableInTouchMode(true);
                    chatEdit.requestFocus();
                    scrolledAwayFromBottom = false;
                }
                RelativeLayout.LayoutParams lp_message;
                lp_message = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                // Keeps the list above the keyboard plus 60dp for the input box.
                lp_message.bottomMargin = height + DensityUtils.dp2px(60);
                liveMessageListview.setLayoutParams(lp_message);
                // Posted so the scroll runs after the new margin has been laid out. The null check
                // covers a callback arriving after the view is gone.
                liveMessageListview.post(new Runnable() {
                    public void run() {
                        if (liveMessageListview != null) {
                            liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                        }
                    }
                });
            }

            @Override
            public void onKeyboardHidden() {
                // Hidden can arrive without a prior show, so the input box is reset only if it was
                // raised.
                if (keyboardShown) {
                    keyboardShown = false;
                    RelativeLayout.LayoutParams params;
                    params = (RelativeLayout.LayoutParams) editRlContainer.getLayoutParams();
                    params.bottomMargin = 0;
                    editRlContainer.setLayoutParams(params);
                    editRlContainer.setVisibility(View.GONE);
                    softKeyboardHeight = 0;
                }
                // With the PK game status bar visible, the list bottom clears its measured height
                // plus 55dp; otherwise it clears 55dp alone.
                if (pkGameStatusLlContainer.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams lp_message;
                    lp_message = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    lp_message.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(55);
                    liveMessageListview.setLayoutParams(lp_message);
                } else {
                    RelativeLayout.LayoutParams lp_message;
                    lp_message = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    lp_message.bottomMargin = DensityUtils.dp2px(55);
                    liveMessageListview.setLayoutParams(lp_message);
                }


            }
        });
    }

}
