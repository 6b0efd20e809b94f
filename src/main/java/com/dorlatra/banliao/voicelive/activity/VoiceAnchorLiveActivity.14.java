package com.dorlatra.banliao.voicelive.activity;
import android.media.AudioManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.TextEvent;
import com.dorlatra.banliao.voicelive.event.ProgressEvent;
import com.dorlatra.banliao.voicelive.event.SeekEvent;
import com.dorlatra.banliao.voicelive.event.IndexTitleEvent;
import com.dorlatra.banliao.voicelive.event.MusicTextEvent;
import com.dorlatra.banliao.voicelive.event.DownloadEvent;
import com.dorlatra.banliao.voicelive.dialog.BackgroundMusicDialog;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.dialog.MicControlDialog;
import com.dorlatra.banliao.voicelive.dialog.NoNetworkTipDialog;
import com.dorlatra.banliao.voicelive.liveemoji.LiveEmojiListMenu;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.message.RankMessage;
import com.dorlatra.banliao.voicelive.model.message.SessionMessage;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.OnlineUser2;
import com.dorlatra.banliao.voicelive.model.SeatPair;
import com.dorlatra.banliao.voicelive.utils.downloader.DownloadService;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.c_2;

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, c_2.a_2 {
    public static final int ACTIVITY_REQUEST_CODE = 187;
    private static final int MSG_PK_START                   = 2800;
    private static final int MSG_PK_END                     = 2801;
    private static final int MSG_ANCHOR_L                   = 2802;
    private static final int MSG_ANCHOR_Q                   = 2807;
    private static final int MSG_CODE_2808                  = 2808;
    private static final int MSG_ANCHOR_X                   = 2814;
    private int joinNum = 0;
    private RtmChannel rtmChannel;
    private RtmClient rtmClient;
    private ChannelListener rtmChannelListener;
    private String agoraChannelName;
    private String signalingToken;
    private ChatRoom chatRoom;
    private User currentUser;
    @BindView(R.id.friend_mode_paiwei_num_msg_tv)
    TextView friendModePaiweiNumMsgTv;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.new_msg_count_tv)
    TextView newMsgCountTv;
    @BindView(R.id.new_msg_ll_container)
    LinearLayout newMsgLlContainer;
    @BindView(R.id.live_emoji_ll_container)
    RelativeLayout liveEmojiLlContainer;
    @BindView(R.id.live_emoji_menu)
    LiveEmojiListMenu liveEmojiMenu;
    @BindView(R.id.edit_rl_container)
    RelativeLayout editRlContainer;
    @BindView(R.id.new_connect_msg_tv)
    TextView newConnectMsgTv;
    @BindView(R.id.pk_game_status_ll_container)
    LinearLayout pkGameStatusLlContainer;
    private LiveEventHandler handler;
    private ImageView avatarImage;
    private TextView countdownHintTv;
    private Timer timer;
    private TimerTask timerTask;
    private LiveMessageAdapter messageAdapter;
    private boolean isMuted;
    private boolean autoScrollEnabled;
    private int speakingSeatIndex = 0;
    private boolean isDiamondShown;
    private EffectListPopup effectListPopup;
    private boolean isHostOnline = false;
    private SeatPosition connectInfo;
    private boolean isAnchorMuted;
    private CopyOnWriteArrayList<SeatRecord> connectedSeats = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<SeatRecord> connectQueue;
    private MicControlDialog connectDialog;
    private boolean backgroundMusicEnabled;
    private ChatRoomMusic currentMusic;
    private ArrayList<ChatRoomMusic> musicList;
    private BackgroundMusicDialog musicDialog;
    private NoNetworkTipDialog noNetworkTipDialog;
    private FriendMode8PosotionAdapter seatAdapter;

    @Override
    public void userOffline(final int uid, int reason) {
        LogUtils.debug("-----anchor leave", uid+"");
        // Engine callbacks arrive off the main thread, so every view and list change here is
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectQueue != null && connectQueue.size() != 0) {
                    // connectQueue is a CopyOnWriteArrayList, so removing inside this for-each
                    // does not throw; the loop walks a snapshot. Only the first entry for uid is
                    // removed.
                    for(SeatRecord seatRecord: connectQueue) {
                        if (seatRecord.getUser() != null && seatRecord.getUser().getId() == uid) {
                            connectQueue.remove(seatRecord);
                            break;
                        }
                    }
                    if (connectDialog != null) {
                        if (connectDialog.isShowing()) {
                            // While the dialog is open, it recomputes the counts from the queue,
                            // and connectInfo is read back from it so the badge matches what the
                            // dialog shows.
                            connectDialog.showConnectedMics(VoiceAnchorLiveActivity.this, connectInfo, connectQueue);
                            connectInfo = connectDialog.getMicCounts();
                            connectDialog.updateCounts(VoiceAnchorLiveActivity.this, connectInfo);
                            if (connectInfo.getColumn() > 0) {
                                newConnectMsgTv.setVisibility(View.VISIBLE);
                                newConnectMsgTv.setText(connectInfo.getColumn()+"");
                            } else {
                                newConnectMsgTv.setVisibility(View.GONE);
                            }
                        } else if (connectQueue != null && connectQueue.size() > 0) {
                            // Row is the queue length, and column is the number of queued entries
                            // with seat number 0. For example, a queue with seat numbers 0, 3, 0
                            // gives row 3 and column 2, and the badge shows 2.
                            connectInfo.setRow(connectQueue.size());
                            int colum = 0;
                            for (int i=0; i<connectQueue.size(); i++) {
                                if (connectQueue.get(i).getSeatNo() == 0) {
                                    colum ++;
                                }
                            }
                            connectInfo.setColumn(colum);
                        } else {
                            connectInfo.setRow(0);
                            connectInfo.setColumn(0);
                        }

                        if (connectInfo.getColumn() > 0) {
                            newConnectMsgTv.setVisibility(View.VISIBLE);
                            newConnectMsgTv.setText(connectInfo.getColumn()+"");
                        } else {
                            newConnectMsgTv.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs on every offline event, even when nothing was queued, so the user also
                // leaves the connected list.
                removeUserById(uid);
            }
        });
    }

    @Override
    public void onEvent(final int eventType, final Object... data) {
        // Events are forwarded to the UI thread because handleEvent touches adapters and views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleEvent(eventType, data);
            }
        });
    }

    /**
     * Removes only the first record for uid. The person list is redrawn only when a record was
     * actually removed.
     */
    private synchronized void removeUserById(int uid) {
        if (connectedSeats == null || connectedSeats.size() <= 0) {
            return;
        }
        for (SeatRecord seat : connectedSeats) {
            if (seat.getUser().getId() == uid) {
                connectedSeats.remove(seat);
                updatePersonList();
                break;
            }
        }
    }

    /**
     * A uid that is not yet listed gets a new record. For a uid already listed, only the head
     * picture URL is refreshed; the list is redrawn in both cases.
     */
    private void addOrUpdateUser(User userInfo) {
        if (userInfo == null) {
            return;
        }
        SeatRecord anchor = new SeatRecord();
        anchor.setUser(userInfo);
        boolean isExist = false;
        int index = -1;
        if (connectedSeats != null && connectedSeats.size() > 0) {
            for (int i = 0; i < connectedSeats.size(); i++) {
                if (connectedSeats.get(i).getUser().getId() == userInfo.getId()) {
                    isExist = true;
                    index = i;
                    break;
                }
            }
        }
        if (!isExist) {
            connectedSeats.add(anchor);
        } else {
            if (index >= 0) {
                connectedSeats.get(index).getUser().setUrl_head_pic(userInfo.getUrl_head_pic());
            }
        }
        updatePersonList();
    }

    private void loadUserInfo(final int uid) {
        HttpUtil.get(this, ApiUrls.getOtherUserBasicInfoUrl + uid, new
                JsonCallback<BaseResponse<ArrayList<User>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                        // Code 0 is treated as success, and only the first user in the returned
                        // array is used.
                        if (response.body().code == 0) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                addOrUpdateUser(response.body().getData().get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<User>>> response) {
                        super.onError(response);
                        // On a failed lookup, a placeholder holding only the id is added, so the
                        // uid still shows up. A later successful lookup for the same id then
                        // updates only its picture.
                        User userInfo = new User();
                        userInfo.setId(uid);
                        addOrUpdateUser(userInfo);
                    }
                });
    }

    public void joinRtmChannel() {
        rtmClient = MyApplication.getInstance().getRtmClient();
        if (rtmChannelListener == null) {
            rtmChannelListener = new ChannelListener();
        }
        // A channel is created from agoraChannelName each time this is called, and one listener
        // instance is reused across joins.
        rtmChannel = rtmClient.createChannel(agoraChannelName, rtmChannelListener);
        rtmChannel.join(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    private void sendChannelMessage(String msg) {
        RtmMessage message = rtmClient.createMessage();
        message.setText(msg);

        rtmChannel.sendMessage(message, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    private void sendRtmMessage(RtmChannel channel, String msg) {
        RtmMessage message = rtmClient.createMessage();
        message.setText(msg);

        channel.sendMessage(message, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    private void sendSeatMessage(int seatNo) {
        // Type 1, subtype 1 carries joinNum and the current user to everyone in the channel.
        RankMessage rm = new RankMessage();
        rm.setType(1);
        rm.setSubType(1);
        rm.setJoinNum(joinNum);
        rm.setUser(currentUser);
        String seatMsg = JsonUtils.toJson(rm);
        sendChannelMessage(seatMsg);
    }

    @Override
    public void onBackPressed() {
        // Each back press closes one layer: first the emoji panel, then the input box, and only
        // after that does it ask about leaving the live room.
        if (liveEmojiLlContainer.getVisibility() == View.VISIBLE) {
            liveEmojiLlContainer.setVisibility(View.GONE);
            liveEmojiMenu.setVisibility(View.GONE);
        } else if (editRlContainer.getVisibility() == View.VISIBLE) {
            editRlContainer.setVisibility(View.GONE);
        } else {
            showExitLiveDialog();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void applyRole(int role) {
        getMainComponent().setClientRole(role);
    }

    private void resetVolumeStream() {
        // Volume keys act on the voice call stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    protected RtcEngine getRtcEngine() {
        return MyApplication.getInstance().getCallThread().getEngine();
    }
    protected final RtcEngineThread getMainComponent() {
        return MyApplication.getInstance().getCallThread();
    }

    protected final RtcEventDispatcher getSubComponent() {
        return MyApplication.getInstance().getCallThread().getEventDispatcher();
    }
    private void setAudioRole(boolean isBroadcaster) {
        if (isBroadcaster) {
            applyRole(Constants.CLIENT_ROLE_BROADCASTER);
        } else {
            setAudienceRole();
        }
    }

    private void setAudienceRole() {
        applyRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    private void handleEvent(int eventNo, Object... data) {
        switch (eventNo){
            case 8: {
                // audio volume indication: mark seated users as speaking
                IRtcEngineEventHandler.AudioVolumeInfo[] infos = (IRtcEngineEventHandler.AudioVolumeInfo[])data[0];
                // A batch holding a single entry with uid 0 is the engine's report for the local
                // user, so it is skipped and seat states are left as they were.
                if ((infos.length == 1 && infos[0].uid == 0)) {
                } else {
                    if (seatAdapter == null) {
                        return;
                    }
                    ArrayList<EntertainAnchor> anchors = seatAdapter.getAnchors();
                    for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : infos) {
                        int uid         = audioVolumeInfo.uid;
                        int volume      = audioVolumeInfo.volume;
                        if (anchors != null && anchors.size() > 0) {
                            for (int i=0; i<anchors.size(); i++) {
                                if (anchors.get(i).getUser() != null && anchors.get(i).getUser().getId() == uid) {
                                    // A volume of 20 or less counts as silent. The speak flag is
                                    // written only when it changes, and the adapter is refreshed
                                    // once per batch, not once per user.
                                    if (volume <= 20) {
                                        if (anchors.get(i).getUser().isSpeak()) {
                                            anchors.get(i).getUser().setSpeak(false);
                                        }
                                    } else {
                                        if (!anchors.get(i).getUser().isSpeak()) {
                                            anchors.get(i).getUser().setSpeak(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    seatAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 13:
                // The no-network hint is not shown once the activity has been destroyed.
                if (!ImageLoader.isActivityDestroyed(this)) {
                    isDiamondShown = true;
                    showHintDialog();
                }
                break;
            case 19: {
                int uid = (Integer) data[0];
                // Marks the uid offline in the effect popup's user list, if the popup and its
                // adapter exist.
                if (effectListPopup != null && effectListPopup.getAdapter() != null) {
                    ArrayList<OnlineUser2> users = effectListPopup.getAdapter().getData();
                    if (users != null && users.size() > 0) {
                        for (int i = 0; i < users.size(); i++) {
                            if (users.get(i).getId() == uid) {
                                users.get(i).setOnline(false);
                                break;
                            }
                        }
                    }
                    effectListPopup.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case 20:
                // With isHostOnline set, the current track is started again from its local file.
                // Otherwise the room music is loaded again.
                if (isHostOnline) {
                    if (currentMusic != null) {
                        File loadPath = new File(currentMusic.getPath());
                        if (loadPath.exists()) {
                            // Arguments false, false, 1 mean the track is heard by remote users,
                            // is mixed with the microphone rather than replacing it, and plays
                            // once.
                            MyApplication.getInstance().getCallThread().getEngine().startAudioMixing(loadPath.getAbsolutePath(), false, false, 1);
                        }
                    }
                } else {
                    loadChatRoomMusic();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves to the song after currentMusic in musicList, wrapping from the last to the first, and
     * plays the first one whose file exists on disk. If no file exists, nothing plays and
     * currentMusic is left unchanged.
     */
    private void playNextMusic() {
        if (currentMusic == null || musicList == null || musicList.size() <= 0) {
            return;
        }

        int currentIndex = -1;
        for (int i=0; i<musicList.size(); i++) {
            if (musicList.get(i).getId() == currentMusic.getId()) {
                currentIndex = i;
                break;
            }
        }
        int nextIndex = 0;
        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex != musicList.size() - 1) {
            nextIndex = currentIndex + 1;
        }
        // walk the list circularly until a song with an existing file is found
        do {
            String path = musicList.get(nextIndex).getPath();
            if (!StringUtils.isBlank(path)) {
                File loadPath = new File(path);
                if (loadPath.exists()) {
                    currentMusic = musicList.get(nextIndex);
                    backgroundMusicEnabled = true;
                    MyApplication.getInstance().getCallThread().getEngine().startAudioMixing(loadPath.getAbsolutePath(), false, false, 1);
                    if (musicDialog != null && musicDialog.getDialog() != null && musicDialog.getDialog().isShowing()) {
                        musicDialog.setPlayingMusic(currentMusic);
                    }
                    break;
                }
            }
            if (nextIndex == musicList.size() - 1) {
                nextIndex = 0;
            } else {
                nextIndex += 1;
            }
            // Worked example with 3 songs and the current one at index 1: the tries go 2, 0, 1,
            // and the loop stops when nextIndex comes back to 2 = (1 + 1) % 3, so each song is
            // tried once.
            if (nextIndex == (currentIndex + 1) % musicList.size()) {
                break;
            }
        } while (true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNetConnectStatus(SeekEvent event) {
        // A value of -1 means no reload; any other value reloads the room information.
        if (event.getSeconds() != -1) {
            loadRoomInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddMusicList(MusicTextEvent event) {
        // Music paths are not uploaded while isMuted is set.
        if (isMuted) {
            return;
        }
        uploadMusicPath(event.getMusic(), event.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSystemNoti(IndexTitleEvent event) {
        // Only notices whose index equals this room's id are shown.
        if (event.getIndex() == chatRoom.getId()) {
            VoiceLiveMessage message = new VoiceLiveMessage();
            message.type = 5;
            message.content = "系统通知:" + event.getTitle();
            // Turning this off makes addChatMessage jump to the newest message instead of adding
            // to the unread count, so system notices are always brought into view.
            autoScrollEnabled = false;
            addChatMessage(message);
        }
    }

    private int friendModeCount;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshPaiMic(ProgressEvent event) {
        friendModeCount = event.getProgress();
        // A count of zero or less hides the badge.
        if (friendModeCount > 0) {
            friendModePaiweiNumMsgTv.setText("" + friendModeCount);
            friendModePaiweiNumMsgTv.setVisibility(View.VISIBLE);
        } else {
            friendModePaiweiNumMsgTv.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorClose(DownloadEvent event) {
        BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_anchor_online_live, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView contentTv = (TextView) dialog.findViewById(R.id.content_tv);
        contentTv.setText("由于长时间未能连接服务器，系统关闭了本次直播。");
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结束后停止播放
                MyApplication.getInstance().getCallThread().getEngine().stopAudioMixing();
                DownloadService.getInstance(getApplicationContext()).stopAll();
                finish();
            }
        });
        // The dialog is not shown if the activity is already finishing. Its cancel button stops
        // music mixing and all downloads before closing the screen.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventH5Result(TextEvent event) {
        // Hides the game status bar and moves the message list and the new-message bar down to 55
        // dp and 53 dp above the bottom edge.
        pkGameStatusLlContainer.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
        lp.bottomMargin = DensityUtils.dp2px(55);
        liveMessageListview.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
        lp.bottomMargin = DensityUtils.dp2px(53);
        newMsgLlContainer.setLayoutParams(lp);
        SeatPair result = JsonUtils.fromJson(event.getText(), SeatPair.class);
        // Only the host acts on a game result. The local notice depends on whether the owner is
        // the host, and the result is then broadcast on the channel as type 12, subtype 4.
        if (result.getId() == chatRoom.getHost().getId()) {
            // 此处做房主的操作
            if (result.getOwner() != null && result.getOwner().getId() == chatRoom.getHost().getId()) {
                VoiceLiveMessage message = new VoiceLiveMessage();
                message.type = 5;
                message.content = "游戏通知: 用户赢得了比赛，鼓掌，撒花";
                addChatMessage(message);
            } else {
                VoiceLiveMessage message = new VoiceLiveMessage();
                message.type = 5;
                message.content = "游戏通知: 用户遗憾的输了本场比赛，快去安慰安慰用户";
                addChatMessage(message);
            }
            SessionMessage message = new SessionMessage();
            message.setType(12);
            message.setSubType(4);
            message.setUser(currentUser);
            message.setOwner(result.getOwner());
            message.setOpponent(result.getOpponent());
            sendChannelMessage(JsonUtils.toJson(message));
        }
    }

    private void showHintDialog() {
        if (noNetworkTipDialog == null) {
            noNetworkTipDialog = new NoNetworkTipDialog(this);
        }
        if (!isFinishing()) {
            noNetworkTipDialog.show();
            // Removing first means repeated calls restart a single 7000 ms timer for message 2815
            // instead of queuing several.
            handler.removeMessages(2815);
            handler.sendEmptyMessageDelayed(2815, 7000);
        }
    }

    /**
     * True only when the last item is visible and its bottom edge fits inside the list's height.
     * getChildAt takes an index relative to the first visible position.
     */
    public boolean isListAtBottom(AbsListView listView) {
        int lastVisibleItem = listView.getLastVisiblePosition();
        int count = listView.getCount() - 1;
        if (lastVisibleItem == count){
            View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            return listView.getHeight() >= bottomChildView.getBottom();
        }
        return false;
    }

    /**
     * speakingSeatIndex works here as the unread-message counter. From 100 upward the label shows
     * "99+".
     */
    public void addChatMessage(VoiceLiveMessage message) {
        addChatMessage2(message);
        if (autoScrollEnabled) {
            speakingSeatIndex++;
            newMsgLlContainer.setVisibility(View.VISIBLE);
            if (speakingSeatIndex > 99) {
                newMsgCountTv.setText("99+ 条新消息");
            } else {
                newMsgCountTv.setText(speakingSeatIndex + " 条新消息");
            }
        } else {
            // When not counting, the counter is reset and the list jumps to the newest item. The
            // jump is posted so the adapter has taken the new row before setSelection runs.
            speakingSeatIndex = 0;
            newMsgLlContainer.setVisibility(View.GONE);
            if (messageAdapter != null) {
                if (message.type == 4) {
                    // 延迟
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
}
