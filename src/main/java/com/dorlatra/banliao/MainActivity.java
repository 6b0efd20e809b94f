/*
 * Main tabbed home screen that keeps the user's chat and signalling sessions alive and reacts to
 * what arrives on them. On setup it builds four fragments behind a bottom tab bar, logs into the
 * EM chat client and the RTM client, and starts a heartbeat alarm and background services. Peer
 * RTM text is parsed into CallBean signals that drive the shared inCall/callPeerName state, open
 * the invite screen or are re-posted on the event bus. Incoming chat batches update the unread
 * badge and raise either an in-app banner or a separate notify/lock-screen activity. As the
 * presenter's view it also shows the update dialog, the download/install flow, say-hello sending
 * and the insertion of local tip messages.
 */
package com.dorlatra.banliao;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.load.DecodeFormat;
import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.MsgNotifyActivity;
import com.dorlatra.banliao.activity.SpleahActivity;
import com.dorlatra.banliao.activity.VideoInviteCallActivity;
import com.dorlatra.banliao.activity.WakeLockActivity;
import com.dorlatra.banliao.activity.YouthModelActivity;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.adapter.MainPagerAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.AppVersionBean;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.ChatUpTimeBean;
import com.dorlatra.banliao.bean.CmdCallBean;
import com.dorlatra.banliao.bean.CmdMsgBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.OnTheEvent;
import com.dorlatra.banliao.bean.OnlineStatusBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.TabEntity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.MainContract;
import com.dorlatra.banliao.dialog.EnterRoomDialog;
import com.dorlatra.banliao.dialog.ImproveInfoDialog;
import com.dorlatra.banliao.dialog.SayHellowDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.easeui.utils.EaseCommonUtils;
import com.dorlatra.banliao.easeui.utils.EaseSmileUtils;
import com.dorlatra.banliao.fragment.BlindDateFragment;
import com.dorlatra.banliao.fragment.DynamicFragment;
import com.dorlatra.banliao.fragment.MessageFragment;
import com.dorlatra.banliao.fragment.MineFragment;
import com.dorlatra.banliao.fragment.NewMainFragment;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.live.LiveService;
import com.dorlatra.banliao.live.jobservice.JobHandleService;
import com.dorlatra.banliao.live.twoprocess.LocalService;
import com.dorlatra.banliao.live.twoprocess.RemoteService;
import com.dorlatra.banliao.presenter.MainActivityPresenter;
import com.dorlatra.banliao.receiver.AlarmReceiver;
import com.dorlatra.banliao.service.DownAPKService;
import com.dorlatra.banliao.sqlite.CommonWordsBean;
import com.dorlatra.banliao.sqlite.CommonWordsDao;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.AlarmHelper;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.RtmManager;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.AttachButton;
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.voicelive.activity.AudienceLiveActivity;
import com.dorlatra.banliao.voicelive.activity.VoiceAnchorLiveActivity;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.MuteEvent;
import com.dorlatra.banliao.voicelive.event.RecordStopEvent;
import com.dorlatra.banliao.voicelive.media.MediaService;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.BaseMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the presenter's view contract, RTC event callbacks, the say-hello dialog's send
 * listener and EasyPermissions callbacks, so most public methods here are invoked from outside
 * rather than from this class.
 */
public class MainActivity extends BaseActivity<MainActivityPresenter> implements RtcEventListener, MainContract.MainView,
        SayHellowDialog.OnSendListener, CancelAdapt, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    /**
     * Handler what-code that turns canShowCallPrompt back on; blockCallPrompt posts it 10 seconds
     * after blocking.
     */
    public static final int MSG_ENABLE_CALL_PROMPT = 1230;
    private static final int REQUEST_YOUTH_MODEL = 2000;
    /**
     * Static, so the 2-second invite throttle in checkInterval is shared by every instance of this
     * activity within the process; it starts at 0, so the first check always passes.
     */
    private static long lastIntervalTime;
    /**
     * Handler what-code for the "logged in on another device" dialog, posted 2 seconds after the
     * disconnect callback.
     */
    public static final int MSG_OTHER_LOGIN = 1231;
    /**
     * Handler what-code that hides the top message banner; showMessageNotice posts it 6 seconds
     * after showing the banner.
     */
    public static final int MSG_HIDE_MESSAGE_BAR = 1232;
    /**
     * Set in initData; RTM peer messages arriving within 2000 ms of it are dropped by
     * handleRtmMessage.
     */
    private long createdTime;
    private BaseDialog updateDialog;
    private String downloadUrl;
    private LinearLayout progressTotalContainer;
    private LinearLayout topProgressContainer;
    private ProgressBar downloadProgress;
    private TextView downloadTitleTv;
    private TextView progressContentTv;
    private TextView okTv;
    /**
     * Stays blank until onDownloadSuccess; the dialog's OK button downloads while it is blank and
     * installs once it holds a path.
     */
    private String apkPath;
    private ConfigBean config;
    private MessageHandler handler;
    /**
     * Room snapshot filled from LiveRoomManager in the RTM channel listener and read by
     * updateAttachButton and enterChatRoom, which call its getters without a null check.
     */
    private RoomDetail roomDetail;
    private Intent mediaServiceIntent;
    private MediaService.MediaBinder mediaBinder;
    /**
     * Checked, together with mediaServiceIntent, before onEventStopMediaService unbinds
     * mediaConnection.
     */
    private boolean mediaBound;
    private RtmChannel rtmChannel;

    /**
     * Runs on the looper of the thread that built it (the UI thread, in initData), so every case
     * may touch views directly.
     */
    class MessageHandler extends Handler {

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            // Stops a delayed message from building dialogs or touching views once the activity is
            // finishing.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_ENABLE_CALL_PROMPT:
                    canShowCallPrompt = true;
                    break;
                case MSG_OTHER_LOGIN:
                    // The dialog cannot be dismissed by back or an outside tap, and the heartbeat
                    // alarm is cancelled with it, so this session stops pinging.
                    BaseDialog dialog = new BaseDialog(MainActivity.this,
                            R.layout.dialog_login_logout,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    TextView tipsTv = (TextView) dialog.findViewById(R.id.tv_content);
                    tipsTv.setText("当前账号已在其他设备登录");
                    AlarmHelper.cancelAlarm(MainActivity.this, AlarmReceiver.class, "com.dorlatra.ping");
                    break;
                case MSG_HIDE_MESSAGE_BAR:
                    // Clearing pendingMessage keeps a hidden banner's message from being treated
                    // as still waiting.
                    mainMessage.setVisibility(View.GONE);
                    pendingMessage = null;
                    break;
            }
        }
    }

    /**
     * Extra unread count supplied through setUnreadCount and added to the chat client's own unread
     * total in updateUnreadBadge.
     */
    private int unreadCount;
    private PowerManager.WakeLock wakeLock;
    private CommonWordsDao commonWordsDao;
    private SayHellowDialog sayHelloDialog;
    /**
     * Counts EM login attempts for loginHx's single retry; it is never reset within this activity.
     */
    private int loginFailCount;
    private RtmListener rtmListener;
    private ConnectionListener connectionListener;
    private CallBean callBean;
    /**
     * Time of the last syncConversations; handleMessages ignores invite messages older than one
     * minute before it.
     */
    private long loadTime;

    @BindView(R.id.attach_img)
    AttachButton attachImg;

    /**
     * Injects this activity's dependencies, including the presenter used throughout.
     */
    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    private NewMainFragment newMainFragment;
    private BlindDateFragment blindDateFragment;

    @BindView(R.id.main_message)
    RelativeLayout mainMessage;

    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;

    @BindView(R.id.message_content)
    TextView messageContent;

    @BindView(R.id.message_icon)
    ImageView messageIcon;

    @BindView(R.id.message_title)
    TextView messageTitle;

    private DynamicFragment dynamicFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private ArrayList<BaseFragment> fragments;
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities;
    private MainPagerAdapter pagerAdapter;
    private UserInfo userInfo;

    @BindView(R.id.tl_bottom)
    CommonTabLayout tlBottom;

    private Ringtone ringtone;
    /**
     * Message picked for the banner/notification by handleMessages and consumed by
     * showMessageNotice; cleared when the banner is hidden or tapped.
     */
    private EMMessage pendingMessage;
    /**
     * Last message actually announced; used to skip announcing the same message id twice and as
     * the target when the banner is tapped.
     */
    private EMMessage lastNotifiedMessage;
    /**
     * Latest invite-style message (types 12, 14, 15, 16 and 5) from the current batch;
     * showVideoInvite reads its sender.
     */
    private EMMessage lastMessage;
    private RtmManager rtmManager;
    private RtmClient rtmClient;

    @BindView(R.id.youth_model_layout)
    TextView youthModelLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Fragment order fixes the tab indices used elsewhere: 0 home, 1 dynamic, 2 message, 3 mine.
     * The fragment fields start null, so the first call adds all four pages and tabs.
     */
    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        tabEntities = new ArrayList<>();
        createdTime = System.currentTimeMillis();
        //判断是否已创建对应的页面，避免重复创建，节省资源
        if (newMainFragment == null) {
            newMainFragment = new NewMainFragment();
            fragments.add(newMainFragment);
            tabEntities.add(new TabEntity("缘分", R.mipmap.tab_home_s, R.mipmap.tab_home_n));
        }
        if (dynamicFragment == null) {
            dynamicFragment = new DynamicFragment();
            fragments.add(dynamicFragment);
            tabEntities.add(new TabEntity("动态", R.mipmap.tab_find_s, R.mipmap.tab_find_n));
        }
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            fragments.add(messageFragment);
            tabEntities.add(new TabEntity("消息", R.mipmap.tab_message_s, R.mipmap.tab_message_n));
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            fragments.add(mineFragment);
            tabEntities.add(new TabEntity("我的", R.mipmap.tab_me_s, R.mipmap.tab_me_n));
        }
        handler = new MessageHandler();
        //是否可滑动
        mainViewPager.setScanScroll(false);
        // Four offscreen pages keep every fragment alive when switching tabs.
        mainViewPager.setOffscreenPageLimit(4);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mainViewPager.setAdapter(pagerAdapter);
        tlBottom.setTabData(tabEntities);
        tlBottom.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewPager.setCurrentItem(position);
                // Selecting tab 0 or 1 (re)tries starting the heartbeat; startPing itself skips if
                // already started or not allowed.
                if (position != 3 && position != 2) {
                    startPing();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Clears the "currently open chat" key that checkMessagePrice compares against, so no chat
        // counts as open at startup.
        PreferenceUtils.putString(MainActivity.this, "chat_hxname", "");

        // Youth mode hides the tab bar and pins the pager to page 1; setYouthModeState applies the
        // same layout when the mode changes later.
        if (AppPrefs.getInstance().isYouthModel()) {
            youthModelLayout.setVisibility(View.VISIBLE);
            tlBottom.setVisibility(View.GONE);
            mainViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initListeners() {
        // userInfo is read from preferences here; when it is null both loginHx and loginRtm return
        // without logging in.
        userInfo = (UserInfo) PreferenceUtils.getObject(MainActivity.this, "userinfo", "userinfo");
        connectionListener = new ConnectionListener();
        rtmManager = MyApplication.getInstance().getChatHelper();
        rtmClient = rtmManager.getRtmClient();
        commonWordsDao = new CommonWordsDao(MainActivity.this);
        //注册连接监听
        EMClient.getInstance().addConnectionListener(connectionListener);
        loginHx();
        loginRtm();
        startPing();
    }

    @Override
    public void startPing() {
        // Only users with anchorAuth 1 start the heartbeat, and the persisted start flag prevents
        // scheduling it a second time; the alarm is cancelled in onDestroy and on other-device
        // login.
        if (VoiceLiveState.anchorAuth == 1 && !AppPrefs.getInstance().isStartPing()) {
            AppPrefs.getInstance().setStartPing(true);
            //启动心跳闹钟
            AlarmHelper.scheduleAlarm(MainActivity.this, System.currentTimeMillis(), AlarmReceiver.class,
                    "com.dorlatra.ping", 60);
        }
    }

    /**
     * Skipped in youth mode or when the user or RTM client is missing; refreshUserInfo and
     * setYouthModeState call it again later.
     */
    private void loginRtm() {
        if (AppPrefs.getInstance().isYouthModel()) {
            return;
        }
        if (userInfo == null || rtmClient == null) {
            return;
        }
        rtmClient.login(userInfo.getRtmToken(), userInfo.getHxName(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.e("syq", "rtm登录成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("syq", "rtm登录失败" + errorInfo.getErrorDescription());
                // Only these three error codes end the presenter's loading state; other failures
                // are just logged.
                switch (errorInfo.getErrorCode()) {
                    case 5:
                    case 6:
                    case 7:
                        presenter.hideLoading();
                        break;
                }
            }
        });
        // The null check registers one listener per activity even though refreshUserInfo and
        // setYouthModeState can call loginRtm repeatedly.
        if (rtmListener == null) {
            rtmListener = new RtmListener();
            rtmManager.addListener(rtmListener);
        }
    }

    /**
     * Skips youth mode, a missing user, and an already connected client; on success, or when error
     * 200 reports an existing local login, it loads conversations via syncConversations.
     */
    private void loginHx() {
        if (AppPrefs.getInstance().isYouthModel()) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        if (EMClient.getInstance().isConnected()) {
            return;
        }
        //登录环信
        EMClient.getInstance().login(userInfo.getHxName(), userInfo.getHxPwd(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("====", "登陆成功");
                loginFailCount++;
                syncConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.e("====", "登陆zhong");
            }

            @Override
            public void onError(int code, String message) {
                Log.e("====", "登陆失败");
                if (code == 200) {
                    //本地已经登录
                    syncConversations();
                } else {
                    // With the counter starting at 0, a first failure makes it 1 and retries once;
                    // a second failure makes it 2 and stops. A success also increments it, so
                    // later failures in this activity get fewer retries.
                    loginFailCount++;
                    if (loginFailCount < 2) {
                        loginHx();
                    }
                }
            }
        });
    }

    /**
     * Returns true when at least 2000 ms have passed since the previous call. The timestamp is
     * updated even when rejected, so invites every 1.5 s (t=0 passes, 1500 fails, 3000 fails since
     * 3000−1500 is 1500) keep failing until a 2-second gap occurs.
     */
    public boolean checkInterval() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowed = currentTime - lastIntervalTime >= 2000L;
        lastIntervalTime = currentTime;
        return isAllowed;
    }

    /**
     * 接收是否在通话
     */
    @Override
    public void onTheEvent(OnTheEvent event) {
        // Call screens report their state through this event; the peer name is kept only while a
        // call is active so cancel/stop signals can be matched against it.
        inCall = event.isOnThePhone();
        if (inCall) {
            callPeerName = event.getTheAccount();
        } else {
            callPeerName = "";
        }
    }

    private boolean inCall = false;
    private String callPeerName = "";
    private boolean callFlag = false;

    @Override
    public void setCallFlag(boolean callFlag) {
        this.callFlag = callFlag;
    }

    @Override
    public void showMessageDialog(String message) {
        // Built on whichever activity is on top, so it appears even when this one is covered;
        // confirming closes the whole app. Literal backslash-n pairs from the server text become
        // real line breaks.
        SingleButtonDialog dialog = new SingleButtonDialog(ActivityStack.getInstance().getTopActivity());
        dialog.show();
        dialog.setMessage(message.replace("\\n", "\n"));
        dialog.setConfirmText("知道了");
        dialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                ActivityStack.getInstance().exitApp();
            }
        });
    }

    @Override
    public void exitApp() {
        ActivityStack.getInstance().exitApp();
    }

    /**
     * Runs on the UI thread, posted there by RtmListener. Any exception, including unparseable
     * text, ends handling silently in the catch below.
     */
    private void handleRtmMessage(RtmMessage message, String peerId) {
        if (System.currentTimeMillis() - createdTime < 2000) {
            return;
        }
        try {
            CallBean callBean = new CallBean(message.getText());
            Log.e("rtm", message.getText());
            // While prompts are blocked, incoming invites are answered automatically: a match
            // invite gets MATCH_RESULT and a call invite gets CALL_BUSY, sent back to the sender's
            // name.
            if (callBean.getType() == AppConstants.MATCH_INVITE) {
                if (!canShowCallPrompt) {
                    callBean.setType(AppConstants.MATCH_RESULT);
                    sendPeerMessage(callBean.getFromHxName(), callBean.toString());
                    return;
                }
            } else if (callBean.getType() == AppConstants.CALL_INVITE) {
                if (!canShowCallPrompt) {
                    callBean.setType(AppConstants.CALL_BUSY);
                    sendPeerMessage(callBean.getFromHxName(), callBean.toString());
                    return;
                }
            }
            int type = callBean.getType();
            // An incoming call is throttled, answered busy when already in a call, then silently
            // dropped (no reply) when "sb5" is 1, or when "sb3" (voice) or "sb2" (video) is 2 for
            // its call type.
            if (type == AppConstants.CALL_INVITE) {
                if (!checkInterval()) {
                    return;
                }
                if (inCall) {
                    callBean.setType(AppConstants.CALL_BUSY);
                    sendPeerMessage(callBean.getFromHxName(), callBean.toString());
                    return;
                }
                int systemNotice = PreferenceUtils.getInt(this, "sb5", 2);
                if (systemNotice == 1) {
                    return;
                }
                // The field is replaced before the per-type checks, so it holds the newest invite
                // even when that invite is then dropped.
                this.callBean = callBean;
                if (this.callBean.getCalltype() == CallBean.VOICE) {
                    int voice = PreferenceUtils.getInt(this, "sb3", 0);
                    if (voice == 2) {//关闭
                        return;
                    }
                } else if (this.callBean.getCalltype() == CallBean.VIDEO) {
                    int voice = PreferenceUtils.getInt(this, "sb2", 0);
                    if (voice == 2) {//关闭
                        return;
                    }
                }
                // The RTM sender id becomes the call peer; cancel and stop signals are only
                // honoured later when they come from this same id.
                this.callPeerName = peerId;
                inCall = true;
                startVideoInviteActivity(buildCallOtherBean(), this.callBean.getType(), this.callBean.getCalltype());
            } else if (type == AppConstants.CALL_CANCEL) {
                if (this.callPeerName.equals(peerId)) {
                    EventBusHelper.postEvent(201, callBean.getType());
                    inCall = false;
                    this.callPeerName = "";
                }
            } else if (type == AppConstants.CALL_STOP) {
                if (this.callPeerName.equals(peerId)) {
                    EventBusHelper.postEvent(201, callBean.getType());
                    inCall = false;
                    this.callPeerName = "";
                }
            } else if (type == AppConstants.CALL_CONNECTED) {
                inCall = true;
                EventBusHelper.postEvent(201, callBean.getType());
            } else if (type == AppConstants.CALL_HANG_UP) {
                EventBusHelper.postEvent(201, callBean.getType());
                inCall = false;
                this.callPeerName = "";
            } else if (type == AppConstants.CALL_REJECT) {
                inCall = false;
                this.callPeerName = "";
                EventBusHelper.postEvent(201, callBean.getType());
            } else if (type == AppConstants.CALL_BUSY) {
                if (!this.callPeerName.equals(peerId)) {
                    inCall = false;
                    this.callPeerName = "";
                }
                EventBusHelper.postEvent(201, callBean.getType());
            } else if (type == AppConstants.CALL_TIMEOUT) {
                if (!this.callPeerName.equals(peerId)) {
                    inCall = false;
                    this.callPeerName = "";
                }
                EventBusHelper.postEvent(201, callBean.getType());
            } else if (type == AppConstants.CALL_DISCONNECT) {
                if (!this.callPeerName.equals(peerId)) {
                    inCall = false;
                    this.callPeerName = "";
                }
                EventBusHelper.postEvent(201, callBean.getType());
            } else if (type == AppConstants.ROOM_INVITE) {//房间邀请
                int theChatRoom = PreferenceUtils.getInt(this, "sb1", 0);
                if (theChatRoom == 2) {
                    return;
                }
                if (ActivityStack.getInstance().getTopActivity().getClass().getSimpleName().equals("AudienceLiveActivity")) {
                    EventBusHelper.postEvent(408, callBean);
                } else {
                    EnterRoomDialog dialog = new EnterRoomDialog(MainActivity.this, MainActivity::doNothing);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    dialog.loadHeadPic(callBean);
                }
            } else if (type == AppConstants.MATCH_INVITE) {
                if (inCall) {//只要是通话中直接拒绝
                    callBean.setType(AppConstants.MATCH_RESULT);
                    sendPeerMessage(callBean.getFromHxName(), callBean.toString());
                    return;
                }
                int systemNotice1 = PreferenceUtils.getInt(this, "sb5", 2);
                if (systemNotice1 == 1) {
                    callBean.setType(AppConstants.MATCH_RESULT);
                    sendPeerMessage(callBean.getFromHxName(), callBean.toString());
                    return;
                }
                this.callBean = callBean;
                if (this.callBean.getCalltype() == CallBean.VOICE) {
                    int voice = PreferenceUtils.getInt(this, "sb3", 0);
                    if (voice == 2) {//关闭
                        callBean.setType(AppConstants.MATCH_RESULT);
                        sendPeerMessage(callBean.getFromHxName(), callBean.toString());
                        return;
                    }
                } else if (this.callBean.getCalltype() == CallBean.VIDEO) {
                    int voice = PreferenceUtils.getInt(this, "sb2", 0);
                    if (voice == 2) {//关闭
                        callBean.setType(AppConstants.MATCH_RESULT);
                        sendPeerMessage(callBean.getFromHxName(), callBean.toString());
                        return;
                    }
                }
                this.callPeerName = peerId;
                inCall = true;
                startVideoInviteActivity(buildCallOtherBean(), this.callBean.getType(), this.callBean.getCalltype());
            } else if (type == AppConstants.MATCH_RESULT) {
                if (!this.callPeerName.equals(peerId)) {
                    inCall = false;
                    this.callPeerName = "";
                }
                EventBusHelper.postEvent(231, callBean.getMatchIndex());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Caches the other user's profile under their name, the same key syncConversations and
     * handleMessages use to know a user. It reads the callBean field for the extra, so that field
     * must be set first.
     */
    private void startVideoInviteActivity(UserOtherBean otherBean, int type, int callType) {
        PreferenceUtils.saveObject(MainActivity.this, otherBean, otherBean.getHxName(), otherBean.getHxName());
        otherBean.setCalltype(callType);
        otherBean.setType(type);
        Intent intent = new Intent(MainActivity.this, VideoInviteCallActivity.class);
        intent.putExtra("callOther", otherBean);
        intent.putExtra("callbean", callBean.toString());
        intent.putExtra("isSysPush", false);
        startActivity(intent);
    }

    /**
     * Fire-and-forget: both outcomes of the send are ignored, and rtmClient must be non-null.
     */
    private void sendPeerMessage(String userId, String messageText) {
        RtmMessage message = rtmClient.createMessage();
        message.setText(messageText);
        // 发送消息到指定的用户
        rtmClient.sendMessageToPeer(userId, message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Copies the current callBean into a profile for the invite screen; voicePrice becomes the
     * audio price and price the video price. A null callBean yields an empty bean.
     */
    private UserOtherBean buildCallOtherBean() {
        UserOtherBean otherBean = new UserOtherBean();
        if (callBean != null) {
            otherBean.setHxName(callBean.getHxName());
            otherBean.setHeadPicUrl(callBean.getHeadPicUrl());
            otherBean.setNickName(callBean.getNickName());
            otherBean.setCalltype(callBean.getCalltype());
            otherBean.setType(callBean.getType());
            otherBean.setId(callBean.getId());
            otherBean.setRole(callBean.getRole());
            otherBean.setAudioPrice(callBean.getVoicePrice());
            otherBean.setVideoPrice(callBean.getPrice());
            otherBean.setRole(callBean.getRole());
        }
        return otherBean;
    }


    /**
     * Called from the login callback, so only the badge update is posted to the UI thread. Each
     * conversation id without a cached profile is appended with a trailing comma, e.g. "a,b,", and
     * the whole list goes to one presenter lookup.
     */
    private void syncConversations() {
        loadTime = System.currentTimeMillis();
        //获取群聊列表，加载所有的会话
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUnreadBadge();
            }
        });
        StringBuilder hxBuilder = new StringBuilder();
        Iterator<EMConversation> iterator = EMClient.getInstance().chatManager().getAllConversations().values().iterator();
        while (iterator.hasNext()) {
            EMConversation conversation = iterator.next();
            String hxName = conversation.conversationId();
            UserOtherBean otherBean = (UserOtherBean) PreferenceUtils.getObject(MainActivity.this, hxName, hxName);
            if (otherBean == null) {
                hxBuilder.append(hxName + ",");
            }
        }
        if (!StringUtils.isBlank(hxBuilder.toString())) {
            presenter.queryUserInfos(hxBuilder.toString());
        }
    }

    /**
     * Badge = client unread + external unreadCount − unread of the fixed conversation id. For 7
     * client unread, 2 external and 3 in that conversation it shows 6. The message tab is index 3
     * when push is disabled, else 2.
     */
    private void updateUnreadBadge() {
        EMConversation center = EMClient.getInstance().chatManager().getConversation("hxn_wxexxthc");
        int unreadCount = 0;
        if (center != null) {
            unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount()
                    + MainActivity.this.unreadCount - center.getUnreadMsgCount();
        } else {
            unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount() + MainActivity.this.unreadCount;
        }
        if (!AppBuildConfig.pushEnabled) {
            if (unreadCount > 0) {
                tlBottom.showMsg(3, unreadCount);
                tlBottom.setMsgMargin(3, -10f, 0f);
            } else {
                tlBottom.hideMsg(3);
            }
        } else {
            if (unreadCount > 0) {
                tlBottom.showMsg(2, unreadCount);
                tlBottom.setMsgMargin(2, -10f, 0f);
            } else {
                tlBottom.hideMsg(2);
            }
        }
    }

    @Override
    public void setUnreadCount(int count) {
        this.unreadCount = count;
        updateUnreadBadge();
    }

    @Override
    public void blockCallPrompt() {
        canShowCallPrompt = false;
        handler.sendEmptyMessageDelayed(MSG_ENABLE_CALL_PROMPT, 10000);
    }

    @Override
    public void refreshUserInfo() {
        userInfo = (UserInfo) PreferenceUtils.getObject(MainActivity.this, "userinfo", "userinfo");
        loginRtm();
    }

    @Override
    public void setYouthModeState(boolean isYouthMode) {
        // Entering youth mode logs out of both the chat client and RTM and pins the pager to page
        // 1; leaving logs back in and returns to tab 0.
        if (isYouthMode) {
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
            rtmClient.logout(null);
            youthModelLayout.setVisibility(View.VISIBLE);
            tlBottom.setVisibility(View.GONE);
            mainViewPager.setCurrentItem(1);
        } else {
            loginHx();
            loginRtm();
            youthModelLayout.setVisibility(View.GONE);
            tlBottom.setVisibility(View.VISIBLE);
            mainViewPager.setCurrentItem(0);
            tlBottom.setCurrentTab(0);
        }
    }

    @Override
    public void switchTab(int index) {
        tlBottom.setCurrentTab(index);
        mainViewPager.setCurrentItem(index);
        if (index == 2) {
            EventBusHelper.postEvent(102, "");
        }
    }


    private String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request code for the unknown-sources settings screen; its result re-runs installApk in
     * onActivityResult.
     */
    private int requestUnknownSource = 1;
    private final int storageRequestCode = 1244;
    private final int installRequestCode = 2455;
    /**
     * Cleared by blockCallPrompt and set again by MSG_ENABLE_CALL_PROMPT; while false,
     * handleRtmMessage auto-rejects invites.
     */
    private boolean canShowCallPrompt = true;

    /**
     * Starts the presenter's loads and the version check, the live service, two background
     * services and, on Lollipop and later, the job service. Config comes from the preference cache
     * or from the presenter, which then calls onConfigLoaded.
     */
    @Override
    protected void initAfterContent() {
        //启动时加载数据
        presenter.loadInitialData();
        //检查App更新
        presenter.checkAppVersion();
        LiveService.start(this);
        //启动服务
        startServices();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startJobService();
        }
        config = (ConfigBean) PreferenceUtils.getObject(MainActivity.this, "configinfo", "configinfo");
        if (config == null) {
            presenter.loadConfig();
        } else {
            // saveCommonWords needs both config and userInfo, which is why it only runs once
            // config is known here or in onConfigLoaded.
            saveCommonWords();
            Log.e("欸之", config.getOnlineKeFuHeadPic());
            Log.e("欸之", config.getOnlineKeFuHxName());
        }
        mainMessage.setOnClickListener(this::onMainMessageClick);
    }

    private void onMainMessageClick(View view) {
        // A tap does nothing until a message has been announced; it opens the chat with that
        // sender and clears the banner.
        if (lastNotifiedMessage != null) {
            Intent intent = new Intent(MainActivity.this, ChatMessageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("userId", lastNotifiedMessage.getFrom());
            launchIntent(intent);
            mainMessage.setVisibility(View.GONE);
            pendingMessage = null;
        }
    }

    @Override
    public void onCheckUserInfo() {
        if (userInfo != null && userInfo.getSex() == 2) {
            if (userInfo.getNeedAddInfo() == 3) {
                ImproveInfoDialog dialog = new ImproveInfoDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "tag");
            } else if (userInfo.getNeedAddInfo() == 4) {
                ImproveInfoDialog dialog = new ImproveInfoDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "tag");
            }
        } else {
            presenter.loadSayHelloUsers();
        }
    }

    @Override
    public void onLoginCheck() {
        presenter.loadSayHelloUsers();
    }

    @Override
    public void startYouthModel() {
        // The result comes back through onActivityResult with REQUEST_YOUTH_MODEL.
        startActivityForResult(new Intent(this, YouthModelActivity.class), REQUEST_YOUTH_MODEL);
    }

    /**
     * Seeds the common-words table once: it returns when any words exist. Sex 1 takes the male
     * list, anything else the female list, and ids are numbered from 1 in list order.
     */
    private void saveCommonWords() {
        if (commonWordsDao.hasWords()) {
            return;
        }
        List<String> commonWords;
        if (userInfo.getSex() == 1) {
            commonWords = config.getCommonMsgsMale();
        } else {
            commonWords = config.getCommonMsgsFeMale();
        }
        if (commonWords != null && commonWords.size() > 0) {
            for (int i = 0; i < commonWords.size(); i++) {
                CommonWordsBean wordsBean = new CommonWordsBean();
                wordsBean.setId(i + 1);
                wordsBean.setCommonWord(commonWords.get(i));
                commonWordsDao.add(wordsBean);
            }
        }
    }

    /**
     * Local preferences are wiped before both logouts, then the splash screen replaces this one.
     */
    @Override
    public void onLogout() {
        ToastUtils.showToast(this, "已退出登录");
        PreferenceUtils.clearAll(MainActivity.this);
        AppPrefs.getInstance().clearAll();
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        rtmClient.logout(null);
        //跳转到闪屏页面
        Intent intent = new Intent(MainActivity.this, SpleahActivity.class);
        startActivity(intent);
        //将本页面finish掉
        finish();
    }

    /**
     * The dialog is cancelable only when forceUpdate is not 1. Its views are kept in fields so the
     * download callbacks can update the same dialog.
     */
    @Override
    public void showUpdateDialog(AppVersionBean version) {
        downloadUrl = version.getDownloadUrl();
        updateDialog = new BaseDialog(MainActivity.this, R.layout.dialog_update_apk_dialog,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, version.getForceUpdate() != 1);
        updateDialog.show();
        TextView contentTv = (TextView) updateDialog.findViewById(R.id.content_tv);
        progressTotalContainer = (LinearLayout) updateDialog.findViewById(R.id.progress_total_ll_container);
        topProgressContainer = (LinearLayout) updateDialog.findViewById(R.id.top_progress_ll_container);
        downloadProgress = (ProgressBar) updateDialog.findViewById(R.id.download_progress);
        okTv = (TextView) updateDialog.findViewById(R.id.ok_tv);
        downloadTitleTv = (TextView) updateDialog.findViewById(R.id.download_title_tv);
        progressContentTv = (TextView) updateDialog.findViewById(R.id.progress_content_tv);
        contentTv.setText(version.getContent().replace("\\n", "\n"));
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isBlank(apkPath)) {
                    checkStoragePermissionAndDownload();
                } else {
                    installApk();
                }
            }
        });
        // With forceUpdate 0 the dismiss listener is replaced by one that does nothing.
        if (version.getForceUpdate() == 0) {
            //取消监听
            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
    }

    /**
     * The path is kept so a later tap on "install" reuses it, then installation starts straight
     * away.
     */
    @Override
    public void onDownloadSuccess(String path) {
        apkPath = path;
        if (updateDialog != null && updateDialog.isShowing()) {
            okTv.setVisibility(View.VISIBLE);
            progressTotalContainer.setVisibility(View.GONE);
            okTv.setText("点击安装");
            downloadTitleTv.setText("下载成功");
        }
        //安装apk
        installApk();
    }

    /**
     * The percentage label moves with the bar: leftMargin = (screen − 114dp − 29dp) × progress /
     * 100 in integer math. At density 3 on a 1080 px screen, 1080 − 342 − 87 = 651, so 40% gives
     * 260 px.
     */
    @Override
    public void onDownloadProgress(int progress) {
        downloadTitleTv.setText("升级到新版本");
        if (updateDialog != null && updateDialog.isShowing()) {
            int width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(114)
                    - DensityUtils.dp2px(29);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topProgressContainer.getLayoutParams();
            int marginLeft = width * progress / 100;
            layoutParams.leftMargin = marginLeft;
            topProgressContainer.setLayoutParams(layoutParams);
            downloadProgress.setProgress(progress);
            progressContentTv.setText(progress + "%");
        }
    }

    @Override
    public void onDownloadFailed() {
        // The button comes back labelled for a retry; apkPath stays blank, so the next tap
        // downloads again.
        if (updateDialog != null && updateDialog.isShowing()) {
            okTv.setVisibility(View.VISIBLE);
            progressTotalContainer.setVisibility(View.GONE);
            okTv.setText("重新下载");
            downloadTitleTv.setText("下载失败");
        }
    }

    /**
     * Without a network the button stays visible so the user can retry; with one, DownAPKService
     * does the download and reports back through the presenter callbacks.
     */
    private void startDownload() {
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(MainActivity.this);
        if (isNetworkConnected) {
            ToastUtils.showToast(MainActivity.this, "正在下载，请稍后");
            okTv.setVisibility(View.GONE);
            progressTotalContainer.setVisibility(View.VISIBLE);
            //用service下载
            startService(new Intent(MainActivity.this, DownAPKService.class)
                    .putExtra("apk_url", downloadUrl)
                    .putExtra("apk_show", true));
        } else {
            ToastUtils.showToast(MainActivity.this, "网络错误，请检查网络后再试");
            okTv.setVisibility(View.VISIBLE);
            progressTotalContainer.setVisibility(View.GONE);
        }

    }

    private void checkStoragePermissionAndDownload() {
        // When storage access is missing, EasyPermissions asks for it and onPermissionsGranted
        // resumes the download for storageRequestCode.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions((Context) this, storagePermissions)) {//有权限
            startDownload();
        } else {//没有权限
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "下载apk，需要读取存储卡", storageRequestCode, storagePermissions);
        }
    }

    /**
     * 安装更新apk
     */
    private void installApk() {
        // From Android O the app must be allowed to install packages; otherwise a runtime request
        // is made and handled in onRequestPermissionsResult. Older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                openApkInstall(apkPath);
            } else {
                ToastUtils.showLongToastCenter(this, "更新APP需要权限");
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES}, installRequestCode);
            }
        } else {
            openApkInstall(apkPath);
        }
    }

    private void openApkInstall(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This authority must match the FileProvider declared in the manifest, or
            // getUriForFile throws.
            fileUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.dorlatra.banliao.provider", file);//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    //    ================================一起打招呼===============================

    @Override
    public void showSayHelloDialog(ArrayList<UserOtherBean> users, String userIds, int fromType) {
        // The dialog gets this activity as its send listener, so its actions return through onSend
        // and onCheckChanged.
        sayHelloDialog = new SayHellowDialog(MainActivity.this, MainActivity.this, config
                , userInfo.getSex(), userIds,fromType);
        sayHelloDialog.show();
        sayHelloDialog.setUsers(users);
    }

    /**
     * A diamond value of -1 leaves the stored balance unchanged. Two messages go to the recipient:
     * the greeting (type 7) and a random gift from config (type 11).
     */
    @Override
    public void onSayHelloSent(UserOtherBean otherBean, SayHellowBean sayHelloBean, String message, int fromType) {
        if (sayHelloBean.getDiamond() != -1) {
            userInfo.setDiamonds(sayHelloBean.getDiamond());
            PreferenceUtils.saveObject(MainActivity.this, userInfo, "userinfo", "userinfo");
        }
        Random random = new Random();
        //1.打招呼发送文本消息
        EMMessage emMessage = EMMessage.createTxtSendMessage(message, otherBean.getHxName());
        emMessage.setAttribute("type", 7);
        emMessage.setAttribute("red_data", sayHelloBean.getDate());
        emMessage.setAttribute("red_key", sayHelloBean.getKey());
        EMClient.getInstance().chatManager().sendMessage(emMessage);

        int position = random.nextInt(config.getSayHelloPresents().size());

        EMMessage giftMessage = EMMessage.createTxtSendMessage("[礼物]", otherBean.getHxName());
        giftMessage.setAttribute("type", 11);
        giftMessage.setAttribute("number", 1);
        giftMessage.setAttribute("iconUrl", config.getSayHelloPresents().get(position).getIconUrl());
        giftMessage.setAttribute("name", config.getSayHelloPresents().get(position).getName());
        giftMessage.setAttribute("gift_sex", userInfo.getSex());
        // The gift is stamped 1800 ms in the future so it sorts after the greeting sent just
        // before it.
        giftMessage.setMsgTime(System.currentTimeMillis() + 1800);
        EMClient.getInstance().chatManager().sendMessage(giftMessage);
        ChatUpTimeBean upTimeBean = new ChatUpTimeBean();
        upTimeBean.setHxName(otherBean.getHxName());
        upTimeBean.setTime(System.currentTimeMillis());
        // Records when this user was greeted and marks them online for five minutes (1000×60×5 =
        // 300000 ms), each under its own prefixed preference key.
        PreferenceUtils.saveObject(MainActivity.this, upTimeBean, "sayhellow" + otherBean.getHxName(), "sayhellow" + otherBean.getHxName());

        if (fromType == 0) {
            ToastUtils.showSuccessToast(MainActivity.this);
        }
        OnlineStatusBean onlineStatusBean = new OnlineStatusBean();
        onlineStatusBean.setHxName(otherBean.getHxName());
        onlineStatusBean.setOnlineTime(System.currentTimeMillis() + 1000 * 60 * 5);
        PreferenceUtils.saveObject(MainActivity.this, onlineStatusBean,
                "OnlineStatus" + otherBean.getHxName(),
                "OnlineStatus" + otherBean.getHxName());
    }

    @Override
    public void onSend(ArrayList<UserOtherBean> users, String message, String hxNames,int fromType) {
        //获取用户信息
        if (!StringUtils.isBlank(hxNames)) {
            presenter.sayHelloOneKey(hxNames,fromType);
        }
        for (int i = 0; i < users.size(); i++) {
            presenter.sendSayHello(users.get(i), message, i);
        }
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        if (isChecked) {
            presenter.disableSayHello();
        }
    }

    @Override
    public void onConfigLoaded(ConfigBean config) {
        this.config = config;
        saveCommonWords();
        Log.e("欸之===", config.getOnlineKeFuHxName());
        Log.e("欸之===", config.getOnlineKeFuHeadPic());
    }

    @Override
    public void checkMessagePrice(CmdMsgBean msgBean) {
        if (userInfo.getSex() == 2) {
            String chatHxName = PreferenceUtils.getString(MainActivity.this, "chat_hxname", "");
            if (chatHxName.equals(msgBean.getHxName())) {
                return;
            }
            if (StringUtils.isBlank(msgBean.getMsgPrice()) || "null".equals(msgBean.getMsgPrice())) {
                return;
            }
            int msgPrice = Integer.parseInt(msgBean.getMsgPrice());
            if (msgPrice > 0) {
                if (AppPrefs.getInstance().isUseNoneVip()) {
                    if (msgBean.getVip() == 1) {
                        return;
                    }
                }
                sendTipMessage(msgBean, 22);
            }
        } else {
            sendTipMessage(msgBean, msgBean.getRealAuth());
        }
    }

    @Override
    public void onCmdCall(CmdCallBean callBean) {
        HxMessageUtils.saveCmdCallTipMessage(callBean);
    }

    @Override
    public void insertCmdTip(CmdMsgBean msgBean) {
        String mainHint = msgBean.getContent();
        EMConversation chatCenter = EMClient.getInstance().chatManager().
                getConversation(msgBean.getHxName(), EaseCommonUtils.getConversationType(1), true);
        EMMessage message = chatCenter.getMessage(mainHint + msgBean.getHxName(), true);
        if (message != null) {
            return;
        }
        EMMessage emMessage = EMMessage.createTxtSendMessage(mainHint, msgBean.getHxName());
        emMessage.setMsgId(mainHint + msgBean.getHxName());
        emMessage.setAttribute("type", 4);
        emMessage.setAttribute("tips_type", 608);
        chatCenter.insertMessage(emMessage);
        EventBusHelper.postEvent(101, null);
    }

    /**
     * Type 22 builds a price text from this user's own msgPrice × coinToPoint, rounded down to one
     * decimal (price 7 at rate 0.5 gives 3.5; 3.57 shows as 3.5). Types 9 and 0 use the
     * not-verified text, 1 the verified text, and any other type an empty hint.
     */
    protected void sendTipMessage(CmdMsgBean msgBean, int type) {
        String mainHint = "";
        if (type != 9) {
            if (type == 22) {
                String msgPrice = userInfo.getMsgPrice();
                float v = Float.parseFloat(msgPrice) * config.getCoinToPoint().floatValue();
                BigDecimal bigDecimal = BigDecimal.valueOf(v).setScale(1, BigDecimal.ROUND_DOWN);
                mainHint = "向你聊天会扣除" + userInfo.getMsgPrice() + "钻石/条，回复对方，" +
                        bigDecimal.doubleValue() + "等积分将赠送至你的账户，真人认证后收益翻倍，互相关注后对方发消息免费，祝遇有缘人 " ;
            } else {
                switch (type) {
                    case 0:
                        mainHint = "对方未通过实名认证，邀请对方认证";
                        break;
                    case 1:
                        mainHint = "对方已通过真人认证，可放心交友~";
                        break;
                }
            }
        } else {
            mainHint = "对方未通过实名认证，邀请对方认证";
        }
        // Type 21 is dropped when the sender's price is blank, "0" or "null".
        if (type == 21) {
            if (StringUtils.isBlank(msgBean.getMsgPrice()) || "0".equals(msgBean.getMsgPrice())
                    || "null".equals(msgBean.getMsgPrice())) {
                return;
            }
        }
        EMConversation chatCenter = EMClient.getInstance().chatManager().
                getConversation(msgBean.getHxName(), EaseCommonUtils.getConversationType(1), true);
        // The hint plus sender name is the message id, so the same tip is inserted once per
        // conversation.
        EMMessage message = chatCenter.getMessage(mainHint + msgBean.getHxName(), true);
        if (message != null) {
            return;
        }
        EMMessage emMessage = EMMessage.createTxtSendMessage(mainHint, msgBean.getHxName());
        emMessage.setMsgId(mainHint + msgBean.getHxName());
        emMessage.setAttribute("type", 4);
        emMessage.setAttribute("tips_type", type);
        // Verification tips are backdated 500 ms and price tips pushed 1500 ms ahead, which places
        // them before or after messages stamped around now.
        switch (type) {
            case 0:
                emMessage.setMsgTime(System.currentTimeMillis() - 500L);
                emMessage.setAttribute("tips_hxname", msgBean.getHxName());
                break;
            case 1:
                emMessage.setMsgTime(System.currentTimeMillis() - 500L);
                break;
            case 21:
            case 22:
                emMessage.setMsgTime(System.currentTimeMillis() + 1500L);
                break;
        }
        chatCenter.insertMessage(emMessage);
    }


    @Override
    public void onMessagesReceived(List<EMMessage> list) {
        if (list != null && list.size() > 0) {
            handleMessages(list);
        }
    }

    @Override
    public void sendCallSignal(CallBean callBean) {
        int callType = callBean.getType();
        callBean.setRole(userInfo.getRole());
        if (callType == AppConstants.CALL_CANCEL) {//取消
            // 发送消息到指定的用户
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        } else if (callType == AppConstants.CALL_CONNECTED) {//接听
            // 发送消息到指定的用户
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        } else if (callType == AppConstants.CALL_HANG_UP) {//电话挂断
            // 发送消息到指定的用户
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        } else if (callType == AppConstants.CALL_BUSY) {//电话忙线
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        } else if (callType == AppConstants.CALL_TIMEOUT) {
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        } else if (callType == AppConstants.CALL_DISCONNECT) {//通话异常
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        } else if (callType == AppConstants.CALL_STOP) {
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        } else if (callType == AppConstants.CALL_INVITE) {//拨打电话
            HashSet<String> peers = new HashSet<>();
            peers.add(callBean.getToHxName());
            rtmClient.queryPeersOnlineStatus(peers, new ResultCallback<Map<String, Boolean>>() {
                @Override
                public void onSuccess(Map<String, Boolean> stringBooleanMap) {
                    // An offline target or a failed query both end the call attempt locally: a
                    // toast, event 11 and inCall reset.
                    boolean isOnline = stringBooleanMap.get(callBean.getToHxName());
                    if (isOnline) {
                        sendPeerMessage(callBean.getToHxName(), callBean.toString());
                    } else {
                        ToastUtils.showToastBottom(MainActivity.this, "对方不在线");
                        EventBusHelper.postEvent(11, null);
                        inCall = false;
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    ToastUtils.showToastBottom(MainActivity.this, "对方不在线");
                    EventBusHelper.postEvent(11, null);
                    inCall = false;
                }
            });
        } else if (callType == AppConstants.ROOM_INVITE) {

        } else if (callType == AppConstants.MATCH_RESULT) {
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        } else if (callType == AppConstants.MATCH_INVITE) {
            sendPeerMessage(callBean.getToHxName(), callBean.toString());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshPlayStatus(MuteEvent muteEvent) {
        RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
        if (roomDetail != null) {
            if (roomDetail.getRoomId() != 0) {
                if (roomDetail.getMaxSeats() == 0 && roomDetail.getOnlineCount() == 0) {
                    if (muteEvent.getMuted()) {
                        MyApplication.getInstance().getCallThread().getRtcEngine().muteAllRemoteAudioStreams(false);
                    } else {
                        MyApplication.getInstance().getCallThread().getRtcEngine().muteAllRemoteAudioStreams(true);
                    }
                }
            } else {
                if (roomDetail.getLevel() != 0 && mediaBinder != null) {
                    if (muteEvent.getMuted()) {
                        if (attachImg.getVisibility() == View.VISIBLE) {
                            mediaBinder.resume();
                        }
                    } else {
                        mediaBinder.pause();
                    }
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStopMediaService(RecordStopEvent recordStopEvent) {
        if (mediaServiceIntent != null && mediaBound) {
            unbindService(mediaConnection);
        }
    }

    @Override
    public void remoteVideoStateChanged(int uid, int state, int reason) {
    }

    @Override
    public void userMuteAudio(int uid, boolean muted) {

    }

    @Override
    public void userOffline(int uid, int reason) {
        boolean smallLiveApp = MyApplication.getInstance().isSmallLiveApp();
        CopyOnWriteArrayList recentCallItems = MyApplication.getInstance().getCallItems();
        if (smallLiveApp) {
            if (recentCallItems != null && recentCallItems.size() > 0) {
                for (Object o : recentCallItems) {
                    SeatRecord item = (SeatRecord) o;
                    if (item.getUser().getId() == uid) {
                        recentCallItems.remove(item);
                        break;
                    }
                }
            }
            MyApplication.getInstance().setCallItems(recentCallItems);
        } else {
            MyApplication.getInstance().setCallItems((CopyOnWriteArrayList) null);
        }
    }

    @Override
    public void userJoined(int uid, int elapsed) {
        //直接将用户添加到缓存集合中
        boolean smallLiveApp = MyApplication.getInstance().isSmallLiveApp();
        if (smallLiveApp) {
            User user = new User();
            user.setId(uid);
            addUserToList(user);
            fetchAndAddUser(uid);
        } else {
            MyApplication.getInstance().setCallItems((CopyOnWriteArrayList) null);
        }
    }

    private void fetchAndAddUser(int uid) {
        // Only code 0 with a non-empty list counts; the first user in the list is merged in.
        HttpUtil.get(this, ApiUrls.getOtherUserBasicInfoUrl + uid, new JsonCallback<BaseResponse<ArrayList<User>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        addUserToList(response.body().getData().get(0));
                    }
                }
            }
        });
    }

    /**
     * Entries are unique by user id. A second add for the same id only copies the head picture
     * onto the existing record, so placeholders gain their avatar once the profile arrives.
     */
    private void addUserToList(User user) {
        if (user == null) {
            return;
        }
        CopyOnWriteArrayList totalList = MyApplication.getInstance().getCallItems();
        if (totalList == null) {
            totalList = new CopyOnWriteArrayList();
        }
        SeatRecord record = new SeatRecord();
        record.setUser(user);
        //判断是否存在
        boolean exited = false;
        int index = -1;
        if (totalList != null && totalList.size() > 0) {
            for (int i = 0; i < totalList.size(); i++) {
                SeatRecord temp = (SeatRecord) totalList.get(i);
                if (temp.getUser().getId() == user.getId()) {
                    exited = true;
                    index = i;
                    break;
                }
            }
        }
        if (!exited) {
            totalList.add(record);
        } else {
            if (index >= 0) {
                SeatRecord temp = (SeatRecord) totalList.get(index);
                temp.getUser().setUrl_head_pic(user.getUrl_head_pic());
            }
        }
        MyApplication.getInstance().setCallItems(totalList);
    }

    @Override
    public void joinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onEvent(int eventType, Object... data) {

    }

    @Override
    public void onCmdMsg(CmdMsgBean msgBean) {

    }

    private void startServices() {
        // Both services are started without binding; neither is stopped from this class.
        startService(new Intent(this, LocalService.class));
        startService(new Intent(this, RemoteService.class));
    }

    private void startJobService() {
        // Started as an ordinary service via startService.
        Intent intent = new Intent();
        intent.setClass(this, JobHandleService.class);
        startService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mineFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestUnknownSource) {//是否授权安装app
            if (getPackageManager() != null) {
                installApk();
            }
        } else if (requestCode == REQUEST_YOUTH_MODEL) {
            if (!AppPrefs.getInstance().isYouthModel()) {
                presenter.loadSayHelloUsers();
            }
        }
    }

    /**
     * Chat connection watcher. Only disconnects act: another-device login posts a delayed dialog
     * and event 9, other errors toast if there is no network, and user removal does nothing.
     */
    private class ConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (error == EMError.USER_REMOVED) {
                        //账号已被移除
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        //显示账号在其它设备登录
                        handler.sendEmptyMessageDelayed(MSG_OTHER_LOGIN, 2000);
                        EventBusHelper.postEvent(9, null);
                    } else {
                        if (!NetUtils.hasNetwork(MainActivity.this))
                            ToastUtils.showToast(MainActivity.this, "当前网络不可用，请检查网络设置");
                    }
                }
            });
        }
    }

    /**
     * Runs on the thread that delivers messages, so UI work is posted at the end. Later messages
     * in the batch overwrite earlier ones, so the last qualifying message becomes pendingMessage
     * or lastMessage.
     */
    private void handleMessages(List<EMMessage> list) {
        userInfo = (UserInfo) PreferenceUtils.getObject(MainActivity.this, "userinfo", "userinfo");
        StringBuilder builder = new StringBuilder();
        lastMessage = null;
        if (list != null && list.size() > 0) {
            for (EMMessage message : list) {
                UserOtherBean otherBean = (UserOtherBean) PreferenceUtils.getObject
                        (MainActivity.this, message.getFrom(), message.getFrom());
                if (otherBean == null) {//数据库中没有该用户
                    if (!message.getFrom().equals("hxn_wxexxthc")) {
                        builder.append(message.getFrom() + ",");
                    }
                } else {
                    // A sex-2 user skips messages whose cached sender is themselves or the same
                    // sex; senders with no cached profile are not filtered this way.
                    if (userInfo.getSex() == 2) {//我是女神。不显示自己的会话
                        if (otherBean.getId() == userInfo.getId()) {
                            continue;
                        }
                        if (otherBean.getSex() == userInfo.getSex()) {//同性
                            continue;
                        }
                    }
                }
                int typePushFlag = message.getIntAttribute("type", 0);
                if (typePushFlag == 12) {
                    lastMessage = message;
                    pendingMessage = null;
                } else if (typePushFlag == 16 || typePushFlag == 15) {
                    lastMessage = message;
                    pendingMessage = null;
                    OnlineStatusBean onlineStatusBean = new OnlineStatusBean();
                    onlineStatusBean.setHxName(message.getFrom());
                    onlineStatusBean.setOnlineTime(System.currentTimeMillis() + 1000 * 60 * 5);
                    PreferenceUtils.saveObject(MainActivity.this, onlineStatusBean,
                            "OnlineStatus" + message.getFrom(),
                            "OnlineStatus" + message.getFrom());
                } else if (typePushFlag == 14 || typePushFlag == 5) {
                    if (userInfo.getSex() == 2) {
                        continue;
                    }
                    lastMessage = message;
                    pendingMessage = message;
                    OnlineStatusBean onlineStatusBean = new OnlineStatusBean();
                    onlineStatusBean.setHxName(message.getFrom());
                    onlineStatusBean.setOnlineTime(System.currentTimeMillis() + 1000 * 60 * 5);
                    PreferenceUtils.saveObject(MainActivity.this, onlineStatusBean,
                            "OnlineStatus" + message.getFrom(),
                            "OnlineStatus" + message.getFrom());
                } else {
                    if (!message.getFrom().equals("hxn_wxexxthc")) {
                        pendingMessage = message;
                    }
                }
            }
        }
        //不是vip并且一分钟内收到的视频邀请需要要弹框
        if (lastMessage != null && userInfo.getVip() == 0) {
            long msgTime = lastMessage.getMsgTime();
            if (loadTime - msgTime > 60 * 1000) {//1分钟
                return;
            }
            int userId = lastMessage.getIntAttribute("userId", 0);
            String nickName = lastMessage.getStringAttribute("nickName", "");
            String headPicUrl = lastMessage.getStringAttribute("headPicUrl", "");
            // Both role and invite read the "type" attribute, so role carries the same 15 or 16.
            int role = lastMessage.getIntAttribute("type", 0);
            String hxName = lastMessage.getStringAttribute("hxName", "");
            int videoPrice = lastMessage.getIntAttribute("videoPrice", 0);
            int invite = lastMessage.getIntAttribute("type", 0);
            if (invite == 16 || invite == 15) {
                MainActivity.this.runOnUiThread(() -> checkVideoInvite(userId, role, headPicUrl, nickName,
                        videoPrice));
            }
        }

        // Unknown senders go to one lookup; otherwise the presenter just refreshes messages.
        if (!StringUtils.isBlank(builder.toString())) {
            presenter.queryUserInfos(builder.toString());
        } else {
            presenter.refreshMessages();
        }
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUnreadBadge();
                showMessageNotice();
            }
        });
    }

    /**
     * With useNoneVip, users with vip 0, or vip 1 while songCount is under 300, qualify. Otherwise
     * songCount must be below the invite's videoPrice. In both cases only sex-1 users not in a
     * call get the invite screen.
     */
    private void checkVideoInvite(int userId, int role, String headPicUrl, String nickName, int videoPrice) {
        //视频邀请
        if (AppPrefs.getInstance().isUseNoneVip()) {
            boolean userNoneVIP = ((userInfo.getVip() == 0) || (userInfo.getVip() == 1 && VoiceLiveState.songCount < 300));
            if (userNoneVIP) {
                if (userInfo.getSex() == 1 && !inCall) {
                    showVideoInvite(userId, role, headPicUrl, nickName, videoPrice);
                }
            }
        } else {
            if (VoiceLiveState.songCount < videoPrice && userInfo.getSex() == 1 && !inCall) {
                showVideoInvite(userId, role, headPicUrl, nickName, videoPrice);
            }
        }
    }


    /**
     * Builds the invite from lastMessage's sender with isSysPush true. setId is called twice on
     * the call bean, and the second call leaves the local user's id.
     */
    private void showVideoInvite(int userId, int role, String headPicUrl, String nickName, int videoPrice) {
        UserOtherBean otherBean = new UserOtherBean();
        otherBean.setCalltype(CallBean.VIDEO);
        otherBean.setId(userId);
        otherBean.setType(role);
        otherBean.setHeadPicUrl(headPicUrl);
        otherBean.setNickName(nickName);
        otherBean.setRole(2);
        otherBean.setHxName(lastMessage.getFrom());
        otherBean.setVideoPrice(videoPrice);
        CallBean callBean = new CallBean();
        callBean.setCalltype(CallBean.VIDEO);
        callBean.setType(AppConstants.CALL_INVITE);
        callBean.setRole(2);
        callBean.setNickName(nickName);
        callBean.setId(userId);
        callBean.setHeadPicUrl(headPicUrl);
        callBean.setHxName(userInfo.getHxName());
        callBean.setFromHxName(lastMessage.getFrom());
        callBean.setToHxName(userInfo.getHxName());
        callBean.setId(userInfo.getId());
        Intent intent = new Intent(MainActivity.this, VideoInviteCallActivity.class);
        intent.putExtra("callOther", otherBean);
        intent.putExtra("callbean", callBean.toString());
        intent.putExtra("isSysPush", true);
        startActivity(intent);
    }


    /**
     * Skips the fixed conversation id, a message already announced (same msg id) and types 2 and
     * 3. Otherwise it rings unless "sb0" is 2, then records the message as announced before
     * choosing how to show it.
     */
    private synchronized void showMessageNotice() {
        if (pendingMessage != null) {
            if (pendingMessage.getFrom().equals("hxn_wxexxthc")) {
                return;
            }
            //已提示过的消息不再提示
            if (lastNotifiedMessage != null) {
                if (TextUtils.equals(lastNotifiedMessage.getMsgId(), pendingMessage.getMsgId())) {//这个发过了
                    return;
                }
            }
            if (pendingMessage.getFrom().equals("hxn_wxexxthc")) {
                return;
            }
            int typePushFlag = pendingMessage.getIntAttribute("type", 0);
            if (typePushFlag == 3 || typePushFlag == 2) {
                return;
            }
            int flag = PreferenceUtils.getInt(MainActivity.this, "sb0", 0);
            if (flag != 2) {
                playRingtone(this);
            }

            lastNotifiedMessage = pendingMessage;
            boolean foreground = MyApplication.getInstance().isForeground();
            //判断锁屏、前后台与权限
            Log.e("------is background", foreground + "");
            // In the background, and only with storage-read permission, a lit screen gets the
            // notify activity; a dark screen disables the keyguard and starts the wake-lock
            // activity.
            if (!foreground) {
                if (PermissionChecker.getInstance(this).hasPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                    if (ActivityStack.isScreenOn(this)) {//亮屏状态
                        LogUtils.errorWithTag("-------start", "isScreenOn");
                        Intent notifyIntent = new Intent(MyApplication.getInstance(), MsgNotifyActivity.class);
                        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notifyIntent.putExtra("lastEMMessage", pendingMessage);
                        startActivity(notifyIntent);
                    } else {//锁屏出现
                        LogUtils.errorWithTag("-------start", "no isScreenOn");
                        Intent intent = new Intent(MyApplication.getInstance(), WakeLockActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("lastEMMessage", pendingMessage);
                        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("");
                        kl.disableKeyguard(); //解锁系统锁屏界面
                        startActivity(intent);
                    }
                }
            } else {
                // In the foreground the banner needs a cached sender profile; removing the pending
                // hide first restarts the 6-second timer for each new message.
                UserOtherBean bean = (UserOtherBean) PreferenceUtils.getObject(MainActivity.this,
                        lastNotifiedMessage.getFrom(), lastNotifiedMessage.getFrom());
                if (bean != null) {
                    handler.removeMessages(MSG_HIDE_MESSAGE_BAR);
                    // On KitKat and later the banner is pushed down by the status bar height so it
                    // is not drawn under it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        int statusBarHeight = StatusBarUtils.getStatusBarHeight(MainActivity.this);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainMessage.getLayoutParams();
                        params.topMargin = statusBarHeight;
                        mainMessage.setLayoutParams(params);
                    }
                    mainMessage.setVisibility(View.VISIBLE);
                    if (!AppUtils.isActivityDestroyed(this)) {
                        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                        options.format(DecodeFormat.PREFER_RGB_565);
                        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                        options.override(DensityUtils.dp2px(48), DensityUtils.dp2px(48));
                        options.error(bean.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s);
                        com.bumptech.glide.Glide.with(this).
                                load(bean.getHeadPicUrl()).apply(options).into(messageIcon);
                    }
                    messageTitle.setText(bean.getNickName());
                    Spannable span = EaseSmileUtils.getSmiledText(this,
                            EaseCommonUtils.getMessageDigest(lastNotifiedMessage, this));
                    // 设置内容
                    messageContent.setText(span, TextView.BufferType.SPANNABLE);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_MESSAGE_BAR, 6000);
                }
            }
        }
    }

    /**
     * The first call in the process sets the music stream to 30% of its maximum in integer math,
     * e.g. max 15 gives 4. The ringtone is created once from the raw resource and not restarted
     * while still playing.
     */
    public synchronized void playRingtone(Context context) {
        if (!MyApplication.getInstance().isVolumeSet()) {
            MyApplication.getInstance().setVolumeSet(true);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curVolume = maxVolume * 30 / 100;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
        }
        if (ringtone == null) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName()
                    + "/" + R.raw.em_push);
            ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        }
        if (!ringtone.isPlaying()) {
            ringtone.play();
        }
    }

    private void acquireWakeLock() {
        // The null check prevents acquiring a second lock; it is held from onResume until onPause
        // or onDestroy.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        // The field is reset to null so the next onResume creates and acquires a new lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * No-op callback handed to the room-entry dialog.
     */
    private static void doNothing() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        acquireWakeLock();
        updateUnreadBadge();
        // Returning to this screen resets the application-wide in-call flag.
        MyApplication.getInstance().setInCall(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseWakeLock();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == installRequestCode) {//安装未知来源应用的权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openApkInstall(apkPath);
            } else {
                //去设置中授予权限
                Uri packageURI = Uri.parse("package:" + this.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, requestUnknownSource);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the download that checkStoragePermissionAndDownload deferred.
        if (requestCode == storageRequestCode) {
            startDownload();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime = currentTime;
            } else {
                MyApplication.getInstance().setForeground(false);
                com.bumptech.glide.Glide.get(MainActivity.this).clearMemory();
                moveTaskToBack(true);
                Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(mHomeIntent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Undoes what setup registered: connection listener, heartbeat alarm and event-bus
        // subscription.
        super.onDestroy();
        releaseWakeLock();
        EMClient.getInstance().removeConnectionListener(connectionListener);
        AlarmHelper.cancelAlarm(this, AlarmReceiver.class, "com.dorlatra.ping");
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    class RtmListener implements RtmClientListener {

        /**
         * State 5 triggers an RTM logout; other states are ignored.
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            switch (state) {
                case 5:
                    rtmClient.logout(null);
                    break;
            }
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleRtmMessage(rtmMessage, peerId);
                }
            });
        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
    }

    /**
     * On code 0 it leaves the current RTC room channel and RTM channel, then opens the anchor
     * screen if the first room's host is this user, else the audience screen. The loading dialog
     * is dismissed on both success and error.
     */
    private void enterChatRoom(int roomId) {
        LoadingDialogHelper.showLoading(this, "请稍后");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", roomId);
        } catch (Exception ex) {
        }
        HttpUtil.postJson(this, ApiUrls.joinChatRoomUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body().code == 0) {
                    MyApplication.getInstance().getCallThread().leaveRoomChannel(roomDetail.getCover());
                    if (rtmChannel != null) {
                        rtmChannel.leave(null);
                        rtmChannel.release();
                    }
                    Intent intent;
                    if (response.body().getData().get(0).getHost().getId() == UserPreferences.getInstance().getUserId()) {
                        intent = new Intent(MainActivity.this, VoiceAnchorLiveActivity.class);
                    } else {
                        intent = new Intent(MainActivity.this, AudienceLiveActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatRoominfo", response.body().getData().get(0));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.voicelive_anim_live_bottom_in, R.anim.voicelive_anim_empty);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Only type-6 text messages with subType 1 are handled: they leave the RTC and RTM channels
     * and clear small-live mode. For an empty room (maxSeats and onlineCount 0) the room is saved
     * with 1 in that slot and the floating button hidden.
     */
    private void joinRtmChannel(String roomId) {
        rtmChannel = rtmClient.createChannel(roomId, new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int memberCount) {

            }

            @Override
            public void onAttributesUpdated(List<RtmChannelAttribute> list) {

            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
                String msg = rtmMessage.getText();
                Log.e("syq+++", msg);
                if (!StringUtils.isBlank(msg)) {
                    BaseMessage baseMessage = JsonUtils.fromJson(msg, BaseMessage.class);
                    if (baseMessage.getType() == 6) {
                        TextMessage textMessage = JsonUtils.fromJson(msg, TextMessage.class);
                        if (textMessage.getSubType() == 1) {
                            roomDetail = LiveRoomManager.getInstance().getRoomDetail
                                    (UserPreferences.getInstance().getUserId());
                            if (MyApplication.getInstance().getCallThread() != null) {
                                MyApplication.getInstance().getCallThread().leaveRoomChannel(roomDetail.getCover());
                                MyApplication.getInstance().setSmallLiveApp(false);
                                //离开频道
                                rtmChannel.leave(null);
                            }
                            if (roomDetail != null && roomDetail.getMaxSeats() == 0) {
                                if (roomDetail.getOnlineCount() == 0) {
                                    LiveRoomManager.getInstance().saveRoom(UserPreferences.getInstance().getUserId(),
                                            roomDetail.getStatus(),
                                            roomDetail.getCover(),
                                            roomDetail.getRoomId(),
                                            roomDetail.getRoomName(),
                                            1,
                                            roomDetail.getOnlineCount());
                                    // The hide is posted to the UI thread because the view is
                                    // touched from the channel callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            attachImg.setVisibility(View.GONE);
                                            attachImg.stopImg();
                                        }
                                    });
                                }
                            }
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
        });
        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Shows the floating button while the media player is playing and hides it otherwise; startImg
     * gets the room name in both cases, so roomDetail must be set.
     */
    private void updateAttachButton() {
        if (mediaBinder != null && mediaBinder.getMediaPlayer() != null
                && mediaBinder.getMediaPlayer().isPlaying()) {
            attachImg.setVisibility(View.VISIBLE);
            attachImg.startImg(roomDetail.getRoomName());
        } else {
            attachImg.setVisibility(View.GONE);
            attachImg.startImg(roomDetail.getRoomName());
        }
    }

    /**
     * On connect the binder is kept for the pause/resume events and the button is refreshed; a
     * disconnect leaves the old binder in place.
     */
    private ServiceConnection mediaConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mediaBinder = (MediaService.MediaBinder) service;
            updateAttachButton();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
