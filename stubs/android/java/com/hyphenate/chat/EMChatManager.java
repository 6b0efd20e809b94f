/*
 * Unlike the SDK, which keeps messages in a local database across restarts, nothing stored here is
 * written to disk.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK chat manager: the conversations of the logged-in user
 * (kept in memory per user for the process), sending through the IM relay with status callbacks,
 * local saving, recall, and the message listeners, which it calls on the main thread with what the
 * relay delivers.
 */
public class EMChatManager {
    private final EMClient client;
    private final ConcurrentHashMap<String, Map<String, EMConversation>> stores = new ConcurrentHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends the message to its recipient through the relay. Chat messages go into their conversation
     * at once; commands do not. The message status and its status callback follow the outcome.
     */
    public void sendMessage(final EMMessage message) {
        if (message.getType() != EMMessage.Type.CMD) {
            // New conversations are always of type Chat here, whatever the message's chat type,
            // where the SDK files group messages under a GroupChat conversation.
            getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        final String user = client.getCurrentUser();
        client.runInBackground(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String error = null;
                if (user == null) {
                    code = EMError.USER_NOT_LOGIN;
                    error = "User is not logged in";
                } else if (Relay.server() != null) {
                    try {
                        relaySend(message);
                    } catch (IOException e) {
                        code = EMError.SERVER_NOT_REACHABLE;
                        error = String.valueOf(e.getMessage());
                    }
                }
                final int errorCode = code;
                final String errorText = error;
                client.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        message.setStatus(errorCode == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
                        EMCallBack callback = message.messageStatusCallback;
                        if (callback == null) {
                            return;
                        }
                        if (errorCode == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onError(errorCode, errorText);
                        }
                    }
                });
            }
        });
    }

    private void relaySend(EMMessage message) throws IOException {
        EMMessageBody body = message.getBody();
        // onProgress is never called here, even while a file uploads; the SDK reports upload
        // progress through it.
        if (body instanceof EMFileMessageBody) {
            EMFileMessageBody fileBody = (EMFileMessageBody) body;
            if (fileBody.remoteUrl == null && fileBody.localUrl != null) {
                File file = new File(fileBody.localUrl);
                fileBody.remoteUrl = Relay.upload(file, message.getMsgId() + "/" + Relay.encode(file.getName()));
            }
        }
        JSONObject json = message.toJson();
        try {
            json.put("kind", "message");
            json.put("onlineOnly", body instanceof EMCmdMessageBody && ((EMCmdMessageBody) body).isDeliverOnlineOnly());
        } catch (JSONException e) {
            throw new IOException(e);
        }
        Relay.post("/relay/im/send", json);
    }

    /** Stores the message in its conversation without sending it. */
    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
    }

    /**
     * Takes back a sent message: it leaves the sender's conversation and, through the relay, the
     * recipient's, whose listeners hear onMessageRecalled.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        // The SDK's recallMessage waits for the server and throws HyphenateException when the
        // recall fails; here it returns once the local copy is gone, and the relay post runs in
        // the background with its errors dropped.
        final String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation != null) {
            conversation.removeMessage(message.getMsgId());
        }
        if (Relay.server() == null) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("kind", "recall");
            json.put("msgId", message.getMsgId());
            json.put("from", user);
            json.put("to", message.getTo());
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, e.getMessage());
        }
        client.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Relay.post("/relay/im/send", json);
                } catch (IOException ignored) {
                    // the peer keeps its copy when the relay cannot be reached
                }
            }
        });
    }

    public EMConversation getConversation(String username) {
        return conversations().get(username);
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversations();
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(username, type);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations());
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Loads the user's conversations, each with its newest message. */
    public void loadAllConversations() {
        for (EMConversation conversation : conversations().values()) {
            conversation.unloadAllButLast();
        }
    }

    /**
     * deleteMessages is ignored: the messages go with the conversation either way, while the SDK,
     * given false, keeps them in its database.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations().remove(username) != null;
    }

    /** Takes in what the relay delivered for the current user; runs on the main thread. */
    void onRelayMessages(List<JSONObject> delivered) {
        List<EMMessage> messages = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        List<EMMessage> recalled = new ArrayList<>();
        for (JSONObject json : delivered) {
            String from = json.optString("from");
            if (client.contactManager().isBlocked(from)) {
                continue;
            }
            if ("recall".equals(json.optString("kind"))) {
                EMConversation conversation = getConversation(from);
                EMMessage message = conversation == null ? null : conversation.getMessage(json.optString("msgId"), false);
                if (message != null) {
                    conversation.removeMessage(message.getMsgId());
                    recalled.add(message);
                }
                continue;
            }
            EMMessage message;
            try {
                message = EMMessage.fromJson(json);
            } catch (JSONException | IllegalArgumentException e) {
                continue;
            }
            message.markReceived();
            if (message.getType() == EMMessage.Type.CMD) {
                commands.add(message);
            } else {
                getConversation(from, EMConversation.EMConversationType.Chat, true).insertMessage(message);
                messages.add(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!messages.isEmpty()) {
                listener.onMessageReceived(messages);
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(commands);
            }
            if (!recalled.isEmpty()) {
                listener.onMessageRecalled(recalled);
            }
        }
    }

    void clear() {
        stores.clear();
        listeners.clear();
    }

    private Map<String, EMConversation> conversations() {
        String user = client.getCurrentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> map = stores.get(key);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            Map<String, EMConversation> old = stores.putIfAbsent(key, map);
            if (old != null) {
                map = old;
            }
        }
        return map;
    }
}
