package com.dorlatra.banliao.easeui.widget.row;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.easeui.listener.item.ItemClickListener;
import com.dorlatra.banliao.easeui.widget.EaseChatMessageList;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRow;

/**
 * Makes the row view of one message kind for the message list and binds it again each time the
 * list reuses it.
 */
public abstract class ChatRow {

    protected EaseChatRow chatRow;
    protected BaseAdapter adapter;

    public View createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        this.adapter = adapter;
        chatRow = onCreateChatRow(context, message, position, adapter);
        return chatRow;
    }

    /** The row view this kind shows the message with. */
    protected abstract EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);

    public void setup(EMMessage message, int position, EaseChatMessageList.MessageListItemListener messageListener,
                      ItemClickListener itemClickListener) {
        chatRow.setUpView(message, position, messageListener, itemClickListener);
    }

    /** Called for the newest row of the list. */
    public void lastItem() {
    }

    public EaseChatRow getChatRowView() {
        return chatRow;
    }
}
