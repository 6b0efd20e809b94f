package com.dorlatra.banliao.voicelive.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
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
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.RedPackageUserListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.dialog.MicControlDialog;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.ChatRoomRedPacket;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.UserRank;
import com.dorlatra.banliao.voicelive.model.message.RelationMessage;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.utils.VoiceLiveUtils;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import pub.devrel.easypermissions.c_2;

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener, FriendModeMicDialog.FriendModeListener, c_2.a_2 {

    public static final int REQUEST_CODE = 187;

    @BindView(R.id.other_avatar_iv)
    ImageView otherAvatarIv;
    @BindView(R.id.gary_circle_iv)
    ImageView garyCircleIv;
    @BindView(R.id.left_btn_tv)
    TextView leftBtnTv;
    @BindView(R.id.right_btn_tv)
    TextView rightBtnTv;
    @BindView(R.id.user_self_heart_tv)
    TextView userSelfHeartTv;
    @BindView(R.id.other_heart_tv)
    TextView otherHeartTv;
    @BindView(R.id.user_self_heart_ll_container)
    LinearLayout userSelfHeartLlContainer;
    @BindView(R.id.other_heart_ll_container)
    LinearLayout otherHeartLlContainer;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;
    @BindView(R.id.host_charm_tv)
    TextView hostCharmTv;
    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv;

    @BindView(R.id.red_package_ll_container)
    LinearLayout redPackageLlContainer;
    @BindView(R.id.red_package_user_nickname_tv)
    TextView redPackageUserNicknameTv;

    @BindView(R.id.anchor_active_activity)
    LinearLayout anchorActiveActivityLl;

    private UserShort firstHost;
    private UserShort lastHost;
    private boolean connectAllowed;
    private MicControlDialog connectDialog;
    private RelationMessage currentMic;
    private User currentUser;
    private ChatRoom chatRoom;
    private EffectListPopup effectPopup;
    private ChatRoomMusic currentMusic;
    private LiveEventHandler handler;
    private boolean avatarRotating = false;

    private CopyOnWriteArrayList<RelationMessage> redPacketQueue = new CopyOnWriteArrayList<>();

    /*******************PK begin*******************/
    private static final int MSG_PK_START = 2800;
    private static final int MSG_PK_END = 2801;
    private int pkProgressWidth;

    private void updatePkBar() {
        if (lastHost == null || firstHost == null) {
            if(firstHost == null) {
                int value = pkProgressWidth / 2;
                userSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_left_pk_pink_corner_bg);
                otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_right_pk_blue_corner_bg);

                //左侧容器的宽度
                LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams) userSelfHeartLlContainer.getLayoutParams();
                lp0.width = value;
                userSelfHeartLlContainer.setLayoutParams(lp0);
                userSelfHeartTv.setText("" + lastHost.getQianxiNum());

                //右侧容器的宽度
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) otherHeartLlContainer.getLayoutParams();
                lp1.width = (pkProgressWidth - value);
                otherHeartLlContainer.setLayoutParams(lp1);
                otherHeartTv.setText("0");

                //火苗跳动的位置
                int left = (DensityUtils.getScreenWidth() - pkProgressWidth - DensityUtils.dp2px(30)) / 2 + (value - DensityUtils.dp2px(21) / 2);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) pkFireIv.getLayoutParams();
                lp2.leftMargin = left;
                pkFireIv.setLayoutParams(lp2);
            }
            return;
        }

        int value;
        if (lastHost.getQianxiNum() != 0 && firstHost.getQianxiNum() != 0) {
            value = (int) (lastHost.getQianxiNum() * pkProgressWidth / (lastHost.getQianxiNum() + firstHost.getQianxiNum()));
        } else if (lastHost.getQianxiNum() == 0 && firstHost.getQianxiNum() == 0) {
            value = pkProgressWidth / 2;
        } else {
            if (firstHost.getQianxiNum() == 0) {
                value = pkProgressWidth;
            } else {
                value = 0;
            }
        }

        if (value == 0) {
            userSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_left_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_pk_blue_corner_bg);
        } else if (value == pkProgressWidth) {
            userSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_right_pk_blue_corner_bg);
        } else {
            userSelfHeartLlContainer.setBackgroundResource(R.drawable.voicelive_left_pk_pink_corner_bg);
            otherHeartLlContainer.setBackgroundResource(R.drawable.voicelive_right_pk_blue_corner_bg);
        }

        //左侧容器的宽度
        LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams) userSelfHeartLlContainer.getLayoutParams();
        lp0.width = value;
        userSelfHeartLlContainer.setLayoutParams(lp0);
        userSelfHeartTv.setText("" + lastHost.getQianxiNum());

        //右侧容器的宽度
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) otherHeartLlContainer.getLayoutParams();
        lp1.width = (pkProgressWidth - value);
        otherHeartLlContainer.setLayoutParams(lp1);
        otherHeartTv.setText("" + firstHost.getQianxiNum());

        //火苗跳动的位置
        int left = (DensityUtils.getScreenWidth() - pkProgressWidth - DensityUtils.dp2px(30)) / 2 + (value - DensityUtils.dp2px(21) / 2);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pkFireIv.getLayoutParams();
        lp.leftMargin = left;
        pkFireIv.setLayoutParams(lp);
    }

    /*******************结束主播PK*******************/
    private void cancelPk() {
        HttpUtil.postJson(this, ApiUrls.pkCancelUrl, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    leftBtnTv.setVisibility(View.VISIBLE);
                    rightBtnTv.setVisibility(View.VISIBLE);
                    leftBtnTv.setText("");
                    rightBtnTv.setText("");
                    pkTimeTv.setText("");
                    avatarRotating = false;
                    handler.removeMessages(2820);
                    handler.removeMessages(MSG_CODE_2824);
                    wenhapIv.setVisibility(View.VISIBLE);
                    garyCircleIv.setVisibility(View.GONE);
                    ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, otherAvatarIv, "");
                    otherAvatarIv.setImageResource(R.drawable.voicelive_pk_botom_circle_bg);
                }
            }
        });
    }


    private static final int MSG_ANCHOR_T = 2810;
    private static final int MSG_ANCHOR_ACTIVE = 2812;
    private static final int MSG_CODE_2822 = 2822;
    private static final int MSG_CODE_2823 = 2823;
    private static final int MSG_CODE_2824 = 2824;
    private static final int MSG_CODE_2825 = 2825;
    private static final int MSG_CODE_2826 = 2826;

    private void showActiveTaskReward() {
        HttpUtil.postJson(this, ApiUrls.submitTaskIdleTimeAnchorUrl, "", new JsonCallback<BaseResponse<ArrayList<UserRank>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserRank>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        UserRank userRank = response.body().getData().get(0);
                        final BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this,
                                R.layout.voicelive_dialog_system_send_gift, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        dialog.show();

                        ImageView avatarImageView = (ImageView) dialog.findViewById(R.id.gift_icon_iv);
                        TextView textView = (TextView) dialog.findViewById(R.id.gift_name_tv);
                        dialog.findViewById(R.id.system_ll_Container).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        ImageLoader.loadImageForActivity(VoiceAnchorLiveActivity.this, avatarImageView, userRank.getAvatar());
                        textView.setText("" + userRank.getLevel() + ""+userRank.getNickname());
                        chatRoom.getHost().setQianxiNum(userRank.getRank());
                        //公告：XXX在活跃任务中获得了XX！
                        ReportMessage reportMessage = new ReportMessage();
                        reportMessage.setKind(10);
                        reportMessage.setReceiver(chatRoom.getHost());
                        reportMessage.setType(6);
                        reportMessage.setName("" + chatRoom.getHost().getNickName() + "在活跃任务中获得了" + userRank.getLevel() + ""+userRank.getNickname() + "!");
                        sendChannelMessage(JsonUtils.toJson(reportMessage));
                        anchorActiveActivityLl.setVisibility(View.GONE);
                        hostCharmTv.setText(VoiceLiveUtils.formatThousands(userRank.getRank()));
                    }
                }
            }
        });
    }


    private void fetchRedPacket() {
        HttpUtil.postJson(this, ApiUrls.grabRPUrl + chatRoom.getHost().getId() + "" + currentMic.getType(), "", new JsonCallback<BaseResponse<ArrayList<ChatRoomRedPacket>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomRedPacket>>> response) {
                if (response.body().code == 0) {
                    ArrayList<ChatRoomRedPacket> redPackets = response.body().getData();
                    if (redPackets != null && redPackets.size() > 0) {
                        final ChatRoomRedPacket redPacket = redPackets.get(0);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(redPackageLlContainer, "translationX", 0, DensityUtils.dp2px(114));
                        animator.setDuration(1000);
                        animator.start();
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                redPackageLlContainer.setVisibility(View.GONE);
                            }
                        });

                        final BaseDialog dialog = new BaseDialog(VoiceAnchorLiveActivity.this,
                                R.layout.voicelive_dialog_get_red_result_list, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        TextView userNickNameTv = (TextView) dialog.findViewById(R.id.user_nickname_tv);
                        ImageView useHeadAvatarImage = (ImageView) dialog.findViewById(R.id.avatar_user_iv);
                        LinearLayout getDimondContainer = (LinearLayout) dialog.findViewById(R.id.get_diamond_ll_container);
                        TextView getDimondTv = (TextView) dialog.findViewById(R.id.get_diamond_tv);
                        TextView emptyDimondTv = (TextView) dialog.findViewById(R.id.empty_diamond_tv);
                        TextView alreadyGetReadPersonTv = (TextView) dialog.findViewById(R.id.alreay_get_ready_person_tv);
                        ListView userListView = (ListView) dialog.findViewById(R.id.list_view);

                        userNickNameTv.setText(redPacket.getName() + "");
                        ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, useHeadAvatarImage, redPacket.getUrl_head_pic());

                        if (redPacket.getStatus() == 1 || redPacket.getStatus() == 0) {

                            UserPreferences.getInstance().setDiamonds(redPacket.getDimonds());
                            UserPreferences.getInstance().restoreUser();

                            getDimondContainer.setVisibility(View.VISIBLE);
                            emptyDimondTv.setVisibility(View.GONE);
                            getDimondTv.setText("" + redPacket.getGrabDiamonds());

                            RelationMessage grabRedPacketMessage = new RelationMessage();
                            grabRedPacketMessage.setLevel(3);
                            grabRedPacketMessage.setKind(13);
                            grabRedPacketMessage.setType(redPacket.getId());
                            grabRedPacketMessage.setSender(currentMic.getSender());
                            grabRedPacketMessage.setReceiver(currentUser);
                            grabRedPacketMessage.setCount(redPacket.getGrabDiamonds());
                            sendChannelMessage(JsonUtils.toJson(grabRedPacketMessage));

                            if (redPacket.getStatus() == 1) {
                                // 红包状态为1时，再发送一条红包消息
                                RelationMessage runwayMessage = new RelationMessage();
                                runwayMessage.setLevel(2);
                                runwayMessage.setKind(13);
                                runwayMessage.setType(redPacket.getId());
                                sendChannelMessage(JsonUtils.toJson(runwayMessage));
                            }

                            alreadyGetReadPersonTv.setText("" + redPacket.getLstGrabUsers().size() + "/" + redPacket.getTotalNum());

                        } else {
                            getDimondContainer.setVisibility(View.GONE);
                            emptyDimondTv.setVisibility(View.VISIBLE);
                            if (redPacket.getStatus() == 2) {
                                emptyDimondTv.setText("来晚一步, 红包抢完啦~");
                                alreadyGetReadPersonTv.setText(redPacket.getLstGrabUsers().size() + "/" + redPacket.getTotalNum());
                            } else if (redPacket.getStatus() == 9) {
                                emptyDimondTv.setText("来晚一步，红包已过期");
                                alreadyGetReadPersonTv.setText("");
                            }
                        }
                        userListView.setAdapter(new RedPackageUserListAdapter(VoiceAnchorLiveActivity.this, redPacket.getLstGrabUsers()));

                        dialog.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (redPacketQueue.size() > 0) {
                                    currentMic = redPacketQueue.remove(0);
                                    showNextRedPacket();
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }


    private void showNextRedPacket() {
        if (currentMic.getSender() != null) {
            redPackageUserNicknameTv.setText(currentMic.getSender().getNickName() + "");
        }
        final ObjectAnimator animator = ObjectAnimator.ofFloat(redPackageLlContainer, "translationX", DensityUtils.dp2px(114), 0);
        animator.setDuration(700);
        animator.start();
        redPackageLlContainer.setVisibility(View.VISIBLE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(redPackageLlContainer, "rotation",
                        0, -10, 0, 10, 0, -10, 0, 10,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                animator2.setRepeatCount(-1);
                animator2.setDuration(3000);
                animator2.start();
            }
        });
    }
}
