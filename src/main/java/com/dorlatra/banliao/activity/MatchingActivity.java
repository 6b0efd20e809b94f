/*
 * Runs a quick-match screen for chat, voice or video, chosen by the int extra stored under
 * EXTRA_CURRENT. Setup reads the stored user, config and animation URLs from preferences and asks
 * the presenter for candidate avatars. Pressing the match button, after an optional VIP check,
 * starts a five-second timer whose end asks the presenter for matches. A chat match gets a
 * greeting and opens the chat; for voice or video, a CallBean call request is posted to the first
 * match, and loadUsers moves to each next user until a call connects or the list runs out. Each
 * stop of matching is broadcast as an EventBusHelper event, and confirming exit posts a cancel
 * request for the last user called.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.OnTheEvent;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.MatchContract;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.RechargeDialog;
import com.dorlatra.banliao.presenter.MatchPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.SvgaSequencePlayer;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.RippleView;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class MatchingActivity extends BaseActivity<MatchPresenter> implements MatchContract.MatchingView, CancelAdapt {
    @BindView(R.id.match_user_icon)
    RoundedImageView match_user_icon;
    /**
     * Intent extra key for the match mode: 0 is chat and 1 is voice, and any other value shows the
     * video title, while the match code itself tests 1 and 2 for voice and video.
     */
    public static final String EXTRA_CURRENT = "Current";
    /**
     * Call request for the user currently being called; onCallStateChanged hands it to the video
     * chat screen as a string.
     */
    private CallBean callBean;
    private UserInfo userInfo;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.match_btn)
    LinearLayout matchBtn;
    @BindView(R.id.mf_tv)
    TextView mfTv;
    @BindView(R.id.match_tv)
    TextView matchTv;
    @BindView(R.id.svga_iv)
    SVGAImageView svgaIv;
    private SvgaSequencePlayer svgaHelper;
    @BindView(R.id.heart_layout)
    RippleView heartLayout;
    /**
     * Five-second delay before the match query, kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer matchTimer;
    @BindView(R.id.bubble)
    RelativeLayout bubble;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    /**
     * Match mode from EXTRA_CURRENT. The presenter receives it plus one, so voice 1 becomes 2, and
     * CallBean call types receive it minus one, so voice is 0 and video is 1.
     */
    private int matchType;
    private ArrayList<String> svgaUrls;
    /**
     * Collects every loaded candidate for the ripple view's avatars; it is created in
     * initListeners and only ever appended to.
     */
    private ArrayList<UserOtherBean> candidates;
    /**
     * User being called now, passed to the video chat screen together with callBean.
     */
    private UserOtherBean currentMatch;
    /**
     * Ordered results from onMatchFound; loadUsers walks them by index when a call goes
     * unanswered, and null means no match list has arrived.
     */
    private ArrayList<UserOtherBean> matchList;
    /**
     * Last user sent a call request; while it is set, confirming exit sends that user a cancel
     * request.
     */
    private UserOtherBean matchedUser;
    /**
     * Needed by the greeting message; it is read from preferences or else fetched by the presenter
     * and delivered to onConfigLoaded.
     */
    private ConfigBean configBean;
    /**
     * Set by the first connected call, so later CALL_CONNECTED states cannot start the video chat
     * screen again.
     */
    private boolean launched = false;

    @Override
    protected void initData() {
        matchType = getIntent().getIntExtra(EXTRA_CURRENT, 0);
        // The stored user supplies the avatar, id, hx name, prices, sex and VIP level used
        // throughout; refreshUserInfo reads it again.
        userInfo = (UserInfo) PreferenceUtils.getObject(MatchingActivity.this, "userinfo", "userinfo");
        ImageLoader.loadImageForActivity(MatchingActivity.this, match_user_icon, userInfo.getHeadPicUrl());
        if (matchType == 0) {
            setTitleBarText("聊天速配");
        } else if (matchType == 1) {
            setTitleBarText("语音速配");
        } else {
            setTitleBarText("视频速配");
        }
    }

    @Override
    protected void initListeners() {
        svgaHelper = new SvgaSequencePlayer(MatchingActivity.this, svgaIv);
        svgaHelper.init();
        // Animation URLs come from preferences; when none are stored the player is initialised but
        // not started.
        svgaUrls = (ArrayList<String>) PreferenceUtils.getObject(MatchingActivity.this, "svga", "svga");
        if (svgaUrls != null && svgaUrls.size() > 0) {
            svgaHelper.start(svgaUrls);
            Log.e("svga", new Gson().toJson(svgaUrls));
        }
        candidates = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matching;
    }

    @Override
    protected void initAfterContent() {
        configBean = (ConfigBean) PreferenceUtils.getObject(MatchingActivity.this, "configinfo", "configinfo");
        // Without a cached config the presenter fetches one, which arrives in onConfigLoaded; the
        // candidate load below runs in both cases.
        if (configBean == null) {
            presenter.initData();
        }
        // Loads avatars for the ripple view in the server's mode numbering; the reply arrives in
        // onUsersLoaded.
        presenter.loadUsers(matchType + 1);
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void onLeftIconClick() {
        showExitDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog and is not passed to super, so the screen closes only when
        // the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(MatchingActivity.this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                // Announces that matching has stopped before leaving, the same false event that
                // every failure path posts.
                EventBusHelper.postEvent(230, new OnTheEvent(false, ""));
                // The cancel request goes out only if a call request was sent; it names the
                // matched user as both target and sender name, with that user's avatar and prices,
                // and the current user as origin.
                if (matchedUser != null) {
                    CallBean callBean = new CallBean();
                    callBean.setType(AppConstants.CALL_TYPE_MATCH_CANCEL);
                    callBean.setToHxName(matchedUser.getHxName());
                    callBean.setCalltype(matchedUser.getCalltype());
                    callBean.setHxName(matchedUser.getHxName());
                    callBean.setHeadPicUrl(matchedUser.getHeadPicUrl());
                    callBean.setNickName(matchedUser.getNickName());
                    callBean.setPrice(matchedUser.getVideoPrice());
                    callBean.setVoicePrice(matchedUser.getAudioPrice());
                    callBean.setFromHxName(userInfo.getHxName());
                    EventBusHelper.postEvent(200, callBean);
                }
                heartLayout.destroy();
                MatchingActivity.this.finish();
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
        confirmDialog.setMessage("确定退出匹配页面吗？");
        confirmDialog.setButtonTexts("退出", "再找找");
    }

    @OnClick({R.id.right_iv, R.id.match_btn, R.id.left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                showExitDialog();
                break;

            case R.id.match_btn:
                bubble.setVisibility(View.GONE);
                match_user_icon.setVisibility(View.VISIBLE);
                // With the none-VIP preference off, anyone can match; with it on, only users whose
                // vip is above 0 can, and the others get the VIP recharge dialog.
                if (!AppPrefs.getInstance().isUseNoneVip()) {
                    svgaHelper.playIndex(2);
                    startMatch();
                } else {
                    if (userInfo.getVip() > 0) {
                        svgaHelper.playIndex(2);
                        startMatch();
                    } else {
                        showVipDialog();
                    }
                }
                break;
            case R.id.right_iv:
                // A visible or invisible bubble becomes GONE, and a GONE bubble becomes VISIBLE.
                bubble.setVisibility(bubble.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void startMatch() {
        // Announces the start, shows the ripple and disables the match button, so a second timer
        // cannot start until a result path enables the button again.
        EventBusHelper.postEvent(230, new OnTheEvent(true, "startMatch"));
        heartLayout.onHiddenChanged(false);
        matchBtn.setEnabled(false);
        matchTv.setText("匹配中");
        // Waits 5000 ms, with ticks every 1000 ms that do nothing, then hides the ripple and
        // queries matches for the current mode with arguments 1 and 10; the presenter answers
        // through this view's callbacks.
        matchTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                heartLayout.onHiddenChanged(true);
                //查询匹配，下面回调出去
                presenter.loadPagedUsers(matchType + 1, 1, 10);
            }
        };
        matchTimer.start();
    }

    @Override
    public void onUsersLoaded(ArrayList<UserOtherBean> candidates) {
        // Appends rather than replaces, so the ripple view always receives every candidate loaded
        // so far.
        this.candidates.addAll(candidates);
        heartLayout.setUserPhoto(this.candidates);
        heartLayout.onHiddenChanged(true);
    }

    @Override
    public void onMatchFound(ArrayList<UserOtherBean> matches) {
        // 聊天速配直接打招呼，语音/视频速配向第一位发起通话
        this.matchList = matches;
        if (matchType == 0) {
            matchTv.setText("匹配成功");
        } else if (matchType == 1) {
            matchTv.setText("匹配成功，等对方接受");
            match_user_icon.setVisibility(View.GONE);
        } else if (matchType == 2) {
            matchTv.setText("匹配成功，等对方接受");
            match_user_icon.setVisibility(View.GONE);
        }
        if (matchType == 1 || matchType == 2) {
            // Voice or video needs a balance check against twice the first match's audio or video
            // price. For example, a price of 10 gives 20, so a sex-1 user with
            // VoiceLiveState.songCount of 20 or less gets the recharge dialog and a re-enabled
            // button instead of a call.
            int needStars = matchType == 1 ? (2 * matches.get(0).getAudioPrice()) : (2 * matches.get(0).getVideoPrice());
            if (userInfo.getSex() == 1 && matches.get(0) != null &&
                    VoiceLiveState.songCount <= needStars) {
                showRechargeDialog("钻石不足与对方一分钟通话时长, 请充值后继续");
                matchTv.setText("钻石不足");
                matchBtn.setEnabled(true);
                svgaHelper.playIndex(1);
                EventBusHelper.postEvent(230, new OnTheEvent(false, ""));
            } else {
                // Calls the first match: it is stored for the exit cancel and the video screen,
                // then a CALL_TYPE_MATCH bean is posted with the current user's own id, names,
                // avatar and prices, match index 0 and call type matchType - 1.
                svgaHelper.setAvatarUrl(matches.get(0).getHeadPicUrl());
                svgaHelper.playIndex(4);
                EventBusHelper.postEvent(230, new OnTheEvent(true, matches.get(0).getHxName()));
                matchedUser = matches.get(0);
                currentMatch = matches.get(0);
                callBean = new CallBean();
                callBean.setId(userInfo.getId());
                callBean.setType(AppConstants.CALL_TYPE_MATCH);
                callBean.setToHxName(matches.get(0).getHxName());
                callBean.setCalltype(matchType - 1);
                callBean.setHxName(userInfo.getHxName());
                callBean.setHeadPicUrl(userInfo.getHeadPicUrl());
                callBean.setNickName(userInfo.getNickName());
                callBean.setPrice(userInfo.getVideoPrice());
                callBean.setVoicePrice(userInfo.getAudioPrice());
                callBean.setMatchIndex(0);
                callBean.setFromHxName(userInfo.getHxName());
                EventBusHelper.postEvent(200, callBean);
            }
        } else {
            // Chat mode shows the first match's avatar and greets them; on success,
            // onSayHelloSuccess opens the chat.
            svgaHelper.setAvatarUrl(matches.get(0).getHeadPicUrl());
            svgaHelper.playIndex(3);
            presenter.sayHello(matches.get(0));
        }
    }

    /** 当前这位未接通，尝试匹配列表中的下一位 **/
    @Override
    public void loadUsers(int idx) {
        // idx is the position of the user who did not answer, and the next one tried is idx + 1.
        // With three matches, idx 0 calls the second user and records match index 1, while idx 2
        // reaches the end and reports failure. A null list means no match ever arrived.
        if (matchList == null) {
            matchTv.setText("匹配失败，对方未接受");
            matchBtn.setEnabled(true);
            svgaHelper.playIndex(1);
            //发送通知
            EventBusHelper.postEvent(230, new OnTheEvent(false, ""));
        } else {
            if (idx + 1 < matchList.size()) {
                if (matchType == 1 || matchType == 2) {
                    // Same balance rule as onMatchFound, applied to the next user's price and
                    // shown with a shorter recharge message.
                    int needStars = matchType == 1 ? (2 * matchList.get(idx + 1).getAudioPrice()) : (2 * matchList.get(idx + 1).getVideoPrice());
                    if (userInfo.getSex() == 1 && matchList.get(idx + 1) != null &&
                            VoiceLiveState.songCount <= needStars) {
                        showRechargeDialog("钻石不足, 请充值后继续");
                        matchTv.setText("钻石不足");
                        matchBtn.setEnabled(true);
                        svgaHelper.playIndex(1);
                        //发送通知
                        EventBusHelper.postEvent(230, new OnTheEvent(false, ""));
                    } else {
                        svgaHelper.setAvatarUrl(matchList.get(idx + 1).getHeadPicUrl());
                        svgaHelper.playIndex(4);
                        EventBusHelper.postEvent(230, new OnTheEvent(true, matchList.get(idx + 1).getHxName()));
                        matchedUser = matchList.get(idx + 1);
                        svgaHelper.setAvatarUrl(matchList.get(idx + 1).getHeadPicUrl());
                        currentMatch = matchList.get(idx + 1);
                        // Fresh request for the next user, recording idx + 1 as the match index so
                        // the position travels with the call.
                        callBean = new CallBean();
                        callBean.setId(userInfo.getId());
                        callBean.setType(AppConstants.CALL_TYPE_MATCH);
                        callBean.setToHxName(matchList.get(idx + 1).getHxName());
                        callBean.setCalltype(matchType - 1);
                        callBean.setHxName(userInfo.getHxName());
                        callBean.setHeadPicUrl(userInfo.getHeadPicUrl());
                        callBean.setNickName(userInfo.getNickName());
                        callBean.setPrice(userInfo.getVideoPrice());
                        callBean.setVoicePrice(userInfo.getAudioPrice());
                        callBean.setMatchIndex(idx + 1);
                        callBean.setFromHxName(userInfo.getHxName());
                        EventBusHelper.postEvent(200, callBean);
                    }
                }
            } else {
                matchTv.setText("匹配失败，对方未接受");
                matchBtn.setEnabled(true);
                svgaHelper.playIndex(1);
                //发送通知
                EventBusHelper.postEvent(230, new OnTheEvent(false, ""));
            }
        }
    }

    @Override
    public void onMatchFailed() {
        // Resets the screen for another try: the button is enabled again, the text invites a
        // retry, and the stopped event goes out.
        matchBtn.setEnabled(true);
        matchTv.setText("再次匹配");
        svgaHelper.playIndex(1);
        EventBusHelper.postEvent(230, new OnTheEvent(false, ""));
    }

    @Override
    public void onCallStateChanged(int newState) {
        if (newState == AppConstants.CALL_CONNECTED) {
            if (launched) {
                return;
            }
            // The flag is set before anything else, so a repeated connected state returns early
            // above.
            launched = true;
            Intent intent = new Intent(MatchingActivity.this, VideoChatActivity.class);
            intent.putExtra("userother", callBean.toString());
            intent.putExtra("userotherbean", currentMatch);
            // A sex-1 user opens the call with is_receive and is_pipei both false; any other user
            // opens it with both true.
            if (userInfo.getSex() == 1) {
                intent.putExtra("is_receive", false);
                intent.putExtra("is_pipei", false);
            } else {
                intent.putExtra("is_receive", true);
                intent.putExtra("is_pipei", true);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSayHelloSuccess(SayHellowBean say, UserOtherBean userOtherBean) {
        //执行打招呼操作，进入会话窗口
        userInfo.setSayHelloTimes(userInfo.getSayHelloTimes() - 1);
        // A diamond value of -1 leaves the balance alone. Any other value replaces it and saves
        // the user, which also saves the greeting count decremented above; otherwise that
        // decrement lives only in memory.
        if (say.getDiamond() != -1) {
            userInfo.setDiamonds(say.getDiamond());
            PreferenceUtils.saveObject(MatchingActivity.this, userInfo, "userinfo", "userinfo");
        }
        // Sends the greeting with the cached config and the server reply, then opens the chat with
        // the matched user's hx name and closes this screen.
        HxMessageUtils.sendSayHelloMessage(userInfo, userOtherBean.getHxName(), configBean, say);
        // 跳转到 ChatMessageActivity
        Intent intent = new Intent(MatchingActivity.this, ChatMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", userOtherBean.getHxName());
        launchIntent(intent);
        finish();
    }

    private void showRechargeDialog(String msg) {
        RechargeDialog alertDialog = new RechargeDialog(MatchingActivity.this);
        alertDialog.show();
        alertDialog.setMessage(msg);
        alertDialog.setButton("请去充值",1);
    }

    private void showVipDialog() {
        RechargeDialog alertDialog = new RechargeDialog(MatchingActivity.this);
        alertDialog.show();
        alertDialog.setMessage("充值VIP后才可以使用一键匹配！");
        alertDialog.setButton("华丽升级",0);
    }

    @Override
    public void onConfigLoaded(ConfigBean configBean) {
        this.configBean = configBean;
    }

    @Override
    public void refreshUserInfo() {
        // Reads the saved user again, so later checks use the current balance, VIP level and
        // prices.
        userInfo = (UserInfo) PreferenceUtils.getObject(MatchingActivity.this, "userinfo", "userinfo");
    }

    @Override
    public void showOpenVipPrompt(String msg) {
        // Offers the VIP page; onAuth opens VipActivity with this class's simple name under
        // "jumpname".
        new AuthTipsDialog(MatchingActivity.this, 1, msg, R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {

            @Override
            public void onAuth() {
                Intent intent = new Intent(MatchingActivity.this, VipActivity.class);
                intent.putExtra("jumpname", MatchingActivity.this.getClass().getSimpleName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every teardown posts the stopped event. Cancelling the timer keeps its onFinish from
        // querying the presenter after the screen is gone, and the player is stopped before it is
        // released.
        EventBusHelper.postEvent(230, new OnTheEvent(false, ""));
        if (this.matchTimer != null) {
            matchTimer.cancel();
            matchTimer = null;
        }
        svgaHelper.stop();
        svgaHelper.release();
    }
}
