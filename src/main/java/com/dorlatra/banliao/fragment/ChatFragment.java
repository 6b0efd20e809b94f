/*
 * Runs a one-to-one chat screen on top of the base easeui ChatFragment, acting as its chat
 * listener, the title-bar menu's listener and an EventBusHelper handler. initAfterContent sets up
 * the menu dialog, the event registration and the title bar, sets the background from a peer
 * cached in preferences, then fetches the peer and the banner list from the server. The fetched
 * peer drives the title, the balance, the common words and the quick replies. Calls start from
 * message long-clicks or bus events and pass VIP and balance checks before VideoCallActivity
 * opens. Gifts, reports, blocking and clearing history each go through a dialog and an HTTP call.
 * peerUser and selfInfo are read by nearly every path, and peerUser is an empty bean until the
 * fetch or the cache fills it.
 */
package com.dorlatra.banliao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cc.shinichi.library.ImagePreview;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.activity.OpenVipActivity2;
import com.dorlatra.banliao.activity.ReportUserActivity;
import com.dorlatra.banliao.activity.TaskCenterActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.activity.VideoCallActivity;
import com.dorlatra.banliao.adapter.TopicAdapter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.QBTBean;
import com.dorlatra.banliao.bean.SendGiftBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.RechargeDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.easeui.widget.chatrow.ChatRowProvider;
import com.dorlatra.banliao.easeui.widget.presenter.ChatRow;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.sqlite.CommonWordsDao;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.RechargeDialogUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.widget.EaseChatRecallPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChatFragment extends com.dorlatra.banliao.easeui.ui.ChatFragment implements ActionDialogFragment.ActionDialogListener, com.dorlatra.banliao.easeui.ui.ChatFragment.ChatActionListener, EventBusHelper.EventHandler {

    /**
     * Starts as an empty UserOtherBean and is later replaced by the server result or the
     * preference cache, so any read before that sees default values such as id and prices.
     */
    private UserOtherBean peerUser;
    /**
     * One sheet instance is reused for every title-bar menu opening, and showActionDialog replaces
     * its arguments each time.
     */
    private ActionDialogFragment chatDialog;
    private TopicAdapter quickReplyAdapter;
    /**
     * Message that onPrimaryClick recalls when menuType is not the report/blacklist/delete type.
     */
    private EMMessage lastMessage;
    private EventBusHelper helper;
    /**
     * Set by showActionDialog before the sheet opens, so onPrimaryClick can choose between
     * reporting and recalling.
     */
    private int menuType;
    private CommonWordsDao commonWordsDb;
    /**
     * True while a gift request is pending; onGiftSelected drops new selections until onSuccess or
     * onError clears it.
     */
    private boolean sendingGift = false;
    /**
     * Peer saved under the peer's userId by an earlier loadOtherUser; when present, the background
     * is set from it at once and the network result does not set it again.
     */
    private UserOtherBean cachedPeer;
    /**
     * Current user read from preferences under "userinfo"; event 5 rereads it, and sendGift writes
     * it back with the new diamond count.
     */
    private UserInfo selfInfo;
    /**
     * Kept as a field so its own onAuth callback can dismiss it.
     */
    private AuthTipsDialog giftConfirmDialog;
    private boolean isRobot;
    /**
     * Request code that onActivityResult accepts for a picked file.
     */
    private static final int REQUEST_PICK_IMAGE = 12;
    /**
     * Row type that RecallRowProvider reports for recalled text messages.
     */
    private static final int TYPE_RECALL_MESSAGE = 9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The cached peer is read before loadOtherUser starts, so that request's callbacks can tell
     * whether the background has already been set.
     */
    @Override
    protected void initAfterContent() {
        // Registers this fragment as the chat listener before the base class's setup runs.
        setChatListener(this);
        super.initAfterContent();

        chatDialog = new ActionDialogFragment();
        chatDialog.setListener(this);
        peerUser = new UserOtherBean();
        helper = new EventBusHelper(this);
        // Events arrive in handle from here on; onDestroy unregisters the helper.
        helper.register();
        titleBar.setRightImageResource(R.mipmap.nav_btn_more_white);
        titleBar.setLeftImageResource(R.mipmap.nav_btn_back_white);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                handleBack();
            }
        });
        titleBar.setRightLayoutClickListener((view) -> showActionDialog(view));
        // Read once here; it may be null if nothing was saved under that key.
        selfInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
        commonWordsDb = new CommonWordsDao(activity);
        // Both the name and the key are userId, matching the save in loadOtherUser.
        cachedPeer = (UserOtherBean) PreferenceUtils.getObject(activity, userId, userId);
        if (cachedPeer != null) {
            //设置背景
            loadChatBackground(cachedPeer.getHeadPicUrl());
        }
        // Asynchronous: the title, balance, common words and quick replies stay empty until it
        // returns.
        loadOtherUser(userId);

        loadBanners();

    }


    private void showActionDialog(View view) {
        menuType = ActionDialogFragment.TYPE_REPORT_BLACKLIST_DELETE;
        Bundle bundle = new Bundle();
        bundle.putInt("type", ActionDialogFragment.TYPE_REPORT_BLACKLIST_DELETE);
        chatDialog.setArguments(bundle);
        chatDialog.show(getChildFragmentManager(), "chatfragment");
    }

    /**
     * Uses only the first element of the returned list, and a non-zero code or an empty list
     * leaves the screen unchanged. A good result is also saved under userId, so the next open and
     * onError can fall back to it.
     */
    private void loadOtherUser(String userUid) {
        HttpUtil.get(activity, ApiUrls.hxUserInfoUrl + userUid, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> userOtherBeans = response.body().getData();
                    if (userOtherBeans != null && userOtherBeans.size() > 0) {
                        peerUser = userOtherBeans.get(0);
                        PreferenceUtils.saveObject(activity, peerUser, userId, userId);
                        if (peerUser != null) {
                            // Status 9 goes to showBannedDialog and skips the header; the peer has
                            // already been saved by then.
                            if (peerUser.getStatus() == 9) {
                                //封禁
                                showBannedDialog();
                            } else {
                                // Only when initAfterContent found no cache, because otherwise the
                                // background was already set from cachedPeer.
                                if (cachedPeer == null) {
                                    //设置背景
                                    loadChatBackground(peerUser.getHeadPicUrl());
                                }
                                refreshUserHeader();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
                // 取上次的缓存
                UserOtherBean cached = (UserOtherBean) PreferenceUtils.getObject(activity, userId, userId);
                if (cached != null) {
                    peerUser = cached;
                    if (cachedPeer == null) {
                        //设置背景
                        loadChatBackground(peerUser.getHeadPicUrl());
                    }
                    refreshUserHeader();
                }
            }
        });
    }

    /**
     * Requests banners with the fixed suffix "27"; a failed request, a non-zero code or an empty
     * list all hide the banner.
     */
    private void loadBanners() {
        HttpUtil.get(activity, ApiUrls.bannerListUrl + "27", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<BannerListBean> adlist = response.body().getData();
                    if (adlist != null && adlist.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        // The second value from DensityUtils.getScreenSize is divided by 22 with
                        // integer division, e.g. 1920 gives 87.
                        banner.getLayoutParams().height = DensityUtils.getScreenSize(activity)[1] / 22;
                        banner.setRadius(false);
                        banner.setData(adlist);
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                super.onError(response);
                banner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deletes the conversation first, then shows a dialog with cancel disabled whose only button
     * finishes the activity, so the chat cannot be reopened from here.
     */
    private void showBannedDialog() {
        EMClient.getInstance().chatManager().deleteConversation(userId, true);
        SingleButtonDialog singleDialog = new SingleButtonDialog(activity);
        singleDialog.disableCancel();
        singleDialog.show();
        singleDialog.setMessage("该用户已被封禁");
        singleDialog.setConfirmText("知道了");
        singleDialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                activity.finish();
            }
        });
    }

    /**
     * Fills the title bar from peerUser and then rebuilds the balance, common words and quick
     * replies, so it needs both peerUser and selfInfo to be set.
     */
    private void refreshUserHeader() {
        titleBar.setTitle(peerUser.getNickName());
        if (peerUser.getQinMiDu() != null) {
            // A value of 12.5 shows as "12.5°C"; null shows "0.0°C".
            titleBar.setHeart(peerUser.getQinMiDu() + "°C");
        } else {
            titleBar.setHeart("0.0°C");
        }
        titleBar.setUserInfo(peerUser, selfInfo);
        setOtherUser(peerUser);
        // 更新余额
        updateDiamonds(VoiceLiveState.songCount);
        setupCommonWords();
        setupQuickReplies();
    }

    /**
     * Takes the phrases from the local database, or, when it is empty, from the config list for
     * the user's sex (1 picks the male list). The result is shown as at most three tappable chips.
     */
    private void setupQuickReplies() {
        ArrayList<String> commonS = new ArrayList<>();
        final ArrayList<String> tips = new ArrayList<>();
        commonS.clear();
        if (commonWordsDb.getAll().size() > 0) {
            // getAll is called again on each pass, so the database is queried several times per
            // refresh.
            for (int i = 0; i < commonWordsDb.getAll().size(); i++) {
                commonS.add(commonWordsDb.getAll().get(i).getCommonWord());
            }
        } else {
            List<String> configWords;
            if (selfInfo.getSex() == 1) {
                // 男用户
                configWords = config.getCommonMsgsMale();
            } else {
                configWords = config.getCommonMsgsFeMale();
            }
            if (configWords != null && configWords.size() > 0) {
                commonS.addAll(configWords);
            }
        }
        // 常用短语
        if (commonS.size() > 0 && commonS.size() <= 3) {
            tips.addAll(commonS);
        } else if (commonS.size() > 0 && commonS.size() > 3) {
            tips.add(commonS.get(new Random().nextInt(commonS.size() - 1) + 1));
            tips.add(commonS.get(new Random().nextInt(commonS.size() - 1) + 1));
            tips.add(commonS.get(new Random().nextInt(commonS.size() - 1) + 1));
        }
        // 快速回复话题
        quickReplyAdapter = new TopicAdapter(R.layout.item_top_ic, tips);
        quickReplyAdapter.openLoadAnimation();
        topicRecycler.setAdapter(quickReplyAdapter);
        quickReplyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped phrase as a text message to the peer through the base
                // sendChatMessage; tips is final so this listener can read it.
                EMMessage message = EMMessage.createTxtSendMessage(tips.get(position), userId);
                sendChatMessage(message, 1, tips.get(position));
            }
        });
    }

    /**
     * Uses the same source rule as setupQuickReplies but hands the whole list to the input menu;
     * with an empty database and no config list, the menu gets an empty list.
     */
    private void setupCommonWords() {
        ArrayList<String> commonS = new ArrayList<>();
        commonS.clear();
        if (commonWordsDb.getAll().size() > 0) {
            for (int i = 0; i < commonWordsDb.getAll().size(); i++) {
                commonS.add(commonWordsDb.getAll().get(i).getCommonWord());
            }
        } else {
            List<String> configWords;
            if (selfInfo.getSex() == 1) {
                // 男用户
                configWords = config.getCommonMsgsMale();
            } else {
                configWords = config.getCommonMsgsFeMale();
            }
            if (configWords != null && configWords.size() > 0) {
                commonS.addAll(configWords);
            }
        }
        inputMenu.setCommonWordsData(commonS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes, and results with no data or no Uri.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                onFileSelected(uri);
            }
        }
    }

    @Override
    public void onMessageSending(EMMessage message) {
        // The robot attribute is added only when isRobot is true; otherwise the message is sent
        // unchanged.
        if (isRobot) {
            message.setAttribute("em_robot_message", isRobot);
        }
    }

    @Override
    public void onMessageItemClick(String username) {
        // 点击聊天头像查看用户详情
        if (!username.equals(selfInfo.getHxName())) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("userId", peerUser.getId());
            //此场景不是在activity中设置的，需要加此标记
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Goes through the activity with FLAG_ACTIVITY_NEW_TASK, as the Chinese note above
            // explains.
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onMessageLongClick(EMMessage message) {
        // Types 3 and 15 start callType 1, types 2 and 16 start callType 0, type 5 previews the
        // image from "bgUrl", and any other type does nothing.
        if (message.getIntAttribute("type", 0) == 3 || message.getIntAttribute("type", 0) == 15) {
            dispatchCall(1);
        } else if (message.getIntAttribute("type", 0) == 2 || message.getIntAttribute("type", 0) == 16) {
            dispatchCall(0);
        } else if (message.getIntAttribute("type", 0) == 5) {
            // 阅后即焚图片，点击查看大图
            String bgUrl = message.getStringAttribute("bgUrl", "");
            ImagePreview
                    .a()
                    .a(activity)
                    .a(0)
                    .a(bgUrl)
                    .a(false)
                    .c(false)
                    .d(true)
                    .e(true)
                    .d(800)
                    .A();
        }
        return false;
    }

    /**
     * A peer with sex 1 goes through the base checkMediaTimes first; any other peer goes straight
     * to checkAndStartCall.
     */
    private void dispatchCall(int callType) {
        if (peerUser.getSex() == 1) {
            // 对方为男
            checkMediaTimes(callType);
        } else {
            checkAndStartCall(callType);
        }
    }

    /**
     * callType 0 is checked against VoiceLiveState.micSeats and the audio price, and any other
     * value against voiceVolume and the video price. The checks run only when that counter is zero
     * or less; otherwise the call starts at once.
     */
    private void checkAndStartCall(int callType) {
        if (callType == 0) {
            if (VoiceLiveState.micSeats <= 0) {
                // A non-VIP user under the isUseNoneVip setting gets the recharge dialog before
                // the balance is even looked at.
                if (AppPrefs.getInstance().isUseNoneVip() && selfInfo.getVip() == 0) {
                    showRechargeDialog();
                    return;
                }
                // The balance must exceed twice the price: with audioPrice 30, a songCount of 60
                // shows the prompt and 61 lets the call go on.
                if (peerUser != null && VoiceLiveState.songCount <= peerUser.getAudioPrice() * 2) {
                    // 余额不足
                    showRechargePrompt();
                    return;
                }
            }
        } else {
            if (VoiceLiveState.voiceVolume <= 0) {
                if (AppPrefs.getInstance().isUseNoneVip() && selfInfo.getVip() == 0) {
                    showRechargeDialog();
                    return;
                }
                if (peerUser != null && VoiceLiveState.songCount <= peerUser.getVideoPrice() * 2) {
                    // 余额不足
                    showRechargePrompt();
                    return;
                }
            }
        }
        // 通话
        if (peerUser != null) {
            // Call type and CALL_TYPE are written into peerUser itself, and the whole bean travels
            // to VideoCallActivity as "userother".
            peerUser.setCalltype(callType);
            // 通话为聊天界面拨号
            peerUser.setType(AppConstants.CALL_TYPE);
            Intent intent = new Intent(activity, VideoCallActivity.class);
            intent.putExtra("userother", peerUser);
            startActivity(intent);
        } else {
            ToastUtils.showToast(activity, "对方不在线");
        }
    }

    @Override
    public void onMediaTypeSelected(int mediaType) {
        checkAndStartCall(mediaType);
    }

    private void showRechargePrompt() {
        final RechargeDialog rechargeDialog = new RechargeDialog(activity);
        // The dialog is shown before its message and button are set.
        rechargeDialog.show();
        rechargeDialog.setMessage("您的钻石不足，充值后就可以马上进行通话！");
        rechargeDialog.setButton("去充值", 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initAfterContent; chat type 3 also leaves the chat room
        // named by userId.
        helper.unregister();
        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(userId);
        }
    }

    @Override
    public void handle(int event, Object data) {
        switch (event) {
            case 5:
                // Reloads the current user before refreshing the gift dialog and user info, so
                // both see the updated copy.
                selfInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
                dismissBottomDialog();
                refreshGiftDialog();
                loadUserInfo();
                break;
            case 10:
                loadUserInfo();
                break;
            case 618:
                Intent intent = new Intent(activity, UserCenterActivity.class);
                intent.putExtra("userId", peerUser.getId());
                startActivity(intent);
                break;
            case 602:
                showTipMessage(602);
                break;
            case 601:
                // 实名认证
                if (!PreferenceUtils.getBoolean(activity, userId + 601, false)) {
                    // 聊天过程中只发送一次
                    PreferenceUtils.putBoolean(activity, userId + 601, true);
                    sendCmdMessage("share_auth", "");
                    askRealNameAuth();
                    refreshMessageList();
                }
                break;
            case 605:
                // The payload must be an EMMessage with a text body, whose text is sent through
                // sendChatMessage.
                EMMessage message = (EMMessage) data;
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                sendChatMessage(message, 4, body.getMessage());
                break;
            case 603:
                QBTBean qbtBean = (QBTBean) data;
                // The red key is stored under userId followed by 603 before the tip is sent.
                PreferenceUtils.putString(activity, userId + 603, qbtBean.getRedkey());
                sendQbtTip(qbtBean);
                break;
            case 607:
            case 610:
                int vip = (int) data;
                // vip 1 opens the task center; any other value opens the VIP screen.
                if (vip == 1) {
                    activity.startActivity(new Intent(activity, TaskCenterActivity.class));
                } else {
                    Intent openVipIntent = new Intent(activity, OpenVipActivity2.class);
                    openVipIntent.putExtra("jumpname", "EaseChatFragment");
                    //此场景不是在activity中设置的，需要加此标记
                    openVipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(openVipIntent);
                }
                break;
            case 611:
                // 常用短语
                setupCommonWords();
                break;
            case 613:
                // 通话
                int callType = (int) data;
                dispatchCall(callType);
                break;
            case 13:
                // 跳转动态详情
                int msgId = (int) data;
                Intent dynIntent = new Intent(activity, DynamicDetailsActivity.class);
                dynIntent.putExtra("msgId", msgId);
                // onActivityResult above only acts on request code 12, so this result only reaches
                // the base class.
                startActivityForResult(dynIntent, 5);
                break;
            case 14:
                // 礼物弹框确认
                GiftBean gift = (GiftBean) data;
                showGiftConfirm(gift);
                break;
        }
    }

    private void showGiftConfirm(GiftBean gift) {
        // The prompt states the price, the peer's nickname and the gift name; confirming dismisses
        // the dialog and calls sendGift.
        giftConfirmDialog = new AuthTipsDialog(activity, 1, "确定花费" + gift.getPrice() + "钻石，赠送" + peerUser.getNickName() + "1个" + gift.getName() + "？", R.string.text_chat, R.string.send_gift, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                giftConfirmDialog.dismiss();
                sendGift(gift);
            }

            @Override
            public void onVoiceSign() {
            }
        });
        giftConfirmDialog.show();
    }

    private void askRealNameAuth() {
        // Posts an empty JSON body for the peer's id; the response is not used.
        HttpUtil.postJson(activity, ApiUrls.askRealNameAuthUrl + peerUser.getId(), "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {

            }
        });
    }

    @Override
    public ChatRowProvider getChatRowProvider() {
        // Returns a new provider on each call; it only supplies rows for recalled text messages.
        return new RecallRowProvider();
    }

    @Override
    public void onGiftSelected(GiftBean bean) {
        // A null gift only shows a toast, and a selection while a send is pending is dropped
        // without notice.
        if (bean == null) {
            ToastUtils.showToast(activity, "礼物信息有误");
            return;
        }
        if (sendingGift) {
            return;
        }
        sendGift(bean);
    }

    /**
     * Posts one unit of the gift to the peer's id. On code 0 the first result's diamond count is
     * saved to selfInfo and preferences and shown in the input bar, and its intimacy value goes
     * into the animation.
     */
    private void sendGift(final GiftBean gift) {
        sendingGift = true;
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("goodsId", gift.getId());
        postBody.put("itemNum", 1);
        postBody.put("receiverId", peerUser.getId());
        String bodyString = JsonUtils.toJson(postBody);
        String url;
        if (peerUser.getRole() == 2) {
            url = ApiUrls.sendPresentAnchorUrl;
        } else {
            url = ApiUrls.sendPresentAnchorUrl;
        }
        HttpUtil.postJson(activity, url, bodyString, new JsonCallback<BaseResponse<ArrayList<SendGiftBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SendGiftBean>>> response) {
                // Cleared first, so every server reply lets the next gift through, whatever its
                // code.
                sendingGift = false;
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SendGiftBean> results = response.body().getData();
                    // An empty result list clears the flag but changes nothing else.
                    if (results != null && results.size() > 0) {
                        SendGiftBean sendGiftBean = results.get(0);
                        int diamonds = sendGiftBean.getDiamonds();
                        if (selfInfo != null) {
                            selfInfo.setDiamonds(diamonds);
                            PreferenceUtils.saveObject(activity, selfInfo, "userinfo", "userinfo");
                        }
                        // 更新亲密
                        gift.setQinMiDu(sendGiftBean.getQinMiDu());
                        showGiftAnimation(gift);
                        updateDiamonds(sendGiftBean.getDiamonds());
                    }
                } else if (response.body() != null && response.body().code == 409) {
                    RechargeDialogUtils.getInstance().showRechargeDialog(activity, response.body().message);
                } else {
                    if (response.body() != null) ToastUtils.showToast(activity, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SendGiftBean>>> response) {
                super.onError(response);
                sendingGift = false;
            }
        });
    }

    @Override
    public void onPrimaryClick() {
        if (menuType == ActionDialogFragment.TYPE_REPORT_BLACKLIST_DELETE) {
            // 三个点选择举报按钮
            Intent intent = new Intent(activity, ReportUserActivity.class);
            intent.putExtra("userId", peerUser.getId());
            //此场景不是在activity中设置的，需要加此标记
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // 选择撤回按钮
            ToastUtils.showToast(activity, "你撤回了一条消息");
            try {
                EMClient.getInstance().chatManager().recallMessage(lastMessage);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPrimaryAction() {
    }

    @Override
    public void onSecondaryClick() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                blockUser("");
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
        confirmDialog.setMessage("拉黑后你将不在收到他的消息，确认拉黑？");
        confirmDialog.setButtonTexts("加入黑名单", "取消");
    }

    /**
     * The URL is addBlackListUrl + confirmType + "/" + the peer id, so "" gives ".../<id>" and
     * "Confirm" gives "...Confirm/<id>".
     */
    private void blockUser(String confirmType) {
        HttpUtil.postJson(activity, ApiUrls.addBlackListUrl + confirmType + "/" + peerUser.getId(), "{}", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // On code 0 the peer is also added to the Hyphenate blacklist, the local
                // conversation is deleted, and event 3 is posted; a blacklist error is only
                // logged.
                if (response != null & response.body() != null) {
                    if (response.body().getCode() == 0) {
                        ToastUtils.showToast(activity, "已拉黑");
                        try {
                            EMClient.getInstance().contactManager().addUserToBlackList(userId, true);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        EMClient.getInstance().chatManager().deleteConversation(userId, true);
                        EventBusHelper.postEvent(3, null);
                    } else if (response.body().getCode() == 612 || response.body().getCode() == 613) {
                        confirmBlockUser(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    private void confirmBlockUser(String info) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                blockUser("Confirm");
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
        confirmDialog.setButtonTexts("确认", "取消");
        confirmDialog.setMessage(info);
    }

    @Override
    public void onTertiaryClick() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                EMClient.getInstance().chatManager().deleteConversation(userId, true);
                EventBusHelper.postEvent(3, null);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
        confirmDialog.setMessage("确认清空跟TA的聊天记录？");
        confirmDialog.setButtonTexts("确定", "取消");
    }

    @Override
    public void onMessageClick(EMMessage message) {
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public void onLinkClick(String url) {

    }

    /**
     * Gives the base list a custom row only for text messages flagged "message_recall"; any other
     * message, or null, gets type 0 and a null row.
     */
    private final class RecallRowProvider implements ChatRowProvider {
        @Override
        public int getChatRowType(EMMessage message) {
            if (message == null) {
                return 0;
            }
            if (message.getType() == EMMessage.Type.TXT && message.getBooleanAttribute("message_recall", false)) {
                return TYPE_RECALL_MESSAGE;
            }
            return 0;
        }

        @Override
        public ChatRow createChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message == null) {
                return null;
            }
            if (message.getType() == EMMessage.Type.TXT && message.getBooleanAttribute("message_recall", false)) {
                return new EaseChatRecallPresenter();
            }
            return null;
        }

        @Override
        public int getChatRowTypeCount() {
            // Fixed at 14; the 9 used for recalled rows lies within 0 to 13.
            return 14;
        }
    }

}
