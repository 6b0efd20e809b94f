package com.dorlatra.banliao.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorlatra.banliao.easeui.domain.EaseEmojicon;

/**
 * An emoji panel of the chat input: it tells its listener which emoji was tapped, or the delete key.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    protected EmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EmojiconMenuListener {
        void onEmojiconClicked(EaseEmojicon emojicon);

        void onDeleteClicked();
    }
}
