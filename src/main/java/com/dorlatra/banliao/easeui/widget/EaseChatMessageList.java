package com.dorlatra.banliao.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.easeui.adapter.MessageAdapter;
import com.dorlatra.banliao.easeui.widget.chatrow.ChatRowProvider;

/**
 * The message list of the chat screen: a ListView of the conversation's rows inside a pull-down
 * layout that loads older messages.
 */
public class EaseChatMessageList extends RelativeLayout {

    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected MessageAdapter messageAdapter;
    protected EMConversation conversation;
    protected String toChatUsername;
    protected boolean showUserNick;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new SwipeRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the conversation with userId; the provider (may be null) gives rows of its own for some
     * messages.
     */
    public void init(String toChatUsername, EMConversation conversation, ChatRowProvider chatRowProvider) {
        this.toChatUsername = toChatUsername;
        this.conversation = conversation;
        messageAdapter = new MessageAdapter(getContext(), toChatUsername, conversation, listView);
        messageAdapter.setChatRowProvider(chatRowProvider);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.requestRefresh();
        }
    }

    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.requestRefreshAndSelectLast();
        }
    }

    /** Refreshes and shows the row at position, e.g. the last of the older messages just loaded. */
    public void refreshSeekTo(int position) {
        if (messageAdapter != null) {
            messageAdapter.refreshAt(position);
            listView.setSelection(position);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setItemClickListener(MessageListItemListener listener) {
        if (messageAdapter != null) {
            messageAdapter.setMessageListener(listener);
        }
    }

    /**
     * What the chat screen hears from the rows.
     */
    public interface MessageListItemListener {
        void onMessageItemClick(String info);

        void onLinkClick(String url);

        void onMessageClick(EMMessage message);

        boolean onMessageLongClick(EMMessage message);

        /** Called as a row binds its message, so the screen can follow its status. */
        void prepareMessageCallback(EMMessage message);

        boolean isMessageSelectable(EMMessage message);
    }
}
