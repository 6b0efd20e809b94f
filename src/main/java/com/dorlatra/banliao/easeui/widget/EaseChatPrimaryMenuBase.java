package com.dorlatra.banliao.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input bar of the chat: the text field and the buttons that open the other panels.
 */
public abstract class EaseChatPrimaryMenuBase extends LinearLayout {

    protected ChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChatPrimaryMenuListener(ChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /** Adds text (e.g. a smiled emoji) at the end of the input. */
    public abstract void appendText(CharSequence text);

    /** Deletes the character (or whole emoji code) before the cursor. */
    public abstract void deleteText();

    /** Replaces the input by the text. */
    public abstract void insertText(CharSequence text);

    /** The panel now open: 0 emoji, 1 voice, 2 more, 3 call; its button shows selected. */
    public abstract void onPanelStateChanged(int state);

    public abstract void deselectAllMenuButtons();

    public abstract void hideSoftInput();

    public abstract EditText getEditText();

    public interface ChatPrimaryMenuListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void onSendText(String text);

        void onDeleteKey();

        void onVideoClicked();

        void onGiftClicked();

        void onAlbumClicked();

        void onCommonClicked();

        void onEmojiClicked();

        void onEditTextClicked();

        void onVoiceMsgClicked();

        boolean onVoiceTouch(View v, MotionEvent event);
    }
}
