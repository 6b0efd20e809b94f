/*
 * Shows the calling side of a video or voice call while the other user is rung. initData reads the
 * other user from the intent and the current user from preferences, and shows the per-minute price
 * unless free calls remain. It then starts a looping ring, posts the invite CallBean as event 200
 * and OnTheEvent(true) as event 230, and starts a once-per-second timer that silences the ring
 * after 15 to 24 seconds. The call ends through onCallStateChanged, the hang-up button,
 * showNoticeEmpty or showNoticeDone. hasResponded records that this side already acted, so later
 * accept, hang-up, no-answer and refuse notices do nothing. onDestroy releases the sound, timer,
 * wake lock and audio focus and clears window flags.
 */
package com.dorlatra.banliao.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseFragmentActivity;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.OnTheEvent;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.NoticeContract;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.NoticePresenter;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.NavSelectorButton;
import com.dorlatra.banliao.voicelive.view.WaveView;

import java.util.Random;

/**
 * 视频通话呼叫
 */
public class VideoCallActivity extends BaseFragmentActivity<NoticePresenter> implements NoticeContract.NoticeView {

    /**
     * Boolean extra read in initData; true makes the invite bean a match call.
     */
    public static final String EXTRA_IS_MATCHINT = "IS_MATCHINT";    //是否匹配
    /**
     * Serializable UserOtherBean extra; initData uses it without a null check, so callers must
     * supply it.
     */
    public static final String EXTRA_USER_OTHER = "userother";//对方的资料
    @BindView(R.id.voicecall_bg)
    ImageView voicecallBg;
    @BindView(R.id.phonecall_nickname)
    TextView phonecallNickname;
    @BindView(R.id.phonecall_state)
    TextView phonecallState;
    @BindView(R.id.phonecall_refuse)
    NavSelectorButton phonecallRefuse;
    @BindView(R.id.tv_tip)
    CustomButton tvTip;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.rela)
    RelativeLayout rela;

    @BindView(R.id.videocall_avatar)
    RoundedImageView videocallAvatar;

    @BindView(R.id.rela_title)
    RelativeLayout relaTitle;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.refuse)
    NavSelectorButton refuse;
    private boolean isMatching;
    /**
     * Passed as SoundPool's loop argument: -1 repeats the ring until stopped, while 0 plays it
     * once and triggers the delayed finish in onLoadComplete.
     */
    private int loopCount = -1;// 播放是一直重复还是单次.-1代表重复，循环
    /**
     * Created once by acquireWakeLock and released and nulled in releaseWakeLock.
     */
    private PowerManager.WakeLock wakeLock = null;

    private UserOtherBean otherUser;//对方的资料
    private CallBean callBean;
    private UserInfo userInfo;

    /**
     * Count the timer must reach before the ring stops.
     */
    private int timeoutSeconds;///超时秒数
    private int elapsedSeconds;//已经响铃秒数
    private Handler timerHandler;
    /**
     * Counts seconds. On the tick where elapsedSeconds reaches timeoutSeconds it stops and
     * releases the ring and nulls soundPool, so later ticks, toggleMute and onDestroy skip the
     * pool. It reposts itself every second either way until onDestroy removes it.
     */
    Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            elapsedSeconds++;
            if (elapsedSeconds >= timeoutSeconds) {
                timerHandler.removeCallbacks(timerTask);
                if (soundPool != null) {
                    soundPool.pause(ringSoundId);
                    soundPool.stop(ringStreamId);
                    soundPool.release();
                    soundPool = null;
                }
            }
            timerHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Stream id returned by play, used by pause, resume and stop; it stays 0 until the sample has
     * loaded and started.
     */
    private int ringStreamId = 0;
    private int ringSoundId;
    private SoundPool soundPool;
    /**
     * Set once this side hangs up, is told the account is in use elsewhere, or accepts;
     * onCallStateChanged then ignores further accept, hang-up, no-answer and refuse notices.
     */
    private boolean hasResponded = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call;
    }


    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initData() {
        otherUser = (UserOtherBean) getIntent().getSerializableExtra(EXTRA_USER_OTHER);
        isMatching = getIntent().getBooleanExtra(EXTRA_IS_MATCHINT, false);

        // Current user's saved profile, used for the free-call counts and for the caller fields of
        // the invite bean.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        // With free video or audio calls left, the price line is hidden but keeps its space
        // (INVISIBLE). Otherwise it shows the other user's price: a video price of 20 shows
        // 20钻石/分钟 (diamonds per minute).
        if (otherUser.getCalltype() == CallBean.VIDEO) {
            if (userInfo.getVideoTimes() > 0) {
                priceTv.setVisibility(View.INVISIBLE);
            } else {
                priceTv.setVisibility(View.VISIBLE);
                priceTv.setText(otherUser.getVideoPrice() + "钻石/分钟");
            }
        } else {
            if (userInfo.getAudioTimes() > 0) {
                priceTv.setVisibility(View.INVISIBLE);
            } else {
                priceTv.setVisibility(View.VISIBLE);
                priceTv.setText(otherUser.getAudioPrice() + "钻石/分钟");
            }
        }
        // SoundPool.Builder exists only from API 21; older devices use the constructor with the
        // same single music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * 第一个参数:int maxStreams : 连续播放个数,有些播放效果的图片会用到(如拍手,按钮的点击震动效果等等)
             *
             * 第二个参数:int streamType : AudioManager中描述的音频流的类型
             *
             * 第三个参数:int srcQuality : 采样率转化质量,默认是0 参照标准是0,取0就OK
             */
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // load is asynchronous; playback starts in the listener once the sample is ready.
        ringSoundId = soundPool.load(this, R.raw.phonering, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the sample loaded; on any other status nothing plays and
                // ringStreamId stays 0.
                if (status == 0) {
                    ringStreamId = soundPool.play(ringSoundId, 1, 1, 1, loopCount, 1);
                    if (loopCount == 0) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Intent i = new Intent();
                                setResult(RESULT_OK, i);
                                finish();
                            }
                        }, 4000);
                    }
                }
            }
        });
        /**
         * 通过高斯模糊加载图片到imageView
         */
        Glide.with(this).asDrawable().load(otherUser.getHeadPicUrl()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(this, 25)).override(DensityUtils.getScreenWidth() / 6, DensityUtils.getScreenHeight() / 6)).into(voicecallBg);
        // The blurred copy above is decoded at a sixth of the screen size, e.g. 180 by 320 on a
        // 1080 by 1920 screen, and sits behind this sharp avatar.
        ImageLoader.loadImage(this, otherUser.getHeadPicUrl(), videocallAvatar);
        phonecallNickname.setText(otherUser.getNickName());

        // Invite for the other side: type match (with matchIndex 0) or invite, the call type, and
        // this user's own names, id, picture and prices.
        callBean = new CallBean();
        if (isMatching) {
            callBean.setType(AppConstants.CALL_TYPE_MATCH);
            callBean.setMatchIndex(0);
        } else {
            callBean.setType(AppConstants.CALL_TYPE_INVITE);
        }
        callBean.setCalltype(otherUser.getCalltype());
        callBean.setHxName(userInfo.getHxName());
        callBean.setToHxName(otherUser.getHxName());
        callBean.setId(userInfo.getId());
        callBean.setNickName(userInfo.getNickName());
        callBean.setHeadPicUrl(userInfo.getHeadPicUrl());
        callBean.setVoicePrice(userInfo.getAudioPrice());
        callBean.setPrice(userInfo.getVideoPrice());
        callBean.setFromHxName(userInfo.getHxName());
        EventBusHelper.postEvent(200, callBean);
        if (callBean.getCalltype() == CallBean.VIDEO) {
            phonecallState.setText("邀请ta私密视频通话");
        } else {
            phonecallState.setText("邀请ta私密语音通话");
        }

        Random random = new Random();
        // nextInt(10) gives 0..9, so the ring lasts 15 to 24 ticks; e.g. 3 gives 18, and the ring
        // stops about 18 seconds after this call.
        timeoutSeconds = 15 + random.nextInt(10);
        // The null check keeps a repeated initData call from starting a second timer chain.
        if (timerHandler == null) {
            timerHandler = new Handler();
            timerHandler.postDelayed(timerTask, 1000);
        }


        // The hang-up button, finishCall and showNoticeEmpty later post the matching
        // OnTheEvent(false) for the same user.
        EventBusHelper.postEvent(230, new OnTheEvent(true, otherUser.getHxName()));
        requestAudioFocus();
        waveView.setVisibility(View.VISIBLE);
        waveView.setDuration(1500);
        waveView.setAlpha(1.0f);
        waveView.setSpeed(500);
        // Wave circles grow to a fifth of the screen width.
        waveView.setMaxRadius(DensityUtils.getScreenWidth() / 5);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.white));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
        // Selected means the ring is audible; toggleMute flips this state.
        refuse.setSelected(true);
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // With a null listener, focus changes are not reported; onDestroy abandons focus with the
        // same null.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back key-down so back cannot leave the call screen; repeated events
        // and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @OnClick({R.id.phonecall_refuse, R.id.refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phonecall_refuse:
                // Set before the isFinishing check so any notice arriving after the tap is
                // ignored.
                hasResponded = true;
                if (isFinishing()) {
                    return;
                }
                EventBusHelper.postEvent(230, new OnTheEvent(false, otherUser.getHxName()));
                // Sends a 已取消 (cancelled) call message of type CALL_TYPE_HANG_UP + 10 and a
                // command message with the missed-call text. It then posts, as event 200, a
                // hang-up bean built from the other user's data and prices, unlike the invite
                // bean, which carries this user's.
                HxMessageUtils.sendCallMessage(otherUser.getCalltype(), otherUser.getHxName(), "已取消", AppConstants.CALL_TYPE_HANG_UP + 10); //发送消息
                HxMessageUtils.sendCmdCallMessage(userInfo.getHxName(), otherUser.getHxName(), otherUser.getCalltype(), "你不在的时候错过了TA的来电");//对方已取消来电
                CallBean bean = new CallBean();
                bean.setType(AppConstants.CALL_TYPE_HANG_UP);
                bean.setToHxName(otherUser.getHxName());
                bean.setCalltype(otherUser.getCalltype());
                bean.setHxName(otherUser.getHxName());
                bean.setHeadPicUrl(otherUser.getHeadPicUrl());
                bean.setNickName(otherUser.getNickName());
                bean.setPrice(otherUser.getVideoPrice());
                bean.setVoicePrice(otherUser.getAudioPrice());
                bean.setFromHxName(userInfo.getHxName());
                EventBusHelper.postEvent(200, bean);

                finish();

                break;
            case R.id.refuse:
                toggleMute();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, but a lock is created only while wakeLock is null, so one lock
        // is held until onDestroy.
        acquireWakeLock();
    }

    /**
     * 静音
     */
    public void toggleMute() {
        // After the timeout or an accept has released soundPool, only the icon and selected state
        // change.
        if (refuse != null) {
            if (refuse.isSelected()) {
                refuse.setSelected(false);
                refuse.setImageResource(R.mipmap.btn_mute_n);
                if (soundPool != null)
                    soundPool.pause(ringStreamId);
            } else {
                refuse.setSelected(true);
                refuse.setImageResource(R.mipmap.btn_mute);
                if (soundPool != null)
                    soundPool.resume(ringStreamId);
            }
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {

        if (wakeLock == null) {

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while held; the tag is
            // this class's canonical name.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.getClass().getCanonicalName());
            wakeLock.acquire();
        }

    }

    /**
     * 取消常亮
     */
    private void releaseWakeLock() {
        // isHeld keeps release from being called on a lock that is not held; in that case the
        // field is left as it is.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The nulled pool tells the timer, toggleMute and onCallStateChanged that the ringer is gone.
        if (soundPool != null) {
            soundPool.pause(ringSoundId);
            soundPool.stop(ringStreamId);
            soundPool.release();
            soundPool = null;
        }

        if (waveView != null) {
            waveView.stop();
        }
        // Removing the callbacks ends the timer chain, which otherwise keeps reposting itself.
        timerHandler.removeCallbacks(timerTask);
        MyApplication.getInstance().setActive(false);
        // Clears the flags for showing over the keyguard, turning the screen on and keeping it on.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseWakeLock();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
    }

    @Override
    public void onCallStateChanged(int notice) {
        // Does nothing if this side already acted. Otherwise it silences the ring and opens
        // VideoChatActivity with the invite bean as a string under userother, the other user's
        // bean under userotherbean and is_receive false, then closes.
        if (notice == AppConstants.CALL_TYPE_ACCEPT) {
            if (hasResponded) {
                return;
            }
            if (soundPool != null) {
                soundPool.pause(ringSoundId);
                soundPool.stop(ringStreamId);
                soundPool.release();
                soundPool = null;
            }
            hasResponded = true;
            Intent intentPhone = new Intent(this, VideoChatActivity.class);
            intentPhone.putExtra("userother", callBean.toString());
            intentPhone.putExtra("userotherbean", otherUser);
            intentPhone.putExtra("is_receive", false);
            startActivity(intentPhone);
            finish();
        } else if (notice == AppConstants.CALL_TYPE_BUSY) {  //正在通话中...
            Toast.makeText(this, "对方正在通话中", Toast.LENGTH_SHORT).show();
            SingleButtonDialog dialog = new SingleButtonDialog(this);
            dialog.setCancelable(false);
            dialog.show();
            dialog.setMessage("对方正在通话中");
            dialog.setConfirmText("知道了");
            dialog.setConfirmListener(() -> {
                finishCall();
            });
        } else if (notice == AppConstants.CALL_TYPE_HANG_UP) {
            // Hang-up, no-answer and refuse share one pattern: each is ignored after this side
            // acted or once finishing, so only the first to arrive shows its toast and closes the
            // screen.
            if (hasResponded) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            ToastUtils.showToastBottom(this, "对方已拒绝");
            finish();
        } else if (notice == AppConstants.CALL_TYPE_NO_ANSWER) {//无人接听
            if (hasResponded) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            ToastUtils.showToastBottom(this, "对方无应答");
            finish();
        } else if (notice == AppConstants.CALL_TYPE_REFUSE) {
            if (hasResponded) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            ToastUtils.showToastBottom(this, "对方已拒绝");
            finish();
        }
    }


    /**
     * Used by the busy dialog; posts the closing OnTheEvent before finishing.
     */
    private void finishCall() {
        EventBusHelper.postEvent(230, new OnTheEvent(false, otherUser.getHxName()));
        finish();
    }

    /**
     * Cancels the call the same way as the hang-up button, after a toast saying the account is
     * logged in on another device.
     */
    @Override
    public void showNoticeEmpty() {
        ToastUtils.showToast(this, "当前账号已在其他设备登陆");
        hasResponded = true;
        EventBusHelper.postEvent(230, new OnTheEvent(false, otherUser.getHxName()));
        HxMessageUtils.sendCallMessage(otherUser.getCalltype(), otherUser.getHxName(), "已取消", AppConstants.CALL_TYPE_HANG_UP + 10); //发送消息
        HxMessageUtils.sendCmdCallMessage(userInfo.getHxName(), otherUser.getHxName(), otherUser.getCalltype(), "你不在的时候错过了TA的来电");//对方已取消来电
        CallBean bean = new CallBean();
        bean.setType(AppConstants.CALL_TYPE_HANG_UP);
        bean.setToHxName(otherUser.getHxName());
        bean.setCalltype(otherUser.getCalltype());
        bean.setHxName(otherUser.getHxName());
        bean.setHeadPicUrl(otherUser.getHeadPicUrl());
        bean.setNickName(otherUser.getNickName());
        bean.setPrice(otherUser.getVideoPrice());
        bean.setVoicePrice(otherUser.getAudioPrice());
        bean.setFromHxName(userInfo.getHxName());
        EventBusHelper.postEvent(200, bean);
        finish();
    }

    /**
     * Finishes without sending a cancel message or the closing event.
     */
    @Override
    public void showNoticeDone() {
        finish();
    }

}
