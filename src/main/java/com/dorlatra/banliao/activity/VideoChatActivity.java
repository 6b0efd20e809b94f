/*
 * Runs one side of a paid one-to-one voice or video call on the Agora RTC engine, with
 * beauty-filtered camera capture, gifts and per-minute billing prompts. Intent extras pick the
 * call type and layout. Once microphone and camera permissions are held, initCallSession creates
 * the engine, configures local video and asks the presenter for room info, and showRoomInfo then
 * joins the channel. The engine's onUserJoined starts CallTimer, whose ticks count seconds and
 * send charge or enter-room requests near each minute. Presenter callbacks may open a 60-second
 * paid-call countdown whose 58-second TimerTask ends the call through MessageHandler, while hangUp
 * and onDestroy release the session.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseFragmentActivity;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.CallGiftBean;
import com.dorlatra.banliao.bean.ChatRoomInfoBean;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.NeedLoadAgoraSoEvent;
import com.dorlatra.banliao.bean.OnTheEvent;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.ChatRoomContract;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.GiftDialog;
import com.dorlatra.banliao.dialog.RechargeDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.faceunity.BeautyEngine;
import com.dorlatra.banliao.presenter.CallChatPresenter;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.AutoScrollTextView;
import com.dorlatra.banliao.view.GiftAnimationEnterView;
import com.dorlatra.banliao.view.NavSelectorButton;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.view.WaveView;

import io.agora.fu.FuTextureCamera;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraSurfaceView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class VideoChatActivity extends BaseFragmentActivity<CallChatPresenter> implements ChatRoomContract.ChatRoomView, GiftDialog.GiftSendListener {

    /**
     * Key of a JSON string that getLayoutId parses into callBean; the parsed call type decides
     * whether the video or the voice layout is inflated.
     */
    public static final String EXTRA_USER_OTHER = "userother";
    /**
     * Key of the Serializable UserOtherBean describing the peer; its nickname, prices, id and hx
     * name are read throughout the activity.
     */
    public static final String EXTRA_USER_OTHER_BEAN = "userotherbean";
    /**
     * Boolean extra copied into isReceiver; only the receiving side sends the charge requests in
     * startCallTimer and CallTimer, while the other side calls enterRoom.
     */
    public static final String EXTRA_IS_RECEIVE = "is_receive";
    /**
     * Boolean extra copied into isMatched, which makes the first charge use
     * chargePriceFirstMatchUrl instead of chargePriceFirstUrl.
     */
    public static final String EXTRA_IS_PIPEI = "is_pipei";
    /**
     * Minimum gap in milliseconds between two first-charge attempts, checked by isIntervalElapsed.
     */
    private static final int MIN_CLICK_INTERVAL = 2000;
    /**
     * Static, so the gap is measured across every instance of this activity in the process, not
     * per call.
     */
    private static long lastClickTime;
    /**
     * App 权限
     */
    private static final int REQUEST_RECORD_AUDIO = 22;
    /**
     * Matched in onRequestPermissionsResult, together with REQUEST_RECORD_AUDIO, to tell which of
     * the two sequential permission requests has answered.
     */
    private static final int REQUEST_CAMERA = 23;

    /**
     * 礼物 弹窗
     */
    private GiftDialog giftDialog;

    /**
     * 美颜 处理
     */
    private BeautyEngine faceUnityHelper;
    /**
     * Custom camera that feeds frames through faceUnityHelper; it is set only in setupLocalVideo's
     * beauty branch, and when non-null it is the engine's video source, the target of switchCamera
     * and is released in onDestroy.
     */
    private FuTextureCamera videoCapture;

    /**
     * 视频中 本地 绘制布局
     */
    private AgoraSurfaceView localSurfaceView;

    /**
     * 声网 挂断
     */
    @BindView(R.id.end)
    NavSelectorButton end;

    /**
     * 静音
     */
    @BindView(R.id.btn_mute)
    NavSelectorButton btnMute;

    /**
     * 语音布局相关
     */
    private ImageView voiceBgView;
    private TextView voiceNameView;
    private RoundedImageView voiceHeadView;

    /**
     * 切换摄像头
     */
    @BindView(R.id.btn_switch_camera)
    NavSelectorButton btnSwitchCamera;

    /**
     * 声网 配置
     */
    private RtcEngine rtcEngine;

    /**
     * 通话 相关信息
     */
    private UserInfo userInfo;
    private UserOtherBean otherUserBean;
    private CallBean callBean;


    /**
     * 余额显示
     */
    @BindView(R.id.sum)
    TextView sum;
    /**
     * Elapsed-time ticker started once by startCallTimer after the peer joins; cancelled in
     * showChatMessage and onDestroy.
     */
    private CallTimer callTimer;

    /**
     * 聊天 计时
     */
    @BindView(R.id.tips_tv)
    AutoScrollTextView tipsTv;
    @BindView(R.id.tv_chattime)
    TextView tvChattime;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.ivSendGiftEntry)
    ImageView ivSendGiftEntry;
    @BindView(R.id.iv_gift_anim)
    ImageView ivGiftAnim;

    /**
     * 进入 钻石list 付款
     */
    @BindView(R.id.iv_btn_diamond)
    ImageView ivDiamondBtn;

    /**
     * 60-second countdown shown in sum while a paid-call prompt is active; started only by
     * startPaidCall.
     */
    private RemainingTimer remainingTimer;
    /**
     * Created in initData with no Looper argument, so it binds to that thread's Looper; it handles
     * message 0 from the 58-second TimerTask and message 1 after a peer hang-up.
     */
    private MessageHandler messageHandler;
    /**
     * One-shot java.util.Timer whose task runs on a background thread and only posts message 0;
     * created per startPaidCall and cancelled by showJoinFailure, message 0 and onDestroy.
     */
    private Timer scheduleTimer;
    /**
     * Seconds counted by CallTimer ticks; used for the on-screen time, the billing point near each
     * minute and the duration text in call records.
     */
    private int chatSeconds = 0;
    /**
     * Guard that makes startCallTimer run its body at most once, even if onUserJoined fires again.
     */
    private boolean timerStarted = false;

    public final int defaultRole = 1;
    public final int defaultCount = 0;

    /**
     * True while no paid-call countdown is running: startPaidCall proceeds only when true and
     * clears it, showJoinFailure sets it back, and message 0 ends the call only while it is false.
     */
    private boolean callPending = true;
    private boolean isReceiver = false;
    private boolean isMatched = false;
    /**
     * Set by startPaidCall: true for the free-trial-end prompt, false for low balance; when true,
     * the end-of-call paths also save a call tip message for the peer.
     */
    private boolean isFreeTrial = false;

    /**
     * 远端 通话 id
     */
    private int remoteUid = 0;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        // initData and the later call steps read callBean and faceUnityHelper, which are first
        // assigned here, because the layout choice already needs the parsed call type.
        try {
            callBean = new CallBean(getIntent().getStringExtra(EXTRA_USER_OTHER));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initFaceUnity();
        otherUserBean = (UserOtherBean) getIntent().getSerializableExtra(EXTRA_USER_OTHER_BEAN);
        isReceiver = getIntent().getBooleanExtra(EXTRA_IS_RECEIVE, false);
        isMatched = getIntent().getBooleanExtra(EXTRA_IS_PIPEI, false);

        // Any call type other than VIDEO gets the voice layout.
        if (callBean.getCalltype() == CallBean.VIDEO) {
            return R.layout.activity_video_chat;
        } else {
            return R.layout.activity_voice_chat;
        }
    }

    @Override
    protected void initData() {
        // Own profile cached in preferences; its sex value decides which room-info URL
        // sendCallStatus uses, and its hx name decides in saveCallRecord whether this side sends
        // the call messages.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");

        // Voice calls show the peer's nickname and avatar (placeholder picked by sex value 1 or
        // other), plus the avatar blurred at a sixth of the screen size as the background.
        if (callBean.getCalltype() == CallBean.VOICE) {
            voiceNameView = (TextView) findViewById(R.id.voicecall_name_accept);
            voiceHeadView = (RoundedImageView) findViewById(R.id.voicecall_head_accept);
            voiceBgView = (ImageView) findViewById(R.id.voicecall_bg);

            voiceNameView.setText(otherUserBean.getNickName());
            ImageLoader.loadWithPlaceholder(this, otherUserBean.getHeadPicUrl(), otherUserBean.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, voiceHeadView);
            com.bumptech.glide.Glide.with(this).asDrawable().load(otherUserBean.getHeadPicUrl()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(this, 25)).override(DensityUtils.getScreenWidth() / 6, DensityUtils.getScreenHeight() / 6)).into(voiceBgView);
        }

        // Created but not started here; startPaidCall starts it, and the balance label stays
        // hidden until then.
        remainingTimer = new RemainingTimer(60 * 1000, 1000);
        if (sum != null)
            sum.setVisibility(View.GONE);

        messageHandler = new MessageHandler();

        // The && short-circuits, so the camera is checked and requested only after audio is
        // granted; at most one permission request is outstanding, onRequestPermissionsResult
        // continues the chain, and the session starts here only when both are already granted.
        if (checkPermission(Manifest.permission.RECORD_AUDIO, REQUEST_RECORD_AUDIO) && checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA)) {
            initCallSession();
        }

        tipsTv.setText("严禁低俗、漏点、淫秽等行为，一经发现立即封号！");
        tipsTv.init(this);
        tipsTv.startScroll();
        tipsTv.setFocusable(true);
        tipsTv.setFocusableInTouchMode(true);
        tipsTv.requestFocus();

        // Event 230 with true marks the start of a call with this peer; onDestroy posts the
        // matching false.
        EventBusHelper.postEvent(230, new OnTheEvent(true, otherUserBean.getHxName()));
        // One GiftDialog is reused for every gift button press, with this activity as its send
        // listener.
        giftDialog = new GiftDialog();
        giftDialog.setGiftListener(this);

        // Voice calls get a pulsing white wave whose radius grows up to a fifth of the screen
        // width.
        if (callBean.getCalltype() == CallBean.VOICE) {
            WaveView waveView = (WaveView) findViewById(R.id.wave_view);
            waveView.setVisibility(View.VISIBLE);
            waveView.setDuration(1500);
            waveView.setAlpha(1.0f);
            waveView.setSpeed(500);
            waveView.setMaxRadius(DensityUtils.getScreenWidth() / 5);
            waveView.setStyle(Paint.Style.FILL);
            waveView.setColor(getResources().getColor(R.color.white));
            waveView.setInterpolator(new LinearOutSlowInInterpolator());
            waveView.start();
        }

        // Selected means audio on: toggleMute flips the state and mutes when not selected, so the
        // mute button must start selected.
        btnMute.setSelected(true);
        btnSwitchCamera.setSelected(true);
    }

    private void initCallSession() {
        // Stops a late permission result from starting a session after the activity began
        // finishing.
        if (isFinishing()) {
            return;
        }
        // Order matters: the engine must exist before video is enabled and the local source
        // attached, and sendCallStatus requests the room info that showRoomInfo joins with. A
        // failed create calls hangUp and leaves rtcEngine null, so each later step returns early.
        createRtcEngine();
        enableVideo();
        setupLocalVideo();
        sendCallStatus();
    }

    private void initFaceUnity() {
        // Built once per activity; setupLocalVideo uses its presence to choose the beauty capture
        // path.
        faceUnityHelper = new BeautyEngine.Builder(this)
                .setMaxFaces(4)
                .setRenderMode(1)
                .build();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the first back press, so the call is left only through the end button or the
        // other hang-up paths; repeated key events still reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取 聊天 房间 信息
     */
    private void sendCallStatus() {
        // Skipped when the engine failed to start. Sex value 2 requests general room info, value 1
        // requests the room by the peer's hx name, and any other value sends nothing.
        if (rtcEngine == null) {
            return;
        }
        if (userInfo.getSex() == 2) {
            presenter.sendMessage(ApiUrls.chatRoomInfoUrl);
        } else if (userInfo.getSex() == 1) {
            //创建房间获取token 等信息
            presenter.sendMessage(ApiUrls.chatRoomInfoByIdUrl + callBean.getToHxName());
        }
    }

    private void createRtcEngine() {
        try {

            // Errors are caught as well as Exceptions, so any failure here, including a
            // native-linking Error, posts NeedLoadAgoraSoEvent, shows a toast and hangs up while
            // rtcEngine stays null.
            rtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), eventHandler);
        } catch (Exception e) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NeedLoadAgoraSoEvent());

            ToastUtils.showToast(this, "网络异常1");
            Log.e("syp_error", e.getMessage());
            hangUp();
        } catch (Error error) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NeedLoadAgoraSoEvent());
            ToastUtils.showToast(this, "网络异常2");
            Log.e("syp_error", error.getMessage());

            hangUp();
        }
    }

    private void showRemoteVideo(int uid) {
        try {
            // Only one remote view is kept: once a surface is attached, further first-frame
            // events, even for another uid, are ignored.
            if (rtcEngine == null) {
                return;
            }

            FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
            if (container.getChildCount() >= 1) {
                return;
            }

            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            container.addView(surface);
            // The uid is stored as the view's tag so that setRemoteVideoMuted can match mute
            // events to this surface.
            rtcEngine.setupRemoteVideo(new VideoCanvas(surface, 2, uid));
            surface.setTag(uid);
        } catch (Exception | Error error) {

        }

    }

    private void removeRemoteVideo() {
        try {
            // Clears the remote view when the peer goes offline, which also lets a later
            // first-frame event attach a new surface.
            FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
            container.removeAllViews();
        } catch (Exception | Error error) {
        }
    }

    private void setRemoteVideoMuted(int uid, boolean muted) {
        try {
            // Shows or hides only the surface whose tag equals the muting uid; with no surface
            // present, the null child throws inside the try and the exception is ignored.
            FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
            SurfaceView surface = (SurfaceView) container.getChildAt(0);
            Object tag = surface.getTag();
            if (tag != null && (Integer) tag == uid) {
                surface.setVisibility(muted ? View.GONE : View.VISIBLE);
            }
        } catch (Exception | Error error) {
        }
    }

    private synchronized void startCallTimer() {
        // synchronized plus timerStarted make this body run once per activity; a fresh CallTimer
        // replaces any earlier one.
        if (!timerStarted) {
            timerStarted = true;

            // isIntervalElapsed is evaluated first and always stamps lastClickTime, even on the
            // calling side. Example: a previous stamp at 10,000 ms and this call at 11,500 ms
            // gives 1,500 < 2,000, so no first charge is sent. Only the receiver sends the first
            // charge.
            if (isIntervalElapsed() && isReceiver) {
                if (isMatched) {
                    presenter.sendRoomCommand(ApiUrls.chargePriceFirstMatchUrl, otherUserBean.getId(), callBean.getCalltype());
                } else {
                    presenter.sendRoomCommand(ApiUrls.chargePriceFirstUrl, otherUserBean.getId(), callBean.getCalltype());
                }
            }
            if (callTimer != null) {
                callTimer.cancel();
                callTimer = null;
            }

            // 24 hours in 1-second steps works as an open-ended ticker; its onFinish does nothing.
            callTimer = new CallTimer(1000 * 60 * 60 * 24, 1000);
            callTimer.start();
        }
    }

    public boolean isIntervalElapsed() {
        // Reports whether at least MIN_CLICK_INTERVAL ms passed since the previous call and
        // records now as the new reference either way.
        long now = System.currentTimeMillis();
        boolean isAllowed = now - lastClickTime >= MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return isAllowed;
    }

    @Override
    public void showJoinSuccess() {
        // This callback only hangs up the call.
        hangUp();
    }

    @Override
    public void showRoomInfo(ChatRoomInfoBean roomInfoBean) {
        // Joins as a broadcaster in the live-broadcast profile, using the token, channel name and
        // uid from the server's room info; the peer's arrival is then reported through
        // onUserJoined.
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine.joinChannel(roomInfoBean.getAgoraToken(), roomInfoBean.getAgoraChannelName(), "Extra Optional Data", roomInfoBean.getUId());
    }

    @Override
    public void showOnlineCount(int count) {
        // Both hang-up codes show a toast, record the call and finish one second later through
        // message 1; the two billing codes open the paid-call prompt.
        if (count == AppConstants.CALL_HANG_UP || count == AppConstants.CALL_PEER_HANG_UP) {
            ToastUtils.showToastBottom(this, "对方已挂断");
            saveCallRecord();
            messageHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (count == AppConstants.CALL_BALANCE_LOW) {
            startPaidCall(AppConstants.CALL_BALANCE_LOW);
        } else if (count == AppConstants.CALL_FREE_TRIAL_END) {
            startPaidCall(AppConstants.CALL_FREE_TRIAL_END);
        }
    }

    @Override
    public void showJoinFailure() {
        // Reloads the profile from preferences so that the gift dialog sees balances saved
        // elsewhere, such as by showMicState.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (giftDialog != null) {
            giftDialog.setUserInfo(userInfo);
        }

        // 余额 足够 时 取消 剩余时间 倒计时
        if (VoiceLiveState.songCount >= otherUserBean.getVideoPrice() * 2) {
            // Runs once VoiceLiveState.songCount reaches twice the peer's video price (price 30
            // needs 60): it cancels the pending 58-second hang-up, re-arms callPending for a later
            // prompt and hides the label. Calling onFinish directly hides the label but does not
            // stop the countdown.
            callPending = true;
            scheduleTimer.cancel();
            if (sum != null)
                sum.setVisibility(View.GONE);
            remainingTimer.onFinish();
        }
    }

    @Override
    public void showLeave() {
        // Login from another device shows a toast and then hangs up.
        ToastUtils.showToast(this, "当前账号已在其他设备登陆");
        hangUp();
    }

    @Override
    public void showMicState(int micState) {
        // Stores the received value as the diamond balance and persists it; the gift dialog is
        // refreshed only while it is showing.
        userInfo.setDiamonds(micState);
        PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");
        if (giftDialog != null && giftDialog.getDialog() != null && giftDialog.getDialog().isShowing()) {
            giftDialog.setUserInfo(userInfo);
        }
    }

    @Override
    public void showGiftCall(CallGiftBean giftBean) {
        Log.e("syq", "收到对方礼物" + giftBean.getFromHxName() + "--" + otherUserBean.getHxName());
        // Only gifts whose sender matches the current peer are animated; others are only logged.
        if (giftBean.getFromHxName().equals(otherUserBean.getHxName())) {
            GiftAnimationEnterView view = new GiftAnimationEnterView(this);
            view.setGiftDatas(giftBean.getGiftImgUrl());

            com.bumptech.glide.Glide.with(this).asDrawable().load(giftBean.getGiftImgUrl()).into(ivGiftAnim);

            view.startCenter(ivGiftAnim);
        }
    }

    @Override
    public void showChatMessage(String text) {
        // The dialog is attached to the top activity, literal backslash-n sequences in the text
        // become newlines, and confirming exits the whole app.
        SingleButtonDialog dialog = new SingleButtonDialog(ActivityStack.getInstance().getTopActivity());
        dialog.show();
        dialog.setMessage(text.replace("\\n", "\n"));
        dialog.setConfirmText("知道了");
        dialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                ActivityStack.getInstance().exitApp();
            }
        });

        // Ends the call once without finishing the activity: the ticker stops, callEnded blocks
        // later hangUp calls, the record is saved and the hang-up events are posted.
        if (callEnded) {
            return;
        }
        // 彻底结束通话
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }

        callEnded = true;
        callBean.setType(AppConstants.CALL_HANG_UP);
        callBean.setToHxName(otherUserBean.getHxName());

        saveCallRecord();
        EventBusHelper.postEvent(10, null);
        EventBusHelper.postEvent(200, callBean);
    }

    @Override
    public void showClosed() {
        // Tells the peer through event 200 that its balance is low, then informs this user in a
        // dialog.
        callBean.setType(AppConstants.CALL_BALANCE_LOW);
        callBean.setToHxName(otherUserBean.getHxName());
        EventBusHelper.postEvent(200, callBean);

        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.show();
        dialog.setMessage("对方剩余钻石数不足聊天 1 分钟,请提示对方~");
        dialog.setConfirmText("好的");
    }

    @Override
    public void showUnmute() {
        // Stops the receiver's per-minute chargePriceUrl requests for the rest of the call and
        // tells the peer that the free trial ended.
        allowAutoContinue = false;
        callBean.setType(AppConstants.CALL_FREE_TRIAL_END);
        callBean.setToHxName(otherUserBean.getHxName());
        EventBusHelper.postEvent(200, callBean);
    }

    @Override
    public void showKicked() {
        ToastUtils.showToast(this, "对方钻石不足");
        hangUp();
    }

    @Override
    public void showMute() {
        // Treated the same as a low-balance prompt.
        startPaidCall(AppConstants.CALL_BALANCE_LOW);
    }

    private void startPaidCall(int call_status) {
        // Only one paid-call prompt may run at a time; showJoinFailure re-arms it.
        if (!callPending) {
            return;
        }

        // When finishing, the dialogs and isFreeTrial are left alone, but the countdown and the
        // scheduled hang-up still start below.
        if (!isFinishing()) {
            if (call_status == AppConstants.CALL_BALANCE_LOW) {
                isFreeTrial = false;
                RechargeDialog dialog = new RechargeDialog(this);
                dialog.show();
                dialog.setMessage("您的余额不足一分钟通话时长, 请充值后继续通话");
                dialog.setButton("去充值", 1);

            } else {
                isFreeTrial = true;

                SingleButtonDialog dialog = new SingleButtonDialog(this);
                dialog.show();
                dialog.setMessage("免费次数只能体验一分钟时长");
                dialog.setConfirmText("知道了");
            }
        }
        // Starts the visible 60-second countdown and schedules message 0 at 58 seconds, so the
        // call ends about 2 seconds before the label reaches zero unless showJoinFailure cancels
        // it first.
        callPending = false;
        sum.setVisibility(View.VISIBLE);

        remainingTimer.start();
        scheduleTimer = new Timer();
        scheduleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts to messageHandler, which does
                // the UI work on its Looper thread.
                if (isFinishing()) {
                    return;
                }

                messageHandler.sendEmptyMessage(0);
            }
        }, 1000 * 58L);
    }

    /**
     * 按钮 点击：静音 切换摄像头 挂断 礼物 钻石
     * @param view
     */
    @OnClick({R.id.btn_switch_camera, R.id.end, R.id.ivSendGiftEntry, R.id.iv_btn_diamond, R.id.btn_mute})
    public void onViewClicked(View view) {
        if (isFinishing()) {
            return;
        }

        switch (view.getId()) {
            // 切换摄像头
            case R.id.btn_switch_camera:
                switchCamera();
                break;
            case R.id.end:
                hangUp();
                break;
            case R.id.ivSendGiftEntry:
                // The gift dialog receives the peer, a type of 4 and the price for the current
                // call type.
                Bundle bundle = new Bundle();
                bundle.putSerializable("userinfo", otherUserBean);
                bundle.putInt("type", 4);

                if (callBean.getCalltype() == CallBean.VIDEO) {
                    bundle.putInt("price", otherUserBean.getVideoPrice());
                } else {
                    bundle.putInt("price", otherUserBean.getAudioPrice());
                }

                giftDialog.setArguments(bundle);
                giftDialog.show(getSupportFragmentManager(), "room");
                break;
            case R.id.iv_btn_diamond:
                launchActivity(BuyRoseActivity.class);
                break;
            case R.id.btn_mute:
                toggleMute();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLookUser(UserOtherBean userOtherBean) {
    }

    /**
     * Sends the gift message to the current peer, plays the local animation, then sends a command
     * message with key gift_url and the icon URL to the user that the dialog passed in.
     */
    @Override
    public void onGiftSent(GiftBean giftBean, UserOtherBean userOtherBean) {
        //发送礼物消息
        HxMessageUtils.sendGiftMessage(giftBean, otherUserBean);

        GiftAnimationEnterView view = new GiftAnimationEnterView(this);
        view.setGiftDatas(giftBean);

        com.bumptech.glide.Glide.with(this).asDrawable().load(giftBean.getIconUrl()).into(ivGiftAnim);

        view.startCenter(ivGiftAnim);

        //发送礼物透传消息
        HxMessageUtils.sendCmdMessage(userOtherBean.getHxName(), "gift_url", giftBean.getIconUrl());
    }

    /*
     * 声网 事件回调
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        // Engine callbacks arrive on the engine's thread, so each one moves its view work onto the
        // UI thread with runOnUiThread.
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRemoteVideo(uid);
                    Log.e("syq", "onFirstRemoteVideoDecoded");
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeRemoteVideo();
                    Log.e("syq", "onUserOffline");
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRemoteVideoMuted(uid, muted);
                    Log.e("syq", "onUserMuteVideo");
                }
            });
        }


        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // The peer's arrival, not the local join, is what starts the elapsed timer and the
            // billing.
            runOnUiThread(() -> handleUserJoined(uid));
        }

        private void handleUserJoined(int uid) {
            // Kept so that toggleMute can also mute this user's incoming audio; 0 means nobody has
            // joined yet.
            remoteUid = uid;
            tvWait.setVisibility(View.GONE);
            Log.e("syq", "onUserJoined");

            startCallTimer();
        }
    };

    /**
     * 切换摄像头
     * */
    public void switchCamera() {
        try {
            // Without an engine the call cannot go on, so it hangs up. The beauty capture switches
            // its own camera; otherwise the engine switches.
            if (rtcEngine == null) {
                hangUp();
                return;
            }
            if (videoCapture != null) {
                videoCapture.switchCameraFacing();
            } else if (rtcEngine != null) {
                rtcEngine.switchCamera();
            }
        } catch (Exception | Error error) {
        }
    }

    /**
     * 切换 静音 状态
     */
    public void toggleMute() {
        // Selected means unmuted. Deselecting mutes the local outgoing audio and, once a peer has
        // joined, that peer's incoming audio; selecting restores both.
        if (btnMute != null) {
            if (btnMute.isSelected()) {
                btnMute.setSelected(false);
                btnMute.setImageResource(R.mipmap.btn_mute_n);
            } else {
                btnMute.setSelected(true);
                btnMute.setImageResource(R.mipmap.btn_mute);
            }

            rtcEngine.muteLocalAudioStream(!btnMute.isSelected());

            if (remoteUid != 0) {
                rtcEngine.muteRemoteAudioStream(remoteUid, !btnMute.isSelected());
            }
        }
    }

    /**
     * 更新 聊天 时间
     * */
    private void updateChatTime(int chatSeconds) {
        // Formats the seconds through AppUtils and leaves the label unchanged for a blank result.
        String chatTime = AppUtils.formatDuration(chatSeconds);
        if (tvChattime != null && !StringUtils.isBlank(chatTime)) {
            tvChattime.setText(chatTime);
        }
    }

    /**
     * 启用 视频 加载
     * */
    private void enableVideo() {
        // Fixed encoder settings of 640x360 at 15 fps in portrait orientation; failures are
        // ignored.
        if (rtcEngine == null) {
            hangUp();
            return;
        }

        try {
            rtcEngine.enableVideo();
            rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        } catch (Exception | Error error) {
        }
    }

    /**
     * 初始化 设备 相关信息
     * */
    private void setupLocalVideo() {
        try {
            if (rtcEngine == null) {
                hangUp();
                return;
            }
            // faceUnityHelper is assigned in getLayoutId, so the beauty path is taken unless that
            // build returned null. Frames from the 640x480 texture camera go through
            // processTexture, and the texture id it returns is what the engine receives.
            if (faceUnityHelper != null) {
                videoCapture = new FuTextureCamera(this, 640, 480);
                videoCapture.setOnCaptureListener(new FuTextureCamera.OnCaptureListener() {
                    @Override
                    public int onTextureBufferAvailable(int textureId, byte[] imageBuffer, int width, int height) {
                        return faceUnityHelper.processTexture(imageBuffer, textureId, width, height);
                    }

                    @Override
                    public void onCapturerStarted() {
                        faceUnityHelper.onCapturerStarted();
                    }

                    @Override
                    public void onCapturerStopped() {
                        faceUnityHelper.onCapturerStopped();
                    }

                    @Override
                    public void onCameraSwitched(int front, int cameraId) {
                        faceUnityHelper.onCameraSwitched(front, cameraId);
                    }
                });

                // The preview shares the capture's EGL context so it can draw the processed
                // textures, and Z-ordering places it over the remote video; the engine then uses
                // the custom camera as its source and this view as its local renderer.
                FrameLayout container = (FrameLayout) findViewById(R.id.local_video_view_container);
                localSurfaceView = new AgoraSurfaceView(this);
                localSurfaceView.init(videoCapture.getEglContext());
                localSurfaceView.setBufferType(MediaIO.BufferType.TEXTURE);
                localSurfaceView.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
                localSurfaceView.setZOrderOnTop(true);
                localSurfaceView.setZOrderMediaOverlay(true);

                container.addView(localSurfaceView);
                rtcEngine.setVideoSource(videoCapture);
                rtcEngine.setLocalVideoRenderer(localSurfaceView);
            } else {
                // Fallback that uses the engine's own camera and a plain renderer view, with uid 0
                // standing for the local user.
                FrameLayout container = (FrameLayout) findViewById(R.id.local_video_view_container);
                SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
                surface.setZOrderMediaOverlay(true);
                if (container != null) {
                    container.addView(surface);
                }
                rtcEngine.setupLocalVideo(new VideoCanvas(surface, 2, 0));
            }
        } catch (Exception | Error error) {
        }
    }

    private boolean callEnded = false;
    private boolean allowAutoContinue = true;

    private void hangUp() {
        // Only the first call posts the events, saves the record and finishes; later calls return
        // at once.
        if (callEnded) {
            return;
        }

        callEnded = true;
        // callBean is updated before posting, so event 200 carries the hang-up type and the peer's
        // hx name.
        callBean.setType(AppConstants.CALL_HANG_UP);
        callBean.setToHxName(otherUserBean.getHxName());
        EventBusHelper.postEvent(10, null);
        EventBusHelper.postEvent(200, callBean);

        saveCallRecord();
        finish();
    }

    public boolean checkPermission(String permission, int requestCode) {
        // Returns true only if the permission is already granted; otherwise it starts an
        // asynchronous request and returns false, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Granted audio moves on to the camera check, which may issue the second request, and
            // granted camera starts the session. An empty result array, which Android gives for an
            // interrupted request, counts as denied.
            case REQUEST_RECORD_AUDIO:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    hangUpAndShowPermissionDialog("请在权限设置中,打开摄像头和录音权限");
                } else if (checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA)) {
                    initCallSession();
                }
                break;
            case REQUEST_CAMERA:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    hangUpAndShowPermissionDialog("请在权限设置中,打开摄像头和录音权限");
                } else {
                    initCallSession();
                }
                break;
        }
    }

    private void hangUpAndShowPermissionDialog(String text) {
        // Posts the hang-up with a new CallBean rather than callBean and leaves callEnded unset.
        // Confirming the dialog opens this app's settings page and exits the app; cancelling only
        // finishes.
        saveCallRecord();
        EventBusHelper.postEvent(10, null);
        CallBean bean = new CallBean();
        bean.setType(AppConstants.CALL_HANG_UP);
        bean.setToHxName(otherUserBean.getHxName());
        EventBusHelper.postEvent(200, bean);
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                VideoChatActivity.this.startActivity(intent);
                finish();
                ActivityStack.getInstance().exitApp();
            }

            @Override
            public void onCancel() {
                VideoChatActivity.this.finish();
            }
        });
        dialog.show();
        dialog.setMessage(text);
        dialog.setButtonTexts("打开", "取消");
    }

    private class CallTimer extends CountDownTimer {
        public CallTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Checked before the increment, so billing runs when the counter reads 55, 115, 175
            // and so on, five seconds before each full minute. The receiver asks to charge unless
            // showUnmute stopped it; the caller calls enterRoom with the price for this call type.
            if (chatSeconds % 60 == 55) {
                if (isReceiver) {
                    if (allowAutoContinue) {
                        presenter.sendRoomCommand(ApiUrls.chargePriceUrl, otherUserBean.getId(), callBean.getCalltype());
                    }
                } else {
                    if (callBean.getCalltype() == CallBean.VIDEO) {
                        presenter.enterRoom(otherUserBean.getVideoPrice());
                    } else {
                        presenter.enterRoom(otherUserBean.getAudioPrice());
                    }
                }
            }

            // Counts ticks rather than measuring clock time, so the shown duration is the number
            // of ticks delivered.
            chatSeconds = chatSeconds + 1;
            updateChatTime(chatSeconds);
        }

        @Override
        public void onFinish() {
        }
    }

    class RemainingTimer extends CountDownTimer {
        public RemainingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 42,300 ms remaining shows 42.
            if (!isFinishing() && sum != null) {
                sum.setText("通话时间剩余(" + millisUntilFinished / 1000 + ") 秒");
            }
        }

        @Override
        public void onFinish() {
            // Also called directly to hide the label, which does not cancel the countdown.
            if (sum != null) {
                sum.setVisibility(View.GONE);
            }
        }
    }

    private void saveCallRecord() {
        // Only the side whose callBean fromHxName equals this user's hx name sends the duration
        // and command messages. The free-trial tip is saved before the AppUtils.isClickAllowed
        // gate, which can skip the sends.
        String chatTime = AppUtils.formatDuration(chatSeconds);
        String content = "通话时长:  " + chatTime;

        if (callBean.getFromHxName().equals(userInfo.getHxName())) {
            if (isFreeTrial) HxMessageUtils.saveCallTipMessage(otherUserBean.getHxName(), callBean.getCalltype());
            if (!AppUtils.isClickAllowed()) {
                return;
            }

            HxMessageUtils.sendCallMessage(callBean.getCalltype(), otherUserBean.getHxName(), content, AppConstants.CALL_HANG_UP);
            HxMessageUtils.sendCmdCallMessage(userInfo.getHxName(), otherUserBean.getHxName
                    (), callBean.getCalltype(), "恭喜你们成功解锁了音视频通话，继续连线快速升级关系吧，祝遇有缘人。");
        }
    }

    private void leaveChannel() {
        try {
            // Exceptions and Errors are ignored so that onDestroy continues to the engine
            // teardown.
            if (rtcEngine != null) {
                rtcEngine.leaveChannel();
            }
        } catch (Exception | Error error) {
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses what initData started: event 230 with false, the ticker, countdown and Timer
        // task cancelled, and the capture released.
        EventBusHelper.postEvent(230, new OnTheEvent(false, otherUserBean.getHxName()));
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }

        if (remainingTimer != null) remainingTimer.cancel();
        if (scheduleTimer != null) scheduleTimer.cancel();

        if (videoCapture != null) videoCapture.release();
        // Dropping a pending message 1 keeps its delayed finish from running after destruction;
        // the channel is left before the static engine is destroyed and the field cleared.
        messageHandler.removeMessages(1);
        leaveChannel();

        RtcEngine.destroy();
        rtcEngine = null;
    }

    private class MessageHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs first. Message 0 ends the call only while callPending is
            // still false; it sends the call messages under the same rules as saveCallRecord and
            // finishes without setting callEnded.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!callPending) {
                        remainingTimer.onFinish();
                        scheduleTimer.cancel();
                        callBean.setType(AppConstants.CALL_HANG_UP);
                        callBean.setToHxName(otherUserBean.getHxName());
                        EventBusHelper.postEvent(10, null);
                        EventBusHelper.postEvent(200, callBean);

                        String chatTime = AppUtils.formatDuration(chatSeconds);
                        String content = "通话时长:  " + chatTime;
                        if (callBean.getFromHxName().equals(userInfo.getHxName())) {
                            if (isFreeTrial) HxMessageUtils.saveCallTipMessage(otherUserBean.getHxName(), callBean.getCalltype());
                            if (!AppUtils.isClickAllowed()) {
                                return;
                            }
                            HxMessageUtils.sendCallMessage(callBean.getCalltype(), otherUserBean.getHxName(), content, AppConstants
                                    .CALL_HANG_UP);
                            HxMessageUtils.sendCmdCallMessage(userInfo.getHxName(), otherUserBean.getHxName
                                    (), callBean.getCalltype(), "恭喜你们成功解锁了音视频通话，继续连线快速升级关系吧，祝遇有缘人。");
                        }

                        finish();
                    }
                    break;
                case 1:
                    // Message 1, posted one second after a peer hang-up, saves the free-trial tip
                    // if needed, posts event 10 and finishes.
                    if (isFreeTrial) {
                        HxMessageUtils.saveCallTipMessage(otherUserBean.getHxName(), callBean.getCalltype());
                    }
                    EventBusHelper.postEvent(10, null);

                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
