package com.dorlatra.banliao.voicelive.activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.dialog.MicControlDialog;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.Task;
import com.dorlatra.banliao.voicelive.model.TaskIdleTimeAnchor;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.SeatPosition;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import pub.devrel.easypermissions.c_2;

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, c_2.a_2 {

   private static final int MSG_ANCHOR_A = 2817;
    private static final int MSG_CODE_2818 = 2818;

    private static final int MSG_PK_START = 2800;

    private static final int MSG_PK_END = 2801;

    private static final int MSG_ANCHOR_ACTIVE = 2812;

    private static final int IDLE_CODE = 2813;

    public static final int ACTIVITY_REQUEST_CODE = 187;

    private TextView countdownTv;


    private ChatRoom chatRoom;

    private SeatPosition connectInfo;

    /***
     * 联麦待上麦列表
     */
    private CopyOnWriteArrayList<SeatRecord> connectQueue;

    /**
     * 是否允许连麦
     */
    private boolean connectAllowed;

    /**
     * 连麦开关
     */
    private boolean connectSwitchOn;

    private MicControlDialog connectDialog;

    @BindView(R.id.active_content_tv)
    TextView activeContentTv;
    @BindView(R.id.active_progress_tv)
    TextView activeProgressTv;

    /**
     * 主播活动
     */
    @BindView(R.id.anchor_active_activity)
    LinearLayout anchorActiveActivityLl;
    @BindView(R.id.anchor_active_info_rl_container)
    RelativeLayout anchorActiveInfoRlContainer;
  
    /**
     * 主播活动Icon
     */
    @BindView(R.id.anchor_active_iv)
    ImageView anchorActiveIv;
    /**
     * 主播活动时间
     */
    @BindView(R.id.anchor_time_tv)
    TextView anchorTimeTv;
    /**
     * 主播活动状态
     */
    @BindView(R.id.anchor_active_status_tv)
    TextView anchorActiveStatusTv;
    /**
     * 连麦申请人数
     */
    @BindView(R.id.new_connect_msg_tv)
    TextView newConnectMsgTv;
    /**
     * 底部PK按钮
     */
    @BindView(R.id.pk_iv)
    ImageView pkIv;

    /**
     * 新人任务状态
     */
    @BindView(R.id.task_status_tv)
    TextView taskStatusTv;

    /**
     * ChatRoom 背景音乐列表
     */
    private ArrayList<ChatRoomMusic> musicList;

    private int currentPosition = 0;

    private String agoraToken;

    private int joinNum = 0;

    private CopyOnWriteArrayList<SeatRecord> connectedSeats = new CopyOnWriteArrayList<>();

    private TimerTask timerTask;

    private CountDownTimer anchorActiveCountDown;
    private CountDownTimer countDownTimer;
    private CopyOnWriteArrayList<User> onlineUsers = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RelationMessage> redPacketQueue = new CopyOnWriteArrayList<>();

    private User currentUser;

    private RelationMessage currentMic;
  
    private CopyOnWriteArrayList<String> blockedUserIds = new CopyOnWriteArrayList<>();

    private EffectListPopup effectListPopup;


    /**
     * 设置联麦权限
     */
    private void setLinkAnchorRemote(final boolean linkAnchor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("linkAnchor", linkAnchor ? 1 : 0);
        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.changeLinkAnchorStatusUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    connectAllowed = linkAnchor;
                    if (linkAnchor) {
                        connectSwitchOn = true;
                        chatRoom.setLinkAnchor(1);
                        if (connectDialog != null) {
                            connectDialog.getNoticeToggle().setChecked(true);
                            connectDialog.getNoticeToggle().setEnabled(true);
                            connectDialog.getOpenConnectView().setEnabled(true);
                            connectDialog.setConnectOpen(true);
                        }
                        sendMicModeMessage();
                        if (null != connectDialog && connectDialog.isShowing())
                            connectDialog.setConnectMode(VoiceAnchorLiveActivity.this, true);
                    } else {
                        sendMicModeMessage();
                        connectDialog.getNoticeToggle().setChecked(false);
                        connectDialog.setConnectOpen(false);

                        connectDialog.getNoticeToggle().setEnabled(true);
                        connectDialog.getOpenConnectView().setEnabled(true);
                        if (connectedSeats != null) {
                            connectedSeats.clear();
                            updatePersonList();
                        }
                        if (connectQueue != null)
                            connectQueue.clear();
                        chatRoom.setLinkAnchor(0);
                        connectInfo = null;

                        if (null != connectDialog && connectDialog.isShowing()) {
                            connectDialog.showConnectedMics(VoiceAnchorLiveActivity.this, null, null);
                            connectDialog.cancel();
                            connectDialog.setConnectMode(VoiceAnchorLiveActivity.this, false);
                        }

                    }
                    if (chatRoom.getLinkAnchor() == 1) {
                        pkIv.setEnabled(false);
                        pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk_d);
                    } else {
                        pkIv.setEnabled(true);
                        pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk);
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                connectDialog.getOpenConnectView().setEnabled(true);
                connectDialog.getNoticeToggle().setEnabled(true);

                if (linkAnchor) {
                    connectDialog.getNoticeToggle().setChecked(false);
                } else {
                    connectDialog.getNoticeToggle().setChecked(true);
                }
            }
        });
    }

    /**
     * 加载房间背景音乐
     */
    private void loadChatRoomMusic() {
        HttpUtil.get(this, ApiUrls.findSongPlayListUrl, new JsonCallback<BaseResponse<ArrayList<ChatRoomMusic>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {

                    musicList = response.body().getData();
                    playNextMusic();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                super.onError(response);
                playNextMusic();
            }
        });
    }

    /**
     * 上传歌曲到服务器
     */
    private void uploadMusicPath(final ChatRoomMusic chatRoomMusic, String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", path);
            jsonObject.put("", chatRoomMusic.getId());
        } catch (Exception e) {
        }
        HttpUtil.postJson(this, ApiUrls.addSongToPlayListUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
            }
        });
    }

    private void requestMusicPlay(int id) {
        HttpUtil.postJson(this, ApiUrls.shareMyChatRoomUrl + id, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
            }
        });
    }

    /**
     * 加载任务
     */
    private void loadTasks() {
        HttpUtil.get(this, ApiUrls.freshSuitTaskShareNewbieUrl, new JsonCallback<BaseResponse<ArrayList<Task>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Task>>> response) {
                if (response.body().code == 0 && response.body().getData() != null  && response.body().getData().size() > 0) {
                    updateTaskView(response.body().getData().get(0));
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Task>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 领取任务奖励
     */
    private void claimNewbieReward() {
        HttpUtil.postJson(this, ApiUrls.submitSuitTaskShareNewbieUrl, "", new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0 &&  response.body().getData() != null  && response.body().getData().size() > 0) {
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this,""+response.body().getData().get(0).getDiamondAdd()+ "", Toast.LENGTH_SHORT);
                    UserPreferences.getInstance().setDiamonds(response.body().getData().get(0).getDimonds());
                    org.greenrobot.eventbus.c_2.a().d(new FlagEvent(false));
                    chatRoom.getTaskSuitShareNewbie().setStatus(2);
                    taskStatusTv.setText("");
                }
            }
        });
    }

    /**
     * 加载主播空闲时段状态
     */
    private void loadIdleTimeAnchor() {
        HttpUtil.get(this, ApiUrls.getTaskIdleTimeAnchorStatusUrl, new JsonCallback<BaseResponse<ArrayList<TaskIdleTimeAnchor>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<TaskIdleTimeAnchor>>> response) {
                        if (response.body().code == 0 && response.body().getData()!= null && response.body().getData().size() > 0) {

                            chatRoom.setTaskIdleTimeAnchor(response.body().getData().get(0));
                    
                            ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, anchorActiveIv, chatRoom.getTaskIdleTimeAnchor().getIconUrl());
                            anchorTimeTv.setText( chatRoom.getTaskIdleTimeAnchor().getStartTime()+ "-" +chatRoom.getTaskIdleTimeAnchor().getEndTime());
                            if (chatRoom.getTaskIdleTimeAnchor().getStatus() == 0) {
                                anchorActiveStatusTv.setText("");
                                anchorActiveStatusTv.setTextColor(Color.parseColor(""));
                                anchorActiveStatusTv.setBackgroundResource(R.drawable.voicelive_anchor_active_status_corner_bg);

                                startAnchorActiveCountDown();
                            } else if (chatRoom.getTaskIdleTimeAnchor().getStatus() == 1) {
                                anchorActiveStatusTv.setText("");
                                anchorActiveStatusTv.setTextColor(getResources().getColor(R.color.white));
                                anchorActiveStatusTv.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
                                if(anchorActiveInfoRlContainer.getVisibility() == View.VISIBLE){
                                    anchorActiveInfoRlContainer.setVisibility(View.GONE);
                                }
                                cancelAnchorActiveCountDown();
                            }
                            activeContentTv.setText(""+chatRoom.getTaskIdleTimeAnchor().getStartTime()+"-"+chatRoom.getTaskIdleTimeAnchor().getEndTime()+"时段直播，满"+chatRoom.getTaskIdleTimeAnchor().getDuration()+"");
                            activeProgressTv.setText(""+chatRoom.getTaskIdleTimeAnchor().getAnchorMinutes()+"");

                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<TaskIdleTimeAnchor>>> response) {
                        super.onError(response);
                        anchorActiveActivityLl.setVisibility(View.GONE);
                        anchorActiveInfoRlContainer.setVisibility(View.GONE);
                        cancelAnchorActiveCountDown();
                    }
                }
        );
    }

    @Override
    public void userJoined(final int uid, int elapsed) {
        LogUtils.debugWithTag("-----anchor join","------join");
        if (chatRoom.getLinkAnchor() == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User user = new User();
                    user.setId(uid);
                    addOrUpdateUser(user);
                    loadUserInfo(uid);
                    if (connectDialog != null) {
                        connectDialog.connectUser(uid);
                        connectInfo = connectDialog.getMicCounts();
                        if (connectInfo.getApplyCount() > 0) {
                            newConnectMsgTv.setVisibility(View.VISIBLE);
                            newConnectMsgTv.setText("" + connectInfo.getApplyCount());
                        } else {
                            newConnectMsgTv.setVisibility(View.GONE);
                        }
                        if (connectDialog.isShowing())
                            connectDialog.updateCounts(VoiceAnchorLiveActivity.this, connectInfo);
                    }

                }
            });
        }

    }

    @Override
    public void userMuteAudio(final int uid, final boolean muted) {

        LogUtils.debugWithTag("-----anchor onUserMuteAudio",muted+"------");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectedSeats != null && connectedSeats.size() > 0) {
                    int position = 0;
                    for (; position < connectedSeats.size(); position++) {
                        if (connectedSeats.get(position).getUser() != null && connectedSeats.get(position).getUser().getId() == uid) {
                            if (muted) {
                                connectedSeats.get(position).setMuteState(1);
                            } else {
                                connectedSeats.get(position).setMuteState(0);
                            }
                            break;
                        }
                    }
                }

                updatePersonList();

                boolean selectedInSpectators = false;
                if (onlineUsers != null && onlineUsers.size() > 0) {
                    for (User user : onlineUsers) {
                        if (user.getId() == uid) {
                            selectedInSpectators = true;
                            break;
                        }
                    }
                }
                if (connectQueue != null && connectQueue.size() > 0) {
                    int position = 0;
                    for (; position < connectQueue.size(); position++) {
                        if (connectQueue.get(position).getUser() != null && connectQueue.get(position).getUser().getId() == uid) {
                            if (muted) {
                                if (selectedInSpectators) {
                                    connectQueue.get(position).setMuteState(1);
                                    connectQueue.get(position).setAbsentMuteState(0);
                                } else {
                                    connectQueue.get(position).setAbsentMuteState(1);
                                    connectQueue.get(position).setMuteState(0);
                                }
                            } else {
                                connectQueue.get(position).setMuteState(0);
                                connectQueue.get(position).setAbsentMuteState(0);

                            }
                            break;
                        }
                    }
                }
                if (null != connectDialog && connectDialog.isShowing())
                    connectDialog.showConnectedMics(VoiceAnchorLiveActivity.this, connectInfo, connectQueue);
            }
        });
    }

}
