// Part of the stand-in for the app's backend: what the live-room API (voicelive ApiUrls, under /mobanFM)
// keeps beside the main Store, seeded from backend/live-seed.json (room labels, emoji, music, sound effects,
// H5 games, anchor groups, workbench news and the live rules: seats, fan-club price, PK length, task awards).
// Users and diamonds stay in the main Store; rooms, gifts, red packets, PKs, recordings and albums live here.
// It answers in the field names of the voicelive model beans (ChatRoom, User, ChatUser, AnchorRecord...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class LiveStore {
    /** One host's room: its fields as ChatRoom names them, and who is in it now. */
    static final class Room {
        final JsonObject info = new JsonObject();
        final Set<Integer> audience = new LinkedHashSet<>();
        final Set<Integer> joined = new LinkedHashSet<>();
        final Set<Integer> forbidden = new LinkedHashSet<>();
        /** Audience asking to link the mic, in order. */
        final List<Integer> waiting = new ArrayList<>();
        /** Linked users and their mute state: 0 open, 1 muted by the host, 2 muted by themselves. */
        final Map<Integer, Integer> linked = new LinkedHashMap<>();
        final Seat[] seats;
        final List<JsonObject> playlist = new ArrayList<>();
        JsonObject h5Invite;
        int charm;
        long startMillis;
        /** Times the room was shared in this store (by the host or its audience). */
        int shares;

        Room(int seatCount) {
            seats = new Seat[seatCount];
            for (int i = 0; i < seatCount; i++) {
                seats[i] = new Seat();
            }
        }

        int id() {
            return info.get("id").getAsInt();
        }

        int hostId() {
            return info.get("userId").getAsInt();
        }

        boolean live() {
            return info.get("status").getAsInt() == 1;
        }
    }

    /** A seat of the entertainment mode: locked or not, who sits there, mute state and score. */
    static final class Seat {
        int locked;
        Integer userId;
        int mute;
        int muteType;
        int score;
    }

    static final class FansClub {
        String name;
        int status;
        /** Member id to the date it joined. */
        final Map<Integer, String> members = new LinkedHashMap<>();
    }

    static final class RedPacket {
        int id;
        int hostId;
        int senderId;
        int num;
        final List<Integer> shares = new ArrayList<>();
        final List<JsonObject> grabs = new ArrayList<>();
    }

    static final class Pk {
        int id;
        int first;
        int last;
        long startMillis;
        boolean finished;
        String channel;
    }

    private static final Map<Store, LiveStore> ALL = new WeakHashMap<>();

    final Store s;
    final JsonObject seed;
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> admins = new HashMap<>();
    final Map<Integer, FansClub> clubs = new HashMap<>();
    /** Gifts sent in rooms: {senderId, receiverId, hostId, roomId, liveId, presentId, name, iconUrl, num, diamonds, createdDate, millis}. */
    final List<JsonObject> gifts = new ArrayList<>();
    final Map<Integer, RedPacket> packets = new HashMap<>();
    /** Hosts waiting for a PK partner, in order. */
    final List<Integer> pkPool = new ArrayList<>();
    final Map<Integer, Pk> pks = new HashMap<>();
    /** Finished live sessions (the host's records): {id, hostId, roomId, roomNo, title, urlHeadPic, startMillis, endMillis, joinNum, charm, addFansNum, createdDate}. */
    final List<JsonObject> lives = new ArrayList<>();
    final Map<Integer, JsonObject> albums = new LinkedHashMap<>();
    final Map<Integer, JsonObject> records = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> listeners = new HashMap<>();
    final List<JsonObject> tipoffs = new ArrayList<>();
    /** Anchor's group membership: {groupId, joinDate}. */
    final Map<Integer, JsonObject> groupOf = new HashMap<>();
    /** Newbie share task of a host: 0 to do, 1 done (award waiting), 2 award taken. */
    final Map<Integer, Integer> shareTask = new HashMap<>();
    /** The day a host last took the idle-time award. */
    final Map<Integer, String> idleAwarded = new HashMap<>();
    final List<JsonObject> localSongs = new ArrayList<>();

    private LiveStore(Store s) {
        this.s = s;
        seed = JsonParser.parseReader(new InputStreamReader(
                LiveStore.class.getResourceAsStream("/backend/live-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The live data of a store (made on first use). */
    static LiveStore of(Store s) {
        synchronized (ALL) {
            LiveStore live = ALL.get(s);
            if (live == null) {
                live = new LiveStore(s);
                ALL.put(s, live);
            }
            return live;
        }
    }

    /** Approves a host's fan club under review (status 9 to 1), as the operator's review would. Only tests call this; no endpoint does. */
    public static void approveFansclub(Store s, int hostId) {
        synchronized (s) {
            FansClub club = of(s).clubs.get(hostId);
            if (club != null) {
                club.status = 1;
            }
        }
    }

    int rule(String name) {
        return seed.get(name).getAsInt();
    }

    // ---- rooms

    /** The host's room, made (not live yet, status 0) the first time the host asks for it. */
    Room roomOf(JsonObject host) {
        int hostId = Store.id(host);
        for (Room r : rooms.values()) {
            if (r.hostId() == hostId) {
                return r;
            }
        }
        Room r = new Room(rule("seatCount"));
        int id = s.id();
        r.info.addProperty("id", id);
        r.info.addProperty("userId", hostId);
        r.info.addProperty("roomNo", hostId);
        r.info.addProperty("status", 0);
        r.info.addProperty("bookingTime", "");
        r.info.addProperty("title", host.get("nickName").getAsString() + "的直播间");
        r.info.addProperty("urlHeadPic", host.get("headPicUrl").getAsString());
        r.info.addProperty("topic", "");
        r.info.addProperty("label", "");
        r.info.addProperty("agoraChannelName", "live" + id);
        r.info.addProperty("linkAnchor", 0);
        r.info.addProperty("mode", 0);
        r.info.addProperty("enableChatRoomH5Game", 1);
        rooms.put(id, r);
        return r;
    }

    Room room(int id) {
        Room r = rooms.get(id);
        if (r == null) {
            throw Call.fail(1, "直播间不存在");
        }
        return r;
    }

    /** The live room a user is in now (as host, audience or on a seat), or null. */
    Room roomWith(int userId) {
        for (Room r : rooms.values()) {
            if (r.live() && (r.hostId() == userId || r.audience.contains(userId))) {
                return r;
            }
        }
        return null;
    }

    /** The room a host is live in; a host that is not live gets an error. */
    Room liveRoomOf(JsonObject host) {
        Room r = roomOf(host);
        if (!r.live()) {
            throw Call.fail(1, "直播间未开播");
        }
        return r;
    }

    boolean isAdmin(int hostId, int userId) {
        Set<Integer> set = admins.get(hostId);
        return set != null && set.contains(userId);
    }

    /** The room as a viewer sees it (ChatRoom): host, relations, link lists, seats, red packets, PK. */
    JsonObject chatRoom(JsonObject viewer, Room r) {
        JsonObject v = r.info.deepCopy();
        int me = Store.id(viewer);
        JsonObject host = s.user(r.hostId());
        v.add("host", user(viewer, host, r));
        v.addProperty("userNum", r.audience.size());
        v.addProperty("joinNum", r.joined.size());
        v.addProperty("qianxiNum", r.charm);
        v.addProperty("followed", s.follows(me, r.hostId()) ? 1 : 0);
        v.addProperty("forbidWord", r.forbidden.contains(me) ? 1 : 0);
        v.addProperty("roomAdmin", isAdmin(r.hostId(), me) ? 1 : 0);
        FansClub club = clubs.get(r.hostId());
        v.addProperty("fansclubStatus", club == null ? 0 : club.status);
        v.addProperty("fansclubName", club == null ? "" : club.name);
        v.addProperty("fansclubLevel", fansLevel(r.hostId(), me));
        v.addProperty("joinFansclubPrice", rule("joinFansclubPrice"));
        JsonArray linked = new JsonArray();
        for (Map.Entry<Integer, Integer> e : r.linked.entrySet()) {
            JsonObject u = chatUser(s.user(e.getKey()));
            u.addProperty("linkAnchorMute", e.getValue() == 0 ? 0 : 1);
            u.addProperty("linkAnchorMuteType", e.getValue());
            linked.add(u);
        }
        v.add("linkAnchorUsers", linked);
        JsonArray seats = new JsonArray();
        for (int i = 0; i < r.seats.length; i++) {
            seats.add(seat(r, i));
        }
        v.add("linkEntertainUsers", seats);
        JsonArray waiting = new JsonArray();
        for (int id : r.waiting) {
            waiting.add(chatUser(s.user(id)));
        }
        v.add("linkEntertainWaitingUsers", waiting);
        JsonArray packetList = new JsonArray();
        for (RedPacket p : packets.values()) {
            if (p.hostId == r.hostId() && p.grabs.size() < p.num) {
                packetList.add(packet(p, null));
            }
        }
        v.add("lstRedPackets", packetList);
        v.addProperty("redPacketsNum", packetList.size());
        Pk pk = pks.get(r.hostId());
        if (pk != null && !pk.finished) {
            v.add("pkInfo", pkInfo(pk));
        }
        if (r.hostId() == me) {
            v.add("taskSuitShareNewbie", shareTask(me));
            v.add("taskIdleTimeAnchor", idleTask(me));
        }
        v.addProperty("agoraToken", UUID.randomUUID().toString().replace("-", ""));
        v.addProperty("signalingToken", viewer.has("rtmToken") ? viewer.get("rtmToken").getAsString() : "");
        v.addProperty("healthTip", seed.get("healthTip").getAsString());
        return v;
    }

    JsonObject seat(Room r, int seq) {
        Seat seat = r.seats[seq];
        JsonObject a = new JsonObject();
        a.addProperty("seq", seq);
        a.addProperty("locked", seat.locked);
        if (seat.userId != null) {
            JsonObject u = chatUser(s.user(seat.userId));
            u.addProperty("linkAnchorMute", seat.mute);
            u.addProperty("linkAnchorMuteType", seat.muteType);
            u.addProperty("score", seat.score);
            a.add("user", u);
        }
        return a;
    }

    // ---- users

    /** A user as the live beans carry it (User): the main profile under the live names, and relations to the viewer and the room. */
    JsonObject user(JsonObject viewer, JsonObject u, Room r) {
        int id = Store.id(u);
        int me = viewer == null ? 0 : Store.id(viewer);
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.add("nickName", u.get("nickName"));
        v.add("url_head_pic", u.get("headPicUrl"));
        v.add("sex", u.get("sex"));
        v.addProperty("age", u.get("age").getAsString());
        v.add("city", u.get("city"));
        v.add("signature", u.get("signature"));
        for (String f : new String[]{"realNameAuth", "truePersonAuth", "anchorAuth", "role", "vip", "inviteCode", "audioUrl", "cityLive"}) {
            if (u.has(f)) {
                v.add(f, u.get(f));
            }
        }
        JsonArray labels = new JsonArray();
        for (JsonElement l : u.getAsJsonArray("labels")) {
            JsonObject tag = new JsonObject();
            tag.add("tagName", l.getAsJsonObject().get("name"));
            labels.add(tag);
        }
        v.add("labels", labels);
        if (id == me) {
            v.add("mobile", u.get("mobile"));
            v.add("token", u.get("token"));
            v.add("needAddInfo", u.get("needAddInfo"));
            v.addProperty("dimonds", s.diamonds(u));
        }
        v.addProperty("levelWealth", spent(id) / rule("diamondsPerLevel"));
        v.addProperty("levelAnchor", received(id) / rule("diamondsPerLevel"));
        v.addProperty("qianxiNum", received(id));
        v.addProperty("followed", s.follows(me, id) ? 1 : 0);
        v.addProperty("followNum", s.followedBy(id).size());
        v.addProperty("fansNum", s.followersOf(id).size());
        v.addProperty("albumNum", albumsOf(id).size());
        if (r != null) {
            v.addProperty("forbidWord", r.forbidden.contains(id) ? 1 : 0);
            v.addProperty("roomAdmin", isAdmin(r.hostId(), id) ? 1 : 0);
            FansClub club = clubs.get(r.hostId());
            int level = fansLevel(r.hostId(), id);
            v.addProperty("fansClubName", club != null && level > 0 ? club.name : "");
            v.addProperty("fansClubLevel", level);
        }
        return v;
    }

    /** The short user of seats and queues (ChatUser). */
    JsonObject chatUser(JsonObject u) {
        JsonObject v = new JsonObject();
        v.add("id", u.get("id"));
        v.add("nickName", u.get("nickName"));
        v.add("url_head_pic", u.get("headPicUrl"));
        v.add("sex", u.get("sex"));
        v.addProperty("levelWealth", spent(Store.id(u)) / rule("diamondsPerLevel"));
        return v;
    }

    /** Diamonds a user spent on live gifts and fan-club fees. */
    int spent(int userId) {
        int n = 0;
        for (JsonObject g : gifts) {
            if (g.get("senderId").getAsInt() == userId) {
                n += g.get("diamonds").getAsInt();
            }
        }
        return n;
    }

    /** Diamonds a user received as live gifts (its charm). */
    int received(int userId) {
        int n = 0;
        for (JsonObject g : gifts) {
            if (g.get("receiverId").getAsInt() == userId) {
                n += g.get("diamonds").getAsInt();
            }
        }
        return n;
    }

    /** A fan's level in a host's club (0: not a member): 1, and one more for each diamondsPerLevel it gave the host. */
    int fansLevel(int hostId, int userId) {
        FansClub club = clubs.get(hostId);
        if (club == null || !club.members.containsKey(userId)) {
            return 0;
        }
        int given = 0;
        for (JsonObject g : gifts) {
            if (g.get("senderId").getAsInt() == userId && g.get("receiverId").getAsInt() == hostId) {
                given += g.get("diamonds").getAsInt();
            }
        }
        return 1 + given / rule("diamondsPerLevel");
    }

    /** Moves diamonds from a sender to a receiver (the receiver earns points, as for the main API's gifts) and records it. */
    JsonObject give(JsonObject sender, JsonObject receiver, Room r, int presentId, String name, String iconUrl, int num, int diamonds) {
        if (s.diamonds(sender) < diamonds) {
            throw Call.fail(409, "钻石不足，请充值");
        }
        s.addDiamonds(sender, -diamonds);
        if (receiver != null) {
            int points = Integer.parseInt(receiver.get("points").getAsString());
            receiver.addProperty("points", String.valueOf(points + (int) (diamonds * s.config.get("coinToPoint").getAsDouble())));
            s.addIntimacy(Store.id(sender), Store.id(receiver), diamonds);
            MallApi.trade(s, 2, sender, receiver, diamonds, "赠送" + name, "收到" + name);
        } else {
            s.record("consume", Store.id(sender), diamonds, name);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", s.id());
        g.addProperty("senderId", Store.id(sender));
        g.addProperty("receiverId", receiver == null ? 0 : Store.id(receiver));
        g.addProperty("hostId", r == null ? 0 : r.hostId());
        g.addProperty("roomId", r == null ? 0 : r.id());
        g.addProperty("liveId", r == null ? 0 : r.info.has("liveId") ? r.info.get("liveId").getAsInt() : 0);
        g.addProperty("presentId", presentId);
        g.addProperty("name", name);
        g.addProperty("iconUrl", iconUrl);
        g.addProperty("num", num);
        g.addProperty("diamonds", diamonds);
        g.addProperty("createdDate", Store.now());
        g.addProperty("millis", System.currentTimeMillis());
        if (receiver != null) {
            gifts.add(g);
        }
        return g;
    }

    // ---- red packets, PK, tasks

    JsonObject packet(RedPacket p, JsonObject sender) {
        JsonObject v = new JsonObject();
        v.addProperty("id", p.id);
        JsonObject from = s.user(p.senderId);
        v.add("url_head_pic", from.get("headPicUrl"));
        v.add("name", from.get("nickName"));
        v.addProperty("totalNum", String.valueOf(p.num));
        v.addProperty("status", p.grabs.size() >= p.num ? 2 : 0);
        JsonArray list = new JsonArray();
        for (JsonObject g : p.grabs) {
            list.add(g);
        }
        v.add("lstGrabUsers", list);
        if (sender != null) {
            v.addProperty("dimonds", s.diamonds(sender));
        }
        return v;
    }

    JsonObject pkInfo(Pk pk) {
        JsonObject v = new JsonObject();
        v.addProperty("pkId", pk.id);
        long passed = (System.currentTimeMillis() - pk.startMillis) / 1000;
        v.addProperty("progress", pk.finished ? 1 : 0);
        v.addProperty("releaseSeconds", Math.max(0, rule("pkSeconds") - passed));
        v.addProperty("agoraChannelName", pk.channel);
        v.addProperty("agoraToken", UUID.randomUUID().toString().replace("-", ""));
        v.add("hostFirst", pkHost(pk, pk.first));
        v.add("hostLast", pkHost(pk, pk.last));
        return v;
    }

    private JsonObject pkHost(Pk pk, int hostId) {
        JsonObject u = s.user(hostId);
        Room r = roomOf(u);
        JsonObject v = new JsonObject();
        v.addProperty("id", hostId);
        v.add("nickName", u.get("nickName"));
        v.add("url_head_pic", u.get("headPicUrl"));
        v.addProperty("roomId", r.id());
        v.add("agoraChannelName", r.info.get("agoraChannelName"));
        v.addProperty("qianxiNum", pkCharm(pk, hostId));
        return v;
    }

    /** Diamonds a host received since its PK began. */
    int pkCharm(Pk pk, int hostId) {
        int n = 0;
        for (JsonObject g : gifts) {
            if (g.get("receiverId").getAsInt() == hostId && g.get("millis").getAsLong() >= pk.startMillis) {
                n += g.get("diamonds").getAsInt();
            }
        }
        return n;
    }

    JsonObject shareTask(int hostId) {
        JsonObject t = new JsonObject();
        Integer status = shareTask.get(hostId);
        t.addProperty("name", "分享直播间");
        t.addProperty("status", status == null ? 0 : status);
        t.addProperty("award", String.valueOf(rule("shareNewbieAward")));
        t.addProperty("progress", String.valueOf(status == null ? 0 : 1));
        t.addProperty("count", "1");
        // the suit's one sub task, the share itself, from the same stored state
        JsonObject share = t.deepCopy();
        JsonArray subTasks = new JsonArray();
        subTasks.add(share);
        t.add("subTasks", subTasks);
        return t;
    }

    /** The idle-time task: live for the set minutes between its hours; 0 running, 1 done (award waiting), 2 award taken today. */
    JsonObject idleTask(int hostId) {
        JsonObject rule = seed.getAsJsonObject("idleTask");
        JsonObject t = new JsonObject();
        t.addProperty("iconUrl", LiveApi.seedUrl(s, rule.get("iconUrl").getAsString()));
        t.add("startTime", rule.get("startTime"));
        t.add("endTime", rule.get("endTime"));
        int minutes = liveMinutesToday(hostId);
        t.addProperty("anchorMinutes", String.valueOf(minutes));
        t.addProperty("duration", rule.get("minutes").getAsString());
        t.addProperty("status", Store.today().equals(idleAwarded.get(hostId)) ? 2 : minutes >= rule.get("minutes").getAsInt() ? 1 : 0);
        return t;
    }

    int liveMinutesToday(int hostId) {
        long ms = 0;
        String today = Store.today();
        for (JsonObject l : lives) {
            if (l.get("hostId").getAsInt() == hostId && l.get("createdDate").getAsString().startsWith(today)) {
                ms += l.get("endMillis").getAsLong() - l.get("startMillis").getAsLong();
            }
        }
        for (Room r : rooms.values()) {
            if (r.hostId() == hostId && r.live()) {
                ms += System.currentTimeMillis() - r.startMillis;
            }
        }
        return (int) (ms / 60000);
    }

    // ---- recordings and albums

    List<JsonObject> albumsOf(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : albums.values()) {
            if (a.get("userId").getAsInt() == userId) {
                out.add(0, a);
            }
        }
        return out;
    }

    JsonObject album(int id) {
        JsonObject a = albums.get(id);
        if (a == null) {
            throw Call.fail(1, "专辑不存在");
        }
        return a;
    }

    JsonObject record(int id) {
        JsonObject r = records.get(id);
        if (r == null) {
            throw Call.fail(1, "作品不存在");
        }
        return r;
    }

    /** An album as the app reads it (AnchorRecordAlbum): owner's name, its count of records and latest record time. */
    JsonObject albumView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.add("nickName", s.user(a.get("userId").getAsInt()).get("nickName"));
        int n = 0;
        String latest = "";
        for (JsonObject r : records.values()) {
            if (r.get("albumId").getAsInt() == a.get("id").getAsInt()) {
                n++;
                latest = r.get("createdDate").getAsString();
            }
        }
        v.addProperty("audioNum", n);
        v.addProperty("latestRecordTime", latest);
        v.addProperty("subscribe", 0);
        return v;
    }

    /** A record as the app reads it (AnchorRecord): author, album title, listen counts. */
    JsonObject recordView(JsonObject r) {
        JsonObject v = r.deepCopy();
        JsonObject u = s.user(r.get("userId").getAsInt());
        v.add("nickName", u.get("nickName"));
        int albumId = r.get("albumId").getAsInt();
        v.addProperty("albumTitle", albums.containsKey(albumId) ? albums.get(albumId).get("title").getAsString() : "");
        Set<Integer> heard = listeners.get(r.get("id").getAsInt());
        v.addProperty("userNum", String.valueOf(heard == null ? 0 : heard.size()));
        return v;
    }

    JsonObject addRecord(JsonObject user, JsonObject fields) {
        JsonObject r = new JsonObject();
        r.addProperty("id", s.id());
        r.addProperty("userId", Store.id(user));
        r.addProperty("albumId", 0);
        r.addProperty("title", "");
        r.addProperty("urlHeadPic", "");
        r.addProperty("duration", "00:00:00");
        r.addProperty("url", "");
        r.addProperty("summary", "");
        r.addProperty("listenTimes", "0");
        edit(r, fields, "albumId", "title", "urlHeadPic", "duration", "url", "summary");
        if (r.get("albumId").getAsInt() != 0 && album(r.get("albumId").getAsInt()).get("userId").getAsInt() != Store.id(user)) {
            throw Call.fail(1, "专辑不存在");
        }
        r.addProperty("createdDate", Store.now());
        records.put(r.get("id").getAsInt(), r);
        return r;
    }

    static void edit(JsonObject target, JsonObject fields, String... names) {
        for (String f : names) {
            if (fields.has(f) && !fields.get(f).isJsonNull()) {
                target.add(f, fields.get(f));
            }
        }
    }
}
