package io.agora.rtm;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Agora RTM SDK's io.agora.rtm.RtmClient, the real-time messaging client: login
 * and logout, peer messages, channels and the peers' online state. With the JVM system property
 * banliao.server set, everything passes through the RTM routes of the backend stand-in's relay
 * (stubs/server/java/backend/RelayHandler.java), which a logged-in client polls, so one user's
 * message reaches another user's app. Without it, the clients of this process reach each other
 * directly. Results and listener calls come on the client's own callback thread, as the SDK's do.
 */
public class RtmClient {
    // Connection states and reasons, with the SDK's numbers.
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int REASON_LOGIN = 1;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGIN_FAILURE = 3;
    private static final int REASON_LOGOUT = 6;
    // Error codes, with the SDK's numbers.
    private static final int LOGIN_ERR_UNKNOWN = 1;
    private static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
    private static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    private static final int LOGOUT_ERR_NOT_LOGGED_IN = 102;
    private static final int PEER_MESSAGE_ERR_FAILURE = 1;
    private static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
    private static final int PEER_MESSAGE_ERR_NOT_LOGGED_IN = 102;
    private static final int QUERY_PEERS_ERR_FAILURE = 1;
    private static final int QUERY_PEERS_ERR_INVALID_ARGUMENT = 2;
    private static final int QUERY_PEERS_ERR_NOT_LOGGED_IN = 102;

    private static final long POLL_INTERVAL_MS = 300;

    /** Without a server: the logged-in clients of this process and the joined channels. */
    private static final Map<String, RtmClient> LOCAL_ONLINE = new HashMap<>();
    private static final Map<String, List<RtmChannel>> LOCAL_CHANNELS = new HashMap<>();

    private final Context context;
    private final String appId;
    private final RtmClientListener listener;
    /**
     * The SDK's RtmClient also has release() to free the client; this stub has no such method, so
     * this thread is never shut down.
     */
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor();
    private final List<RtmChannel> channels = new CopyOnWriteArrayList<>();
    private RtmRelay relay;
    private volatile String userId;
    private Thread poller;

    private RtmClient(Context context, String appId, RtmClientListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || TextUtils.isEmpty(appId) || listener == null) {
            throw new IllegalArgumentException("NEED TO check rtm sdk init fatal error: invalid context, app id or listener");
        }
        return new RtmClient(context.getApplicationContext(), appId, listener);
    }

    /**
     * The token is ignored in this stub, unlike the SDK, which sends it with the login to be
     * checked against the app ID.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        work(() -> {
            // Only an empty user ID is refused here; the SDK also refuses IDs longer than 64
            // characters with LOGIN_ERR_INVALID_ARGUMENT.
            if (TextUtils.isEmpty(userId)) {
                fail(callback, LOGIN_ERR_INVALID_ARGUMENT, "LOGIN_ERR_INVALID_ARGUMENT");
                return;
            }
            if (this.userId != null) {
                fail(callback, LOGIN_ERR_ALREADY_LOGIN, "LOGIN_ERR_ALREADY_LOGIN");
                return;
            }
            listener.onConnectionStateChanged(STATE_CONNECTING, REASON_LOGIN);
            relay = RtmRelay.fromSystem();
            try {
                if (relay != null) {
                    relay.post("login", RtmRelay.body("user", userId));
                } else {
                    synchronized (LOCAL_ONLINE) {
                        // A second client of this process logging in with the same user ID
                        // silently replaces the first here; the SDK instead ends the earlier
                        // session with state ABORTED and reason REMOTE_LOGIN.
                        LOCAL_ONLINE.put(userId, this);
                    }
                }
            } catch (IOException e) {
                listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGIN_FAILURE);
                fail(callback, LOGIN_ERR_UNKNOWN, "LOGIN_ERR_UNKNOWN: " + e.getMessage());
                return;
            }
            this.userId = userId;
            if (relay != null) {
                startPolling(userId);
            }
            listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
            succeed(callback, null);
        });
    }

    public void logout(ResultCallback<Void> callback) {
        work(() -> {
            String user = userId;
            if (user == null) {
                fail(callback, LOGOUT_ERR_NOT_LOGGED_IN, "LOGOUT_ERR_NOT_LOGGED_IN");
                return;
            }
            for (RtmChannel channel : channels) {
                if (channel.isJoined()) {
                    try {
                        leaveChannel(channel);
                    } catch (IOException ignored) {
                        // the relay's logout below leaves every channel as well
                    }
                    channel.left();
                }
            }
            userId = null;
            if (poller != null) {
                poller.interrupt();
                poller = null;
            }
            if (relay != null) {
                try {
                    relay.post("logout", RtmRelay.body("user", user));
                } catch (IOException ignored) {
                    // logged out here all the same
                }
            } else {
                synchronized (LOCAL_ONLINE) {
                    LOCAL_ONLINE.remove(user);
                }
            }
            listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT);
            succeed(callback, null);
        });
    }

    public RtmMessage createMessage() {
        return new RtmMessage(null);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        final String text = message == null ? null : message.getText();
        work(() -> {
            String from = userId;
            if (from == null) {
                fail(callback, PEER_MESSAGE_ERR_NOT_LOGGED_IN, "PEER_MESSAGE_ERR_NOT_LOGGED_IN");
                return;
            }
            if (TextUtils.isEmpty(peerId) || text == null) {
                fail(callback, PEER_MESSAGE_ERR_FAILURE, "PEER_MESSAGE_ERR_FAILURE: no peer or no message");
                return;
            }
            boolean online;
            if (relay != null) {
                try {
                    online = relay.post("peer/send", RtmRelay.body("from", from, "to", peerId, "text", text)).optBoolean("online");
                } catch (IOException e) {
                    fail(callback, PEER_MESSAGE_ERR_FAILURE, "PEER_MESSAGE_ERR_FAILURE: " + e.getMessage());
                    return;
                }
            } else {
                RtmClient peer;
                synchronized (LOCAL_ONLINE) {
                    peer = LOCAL_ONLINE.get(peerId);
                }
                online = peer != null;
                if (online) {
                    peer.deliverPeer(from, text);
                }
            }
            if (online) {
                succeed(callback, null);
            } else {
                fail(callback, PEER_MESSAGE_ERR_PEER_UNREACHABLE, "PEER_MESSAGE_ERR_PEER_UNREACHABLE");
            }
        });
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        // Only an empty ID gives null in this stub; the SDK also returns null when this client
        // already created a channel with the same ID.
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.add(channel);
        return channel;
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        final List<String> peers = peerIds == null ? new ArrayList<String>() : new ArrayList<>(peerIds);
        work(() -> {
            if (userId == null) {
                fail(callback, QUERY_PEERS_ERR_NOT_LOGGED_IN, "QUERY_PEERS_ONLINE_STATUS_ERR_NOT_LOGGED_IN");
                return;
            }
            // No upper bound on the number of peers here; the SDK refuses a query for more than
            // 256 peers.
            if (peers.isEmpty()) {
                fail(callback, QUERY_PEERS_ERR_INVALID_ARGUMENT, "QUERY_PEERS_ONLINE_STATUS_ERR_INVALID_ARGUMENT");
                return;
            }
            Map<String, Boolean> result = new HashMap<>();
            if (relay != null) {
                try {
                    JSONObject online = relay.get("online", "users", TextUtils.join(",", peers)).optJSONObject("online");
                    for (String peer : peers) {
                        result.put(peer, online != null && online.optBoolean(peer));
                    }
                } catch (IOException e) {
                    fail(callback, QUERY_PEERS_ERR_FAILURE, "QUERY_PEERS_ONLINE_STATUS_ERR_FAILURE: " + e.getMessage());
                    return;
                }
            } else {
                synchronized (LOCAL_ONLINE) {
                    for (String peer : peers) {
                        result.put(peer, LOCAL_ONLINE.containsKey(peer));
                    }
                }
            }
            succeed(callback, result);
        });
    }

    // ---- used by RtmChannel ----

    boolean isLoggedIn() {
        return userId != null;
    }

    void work(Runnable task) {
        callbackThread.execute(task);
    }

    /** Joins and answers the member count. */
    int joinChannel(RtmChannel channel) throws IOException {
        String id = channel.getId();
        if (relay != null) {
            relay.post("channel/join", RtmRelay.body("channel", id, "user", userId));
            return memberCount(id);
        }
        List<RtmChannel> others;
        synchronized (LOCAL_CHANNELS) {
            List<RtmChannel> members = LOCAL_CHANNELS.get(id);
            if (members == null) {
                members = new ArrayList<>();
                LOCAL_CHANNELS.put(id, members);
            }
            members.add(channel);
            others = new ArrayList<>(members);
        }
        int count = localMemberCount(others);
        for (RtmChannel other : others) {
            if (other.client() != this) {
                other.client().deliverEvent(id, "join", userId, count);
            }
        }
        return count;
    }

    void leaveChannel(RtmChannel channel) throws IOException {
        String id = channel.getId();
        if (relay != null) {
            relay.post("channel/leave", RtmRelay.body("channel", id, "user", userId));
            return;
        }
        List<RtmChannel> others;
        synchronized (LOCAL_CHANNELS) {
            List<RtmChannel> members = LOCAL_CHANNELS.get(id);
            if (members == null) {
                return;
            }
            members.remove(channel);
            others = new ArrayList<>(members);
        }
        int count = localMemberCount(others);
        for (RtmChannel other : others) {
            if (other.client() != this) {
                other.client().deliverEvent(id, "leave", userId, count);
            }
        }
    }

    void sendChannelMessage(RtmChannel channel, String text) throws IOException {
        String id = channel.getId();
        if (relay != null) {
            relay.post("channel/send", RtmRelay.body("channel", id, "from", userId, "text", text));
            return;
        }
        List<RtmChannel> others;
        synchronized (LOCAL_CHANNELS) {
            List<RtmChannel> members = LOCAL_CHANNELS.get(id);
            others = members == null ? new ArrayList<RtmChannel>() : new ArrayList<>(members);
        }
        List<RtmClient> reached = new ArrayList<>();
        for (RtmChannel other : others) {
            RtmClient c = other.client();
            if (c != this && !reached.contains(c)) {
                reached.add(c);
                c.deliverChannel(id, userId, text);
            }
        }
    }

    void releaseChannel(RtmChannel channel) {
        channels.remove(channel);
    }

    // ---- delivery, on this client's callback thread ----

    private void deliverPeer(String from, String text) {
        work(() -> {
            if (userId != null) {
                listener.onMessageReceived(new RtmMessage(text), from);
            }
        });
    }

    private void deliverChannel(String channelId, String from, String text) {
        work(() -> {
            for (RtmChannel channel : channels) {
                RtmChannelListener l = channel.listener();
                if (l != null && channel.isJoined() && channel.getId().equals(channelId)) {
                    l.onMessageReceived(new RtmMessage(text), new RtmChannelMember(from, channelId));
                }
            }
        });
    }

    /** A member joined or left (count = members now, or -1 to ask the relay), or "attrs" changed. */
    private void deliverEvent(String channelId, String type, String user, int count) {
        work(() -> {
            int members = count;
            List<RtmChannelAttribute> attributes = null;
            try {
                if ("attrs".equals(type) && relay != null) {
                    attributes = new ArrayList<>();
                    JSONObject attrs = relay.get("attr", "channel", channelId).optJSONObject("attrs");
                    if (attrs != null) {
                        Iterator<String> keys = attrs.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            attributes.add(new RtmChannelAttribute(key, attrs.optString(key)));
                        }
                    }
                } else if (members < 0 && relay != null) {
                    members = memberCount(channelId);
                }
            } catch (Exception e) {
                return;
            }
            for (RtmChannel channel : channels) {
                RtmChannelListener l = channel.listener();
                if (l == null || !channel.isJoined() || !channel.getId().equals(channelId)) {
                    continue;
                }
                if ("join".equals(type)) {
                    l.onMemberJoined(new RtmChannelMember(user, channelId));
                    l.onMemberCountUpdated(members);
                } else if ("leave".equals(type)) {
                    l.onMemberLeft(new RtmChannelMember(user, channelId));
                    l.onMemberCountUpdated(members);
                } else if (attributes != null) {
                    l.onAttributesUpdated(attributes);
                }
            }
        });
    }

    private void startPolling(final String user) {
        final RtmRelay r = relay;
        poller = new Thread(() -> {
            while (user.equals(userId) && !Thread.currentThread().isInterrupted()) {
                try {
                    JSONObject got = r.get("poll", "user", user);
                    JSONArray peer = got.optJSONArray("peer");
                    for (int i = 0; peer != null && i < peer.length(); i++) {
                        JSONObject m = peer.getJSONObject(i);
                        deliverPeer(m.optString("from"), m.optString("text"));
                    }
                    JSONArray channel = got.optJSONArray("channel");
                    for (int i = 0; channel != null && i < channel.length(); i++) {
                        JSONObject m = channel.getJSONObject(i);
                        deliverChannel(m.optString("channel"), m.optString("from"), m.optString("text"));
                    }
                    JSONArray events = got.optJSONArray("events");
                    for (int i = 0; events != null && i < events.length(); i++) {
                        JSONObject e = events.getJSONObject(i);
                        deliverEvent(e.optString("channel"), e.optString("type"), e.optString("user", null), -1);
                    }
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    try {
                        Thread.sleep(POLL_INTERVAL_MS * 5);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }, "rtm-poll-" + user);
        poller.setDaemon(true);
        poller.start();
    }

    private int memberCount(String channelId) throws IOException {
        JSONArray members = relay.get("channel/members", "channel", channelId).optJSONArray("members");
        return members == null ? 0 : members.length();
    }

    private static int localMemberCount(List<RtmChannel> members) {
        List<RtmClient> clients = new ArrayList<>();
        for (RtmChannel c : members) {
            if (!clients.contains(c.client())) {
                clients.add(c.client());
            }
        }
        return clients.size();
    }

    static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }
}
