/*
 * A chat input bar made of a primary text row and a set of bottom panels: emoji, gifts, voice
 * recording and call buttons. Each panel sits in its own container. initMenusWithGifts builds them
 * once and wires their callbacks. It takes the gift list from a preferences cache, or fetches it
 * over HTTP and caches it. The toggle methods switch which panel shows inside extendMenuContainer.
 * When the area is closed they first hide the soft keyboard and then open the panel 50 ms later.
 * User actions go to the host's ChatInputMenuListener. Custom menus must be set before
 * initMenusWithGifts, and setUserConfig before the video button is used.
 */
package com.dorlatra.banliao.easeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.CallTypePriceDialog;
import com.dorlatra.banliao.dialog.SelectCommonDialog;
import com.dorlatra.banliao.easeui.model.EaseDefaultEmojicons;
import com.dorlatra.banliao.easeui.utils.EaseSmileUtils;
import com.dorlatra.banliao.easeui.domain.EaseEmojicon;
import com.dorlatra.banliao.easeui.domain.EaseEmojiconGroup;
import com.dorlatra.banliao.easeui.widget.emojicon.EaseEmojiconMenu;
import com.dorlatra.banliao.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.gift.EaseGiftMenu;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 输入控件
 *
 */
public class EaseChatInputMenu extends LinearLayout implements View.OnClickListener,EaseGiftMenu.EaseGiftListener{

    /**
     * Found in init; each of these containers receives exactly one panel view in
     * initMenusWithGifts.
     */
    FrameLayout primaryMenuContainer;
    FrameLayout emojiconMenuContainer;
    FrameLayout voiceMenuContainer;
    FrameLayout giftMenuContainer;
    FrameLayout callMenuContainer;

    protected LayoutInflater inflater;

    /**
     * Every toggle and onBackPressed decide whether the panel area is open by reading this
     * container's visibility.
     */
    protected FrameLayout extendMenuContainer;
    protected EaseChatPrimaryMenuBase primaryMenu;
    protected EaseEmojiconMenuBase emojiconMenu;
    protected LinearLayout voiceMenu,callMenu;
    protected LinearLayout voiceCallBtn,videoCallBtn;
    protected EaseGiftMenu giftMenu;
    protected ImageView recordVoiceBtn;
    protected TextView voiceText;
    private Context context;


    private TextView voicePriceText,videoPriceText;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, here the UI thread,
     * so the delayed panel updates run there.
     */
    private Handler handler = new Handler();
    private ChatInputMenuListener chatInputMenuListener;

    /**
     * Stays null until setUserConfig is called; a video click then shows a toast and opens no
     * dialog.
     */
    private UserOtherBean userOther;
    private ConfigBean config;

    /**
     * Whichever source fills this list, its first gift is marked checked before the gift menu sees
     * it.
     */
    private ArrayList<GiftBean> gifts;
    private ArrayList<String> commonWords;

    private SelectCommonDialog selectCommonDialog;
    private CallTypePriceDialog chargeDialog;

    /**
     * defStyle is ignored and the two-argument path runs.
     */
    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public EaseChatInputMenu(Context context) {
        super(context);
        init(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenuContainer = (FrameLayout) findViewById(R.id.primary_menu_container);
        emojiconMenuContainer = (FrameLayout) findViewById(R.id.emojicon_menu_container);
        extendMenuContainer = (FrameLayout) findViewById(R.id.extend_menu_container);
        voiceMenuContainer = (FrameLayout) findViewById(R.id.voice_menu_container);
        giftMenuContainer = (FrameLayout) findViewById(R.id.gift_menu_container);
        callMenuContainer = (FrameLayout) findViewById(R.id.call_menu_container);
    }

    /**
     * Guards initMenusWithGifts: a second pass would add views that already have a parent, which
     * addView rejects with an IllegalStateException.
     */
    private boolean initialized;

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public void initMenusWithGifts(List<GiftBean> data) {
        if (initialized)
            return;

        //初始化输入框
        if (primaryMenu == null) {
            // A menu set through setCustomPrimaryMenu is kept; only the default layout is inflated
            // and cast here.
            primaryMenu = (EaseChatPrimaryMenu)inflater.inflate(R.layout.ease_layout_chat_primary_menu, null);
        }
        primaryMenuContainer.addView(primaryMenu);

        if(emojiconMenu == null){
            // Only the default emoji menu is configured, with a single group of the default emoji
            // set; a custom menu is used as given.
            emojiconMenu = (EaseEmojiconMenu)inflater.inflate(R.layout.ease_layout_emojicon_menu, null);
            ArrayList<EaseEmojiconGroup> emojiconGroupList = new ArrayList<EaseEmojiconGroup>();
            emojiconGroupList.add(new EaseEmojiconGroup(R.drawable.emoji_00, Arrays.asList(EaseDefaultEmojicons.getData())));
            ((EaseEmojiconMenu)emojiconMenu).init(emojiconGroupList);
        }
        emojiconMenuContainer.addView(emojiconMenu);

        if (giftMenu == null) {
            giftMenu = (EaseGiftMenu)inflater.inflate(R.layout.ease_layout_gift_menu, null);
            giftMenu.setListener(this);
            // Reads the gift list cached under the giftinfo keys; the cast assumes whatever was
            // saved there is an ArrayList of gifts.
            gifts = (ArrayList<GiftBean>) PreferenceUtils.getObject(context,"giftinfo","giftinfo");
            // A missing or empty cache triggers a network fetch, and the gift menu stays
            // uninitialised until that response arrives.
            if (gifts == null || gifts.size() <= 0) {
                getGifts();
            }else {
                // Preselects the first gift, for example the first of five cached gifts, before
                // the menu is filled.
                gifts.get(0).setCheck(true);
                giftMenu.init(gifts);
            }
        }
        giftMenuContainer.addView(giftMenu);

        if(voiceMenu == null){
            voiceMenu = (LinearLayout)inflater.inflate(R.layout.ease_layout_voice_menu, null);
            recordVoiceBtn = (ImageView) voiceMenu.findViewById(R.id.record_vocie_btn);
            voiceText = (TextView) voiceMenu.findViewById(R.id.voice_tv);
            // Down and up events clear the hint text, then the touch goes to the host; with no
            // listener it returns false and the touch is not consumed.
            recordVoiceBtn.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            voiceText.setText("");
                            break;
                        case MotionEvent.ACTION_UP:
                            voiceText.setText("");
                            break;
                        default:
                            break;
                    }
                    if(chatInputMenuListener != null){
                        return chatInputMenuListener.onVoiceTouch(v, event);
                    }else{
                        return false;
                    }
                }
            });
        }
        voiceMenuContainer.addView(voiceMenu);

        if(callMenu == null){
            callMenu = (LinearLayout) inflater.inflate(R.layout.ease_layout_call_menu, null);
            voiceCallBtn = (LinearLayout) callMenu.findViewById(R.id.chat_vocie_btn);
            videoCallBtn = (LinearLayout) callMenu.findViewById(R.id.chat_video_btn);

            voicePriceText = callMenu.findViewById(R.id.voice_price_tv);
            videoPriceText = callMenu.findViewById(R.id.video_price_tv);

            // Both call buttons share onClick, which tells them apart by view id.
            voiceCallBtn.setOnClickListener(this);
            videoCallBtn.setOnClickListener(this);
        }
        callMenuContainer.addView(callMenu);

        // bindListeners dereferences primaryMenu and emojiconMenu, so it can only run after both
        // exist, as they do at this point.
        bindListeners();

        initialized = true;
    }

    /**
     * 获取礼物
     */
    private void getGifts() {
        // Asynchronous GET; the callback fills gifts and the gift menu later, on success only.
        HttpUtil.get(context, ApiUrls.findPresentsByTypeUrl + "", new JsonCallback<BaseResponse<ArrayList<GiftBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<GiftBean>>> response) {
                // A missing body or any code other than 0 leaves gifts and the gift menu
                // untouched.
                if (response.body() == null || response.body().getCode() != 0)
                    return;
                ArrayList<GiftBean> data = response.body().getData();
                if (null != context) {
                    // The result is cached even when it is null or empty; an empty cache sends the
                    // next initialisation back to the network.
                    PreferenceUtils.saveObject(context, data, "giftinfo", "giftinfo");
                }
                if (data != null && data.size() > 0) {
                    data.get(0).setCheck(true);
                }
                gifts = data;
                // Passes the fetched list on even when it is null or empty; only the preselection
                // above is skipped in that case.
                giftMenu.init(gifts);
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<GiftBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Video maps to call type 1 and voice to type 0, the same codes the price dialog sends
        // through onCallStart.
        switch (v.getId()) {
            case R.id.chat_video_btn:
                if (null != chatInputMenuListener) {
                    chatInputMenuListener.onCallStart(1);
                }
                break;
            case R.id.chat_vocie_btn:
                if (null != chatInputMenuListener) {
                    chatInputMenuListener.onCallStart(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化默认的输入flow
     */
    public void initDefaultMenus(){
        initMenusWithGifts(null);
    }

    /**
     * 自定义表情view
     */
    public void setCustomEmojiconMenu(EaseEmojiconMenuBase customEmojiconMenu){
        // Takes effect only before initMenusWithGifts, which inflates the default menu just when
        // this field is still null.
        this.emojiconMenu = customEmojiconMenu;
    }

    /**
     * 设置常用语数据
     */
    public void setCommonWordsData(ArrayList<String> words) {
        // Created lazily, then replaced with a copy of words; words must not be null, since addAll
        // would throw.
        if (null == commonWords) {
            commonWords = new ArrayList<String>();
        }
        commonWords.clear();
        commonWords.addAll(words);
    }


    /**
     * 自定义primary menu <br/>
     * initMenusWithGifts()之前调用
     */
    public void setCustomPrimaryMenu(EaseChatPrimaryMenuBase primaryMenu){
        this.primaryMenu = primaryMenu;
    }

    /**
     * 获取自定义primary menu
     * @return {@link #setCustomPrimaryMenu(EaseChatPrimaryMenuBase)}
     */
    public EaseChatPrimaryMenuBase getPrimaryMenu(){
        return primaryMenu;
    }

    /**
     * 获取自定义表情view
     */
    public EaseEmojiconMenuBase getEmojiconMenu(){
        return emojiconMenu;
    }

    protected void bindListeners() {
        // Most primary-menu events are forwarded to the host, and the button actions close any
        // open panel first.
        primaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.ChatPrimaryMenuListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(chatInputMenuListener != null){
                    chatInputMenuListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void onSendText(String text) {
                // Text sent from the input row goes through the same callback as a picked common
                // phrase, so the host handles both on one path.
                if(chatInputMenuListener != null){
                    chatInputMenuListener.onCommonWordSelected(text);
                }
            }

            @Override
            public void onDeleteKey() {
                // The delete key from the primary menu is handled here by toggling the voice
                // panel.
                toggleVoiceMenu();
            }

            @Override     //视频
            public void onVideoClicked() {
                hideMenus();
                if(userOther == null){
                    ToastUtils.showToast(context, "");
                    return;
                }else {
                    // The current user is read from the preferences cache under the userinfo keys.
                    UserInfo userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
                    // The price dialog is built once and reused; bindCallLabels refreshes its
                    // labels on every show from userOther, userInfo and config.
                    if (chargeDialog == null) {
                        chargeDialog = new CallTypePriceDialog(context, new CallTypePriceDialog.CallTypePriceListener() {
                            @Override
                            public void onVoiceSelected() {
                                // With 0 audio times left, the isUseNoneVip flag on and vip 0,
                                // onPhotoSelected is sent in place of a call; with, say, 3 audio
                                // times left, onCallStart(0) is sent.
                                if(userInfo.getAudioTimes()<=0 && AppPrefs.getInstance().isUseNoneVip() && userInfo.getVip() == 0){
                                    if (null != chatInputMenuListener) {
                                        chatInputMenuListener.onPhotoSelected();
                                        return;
                                    }
                                }else {
                                    if (null != chatInputMenuListener) {
                                        chatInputMenuListener.onCallStart(0);
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onVideoSelected() {
                                // Same rule for video, checked against videoTimes; when it passes,
                                // the call starts with type 1.
                                if (userInfo.getVideoTimes() <= 0 && AppPrefs.getInstance().isUseNoneVip() && userInfo.getVip() == 0) {
                                    if (null != chatInputMenuListener) {
                                        chatInputMenuListener.onPhotoSelected();
                                        return;
                                    }
                                } else {
                                    if (null != chatInputMenuListener) {
                                        chatInputMenuListener.onCallStart(1);
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onAgreementClick() {
                                chatInputMenuListener.onAgreementClick();
                            }
                        });
                    }
                    // The dialog is shown first and its labels are bound right after.
                    chargeDialog.show();
                    chargeDialog.bindCallLabels(userOther, userInfo, config);
                }
            }

            @Override
            public void onGiftClicked() {
                hideMenus();
                if (null != chatInputMenuListener) {
                    chatInputMenuListener.onGiftClicked();
                }
            }

            @Override
            public void onAlbumClicked() {
                // The album button is reported to the host as onCallRequested.
                hideMenus();
                if (null != chatInputMenuListener) {
                    chatInputMenuListener.onCallRequested();
                }
            }

            @Override      //常用
            public void onCommonClicked() {
                    // Built on first use; each phrase picked in it goes to the host as
                    // onCommonWordSelected.
                    if (selectCommonDialog == null) {
                        selectCommonDialog = new SelectCommonDialog(context, new SelectCommonDialog.OnCommonSelectedListener() {
                            @Override
                            public void onSelected(String text) {
                                if (chatInputMenuListener != null) {
                                    chatInputMenuListener.onCommonWordSelected(text);
                                }
                            }
                        });
                    }
                    // Ensures the dialog gets a list, empty if setCommonWordsData has not been
                    // called yet.
                    if (commonWords == null) {
                        commonWords = new ArrayList<>();
                    }
                    selectCommonDialog.show();
                    selectCommonDialog.setItems(commonWords);
            }

            @Override       //表情框
            public void onEmojiClicked() {
                toggleEmojiconMenu();
            }

            @Override
            public void onEditTextClicked() {
                hideMenus();
            }

            @Override
            public void onVoiceMsgClicked() {
                toggleVoiceMenu();
            }

            @Override
            public boolean onVoiceTouch(View v, MotionEvent event) {
                if(chatInputMenuListener != null){
                    return chatInputMenuListener.onVoiceTouch(v, event);
                }else{
                    return false;
                }
            }
        });


        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EmojiconMenuListener() {

            @Override
            public void onEmojiconClicked(EaseEmojicon emojicon) {
                // Normal emoji are turned into smiley text and appended to the input, and ones
                // with null text are ignored; big expressions go to the host to be sent as their
                // own message.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        primaryMenu.appendText(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
                    }
                } else {
                    if (chatInputMenuListener != null) {
                        chatInputMenuListener.onBigEmojiconSelected(emojicon);
                    }
                }
            }

            @Override
            public void onDeleteClicked() {
                // The emoji panel's delete key removes text from the input row.
                primaryMenu.deleteText();
            }

        });

    }

    /**
     * 更多
     */
    public void toggleExtendMenu() {
        // 面板状态：更多
        primaryMenu.onPanelStateChanged(2);
        // Closed area: the keyboard is hidden, and 50 ms later the area opens with the gift panel
        // showing and the others hidden.
        if (extendMenuContainer.getVisibility() == GONE) {
            resetPrimaryMenu();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    extendMenuContainer.setVisibility(VISIBLE);
                    emojiconMenu.setVisibility(GONE);
                    giftMenu.setVisibility(VISIBLE);
                    voiceMenu.setVisibility(GONE);
                    callMenu.setVisibility(GONE);
                }
            }, 50);
        } else {
            // Area open with gifts showing: everything closes. Area open on another panel: it
            // switches to gifts and stays open.
            if (giftMenu.getVisibility() == VISIBLE) {
                extendMenuContainer.setVisibility(GONE);
                emojiconMenu.setVisibility(GONE);
                giftMenu.setVisibility(GONE);
                voiceMenu.setVisibility(GONE);
                callMenu.setVisibility(GONE);
            } else {
                emojiconMenu.setVisibility(GONE);
                giftMenu.setVisibility(VISIBLE);
                voiceMenu.setVisibility(GONE);
                callMenu.setVisibility(GONE);
            }
        }
        if (null != context) {
            // The diamond count in the gift menu is refreshed from VoiceLiveState.songCount on
            // every toggle.
            giftMenu.setDiamonds(VoiceLiveState.songCount);
        }
    }

    /**
     * 切换到表情栏
     */
    protected void toggleEmojiconMenu() {
        // 面板状态：表情
        primaryMenu.onPanelStateChanged(0);
        // Same pattern as toggleExtendMenu, with the emoji panel as the target.
        if (extendMenuContainer.getVisibility() == GONE) {
            resetPrimaryMenu();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    extendMenuContainer.setVisibility(VISIBLE);
                    emojiconMenu.setVisibility(VISIBLE);
                    giftMenu.setVisibility(GONE);
                    voiceMenu.setVisibility(GONE);
                    callMenu.setVisibility(GONE);
                }
            }, 50);
        } else {
            // A second emoji toggle while the emoji panel shows closes the whole area.
            if (emojiconMenu.getVisibility() == VISIBLE) {
                extendMenuContainer.setVisibility(GONE);
                emojiconMenu.setVisibility(GONE);
                voiceMenu.setVisibility(GONE);
                callMenu.setVisibility(GONE);
                giftMenu.setVisibility(GONE);
            } else {
                emojiconMenu.setVisibility(VISIBLE);
                giftMenu.setVisibility(GONE);
                voiceMenu.setVisibility(GONE);
                callMenu.setVisibility(GONE);
            }
        }
    }

    /**
     * 切换到语音栏
     */
    protected void toggleVoiceMenu() {
        // 面板状态：语音
        primaryMenu.onPanelStateChanged(1);
        // The closed-area case opens the voice panel after the same 50 ms delay.
        if(extendMenuContainer.getVisibility() == GONE){
            resetPrimaryMenu();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    extendMenuContainer.setVisibility(VISIBLE);
                    voiceMenu.setVisibility(VISIBLE);
                    emojiconMenu.setVisibility(GONE);
                    callMenu.setVisibility(GONE);
                    giftMenu.setVisibility(GONE);
                }
            }, 50);
        }else{
            // If voice is showing, the area and voice panel close; otherwise the area opens on
            // voice, and all other panels are hidden in both cases.
            boolean open = voiceMenu.getVisibility() == VISIBLE;
            extendMenuContainer.setVisibility(open ? GONE : VISIBLE);
            voiceMenu.setVisibility(open ? GONE : VISIBLE);
            emojiconMenu.setVisibility(GONE);
            callMenu.setVisibility(GONE);
            giftMenu.setVisibility(GONE);
        }
    }

    /**
     * 切换到通话栏
     */
    protected void toggleCallMenu() {
        // 面板状态：通话
        primaryMenu.onPanelStateChanged(3);
        // Call panel, state code 3; the codes passed to onPanelStateChanged are 0 emoji, 1 voice,
        // 2 more, 3 call.
        if(extendMenuContainer.getVisibility() == GONE){
            resetPrimaryMenu();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    extendMenuContainer.setVisibility(View.VISIBLE);
                    voiceMenu.setVisibility(GONE);
                    emojiconMenu.setVisibility(GONE);
                    callMenu.setVisibility(VISIBLE);
                    giftMenu.setVisibility(GONE);
                }
            }, 50);
        }else{
            // Toggling while the call panel shows closes the area, otherwise it switches to the
            // call panel.
            if(callMenu.getVisibility() == VISIBLE){
                extendMenuContainer.setVisibility(View.GONE);
                voiceMenu.setVisibility(GONE);
                emojiconMenu.setVisibility(GONE);
                callMenu.setVisibility(GONE);
                giftMenu.setVisibility(View.GONE);
            }else{
                voiceMenu.setVisibility(GONE);
                emojiconMenu.setVisibility(GONE);
                callMenu.setVisibility(VISIBLE);
                giftMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes any panel before inserting, so the text lands in a visible input row.
     */
    public void setInputText(CharSequence inputContent){
        hideMenus();
        primaryMenu.insertText(inputContent);
    }

    /**
     * 隐藏键盘
     */
    private void resetPrimaryMenu() {
        primaryMenu.hideSoftInput();
    }

    /**
     * Needs giftMenu, so it may only be called after initMenusWithGifts.
     */
    public void setDiamonds(int diamonds) {
            giftMenu.setDiamonds(diamonds);
    }

    /**
     * 用户信息
     */
    public void setUserConfig(UserOtherBean userInfo, ConfigBean config) {
        // Both values are read only when the video button opens the price dialog.
        userOther = userInfo;
        this.config = config;
    }

    /**
     * 隐藏更多类型和表情
     */
    public void hideMenus(){
        // Only the emoji panel and the area are hidden; the other panels keep their own
        // visibility, which the next toggle sets again.
        emojiconMenu.setVisibility(GONE);
        extendMenuContainer.setVisibility(GONE);
        primaryMenu.deselectAllMenuButtons();
    }

    /**
     * 备份返回键操作
     */
    public boolean onBackPressed(){
        // Returns false when the press was used to close the panel area, and true when the caller
        // should handle back itself.
        if (extendMenuContainer.getVisibility() == View.VISIBLE) {
            hideMenus();
            return false;
        }

        return true;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener){
        this.chatInputMenuListener = listener;
    }

    /**
     * 输入栏回调接口
     */
    public interface ChatInputMenuListener {
        /**
         * The host implements this to receive every action the input bar cannot finish on its own.
         */
        void onRechargeRequested();

        /**
         * 文本变化
         * @param text
         */
        void onTextChanged(CharSequence text, int start, int before, int count);

        void onCallRequested();

        void onPhotoSelected();

        void onGiftClicked();
        /**
         * 发送语音消息
         * @param view button
         * @param event touch event
         */
        boolean onVoiceTouch(View view, MotionEvent event);
        /**
         * 发送大表情
         * @param emojicon 表情对象
         */
        void onBigEmojiconSelected(EaseEmojicon emojicon);

        void onAgreementClick();

        void onGiftSelected(GiftBean gift);


        void onCommonWordSelected(String text);

        /**
         * type is 0 for a voice call and 1 for a video call.
         */
        void onCallStart(int type);
    }

    @Override
    public void onSendGift(GiftBean bean) {
        // Gift-menu callbacks are forwarded without a null check, so a listener must be set before
        // the gift panel is used.
        chatInputMenuListener.onGiftSelected(bean);
    }

    @Override
    public void onRechargeRose() {
             // A recharge request from the gift menu is passed to the host as onRechargeRequested.
             chatInputMenuListener.onRechargeRequested();
    }
}
