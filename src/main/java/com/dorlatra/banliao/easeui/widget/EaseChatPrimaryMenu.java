/*
 * Builds the chat input bar in code: a text row with a send button, then a row of six equal
 * buttons. Each tap is forwarded to the listener held by the base class. Every handler checks that
 * listener for null, so the bar works before one is set. The panel side drives the bar back
 * through the overrides: it appends or replaces text, deletes the character or emoji before the
 * cursor, and marks which panel button is selected.
 */
package com.dorlatra.banliao.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat input bar: a text field with a send button, and below it the row of buttons for voice,
 * emoji, common words, photos, gifts and calls.
 */
public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase {

    private EditText editText;
    private Button sendButton;
    private TextView voiceButton;
    private TextView emojiButton;
    private TextView commonButton;
    private TextView albumButton;
    private TextView giftButton;
    private TextView videoButton;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 6 dp in pixels, truncated: 12 at a density of 2.
        int padding = dp(6);
        setPadding(padding, padding, padding, padding);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setMaxLines(4);
        editText.setHint("说点什么...");
        // Width 0 with weight 1 lets the field take all the width the send button leaves.
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        inputRow.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttonRow = new LinearLayout(context);
        voiceButton = addButton(buttonRow, "语音");
        emojiButton = addButton(buttonRow, "表情");
        commonButton = addButton(buttonRow, "常用语");
        albumButton = addButton(buttonRow, "相册");
        giftButton = addButton(buttonRow, "礼物");
        videoButton = addButton(buttonRow, "通话");
        addView(buttonRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The blank check trims, but the sent text keeps its spaces. Clearing the field first
        // fires onTextChanged, which disables the button and reaches the listener before
        // onSendText gets the text.
        sendButton.setOnClickListener(v -> {
            // blank text is not sent
            if (listener != null && !editText.getText().toString().trim().isEmpty()) {
                String text = editText.getText().toString();
                editText.setText("");
                listener.onSendText(text);
            }
        });
        voiceButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVoiceMsgClicked();
            }
        });
        emojiButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiClicked();
            }
        });
        commonButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommonClicked();
            }
        });
        albumButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAlbumClicked();
            }
        });
        giftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGiftClicked();
            }
        });
        videoButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoClicked();
            }
        });
        editText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditTextClicked();
            }
        });
        // Delete on an empty field is passed up as onDeleteKey. Returning false lets the key still
        // reach the field.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && editText.length() == 0 && listener != null) {
                listener.onDeleteKey();
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled for any non-empty text, spaces only included; the click
                // handler still refuses blank text.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher only runs on changes, so the empty starting state is set here by hand.
        sendButton.setEnabled(false);
    }

    /**
     * Each button has width 0 and weight 1, so the six share the row in equal columns. 0xff666666
     * is the unselected color that deselectAllMenuButtons restores.
     */
    private TextView addButton(LinearLayout row, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        button.setPadding(0, dp(8), 0, dp(8));
        button.setTextColor(0xff666666);
        row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void appendText(CharSequence text) {
        editText.append(text);
    }

    @Override
    public void deleteText() {
        // Example: the text "hi[:D]" has an image span from 2 to 6 and the cursor at 6. start
        // begins at 5, the span lowers it to 2, and all four characters of the code go at once.
        // Without a span only one character is removed.
        Editable editable = editText.getText();
        int end = editText.getSelectionEnd();
        // With the cursor at the start, or no selection (-1), there is nothing before it to
        // delete.
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        for (ImageSpan span : editable.getSpans(end - 1, end, ImageSpan.class)) {
            start = Math.min(start, editable.getSpanStart(span));
        }
        editable.delete(start, end);
    }

    @Override
    public void insertText(CharSequence text) {
        // The cursor moves to the end of the new text, so typing continues after it.
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    @Override
    public void onPanelStateChanged(int state) {
        deselectAllMenuButtons();
        // The index is the panel state: 0 emoji, 1 voice, 2 none, 3 call. State 2, a negative
        // state or one above 3 leaves every button deselected.
        TextView[] buttons = {emojiButton, voiceButton, null, videoButton};
        if (state >= 0 && state < buttons.length && buttons[state] != null) {
            buttons[state].setSelected(true);
            // 0xffc2185b is the selected color; deselectAllMenuButtons sets it back.
            buttons[state].setTextColor(0xffc2185b);
        }
    }

    @Override
    public void deselectAllMenuButtons() {
        for (TextView button : new TextView[]{voiceButton, emojiButton, commonButton, albumButton, giftButton, videoButton}) {
            button.setSelected(false);
            button.setTextColor(0xff666666);
        }
    }

    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public EditText getEditText() {
        return editText;
    }
}
