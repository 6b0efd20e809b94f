package com.dorlatra.banliao.voicelive.activity;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.livegift.GiftAnimations;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.message.GiftMessage;
import com.dorlatra.banliao.voicelive.model.message.JoinMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import pub.devrel.easypermissions.c_2;

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener,
        FriendModeMicDialog.FriendModeListener, c_2.a_2 {

    private static final int MSG_CODE_2820 = 2820;
    private static final int MSG_CODE_2821 = 2821;
    private static final int MSG_CODE_2822 = 2822;
    private static final int MSG_PK_START = 2800;
    private static final int MSG_PK_END = 2801;
    private static final int MSG_CODE_2807 = 2807;
    private static final int MSG_CODE_2814 = 2814;

    public static final int ACTIVITY_REQUEST_CODE = 187;

    private PKInfoView pkInfoView;
    private ArrayList<String> avatarUrls;   // 头像
    private int avatarIndex = 0; // pk对象的头像不断切换循环的位置
    private UserShort lastHost, firstHost;
    private boolean backgroundMusicEnabled; // 开启了背景音乐
    private BaseDialog pkDialog;
    private int matchElapsedSeconds;
    private int pkProgressWidth;   //PK进度条宽度
    private boolean isAnchorMuted;
    private boolean connectSwitchOn;
    private User currentUser;

    private BaseDialog confirmDialog;
    // 是否在循环切换PK对象的头像
    private boolean avatarRotating;


    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv; // 火焰动画图片
    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;

    @BindView(R.id.other_avatar_iv)
    ImageView otherAvatarIv;
    @BindView(R.id.other_nickname_iv)
    TextView otherNicknameIv;
    @BindView(R.id.gary_circle_iv)
    ImageView garyCircleIv;
    @BindView(R.id.other_pk_status_iv)
    ImageView otherPkStatusIv;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv; // PK进行时展示的时间

    @BindView(R.id.user_self_avatar_iv)
    ImageView userSelfAvatarIv;
    @BindView(R.id.user_self_nickname_iv)
    TextView userSelfNicknameIv;
    @BindView(R.id.user_self_pk_status_iv)
    ImageView userSelfPkStatusIv;
    @BindView(R.id.pk_btn_ll_container)
    LinearLayout pkBtnLlContainer;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.pk_progress_rl_container)
    RelativeLayout pkProgressRlContainer;

    @BindView(R.id.left_btn_tv)
    TextView leftBtnTv;
    @BindView(R.id.right_btn_tv)
    TextView rightBtnTv;
    @BindView(R.id.pk_iv)
    ImageView pkIv;

    private LiveEventHandler handler;

    private String agoraChannelName;
    private EffectListPopup effectListPopup;
    private RtmClient rtmClient;
    private ChannelListener rtmChannelListener;


    /**
     * pk状态复位，并请求匹配PK对象
     */
    private void resetPkState() {
        matchElapsedSeconds = 0;
        firstHost = null;
        wenhapIv.setVisibility(View.VISIBLE);
        userSelfPkStatusIv.setVisibility(View.GONE);
        otherPkStatusIv.setVisibility(View.GONE);

        handler.removeMessages(2825);

        cancelPkCountDown();
        if (pkInfoView != null) {
            if(!pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                if (!pkInfoView.isExit()) {
                    pkInfoView.setExit(true);
                    JoinMessage joinMessage = new JoinMessage();
                    joinMessage.setLevel(pkInfoView.getPkId());
                    joinMessage.setType(4);
                    joinMessage.setMessageId(14);
                    sendChannelMessage(JsonUtils.toJson(joinMessage));
                    leaveAgoraChannel();
                }
            }else {
                JoinMessage joinMessage = new JoinMessage();
                joinMessage.setLevel(pkInfoView.getPkId());
                joinMessage.setType(4);
                joinMessage.setMessageId(14);
                sendChannelMessage(JsonUtils.toJson(joinMessage));

                GiftMessage giftMessage = new GiftMessage();
                giftMessage.setAmount(pkInfoView.getPkId());
                giftMessage.setMessageId(15);
                giftMessage.setType(4);
                if (rtmChannelListener == null) {
                    rtmChannelListener = new ChannelListener();
                }
                RtmChannel rtmChannel = rtmClient.createChannel(pkInfoView.getOtherAnchorAgoraChannelName(), rtmChannelListener);
                sendRtmMessage(rtmChannel, JsonUtils.toJson(giftMessage));
                rtmChannel.leave(null);

                pkInfoView = null;
            }
            pkInfoView = null;
        }


        HttpUtil.postJson(this, ApiUrls.pkMatchUrl, "", new JsonCallback<BaseResponse<ArrayList<PKInfoView>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<PKInfoView>>> response) {
                if (response.body().code == 0) {
                    pkLayoutLlContainer.setVisibility(View.VISIBLE);
                    pkBtnLlContainer.setVisibility(View.VISIBLE);
                    rightBtnTv.setVisibility(View.GONE);

                    pkIv.setEnabled(false);
                    pkIv.setImageResource(R.mipmap.voicelive_icon_bottom_pk_d);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.pk_layout_ll_container);
                    liveMessageListview.setLayoutParams(layoutParams);

                    ImageLoader.loadImage(VoiceAnchorLiveActivity.this, userSelfAvatarIv, currentUser.getUrl_head_pic());
                    userSelfNicknameIv.setText(currentUser.getNickName());
                    otherNicknameIv.setText("???");
                    otherAvatarIv.setImageResource(R.drawable.voicelive_pk_botom_circle_bg);
                    pkFireIv.setImageResource(R.drawable.voicelive_anim_play_fire);
                    GiftAnimations.playAnimation(pkFireIv);


                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        if (backgroundMusicEnabled) {
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "关闭背景音乐，PK体验会更好", 0);
                        }
                        avatarRotating = false;
                        pkInfoView = response.body().getData().get(0);
                        handler.removeMessages(MSG_CODE_2820);
                        pkBtnLlContainer.setVisibility(View.GONE);
                        pkTimeTv.setText(formatMinuteTime(pkInfoView.getReleaseSeconds()) + "");
                        startPkCountDown(pkInfoView.getReleaseSeconds());
                        wenhapIv.setVisibility(View.GONE);

                        lastHost = pkInfoView.getHostLast();
                        firstHost = pkInfoView.getHostFirst();

                        updatePkProgress();
                        ImageLoader.loadImage(VoiceAnchorLiveActivity.this, otherAvatarIv, firstHost.getUrl_head_pic());
                        otherNicknameIv.setText(firstHost.getNickName());

                        JoinMessage joinMessage = new JoinMessage();
                        joinMessage.setType(1);
                        joinMessage.setMessageId(14);
                        joinMessage.setLevel(pkInfoView.getPkId());
                        sendChannelMessage(JsonUtils.toJson(joinMessage));

                        GiftMessage giftMessage = new GiftMessage();
                        giftMessage.setType(1);
                        giftMessage.setMessageId(15);
                        giftMessage.setSender(lastHost);
                        giftMessage.setAmount(pkInfoView.getPkId());
                        giftMessage.setGiftName(agoraChannelName);
                        if (rtmChannelListener == null) {
                            rtmChannelListener = new ChannelListener();
                        }
                        RtmChannel rtmChannel = rtmClient.createChannel(pkInfoView.getAgoraChannelName(), rtmChannelListener);
                        sendRtmMessage(rtmChannel, JsonUtils.toJson(giftMessage));
                        rtmChannel.leave(null);
                        VoiceLiveMessage message = new VoiceLiveMessage();
                        message.type = 5;
                        message.content = "";
                        addChatMessage(message);
                    } else {
                        avatarRotating = true;
                        loadRandomAvatars(10);
                        lastHost = new UserShort();
                        lastHost.setId(currentUser.getId());
                        currentUser.setNickName(currentUser.getNickName());
                        currentUser.setUrl_head_pic(currentUser.getUrl_head_pic());
                        currentUser.setQianxiNum(0);

                        updatePkProgress();

                        leftBtnTv.setVisibility(View.VISIBLE);
                        leftBtnTv.setText("");
                        pkTimeTv.setText("");
                        handler.sendEmptyMessageDelayed(MSG_CODE_2820, 1000);
                        VoiceLiveMessage message = new VoiceLiveMessage();
                        message.type = 5;
                        message.content = "";
                        addChatMessage(message);
                    }


                }
            }
        });

    }

    private void loadRandomAvatars(int findNum) {
        HttpUtil.get(this, ApiUrls.findRandUserHeadPicsUrl + findNum, new JsonCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response.body().code == 0) {
                    avatarUrls = response.body().getData();
                    if (avatarUrls != null && avatarUrls.size() > 0) {
                        startAvatarCycle();
                    }

                }
            }
        });
    }

    /**
     * 定时切换PK对象时的头像：以幻灯片的形式显示
     */
    public void startAvatarCycle() {
        if (avatarUrls == null) {
            return;
        }
        wenhapIv.setVisibility(View.GONE);
        avatarIndex = 0;

        if (avatarRotating) {
            LogUtils.d("----load random avatar", "ddddddd");
            ImageLoader.loadImage(this, otherAvatarIv, avatarUrls.get(avatarIndex));
            garyCircleIv.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(2824, 100);
        }

    }


    private void sendPkVote(int userId) {
        HttpUtil.get(this, ApiUrls.getPKResultUrl + userId, new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    int status = response.body().getData().get(0); // 0: 平局， 其它： 赢方
                    pkInfoView.setProgress(1);

                    JoinMessage joinMessage = new JoinMessage();
                    joinMessage.setMessageId(14);
                    joinMessage.setType(3);
                    joinMessage.setCount(status);
                    joinMessage.setLevel(pkInfoView.getPkId());
                    String result = JsonUtils.toJson(joinMessage);
                    sendChannelMessage(result);


                    GiftMessage giftMessage = new GiftMessage();
                    giftMessage.setType(3);
                    giftMessage.setMessageId(15);
                    giftMessage.setCount(status);
                    giftMessage.setAmount(pkInfoView.getPkId());
                    String channelName = null;

                    if (pkInfoView.getAgoraChannelName().equals(agoraChannelName)) {
                        channelName = pkInfoView.getOtherAnchorAgoraChannelName();
                    } else {
                        channelName = pkInfoView.getAgoraChannelName();
                    }
                    if (rtmChannelListener == null) {
                        rtmChannelListener = new ChannelListener();
                    }
                    RtmChannel rtmChannel = rtmClient.createChannel(channelName, rtmChannelListener);
                    sendRtmMessage(rtmChannel, JsonUtils.toJson(giftMessage));
                    rtmChannel.leave(null);

                    showPkResult(status);
                    startPkCountDown(180);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                super.onError(response);
                if (response != null && response.body().getCode() == 454) {
                    pkInfoView.setProgress(0);
                    startPkCountDown(response.body().getTotalCount());
                }
            }
        });
    }

    /**
     * 显示PK结果
     */
    private void showPkResult(int winId) {
        if (ImageLoader.isActivityDestroyed(this)) {
            return;
        }

        confirmDialog = new BaseDialog(this, R.layout.voicelive_dialog_pk_result_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        confirmDialog.show();
        LinearLayout drawStatusLlContainer = (LinearLayout) confirmDialog.findViewById(R.id.pk_status_ll_container);

        RelativeLayout winnerStatusRelativeLayout = (RelativeLayout) confirmDialog.findViewById(R.id.winner_status_rl_container);

        ImageView winAvatarIv = (ImageView) drawStatusLlContainer.findViewById(R.id.user_avatar_iv);
        ImageLoader.loadImage(this, winAvatarIv, currentUser.getUrl_head_pic());

        confirmDialog.findViewById(R.id.parent_ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
            }
        });

        handler.sendEmptyMessageDelayed(2823, 3000);
        VoiceLiveMessage message = new VoiceLiveMessage();
        message.type = 5;
        if (winId == 0) {//平局
            userSelfPkStatusIv.setVisibility(View.VISIBLE);
            otherPkStatusIv.setVisibility(View.VISIBLE);
            winnerStatusRelativeLayout.setVisibility(View.GONE);
            drawStatusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_ping_pk);

            userSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_draw_ping);
            otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_draw_ping);

            message.content = "";
        } else {
            otherPkStatusIv.setVisibility(View.VISIBLE);
            userSelfPkStatusIv.setVisibility(View.VISIBLE);
            if (winId == currentUser.getId()) { // 赢了
                drawStatusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_win);
                winnerStatusRelativeLayout.setVisibility(View.VISIBLE);

                userSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_win_pk);
                otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_fail_pk);
                message.content = "";
            } else { // 输了
                drawStatusLlContainer.setBackgroundResource(R.mipmap.voicelive_popup_fail);
                winnerStatusRelativeLayout.setVisibility(View.GONE);

                userSelfPkStatusIv.setImageResource(R.mipmap.voicelive_icon_fail_pk);
                otherPkStatusIv.setImageResource(R.mipmap.voicelive_icon_win_pk);
                message.content = "";
            }
        }
        addChatMessage(message);
    }

    /**
     * 更新PK进度
     */
    private void updatePkProgress() {
        if (pkProgressWidth == 0) {
            pkProgressRlContainer.post(new Runnable() {
                @Override
                public void run() {
                    pkProgressWidth = pkProgressRlContainer.getWidth();
                    renderPkProgress(); // 渲染pk进度条
                }
            });
        } else {
            renderPkProgress(); // 渲染pk进度条
        }
    }

}
