package com.dorlatra.banliao.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.easeui.widget.presenter.ChatRow;

/**
 * Lets a chat screen show some messages with rows of its own. A type above 0 (within
 * getChatRowTypeCount) claims the message; createChatRow then makes its row, or null to leave the
 * message to the built-in rows.
 */
public interface ChatRowProvider {

    int getChatRowTypeCount();

    int getChatRowType(EMMessage message);

    ChatRow createChatRow(EMMessage message, int position, BaseAdapter adapter);
}
