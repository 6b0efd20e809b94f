package io.agora.rtm;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Stand-in for the Agora RTM SDK's io.agora.rtm.RtmChannel: a channel made by
 * RtmClient.createChannel. join, leave and sendMessage go through the client (the backend
 * stand-in's relay, or the process when no server is set); results and events come on the
 * client's callback thread. After release the channel gets no more events.
 */
public class RtmChannel {
    private static final int FAILURE = 1;
    private static final int ALREADY_JOINED = 6;
    private static final int NOT_IN_CHANNEL = 3;
    private static final int INVALID_MESSAGE = 4;
    private static final int NOT_LOGGED_IN = 102;

    private final RtmClient client;
    private final String channelId;
    private RtmChannelListener listener;
    private volatile boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        client.work(() -> {
            if (!client.isLoggedIn()) {
                RtmClient.fail(callback, NOT_LOGGED_IN, "JOIN_CHANNEL_ERR_NOT_LOGGED_IN");
                return;
            }
            if (joined) {
                RtmClient.fail(callback, ALREADY_JOINED, "JOIN_CHANNEL_ERR_ALREADY_JOINED");
                return;
            }
            try {
                int count = client.joinChannel(this);
                joined = true;
                RtmClient.succeed(callback, null);
                RtmChannelListener l = listener;
                if (l != null) {
                    l.onMemberCountUpdated(count);
                }
            } catch (IOException e) {
                RtmClient.fail(callback, FAILURE, "JOIN_CHANNEL_ERR_FAILURE: " + e.getMessage());
            }
        });
    }

    public void leave(ResultCallback<Void> callback) {
        client.work(() -> {
            if (!client.isLoggedIn()) {
                RtmClient.fail(callback, NOT_LOGGED_IN, "LEAVE_CHANNEL_ERR_NOT_LOGGED_IN");
                return;
            }
            if (!joined) {
                RtmClient.fail(callback, NOT_IN_CHANNEL, "LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL");
                return;
            }
            try {
                joined = false;
                client.leaveChannel(this);
                RtmClient.succeed(callback, null);
            } catch (IOException e) {
                RtmClient.fail(callback, FAILURE, "LEAVE_CHANNEL_ERR_FAILURE: " + e.getMessage());
            }
        });
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        final String text = message == null ? null : message.getText();
        client.work(() -> {
            if (!client.isLoggedIn()) {
                RtmClient.fail(callback, NOT_LOGGED_IN, "CHANNEL_MESSAGE_ERR_NOT_LOGGED_IN");
                return;
            }
            if (!joined) {
                RtmClient.fail(callback, FAILURE, "CHANNEL_MESSAGE_ERR_FAILURE: not in channel");
                return;
            }
            // Only a null or empty text is refused here; the SDK also fails messages sent too
            // often (CHANNEL_MESSAGE_ERR_TOO_OFTEN), which this stub never reports.
            if (text == null || text.isEmpty()) {
                RtmClient.fail(callback, INVALID_MESSAGE, "CHANNEL_MESSAGE_ERR_INVALID_MESSAGE");
                return;
            }
            try {
                client.sendChannelMessage(this, text);
                RtmClient.succeed(callback, null);
            } catch (IOException e) {
                RtmClient.fail(callback, FAILURE, "CHANNEL_MESSAGE_ERR_FAILURE: " + e.getMessage());
            }
        });
    }

    public void release() {
        listener = null;
        client.releaseChannel(this);
    }

    boolean isJoined() {
        return joined;
    }

    void left() {
        joined = false;
    }

    RtmChannelListener listener() {
        return listener;
    }

    RtmClient client() {
        return client;
    }
}
