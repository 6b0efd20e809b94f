/*
 * Hosts a LiveEmojiMenu inside the inflated container and fills it from the server. createMenu
 * inflates the menu once and starts loadEmojis, which fetches the room emoji list. On a non-empty
 * success it hands the list to the menu, routes its selections to the EmojiItemListener and adds
 * the menu to the container.
 */
package com.dorlatra.banliao.voicelive.liveemoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.UserBrief;

import java.util.ArrayList;

/**
 * 直播间贴图列表
 */
public class LiveEmojiListMenu extends LinearLayout {
    protected LayoutInflater inflater;
    protected LiveEmojiMenu emojiMenu;
    FrameLayout container;
    private EmojiItemListener itemListener;
    private Context context;

    public LiveEmojiListMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public LiveEmojiListMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveEmojiListMenu(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_live_emoji_menu, this);
        // container receives the emoji menu once loading succeeds.
        container = (FrameLayout) findViewById(R.id.live_emoji_menu_container);
    }

    public LiveEmojiMenu getLiveEmojiMenu() {
        return emojiMenu;
    }

    public void setLiveEmojiMenu(LiveEmojiMenu emojiMenu) {
        this.emojiMenu = emojiMenu;
    }

    @SuppressLint("InflateParams")
    public void createMenu() {
        // The inflate and load run only while emojiMenu is null. A menu passed in through
        // setLiveEmojiMenu first is never loaded, and a failed load is not retried by a later
        // call.
        if (emojiMenu == null) {
            emojiMenu = (LiveEmojiMenu) inflater.inflate(R.layout.voicelive_layout_live_emoji_menu, null);
            loadEmojis();
        }
    }

    /**
     * 准备加载表情
     */
    private void loadEmojis() {
        HttpUtil.get(context, ApiUrls.findAllRoomEmojiUrl, new JsonCallback<BaseResponse<ArrayList<UserBrief>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserBrief>>> response) {
                // The menu is added only when code is 0 and the list is non-empty; otherwise the
                // container stays empty.
                if (response.body().getData() != null && response.body().code == 0 && response.body().getData().size() > 0) {
                    emojiMenu.setEmojis(response.body().getData());
                    emojiMenu.setLiveEmojiMenuListener(new LiveEmojiMenuBase.EmojiSelectListener() {
                        @Override
                        public void onEmojiSelected(UserBrief emoji) {
                            // itemListener is read at selection time, so a listener set after
                            // loading still receives clicks.
                            if (itemListener != null) {
                                itemListener.onEmojiSelected(emoji);
                            }
                        }
                    });
                    container.addView(emojiMenu);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserBrief>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Returns false when it just hid a visible menu and true when the menu was already not
     * visible.
     */
    public boolean hideIfShown() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    public void setOnClickItemEmojiListenter(EmojiItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface EmojiItemListener {
        void onEmojiSelected(UserBrief emoji);
    }

}
