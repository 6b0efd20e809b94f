package com.dorlatra.banliao.easeui.widget.row;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRow;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowFile;

/**
 * File messages.
 */
public class FileChatRow extends ChatRow {

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowFile(context, message, position, adapter);
    }
}
