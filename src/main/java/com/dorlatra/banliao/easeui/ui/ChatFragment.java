/*
 * Runs a one-to-one chat screen on the Hyphenate chat SDK. It builds the message list and input
 * menu, loads recent local history, and listens for incoming, command and status messages while
 * the screen is resumed. Outgoing text, voice and image messages first pass a local balance check
 * against the current user's VIP flag and diamonds or remaining send count, then go to the app
 * server through sendChatMessage; the SDK send, intimacy, diamond and tip updates happen in that
 * request's success callback. Tip, gift and dynamic entries are inserted locally with fixed
 * message ids, so an id lookup in the conversation prevents duplicates. The currentUser,
 * otherUser, config and conversation fields are shared by nearly every path, and the
 * messageListReady flag gates every list refresh.
 */
package com.dorlatra.banliao.easeui.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.AuthCenterActivity;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.activity.OpenVipActivity2;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.CallGiftBean;
import com.dorlatra.banliao.bean.CmdCallBean;
import com.dorlatra.banliao.bean.CmdMsgBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.QBTBean;
import com.dorlatra.banliao.bean.SendMsgBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.BuyVipDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.GiftDialog;
import com.dorlatra.banliao.dialog.LookHeartDialog;
import com.dorlatra.banliao.dialog.RechargeDialog;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.easeui.EaseManager;
import com.dorlatra.banliao.easeui.compat.FileProviderUtils;
import com.dorlatra.banliao.easeui.domain.EaseEmojicon;
import com.dorlatra.banliao.easeui.utils.EaseCommonUtils;
import com.dorlatra.banliao.easeui.widget.EaseChatExtendMenu;
import com.dorlatra.banliao.easeui.widget.EaseChatInputMenu;
import com.dorlatra.banliao.easeui.widget.EaseChatMessageList;
import com.dorlatra.banliao.easeui.widget.EaseVoiceRecorderView;
import com.dorlatra.banliao.easeui.widget.chatrow.ChatRowProvider;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.KeyboardHeightAdjuster;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.TimeUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.upload.OssUploader;
import com.dorlatra.banliao.utils.upload.UploadKeys;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.GiftAnimationEnterView;
import com.dorlatra.banliao.view.SlideShowView;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 聊天页面，通过 setArguments 传入 userId
 */
public class ChatFragment extends BaseChatFragment implements View.OnClickListener, EMMessageListener, GiftDialog.GiftSendListener, OssUploader.UploadCallback, CancelAdapt {
    /**
     * chatType is assigned this value in onActivityCreated, so with that assignment the nickname
     * display, the typing commands and the chat-room exit in onDestroy, which all need another
     * value, stay off.
     */
    public static final int TYPE_DEFAULT = 1;

    /**
     * Request codes that onRequestPermissionsResult uses to tell the gallery permission apart from
     * the recording permission.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 200;

    private static final int REQUEST_AUDIO_PERMISSION = 201;

    protected static final String TAG = "EaseChatFragment";

    static final int TYPE_TEXT = 1;
    static final int TYPE_VOICE = 2;
    static final int TYPE_IMAGE = 3;
    /**
     * SEND_TYPE values go to sendChatMessage, where they pick the server request type and decide
     * whether a blocked message is kept locally. Only text and tips are kept. Some also become the
     * message "type" attribute: SEND_TYPE_TIPS marks locally inserted tips and SEND_TYPE_BG marks
     * an uploaded image sent as text plus a URL.
     */
    protected static final int SEND_TYPE_TEXT = 1;
    protected static final int SEND_TYPE_VOICE = 2;
    protected static final int SEND_TYPE_IMAGE = 3;
    protected static final int SEND_TYPE_TIPS = 4;
    public static final int SEND_TYPE_BG = 5;

    protected static final int DEFAULT_MODE = 0;
    protected static final int ALT_MODE = 1;

    /**
     * Command actions sent by typingHandler. handleCmdMessage recognises them from the peer and
     * takes no action.
     */
    protected static final String TYPING_BEGIN = "TypingBegin";
    protected static final String TYPING_END = "TypingEnd";
    /**
     * Command actions exchanged with the peer. handleCmdMessage acts on each one only when the
     * command's sender equals userId.
     */
    public static final String SHARE_AUTH = "share_auth";
    public static final String IS_AUTH = "is_auth";
    public static final String GIFT_URL = "gift_url";

    /**
     * 停止输入后发送结束状态的延时
     */
    protected static final int TYPING_END_DELAY = 5000;

    /**
     * params to fragment
     */
    protected Bundle arguments;

    /**
     * 照相保存文件
     */
    protected File cameraFile;

    /**
     * 输入栏控件
     */
    protected EaseChatInputMenu inputMenu;

    /**
     * 消息列表控件
     */
    protected EaseChatMessageList messageList;

    /**
     * 录音控件
     */
    protected EaseVoiceRecorderView voiceRecorderView;

    /**
     * 礼物动画
     */
    protected ImageView giftImageView;

    /**
     * 下拉刷新控件
     */
    protected SwipeRefreshLayout refreshLayout;

    /**
     * 消息列表
     */
    protected ListView listView;

    /**
     * Camera and gallery handler for the extend menu. The host listener gets the first chance to
     * consume each click.
     */
    protected ExtendMenuItemListener extendMenuListener;

    /**
     * 聊天背景
     */
    public ImageView chatBackgroundView;

    /**
     * 轮播图
     */
    public SlideShowView banner;

    /**
     * 话题列表
     */
    public RecyclerView topicRecycler;

    /**
     * Global settings supplying the intimacy call threshold, the coin-to-point rate, greeting
     * presents and tip texts. Read from preferences in initViews, and fetched from the server when
     * nothing is cached.
     */
    public ConfigBean config;

    /**
     * Optional host callbacks. Every call site in this class checks for null first, so a fragment
     * without a listener falls back to defaults or does nothing.
     */
    protected ChatActionListener chatListener;

    /**
     * Cleared once a history page comes back shorter than pageSize or empty. After that, each pull
     * only shows the "no more messages" toast.
     */
    protected boolean hasMoreMessages = true;

    /**
     * Checked by loadMoreMessages before loading and reset to false after each completed load.
     */
    protected boolean isLoadingMore;

    //关注TIP
    private RelativeLayout followLayout;
    private CustomButton followButton;
    private ImageView closeImageView;

    //状态栏占位
    private View spaceView;

    //RootView
    private RelativeLayout rootLayout;


    /**
     * Conversation kind passed to EaseCommonUtils.getConversationType. It also decides whether
     * typing commands are sent.
     */
    protected int chatType;
    /**
     * Chat id of the peer, taken from the "userId" argument. It is the recipient of every outgoing
     * message and the key for peer caches and tip ids.
     */
    protected String userId;

    /**
     * Null until loadConversation runs from initAfterContent. Tip, send and dedup paths all
     * dereference it.
     */
    protected EMConversation conversation;
    protected InputMethodManager inputMethodManager;
    protected ClipboardManager clipboardManager;
    protected EMMessage selectedMessage;
    /**
     * Delays the load-more request. onPause clears all its pending callbacks.
     */
    protected Handler handler = new Handler();

    /**
     * Current user's profile, cached under the "userinfo" preference key. It is refreshed by
     * loadUserInfo and reloadUserInfo and saved again after each diamond or send-count change.
     */
    private UserInfo currentUser;
    /**
     * Peer profile. Null means not loaded yet: sendChatMessage and showTipMessage then start
     * fetchOtherUser and abandon the current action.
     */
    private UserOtherBean otherUser;

    /**
     * Summary of the current user and the peer relation, serialized into the cmd_from_info
     * attribute of every command message. It is built in setOtherUser, so commands sent before
     * that call carry it as null.
     */
    private CmdMsgBean cmdMsg;

    /**
     * Copied from isTypingEnabled once in onActivityCreated. When false, both typingHandler
     * branches return without sending.
     */
    private boolean typingEnabled;

    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private BuyVipDialog bottomDialog;
    private AuthTipsDialog tipDialog;

    private GiftDialog giftDialog;

    private RechargeDialog rechargeDialog;

    /**
     * Created lazily on the background thread in compressAndSendImage and reused for later
     * uploads, with this fragment as the callback.
     */
    private OssUploader imageUploader;

    /**
     * Null until initViews creates it. onPause and the text-change listener post to it, so those
     * paths assume initViews has run.
     */
    private Handler typingHandler = null;

    /**
     * History page size, used both for the initial top-up in loadConversation and for each
     * pull-to-refresh page.
     */
    protected int pageSize = 20;

    /**
     * Set only at the end of setupMessageList. Every refresh call is guarded by it, so SDK
     * callbacks that arrive before the list is initialised leave the list alone.
     */
    private boolean messageListReady;

    /**
     * 相册权限
     */
    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 录音权限
     */
    private String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO,
    };

    //是否通知过亲密度触发视频语音功能
    private boolean intimacyNotified = false;

    /**
     * Only inflates the layout. Views are looked up later in initViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    /**
     * Handles the follow button, the close icon of the follow bar, the gift button and the video
     * button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.follow_btn://关注
                followUser();
                break;

            case R.id.close_iv://关闭关注提示
                // Stores false under the peer's hxName plus "chat_follow". showTipMessage(21)
                // reads this key, so the follow bar stays hidden for this peer from now on.
                PreferenceUtils.putBoolean(activity, otherUser.getHxName() + "chat_follow", false);
                followLayout.setVisibility(View.GONE);
                break;

            case R.id.chat_send_gift://礼物
                showGiftDialog();
                break;

            case R.id.chat_send_video://视频
                // When the peer's sex value is 1, the server is asked for the peer's remaining
                // video count first (checkMediaTimes). Otherwise the host gets media type 1
                // directly.
                if (otherUser.getSex() == 1) {
                    checkMediaTimes(1);
                } else if (chatListener != null) {
                    chatListener.onMediaTypeSelected(1);
                }
                break;
        }
    }

    /**
     * userId and chatType are set before super.onActivityCreated, so anything the base class
     * triggers from there already sees them. The arguments must contain "userId".
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        chatType = TYPE_DEFAULT;
        userId = arguments.getString("userId");
        typingEnabled = isTypingEnabled();
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initViews() {
        // Finds the views, wires the input-menu callbacks, builds typingHandler, and loads the
        // cached user and config. It must run before setOtherUser, which uses followLayout and
        // inputMenu.
        voiceRecorderView = getView().findViewById(R.id.voice_recorder);
        giftImageView = getView().findViewById(R.id.svga_iv);
        messageList = getView().findViewById(R.id.message_list);

        // 单聊模式下不显示用户昵称
        if (chatType != TYPE_DEFAULT) {
            // Nicknames above rows are only turned on for non-default chat types.
            messageList.setShowUserNick(true);
        }

        listView = messageList.getListView();

        extendMenuListener = new ExtendMenuItemListener();
        inputMenu = getView().findViewById(R.id.input_menu);
        chatBackgroundView = getView().findViewById(R.id.chat_bg_iv);
        followLayout = getView().findViewById(R.id.follow_layout);
        followButton = getView().findViewById(R.id.follow_btn);
        closeImageView = getView().findViewById(R.id.close_iv);
        spaceView = getView().findViewById(R.id.space);
        rootLayout = getView().findViewById(R.id.root_layout);
        banner = getView().findViewById(R.id.banner);
        topicRecycler = getView().findViewById(R.id.topic_rv);
        // The topic list scrolls horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecycler.setLayoutManager(manager);

        followButton.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        getView().findViewById(R.id.chat_send_gift).setOnClickListener(this);
        getView().findViewById(R.id.chat_send_video).setOnClickListener(this);
        inputMenu.initMenusWithGifts(null);
        // Sizes the placeholder view to the status-bar height so content starts below it.
        spaceView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(activity);

        // Cached profile. The send, voice and call checks below dereference it.
        currentUser = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change posts message 0. The handler then sends TypingBegin or just
                // pushes the pending TypingEnd further out.
                typingHandler.sendEmptyMessage(0);
            }

            @Override
            public void onCommonWordSelected(String content) {//常用语
                // Common phrases pass through the sensitive-word filter before being sent as a
                // normal text message.
                sendTextMessage(AppUtils.filterSensitiveWords(activity, content));
            }

            @Override
            public void onGiftSelected(GiftBean giftBean) {//礼物
                if (chatListener != null) {
                    chatListener.onGiftSelected(giftBean);
                }
            }

            @Override
            public void onRechargeRequested() {//充值
                startActivity(new Intent(activity, BuyRoseActivity.class));
            }

            // Checks the balance before any recording starts. Returning false leaves the touch
            // unconsumed, so a blocked user never starts a recording.
            @Override
            public boolean onVoiceTouch(View v, MotionEvent event) {
                //检查是否可以发送消息
                if (AppPrefs.getInstance().isUseNoneVip()) {
                    if (currentUser.getSendMsgNumRemain() == 0 && currentUser.getVip() == 0) {
                        showDiamondLimitDialog();
                        // The id being looked up is the tip text plus the peer's hxName, the id
                        // showTipMessage assigns to tip 610. The "out of diamonds" tip is
                        // therefore inserted once per conversation.
                        if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) == null) {
                            showTipMessage(610);
                        }
                        return false;
                    }
                } else {
                    // The peer's msgPrice must parse as an integer here.
                    if (currentUser.getVip() == 0 && currentUser.getDiamonds() < Integer.parseInt(otherUser.getMsgPrice())) {
                        showDiamondLimitDialog();
                        if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) == null) {
                            showTipMessage(610);
                        }
                        return false;
                    }
                }

                //语音权限检查
                if (PermissionChecker.getInstance(activity).hasPermissions(audioPermissions)) {
                    // With permission, the recorder handles the whole press. When recording ends,
                    // the first value it reports is passed to sendVoiceMessage as the voice file
                    // path.
                    return voiceRecorderView.onPressToSpeakTouch(v, event, (text, duration) -> onVoiceRecorded(text, duration));
                } else {
                    // Only asks for permission. This press is dropped, so the user has to press
                    // again after granting.
                    requestAudioPermission();
                }
                return false;
            }
            // Goes through sendChatMessage, so the recording is checked and posted to the server
            // like a text message.
            private void onVoiceRecorded(String text, int duration) {
                sendVoiceMessage(text, duration);
            }

            @Override
            public void onCallRequested() {
                // Uses the same balance gate as the voice button. If it passes, the user only
                // reaches the photo warning and gallery picker.
                if (AppPrefs.getInstance().isUseNoneVip()) {
                    if (currentUser.getSendMsgNumRemain() == 0 && currentUser.getVip() == 0) {
                        showDiamondLimitDialog();
                        if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) == null) {
                            showTipMessage(610);
                        }
                        return;
                    }
                } else {
                    if (currentUser.getVip() == 0 && currentUser.getDiamonds() < Integer.parseInt(otherUser.getMsgPrice())) {
                        showDiamondLimitDialog();
                        if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) == null) {
                            showTipMessage(610);
                        }
                        return;
                    }
                }

                showSendPhotoWarning();
            }

            // Same routing as the video button, but with the media type chosen in the menu.
            // checkMediaTimes treats 0 as voice and any other value as video.
            @Override
            public void onCallStart(int type) {
                // 检查对方的通话次数
                if (otherUser.getSex() == 1) {
                    checkMediaTimes(type);
                } else if (chatListener != null) {
                    chatListener.onMediaTypeSelected(type);
                }
            }

            @Override
            public void onPhotoSelected() {
                // In the isUseNoneVip mode only non-VIP users see the recharge dialog and VIP
                // users get no reaction. In the other mode the intimacy-threshold dialog is always
                // shown.
                if (AppPrefs.getInstance().isUseNoneVip()) {
                    if (currentUser.getVip() == 0) {
                        showRechargeDialog();
                    }
                } else {
                    showIntimacyDialog();
                }
            }

            @Override
            public void onGiftClicked() {
                showGiftDialog();
            }

            @Override
            public void onAgreementClick() {
                // Opens the user agreement in the in-app web view, with a title and page address
                // passed as extras.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://files.example/protocol/app/user.html");
                startActivity(intent);
            }

            @Override
            public void onBigEmojiconSelected(EaseEmojicon emojicon) {

            }
        });

        //下拉刷新
        refreshLayout = messageList.getSwipeRefreshLayout();
        // Colours of the pull-to-refresh spinner. Its refresh action is wired later in
        // setupRefresh.
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the soft keyboard closed when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        KeyboardHeightAdjuster.attach(activity);

        //发送正在输入状态
        typingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (!typingEnabled) {
                            return;
                        }
                        if (chatType != TYPE_DEFAULT) {
                            return;
                        }
                        if (hasMessages(1)) {
                            removeMessages(1);
                        } else {
                            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            EMCmdMessageBody body = new EMCmdMessageBody(TYPING_BEGIN);
                            // 设置只发送在线用户，离线用户不发送
                            body.deliverOnlineOnly(true);
                            message.addBody(body);
                            message.setTo(userId);
                            EMClient.getInstance().chatManager().sendMessage(message);
                        }
                        sendEmptyMessageDelayed(1, TYPING_END_DELAY);
                        break;
                    case 1:
                        if (!typingEnabled) {
                            return;
                        }
                        if (chatType != TYPE_DEFAULT) {
                            return;
                        }
                        // Clears any pending end message, so the next keystroke starts a new
                        // TypingBegin cycle. onPause also posts message 1, which ends typing when
                        // the screen is left.
                        removeCallbacksAndMessages(null);
                        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        EMCmdMessageBody body = new EMCmdMessageBody(TYPING_END);
                        body.deliverOnlineOnly(true);
                        message.addBody(body);
                        message.setTo(userId);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };

        // When no config is cached, fetchConfig runs asynchronously and config stays null until
        // its response arrives.
        config = (ConfigBean) PreferenceUtils.getObject(activity, "configinfo", "configinfo");
        if (config == null) {
            fetchConfig();
        }

        //查看亲密度
        titleBar.setLookHeartClickListener((view) -> {
            showLookHeartDialog(view);
        });
    }

    /**
     * The dialog is shown first and then filled with the peer, config and current user. It needs
     * otherUser and config to be loaded.
     */
    private void showLookHeartDialog(View view) {
        LookHeartDialog heartDialog = new LookHeartDialog(activity);
        heartDialog.show();
        heartDialog.showHeartLevels(otherUser, config, currentUser);
    }

    /**
     * The message text embeds the config's intimacy threshold. One button toggles the extend menu.
     * The other clears the input text and closes the dialog, so the user can simply type.
     */
    public void showIntimacyDialog() {
        tipDialog = new AuthTipsDialog(activity, 1, "亲密度达到" + config.getQinMiDuCall() + "°C才能解锁语音和视频通话，文字聊和送礼物可提高亲密度.", R.string.send_gift, R.string.text_chat, new AuthTipsDialog.AuthListener() {
            @Override
            public void onVoiceSign() {
                inputMenu.toggleExtendMenu();
            }

            @Override
            public void onAuth() {//文字聊
                inputMenu.setInputText("");
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    @Override
    protected void initAfterContent() {
        loadConversation();
        setupRefresh();
    }

    /**
     * Gets or creates the SDK conversation for userId, marks everything read, and tops the local
     * list up to one page. Example: 5 recent messages, 50 stored in total, pageSize 20 means 15
     * more are loaded, anchored on the first recent message's id. With no recent messages the
     * anchor is null.
     */
    protected void loadConversation() {
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EaseCommonUtils.getConversationType(chatType), true);
        if (conversation == null) {
            ToastUtils.showToast(activity, "网络异常，请重试");
            // Without a conversation nothing on this screen can work, so the host activity is
            // closed after the network toast.
            activity.finish();
            return;
        }
        conversation.markAllMessagesAsRead();
        final List<EMMessage> msgs = getRecentMessages();
        int msgCount = msgs.size();
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
        }
        setupMessageList();
    }

    /**
     * The row provider comes from the host when a listener is set. Otherwise messageList gets
     * null.
     */
    protected void setupMessageList() {
        messageList.init(userId, conversation, chatListener != null ? chatListener.getChatRowProvider() : null);
        setupItemClickListener();
        // Touching the list hides the keyboard and input menus. Returning false lets the list
        // still scroll and receive clicks.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideMenus();
                return false;
            }
        });
        // Set last, so refresh calls made during setup are skipped.
        messageListReady = true;
    }

    /**
     * Forwards list events to the host. prepareMessageCallback attaches messageCallback, so each
     * message's status changes refresh the list.
     */
    protected void setupItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemListener() {
            @Override
            public void onMessageItemClick(String info) {
                if (chatListener != null) {
                    chatListener.onMessageItemClick(info);
                }
            }

            @Override
            public void onLinkClick(String url) {
                if (chatListener != null) {
                    chatListener.onLinkClick(url);
                }
            }

            @Override
            public void onMessageClick(EMMessage message) {
                // Remembered before forwarding, so the clicked message stays available to the
                // fragment.
                selectedMessage = message;
                if (chatListener != null) {
                    chatListener.onMessageClick(message);
                }
            }

            @Override
            public boolean onMessageLongClick(EMMessage message) {
                // Without a host listener, long clicks are not consumed.
                if (chatListener == null) {
                    return false;
                }
                return chatListener.onMessageLongClick(message);
            }

            @Override
            public void prepareMessageCallback(EMMessage message) {
                message.setMessageStatusCallback(messageCallback);
            }

            @Override
            public boolean isMessageSelectable(EMMessage message) {
                // Every message is reported as selectable.
                return true;
            }
        });
    }

    /**
     * Subclasses override this to turn typing notifications on. It is read once in
     * onActivityCreated.
     */
    protected boolean isTypingEnabled() {
        // 默认不发送输入状态
        return false;
    }

    /**
     * Loading starts 600 ms after the pull. onPause drops a pending load through
     * handler.removeCallbacksAndMessages.
     */
    private void scheduleLoadMore() {
        handler.postDelayed(() ->
                loadMoreMessages(), 600);
    }

    protected void setupRefresh() {
        refreshLayout.setOnRefreshListener(() -> scheduleLoadMore());
    }

    private void loadMoreMessages() {
        // Loads only when the list is scrolled to its first row, no load is in progress and more
        // history exists. Otherwise the "no more messages" toast appears.
        if (listView.getFirstVisiblePosition() == 0 && !isLoadingMore && hasMoreMessages) {
            // 加载更多消息
            List<EMMessage> messages;
            try {
                // Anchors on the oldest loaded message, or "" when there is none, so each pull loads
                // the next older page. A page shorter than pageSize, or an empty one, marks the
                // history as exhausted.
                messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pageSize);
            } catch (Exception e1) {
                // A failed load just stops the spinner; hasMoreMessages stays as it was, so the
                // next pull tries again.
                refreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                // The older page is prepended, so index size-1 is the newest of the loaded
                // messages. With 20 loaded, the list seeks to row 19, just above the rows that
                // were already on screen.
                messageList.refreshSeekTo(messages.size() - 1);
                if (messages.size() != pageSize) {
                    hasMoreMessages = false;
                }
            } else {
                hasMoreMessages = false;
            }
            isLoadingMore = false;
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        // The spinner is stopped on every path except the exception path, which stops it itself.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Opens the gallery right away when both storage permissions are granted. Otherwise it asks
     * for them, and onRequestPermissionsResult opens the gallery once they are granted.
     */
    private void checkPermissionsAndPick() {
        //选择图片，检查权限
        if (PermissionChecker.getInstance(activity).hasPermissions(storagePermissions)) {
            pickImageFromGallery();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Tries three ways to pick an image, each only if the previous start threw: a MediaStore pick,
     * an openable GET_CONTENT, then a chooser. If all fail it shows a toast. The picker is started
     * through the activity with request code 3, so the result arrives at the activity's
     * onActivityResult.
     */
    private void pickImageFromGallery() {
        //选择图片
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 3);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(intent, "请选择相册"), 3);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ToastUtils.showToast(activity, "抱歉！无法打开相册");
                }
            }
        }
    }

    protected void requestStoragePermission() {
        // Requested through the activity, so the grant result goes to the activity's
        // onRequestPermissionsResult under REQUEST_STORAGE_PERMISSION.
        ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_STORAGE_PERMISSION);
    }

    protected void requestAudioPermission() { ActivityCompat.requestPermissions(activity, audioPermissions, REQUEST_AUDIO_PERMISSION); }

    /**
     * 设置聊天Action监听
     */
    public void setChatListener(ChatActionListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * 照相获取图片
     */
    protected void openCamera() {
        // Without external storage there is nowhere to save the photo, so nothing is started.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name is the current SDK user id plus the current millisecond time, inside the
        // SDK image directory. onActivityResult reads the file back through cameraFile.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        cameraFile.getParentFile().mkdirs();
        // The camera writes the full image to the FileProvider URI. Request code 2 makes
        // onActivityResult compress and send it.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(getContext(), cameraFile)), 2);
    }

    /**
     * 从相册选择图片
     */
    protected void openGallery() {
        // Before KitKat a generic GET_CONTENT is used; later versions pick from MediaStore images.
        // The fragment starts it, so the result returns to this fragment's onActivityResult as
        // code 3.
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) { // 发送照片
                if (cameraFile != null && cameraFile.exists()) {
                    compressAndSendImage(cameraFile.getAbsolutePath());
                }
            } else if (requestCode == 3) { // 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        handleImageUri(selectedImage);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //读写相册权限申请
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Starting from length > 0 makes an empty result, such as an interrupted request,
            // count as denied.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                pickImageFromGallery();
            } else {
                showPermissionSettingDialog();
            }
        } else if (requestCode == REQUEST_AUDIO_PERMISSION) {
            //录音权限申请
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                showPermissionSettingDialog();
            }
        }
    }

    /**
     * When the user confirms, opens this app's system details page in a new task, kept out of
     * history and recents, so the permission can be enabled there.
     */
    private void showPermissionSettingDialog() {
        SelectMessageDialog dialog = new SelectMessageDialog(activity, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, () -> {
            //自动跳入App详情页
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:com.dorlatra.banliao"));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(localIntent);
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        // Messages that changed while paused were missed, because the listener is removed in
        // onPause, so the list is refreshed before listening again.
        super.onResume();
        if (messageListReady) {
            messageList.refresh();
        }
        EaseManager.getInstance().pushActivity(getActivity());
        // Registered here and removed in onPause, so SDK callbacks only reach the fragment while
        // it is resumed.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume. It also drops a pending load-more and posts the typing-end message;
        // typingHandler must already exist, so initViews has to have run.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseManager.getInstance().popActivity(getActivity());
        handler.removeCallbacksAndMessages(null);
        typingHandler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Chat type 3 is left as a chat room when the fragment is destroyed.
        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(userId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the title bar together with the view, since the title bar belongs to the view.
        titleBar.release();
    }

    public void handleBack() {
        // The activity closes only when the input menu returns true for the back press. With
        // false, the activity stays.
        if (inputMenu != null && inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String username = (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) ? message.getTo() : message.getFrom();
            if (username.equals(this.userId) || message.getTo().equals(userId)) {
                messageList.refreshSelectLast();
                conversation.markMessageAsRead(message.getMsgId());
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage emmMessage : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) emmMessage.getBody();
            activity.runOnUiThread(() -> {
                handleCmdMessage(cmdMsgBody, emmMessage);
            });
        }
    }

    /**
     * Dispatches on the command action. Every branch requires the sender to be the current peer;
     * commands from anyone else are ignored.
     */
    private void handleCmdMessage(EMCmdMessageBody cmdMsgBody, EMMessage emmMessage) {
        if (TYPING_BEGIN.equals(cmdMsgBody.action()) && emmMessage.getFrom().equals(userId)) {
            // 对方正在输入，不做处理
        } else if (TYPING_END.equals(cmdMsgBody.action()) && emmMessage.getFrom().equals(userId)) {
            // 对方停止输入，不做处理
        } else if (SHARE_AUTH.equals(cmdMsgBody.action()) && emmMessage.getFrom().equals(userId)) {
            // An empty invitation text is ignored. A non-empty one becomes a local tip with type
            // 608.
            String msg = emmMessage.getStringAttribute("cmd_share_auth", "");
            if (StringUtils.isEmpty(msg)) {
                return;
            }
            showShareAuthTip(msg);
        } else if ("cmd_call".equals(cmdMsgBody.action()) && emmMessage.getFrom().equals(userId)) {
            // The call summary arrives as JSON. It is parsed and HxMessageUtils saves it as a call
            // tip message.
            String cmdCallMsg = emmMessage.getStringAttribute("cmd_call_info", "");
            if (!StringUtils.isEmpty(cmdCallMsg)) {
                CmdCallBean callBean = JsonUtils.fromJson(cmdCallMsg, CmdCallBean.class);
                HxMessageUtils.saveCmdCallTipMessage(callBean);
            }
        }  else if (IS_AUTH.equals(cmdMsgBody.action()) && emmMessage.getFrom().equals(userId)) {

            // cmd_msg holds the intimacy with "°C" appended, as sendCmdMessage builds it.
            String msg = emmMessage.getStringAttribute("cmd_msg", "");
            // A peer whose own intimacy is still null sends "null°C", which carries no value: the
            // heart and intimacy shown here stay as they are.
            if (!msg.startsWith("null")) {
                titleBar.setHeart(msg);
            }
            if (otherUser != null && otherUser.getQinMiDu() != null && !msg.startsWith("null")) {
                // Removing the last two characters strips "°C": "36.5°C" becomes "36.5" for the
                // BigDecimal. This only runs when the peer already has a non-null intimacy value.
                otherUser.setQinMiDu(new BigDecimal(msg.substring(0, msg.length() - 2)));
                // Reaching the config threshold shows tip 609. That tip's fixed id keeps it to one
                // copy.
                if (otherUser.getQinMiDu().doubleValue() >= config.getQinMiDuCall().doubleValue() && !intimacyNotified) {
                    showTipMessage(609);
                }
            }

            // For a current user with sex value 2 and a positive own price, tip 22 is shown; in
            // the isUseNoneVip mode only when the peer is not VIP. For other users the peer's
            // realNameAuth value is the tip type: 0 gives the "not verified" tip and 1 the
            // "verified" tip.
            if (currentUser.getSex() == 2) {
                if (Integer.parseInt(currentUser.getMsgPrice()) > 0) {
                    if (AppPrefs.getInstance().isUseNoneVip()) {
                        if (otherUser != null && otherUser.getVip() == 0) {
                            showTipMessage(22);
                        }
                    } else {
                        showTipMessage(22);
                    }
                }
            } else {
                if (otherUser != null) {
                    showTipMessage(otherUser.getRealNameAuth());
                }
            }

            //更新资料和亲密度
            if (otherUser != null) {
                // Pushes the updated peer profile and intimacy into the input menu.
                inputMenu.setUserConfig(otherUser, config);
            }
        } else if (GIFT_URL.equals(cmdMsgBody.action()) && emmMessage.getFrom().equals(userId)) {
            //显示礼物
            String giftUrl = emmMessage.getStringAttribute("cmd_msg", "");
            GiftAnimationEnterView giftAnimationEnterView = new GiftAnimationEnterView(activity);
            giftAnimationEnterView.setGiftDatas(giftUrl);
            Glide.with(activity).asDrawable().load(giftUrl).into(giftImageView);
            giftAnimationEnterView.startCenter(giftImageView);
            CallGiftBean msgBean = new CallGiftBean();
            msgBean.setFromHxName(emmMessage.getFrom());
            msgBean.setGiftImgUrl(giftUrl);
            EventBusHelper.postEvent(EventCode.CODE_617, msgBean);
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        // Read receipts, deliveries, recalls and changes all just redraw the list once it exists.
        if (messageListReady) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (messageListReady) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (messageListReady) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (messageListReady) {
            messageList.refresh();
        }
    }

    /**
     * A failed call, a non-zero code or an empty data list all fall back to the cached profile.
     * Only a successful response overwrites the cache.
     */
    public void loadUserInfo() {
        HttpUtil.get(activity, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (response == null || response.body() == null || response.body().getCode() != 0) {
                    currentUser = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
                } else {
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        currentUser = response.body().getData().get(0);
                        PreferenceUtils.saveObject(activity, currentUser, "userinfo", "userinfo");
                    } else {
                        currentUser = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
                    }
                }
                // Whatever the outcome, the diamond count is overwritten with
                // VoiceLiveState.songCount and saved with the user.
                updateDiamonds(VoiceLiveState.songCount);
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                currentUser = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
                updateDiamonds(VoiceLiveState.songCount);
            }
        });
    }

    /**
     * On confirm, goes through the permission check to the gallery picker. Cancel only closes the
     * dialog.
     */
    public void showSendPhotoWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示：");
        builder.setMessage("你将发送相册的照片，不可发送色情，暴力之类的图片，否则您将面临封号的触发!");
        builder.setIcon(R.mipmap.logo);
        builder.setCancelable(true);
        builder.setPositiveButton("确定",new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkPermissionsAndPick();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消",new AlertDialog.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 更新钻石数量
     */
    protected void updateDiamonds(int diamonds) {
        inputMenu.setDiamonds(diamonds);
        currentUser.setDiamonds(diamonds);
        PreferenceUtils.saveObject(activity, currentUser, "userinfo", "userinfo");
        if (giftDialog != null && giftDialog.getDialog() != null && giftDialog.getDialog().isShowing()) {
            giftDialog.setDiamonds(diamonds);
        }
    }

    /**
     * 重新读取本地用户信息
     */
    protected void reloadUserInfo() {
        currentUser = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
    }

    /**
     * 发送文本消息
     */
    protected void sendTextMessage(String content) {
        // The same content is passed again because the server request needs it separately from the
        // SDK message.
        sendChatMessage(EMMessage.createTxtSendMessage(content, userId), SEND_TYPE_TEXT, content);
    }

    /**
     * 发送语音消息
     *
     * @param filePath 语音文件路径
     * @param length   语音时长
     */
    protected void sendVoiceMessage(String filePath, int length) {
        // Voice messages send an empty server "msg".
        sendChatMessage(EMMessage.createVoiceSendMessage(filePath, length, userId), SEND_TYPE_VOICE, "");
    }

    /**
     * 压缩上传图片
     */
    protected void compressAndSendImage(String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> list = new ArrayList<>();
                String cacheDir = FileUtils.getCacheDirectory(activity, "/test/").getAbsolutePath() + "/photo/";
                File file = new File(cacheDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                BitmapFactory.Options options = BitmapUtils.getBitmapOptions(filePath);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                if (outWidth <= AppConstants.MAX_IMAGE_SIZE && outHeight <= AppConstants.MAX_IMAGE_SIZE) {
                    File temp = new File(filePath);
                    // A missing original leaves the list empty, so nothing is uploaded.
                    if (temp.exists()) {
                        list.add(temp);
                    }
                } else {
                    String newCacheFile = cacheDir + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.compressImage(activity, filePath, newCacheFile, Bitmap.CompressFormat.JPEG, AppConstants.MAX_IMAGE_SIZE, AppConstants.MAX_IMAGE_SIZE, false);
                    list.add(new File(newCacheFile));
                }
                if (list.size() > 0) {
                    if (imageUploader == null) {
                        imageUploader = new OssUploader(activity);
                    }
                    // The storage key comes from UploadKeys with ".jpg" appended. The local file
                    // name is not part of it.
                    String fileName = UploadKeys.buildHxMsgKey(activity) + ".jpg";
                    imageUploader.upload(fileName, list.get(0).getAbsolutePath(), ChatFragment.this);
                }
            }
        }).start();
    }

    @Override
    public void onUploaded(String url) {
        //图片上传成功，发送图片消息
        Log.e("dev", url);
        EMMessage message = EMMessage.createTxtSendMessage("image", userId);
        message.setAttribute("type", SEND_TYPE_BG);
        message.setAttribute("bgUrl", url);
        sendChatMessage(message, SEND_TYPE_IMAGE, url);
    }

    /**
     * 发送礼物消息
     *
     * @param giftBean 礼物
     */
    protected void sendGiftMessage(GiftBean giftBean) {
        if (otherUser != null) {
            otherUser.setQinMiDu(giftBean.getQinMiDu());
            titleBar.setHeart(otherUser.getQinMiDu() + "°C");
            //更新资料和亲密度
            inputMenu.setUserConfig(otherUser, config);
            sendCmdMessage(IS_AUTH, otherUser.getQinMiDu() + "°C");
            //送礼物后亲密度达到要求则解锁通话
            if (otherUser != null && otherUser.getQinMiDu() != null && otherUser.getQinMiDu().doubleValue() >= config.getQinMiDuCall().doubleValue() && !intimacyNotified) {
                showTipMessage(609);
            }
        }
        sendCmdMessage(GIFT_URL, giftBean.getIconUrl());
        EMMessage emMessage = EMMessage.createTxtSendMessage("赠送礼物", userId);
        emMessage.setAttribute("type", 1);
        emMessage.setAttribute("number", 1);
        emMessage.setAttribute("iconUrl", giftBean.getIconUrl());
        emMessage.setAttribute("name", giftBean.getName());
        sendMessage(emMessage);
    }

    /**
     * Sends the gift before the local animation starts, so the peer's command goes out first.
     */
    public void showGiftAnimation(GiftBean giftBean) {
        sendGiftMessage(giftBean);
        GiftAnimationEnterView giftAnimationEnterView = new GiftAnimationEnterView(activity);
        giftAnimationEnterView.setGiftDatas(giftBean);
        Glide.with(activity).asDrawable().load(giftBean.getIconUrl()).into(giftImageView);
        giftAnimationEnterView.startCenter(giftImageView);
    }

    /**
     * 发送提示类消息
     *
     * @param type 提示类型
     */
    protected void showTipMessage(int type) {
        if (otherUser == null) {
            fetchOtherUser();
            return;
        }
        String content = "";
        switch (type) {
            case 607:
            case 610:
                content = "钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。";
                break;
            case 22:
                // Price times the coin-to-point rate, cut to one decimal. Example: price "10" at
                // rate 0.35 gives 3.5, and price "3" at rate 0.33 gives 0.99, shown as 0.9.
                BigDecimal jfBuy = BigDecimal.valueOf(Float.parseFloat(currentUser.getMsgPrice()) * config.getCoinToPoint().floatValue()).setScale(1, BigDecimal.ROUND_DOWN);
                content = "为表诚意，对方和你聊天会支付" + currentUser.getMsgPrice() + "钻石/条，回复对方，"+jfBuy.doubleValue()+"等积分将赠送至你的账户，真人认证后收益翻倍，互相关注后对方发消息免费，祝遇有缘人 ";
                break;

            case 609:
                content = "恭喜，你们的亲密度已超过" + config.getQinMiDuCall().doubleValue()  +  "°C,解锁了语音和视频通话！如果成功通话，你们的关系将进一步升级哦！缘分触手可及~";
                break;

            case 602:
                if (currentUser.getSex() == 2) {
                    content = "你没有及时回复对方的消息，" + config.getPriceSayHello() + "钻石已被退回。";
                } else {
                    content = "对方未及时回复消息，钻石已经退还到您的账户。";
                }
                break;

            case 21:
                // The follow bar only reappears when the user has not closed it for this peer and
                // does not follow the peer.
                if(PreferenceUtils.getBoolean(activity, otherUser.getHxName() + "chat_follow", true) && otherUser.getFollow() == 0) {
                    followLayout.setVisibility(View.VISIBLE);
                }
                content = "温馨提示：发消息需消耗"+otherUser.getMsgPrice()+"钻石/条。互相关注后将不再消耗钻石，祝遇到有缘人";
                break;

            case 0:
                content = "对方未通过实名认证，邀请对方认证";
                break;

            case 1:
                content = "对方已通过真人认证，可放心交友，祝遇有缘人~";
                break;

            default:
                break;
        }
        // This check runs after the switch, so the follow bar may already be visible even when the
        // tip itself is skipped.
        if (type == 21) {//没有消息价格时不提示
            if (StringUtils.isEmpty(otherUser.getMsgPrice()) || "0".equals(otherUser.getMsgPrice()) || "null".equals(otherUser.getMsgPrice())) {
                return;
            }
        }
        //检查本地是否存在相同的Tips消息
        if (conversation.getMessage(content + otherUser.getHxName(), true) == null) {
            EMMessage msg = EMMessage.createTxtSendMessage(content, userId);
            msg.setMsgId(content + otherUser.getHxName());
            msg.setAttribute("type", SEND_TYPE_TIPS);
            msg.setAttribute("tips_type", type);
            switch (type) {
                case 0://实名认证TIPS
                    msg.setAttribute("tips_hxname", userId);
                    break;

                case 22://付费聊天TIP
                case 21:
                    // Stamped 1800 ms ahead, so the tip sorts after a message stamped at the
                    // current time.
                    msg.setMsgTime(System.currentTimeMillis() + 1800);
                    break;

                case 609://亲密度解锁通话TIP
                    msg.setMsgTime(System.currentTimeMillis() + 1800);
                    break;

                default:
                break;
            }
            insertLocalMessage(msg);
        }
    }

    /**
     * 插入分享认证Tip
     *
     * @param msg 提示内容
     */
    protected void showShareAuthTip(String msg) {
        if (conversation.getMessage(msg + userId, true) == null) {
            EMMessage emMessage = EMMessage.createTxtSendMessage(msg, userId);
            emMessage.setMsgId(msg + userId);
            emMessage.setAttribute("type", SEND_TYPE_TIPS);
            emMessage.setAttribute("tips_type", 608);
            insertLocalMessage(emMessage);
        } else {
            messageList.refreshSelectLast();
        }
    }

    /**
     * 插入动态消息
     *
     * @param msgBean 动态
     */
    protected void sendDynamicMessage(DynamicBean msgBean) {
        if (msgBean == null) {
            return;
        }
        if (StringUtils.isEmpty(String.valueOf(msgBean.getId()))) {
            return;
        }
        if (StringUtils.isEmpty(msgBean.getContent())) {
            return;
        }
        if (conversation.getMessage(String.valueOf(msgBean.getId()), true) == null) {
            EMMessage emMessage = EMMessage.createTxtSendMessage(msgBean.getContent(), userId);
            if (emMessage == null) {
                return;
            }
            emMessage.setMsgId(String.valueOf(msgBean.getId()));
            emMessage.setAttribute("type", 8);
            if (msgBean.getArrPics() != null && msgBean.getArrPics().size() > 0) {
                emMessage.setAttribute("dyn_title", msgBean.getArrPics().get(0));
            } else {
                emMessage.setAttribute("dyn_title", msgBean.getHeadPicUrl());
            }
            emMessage.setAttribute("dyn_data", msgBean.getDateStr());
            emMessage.setAttribute("dyn_id", msgBean.getId());
            // Stamped 1800 ms ahead so it appears after the messages already loaded.
            emMessage.setMsgTime(System.currentTimeMillis() + 1800);
            insertLocalMessage(emMessage);
        }
    }

    /**
     * 删除动态消息，用于同步删除Conversation动态消息
     *
     * @param msgBean 动态
     */
    protected void removeDynamicMessage(DynamicBean msgBean) {
        if (msgBean == null) {
            return;
        }
        if (StringUtils.isEmpty(String.valueOf(msgBean.getId()))) {
            return;
        }
        if (StringUtils.isEmpty(msgBean.getContent())) {
            return;
        }
        if (conversation.getMessage(String.valueOf(msgBean.getId()), true) == null) {
            return;
        }
        conversation.removeMessage(String.valueOf(msgBean.getId()));
        if (messageListReady) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * 过滤出3天内的消息
     *
     * @return 3天内的消息
     */
    private List<EMMessage> getRecentMessages() {
        List<EMMessage> emMessageList = new ArrayList<>();
        if (conversation != null && conversation.getAllMessages() != null) {
            for (int i = 0; i < conversation.getAllMessages().size(); i++) {
                //过滤3天内的消息
                if (Math.abs(TimeUtils.daysSince(conversation.getAllMessages().get(i).getMsgTime())) > 3) {
                    continue;
                }
                int type = conversation.getAllMessages().get(i).getIntAttribute("type", 0);
                if (type == 15 || type == 16) {
                    //跳过内容为空的消息
                    EMMessageBody messageBody = conversation.getAllMessages().get(i).getBody();
                    if (messageBody instanceof EMTextMessageBody && StringUtils.isEmpty(((EMTextMessageBody) messageBody).getMessage())) {
                        continue;
                    }
                }
                if (conversation.getAllMessages().get(i) != null) {
                    emMessageList.add(conversation.getAllMessages().get(i));
                }
            }
        }
        return emMessageList;
    }

    /**
     * Needs currentUser, config and initViews to be ready. It builds cmdMsg from both profiles,
     * marks intimacy as notified when the threshold is already met, hides the follow bar for a
     * followed peer, and inserts the peer's latest post.
     */
    public void setOtherUser(UserOtherBean otherUser) {
        this.otherUser = otherUser;
        cmdMsg = new CmdMsgBean();
        cmdMsg.setHxName(currentUser.getHxName());
        cmdMsg.setRealAuth(currentUser.getRealNameAuth());
        cmdMsg.setVip(currentUser.getVip());
        cmdMsg.setMsgPrice(this.otherUser.getMsgPrice());
        // True only when neither follow value is 1, meaning neither side follows the other.
        cmdMsg.setFollowByOther(this.otherUser.getFollow() != 1 && this.otherUser.getFollowByOther() != 1);
        //标记是否通知过亲密度视频功能
        if (otherUser != null && otherUser.getQinMiDu() != null) {
            // A peer already at the threshold counts as notified, so reaching it again does not
            // repeat tip 609.
            intimacyNotified = otherUser.getQinMiDu().doubleValue() >= config.getQinMiDuCall().doubleValue();
        } else {
            intimacyNotified = false;
        }
        if (this.otherUser.getFollow() != 0) {
            followLayout.setVisibility(View.GONE);
        }
        if (this.otherUser.getLatestMsg() != null) {
            sendDynamicMessage(this.otherUser.getLatestMsg());
        }
        //更新资料和亲密度
        inputMenu.setUserConfig(this.otherUser, config);
        titleBar.refresh();
    }

    /**
     * 加载背景并添加模糊效果
     *
     * @param path 背景地址
     */
    public void loadChatBackground(String path) {
        if (!StringUtils.isEmpty(path)) {
            chatBackgroundView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asDrawable()
                    .load(path)
                    .optionalCenterCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(activity, 25))
                            .override(DensityUtils.getScreenWidth()/3, DensityUtils.getScreenHeight()/6))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            chatBackgroundView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            chatBackgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return false;
                        }
                    })
                    .into(chatBackgroundView);
        } else {
            chatBackgroundView.setVisibility(View.GONE);
        }
    }

    /**
     * Code 0 marks the peer as followed, hides the bar and takes the peer off the SDK blacklist.
     * Code 611 opens a confirmation dialog with code 621. Any other code hides the bar and shows
     * the server message.
     */
    private void followUser() {
        HttpUtil.postJson(activity, ApiUrls.followUrl + "/" + otherUser.getId(), "{}", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response != null & response.body() != null) {
                    if (response.body().getCode() == 0) {
                        otherUser.setFollow(1);
                        ToastUtils.showToast(activity, "关注成功");
                        followLayout.setVisibility(View.GONE);
                        try {
                            EMClient.getInstance().contactManager().removeUserFromBlackList(otherUser.getHxName()); //移除黑名单
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    } else if (response.body().getCode() == 611) {
                        showConfirmDialog(otherUser.getId(), response.body().getMessage(), response.body().getCode() + 10);
                    } else {
                        followLayout.setVisibility(View.GONE);
                        ToastUtils.showToast(activity, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                ToastUtils.showToast(activity, "关注失败");
            }
        });
    }

    /**
     * The dialog is shown before its texts are set. Confirming passes the code on to
     * onFollowConfirmed.
     */
    protected void showConfirmDialog(int userId, String message, int code) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                onFollowConfirmed(userId, code);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
        confirmDialog.setButtonTexts("确认", "取消");
        confirmDialog.setMessage(message);
    }

    /**
     * Only code 621 is handled; it posts to the follow endpoint's "Confirm/" path. A second 611
     * answer opens another confirmation dialog.
     */
    private void onFollowConfirmed(int userId, int code) {
        switch (code) {
            case 621://关注确认
                HttpUtil.postJson(activity, ApiUrls.followUrl + "Confirm/" + userId, "{}", new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (response != null & response.body() != null) {
                            if (response.body().getCode() == 0) {
                                otherUser.setFollow(1);
                                ToastUtils.showToast(activity, "关注成功");
                                followLayout.setVisibility(View.GONE);
                                try {
                                    EMClient.getInstance().contactManager().removeUserFromBlackList(otherUser.getHxName()); //移除黑名单
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            } else if (response.body().getCode() == 611) {
                                showConfirmDialog(otherUser.getId(), response.body().getMessage(), response.body().getCode() + 10);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                    }
                });
                break;
        }

    }

    /**
     * Asks the server for the peer's remaining receive counts. Type 0 checks voice, any other type
     * checks video. Example: type 1 with 0 video left shows the denial dialog, while 2 left hands
     * type 1 to the host. Errors and empty data also show the denial.
     */
    public void checkMediaTimes(int type) {
        HttpUtil.get(activity, ApiUrls.refreshUserDataUrl + otherUser.getId(), new JsonCallback<BaseResponse<ArrayList<OtherUserTimesBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<OtherUserTimesBean>>> response) {
                if (response == null || response.body() == null || response.body().getCode() != 0) {
                    showMediaDeniedTip(type);
                } else {
                    if (response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                        OtherUserTimesBean bean = response.body().getData().get(0);
                        if (type == 0) {
                            if (bean.getReleaseReceiveAudioTimes() <= 0) {
                                showMediaDeniedTip(type);
                            } else if (chatListener != null) {
                                chatListener.onMediaTypeSelected(type);
                            }
                        } else {
                            if (bean.getReleaseReceiveVideoTimes() <= 0) {
                                showMediaDeniedTip(type);
                            } else if (chatListener != null) {
                                chatListener.onMediaTypeSelected(type);
                            }
                        }
                    } else {
                        showMediaDeniedTip(type);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<OtherUserTimesBean>>> response) {
                super.onError(response);
                showMediaDeniedTip(type);
            }
        });
    }

    /**
     * Type 0 gets the voice wording, every other type the video wording.
     */
    public void showMediaDeniedTip(int type) {
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(activity);
        singleButtonDialog.show();
        if (type == 0) {
            singleButtonDialog.setMessage("对方今日语音体验次数已用完，快去邂逅其他有缘人吧。");
        } else {
            singleButtonDialog.setMessage("对方今日视频体验次数已用完，快去邂逅其他有缘人吧。");
        }
        singleButtonDialog.setConfirmText("知道了");
    }

    /**
     * 核对发送打招呼礼物
     */
    private void checkSayHelloGift() {
        String redKey = PreferenceUtils.getString(activity, userId + "603", "");
        if (!StringUtils.isEmpty(redKey)) {
            HttpUtil.postJson(activity, ApiUrls.receiveRpUrl + redKey, "{}", new JsonCallback<BaseResponse>() {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    if (response != null && response.body() != null && response.body().code == 0) {
                        sendSayHelloGift(redKey);
                    }
                }

                @Override
                public void onError(Response<BaseResponse> response) {
                    super.onError(response);
                }
            });
        }

    }

    /**
     * 插入打招呼礼物消息
     */
    private void sendSayHelloGift(String fromHxName) {
        //置空红包消息
        PreferenceUtils.putString(activity, userId + "603", "");
        if (conversation.getMessage(fromHxName, true) != null) {
            return;
        }
        Random random = new Random();
        // Picks a random present from the config list. The list must not be empty, because nextInt
        // needs a positive bound.
        int luckyPosition = random.nextInt(config.getSayHelloPresents().size());
        EMMessage giftMessage = EMMessage.createTxtSendMessage("[礼物]", otherUser.getHxName());
        giftMessage.setAttribute("type", 11);
        giftMessage.setAttribute("number", 1);
        giftMessage.setAttribute("iconUrl", config.getSayHelloPresents().get(luckyPosition).getIconUrl());
        giftMessage.setAttribute("name", config.getSayHelloPresents().get(luckyPosition).getName());
        // Stamped 1500 ms ahead so the gift row lands after the reply just sent.
        giftMessage.setMsgTime(System.currentTimeMillis() + 1500);
        insertLocalMessage(giftMessage);
        GiftAnimationEnterView giftAnimationEnterView = new GiftAnimationEnterView(activity);
        giftAnimationEnterView.setGiftDatas(config.getSayHelloPresents().get(luckyPosition).getIconUrl());
        Glide.with(activity).asDrawable().load(config.getSayHelloPresents().get(luckyPosition).getIconUrl()).into(giftImageView);
        giftAnimationEnterView.startCenter(giftImageView);
    }

    /**
     * The id is the greeting key plus "603", so each greeting gets one tip. A flagged greeting
     * draws a random line from the list for the current user's sex value; otherwise a fixed text
     * is used.
     */
    public void sendQbtTip(QBTBean qbtBean) {
        //检查本地是否存在相同的Tips消息
        if (conversation.getMessage(qbtBean.getRedkey() + "603", true) != null) {
            return;
        }
        String msgContent = "";
        if (qbtBean.isQbt()) {
            Random random = new Random();
            List<String> msgList;
            if (currentUser.getSex() == 2) {
                msgList = config.getSayQBTMsgsFeMale();
            } else {
                msgList = config.getSayQBTMsgsMale();
            }
            msgContent = msgList.get(random.nextInt(msgList.size()));
        } else {
            msgContent = "恭喜，你的魅力吸引的小哥哥，12小时内回消息还可以收到他的神秘礼物哦";
        }
        EMMessage emMessage = EMMessage.createTxtSendMessage(msgContent, userId);
        //设置messageId，防止重复插入
        emMessage.setMsgId(qbtBean.getRedkey() + "603");
        emMessage.setAttribute("type", SEND_TYPE_TIPS);
        emMessage.setAttribute("tips_type", 603);
        emMessage.setMsgTime(System.currentTimeMillis());
        insertLocalMessage(emMessage);
    }

    /**
     * Sends directly through the SDK with no balance check. The host sees the message first, and
     * messageCallback refreshes the list as its status changes.
     */
    private synchronized void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatListener != null) {
            chatListener.onMessageSending(message);
        }
        message.setMessageStatusCallback(messageCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (messageListReady) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * 刷新消息视图
     */
    public void refreshMessageList() {
        if (messageListReady) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * 插入本地消息
     *
     * @param message 消息
     */
    protected void insertLocalMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        conversation.insertMessage(message);
        if (messageListReady) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * 发送透传消息
     */
    protected void sendCmdMessage(String action, String cmdMsg) {
        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMessage.setAttribute("cmd_msg", cmdMsg);
        cmdMessage.setAttribute("cmd_from_info", JsonUtils.toJson(this.cmdMsg));
        if (SHARE_AUTH.equals(action)) {
            cmdMessage.setAttribute("cmd_share_auth", currentUser.getNickName() + "对你很感兴趣，" + "希望认识更真实的你，邀请你真人认证");
        }
        EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody(action);
        // 设置只发送在线用户，离线用户不发送
        cmdMessageBody.deliverOnlineOnly(true);
        cmdMessage.setTo(userId);
        cmdMessage.addBody(cmdMessageBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMessage);
    }

    /**
     * 发送消息的检测
     *
     * @param message 消息
     * @param type    发送类型
     * @param content 内容
     */
    protected void sendChatMessage(EMMessage message, int type, String content) {
        //检测用户信息, 没有则重新拉取
        if (otherUser == null) {
            fetchOtherUser();
            ToastUtils.showToast(activity, "操作频繁，请稍后再试");
            return;
        }

        //判断钻石是否已用完，发送普通消息和TIP消息时处理
        if (AppPrefs.getInstance().isUseNoneVip()) {
            if (currentUser.getSendMsgNumRemain() == 0 && currentUser.getVip() == 0) {
                showDiamondLimitDialog();
                if (type == SEND_TYPE_TEXT || type == SEND_TYPE_TIPS) {
                    if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) == null) {
                        //仅在本地插入该消息
                        message.setAttribute("type", 10);
                        insertLocalMessage(message);
                        clearInputText();
                        showTipMessage(610);
                    }
                }
                return;
            }
        } else {
            if (currentUser.getVip() == 0 && currentUser.getDiamonds() < Integer.parseInt(otherUser.getMsgPrice())) {
                showDiamondLimitDialog();
                if (type == SEND_TYPE_TEXT || type == SEND_TYPE_TIPS) {
                    if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) == null) {
                        //仅在本地插入该消息
                        message.setAttribute("type", 10);
                        insertLocalMessage(message);
                        clearInputText();
                        showTipMessage(610);
                    }
                }
                return;
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(otherUser.getId()));

        //定义发送请求类型
        if (type == SEND_TYPE_TIPS) {
            // Tips are posted as plain text requests.
            params.put("type", String.valueOf(SEND_TYPE_TEXT));
            params.put("msg", content);
        } else {
            if (type == SEND_TYPE_TEXT) {
                params.put("type", String.valueOf(type));
                params.put("msg", content);
            } else {
                params.put("type", String.valueOf(type));
                params.put("msg", content);
            }
        }
        //发送后台消息接口
        String paramsJson = JsonUtils.toJson(params);
        HttpUtil.postJson(activity, ApiUrls.sendMsgUrl + "/" + otherUser.getRole(), paramsJson, new JsonCallback<BaseResponse<ArrayList<SendMsgBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SendMsgBean>>> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().code == 0) {
                    ArrayList<SendMsgBean> list = response.body().data;
                    // A code-0 reply must carry at least one element.
                    SendMsgBean bean = list.get(0);
                    clearInputText();
                    //处理Tips消息
                    if (type == SEND_TYPE_TIPS && message != null) {
                        // The locally inserted tip is removed from the conversation before the
                        // message is sent for real.
                        conversation.removeMessage(message.getMsgId());
                        message.setAttribute("type", 0);
                    }
                    if (message != null && bean.getType() == 1) {
                        // When the server reports type 1, its returned text is added as the
                        // message body, so the sent text is the server's version.
                        EMTextMessageBody msgContent = new EMTextMessageBody(bean.getMsg());
                        message.addBody(msgContent);
                    }
                    //未互相关注时更新钻石和亲密度
                    if (!(otherUser.getFollow() == 1 && otherUser.getFollowByOther() == 1)) {
                        //更新钻石
                        if (bean.getDiamond() != -1) {
                            otherUser.setQinMiDu(bean.getQinMiDu());
                            titleBar.setHeart(otherUser.getQinMiDu() + "°C");
                            //更新资料和亲密度
                            inputMenu.setUserConfig(otherUser, config);
                            updateDiamonds(bean.getDiamond());
                        }
                        //更新亲密度
                        sendCmdMessage(IS_AUTH, otherUser.getQinMiDu() + "°C");

                        if (currentUser.getSex() == 1) {
                            if (currentUser.getVip() == 0 && Integer.parseInt(otherUser.getMsgPrice()) > 0) {
                                //加入奖励积分
                                BigDecimal jf = BigDecimal.valueOf(Float.parseFloat(otherUser.getMsgPrice()) * config.getCoinToPoint().floatValue()).setScale(1, BigDecimal.ROUND_DOWN);
                                if (jf.doubleValue() > 0 && message != null) {
                                    message.setAttribute("add_jf", "+" + jf.doubleValue() + "积分↑");
                                }
                            }
                            currentUser.setSendMsgNumRemain(bean.getSendMsgNumRemain());
                            PreferenceUtils.saveObject(activity, currentUser, "userinfo", "userinfo");
                        }
                    }

                    //发送消息到环信服务器
                    if (currentUser.getSex() == 1) {
                        sendMessage(message);
                        if (Integer.parseInt(otherUser.getMsgPrice()) > 0) {//有消息价格
                            if (AppPrefs.getInstance().isUseNoneVip()) {
                                if (currentUser.getVip() == 0) {
                                    showTipMessage(21);
                                }
                            } else {
                                showTipMessage(21);
                            }
                        }
                    } else {
                        sendMessage(message);
                        checkSayHelloGift();
                    }
                    //check亲密度
                    if (otherUser != null && otherUser.getQinMiDu() != null && otherUser.getQinMiDu().doubleValue() >= config.getQinMiDuCall().doubleValue() && !intimacyNotified) {
                        showTipMessage(609);
                    }
                } else if (response.body().code == 409) {//没有钻石了
                    if (AppPrefs.getInstance().isUseNoneVip()) {
                        if (currentUser.getSendMsgNumRemain() == 0 && currentUser.getVip() == 0) {
                            showDiamondLimitDialog();
                            if (type == SEND_TYPE_TEXT || type == SEND_TYPE_TIPS) {
                                if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) != null) {
                                    return;
                                }
                                //仅在本地插入该消息
                                message.setAttribute("type", 10);
                                insertLocalMessage(message);
                                clearInputText();
                                showTipMessage(610);
                            }
                        }
                    } else {
                        showDiamondLimitDialog();
                        if (type == SEND_TYPE_TEXT || type == SEND_TYPE_TIPS) {
                            if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) != null) {
                                return;
                            }
                            //仅在本地插入该消息
                            message.setAttribute("type", 10);
                            insertLocalMessage(message);
                            clearInputText();
                            showTipMessage(610);
                        }
                    }
                    showDiamondLimitDialog();
                    if (type == SEND_TYPE_TEXT || type == SEND_TYPE_TIPS) {
                        if (conversation.getMessage("钻石已用完，做任务和充值VIP都可获取钻石继续嗨聊，互相关注后消息免费。" + otherUser.getHxName(), true) != null) {
                            return;
                        }
                        //仅在本地插入该消息
                        message.setAttribute("type", 10);
                        insertLocalMessage(message);
                        clearInputText();
                        showTipMessage(607);
                    }
                } else if (response.body().code == 616) {//没有实名认证
                    // Verification prompt. Its confirm action opens the verification screen.
                    new AuthTipsDialog(activity, new AuthTipsDialog.AuthListener() {
                        @Override
                        public void onVoiceSign() {

                        }

                        @Override
                        public void onAuth() {
                            Intent intent = new Intent(activity, AuthCenterActivity.class);
                            startActivity(intent);
                        }
                    }).show();
                } else {
                    ToastUtils.showToast(activity, response.body().message);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SendMsgBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Checks for a missing primary menu or edit text and then does nothing.
     */
    private void clearInputText() {
        if (inputMenu.getPrimaryMenu() == null) {
            return;
        }
        if (inputMenu.getPrimaryMenu().getEditText() == null) {
            return;
        }
        inputMenu.getPrimaryMenu().getEditText().setText("");
    }

    /**
     * Fetches the peer profile asynchronously and caches it under userId. On error the cached copy
     * is used. It assigns the field directly, so cmdMsg and intimacyNotified keep their previous
     * values.
     */
    private void fetchOtherUser() {
        HttpUtil.get(activity, ApiUrls.hxUserInfoUrl + userId, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (response.body() == null || response.body().getCode() != 0) {
                    return;
                } else {
                    ArrayList<UserOtherBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        otherUser = list.get(0);
                        PreferenceUtils.saveObject(activity, otherUser, userId, userId);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
                otherUser = (UserOtherBean) PreferenceUtils.getObject(activity, userId, userId);
            }
        });
    }

    /**
     * In the isUseNoneVip mode, shows the VIP-only prompt, which opens the VIP screen. Otherwise
     * it shows the recharge dialog.
     */
    public void showDiamondLimitDialog() {
        if (AppPrefs.getInstance().isUseNoneVip()) {
            new AuthTipsDialog(activity, 1, "为防止骚扰，对方设置了只接受VIP用户的消息。", R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
                @Override
                public void onVoiceSign() {

                }

                @Override
                public void onAuth() {
                    Intent intent = new Intent(activity, OpenVipActivity2.class);
                    intent.putExtra("jumpname", getClass().getSimpleName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }).show();
        } else {
            showRechargeDialog();
        }
    }

    /**
     * One dialog is reused and not shown twice. Its message and button are set only outside the
     * isUseNoneVip mode.
     */
    public void showRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeDialog(activity);
        }
        if (!rechargeDialog.isShowing()) {
            rechargeDialog.show();
            if (!AppPrefs.getInstance().isUseNoneVip()) {
                rechargeDialog.setMessage("您的钻石不足，充值后就可以马上进行聊天！");
                rechargeDialog.setButton("去充值", 1);
            }
        }
    }

    public void showBottomDialog() {
        if (bottomDialog == null) {
            bottomDialog = new BuyVipDialog();
        }
        // The added, visible and removing checks keep a second show call from throwing or
        // stacking.
        if (!bottomDialog.isAdded() && !bottomDialog.isVisible() && !bottomDialog.isRemoving()) {
            bottomDialog.show(getChildFragmentManager(), "show");
        }
    }

    public void dismissBottomDialog() {
        if (bottomDialog != null && bottomDialog.getDialog() != null && bottomDialog.getDialog().isShowing()) {
            bottomDialog.dismiss();
        }
    }

    /**
     * Lazily creates the gift dialog with this fragment as listener. Each show passes the peer
     * profile and type 5 as arguments.
     */
    private void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog();
            giftDialog.setGiftListener(this);
        }
        if (!giftDialog.isAdded() && !giftDialog.isVisible() && !giftDialog.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userinfo", otherUser);
            bundle.putInt("type", 5);
            giftDialog.setArguments(bundle);
            giftDialog.show(getChildFragmentManager(), "show");
        }
    }

    /**
     * Only updates an open dialog, passing it the current user.
     */
    public void refreshGiftDialog() {
        if (giftDialog != null && giftDialog.getDialog() != null && giftDialog.getDialog().isShowing()) {
            giftDialog.setUserInfo(currentUser);
        }
    }

    /**
     * The host listener receives the chosen gift. Sending happens there, not here.
     */
    @Override
    public void onGiftSent(GiftBean giftBean, UserOtherBean userInfoBean) {
        if (chatListener != null) {
            chatListener.onGiftSelected(giftBean);
        }
    }

    /**
     * Uses the application context for the cache, so the write does not depend on this fragment's
     * activity.
     */
    private void fetchConfig() {
        HttpUtil.get(activity, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() == null || response.body().getCode() != 0) {
                    return;
                } else {
                    ArrayList<ConfigBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        config = list.get(0);
                        if (config != null) {
                            PreferenceUtils.saveObject(MyApplication.getInstance(), config, "configinfo", "configinfo");
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onFileSelected(Uri uri) {
    }

    @Override
    public void onLookUser(UserOtherBean userOtherBean) {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onGroupMessageRead(List<EMGroupReadAck> groupReadAcks) {
    }

    @Override
    public void onReadAckForGroupMessageUpdated() {
    }

    /**
     * Resolves the picked URI to a file path through the MediaStore DATA column. When the query
     * returns no cursor, the URI's own path is used. Only an existing path continues to
     * compression and upload.
     */
    protected void handleImageUri(Uri imageUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(imageUri, proj, null, null, null);
        if (cursor != null) {
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(proj[0]);
            String imagePath = found && columnIndex != -1 ? cursor.getString(columnIndex) : null;
            cursor.close();
            // No row, no path column, a null path and the text "null" all count as not found.
            if (imagePath == null || imagePath.equals("null")) {
                Toast toast = Toast.makeText(activity, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            compressAndSendImage(imagePath);
        } else {
            File file = new File(imageUri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(activity, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            compressAndSendImage(file.getAbsolutePath());
        }
    }

    /**
     * Hides the keyboard unless the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. A
     * focused view is needed for its window token.
     */
    protected void hideKeyboard() {
        if ((getActivity().getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shared status callback for every sent message. Success, error and each progress report all
     * redraw the list once it exists.
     */
    protected EMCallBack messageCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (messageListReady) {
                messageList.refresh();
            }
        }

        @Override
        public void onError(int code, String error) {
            Log.e("EaseChatRowPresenter", "onError: " + code + ", error: " + error);
            if (messageListReady) {
                messageList.refresh();
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            Log.e(TAG, "onProgress: " + progress);
            if (messageListReady) {
                messageList.refresh();
            }
        }
    };

    /**
     * The host can consume any item. Otherwise item 1 opens the camera and item 2 the gallery, and
     * other ids are ignored.
     */
    class ExtendMenuItemListener implements EaseChatExtendMenu.OnItemClickListener {
        @Override
        public void onItemClick(int itemId, View view) {
            if (chatListener != null && chatListener.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            switch (itemId) {
                case 1: //相机
                    openCamera();
                    break;
                case 2://相册
                    openGallery();
                    break;
            }
        }
    }

    /**
     * Callbacks the hosting screen implements for gifts, media calls, row rendering, clicks and
     * outgoing messages.
     */
    public interface ChatActionListener {

        void onPrimaryAction();

        void onGiftSelected(GiftBean giftBean);

        void onMediaTypeSelected(int mediaType);

        ChatRowProvider getChatRowProvider();

        void onMessageItemClick(String info);

        void onMessageSending(EMMessage message);

        void onLinkClick(String url);

        boolean onMessageLongClick(EMMessage message);

        void onMessageClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);
    }

}
