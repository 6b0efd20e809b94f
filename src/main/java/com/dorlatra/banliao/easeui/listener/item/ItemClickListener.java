package com.dorlatra.banliao.easeui.listener.item;

import com.hyphenate.chat.EMMessage;

/**
 * Hears a tap on a message row of the chat list.
 */
public interface ItemClickListener {
    void onItemClick(EMMessage message);
}
