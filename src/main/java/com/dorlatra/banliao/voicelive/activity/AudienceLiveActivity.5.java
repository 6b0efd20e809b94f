package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FriendMode8PosotionAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.AnchorManageDialog;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.dialog.LinkAnchorMuteDialog;
import com.dorlatra.banliao.voicelive.dialog.ModifyTopicDialog;
import com.dorlatra.banliao.voicelive.dialog.ShareDialog;
import com.dorlatra.banliao.voicelive.liveemoji.LiveEmojiListMenu;
import com.dorlatra.banliao.voicelive.livegift.GiftAnimations;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.PKInfoView;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserBrief;
import com.dorlatra.banliao.voicelive.model.UserShort;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.LinkMicMessage;
import com.dorlatra.banliao.voicelive.model.message.ReportMessage;
import com.dorlatra.banliao.voicelive.model.message.SessionMessage;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import java.util.ArrayList;
import pub.devrel.easypermissions.c_2;

public class AudienceLiveActivity extends AppCompatActivity
        implements RtcEventListener,ConnectMicDialog.ConnectMicDialogListener
        , c_2.a_2 {

    private static final int MSG_WHAT_2804 = 2804;
    private static final int MSG_WHAT_2807 = 2807;
    private static final int MSG_WHAT_2809 = 2809;
    private static final int MSG_WHAT_2810 = 2810;
    private static final int MSG_WHAT_2811 = 2811;
    private static final int MSG_WHAT_2812 = 2812;
    private static final int MSG_WHAT_2814 = 2814;
    private static final int MSG_WHAT_2820 = 2820;

    private static final int MSG_WHAT_2822 = 2822;

    public static final int REQUEST_CODE_189 = 189;
    public static final int REQUEST_CODE_235 = 235;
    @BindView(R.id.edit_rl_container)
    RelativeLayout editRlContainer;
    @BindView(R.id.other_avatar_iv)
    ImageView otherAvatarIv;
    @BindView(R.id.other_nickname_iv)
    TextView otherNicknameIv;
    @BindView(R.id.other_pk_status_iv)
    ImageView otherPkStatusIv;
    @BindView(R.id.host_self_avatar_iv)
    ImageView hostSelfAvatarIv;
    @BindView(R.id.host_self_nickname_iv)
    TextView hostSelfNicknameIv;
    @BindView(R.id.host_self_pk_status_iv)
    ImageView hostSelfPkStatusIv;
    @BindView(R.id.open_or_close_list_iv)
    ImageView openOrCloseListIv;
    @BindView(R.id.topic_rl_container)
    RelativeLayout topicRlContainer;
    @BindView(R.id.topic_content_tv)
    TextView topicContentTv;
    @BindView(R.id.person_list_container_ll_container)
    LinearLayout personListContainerLlContainer;
    @BindView(R.id.pk_layout_ll_container)
    LinearLayout pkLayoutLlContainer;
    @BindView(R.id.live_room_name_tv)
    TextView liveRoomNameTv;
    @BindView(R.id.pk_time_tv)
    TextView pkTimeTv;
    @BindView(R.id.pk_fire_iv)
    ImageView pkFireIv;
    @BindView(R.id.wenhap_iv)
    ImageView wenhapIv;
    private ChatRoom chatRoom;
    private User currentUser;
    private PKInfoView pkInfo;
    private UserShort hostUserShort;
    private UserShort firstHostInfo;
    private String agoraChannelName;
    private SessionMessage gameInfo;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;  //直播消息ListView

    private TextView fansTv;

    private TextView followTv;

    private boolean isMicMuted;


    @BindView(R.id.live_emoji_ll_container)
    RelativeLayout liveEmojiLlContainer;
    @BindView(R.id.live_emoji_menu)
    LiveEmojiListMenu liveEmojiMenu;

    private boolean isCloseMyselfMic = false;
    public boolean isAnchorCloseMic = false;
    public boolean isCallMode = false;

    @BindView(R.id.call_or_friend_mode_iv)
    ImageView callOrFriendModeIv;
    private int callMode;

    @BindView(R.id.voice_control_iv)
    ImageView voiceControlIv;
        private boolean isPlaying ;
    private FriendMode8PosotionAdapter friendModeAdapter;

    private int currentAnchorIndex;


    @OnClick({2131297397, 2131297448, 2131297493, 2131297542, 2131297690, 2131298102, 2131297235, 2131296812,
            2131296796, 2131297661, 2131297850, 2131296583, 2131296336, 2131296337, 2131297386, 2131297908, 2131297418,
            2131296372, 2131296574, 2131297139, 2131297707, 2131297278, 2131297913, 2131296776, 2131298161, 2131297686,
            2131297679, 2131297677, 2131296499})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_message_tv:
                if (chatRoom.getForbidWord() == 1) {
                    ToastUtils.showToastWithDuration(this, "你已被用户或管理员禁言", Toast.LENGTH_SHORT);
                    break;
                }

                if (NetworkUtils.isNetworkConnected(this)) {
                    if (isMicMuted) {
                        loadRoomInfo();
                    } else {
                        showChatInput(null);
                    }
                    break;
                } else {
                    showConnectingDialog();
                    break;
                }

            case R.id.more_rank_iv:
            case R.id.first_avatar_rl_container:
            case R.id.second_avatar_rl_container:
            case R.id.third_avatar_rl_container:
                Intent zanzhuRankIntent = new Intent(this, ZanzhuRankLiveActivity.class);
                zanzhuRankIntent.putExtra("roomId", chatRoom.getId());
                zanzhuRankIntent.putExtra("currentItem", 2);
                zanzhuRankIntent.putExtra("userId", chatRoom.getHost().getId());
                startActivity(zanzhuRankIntent);
                break;
            case R.id.send_emoji_iv:
                if (chatRoom.getForbidWord() == 1) {
                    ToastUtils.showToastWithDuration(this, "你已被用户或管理员禁言", Toast.LENGTH_SHORT);
                    break;
                }

                if (liveEmojiMenu.getLiveEmojiMenu() == null) {
                    liveEmojiLlContainer.setVisibility(View.VISIBLE);
                    liveEmojiMenu.setVisibility(View.VISIBLE);
                    liveEmojiMenu.createMenu();
                    liveEmojiMenu.setOnClickItemEmojiListenter(new LiveEmojiListMenu.EmojiItemListener() {
                        @Override
                        public void onEmojiSelected(UserBrief emoji) {
                            sendEmoticonEvent(emoji);
                            liveEmojiLlContainer.setVisibility(View.GONE);
                            liveEmojiMenu.setVisibility(View.GONE);
                        }
                    });
                } else {
                    liveEmojiLlContainer.setVisibility(View.VISIBLE);
                    liveEmojiMenu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.live_emoji_ll_container:
                liveEmojiLlContainer.setVisibility(View.GONE);
                liveEmojiMenu.setVisibility(View.GONE);
                break;
            case R.id.send_red_package_iv:
                startActivity(new Intent(this, SendPackageActivity.class).putExtra("agoraChannelName", agoraChannelName).putExtra("hostId", chatRoom.getHost().getId()));
                break;
            case R.id.send_gift_iv:
                showGiftPanel(0, chatRoom.getHost().getId(), null);
                break;
            case R.id.close_room_iv:

                if (chatRoom.getStatus() == 1) {
                    if(callMode == 1 || isCallMode){
                        showLeaveMicDialog();
                    }else{
                        showExitLiveRoomDialog();
                    }
                } else {
                    leaveRoom();
                }
                if(editRlContainer.getVisibility()==View.VISIBLE){
                    editRlContainer.setVisibility(View.GONE);
                }

                break;
            case R.id.follow_tv:
                followHost((TextView) null);
                break;
            case R.id.red_package_ll_container:
                showRedPacketGrabResult();
                break;
            case R.id.other_avatar_iv:
                switchRoom(firstHostInfo.getRoomId());
                break;
            case R.id.open_or_close_list_iv:
                if (personListContainerLlContainer.getVisibility() == View.GONE) {
                    personListContainerLlContainer.setVisibility(View.VISIBLE);
                    openOrCloseListIv.setImageResource(R.mipmap.voicelive_btn_shouqi);
                } else {
                    personListContainerLlContainer.setVisibility(View.GONE);
                    openOrCloseListIv.setImageResource(R.mipmap.voicelive_btn_zhankai);
                }
                break;
            case R.id.topic_tv:
                topicRlContainer.setVisibility(View.VISIBLE);
                topicContentTv.setText(chatRoom.getTopic());
                liveRoomNameTv.setText(chatRoom.getTitle());
                break;
            case R.id.topic_rl_container:
                if (topicRlContainer.getVisibility() == View.VISIBLE) {
                    topicRlContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.fans_tv:
                loadAnchorRank();
                break;
            case R.id.match_user_info_rl:
                if (!StringUtils.isBlank(gameInfo.getTitle())) {
                    startPkMiniGame();
                }
                break;
            case R.id.share_iv:
                ShareDialog shareDialog = new ShareDialog(this,chatRoom.getHost(),chatRoom.getId(),chatRoom.getTitle() );
                shareDialog.show();
                shareDialog.setListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareSelected(int shareType) {
                        ReportMessage report = new ReportMessage();
                        report.setSubType(4);
                        report.setType(10);
                        report.setReceiver(currentUser);
                        sendRtmMessage(JsonUtils.toJson(report));
                        if(shareType != 0){
                            notifyHostAction(shareType);
                        }
                    }
                });

                break;
            case R.id.admin_more_manager_iv:
                AnchorManageDialog anchorManageDialog = new AnchorManageDialog(AudienceLiveActivity.this, false, false, false, false, false);
                anchorManageDialog.show();
                anchorManageDialog.setListener(new AnchorManageDialog.ManageListener() {
                    @Override
                    public void onManageUser() {

                    }

                    @Override
                    public void onSendPic() {
                            choosePhotoWithPermission();
                    }

                    @Override
                    public void onManageTopic() {
                        ModifyTopicDialog topicDialog = new ModifyTopicDialog(AudienceLiveActivity.this, chatRoom.getTopic());
                        topicDialog.show();
                        topicDialog.setListener(new ModifyTopicDialog.TopicSaveListener() {
                            @Override
                            public void onTopicSaved(String topic) {
                                updateTopic(topic);
                            }
                        });
                    }

                    @Override
                    public void onMicToggle(boolean on) {

                    }

                    @Override
                    public void onEarReturnToggle(boolean on) {

                    }

                    @Override
                    public void onFriendModeToggle(boolean on) {

                    }

                    @Override
                    public void onRedPackage() {

                    }
                });
                break;
            case R.id.admin_send_gift_iv:
                showGiftPanel(0, chatRoom.getHost().getId(), null);
                break;
            case R.id.anchor_avatar_iv:
                fetchUserCard(chatRoom.getHost().getId());
                break;
            case R.id.call_or_friend_mode_iv:
                if (chatRoom.getMode() == 2) {
                    if(callMode == 1){
                        ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                        if (anchors != null && anchors.size() > 0 && currentAnchorIndex < anchors.size()) {
                            LinkAnchorMuteDialog linkMuteDialog = new LinkAnchorMuteDialog(AudienceLiveActivity.this,anchors.get(currentAnchorIndex).getUser());
                            linkMuteDialog.show();
                            linkMuteDialog.setListener(new LinkAnchorMuteDialog.LinkAnchorMuteListener() {
                                @Override
                                public void onMuteChanged(boolean isMute) {
                                    if (anchors.get(currentAnchorIndex).getUser().getLinkAnchorMute() == 1) {
                                        if (anchors.get(currentAnchorIndex).getUser().getLinkAnchorMuteType() == 1) {
                                            requestLinkMute(isMute, currentAnchorIndex);
                                        } else {
                                            ToastUtils.showToastWithDuration(AudienceLiveActivity.this,"用户关闭了你的麦克风，请联系用户开启",0);
                                        }
                                    } else {
                                        requestLinkMute(isMute, currentAnchorIndex);
                                    }
                                }
                                @Override
                                public void onLeaveSeat() {
                                    leaveSeat(currentAnchorIndex);
                                }
                            });
                        }
                        break;
                    }

                    connectMic();

                } else {
                    if (chatRoom.getLinkAnchor() == 1) {
                        connectMic();
                    }else{
                        ToastUtils.showToastWithDuration(this, "用户尚未开启连麦", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.usually_rl_question:  //常见问题
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", "");
                startActivity(intent);
                break;
            case R.id.promotion_activity_iv:
                if(!StringUtils.isBlank(VoiceLiveState.channelName)){  //走推广页面
                    startActivity(new Intent(this, ExtensionActivity.class));
                }

                break;
            case R.id.voice_control_iv:
                if(!isPlaying){
                    isPlaying = true;
                }else{
                    isPlaying = false;
                }
                if(getLiveService() != null && getLiveService().getEngine() != null) {
                    getLiveService().getEngine().muteAllRemoteAudioStreams(isPlaying);
                }
                if(isPlaying){
                    LogUtils.debugWithTag("-----renoecct refresh annniu","pause");  //暂停
                    voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_pause);
                }else{
                    voiceControlIv.setImageResource(R.mipmap.voicelive_icon_bottom_play);
                    LogUtils.debugWithTag("-----renoecct refresh annniu","play");  //播放
                }
                break;
            default:
                break;
        }
    }



    /**
     *  切换自己所在麦位的静音状态
     * @param isMute true 静音，否则取消静音
     * @param position 麦位下标
     */
    private void requestLinkMute(boolean isMute, int position) {
        String linkMuteUrl;
        if (isMute) {
            linkMuteUrl = ApiUrls.entertainMuteAnchorMyselfUrl;
        } else {
            linkMuteUrl = ApiUrls.entertainCancelAnchorMyselfUrl;
        }

        HttpUtil.postJson(this, linkMuteUrl + chatRoom.getId() + "" + position, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    LinkMicMessage linkMicMessage = new LinkMicMessage();
                    linkMicMessage.setType(17);
                    ChatUser user = new ChatUser();
                    user.setId(UserPreferences.getInstance().getUserId());
                    user.setUrl_head_pic(UserPreferences.getInstance().getAvatar());
                    user.setNickName(UserPreferences.getInstance().getNickname());
                    user.setSex(UserPreferences.getInstance().getGender());
                    linkMicMessage.setUser(user);
                    if (isMute) {
                        linkMicMessage.setAction(4);
                    } else {
                        linkMicMessage.setAction(5);
                    }
                    sendRtmMessage(JsonUtils.toJson(linkMicMessage));
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this,"",Toast.LENGTH_SHORT);
                    ArrayList<EntertainAnchor> anchors = friendModeAdapter.getAnchors();
                    if (anchors != null && anchors.size() > 0 && position < anchors.size()){
                        if(isMute){
                            isCloseMyselfMic = true;
                            isAnchorCloseMic = false;
                            anchors.get(position).getUser().setLinkAnchorMute(1);
                            getLiveService().getEngine().muteLocalAudioStream(true);
                        }else{
                            isCloseMyselfMic = false;
                            isAnchorCloseMic = false;
                            anchors.get(position).getUser().setLinkAnchorMute(0);
                            getLiveService().getEngine().muteLocalAudioStream(false);
                        }
                        anchors.get(position).getUser().setLinkAnchorMuteType(1);  //操作过之后  type改为1
                    }
                    friendModeAdapter.notifyDataSetChanged();
                    if (isMute) {

                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic_close);
                    } else {
                        callOrFriendModeIv.setImageResource(R.mipmap.voicelive_icon_friendmode_bottom_mic);

                    }
                }
            }
        });
    }

    private void loadPkInfo(int roomId) {
        HttpUtil.get(this, ApiUrls.getPKInfoUrl + roomId, new JsonCallback<BaseResponse<ArrayList<PKInfoView>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<PKInfoView>>> response) {
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    pkInfo = response.body().getData().get(0);
                    hostSelfPkStatusIv.setVisibility(View.GONE);
                    otherPkStatusIv.setVisibility(View.GONE);
                    if (pkInfo != null) {
                        if (getLiveService() != null) {
                            getLiveService().leaveChannel(agoraChannelName);
                        }
                        getLiveService().joinChannel(pkInfo.getAgoraToken(), pkInfo.getAgoraChannelName(), UserPreferences.getInstance().getUserId());
                        pkLayoutLlContainer.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.pk_layout_ll_container);
                        liveMessageListview.setLayoutParams(layoutParams);
                        hostUserShort = pkInfo.getHostLast();
                        firstHostInfo = pkInfo.getHostFirst();
                        if (hostUserShort != null) {
                            ImageLoader.loadCropped(AudienceLiveActivity.this, hostSelfAvatarIv, hostUserShort.getUrl_head_pic());
                            hostSelfNicknameIv.setText(hostUserShort.getNickName());
                        }
                        if (firstHostInfo != null) {
                            ImageLoader.loadCropped(AudienceLiveActivity.this, otherAvatarIv, firstHostInfo.getUrl_head_pic());
                            otherNicknameIv.setText(firstHostInfo.getNickName());
                        }
                        pkFireIv.setImageResource(R.drawable.voicelive_anim_play_fire);
                        GiftAnimations.startFrameAnimation(pkFireIv);
                        refreshPkProgressWhenReady();
                        pkTimeTv.setText(formatTime(pkInfo.getReleaseSeconds()) + "");

                        startPkCountdown(pkInfo.getReleaseSeconds());
                        wenhapIv.setVisibility(View.GONE);
                        VoiceLiveMessage message = new VoiceLiveMessage();
                        message.type = 5;
                        message.content = "";
                        onChatMessage(message);

                    }
                }
            }
        });
    }





}
