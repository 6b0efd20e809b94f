package com.dorlatra.banliao.voicelive.activity;

import android.media.AudioManager;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.SeatRecord;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import pub.devrel.easypermissions.c_2;

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener,
        FriendModeMicDialog.FriendModeListener,
        c_2.a_2 {

    public static final int ACTIVITY_REQUEST_CODE = 0xBB;
    private LiveEventHandler handler;
    private String agoraToken;

    @BindView(R.id.open_or_close_list_iv)
    ImageView openOrCloseListIv;
    @BindView(R.id.mic_close_iv)
    ImageView micCloseIv;
    @BindView(R.id.first_avatar_iv)
    ImageView firstAvatarIv;
    @BindView(R.id.person_list_container_ll_container)
    LinearLayout personListContainerLlContainer;
    @BindView(R.id.anchor_active_timer_tv)
    TextView anchorActiveTimerTv;
    @BindView(R.id.anchor_active_info_ll_container)
    LinearLayout anchorActiveInfoLlContainer;
    @BindView(R.id.live_time_content_tv)
    TextView liveTimeContentTv;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;
    @BindView(R.id.left_btn_tv)
    TextView leftBtnTv;
    @BindView(R.id.right_btn_tv)
    TextView rightBtnTv;
    @BindView(R.id.pk_btn_ll_container)
    LinearLayout pkBtnLlContainer;
    @BindView(R.id.connect_person_list_container)
    LinearLayout connectPersonListContainer;

    private boolean earMonitorEnabled;//是否开启耳返
    private EffectListPopup effectPopup;
    private static final int MSG_CODE_2819 = 2819;


    private Timer timer;
    private TimerTask timerTask;

    private static final int MSG_PK_START = 2800;
    private CountDownTimer giftCountDownTimer;
    private static final int MSG_PK_END = 2801;

    private static final int MSG_CODE_2810 = 2810;


    private static final int MSG_ANCHOR_ACTIVE = 2812;
    private CountDownTimer anchorActiveCountDown;

    private static final int IDLE_CODE = 2813;
    private static final int MSG_CODE_2814 = 2814;

    private CopyOnWriteArrayList<SeatRecord> connectedSeats = new CopyOnWriteArrayList<>();//已连线的用户
    private PKInfoView pkInfoView;
    private AudioManager audioManager;

    // 刷新连线用户头像列表，并按连线状态调整媒体音量和耳返
    private synchronized void updatePersonList() {
        // The row is rebuilt from scratch on every call, so old avatars must be removed first or
        // they would pile up.
        personListContainerLlContainer.removeAllViews();
        if (connectedSeats == null || connectedSeats.size() <= 0) {
            connectPersonListContainer.setVisibility(View.GONE);
            // With nobody connected, the anchor's saved media volume is restored; a saved value of
            // 0 means none was stored, so a quarter of the maximum is used, e.g. max 15 gives 3.
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音量值
            if (MyApplication.getInstance().getAnchorMediaVolume() == 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        max / 4, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        MyApplication.getInstance().getAnchorMediaVolume(), 0);
            }
            getMainComponent().getEngine().enableInEarMonitoring(earMonitorEnabled);//是否开启耳返
        } else {
            // While anyone is connected, ear monitoring is always turned off; it is restored to
            // earMonitorEnabled only once the list is empty again.
            getMainComponent().getEngine().enableInEarMonitoring(false);
            connectPersonListContainer.setVisibility(View.VISIBLE);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音量值
            boolean wiredHeadsetOn = audioManager.isWiredHeadsetOn();
            // With a wired headset, the saved connect-mic volume is used, or four fifths of the
            // maximum when it is 0 (max 15 gives 12). Without one, the volume drops to a seventh
            // (max 15 gives 2).
            if (wiredHeadsetOn) {
                if (MyApplication.getInstance().getAnchorConnectMicMediaVolume() == 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            max * 4 / 5, 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            MyApplication.getInstance().getAnchorConnectMicMediaVolume(), 0);
                }
            } else {
                //非耳机状态
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        max / 7, 0);
            }

            if (connectedSeats.size() == 1) {// 只有一个位置有人时不显示展开按钮
                // 更新第一个头像
                ImageLoader.loadImage(VoiceAnchorLiveActivity.this, firstAvatarIv,
                        connectedSeats.get(0).getUser().getUrl_head_pic(), AvatarPlaceholderUtil.getDefaultAvatar(connectedSeats.get(0).getUser().getSex()));
                openOrCloseListIv.setVisibility(View.GONE);
                if (connectedSeats.get(0).getStatus() == 0) {
                    micCloseIv.setVisibility(View.GONE);
                } else {
                    micCloseIv.setVisibility(View.VISIBLE);
                }
                firstAvatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUserDetailById(connectedSeats.get(0).getUser().getId());// 第一个连线的位置上的人的信息
                    }
                });
            } else {
                openOrCloseListIv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(VoiceAnchorLiveActivity.this, firstAvatarIv,
                        connectedSeats.get(0).getUser().getUrl_head_pic(), AvatarPlaceholderUtil.getDefaultAvatar(connectedSeats.get(0).getUser().getSex()));
                if (connectedSeats.get(0).getStatus() == 0) {
                    micCloseIv.setVisibility(View.GONE);
                } else {
                    micCloseIv.setVisibility(View.VISIBLE);
                }
                firstAvatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUserDetailById(connectedSeats.get(0).getUser().getId());//第一个连线的位置上的人的信息
                    }
                });
                // Walks from the last seat down to index 1, since index 0 is already shown in
                // firstAvatarIv; each addView appends, so the row runs from the newest seat back
                // to the second one.
                for (int i = connectedSeats.size() - 1; i >= 1; i--) {
                    RelativeLayout relativeLayout = new RelativeLayout(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            DensityUtils.dp2px(31), DensityUtils.dp2px(31));
                    layoutParams.rightMargin = DensityUtils.dp2px(2);
                    relativeLayout.setLayoutParams(layoutParams);
                    ImageView avatarIv = new ImageView(this);
                    RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(
                            DensityUtils.dp2px(31), DensityUtils.dp2px(31));
                    avatarIv.setLayoutParams(avatarParams);
                    relativeLayout.addView(avatarIv);
                    ImageLoader.loadImage(VoiceAnchorLiveActivity.this, avatarIv, connectedSeats.get(i).getUser().getUrl_head_pic(),
                            AvatarPlaceholderUtil.getDefaultAvatar(connectedSeats.get(i).getUser().getSex()));
                    // The id is copied into a final local, so each click opens the user this
                    // avatar was built for, even if the list changes later.
                    final int userId = connectedSeats.get(i).getUser().getId();
                    avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUserDetailById(userId);
                        }
                    });
                    // Only status 1 gets the mic-closed overlay, centred over the avatar; status 0
                    // in the first slot hides it.
                    if (connectedSeats.get(i).getStatus() == 1) {// 这个添加闭麦的
                        ImageView micCloseIv = new ImageView(this);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        micCloseIv.setLayoutParams(params);
                        micCloseIv.setImageResource(R.mipmap.icon_mic_close);
                        relativeLayout.addView(micCloseIv);
                    }
                    personListContainerLlContainer.addView(relativeLayout);
                }
            }
        }
    }

    // 直播计时
    public void startLiveTimer() {
        // mSecond lives in the task, so each new task starts again from 00:00:00; the first run
        // has no delay and shows 0 before counting up.
        timerTask = new TimerTask() {
            int mSecond = 0;//秒
            @Override
            public void run() {
                // Timer runs its tasks on a background thread, so the TextView is only touched on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String timeStr = formatHourTime(mSecond++);
                        liveTimeContentTv.setText(timeStr);
                    }
                });
            }
        };
        // timer must already exist here; this method does not create it.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopLiveTimer() {
        if (timerTask != null) {
            if (!timerTask.cancel()) {
                timerTask.cancel();
                timer.cancel();
            }
        }
    }

    //00:00:00结构的时间
    private String formatHourTime(int time) {
        // Hours are not wrapped at 24, e.g. 3725 s gives 01:02:05.
        int hour = time / 3600;
        int min = (time % 3600) / 60;
        int second = time % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    //    00:00结构的时间
    private String formatMinuteTime(int time) {
        // Whole hours are dropped, e.g. 3725 s gives 02:05, so this only suits spans under an
        // hour.
        int min = (time % 3600) / 60;
        int second = time % 60;
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }

    // 主播活跃倒计时（20分钟），结束后重新获取
    private void startAnchorActiveCountDown() {
        // Cancelling also nulls the field, so the null check below always passes and every call
        // restarts the full 20 minutes.
        cancelAnchorActiveCountDown();
        if (anchorActiveCountDown == null) {
            // 60 * 20 * 1000 = 1,200,000 ms, ticking once per second.
            anchorActiveCountDown = new CountDownTimer(60 * 20 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies before the division, which stays in range at 20 minutes;
                    // e.g. 1,199,000 ms gives 1199 s, shown as 00:19:59.
                    int time = (int) millisUntilFinished / 1000;
                    String timeStr = formatHourTime(time);
                    // The timer keeps running while the info block is hidden; only the text update
                    // is skipped.
                    if (anchorActiveInfoLlContainer.getVisibility() == View.VISIBLE) {
                        anchorActiveTimerTv.setText(timeStr);
                    }
                }

                @Override
                public void onFinish() {
                    loadIdleTimeAnchor();
                }
            };
            anchorActiveCountDown.start();
        }
    }

    private void cancelAnchorActiveCountDown() {
        if (anchorActiveCountDown != null) {
            anchorActiveCountDown.cancel();
            anchorActiveCountDown = null;
        }
    }


    private void startPkCountDown(int totalTime) {
        // Any running PK timer is cancelled first, so only one counts down at a time.
        cancelPkCountDown();
        // totalTime is in seconds. Progress 0 is the PK phase and any other value the penalty
        // phase, which decides both the label and what happens at the end.
        giftCountDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) millisUntilFinished / 1000;
                String timeStr = formatMinuteTime(time);
                //显示PK时间
                if (pkInfoView != null) {
                    if (pkInfoView.getProgress() == 0) {
                        pkTimeTv.setText("PK " + timeStr);
                    } else {
                        pkTimeTv.setText("惩罚时间 " + timeStr);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (pkInfoView != null) {
                    if (pkInfoView.getProgress() == 0) {
                        // At the end of the PK phase the vote is sent. At the end of the penalty
                        // phase the state is reset and message 2825 is posted after 10 seconds.
                        sendPkVote(pkInfoView.getPkId());
                    } else {
                        pkTimeTv.setText("已结束");
                        resetPkState();
                        handler.sendEmptyMessageDelayed(2825, 10 * 1000);
                    }
                }
            }
        };
        giftCountDownTimer.start();
        // pkInfoView is read directly here, unlike in the callbacks, so it must be set before this
        // is called.
        if (pkInfoView.getProgress() == 1) {
            pkBtnLlContainer.setVisibility(View.VISIBLE);
            leftBtnTv.setVisibility(View.VISIBLE);
            rightBtnTv.setVisibility(View.VISIBLE);
            leftBtnTv.setText("退出PK");
            rightBtnTv.setText("重新匹配");
        }
    }

    private void cancelPkCountDown() {
        if (giftCountDownTimer != null) {
            giftCountDownTimer.cancel();
            giftCountDownTimer = null;
        }
    }
}
