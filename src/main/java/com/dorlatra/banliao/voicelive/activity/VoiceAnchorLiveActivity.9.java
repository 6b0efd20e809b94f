package com.dorlatra.banliao.voicelive.activity;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.effect.EffectListPopup;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FansSmallListAdapter;
import com.dorlatra.banliao.voicelive.adapter.LiveMessageAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.FriendModeMicDialog;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.ShareContent;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.RankList;
import com.dorlatra.banliao.voicelive.model.message.SessionMessage;
import com.dorlatra.banliao.voicelive.model.message.TextMessage;
import com.dorlatra.banliao.voicelive.utils.downloader.DownloadService;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.c_2;

/**
 * 语音直播间--主播端
 */
public class VoiceAnchorLiveActivity extends AppCompatActivity implements RtcEventListener,
        FriendModeMicDialog.FriendModeListener, c_2.a_2 {


    private LiveMessageAdapter messageAdapter; // 消息列表数据源
    private boolean connectAllowed; // 是否允许主播连麦
    private ArrayList<ChatRoomMusic> musicList;
    private static final int MSG_STOP_GAME = 1234;

    private static final int MSG_CODE_2827 = 2827;

    private LiveEventHandler handler;
    public static final int ACTIVITY_REQUEST_CODE = 187;
    /**
     * Cleared when the game panel slides in.
     */
    private boolean autoScrollEnabled;
    private EffectListPopup effectListPopup;
    private User currentUser;
    private ShareContent gameInfo;

    private int exitState = 0; // 主播退出当前房间时的状态
    private static final int MSG_PK_START = 2800;
    private static final int MSG_PK_END = 2801;
    private static final int MSG_CODE_2802 = 2802;
    private static final int MSG_CODE_2807 = 2807;
    private static final int MSG_ANCHOR_EVENT = 2809;
    private static final int MSG_CODE_2814 = 2814;

    private BaseDialog openFansDialog;
    private TextView countdownTv;
    private TextView countdownHintTv;
    private ChatRoom chatRoom;
    @BindView(R.id.new_msg_ll_container)
    LinearLayout newMsgLlContainer;

    @BindView(R.id.pk_game_status_ll_container)
    LinearLayout pkGameStatusLlContainer;
    @BindView(R.id.live_message_listview)
    ListView liveMessageListview;
    @BindView(R.id.host_avatar_iv)
    ImageView hostAvatarIv;
    @BindView(R.id.host_nickname_tv)
    TextView hostNicknameTv;
    @BindView(R.id.match_user_avatar_iv)
    ImageView matchUserAvatarIv;
    @BindView(R.id.match_user_nickname_tv)
    TextView matchUserNicknameTv;
    @BindView(R.id.empty_user_enter)
    ImageView emptyUserEnter;
    @BindView(R.id.game_title_tv)
    TextView gameTitleTv;
    /**
     * 开启小游戏挑战
     */
    private void startGameChallenge() {
        // Requests an H5_CLEAR_BLOCK invite. On success it shows the challenge panel, adds a local
        // chat notice and broadcasts the start to the room.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameType", "H5_CLEAR_BLOCK");
        } catch (JSONException e) {
        }
        HttpUtil.postJson(this, ApiUrls.sendChatRoomH5GameInviteUrl, jsonObject.toString(), new JsonCallback<BaseResponse<ArrayList<ShareContent>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ShareContent>>> response) {
                // Null or empty data leaves the screen unchanged. Only the first entry is used.
                if (response.body().getData() != null && response.body().getData().size() > 0) {
                    gameInfo = response.body().getData().get(0);
                    // A blank game id stops everything: no panel, no chat notice and no room
                    // message.
                    if (!StringUtils.isBlank(gameInfo.getId())) {
                        gameTitleTv.setText(gameInfo.getTitle());
                        ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, hostAvatarIv, currentUser.getUrl_head_pic());
                        ImageLoader.loadCropped(VoiceAnchorLiveActivity.this, matchUserAvatarIv, "");
                        hostNicknameTv.setText(currentUser.getNickName());
                        emptyUserEnter.setVisibility(View.VISIBLE);
                        emptyUserEnter.setImageResource(R.mipmap.voicelive_icon_wenhao);
                        matchUserNicknameTv.setText("等待中...");
                        VoiceLiveMessage voiceLiveMessage = new VoiceLiveMessage();
                        voiceLiveMessage.type = 5;
                        voiceLiveMessage.content = "游戏通知: 用户开启了小游戏挑战";
                        addChatMessage(voiceLiveMessage);
                        // Posted so the panel has been laid out first; before layout getWidth()
                        // and getHeight() return 0, and the slide offset and margins would be
                        // wrong.
                        pkGameStatusLlContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                pkGameStatusLlContainer.setVisibility(View.VISIBLE);
                                // The start offset is the panel's width plus a 14dp gap, so it
                                // slides in from fully off the left edge. For example, a
                                // 300px-wide panel at density 3 gives 300 + 42 = 342, and it
                                // animates from -342 to 0 over 1000 ms.
                                int translationX = pkGameStatusLlContainer.getWidth() + DensityUtils.dp2px(14);
                                ObjectAnimator animator = ObjectAnimator.ofFloat(pkGameStatusLlContainer, "translationX",
                                        new float[]{-translationX, 0});
                                animator.setDuration(1000);
                                animator.start();
                                // 停止自动滚动
                                autoScrollEnabled = false;
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                                // The list is lifted above the panel by the panel height plus
                                // 55dp, and the new-message bar by the height plus 53dp. For
                                // example, a 120px panel at density 3 gives a list margin of 120 +
                                // 165 = 285px. stopGameChallenge() restores the plain 55dp and
                                // 53dp.
                                layoutParams.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(55);
                                liveMessageListview.setLayoutParams(layoutParams);
                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                                layoutParams2.bottomMargin = pkGameStatusLlContainer.getHeight() + DensityUtils.dp2px(53);
                                newMsgLlContainer.setLayoutParams(layoutParams2);
                                // Posted again so the jump to the last item happens after the new
                                // bottom margin has been applied.
                                liveMessageListview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (liveMessageListview != null) {
                                            // An empty adapter gives -1 here.
                                            liveMessageListview.setSelection(messageAdapter.getCount() - 1);
                                        }
                                    }
                                });
                            }
                        });
                        // The room is told only after the local UI is set up. A start sends game
                        // status 1 with the title, URL, id and user. A cancel sends status 2 with
                        // the id only.
                        SessionMessage sessionMessage = new SessionMessage();
                        sessionMessage.setMessageType(12);
                        sessionMessage.setGameStatus(1);
                        sessionMessage.setGameTitle(gameInfo.getTitle());
                        sessionMessage.setGameUrl(gameInfo.getGameUrl());
                        sessionMessage.setGameId(gameInfo.getId());
                        sessionMessage.setUser(currentUser);
                        sendRoomMessage(JsonUtils.toJson(sessionMessage));
                    }
                }
            }
        });
    }

    /**
     * 取消小游戏挑战
     */
    private void stopGameChallenge() {
        // Sends the id of the current game to cancel it, then hides the panel and tells the room.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", gameInfo.getId());
        } catch (Exception e) {
        }

        HttpUtil.postJson(this, ApiUrls.cancelChatRoomH5GameInviteUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only code 0 hides the panel and broadcasts the cancel; any other code leaves the
                // challenge shown.
                if (response.body().code == 0) {
                    // INVISIBLE keeps the panel's space in the layout, so the margins below are
                    // set back by hand.
                    pkGameStatusLlContainer.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMessageListview.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dp2px(55);
                    liveMessageListview.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) newMsgLlContainer.getLayoutParams();
                    layoutParams2.bottomMargin = DensityUtils.dp2px(53);
                    newMsgLlContainer.setLayoutParams(layoutParams2);

                    SessionMessage sessionMessage = new SessionMessage();
                    sessionMessage.setMessageType(12);
                    sessionMessage.setGameStatus(2);
                    sessionMessage.setGameId(gameInfo.getId());
                    sendRoomMessage(JsonUtils.toJson(sessionMessage));
                }
            }
        });
    }

    /**
     * 发送连麦消息
     */
    private void sendMicModeMessage() {
        TextMessage textMessage = new TextMessage();
        textMessage.setMessageType(6);
        // connectAllowed true sends type 2, false sends type 3.
        textMessage.setType(connectAllowed ? 2 : 3);
        sendRoomMessage(JsonUtils.toJson(textMessage));
    }

    private void showExitLiveDialog() {
        // Each opening resets the exit state to 0. exitLiveRoom() receives whatever value it holds
        // when the exit button is clicked.
        exitState = 0;
        BaseDialog dialog = new BaseDialog(this, R.layout.voicelive_dialog_anchor_exit_live, -1,
                -2, Gravity.CENTER);
        // The dialog is only shown while the activity is not finishing; the click listeners are
        // attached either way.
        if (!isFinishing()) {
            dialog.show();
        }

        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.exit_live_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first, then the room is left, then audio mixing and all
                // downloads are stopped.
                dialog.dismiss();
                exitLiveRoom(exitState);
                MyApplication.getInstance().getCallThread().getRtmClient().stopAudioMixing();
                DownloadService.getInstance(getApplicationContext()).stopAll();
            }
        });
    }

    /**
     * 显示开通粉丝团弹框
     */
    private void showOpenFansDialog() {
        // The dialog is kept in a field so the close button can dismiss it.
        openFansDialog = new BaseDialog(this, R.layout.voicelive_dialog_host_open_fans_layout,
                -1, -2, Gravity.CENTER);
        if (!isFinishing()) {
            openFansDialog.show();
        }
        ImageView ruleIv = (ImageView) openFansDialog.findViewById(R.id.rule_iv);
        ImageView closeIv = (ImageView) openFansDialog.findViewById(R.id.close_iv);
        EditText fansNameEt = (EditText) openFansDialog.findViewById(R.id.editText_fans_name);
        TextView errorTv = (TextView) openFansDialog.findViewById(R.id.error_tv);
        TextView openFansBtn = (TextView) openFansDialog.findViewById(R.id.open_fans_btn);
        // The button stays disabled until the name is not blank; afterTextChanged() toggles it on
        // each edit.
        openFansBtn.setEnabled(false);
        fansNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入内容变化时重置错误提示
                fansNameEt.setBackgroundResource(R.drawable.voicelive_edit_fans_gary_bg);
                errorTv.setVisibility(View.GONE);
                // A non-blank name gives the yellow button with wrap-content height and a 5dp
                // margin. A blank name goes back to the grey 40dp button with a 15dp margin.
                if (!StringUtils.isBlank(editable.toString())) {
                    openFansBtn.setEnabled(true);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) openFansBtn.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.bottomMargin = DensityUtils.dp2px(5);
                    openFansBtn.setLayoutParams(layoutParams);
                    openFansBtn.setBackgroundResource(R.mipmap.voicelive_btn_yellow_bg);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) openFansBtn.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(40);
                    openFansBtn.setLayoutParams(layoutParams);
                    layoutParams.bottomMargin = DensityUtils.dp2px(15);
                    openFansBtn.setBackgroundResource(R.drawable.voicelive_btn_gary_6_corner_bg);
                    openFansBtn.setEnabled(false);
                }
            }
        });

        // 关闭粉丝团对话框
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFansDialog.dismiss();
            }
        });
        // 开通粉丝团
        openFansBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is passed exactly as typed. The error view and the input are handed
                // over so createFansClub() can flag a rejected name.
                String fansName = fansNameEt.getText().toString();
                ToastUtils.showToast(VoiceAnchorLiveActivity.this, "创建中...");
                createFansClub(fansName, fansNameEt, errorTv);
            }
        });

        // 查看粉丝团规则
        ruleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, ProtocolActivity.class)
                        .putExtra("protocalType", 5));
            }
        });
    }

    /**
     * 显示粉丝团列别弹框
     */
    private void showFansClubDialog(RankList rankList) {
        // A null rank list opens no dialog.
        if (rankList == null) {
            return;
        }
        BaseDialog dialog = new BaseDialog(this,
                R.layout.voicelive_dialog_anchor_fans_list, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (!isFinishing()) {
            dialog.show();
        }
        ImageView ruleIv = (ImageView) dialog.findViewById(R.id.rule_iv);
        ImageView closeIv = (ImageView) dialog.findViewById(R.id.close_iv);
        ImageView fansClubAvatarIv = (ImageView) dialog.findViewById(R.id.fansclub_avatar_iv);
        TextView fansClubNameTv = (TextView) dialog.findViewById(R.id.fansclub_name_tv);
        TextView fansNumTv = (TextView) dialog.findViewById(R.id.fans_num_tv);
        TextView noOneLookFansListTv = (TextView) dialog.findViewById(R.id.empty_list_tv);
        ListView fansListView = (ListView) dialog.findViewById(R.id.fans_listview);
        TextView moreFansTv = (TextView) dialog.findViewById(R.id.more_fans_tv);

        // The header reads the host from VoiceLiveState, while the "more" click reads it from
        // chatRoom.
        ImageLoader.loadPlaceholderCropped(this, fansClubAvatarIv, VoiceLiveState.hostAvatar,
                AvatarPlaceholderUtil.getPlaceholder(VoiceLiveState.mode));
        fansClubNameTv.setText(VoiceLiveState.hostNickname + "的粉丝团");
        // The count and the "人" suffix share one string. Only the digits get the 24dp span. For
        // example, 128 gives "128人" with the span over characters 0 to 3.
        SpannableStringBuilder builder = new SpannableStringBuilder(rankList.getFansCount() + "人");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
        builder.setSpan(sizeSpan, 0, String.valueOf(rankList.getFansCount()).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fansNumTv.setText(builder, TextView.BufferType.SPANNABLE);
        // A null or empty list shows the empty text and hides both the list and the "more" link.
        if (rankList.getFansList() == null || rankList.getFansList().size() == 0) {
            noOneLookFansListTv.setVisibility(View.VISIBLE);
            fansListView.setVisibility(View.GONE);
            moreFansTv.setVisibility(View.GONE);
        } else {
            noOneLookFansListTv.setVisibility(View.GONE);
            fansListView.setVisibility(View.VISIBLE);
            FansSmallListAdapter adapter = new FansSmallListAdapter(this);
            adapter.setData(rankList.getFansList());
            fansListView.setAdapter(adapter);
            // The "more" link depends on the total fan count, not on how many entries the list
            // holds.
            if (rankList.getFansCount() >= 3) {
                moreFansTv.setVisibility(View.VISIBLE);
            } else {
                moreFansTv.setVisibility(View.GONE);
            }
        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.more_fans_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看所有粉丝团成员
                Intent intent=new Intent(VoiceAnchorLiveActivity.this,FansRankListActivity.class);
                // chatRoom is read at click time, not when the dialog is built.
                intent.putExtra("roomId",chatRoom.getId());
                intent.putExtra("userInfo",chatRoom.getHost());
                startActivity(intent);
            }
        });

        ruleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VoiceAnchorLiveActivity.this, ProtocolActivity.class)
                        .putExtra("protocalType", 5));
            }
        });
    }

}
