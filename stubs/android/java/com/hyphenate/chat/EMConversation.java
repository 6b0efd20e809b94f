package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK conversation with one peer: all its messages ordered
 * by message time (the store, kept in memory for the process), of which the loaded ones are what
 * {@link #getAllMessages()} shows; older ones come in with {@link #loadMoreMsgFromDB}. Unread counts
 * count received messages not yet marked read.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> store = new ArrayList<>();
    private final Map<EMMessage, Boolean> loaded = new IdentityHashMap<>();
    private String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : store) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : store) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String messageId) {
        EMMessage message = find(messageId);
        if (message != null) {
            message.setUnread(false);
        }
    }

    /** The loaded messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        List<EMMessage> list = new ArrayList<>();
        for (EMMessage message : store) {
            if (loaded.containsKey(message)) {
                list.add(message);
            }
        }
        return list;
    }

    public synchronized int getAllMsgCount() {
        return store.size();
    }

    public synchronized EMMessage getLastMessage() {
        List<EMMessage> list = getAllMessages();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public synchronized EMMessage getMessage(String messageId, boolean markAsRead) {
        EMMessage message = find(messageId);
        if (message != null && markAsRead) {
            message.setUnread(false);
        }
        return message;
    }

    public synchronized void insertMessage(EMMessage message) {
        EMMessage old = find(message.getMsgId());
        if (old != null) {
            store.remove(old);
            loaded.remove(old);
        }
        int i = store.size();
        while (i > 0 && store.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        store.add(i, message);
        loaded.put(message, Boolean.TRUE);
    }

    public synchronized void removeMessage(String messageId) {
        EMMessage message = find(messageId);
        if (message != null) {
            store.remove(message);
            loaded.remove(message);
        }
    }

    /**
     * Loads up to pageSize messages older than the one with startMsgId (the newest ones when
     * startMsgId is null, empty or unknown) and returns them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        EMMessage anchor = startMsgId == null || startMsgId.isEmpty() ? null : find(startMsgId);
        int end = anchor == null ? store.size() : store.indexOf(anchor);
        int start = Math.max(0, end - pageSize);
        List<EMMessage> page = new ArrayList<>(store.subList(start, end));
        for (EMMessage message : page) {
            loaded.put(message, Boolean.TRUE);
        }
        return page;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String ext) {
        this.extField = ext;
    }

    /** Keeps only the newest message loaded, as after the client loads its conversations. */
    synchronized void unloadAllButLast() {
        loaded.clear();
        if (!store.isEmpty()) {
            loaded.put(store.get(store.size() - 1), Boolean.TRUE);
        }
    }

    private EMMessage find(String messageId) {
        for (EMMessage message : store) {
            if (message.getMsgId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }
}
