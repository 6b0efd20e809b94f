/*
 * Shows an incoming voice or video call from another user and keeps it ringing and animated until
 * the user answers, the user refuses, or a random timeout of 50 to 69 seconds runs out. initData
 * reads the CallBean and the other user from the intent, then sets up the ringtone SoundPool, the
 * labels, the price and the avatars, and starts a timeout tick that runs once per second.
 * Answering first checks the audio and then the camera permission, then the VIP or diamond
 * balance, and queues a delayed MSG_CONNECT_CALL that opens VideoChatActivity. Refusing, timing
 * out and the presenter callbacks report the outcome through HxMessageUtils, the presenter or
 * EventBusHelper events 200 and 230, and then finish the screen. The sound pool, the wake lock,
 * the pending messages and the window flags are shared by all these paths and are torn down in
 * onDestroy.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseFragmentActivity;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.OnTheEvent;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.CallConstants;
import com.dorlatra.banliao.contract.MatchContract;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.RechargeDialog;
import com.dorlatra.banliao.presenter.GiftPresenter;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.NavSelectorButton;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.view.WaveView;

import java.util.Locale;
import java.util.Random;

import org.json.JSONException;

/**
 * 来电邀请界面：接听或拒绝视频/语音通话
 */

public class VideoInviteCallActivity extends BaseFragmentActivity<GiftPresenter> implements MatchContract.MatchView {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_inviting)
    TextView tvInviting;
    @BindView(R.id.refuse)
    NavSelectorButton refuse;
    @BindView(R.id.tv_tip)
    CustomButton tvTip;
    @BindView(R.id.receive)
    NavSelectorButton receive;
    @BindView(R.id.price_tv)
    CustomButton priceTv;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    private UserOtherBean otherUser;
    private CallConnectHandler connectHandler;
    private SoundPool soundPool;
    /**
     * Sample id returned by SoundPool.load. It differs from playingStreamId, the stream id
     * returned by play, which stop() needs.
     */
    private int ringSoundId;
    private CallBean callBean;
    //播放时的id
    private int playingStreamId;
    private Handler handler = new Handler();
    private RechargeDialog rechargeDialog;
    private AuthTipsDialog openVipDialog;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Passed as the loop argument of SoundPool.play, where -1 repeats the ring until stopped. The
     * onLoadComplete callback treats 0 as play once and close after four seconds.
     */
    private int loopCount = -1;
    private UserInfo currentUser;
    /**
     * Number of one-second ticks before the call times out, chosen in initData.
     */
    private int timeoutSeconds;
    private static final int MSG_CONNECT_CALL = 1;

    private static final int REQUEST_AUDIO_PERMISSION = 22;
    private static final int REQUEST_CAMERA_PERMISSION = 23;
    /**
     * Sent to VideoChatActivity as "is_receive". Free calls and female match calls set it to true;
     * calls paid from the diamond balance set it to false.
     */
    private boolean isReceive = true;
    //是否是匹配方式连接
    private boolean isMatching = false;
    //是否来自系统推送
    private boolean fromSystemPush;
    //已经等待的秒数
    private int elapsedSeconds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_invite_call;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        try {
            // The call description arrives as a string extra and is parsed by the CallBean
            // constructor; a JSONException is only printed.
            callBean = new CallBean(getIntent().getStringExtra("callbean"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        otherUser = (UserOtherBean) getIntent().getSerializableExtra("callOther");
        fromSystemPush = getIntent().getBooleanExtra("isSysPush", false);
        // The logged-in user is read back from preferences. Its sex and VIP fields decide the
        // placeholders, the price visibility and the answer checks below.
        currentUser = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        // Starts the timeout tick. timeoutSeconds is assigned further down in this method, and the
        // first tick comes only one second later on this handler.
        handler.postDelayed(timeoutRunnable, 1000);
        if (callBean.getType() == CallConstants.MATCH) {
            //来自匹配
            isMatching = true;
        } else {
            isMatching = false;
        }
        // Volume is lowered only once per application instance, guarded by the isVolumeSet flag.
        // For example, a maximum of 15 gives 15 * 30 / 100 = 4 under integer division.
        if (!MyApplication.getInstance().isVolumeSet()) {
            MyApplication.getInstance().setVolumeSet(true);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,    //指定流
                    max * 30 / 100,     //指定音量
                    0);   //是否提示用户
        }
        // From Lollipop on, the builder with AudioAttributes replaces the deprecated constructor.
        // Both forms allow one stream on the music stream type, so each new play replaces the
        // previous one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入最多播放音频数量
            builder.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());

            soundPool = builder.build();
        } else {
            //传入音频数量
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        if (callBean.getCalltype() == CallBean.VIDEO) {
            tvInviting.setText("邀请您私密视频通话");
        } else {
            tvInviting.setText("邀请您私密语音通话");
        }
        if (callBean.getCalltype() == CallBean.VIDEO) {
            priceTv.setText(otherUser.getVideoPrice() + "钻石/分钟");
        } else {
            priceTv.setText(otherUser.getAudioPrice() + "钻石/分钟");
        }
        // The per-minute price is shown only on match calls, and only when the current user's sex
        // is not 2; every other call hides it.
        if (callBean.getType() == CallConstants.MATCH) {
            //匹配连接
            if (currentUser.getSex() == 2) {
                priceTv.setVisibility(View.INVISIBLE);
            } else {
                priceTv.setVisibility(View.VISIBLE);
            }
        } else {
            priceTv.setVisibility(View.INVISIBLE);
        }
        // If the sender's HxName is the current user's own, the own avatar is shown. Otherwise the
        // caller's nickname, avatar and blurred background are shown, and the placeholder picks
        // the sex opposite to the current user.
        if (callBean.getFromHxName().equals(currentUser.getHxName())) {
            ImageLoader.loadWithPlaceholder(VideoInviteCallActivity.this, currentUser.getHeadPicUrl(), currentUser.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, rivAvatar);
        } else {
            tvNickname.setText(callBean.getNickName());
            ImageLoader.loadWithPlaceholder(VideoInviteCallActivity.this, callBean.getHeadPicUrl(), currentUser.getSex() == 1 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s, rivAvatar);
            // The background is blurred with radius 25 at one sixth of the screen size, for
            // example 180x320 on a 1080x1920 screen, which keeps the blur cheap.
            Glide.with(this).asDrawable().load(callBean.getHeadPicUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 25)).override(DensityUtils.getScreenWidth() / 6, DensityUtils.getScreenHeight() / 6)).into(ivBg);
        }
        // Event 230 carries true here. The timeout, reject and error paths post the same event
        // with false.
        EventBusHelper.postEvent(230, new OnTheEvent(true, otherUser.getHxName()));
        // load returns a sample id at once and decodes in the background, so playback starts only
        // in the listener registered next.
        ringSoundId = soundPool.load(this, R.raw.phonering, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    // Status 0 means the load succeeded. The ring plays at full left and right
                    // volume, priority 1, normal rate, with loopCount as the loop setting.
                    playingStreamId = soundPool.play(ringSoundId, 1.0f, 1.0f, 1, loopCount, 1);
                    // With a single play (loopCount 0), the screen returns RESULT_OK and closes
                    // four seconds after the ring starts.
                    if (loopCount == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, 4000);
                    }
                }
            }
        });
        Random random = new Random();
        // nextInt(20) yields 0 to 19, so the timeout lies between 50 and 69 seconds.
        timeoutSeconds = random.nextInt(20) + 50;
        connectHandler = new CallConnectHandler();
        // The wave animation pulses white filled circles every 1.5 s, up to one fifth of the
        // screen width, until onDestroy stops it.
        waveView.setVisibility(View.VISIBLE);
        waveView.setDuration(1500L);
        waveView.setAlpha(1f);
        waveView.setSpeed(500);
        waveView.setMaxRadius(DensityUtils.getScreenWidth() / 5);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.white));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
    }


    /**
     * Requests a transient gain of focus on the music stream with no listener, so focus changes
     * are not observed.
     */
    private void requestAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }


    /**
     * Each run adds one second and re-posts itself until elapsedSeconds reaches timeoutSeconds.
     * With timeoutSeconds 50, the 50th tick takes the timeout branch.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            if (elapsedSeconds >= timeoutSeconds) {
                // A call from a system push is hung up through the presenter with argument 0; any
                // other call sends a timeout call message to the sender.
                if (fromSystemPush) {
                    if (presenter != null) {
                        presenter.hangUpVideoInvite(otherUser.getId(), 0);
                    }

                } else {
                    HxMessageUtils.sendCallMessage(callBean.getCalltype(), callBean.getFromHxName(), "已超时", CallConstants.TIMEOUT);
                }
                // Removing the callback plus not re-posting ends the tick loop before finish.
                handler.removeCallbacks(timeoutRunnable);
                if (soundPool != null) {
                    soundPool.pause(ringSoundId);
                    soundPool.stop(playingStreamId);
                    soundPool.release();
                    soundPool = null;
                }
                EventBusHelper.postEvent(230, new OnTheEvent(false, otherUser.getHxName()));
                // The event is addressed back to the original sender, and its type becomes
                // MATCH_END for matches and TIMEOUT otherwise.
                callBean.setToHxName(callBean.getFromHxName());
                if (callBean.getType() == CallConstants.MATCH) {
                    callBean.setType(CallConstants.MATCH_END);
                } else {
                    callBean.setType(CallConstants.TIMEOUT);
                }
                EventBusHelper.postEvent(200, callBean);
                finish();
            } else {
                // Re-posting itself a second later keeps exactly one tick pending at a time.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Formats seconds as minutes and seconds within the hour. For example, 3725 gives 3725 % 3600
     * = 125, so minute 2, and 3725 % 60 = 5, which produces "02:05"; whole hours are dropped.
     */
    private String formatDuration(int duration) {
        int restDuration = duration % (60 * 60);
        int minute = restDuration / 60;
        restDuration = duration % 60;
        int second = restDuration;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is taken on every resume, but acquireWakeLock creates it only while the
        // field is null, so it is acquired once.
        acquireWakeLock();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed, so the call cannot be dismissed by back; the user must
        // answer or refuse. Repeated key events go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stream and pool are released here as well, because an exit through showMatchCount,
        // showMatchError or a rejection leaves them running.
        if (soundPool != null) {
            soundPool.pause(ringSoundId);
            soundPool.stop(playingStreamId);
            soundPool.release();
            soundPool = null;
        }
        if (waveView != null) {
            waveView.stop();
        }
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
        if (openVipDialog != null && openVipDialog.isShowing()) {
            openVipDialog.dismiss();
        }
        // Pending accept messages and timeout ticks are dropped so neither fires against a
        // finished activity.
        connectHandler.removeMessages(MSG_CONNECT_CALL);
        handler.removeCallbacks(timeoutRunnable);
        MyApplication.getInstance().setPlayingSound(false);
        // Clears the screen-on, keep-on and keyguard flags before releasing the wake lock.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        releaseWakeLock();
    }


    /**
     * Uses a dim-screen wake lock tagged with the class name, acquired without a timeout and held
     * until releaseWakeLock.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    /**
     * The lock is released only when it is still held, and the field is reset so a later resume
     * could create a new one.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Carries the delayed accept. MSG_CONNECT_CALL is sent one second after a successful answer,
     * then stops the ring, tells the caller, opens VideoChatActivity and closes this screen.
     */
    private class CallConnectHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_CONNECT_CALL:
                    if (soundPool != null) {
                        soundPool.pause(ringSoundId);
                        soundPool.stop(playingStreamId);//停止铃声
                        soundPool.release();
                        soundPool = null;
                    }
                    // Unlike the timeout and refuse paths, the accept event is addressed to the
                    // other user's HxName.
                    callBean.setToHxName(otherUser.getHxName());
                    callBean.setType(CallConstants.ACCEPT);
                    EventBusHelper.postEvent(200, callBean);
                    Intent intent = new Intent(VideoInviteCallActivity.this, VideoChatActivity.class);
                    intent.putExtra("userother", callBean.toString());
                    intent.putExtra("userotherbean", otherUser);
                    // isReceive and isMatching, set by the answer checks and initData, tell the
                    // chat screen how the call was answered.
                    intent.putExtra("is_receive", isReceive);
                    intent.putExtra("is_pipei", isMatching);
                    startActivity(intent);
                    finish();
                    break;
            }

        }
    }


    @OnClick({R.id.receive, R.id.refuse})
    public void onViewClicked(View view) {
        // Ignores clicks that arrive after finish() has started.
        if (isFinishing()) return;
        switch (view.getId()) {
            case R.id.receive:
                // Short-circuit order: if audio is missing, only audio is requested, and the
                // camera is checked in onRequestPermissionsResult after audio is granted.
                if (checkPermission(Manifest.permission.RECORD_AUDIO, REQUEST_AUDIO_PERMISSION)
                        && checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
                    checkCallConditions();
                }
                break;
            case R.id.refuse:
                // The tip is set before rejectCall finishes the screen.
                tvTip.setText("已拒绝");
                rejectCall();
                break;
        }
    }

    /**
     * Answer checks that run after permissions. Match calls and push calls pass through VIP or
     * balance gates first; everything else goes straight to connectCall.
     */
    private void checkCallConditions() {
        // A pending MSG_CONNECT_CALL means an answer is already under way, so repeated taps are
        // ignored.
        if (connectHandler.hasMessages(MSG_CONNECT_CALL)) return;
        if (callBean.getType() == CallConstants.MATCH || fromSystemPush) {
            // In no-VIP mode, a male user (sex 1) with vip 0 gets the VIP dialog and is not
            // connected. Other users fall through to connectCall.
            if (AppPrefs.getInstance().isUseNoneVip()) {
                if ((currentUser.getSex()) == 1 && currentUser.getVip() == 0) {
                    showOpenVipDialog("开通VIP才能接通语音视频通话哦");
                    return;
                }
            } else if (fromSystemPush) {
                if (currentUser.getSex() == 1) {
                    if (VoiceLiveState.songCount >= 2 * otherUser.getVideoPrice()) {
                        isReceive = false;
                        tvTip.setText("请稍等，正在接通");
                        connectHandler.sendEmptyMessageDelayed(MSG_CONNECT_CALL, 1000);
                    } else {
                        showRechargeDialog();
                    }
                }
                return;
            }
        }
        // Reached by non-match, non-push calls, and by match or push calls that passed the no-VIP
        // check.
        connectCall();
    }

    /**
     * Decides whether the answer is free or paid. Paid calls need a balance of at least two
     * minutes of the caller's price before MSG_CONNECT_CALL is queued one second later.
     */
    private void connectCall() {
        // Female users (sex 2) answer match calls free, and FREE_CALL calls are free for everyone.
        // Both keep isReceive true.
        if (callBean.getType() == CallConstants.MATCH && currentUser.getSex() == 2) {
            //匹配连接
            isReceive = true;
            tvTip.setText("请稍等，正在接通");
            connectHandler.sendEmptyMessageDelayed(MSG_CONNECT_CALL, 1000);
        } else if (callBean.getType() == CallConstants.FREE_CALL) {
            isReceive = true;
            tvTip.setText("请稍等，正在接通");
            connectHandler.sendEmptyMessageDelayed(MSG_CONNECT_CALL, 1000);
        } else {
            if (callBean.getCalltype() == CallBean.VOICE) {
                // Example: with an audio price of 30, songCount must be at least 60. At 59 the
                // recharge dialog appears instead, and nothing is queued.
                if (VoiceLiveState.songCount >= 2 * otherUser.getAudioPrice()) {
                    isReceive = false;
                    tvTip.setText("请稍等，正在接通");
                    connectHandler.sendEmptyMessageDelayed(MSG_CONNECT_CALL, 1000);
                } else {
                    showRechargeDialog();
                }
            } else {
                if (VoiceLiveState.songCount >= 2 * otherUser.getVideoPrice()) {
                    isReceive = false;
                    tvTip.setText("请稍等，正在接通");
                    connectHandler.sendEmptyMessageDelayed(MSG_CONNECT_CALL, 1000);
                } else {
                    showRechargeDialog();
                }
            }
        }

    }

    /**
     * A new dialog is built on every call and replaces the stored reference. Its authorize action
     * opens VipActivity, passing this class's simple name as "jumpname".
     */
    public void showOpenVipDialog(String msg) {
        openVipDialog = new AuthTipsDialog(this, 1, msg, R.string.danshen, R.string.goto_open_vip,
                new AuthTipsDialog.AuthListener() {

                    @Override
                    public void onAuth() {
                        Intent intent = new Intent(VideoInviteCallActivity.this, VipActivity.class);
                        intent.putExtra("jumpname", VideoInviteCallActivity.this.getClass().getSimpleName());
                        launchIntent(intent);
                    }

                    @Override
                    public void onVoiceSign() {
                    }
                });
        openVipDialog.show();
    }

    /**
     * The dialog is created once and reused. The message and button are set right after show(),
     * and only when it is not already on screen.
     */
    private void showRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeDialog(this);
        }
        if (!rechargeDialog.isShowing()) {
            rechargeDialog.show();
            rechargeDialog.setMessage("您的钻石不足，充值后就可以马上进行通话！");
            rechargeDialog.setButton("去充值", 1);
        }
    }

    /**
     * Declines the call: it posts event 230 with false, notifies the sender, sends event 200
     * addressed back to the sender, and finishes.
     */
    private void rejectCall() {
        EventBusHelper.postEvent(230, new OnTheEvent(false, callBean.getFromHxName()));
        // A normal call sends a refuse call message. A push call only saves that message through
        // saveCallMessage and hangs up through the presenter with argument 1, where the timeout
        // path uses 0.
        if (!fromSystemPush) {
            HxMessageUtils.sendCallMessage(callBean.getCalltype(), callBean.getFromHxName(), "已拒绝", CallConstants.REFUSE);
        } else {
            HxMessageUtils.saveCallMessage(callBean.getCalltype(), callBean.getFromHxName(), "已拒绝", CallConstants.REFUSE);
            if (presenter != null) {
                presenter.hangUpVideoInvite(otherUser.getId(), 1);
            }
        }
        // The type becomes MATCH_END for a match and REFUSE otherwise, the same mapping the
        // timeout path uses.
        callBean.setToHxName(callBean.getFromHxName());
        if (callBean.getType() == CallConstants.MATCH) {
            callBean.setType(CallConstants.MATCH_END);
        } else {
            callBean.setType(CallConstants.REFUSE);
        }
        EventBusHelper.postEvent(200, callBean);
        finish();
    }

    @Override
    public void showMatchCount(int status) {
        // REFUSE means the caller hung up, so disable answering and cancel any pending accept
        // before closing.
        if (status == CallConstants.REFUSE) {
            receive.setEnabled(false);
            connectHandler.removeMessages(MSG_CONNECT_CALL);
            ToastUtils.showToastBottom(this, "对方已挂断");
            finish();
        }
    }

    /**
     * A login on another device shows a toast and then declines the call through the normal reject
     * path, which also finishes.
     */
    @Override
    public void showMatchEmpty() {
        ToastUtils.showToast(this, "当前账号已在其他设备登陆");
        rejectCall();
    }

    /**
     * Error callback from the presenter: for non-push calls it sends a REFUSE event addressed to
     * the other user, closes any open dialog, saves a cancelled call message, and finishes.
     */
    @Override
    public void showMatchError() {
        // The user is reloaded from preferences here, although nothing later in this method reads
        // it.
        currentUser = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (!fromSystemPush) {
            callBean.setToHxName(otherUser.getHxName());
            callBean.setType(CallConstants.REFUSE);
            EventBusHelper.postEvent(200, callBean);
        }

        if (openVipDialog != null && openVipDialog.isShowing()) {
            openVipDialog.dismiss();
        }
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
        // The call message is saved, not sent, for both push and non-push calls.
        HxMessageUtils.saveCallMessage(callBean.getCalltype(), callBean.getFromHxName(), "对方已取消", CallConstants.REFUSE);
        EventBusHelper.postEvent(230, new OnTheEvent(false, otherUser.getHxName()));
        finish();
    }

    /*
        添加权限申请
         */
    public boolean checkPermission(String permission, int requestCode) {
        //0 有权限 -1 没有权限
        if (ContextCompat.checkSelfPermission(VideoInviteCallActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
            //存在了，就不请求了
            return true;
        }
        //请求权限，结果在onRequestPermissionsResult中按requestCode区分
        ActivityCompat.requestPermissions(VideoInviteCallActivity.this, new String[]{permission}, requestCode);
        // Returns false right after asking, so the caller stops and the flow continues in
        // onRequestPermissionsResult under the same request code.
        return false;
    }

    /*
    回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Audio granted leads to the camera check, which either requests the camera or goes on to
        // checkCallConditions. Camera granted continues directly. Any denial, or an empty result
        // from a cancelled request, declines the call.
        switch (requestCode) {
            case REQUEST_AUDIO_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
                        checkCallConditions();
                    }
                } else {
                    //关于权限被拒绝，请前往设置-应用权限手动打开摄像头和录音权限，才能正常使用语音视频功能
                    refuseCallAndShowPermissionDialog("请在权限设置中,打开摄像头和录音权限");
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkCallConditions();
                } else {
                    //关于权限被拒绝，请前往设置-应用权限手动打开摄像头和录音权限，才能正常使用语音视频功能
                    refuseCallAndShowPermissionDialog("请在权限设置中,打开摄像头和录音权限");
                }
                break;
        }
    }

    /**
     * Declines the call exactly as rejectCall does, but stays open until the user picks a dialog
     * action, so the settings prompt can be shown first.
     */
    private void refuseCallAndShowPermissionDialog(String msg) {
        EventBusHelper.postEvent(230, new OnTheEvent(false, callBean.getFromHxName()));
        if (!fromSystemPush) {
            HxMessageUtils.sendCallMessage(callBean.getCalltype(), callBean.getFromHxName(), "已拒绝", CallConstants.REFUSE);
        } else {
            HxMessageUtils.saveCallMessage(callBean.getCalltype(), callBean.getFromHxName(), "已拒绝", CallConstants.REFUSE);
            if (presenter != null) {
                presenter.hangUpVideoInvite(otherUser.getId(), 1);
            }
        }
        callBean.setToHxName(callBean.getFromHxName());
        if (callBean.getType() == CallConstants.MATCH) {
            callBean.setType(CallConstants.MATCH_END);
        } else {
            callBean.setType(CallConstants.REFUSE);
        }
        EventBusHelper.postEvent(200, callBean);

        // Both dialog actions finish the screen; confirm additionally opens the app settings and
        // exits the app.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                // Opens this application's detail settings page as a new task that is kept out of
                // history and recents, so the user can grant the permissions.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + "com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                finish();
                // After starting settings, ActivityStack closes the app's activities, so the app
                // starts fresh once permissions change.
                ActivityStack.getInstance().exitApp();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show();
        dialog.setMessage(msg);
        dialog.setButtonTexts("打开", "取消");
    }
}
