/*
 * Drives the anchor's workbench screen: it shows the anchor's own avatar, nickname and id from
 * VoiceLiveState, reloads income, days, fans, works and level from the server on every resume, and
 * auto-scrolls a news list every 5 seconds. Taps on the bound containers are routed through
 * onClick to other screens, except the club container, which ButterKnife wires to onViewClicked.
 * The club flow depends on anchorUser, which loadWorkbenchInfo fills and createFansClub and
 * exitClub update and persist through UserPreferences. Status 0 opens a join dialog, 1 loads club
 * details with an exit option, and 9 or 8 show a pending-review notice.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.MyCradBagActivity;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.NewsAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.event.MuteEvent;
import com.dorlatra.banliao.voicelive.model.ChannelInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.GiftCategory;
import com.dorlatra.banliao.voicelive.model.RoomDetail;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.LiveRoomManager;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.view.AdvertiseRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AnchorWorkbenchActivity extends BaseActivity {
    @BindView(R.id.works_num_tv)
    TextView worksNumTv;
    @BindView(R.id.anchor_avatar_iv)
    ImageView anchorAvatarIv;
    @BindView(R.id.anchor_nickname_iv)
    TextView anchorNicknameIv;
    @BindView(R.id.icon_record_iv)
    ImageView iconRecordIv;
    @BindView(R.id.anchor_id_tv)
    TextView anchorIdTv;
    @BindView(R.id.anchor_club_nickname_tv)
    TextView anchorClubNicknameTv;
    @BindView(R.id.level_name_tv)
    TextView levelNameTv;
    @BindView(R.id.days_tv)
    TextView daysTv;
    @BindView(R.id.income_tv)
    TextView incomeTv;
    @BindView(R.id.fans_num_tv)
    TextView fansNumTv;
    @BindView(R.id.my_gift_detail_rl)
    RelativeLayout myGiftDetailRl;
    @BindView(R.id.my_income_rl)
    RelativeLayout myIncomeRl;
    @BindView(R.id.new_listview)
    AdvertiseRecyclerView newListview;
    @BindView(R.id.news_ll_container)
    LinearLayout newsLlContainer;
    @BindView(R.id.new_icon_iv)
    ImageView newIconIv;
    @BindView(R.id.start_live_ll_container)
    LinearLayout startLiveLlContainer;
    @BindView(R.id.my_live_detail_rl)
    RelativeLayout myLiveDetailRl;
    @BindView(R.id.my_works_ll_container)
    LinearLayout myWorksLlContainer;
    @BindView(R.id.my_record_ll_container)
    LinearLayout myRecordLlContainer;
    @BindView(R.id.myclub_rl_container)
    RelativeLayout myclubRlContainer;
    /**
     * Created with no items in initListeners and filled by loadNews once the news request
     * succeeds.
     */
    private NewsAdapter newsAdapter;
    private ScrollHandler scrollHandler;
    /**
     * Tags the auto-scroll message so that ScrollHandler reacts only to it and onDestroy can
     * remove exactly these pending messages.
     */
    private static final int SCROLL_MESSAGE_WHAT = 0x9f0;
    /**
     * Target index for the next auto-scroll; ScrollHandler adds one to it on each tick and passes
     * it to smoothScrollToPosition.
     */
    private int scrollPosition = 0;
    /**
     * Null until loadWorkbenchInfo gets a non-empty result; the club handlers read its group
     * status and createFansClub and exitClub write new group fields into it.
     */
    private User anchorUser;
    /**
     * Kept as fields so the network callbacks in createFansClub and exitClub can dismiss whichever
     * dialog started the request.
     */
    private BaseDialog joinClubDialog, exitClubDialog;
    /**
     * Points at the hint label inside the most recently opened join dialog; checkClubName writes
     * into it from its callbacks.
     */
    private TextView clubNameTv;

    @Override
    public View createContentView() {
        // Inflated with no parent, so the returned root view is left for BaseActivity to attach.
        return View.inflate(this, R.layout.voicelive_activity_anchor_workbench, null);
    }

    @Override
    public void initData() {
        // Each container listed here is dispatched by the switch in onClick; the club container is
        // absent here because @OnClick handles it.
        startLiveLlContainer.setOnClickListener(this);
        myLiveDetailRl.setOnClickListener(this);
        myGiftDetailRl.setOnClickListener(this);
        myIncomeRl.setOnClickListener(this);
        newsLlContainer.setOnClickListener(this);
        myRecordLlContainer.setOnClickListener(this);
        myWorksLlContainer.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // A no-argument Handler binds to the calling thread's looper, so the scroll ticks run on
        // that thread and may touch the RecyclerView there.
        scrollHandler = new ScrollHandler();
        //自己的头像状态等数据
        ImageLoader.loadPlaceholderCropped(this, anchorAvatarIv, VoiceLiveState.avatar, AvatarPlaceholderUtil.getPlaceholder(VoiceLiveState.gender));
        anchorNicknameIv.setText(VoiceLiveState.nickname);
        // The string concatenation gives setText a CharSequence, so the id is shown as text rather
        // than looked up as a resource id.
        anchorIdTv.setText(VoiceLiveState.userId+"");
        //新闻
        newListview.setLayoutManager(new SmoothScrollLayoutManager(AnchorWorkbenchActivity.this));
        newsAdapter = new NewsAdapter(this, null);
        newListview.setAdapter(newsAdapter);
        // Starts the auto-scroll loop, whose first tick comes 5000 ms from now; ScrollHandler
        // re-posts each later tick itself.
        scrollHandler.sendEmptyMessageDelayed(SCROLL_MESSAGE_WHAT, 5000);
        loadNews();
    }

    @Override
    public String getTitleText() {
        // An empty title is returned, so the base layout shows no title text.
        return "";
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts only on the ids registered
        // in initData.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.start_live_ll_container://开播
                openCreateRoom();
                break;
            case R.id.my_live_detail_rl://我的直播
                startActivity(new Intent(AnchorWorkbenchActivity.this, AnchorLiveDetailActivity.class));
                break;
            case R.id.my_gift_detail_rl://我的礼物明细
                startActivity(new Intent(AnchorWorkbenchActivity.this, AnchorGiftRecordDetailActivity.class));
                break;
            case R.id.my_income_rl://我的收益
                startActivity(new Intent(AnchorWorkbenchActivity.this, MyCradBagActivity.class));
                break;
            case R.id.my_record_ll_container://录音
                // Chooses among three recorder paths: with no room detail the recorder opens
                // directly; with room id 0 a MuteEvent(false) is posted first; in a room with
                // maxSeats 0 a toast is shown and nothing opens.
                RoomDetail roomDetail = LiveRoomManager.getInstance().getRoomDetail(UserPreferences.getInstance().getUserId());
                if (roomDetail != null) {
                    if (roomDetail.getRoomId() != 0) {
                        // A nonzero room with zero seats is the only case that blocks recording,
                        // and it returns before any activity starts.
                        if (roomDetail.getMaxSeats() == 0) {
                            ToastUtils.showToastWithDuration(AnchorWorkbenchActivity.this, "\u5f53\u524d\u6b63\u5728\u89c2\u770b\u4ed6\u4eba\u76f4\u64ad\uff0c\u4e0d\u80fd\u5f55\u5236\uff0c\u9000\u51fa\u76f4\u64ad\u95f4\u540e\u518d\u5f55\u5236", Toast.LENGTH_SHORT);
                            return;
                        }
                        //主播录制
                        startActivity(new Intent(AnchorWorkbenchActivity.this, CopyAudioRecordActivity.class));
                    } else {
                        //主播录制
                        EventBus.getDefault().post(new MuteEvent(false));
                        // The unmute event goes out on the default EventBus before the recorder
                        // starts, and only in the room-id-0 branch.
                        startActivity(new Intent(AnchorWorkbenchActivity.this, CopyAudioRecordActivity.class));
                    }
                } else {
                    //主播录制
                    startActivity(new Intent(AnchorWorkbenchActivity.this, CopyAudioRecordActivity.class));
                }
                break;

            case R.id.news_ll_container://新闻公告
                // newsUrl is set only by a successful loadNews, so before that the url extra is
                // null.
                Intent intent = new Intent(AnchorWorkbenchActivity.this, WebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", newsUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stats are reloaded on each resume, so values changed on screens opened from here
        // show when the user returns.
        loadWorkbenchInfo();

    }

    /**
     * Opens room creation with the first chat room the server returns; a nonzero code or an empty
     * list leaves the screen as it is.
     */
    private void openCreateRoom() {
        HttpUtil.get(AnchorWorkbenchActivity.this, ApiUrls.getMyChatRoomInfoUrl, new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        ChatRoom room = response.body().getData().get(0);
                        Intent intent = new Intent(AnchorWorkbenchActivity.this, AnchorCreateRoomActivity.class);
                        // The whole ChatRoom object goes under the key "chatRoomInfo", which
                        // AnchorCreateRoomActivity must read back with that exact key.
                        intent.putExtra("chatRoomInfo", room);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Replaces the default smooth scroll with a slower TopSmoothScroller, so each auto-scroll step
     * glides and snaps the target item to the top.
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager {

        public SmoothScrollLayoutManager(Context context) {

            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // 改变滚动速度
            TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel
                        (DisplayMetrics displayMetrics) {
                    // 返回滑动一个pixel需要多少毫秒
                    return 180f / displayMetrics.densityDpi;
                }
            };

            // The target must be set before startSmoothScroll, because the scroller uses it to
            // find the view it should align.
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * A LinearSmoothScroller that always aligns the target item's start edge with the list's start
     * edge.
     */
    class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Only delegates; the anonymous subclass in SmoothScrollLayoutManager overrides this
            // again with its own speed.
            return super.calculateSpeedPerPixel(displayMetrics);
        }

        // 将目标项的起点对齐到列表起点
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int
                snapPreference) {
            // The snap preference is ignored: with viewStart 300 and boxStart 0 it returns -300,
            // which moves the item up until its top meets the list top.
            return boxStart - viewStart;
        }
    }

    /**
     * Fetches the workbench stats, keeps the first User as anchorUser, fills the stat labels and
     * the club label, then saves the user locally; a nonzero code or empty data changes nothing.
     */
    private void loadWorkbenchInfo() {
        HttpUtil.get(this, ApiUrls.getMyWorkBenchInfoUrl, new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        anchorUser = response.body().getData().get(0);
                        //自己的收入
                        incomeTv.setText(anchorUser.getIncomeMonthly());
                        daysTv.setText(anchorUser.getWorkDays()+"");
                        fansNumTv.setText(anchorUser.getFansNum()+"");
                        worksNumTv.setText(anchorUser.getAlbumNum()+"");
                        // The level badge appears only for a level above zero and uses the DIN
                        // font from the app's assets; a level of zero or below hides it entirely.
                        if(anchorUser.getLevelAnchor()>0){
                            levelNameTv.setVisibility(View.VISIBLE);
                            Typeface typeface = Typeface.createFromAsset(getAssets(),"DIN-BoldItalic.otf");
                            levelNameTv.setTypeface(typeface);
                            levelNameTv.setText(anchorUser.getLevelAnchor()+"");
                        }else{
                            levelNameTv.setVisibility(View.GONE);
                        }
                        // Status 1 shows the club name and statuses 9 and 8 clear the label;
                        // status 0 and any other value leave the current text untouched.
                        if(anchorUser.getGroupStatus()!=0){
                            if(anchorUser.getGroupStatus() == 1){
                                anchorClubNicknameTv.setText(anchorUser.getGroupName());
                            }else if(anchorUser.getGroupStatus() == 9){
                                anchorClubNicknameTv.setText("");
                            }else if(anchorUser.getGroupStatus() == 8){
                                anchorClubNicknameTv.setText("");
                            }
                        }
                        // Persists the fresh user so that other screens reading UserPreferences
                        // see the same group status and stats.
                        UserPreferences.getInstance().saveUser(anchorUser);
                    }
                }
            }
        });
    }

    @OnClick(R.id.myclub_rl_container)
    public void onViewClicked() {
        // Club taps are ignored until the first workbench load has filled anchorUser.
        if(anchorUser == null){
            return;
        }
        if(anchorUser.getGroupStatus()==0){//初始状态
            // Status 0 builds a new join dialog on each tap and points clubNameTv at that dialog's
            // hint label.
            joinClubDialog = new BaseDialog(this, R.layout.voicelive_dialog_join_anchor_club, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            joinClubDialog.show();
            EditText clubNameEdit = (EditText) joinClubDialog.findViewById(R.id.input_club_name_edit);
            clubNameTv = (TextView) joinClubDialog.findViewById(R.id.club_name_tv);
            TextView joinClubProtocalTv = (TextView) joinClubDialog.findViewById(R.id.join_club_protocal_tv);
            // The protocol text is built from two parts, and only the second part becomes the
            // clickable link.
            String sysPerssionCode = "";
            String sysPerssionText = "";
            final StringBuilder sb = new StringBuilder();
            sb.append(sysPerssionCode);
            sb.append(sysPerssionText);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AnchorWorkbenchActivity.this.startActivity(new Intent(AnchorWorkbenchActivity.this, ProtocolActivity.class).putExtra("protocalType", 6));
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    // The link is drawn in the system link color with no underline.
                    textPaint.setColor(AnchorWorkbenchActivity.this.getResources().getColor(R.color.system_link_color));
                    textPaint.setUnderlineText(false);
                }
            };
            // The span starts where the first part ends and covers exactly the second part: with 4
            // and 6 characters it spans [4, 10).
            spannableStringBuilder.setSpan(clickableSpan, sysPerssionCode.length(), sysPerssionCode.length() + sysPerssionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
            // the link would not open.
            joinClubProtocalTv.setMovementMethod(LinkMovementMethod.getInstance());
            joinClubProtocalTv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            joinClubDialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinClubDialog.dismiss();
                }
            });
            clubNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String clubName = editable.toString();
                    // A blank value or one under 5 characters hides the hint. From 5 characters
                    // on, every edit sends a new lookup, so typing "12345" calls
                    // checkClubName(12345).
                    if (StringUtils.isBlank(clubName) || clubName.length()<5) {
                        clubNameTv.setVisibility(View.GONE);
                        return;
                    }
                    checkClubName(Integer.valueOf(clubName));
                }
            });

            joinClubDialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm checks only for blank input and skips the 5-character rule that the
                    // text watcher applies.
                    String clubName = clubNameEdit.getText().toString();
                    if (StringUtils.isBlank(clubName)) {
                        ToastUtils.showToastWithDuration(AnchorWorkbenchActivity.this, "", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The typed text is parsed as an int and sent as the group id for the join
                    // request.
                    createFansClub(Integer.valueOf(clubName));
                }
            });

        }else if(anchorUser.getGroupStatus()==1){//正常状态
            // Status 1 shows nothing until showClubInfo's request returns and builds the detail
            // dialog.
            showClubInfo();
        }else if(anchorUser.getGroupStatus()==9//入会审核中
                || anchorUser.getGroupStatus()==8){//退出审核中
            BaseDialog baseDialog = new BaseDialog(this, R.layout.voicelive_dialog_live_msg_tishi, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            baseDialog.show();
            TextView contentTv = (TextView) baseDialog.findViewById(R.id.content_tv);
            // The same notice layout serves both pending states; only the message changes, chosen
            // by status 9 or 8.
            if(anchorUser.getGroupStatus()==9){//入会审核中
                contentTv.setText("\u8bf7\u8054\u7cfb\u7533\u8bf7\u8d1f\u8d23\u4eba\u8fdb\u884c\u5165\u4f1a\u5ba1\u6838");
            }else{//退出审核中
                contentTv.setText("\u8bf7\u8054\u7cfb\u7533\u8bf7\u8d1f\u8d23\u4eba\u8fdb\u884c\u9000\u4f1a\u5ba1\u6838");
            }
            baseDialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.dismiss();
                }
            });

        }

    }


    private void showClubInfo(){
        // Loads the anchor's club details into an info dialog whose exit button opens a
        // confirmation; confirming calls exitClub. A nonzero code or empty data shows no dialog.
        HttpUtil.get(AnchorWorkbenchActivity.this, ApiUrls.getMyGroupInfoUrl, new JsonCallback<BaseResponse<ArrayList<User>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        BaseDialog dialog = new BaseDialog(AnchorWorkbenchActivity.this, R.layout.voicelive_dialog_anchor_club_info, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                        dialog.show();
                        TextView userAccountTv = (TextView) dialog.findViewById(R.id.user_account_tv);
                        TextView clubNameTv = (TextView) dialog.findViewById(R.id.club_name_tv);
                        TextView joinClubTimeTv = (TextView) dialog.findViewById(R.id.join_club_time_tv);
                        TextView joinClubDayTv = (TextView) dialog.findViewById(R.id.join_club_day_tv);
                        TextView keyueDaoqiTv = (TextView) dialog.findViewById(R.id.qianyue_daoqi_date_tv);
                        clubNameTv.setText(response.body().getData().get(0).getGroupName());
                        // Shows the nickname followed by the id in parentheses, for example
                        // "name(1024)".
                        userAccountTv.setText(response.body().getData().get(0).getNickName()+"("+response.body().getData().get(0).getId()+")");
                        joinClubTimeTv.setText(response.body().getData().get(0).getGroupJoinDate());
                        joinClubDayTv.setText(response.body().getData().get(0).getGroupJoinDays()+"");
                        keyueDaoqiTv.setText(response.body().getData().get(0).getGroupExpiredDate());
                        dialog.findViewById(R.id.exit_gonghui_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The info dialog closes before the exit confirmation opens, so at
                                // most one of them is on screen.
                                dialog.dismiss();
                                // Stored in the field rather than a local so that exitClub's
                                // callback can dismiss it after the request succeeds.
                                exitClubDialog = new BaseDialog(AnchorWorkbenchActivity.this,
                                        R.layout.voicelive_dialog_exit_anchor_club_tishi, ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                                exitClubDialog.show();
                                TextView contentTv = (TextView) exitClubDialog.findViewById(R.id.content_tv);
                                contentTv.setText("\u662f\u5426\u7ee7\u7eed\u53d1\u8d77\u9000\u4f1a\u7533\u8bf7\u64cd\u4f5c\uff1f");
                                exitClubDialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exitClub();
                                    }
                                });
                                exitClubDialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exitClubDialog.dismiss();
                                    }
                                });
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Sends the entered number as groupId to the add-group endpoint. On success it swaps the join
     * dialog for a success dialog and copies the returned group fields into anchorUser.
     */
    private void createFansClub(int clubName){
        LoadingDialogHelper.showLoading(this,"");
        JSONObject object = new JSONObject();
        try {
            // If put throws, the exception is swallowed and the request is still sent with a body
            // that lacks groupId.
            object.put("groupId",clubName);
        } catch (Exception e) {

        }
        HttpUtil.postJson(AnchorWorkbenchActivity.this, ApiUrls.addChatRoomGroupUrl, object.toString(), new JsonCallback<BaseResponse<ArrayList<ChannelInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChannelInfo>>> response) {
                if (response.body().code == 0) {
                    // The join dialog closes only on a zero code; on any other response it stays
                    // open so the user can edit the value and retry.
                    if(joinClubDialog!=null){
                        joinClubDialog.dismiss();
                    }
                    BaseDialog dialog = new BaseDialog(AnchorWorkbenchActivity.this, R.layout.voicelive_dialog_create_fans_club_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    dialog.show();
                    dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        ChannelInfo channelInfo = response.body().getData().get(0);
                        // The ChannelInfo fields are mapped as they stand: count becomes the group
                        // status, status becomes the group id, and name becomes the group name.
                        anchorUser.setGroupStatus(channelInfo.getCount());
                        anchorUser.setGroupId(channelInfo.getStatus());
                        anchorUser.setGroupName(channelInfo.getName());
                        // Uses the same label rules as loadWorkbenchInfo, so the label matches
                        // what the next resume would show.
                        if(channelInfo.getCount()!=0){
                            if(channelInfo.getCount() == 1){
                                anchorClubNicknameTv.setText(anchorUser.getGroupName());
                            }else if(channelInfo.getCount() == 9){
                                anchorClubNicknameTv.setText("");
                            }else if(channelInfo.getCount() == 8){
                                anchorClubNicknameTv.setText("");
                            }
                        }
                        // Saved only when data came back; a success with no data shows the dialog
                        // but leaves anchorUser and the stored user unchanged.
                        UserPreferences.getInstance().saveUser(anchorUser);
                    }
                }
            }
        });
    }

    private void exitClub(){
        // Posts an empty body to the quit endpoint and reuses the creation success layout for its
        // result dialog.
        HttpUtil.postJson(AnchorWorkbenchActivity.this, ApiUrls.quitChatRoomGroupUrl, "", new JsonCallback<BaseResponse<ArrayList<ChannelInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChannelInfo>>> response) {
                if (response.body().code == 0) {
                    if(exitClubDialog!=null){
                        exitClubDialog.dismiss();
                    }
                    BaseDialog dialog = new BaseDialog(AnchorWorkbenchActivity.this, R.layout.voicelive_dialog_create_fans_club_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    dialog.show();
                    dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        ChannelInfo channelInfo = response.body().getData().get(0);
                        // Only the status and id are updated, so groupName keeps the old club's
                        // name; it is shown again only if the returned count is 1.
                        anchorUser.setGroupStatus(channelInfo.getCount());
                        anchorUser.setGroupId(channelInfo.getStatus());
                        if(channelInfo.getCount()!=0){
                            if(channelInfo.getCount() == 1){
                                anchorClubNicknameTv.setText(anchorUser.getGroupName());
                            }else if(channelInfo.getCount() == 9){
                                anchorClubNicknameTv.setText("");
                            }else if(channelInfo.getCount() == 8){
                                anchorClubNicknameTv.setText("");
                            }
                        }
                        UserPreferences.getInstance().saveUser(anchorUser);
                    }
                }
            }
        });
    }

    private void checkClubName(int clubName){
        // The number is appended straight to the lookup URL, so 12345 requests that URL ending in
        // "12345".
        HttpUtil.get(AnchorWorkbenchActivity.this, ApiUrls.getChatRoomGroupNameUrl+clubName, new JsonCallback<BaseResponse<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<String>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // A name that is found is shown in the gray text color under the input
                        // field.
                        clubNameTv.setText(response.body().getData().get(0));
                        clubNameTv.setVisibility(View.VISIBLE);
                        clubNameTv.setTextColor(getResources().getColor(R.color.text_black_666666));
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<String>>> response) {
                super.onError(response);
                // Only error code 423 changes the hint, showing it empty in the rank title color;
                // other errors leave the hint as it was.
                if(response!=null && response.body()!=null && response.body().getCode() == 423){
                    clubNameTv.setText("");
                    clubNameTv.setVisibility(View.VISIBLE);
                    clubNameTv.setTextColor(getResources().getColor(R.color.rank_text_title_color));
                }
            }
        });
    }



    /**
     * Drives the news auto-scroll: each tagged tick advances the target by one and posts the next
     * tick 5000 ms later, so the loop runs until onDestroy removes the pending message.
     */
    private class ScrollHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first, so callbacks and handleMessage still work, and only
            // then is the scroll message handled.
            super.dispatchMessage(msg);
            if (msg.what == SCROLL_MESSAGE_WHAT) {
                scrollPosition = scrollPosition + 1;
                newListview.smoothScrollToPosition(scrollPosition);
                scrollHandler.sendEmptyMessageDelayed(SCROLL_MESSAGE_WHAT, 5000);
            }
        }
    }


    /**
     * Filled from the first category's title and passed as the url extra when the news container
     * is tapped.
     */
    private String newsUrl;

    /**
     * Loads the workbench news. With data, the first category's title becomes newsUrl and its
     * items fill the adapter. With empty data the container is hidden, and a nonzero code leaves
     * its visibility unchanged.
     */
    private void loadNews() {
        HttpUtil.get(this, ApiUrls.findAllWorkbenchNewsUrl, new JsonCallback<BaseResponse<ArrayList<GiftCategory>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<GiftCategory>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        newsUrl = response.body().getData().get(0).getTitle();
                        newsLlContainer.setVisibility(View.VISIBLE);
                        newsAdapter.setItems(response.body().getData().get(0).getItems());
                        // The whole list is refreshed after setItems, so the RecyclerView redraws
                        // with the new items.
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        newsLlContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and the @BindView fields and the @OnClick club
        // handler exist only once it returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so that the self-posting loop stops and no scroll runs on the
        // list after the activity is destroyed.
        scrollHandler.removeMessages(SCROLL_MESSAGE_WHAT);
    }

}
