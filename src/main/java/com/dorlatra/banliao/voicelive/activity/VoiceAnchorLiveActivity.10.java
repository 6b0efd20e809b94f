package com.dorlatra.banliao.voicelive.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.animation.Rotate3dAnimation;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.AdminManagerDialog;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.dialog.ShareDialog;
import com.dorlatra.banliao.voicelive.event.SwitchEvent;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserBrief;
import com.dorlatra.banliao.voicelive.model.message.AiTaMessage;
import com.dorlatra.banliao.voicelive.model.message.BannerMessage;
import com.dorlatra.banliao.voicelive.model.message.ChatMessage;
import com.dorlatra.banliao.voicelive.model.message.ProfileMessage;
import com.dorlatra.banliao.voicelive.model.SeatInfo;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.receiver.VolumeMonitor;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.UploadProgressDialog;
import com.dorlatra.banliao.voicelive.utils.UuidGenerator;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.json.JSONObject;
import pub.devrel.easypermissions.c_2;

public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener,
        FriendModeMicDialog.FriendModeListener, c_2.a_2 {

    private EffectListPopup effectPopup;

    private static final int MSG_CODE_2817 = 2817;

    private static final int MSG_CODE_2807 = 2807;
    private static final int MSG_CODE_2808 = 2808;
    private static final int MSG_CODE_2814 = 2814;
    private static final int MSG_CODE_2815 = 2815;

    private static final int MSG_PK_START = 2800;
    private static final int MSG_PK_END = 2801;

    public static final int ACTIVITY_REQUEST_CODE = 0xBB;

    private boolean autoScrollEnabled;
    private User currentUser;

    private LiveMessageAdapter messageAdapter;
    private ShareDialog mSessionHelper;

    private LiveEventHandler handler;

    private VolumeMonitor mLiveReceiver;

    @BindView(R.id.edit_rl_container)
    RelativeLayout editRlContainer;    // top edit container

    @BindView(R.id.chat_edit)
    MentionAiteEditText chatEdit;      // edit
    @BindView(R.id.send_message)
    Button sendMessage;                // send button
    @BindView(R.id.right)
    LinearLayout right;                // send-right button

    private ImageView avatarImage;

    private void showUserDetailDialog(final User user) {
        final BaseDialog dialogUserDetailInfo = new BaseDialog(this, R.layout.voicelive_dialog_live_anchor_see_user_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (!isFinishing()) {
            dialogUserDetailInfo.show();
        }

        TextView report_tv = dialogUserDetailInfo.findViewById(R.id.report_tv);
        ImageView close_iv = dialogUserDetailInfo.findViewById(R.id.close_iv);
        ImageView user_avatar_iv = dialogUserDetailInfo.findViewById(R.id.user_avatar_iv);
        TextView nickname_tv = dialogUserDetailInfo.findViewById(R.id.nickname_tv);
        TextView attention_tv = dialogUserDetailInfo.findViewById(R.id.attention_tv);
        ImageView sex_iv = dialogUserDetailInfo.findViewById(R.id.sex_iv);
        TextView city_content_tv = dialogUserDetailInfo.findViewById(R.id.city_content_tv);
        TextView user_info_label_tv = dialogUserDetailInfo.findViewById(R.id.user_info_label_tv);
        TextView level_weath_tv = dialogUserDetailInfo.findViewById(R.id.level_weath_tv);
        TextView aite_tv = dialogUserDetailInfo.findViewById(R.id.aite_tv);
        TextView home_tv = dialogUserDetailInfo.findViewById(R.id.home_tv);
        TextView user_manager_tv = dialogUserDetailInfo.findViewById(R.id.user_manager_tv);
        ImageView level_weath_icon_iv = dialogUserDetailInfo.findViewById(R.id.level_weath_icon_iv);
        final RelativeLayout weathlevel_rl_bg_container = dialogUserDetailInfo.findViewById(R.id.weathlevel_rl_bg_container);

        final RelativeLayout fanmian_need_diamond_rl_container = dialogUserDetailInfo.findViewById(R.id.fanmian_need_diamond_rl_container);

        final LinearLayout zhengmian_weathlevel_ll_bg_container = dialogUserDetailInfo.findViewById(R.id.zhengmian_weathlevel_ll_bg_container);

        final ImageView level_weath_icon_fanmian_iv = level_weath_icon_iv;
        final TextView level_weath_fanmian_tv = level_weath_tv;


        final TextView user_next_need_diamond_tv = dialogUserDetailInfo.findViewById(R.id.user_next_need_diamond_tv);

        avatarImage = dialogUserDetailInfo.findViewById(R.id.progressage_iv);

        final BaseDialog finalDialogUserDetailInfo = dialogUserDetailInfo;
        if (currentUser.getId() == user.getId()) {     // self-view/modify
            user_manager_tv.setVisibility(View.GONE);
            report_tv.setVisibility(View.GONE);
        } else {
            user_manager_tv.setVisibility(View.VISIBLE);
            report_tv.setVisibility(View.VISIBLE);
        }
        int defaultResId = R.mipmap.img_female;
        if (user.getSex() == 2) {
            sex_iv.setImageResource(R.mipmap.login_btn_female_s);
            defaultResId = R.mipmap.img_female;
        } else {
            sex_iv.setImageResource(R.mipmap.voicelive_icon_pop_male_sex);
            defaultResId = R.mipmap.img_male;
        }
        ImageLoader.loadPlaceholderCropped(this, user_avatar_iv, user.getUrl_head_pic(), defaultResId);
        nickname_tv.setText(user.getNickName());
        if (user.getId() == VoiceLiveState.micStatus) {
            attention_tv.setVisibility(View.GONE);
        } else {
            attention_tv.setVisibility(View.VISIBLE);
            if (user.getFollowed() == 0) {  //0 未关注  1  已关注
                attention_tv.setText("");
                attention_tv.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
            } else {
                attention_tv.setText("");
                attention_tv.setBackgroundResource(R.mipmap.voicelive_btn_pop_yiguanzhu);
            }
        }
        city_content_tv.setText(user.getCityLive());
        // 个性签名
        if (!StringUtils.isBlank(user.getSignature())) {
            user_info_label_tv.setText(user.getSignature());
        } else {
            user_info_label_tv.setText("");
        }

        fanmian_need_diamond_rl_container.setVisibility(View.GONE);
        zhengmian_weathlevel_ll_bg_container.setVisibility(View.VISIBLE);
        level_weath_icon_fanmian_iv.setVisibility(View.VISIBLE);
        // User wealth level background and icon
        weathlevel_rl_bg_container.setBackgroundResource(AvatarPlaceholderUtil.getWealthBackgroundRes(user.getLevelWealth()));
        level_weath_icon_fanmian_iv.setImageResource(AvatarPlaceholderUtil.getWealthIconRes(user.getLevelWealth()));
        level_weath_fanmian_tv.setText("" + user.getLevelWealth());
        // Experience value
        zhengmian_weathlevel_ll_bg_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, 180,
                        DensityUtils.dpToPx(115) / 2, DensityUtils.dpToPx(48) / 2, 0.0f, true);
                rotate3dAnimation.setDuration(500);
                rotate3dAnimation.setFillAfter(false);
                rotate3dAnimation.setInterpolator(new AccelerateInterpolator());
                rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fanmian_need_diamond_rl_container.setVisibility(View.VISIBLE);
                        zhengmian_weathlevel_ll_bg_container.setVisibility(View.GONE);
                        level_weath_icon_fanmian_iv.setVisibility(View.GONE);

                        user_next_need_diamond_tv.setText("" + user.getExperienceNextLevel());

                        handler.removeMessages(2816);

                        Message message = new Message();
                        int progressPosition = DensityUtils.dpToPx(115) * user.getExperiencePercentNextLevel() / 100;

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                        layoutParams.width = 0;

                        avatarImage.setLayoutParams(layoutParams);

                        // Grow the progress image from zero up to progressPosition
                        message.arg1 = 10;
                        message.arg2 = progressPosition;
                        message.what = 2816;
                        handler.sendMessageDelayed(message, 50);

                        fanmian_need_diamond_rl_container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final Rotate3dAnimation rotate3dAnimationFanmian = new Rotate3dAnimation(0, 180,
                                        DensityUtils.dpToPx(115) / 2, DensityUtils.dpToPx(48) / 2, 0.0f, true);
                                rotate3dAnimationFanmian.setDuration(500);
                                rotate3dAnimationFanmian.setFillAfter(false);
                                rotate3dAnimationFanmian.setInterpolator(new AccelerateInterpolator());


                                weathlevel_rl_bg_container.startAnimation(rotate3dAnimationFanmian);
                                rotate3dAnimationFanmian.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        fanmian_need_diamond_rl_container.setVisibility(View.GONE);
                                        zhengmian_weathlevel_ll_bg_container.setVisibility(View.VISIBLE);
                                        level_weath_icon_fanmian_iv.setVisibility(View.VISIBLE);
                                        level_weath_icon_fanmian_iv.setImageResource(AvatarPlaceholderUtil.getWealthIconRes(user.getLevelWealth()));
                                        level_weath_fanmian_tv.setText("" + user.getLevelWealth());
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });

                            }
                        });

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                weathlevel_rl_bg_container.startAnimation(rotate3dAnimation);
            }
        });
        // Close button
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialogUserDetailInfo.dismiss();
            }
        });
        // Report
        report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserReported(user.getId(), finalDialogUserDetailInfo);
                finalDialogUserDetailInfo.dismiss();
            }
        });
        // Follow/unfollow
        attention_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getFollowed() == 0) {  //0 未关注  1  已关注
                    followUser(user, attention_tv);
                } else {
                    unfollowUser(user, attention_tv);
                }
            }
        });
        // @ them
        aite_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (finalDialogUserDetailInfo != null) {
                    finalDialogUserDetailInfo.dismiss();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showChatInputWithMention(user);
                    }
                }, 50);

            }
        });
        // Visit profile
        home_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, UserCenterActivity.class).putExtra("userId", user.getId()).putExtra("isLiving", true));
                if (finalDialogUserDetailInfo != null) {
                    finalDialogUserDetailInfo.dismiss();
                }
            }
        });
        // Admin and mute management
        user_manager_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AdminManagerDialog adminManagerDialog = new AdminManagerDialog(VoiceAnchorLiveActivity.this, user.getForbidWord(), user.getRoomAdmin());
                if (!VoiceAnchorLiveActivity.this.isFinishing()) {
                    adminManagerDialog.show();
                }
                adminManagerDialog.setListener(new AdminManagerDialog.AdminManagerListener() {
                    @Override
                    public void onAdminToggle(int code) {
                        finalDialogUserDetailInfo.dismiss();
                        adminManagerDialog.dismiss();
                        if (code == 1) {
                            addAdmin(user);
                        } else {
                            removeAdmin(user);
                        }
                    }

                    @Override
                    public void onNoSpeakToggle(int code) {
                        if (code == 1) {
                            muteUser(user);
                        } else {
                            unmuteUser(user);
                        }
                        finalDialogUserDetailInfo.dismiss();
                        adminManagerDialog.dismiss();
                    }
                });
            }
        });
    }

    private void checkUserReported(final int userId, final BaseDialog dialogUserDetailInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (Exception e) {

        }
        HttpUtil.postJson(this, ApiUrls.checkTipoffsUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        if (response.body().getData().get(0) == 0) {
                            // Open report page
                            dialogUserDetailInfo.dismiss();
                            VoiceAnchorLiveActivity.this.startActivity(new Intent(VoiceAnchorLiveActivity.this, ReportLiveAnchorActivity.class).putExtra("userId", userId));
                        } else {
                            ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "该用户已被举报，请勿频繁操作", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
    }

    private void showChatInputWithMention(final User user) {

        editRlContainer.setVisibility(View.VISIBLE);
        chatEdit.setHint("");
        chatEdit.setFocusable(true);
        chatEdit.setFocusableInTouchMode(true);
        chatEdit.requestFocus();
        KeyboardUtils.showKeyboard(chatEdit);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);


        if (user != null) {
            ArrayList<User> userList = new ArrayList<>();
            userList.add(user);
            chatEdit.setUserList(userList);
            String mentionText = user.getNickName() + " ";
            chatEdit.setText("" + mentionText);
            chatEdit.setSelection(mentionText.length());

            right.setEnabled(true);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);

        }
        if (!StringUtils.isBlank(chatEdit.getText().toString())) {
            right.setEnabled(true);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
        } else {
            right.setEnabled(false);
            sendMessage.setBackgroundResource(R.drawable.voicelive_btn_gary_gift_corner_bg);
        }
        // Focus: listens to EditText change events
        chatEdit.setmOnTextChangerListenr(new MentionAiteEditText.OnTextChangeListener() {
            @Override
            public void onTextLengthChanged(int length) {
                if (length > 0) {
                    right.setEnabled(true);
                    sendMessage.setBackgroundResource(R.drawable.voicelive_btn_blue_login_6_corner_bg);
                } else {
                    right.setEnabled(false);
                    sendMessage.setBackgroundResource(R.drawable.voicelive_btn_gary_gift_corner_bg);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = chatEdit.getText().toString().trim();
                if (StringUtils.isBlank(message)) {
                    ToastUtils.showToastWithDuration(VoiceAnchorLiveActivity.this, "消息不能为空", Toast.LENGTH_SHORT);
                } else {
                    if (user != null) {
                        // @
                        AiTaUserInfo aiTaUserInfo = new AiTaUserInfo();
                        aiTaUserInfo.setNickName(user.getNickName());
                        aiTaUserInfo.setUserId(user.getId());
                        int character = message.indexOf("@");
                        if (character >= 0 && character < Integer.MAX_VALUE) {
                            aiTaUserInfo.setLocation(character);
                            sendChatMessage(message, aiTaUserInfo);
                        } else {
                            sendChatMessage(message, null);
                        }
                    } else {
                        sendChatMessage(message, null);
                    }
                    chatEdit.getText().clear();
                    KeyboardUtils.hideKeyboard(chatEdit);
                }
            }
        });
    }


    /**
     * Sends a chat message
     *
     * @param message chat content
     */
    private void sendChatMessage(String message, AiTaUserInfo aiTaUserInfo) {
        AiTaMessage aiTaMessage = new AiTaMessage();
        aiTaMessage.setUser(currentUser);
        aiTaMessage.setAiTaInfo(aiTaUserInfo);

        aiTaMessage.setName(message);
        aiTaMessage.setType(2);

        // Send the chat message
        sendChannelMessage(JsonUtils.toJson(aiTaMessage));

        // Display in local list
        VoiceLiveMessage chatMessage = new VoiceLiveMessage();
        chatMessage.content = message;
        chatMessage.sender = currentUser;
        if (aiTaUserInfo != null) {
            chatMessage.text = aiTaUserInfo.getNickName();
            chatMessage.timestamp = aiTaUserInfo.getLocation();
            chatMessage.aiTaInfo = aiTaUserInfo;
            chatMessage.type = 3;
        } else {
            chatMessage.type = 2;
        }
        // Sent by the current user
        if (currentUser != null && currentUser.getId() == currentUser.getId()) {
            autoScrollEnabled = false;
        }
        addChatMessage(chatMessage);
    }

    @Override
    public void onMessageReady(UserBrief user) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setKind(4);
        chatMessage.setType(user.getAge());
        chatMessage.setContent(user.getTitle());
        chatMessage.setSender(currentUser);

        if (user.getAge() == 1) {
            final String uuid = UuidGenerator.generateUuid();
            chatMessage.setExtra(uuid);
            // Send the message
            sendChannelMessage(JsonUtils.toJson(chatMessage));

            // Display in local list
            VoiceLiveMessage extendMessage = new VoiceLiveMessage();
            extendMessage.content = chatMessage.getContent();
            extendMessage.type = 4;
            extendMessage.extra = chatMessage.getExtra();
            extendMessage.sender = chatMessage.getSender();
            // Sent by the current user
            if (extendMessage.sender != null && extendMessage.sender.getId() == currentUser.getId()) {
                autoScrollEnabled = false;
            }
            addChatMessage(extendMessage);

            int randomLevel = new Random().nextInt(user.getLevel());
            final String imageUrl = user.getCity() + randomLevel + ".png";
            // After 2s, send the randomly picked image for the same message
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ProfileMessage profileMessage = new ProfileMessage();
                    profileMessage.setKind(5);
                    profileMessage.setUser(currentUser);
                    profileMessage.setNickname(uuid);
                    profileMessage.setSignature(imageUrl);
                    sendChannelMessage(JsonUtils.toJson(profileMessage));

                    // Replace the content of the matching local message
                    List<VoiceLiveMessage> messages = messageAdapter.getMessages();
                    if (messages != null && messages.size() > 0) {
                        for (int i = 0; i < messages.size(); i++) {
                            if (messages.get(i).type == 4) {
                                if (!StringUtils.isBlank(messages.get(i).extra) && messages.get(i).extra.equals(profileMessage.getNickname())) {
                                    messages.get(i).content = profileMessage.getSignature();
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }, 2000);

        } else {
            // Send the message
            sendChannelMessage(JsonUtils.toJson(chatMessage));

            // Display in local list
            VoiceLiveMessage leaveMessage = new VoiceLiveMessage();
            leaveMessage.content = chatMessage.getContent();
            leaveMessage.type = 4;
            leaveMessage.extra = chatMessage.getExtra();
            leaveMessage.sender = chatMessage.getSender();
            // Sent by the current user
            if (leaveMessage.sender != null && leaveMessage.sender.getId() == currentUser.getId()) {
                autoScrollEnabled = false;
            }
            addChatMessage(leaveMessage);
        }
    }

    // Uploads image files and sends the returned URL to the channel
    private void uploadImages(List<File> imageUrls, final String message) {

        new UploadProgressDialog(this);

        HttpUtil.postFiles(this, ApiUrls.uploadFileAltUrl, imageUrls, new UploadCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response.body().code == 0) {
                    // Uploaded picture URL
                    if (response.body().getData() != null) {
                        String alitaUrl = response.body().getData().get(0);
                        SeatInfo seatInfo = new SeatInfo();
                        seatInfo.setSeatNo(9);
                        seatInfo.setLockState(alitaUrl);
                        seatInfo.setUser(currentUser);
                        cacheRecentMessage(seatInfo);

                        BannerMessage bannerMessage = new BannerMessage();
                        bannerMessage.setUser(currentUser);
                        bannerMessage.setTitle(alitaUrl);
                        bannerMessage.setKind(9);
                        sendChannelMessage(JsonUtils.toJson(bannerMessage));
                    } else {
                        if (!StringUtils.isBlank(message)) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.arg1 = 2;
                                msg.what = 2810;
                                msg.obj = message;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                } else if (response.body().getCode() == 401) {
                    org.greenrobot.eventbus.c_2.a().d(new SwitchEvent());
                } else {
                    if (!StringUtils.isBlank(message)) {
                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.arg1 = 2;
                            msg.what = 2810;
                            msg.obj = message;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                if (!StringUtils.isBlank(message)) {
                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.arg1 = 2;
                        msg.what = 2810;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

}
