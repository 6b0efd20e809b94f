package com.dorlatra.banliao.voicelive.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.dialog.AnchorManageDialog;
import com.dorlatra.banliao.voicelive.dialog.BackgroundMusicDialog;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.dialog.ManageUserDialog;
import com.dorlatra.banliao.voicelive.dialog.MicControlDialog;
import com.dorlatra.banliao.voicelive.dialog.ModifyTopicDialog;
import com.dorlatra.banliao.voicelive.dialog.PkDialog;
import com.dorlatra.banliao.voicelive.dialog.ShareDialog;
import com.dorlatra.banliao.voicelive.liveemoji.LiveEmojiListMenu;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserBrief;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import pub.devrel.easypermissions.c_2;

// This part of the activity handles the click dispatch for the anchor's live-room controls:
// opening dialogs, toggling panels, starting PK and games, and the topic and emoji actions.
public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, c_2.a_2 {

    @BindView(R.id.live_message_listview) ListView liveMessageListview;
    @BindView(R.id.pk_layout_ll_container) LinearLayout pkLayoutLlContainer;
    @BindView(R.id.total_tasl_list_rl) RelativeLayout totalTaslListRl;
    @BindView(R.id.edit_rl_container) RelativeLayout editRlContainer;
    @BindView(R.id.pk_iv) ImageView pkIv;
    @BindView(R.id.person_list_container_ll_container) LinearLayout personListContainerLlContainer;
    @BindView(R.id.open_or_close_list_iv) ImageView openOrCloseListIv;
    @BindView(R.id.topic_rl_container) RelativeLayout topicRlContainer;
    @BindView(R.id.topic_content_tv) TextView topicContentTv;
    @BindView(R.id.anchor_active_info_rl_container) RelativeLayout anchorActiveInfoRlContainer;
    @BindView(R.id.pk_btn_ll_container) LinearLayout pkBtnLlContainer;
    @BindView(R.id.new_connect_msg_tv) TextView newConnectMsgTv;
    @BindView(R.id.live_emoji_ll_container) RelativeLayout liveEmojiLlContainer;
    @BindView(R.id.live_emoji_menu) LiveEmojiListMenu liveEmojiMenu;
    @BindView(R.id.live_room_name_tv) TextView liveRoomNameTv;
    @BindView(R.id.left_btn_tv) TextView leftBtnTv;
    @BindView(R.id.parent_view) RelativeLayout parentView;

    private static final int MSG_ANCHOR_ACTIVE = 2812;
    private static final int MSG_CODE_2815 = 2815;
    private static final int MSG_PK_START = 2800;
    private static final int MSG_PK_END = 2801;
    private static final int MSG_ANCHOR_A = 2817;
    private static final int MSG_CODE_2818 = 2818;
    private static final int MSG_CODE_2819 = 2819;
    private static final int MSG_CODE_2820 = 2820;
    private static final int MSG_CODE_2823 = 2823;
    private static final int MSG_CODE_2827 = 2827;
    private static final int MSG_CODE_2824 = 2824;
    private static final int MSG_CODE_2825 = 2825;
    private static final int MSG_STOP_GAME = 1234;

    public static final int ACTIVITY_REQUEST_CODE = 187;

    private ChatRoom chatRoom;
    private SeatPosition connectInfo;
    private MicControlDialog connectDialog;
    private ChatRoomMusic currentMusic;
    private BackgroundMusicDialog musicDialog;
    private FriendModeMicDialog friendModeDialog;
    private EffectListPopup effectPopup;
    private ShareDialog mSessionHelper;
    private CopyOnWriteArrayList<SeatRecord> connectQueue;
    private PKInfoView pkInfoView;
    private ImageView avatarImage;
    private TextView countdownHintTv;

    private Timer timer;
	
    private int joinNum = 0;
    private int leaveNum = 0;
	
    private CopyOnWriteArrayList<SeatRecord> connectedSeats = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<User> onlineUsers = new CopyOnWriteArrayList<>();

    private String agoraChannelName;

    private boolean connectAllowed;
    private boolean backgroundMusicEnabled, isAnchorMuted, earMonitorEnabled, isDiamondShown, connectSwitchOn, avatarRotating, isHostOnline = false;

    private LiveEventHandler handler;

	/**
	 * Every view listed here routes its clicks into this one method. A view that gets a new case
	 * below must also be added here, or its clicks never arrive.
	 */
	@OnClick({2131296823, 2131297448, 2131297563, 2131297076, 2131296368, 2131297447, 2131296366, 2131297493,
            2131297542, 2131296379, 2131297918, 2131297832, 2131297775, 2131296572, 2131296573, 2131296867, 2131297386,
            2131297908, 2131297139, 2131297707, 2131297913, 2131296776, 2131297291, 2131297277, 2131296729, 2131296722,
            2131297246, 2131296496})
public void onViewClicked(View view) {
    // Ids listed above but without a matching case fall through and do nothing.
    switch (view.getId()) {
        case R.id.anchor_active_activity: //主播活跃任务
            // This needs chatRoom and its idle-time anchor task to be set before the first tap.
            // Status 0 only toggles the info panel; any other status hands off to
            // handleAnchorActiveTask.
            int state = chatRoom.getTaskIdleTimeAnchor().getStatus();
            if (state == 0) {
                if (anchorActiveInfoRlContainer.getVisibility() == View.GONE) {
                    anchorActiveInfoRlContainer.setVisibility(View.VISIBLE);
                } else {
                    anchorActiveInfoRlContainer.setVisibility(View.GONE);
                }
            } else {
                handleAnchorActiveTask();
            }
            break;
        case R.id.close_iv:  //关闭直播间
            // The live room is closed first, then any open edit panel is hidden so it does not
            // linger over the closing screen.
            closeLive();
            if (editRlContainer.getVisibility() == View.VISIBLE) {
                editRlContainer.setVisibility(View.GONE);
            }
            break;
        case R.id.effect_iv:
            // A new popup is built on every tap and replaces the previous reference.
            effectPopup = new EffectListPopup(this, parentView);
            break;
        case R.id.fans_tv:  //粉丝团
            // Fans club status 9 shows the under-review notice, 0 offers to open a club, and any
            // other value opens the club dialog.
            if (chatRoom.getFansclubStatus() == 9) {
                // Showing a dialog on a finishing activity can fail because its window is going
                // away, so this is skipped then.
                if (!isFinishing()) {
                    BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_live_msg_tishi, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    dialog.show();
                    TextView contentTv = (TextView) dialog.findViewById(R.id.content_tv);
                    contentTv.setText("正在审核中，您可以联系客服加快审核速度客服QQ:" + getResources().getString(R.string.ke_fu_qq));
                    dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else if (chatRoom.getFansclubStatus() == 0) {
                showOpenFansDialog();
            } else {
                showFansClubDialog();
            }
            break;
        case R.id.right_btn_tv:  //pk
            startPkMatch();
            break;
        case R.id.friend_mode_paiwei_rl_container:  //排位
            // The dialog is created once and reused. The room id and channel name are captured at
            // first creation and not refreshed on later taps.
            if (friendModeDialog == null) {
                friendModeDialog = new FriendModeMicDialog(this, chatRoom.getId(), agoraChannelName, this);
            }
            friendModeDialog.show();
            break;
        case R.id.start_game_tv:   //开启游戏
            startGame();
            break;
        case R.id.close_game_invate_tv:
            closeGameInvite();
            break;
        case R.id.red_package_ll_container:  //发送红包
            sendRedPackage();
            break;
        case R.id.gift_rank_tv:  //赞赏排行榜
            int hostId = chatRoom.getHost().getId();
            // The rank screen opens on tab index 2 for the host's user id.
            startActivity(new Intent(this, ZanzhuRankLiveActivity.class)
				    .putExtra("currentItem", 2)
            		.putExtra("userId", hostId));
            break;
        case R.id.task_rl_container:  //新手礼包
            // Nothing happens when there is no newbie task. Status 0 starts the share, 1 claims
            // the reward, and any other value means it was already claimed.
            if (chatRoom.getTaskSuitShareNewbie() != null) {
                if (chatRoom.getTaskSuitShareNewbie().getStatus() == 0) {
                    shareNewbieTask();
                } else if (chatRoom.getTaskSuitShareNewbie().getStatus() == 1) {
                    receiveNewbieReward();
                } else {
                    ToastUtils.showToastWithDuration(this, "已经领取过了", Toast.LENGTH_SHORT);
                }
            }
            break;
        case R.id.anchor_new_iv: //用户头条
            // The news page opens only when the room carries an anchor activity.
            if (chatRoom.getAnchorActivity() != null) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户头条");
                intent.putExtra("url", chatRoom.getWorkbenchNewsUrl());
                startActivity(intent);
            }
            break;
        case R.id.pk_iv: //PK
            // Confirming in this dialog starts the same match as the right button.
            PkDialog dialog11 = new PkDialog(this);
            dialog11.show();
            dialog11.setListener(new PkDialog.OnPkStartListener() {
                @Override
                public void onPkStart() {
                    startPkMatch();
                }
            });
            break;
        case R.id.topic_rl_container: //隐藏主题
            // Tapping the topic overlay only hides it; the topic button below shows it again and
            // refreshes both texts from chatRoom.
            if (topicRlContainer.getVisibility() == View.VISIBLE) {
                topicRlContainer.setVisibility(View.GONE);
            }
            break;
        case R.id.topic_tv: //主播主题
            topicRlContainer.setVisibility(View.VISIBLE);
            topicContentTv.setText(chatRoom.getTopic());
            liveRoomNameTv.setText(chatRoom.getTitle());
            break;
        case R.id.open_or_close_list_iv: {
            if (personListContainerLlContainer.getVisibility() == View.GONE) {
                personListContainerLlContainer.setVisibility(View.VISIBLE);
                // The icon follows the list state: one image while the list is expanded, the other
                // while it is collapsed.
                openOrCloseListIv.setImageResource(R.mipmap.voicelive_btn_shouqi);
            } else {
                personListContainerLlContainer.setVisibility(View.GONE);
                openOrCloseListIv.setImageResource(R.mipmap.voicelive_btn_zhankai);
            }
        } break;
        case R.id.anchor_active_info_rl_container:
            anchorActiveInfoRlContainer.setVisibility(View.GONE);
            break;
        case R.id.call_iv:
            // Mic connect is refused while a PK info view exists or the avatar is rotating, both
            // treated as PK mode here.
            if (pkInfoView != null || avatarRotating) { //pk模式
                ToastUtils.showToastWithDuration(this, "PK模式下不能开启连麦~", Toast.LENGTH_SHORT);
            } else {
                newConnectMsgTv.setVisibility(View.GONE);
                boolean hasConnectedSeats = (connectedSeats != null && connectedSeats.size() > 0);
                // The dialog is rebuilt on each tap, so it always gets the current connect flag,
                // seat info and queue.
                connectDialog = new MicControlDialog(this, hasConnectedSeats, connectAllowed, connectInfo, connectQueue);
                if (!isFinishing()) {
                    connectDialog.show();
                }
                connectDialog.setListener(new MicControlDialog.MicControlListener() {
                    @Override
                    public void onUserConnected(User user) {
                    acceptConnect(user);
                    }

                    @Override
                    public void onUserRemoved(User user, SeatPosition seatInfo) {
                        disconnectUser(user);
                        // The seat info is kept after the user is disconnected so the next dialog
                        // opens with it.
                        connectInfo = seatInfo;
                    }

                    @Override
                    public void onUserDisconnected(User user) {
                        disconnectUser(user);
                    }

                    @Override
                    public void onUserClicked(int whichButton, User user) {
                        // Button 0 deselects the user and drops the matching entry from
                        // onlineUsers. Any other button selects the user and adds them only if no
                        // entry with the same id exists, so repeated selects do not duplicate.
                        if (whichButton == 0) {
                            deselectUser(user);
                            if (onlineUsers != null && onlineUsers.size() > 0) {
                                // onlineUsers is copy-on-write, so removing inside this for-each
                                // does not throw ConcurrentModificationException. The loop breaks
                                // right after the first removal.
                                for (User user1 : onlineUsers) {
                                    if (user1.getId() == user.getId()) {
                                    onlineUsers.remove(user);
                                    break;
                                    }
                                }
                            }
                        } else {
                            selectUser(user);
                            boolean isContain = false;
                            if (onlineUsers != null && onlineUsers.size() > 0) {
                                for (User user1 : onlineUsers) {
                                    if (user1.getId() == user.getId()) {
                                        isContain = true;
                                        break;
                                    }
                                }
                            }

                            if (!isContain) {
                                onlineUsers.add(user);
                            }
                        }
                    }

                    @Override
                    public void onToggleChanged(boolean enabled) {
                        // Only switching off an active connect switch asks for confirmation; every
                        // other change is sent straight away.
                        if (connectSwitchOn && !enabled) {
                            BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this,
                                    R.layout.voicelive_dialog_anchor_close_connect_switch, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            if (!isFinishing()) {
                                dialog.show();
                            }
                            dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // On cancel the toggle is put back to on so the dialog matches
                                    // the unchanged remote state.
                                    connectDialog.getNoticeToggle().setChecked(true);
                                }
                            });
                            dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    setLinkAnchorRemote(enabled);
                                }
                            });
                        } else {
                            setLinkAnchorRemote(enabled);
                        }
                    }
                });
            }
            break;
        case R.id.live_emoji_ll_container:
            liveEmojiLlContainer.setVisibility(View.GONE);
            liveEmojiMenu.setVisibility(View.GONE);
            break;
        case R.id.emoji_iv:
            // The emoji menu is built and wired only on first use; later taps just show the
            // existing one.
            if (liveEmojiMenu.getLiveEmojiMenu() == null) {
                liveEmojiLlContainer.setVisibility(View.VISIBLE);
                liveEmojiMenu.setVisibility(View.VISIBLE);
                liveEmojiMenu.createMenu();
                liveEmojiMenu.setOnClickItemEmojiListenter(new LiveEmojiListMenu.EmojiItemListener() {
                    @Override
                    public void onEmojiSelected(UserBrief userBrief) {
                        // A chosen emoji is sent as a message and both emoji views close.
                        onMessageReady(userBrief);
                        liveEmojiLlContainer.setVisibility(View.GONE);
                        liveEmojiMenu.setVisibility(View.GONE);
                    }
                });
            } else {
                liveEmojiLlContainer.setVisibility(View.VISIBLE);
                liveEmojiMenu.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.music_iv:
            // The music dialog is created once. Its listener mirrors play state, current track and
            // loop mode into activity fields so they survive between openings.
            if (musicDialog == null) {
                musicDialog = new BackgroundMusicDialog();
                musicDialog.setListener(new BackgroundMusicDialog.MusicPlayerListener() {
                    @Override
                    public void onPlayStateChanged(boolean playing) {
                    backgroundMusicEnabled = playing;
                    }

                    @Override
                    public void onCurrentMusicChanged(ChatRoomMusic music) {
                    currentMusic = music;
                    }

                    @Override
                    public void onLoopModeChanged(boolean singleLoop) {
                        // isHostOnline is used here to hold the single-loop flag, and it is passed
                        // back as "isSingleLoop" below.
                        isHostOnline = singleLoop;
                    }
                });
            }
            // Arguments are refreshed and the fragment shown only when it is not already on
            // screen, so the same tag is not shown twice.
            if (musicDialog.getDialog() == null || !musicDialog.getDialog().isShowing()) {
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", chatRoom.getId());
                bundle.putSerializable("currentPlayMusic", currentMusic);
                bundle.putBoolean("isPlaying", backgroundMusicEnabled);
                bundle.putBoolean("isSingleLoop", isHostOnline);
                musicDialog.setArguments(bundle);
                musicDialog.show(getSupportFragmentManager(), "addMusicDailog");
            }
            break;
        case R.id.more_iv:
            // The manage dialog is told whether any seat is connected and whether the room mode is
            // 2.
            final boolean noConnectedSeats = (connectedSeats == null || connectedSeats.size() <= 0);
            final AnchorManageDialog manDialog = new AnchorManageDialog(this, isAnchorMuted, true, earMonitorEnabled, noConnectedSeats, chatRoom.getMode() == 2);
            if (!isFinishing()) {
                manDialog.show();
            }
            manDialog.setListener(new AnchorManageDialog.ManageListener() {
                @Override
                public void onMuteChanged(boolean muted) {
                    isAnchorMuted = muted;
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    // The audio mode is set to communication before the mic mute changes.
                    // setMicrophoneMute acts on the device microphone, not only this room.
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    if (muted) {
                        audioManager.setMicrophoneMute(true);
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "已成功闭麦", Toast.LENGTH_SHORT);
                    } else {
                        audioManager.setMicrophoneMute(false);
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "已成功开麦", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onEarMonitorChanged(boolean enabled) {
                    earMonitorEnabled = enabled;
                    // Ear monitoring is switched on the RTC engine itself, and the flag is kept so
                    // the next manage dialog shows the current state.
                    getWorker().getRtcEngine().enableInEarMonitoring(enabled);
                }

                @Override
                public void onFriendModeChanged(boolean turnOn) {
                    // Friend mode can change only when the PK layout is hidden and link anchor is
                    // 0. Otherwise a toast names PK or mic connect as the blocker.
                    if (pkLayoutLlContainer.getVisibility() == View.GONE && chatRoom.getLinkAnchor() == 0) {
                        if (turnOn) {
                            BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this, R.layout.voicelive_dialog_open_friend_mode_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            dialog.show();
                            dialog.findViewById(R.id.open_friend_mode_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Friend mode opens before the dialog is dismissed.
                                    openFriendMode();
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this, R.layout.voicelive_dialog_close_friend_mode, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            dialog.show();
                            dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    closeFriendMode();
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else if (pkLayoutLlContainer.getVisibility() == View.VISIBLE) {
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "PK过程，不能开启交友模式", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "已开启连麦，不能开启交友模式", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onMoreActionClicked() {
                    handleMoreAction();
                }

                @Override
                public void onSendPackageClicked() {
                    startActivity(new Intent(VoiceAnchorLiveActivity.this, SendPackageActivity.class)
                            .putExtra("agoraChannelName", agoraChannelName)
                            .putExtra("hostId", chatRoom.getHost().getId()));
                }

                @Override
                public void onManageUsers() {
                    ManageUserDialog manageUserDialog = new ManageUserDialog(
                            VoiceAnchorLiveActivity.this, agoraChannelName, chatRoom.getId(), new ManageUserDialog.ManageUserListener() {
                        @Override
                        public void onMessage(String msg) {
                            // Messages produced by user management are forwarded to the channel.
                            sendChannelMessage(msg);
                        }
                    });
                    if (!isFinishing()) {
                        manageUserDialog.show();
                    }
                }

                @Override
                public void onModifyTopic() {
                    ModifyTopicDialog dialog = new ModifyTopicDialog(VoiceAnchorLiveActivity.this, chatRoom.getTopic());
                    dialog.setListener(new ModifyTopicDialog.TopicSaveListener() {
                        @Override
                        public void onTopicSaved(String topic) {
                            updateTopic(topic);
                        }
                    });
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }
            });

            break;
        case R.id.message_iv:
            // Chat needs a network connection. When isDiamondShown is set, the diamond dialog
            // takes the place of the input.
            if (NetworkUtils.isNetworkConnected(this)) {
                if (isDiamondShown) { showDiamondDialog(); }
                else { showChatInputWithMention(null); }
            } else {
                showNetworkError();
            }
            break;
        case R.id.promotion_activity_iv: {
            // The promotion screen opens only once a channel name is set.
            if (!StringUtils.isBlank(VoiceLiveState.channelName)) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, ExtensionActivity.class));
            }
        }
        break;
        case R.id.share_iv:
            // Sharing needs the helper to exist, and a share dialog that is already showing is not
            // shown again.
            if (!isFinishing() && mSessionHelper != null && !mSessionHelper.isShowing()) {
                mSessionHelper.show();
            }
            break;
        case R.id.total_tasl_list_rl: {
            totalTaslListRl.setVisibility(View.GONE);
        }
        break;
        case R.id.left_btn_tv: {
            // The left button's action is chosen by its current text: one label cancels matching,
            // the other quits PK. Any other text does nothing.
            if (leftBtnTv.getText().equals("取消匹配")) {
                cancelPkMatch();
            } else if (leftBtnTv.getText().equals("退出PK")) {
                // The PK is quit and its state reset before pending MSG_CODE_2825 messages are
                // removed, so a queued message cannot act after the quit.
                quitPk();
                resetPkState();
                handler.removeMessages(MSG_CODE_2825);
                // The layout is restored only if the PK container is still visible: the PK views
                // are hidden and the PK icon is re-enabled with its normal image.
                if (pkLayoutLlContainer.getVisibility() == View.VISIBLE) {
                    pkLayoutLlContainer.setVisibility(View.GONE);
                    pkBtnLlContainer.setVisibility(View.GONE);
                    pkIv.setEnabled(true);
                    pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    // The message list is anchored back below the second title bar now that the PK
                    // container is gone.
                    params.addRule(RelativeLayout.BELOW, R.id.second_title_rl_container);
                    liveMessageListview.setLayoutParams(params);
                }
            }
        }
    }
}
}
