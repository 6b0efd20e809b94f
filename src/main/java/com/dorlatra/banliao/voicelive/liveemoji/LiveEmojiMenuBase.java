/*
 * Base view for emoji menus that holds the one EmojiSelectListener subclasses call when an emoji
 * is picked.
 */
package com.dorlatra.banliao.voicelive.liveemoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorlatra.banliao.voicelive.model.UserBrief;

/**
 * 贴图列表基类
 */

public class LiveEmojiMenuBase extends LinearLayout {

    /**
     * Set through setLiveEmojiMenuListener and may be null, so subclasses check before calling it.
     */
    protected EmojiSelectListener listener;

    public LiveEmojiMenuBase(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    public LiveEmojiMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LiveEmojiMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new listener replaces the previous one.
     */
    public void setLiveEmojiMenuListener(EmojiSelectListener listener) {
        this.listener = listener;
    }

    public interface EmojiSelectListener {
        void onEmojiSelected(UserBrief text);
    }
}
