package io.agora.rtc;

import io.agora.rtm.RtmRelay;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Part of the Agora RTC engine stand-in: when the JVM system property banliao.server is set, the
 * users of a channel meet through the backend stand-in's relay (RTM routes of
 * stubs/server/java/backend/RelayHandler.java), so engines in different processes see each other.
 * An engine that is seen by the others (a broadcaster, or anyone in a call) is member
 * "rtc:UID" of relay channel "rtc:CHANNEL"; every engine in the channel watches that member list,
 * and a seen engine's audio mute goes to the others as channel message "mute:1" / "mute:0".
 */
class RtcRelay {
    interface Peers {
        void joined(int uid);

        void left(int uid);

        void muted(int uid, boolean muted);
    }

    private static final long POLL_INTERVAL_MS = 300;

    private final RtmRelay relay;
    private final String channel;
    private final int uid;
    private final Peers peers;
    private final Set<Integer> known = new HashSet<>();
    private volatile boolean member;
    private volatile boolean running = true;

    private RtcRelay(RtmRelay relay, String channel, int uid, Peers peers) {
        this.relay = relay;
        this.channel = "rtc:" + channel;
        this.uid = uid;
        this.peers = peers;
    }

    /** A relay for channel, or null when banliao.server is not set. */
    static RtcRelay start(String channel, int uid, boolean seen, Peers peers) {
        RtmRelay server = RtmRelay.fromSystem();
        if (server == null) {
            return null;
        }
        RtcRelay relay = new RtcRelay(server, channel, uid, peers);
        relay.member = seen;
        Thread poller = new Thread(relay::run, "rtc-relay-" + uid);
        poller.setDaemon(true);
        poller.start();
        return relay;
    }

    void setSeen(boolean seen) {
        member = seen;
    }

    void mute(boolean muted) {
        if (member) {
            try {
                relay.post("channel/send", RtmRelay.body("channel", channel, "from", me(), "text", muted ? "mute:1" : "mute:0"));
            } catch (IOException ignored) {
                // the others keep the last state they heard
            }
        }
    }

    void stop() {
        running = false;
    }

    private void run() {
        boolean joined = false;
        while (running) {
            try {
                if (member != joined) {
                    relay.post(member ? "channel/join" : "channel/leave", RtmRelay.body("channel", channel, "user", me()));
                    joined = member;
                }
                if (joined) {
                    JSONObject got = relay.get("poll", "user", me());
                    JSONArray messages = got.optJSONArray("channel");
                    for (int i = 0; messages != null && i < messages.length(); i++) {
                        JSONObject m = messages.getJSONObject(i);
                        Integer from = uidOf(m.optString("from"));
                        if (from != null && m.optString("text").startsWith("mute:")) {
                            peers.muted(from, m.optString("text").endsWith("1"));
                        }
                    }
                }
                JSONArray list = relay.get("channel/members", "channel", channel).optJSONArray("members");
                Set<Integer> now = new HashSet<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    Integer other = uidOf(list.optString(i));
                    if (other != null && other != uid) {
                        now.add(other);
                    }
                }
                for (Integer other : now) {
                    if (known.add(other)) {
                        peers.joined(other);
                    }
                }
                for (Integer other : new HashSet<>(known)) {
                    if (!now.contains(other)) {
                        known.remove(other);
                        peers.left(other);
                    }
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
        if (joined) {
            try {
                relay.post("channel/leave", RtmRelay.body("channel", channel, "user", me()));
                relay.get("poll", "user", me());
            } catch (Exception ignored) {
                // the relay keeps a stale member until the channel ends
            }
        }
    }

    private String me() {
        return "rtc:" + uid;
    }

    private static Integer uidOf(String user) {
        if (user == null || !user.startsWith("rtc:")) {
            return null;
        }
        try {
            return Integer.parseInt(user.substring(4));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
