/*
 * Messages pass between clients as JSON, including when parcelled; unlike the SDK, progress jumps
 * straight from 0 to 100, and a received message always belongs to its sender's conversation.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.UUID;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK message: id, sender, recipient, time, one body, typed
 * extension attributes, direction, send status and read / listened flags. It travels through the IM
 * relay (and through Intent extras) as the JSON of {@link #toJson()}.
 */
public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private String msgId = UUID.randomUUID().toString().replace("-", "");
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private JSONObject attributes = new JSONObject();
    private boolean unread;
    private boolean listened;
    EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = username;
        return message;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        EMMessage message = createSendMessage(Type.VOICE);
        message.body = new EMVoiceMessageBody(new File(filePath), timeLength);
        message.to = username;
        return message;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /** Upload progress in percent: the relay sends a message in one piece, so 100 once sent, else 0. */
    public int progress() {
        return status == Status.SUCCESS ? 100 : 0;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    public void setAttribute(String attribute, int value) {
        putAttribute(attribute, value);
    }

    public void setAttribute(String attribute, boolean value) {
        putAttribute(attribute, value);
    }

    public void setAttribute(String attribute, String value) {
        putAttribute(attribute, value);
    }

    private void putAttribute(String attribute, Object value) {
        try {
            attributes.put(attribute, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int getIntAttribute(String attribute, int defaultValue) {
        Object value = attributes.opt(attribute);
        return value instanceof Integer || value instanceof Long ? ((Number) value).intValue() : defaultValue;
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object value = attributes.opt(attribute);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        Object value = attributes.opt(attribute);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The peer of a one-to-one chat: the conversation this message belongs to. */
    String conversationId() {
        // For a received group message the SDK gives the group id from the to field; here every
        // received message maps to its sender, whatever the chat type.
        return direct == Direct.SEND ? to : from;
    }

    JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("msgId", msgId);
            json.put("from", from);
            json.put("to", to);
            json.put("msgTime", msgTime);
            json.put("type", type.name());
            json.put("chatType", chatType.name());
            json.put("direct", direct.name());
            json.put("status", status.name());
            json.put("unread", unread);
            json.put("listened", listened);
            json.put("attrs", attributes);
            if (body != null) {
                JSONObject b = new JSONObject();
                body.write(b);
                json.put("body", b);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static EMMessage fromJson(JSONObject json) throws JSONException {
        EMMessage message = new EMMessage(Type.valueOf(json.getString("type")),
                Direct.valueOf(json.optString("direct", Direct.SEND.name())));
        message.msgId = json.getString("msgId");
        message.from = json.optString("from", null);
        message.to = json.optString("to", null);
        message.msgTime = json.optLong("msgTime", message.msgTime);
        message.chatType = ChatType.valueOf(json.optString("chatType", ChatType.Chat.name()));
        message.status = Status.valueOf(json.optString("status", Status.CREATE.name()));
        message.unread = json.optBoolean("unread");
        message.listened = json.optBoolean("listened");
        JSONObject attrs = json.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.attributes.put(key, attrs.get(key));
            }
        }
        JSONObject b = json.optJSONObject("body");
        if (b != null) {
            message.body = EMMessageBody.read(message.type, b);
        }
        return message;
    }

    /** Turns a message sent by another user into the copy its recipient holds. */
    void markReceived() {
        direct = Direct.RECEIVE;
        status = Status.SUCCESS;
        unread = true;
        listened = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            try {
                return fromJson(new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
