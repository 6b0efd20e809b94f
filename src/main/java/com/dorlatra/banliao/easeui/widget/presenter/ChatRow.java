package com.dorlatra.banliao.easeui.widget.presenter;

/**
 * A row kind given to the message list by a ChatRowProvider, for messages the built-in rows
 * do not show.
 */
public abstract class ChatRow extends com.dorlatra.banliao.easeui.widget.row.ChatRow {
}
