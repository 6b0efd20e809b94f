// Part of the stand-in for the app's backend: the live API's recordings and albums (records an anchor uploads
// or saves from a finished live, albums, play order, listen counts), the anchor workbench (groups, news, live
// records and gift income) and the promotion account, all computed from LiveStore and the main Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

final class LiveRecordApi {
    private LiveRecordApi() {
    }

    static void register(Router r, final Store s, final LiveStore live) {
        records(r, s, live);
        albums(r, s, live);
        workbench(r, s, live);
    }

    private static void records(Router r, final Store s, final LiveStore live) {
        r.on("/api/audioRecord/getRecordChannelInfo", c -> {
            // Recording goes through an RTC channel of the user's own: first the channel name, second its token.
            JsonObject pair = new JsonObject();
            pair.addProperty("first", "record" + Store.id(c.user));
            pair.addProperty("second", UUID.randomUUID().toString().replace("-", ""));
            return UserApi.list(pair);
        });
        r.on("/api/audioRecord/add", c -> {
            if (LiveApi.first(c.obj(), "url").isEmpty()) {
                throw Call.fail(1, "请上传录音");
            }
            live.addRecord(c.user, c.obj());
            return null;
        });
        r.on("/api/audioRecord/update", c -> {
            JsonObject rec = own(live.record(c.num("id", 0)), c.user, "作品不存在");
            if (c.num("albumId", 0) != 0) {
                own(live.album(c.num("albumId", 0)), c.user, "专辑不存在");
            }
            LiveStore.edit(rec, c.obj(), "albumId", "title", "urlHeadPic", "summary");
            return null;
        });
        r.on("/api/audioRecord/getDetail/", c -> UserApi.list(live.recordView(live.record(c.argInt(0)))));
        r.on("/api/audioRecord/delete/", c -> {
            own(live.record(c.argInt(0)), c.user, "作品不存在");
            live.records.remove(c.argInt(0));
            return null;
        });
        // {userId}: the user's records, newest first; searchAudioPageData keeps those whose title holds keyWord
        for (String path : new String[]{"/api/audioRecord/searchAudioPageData/", "/api/audioRecord/findPageData/"}) {
            r.on(path, c -> {
                String key = c.str("keyWord") == null ? "" : c.str("keyWord");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject rec : live.records.values()) {
                    if (rec.get("userId").getAsInt() == c.argInt(0) && rec.get("title").getAsString().contains(key)) {
                        out.add(0, live.recordView(rec));
                    }
                }
                return c.page(out);
            });
        }
        r.on("/api/user/listenAnchorRecord/", c -> {
            JsonObject rec = live.record(c.argInt(0));
            rec.addProperty("listenTimes", String.valueOf(rec.get("listenTimes").getAsInt() + 1));
            live.listeners.computeIfAbsent(c.argInt(0), k -> new LinkedHashSet<>()).add(Store.id(c.user));
            return null;
        });
        // Play order: an anchor's records (or an album's) by the order they were made; {owner}/{current record id}.
        r.on("/api/user/getNextAnchorRecord/", c -> step(c, live, false, 1));
        r.on("/api/user/getPreviousAnchorRecord/", c -> step(c, live, false, -1));
        r.on("/api/user/getNextAnchorRecordAlbum/", c -> step(c, live, true, 1));
        r.on("/api/user/getPreviousAnchorRecordAlbum/", c -> step(c, live, true, -1));
        // A finished live saved as a record of one of the host's albums: {roomNo, startSeconds, title, urlHeadPic, albumId}.
        r.on("/api/groupchat/saveMyChatRoomRecord", c -> {
            JsonObject session = null;
            for (JsonObject l : live.lives) {
                if (l.get("hostId").getAsInt() == Store.id(c.user) && l.get("roomNo").getAsInt() == c.num("roomNo", 0)
                        && l.get("startMillis").getAsLong() / 1000 == c.num("startSeconds", 0)) {
                    session = l;
                }
            }
            if (session == null) {
                throw Call.fail(1, "直播记录不存在");
            }
            own(live.album(c.num("albumId", 0)), c.user, "专辑不存在");
            JsonObject fields = c.obj().deepCopy();
            fields.addProperty("duration", LiveApi.duration((session.get("endMillis").getAsLong() - session.get("startMillis").getAsLong()) / 1000));
            fields.addProperty("summary", session.get("createdDate").getAsString() + " 直播");
            live.addRecord(c.user, fields).addProperty("liveId", session.get("id").getAsInt());
            return null;
        });
    }

    private static void albums(Router r, final Store s, final LiveStore live) {
        r.on("/api/album/add", c -> {
            if (LiveApi.first(c.obj(), "title").trim().isEmpty()) {
                throw Call.fail(1, "请输入专辑名称");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", s.id());
            a.addProperty("userId", Store.id(c.user));
            a.addProperty("urlHeadPic", "");
            a.addProperty("label", "");
            a.addProperty("summary", "");
            LiveStore.edit(a, c.obj(), "title", "urlHeadPic", "label", "summary");
            a.addProperty("createdDate", Store.now());
            live.albums.put(a.get("id").getAsInt(), a);
            return null;
        });
        r.on("/api/album/update", c -> {
            LiveStore.edit(own(live.album(c.num("id", 0)), c.user, "专辑不存在"), c.obj(), "title", "urlHeadPic", "label", "summary");
            return null;
        });
        // Clearing or deleting an album leaves its records as the anchor's records outside any album.
        r.on("/api/album/clear/", c -> {
            detach(live, own(live.album(c.argInt(0)), c.user, "专辑不存在"));
            return null;
        });
        r.on("/api/album/delete/", c -> {
            detach(live, own(live.album(c.argInt(0)), c.user, "专辑不存在"));
            live.albums.remove(c.argInt(0));
            return null;
        });
        r.on("/api/album/findPageData/", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : live.albumsOf(c.argInt(0))) {
                out.add(live.albumView(a));
            }
            return c.page(out);
        });
        r.on("/api/album/getDetail/", c -> UserApi.list(live.albumView(live.album(c.argInt(0)))));
        r.on("/api/album/findAlbumAudioRecords/", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : ordered(live, true, live.album(c.argInt(0)).get("id").getAsInt())) {
                out.add(live.recordView(rec));
            }
            return c.page(out);
        });
    }

    private static void workbench(Router r, final Store s, final LiveStore live) {
        r.on("/api/user/getMyWorkBenchInfo", c -> {
            int me = Store.id(c.user);
            String month = new SimpleDateFormat("yyyyMM").format(new Date());
            int income = 0;
            for (JsonObject g : live.gifts) {
                if (g.get("receiverId").getAsInt() == me && digits(g.get("createdDate").getAsString()).startsWith(month)) {
                    income += g.get("diamonds").getAsInt();
                }
            }
            LinkedHashSet<String> days = new LinkedHashSet<>();
            for (JsonObject l : live.lives) {
                if (l.get("hostId").getAsInt() == me && digits(l.get("createdDate").getAsString()).startsWith(month)) {
                    days.add(l.get("createdDate").getAsString().substring(0, 10));
                }
            }
            JsonObject u = live.user(c.user, c.user, null);
            u.addProperty("incomeMonthly", String.valueOf(income));
            u.addProperty("workDays", days.size());
            group(s, live, u, me);
            return UserApi.list(u);
        });
        r.on("/api/user/getMyGroupInfo", c -> {
            JsonObject membership = live.groupOf.get(Store.id(c.user));
            if (membership == null) {
                throw Call.fail(1, "你还没有加入公会");
            }
            JsonObject u = live.user(c.user, c.user, null);
            group(s, live, u, Store.id(c.user));
            String joined = membership.get("joinDate").getAsString();
            u.addProperty("groupJoinDate", joined);
            long days = (System.currentTimeMillis() - membership.get("joinMillis").getAsLong()) / 86400000L + 1;
            u.addProperty("groupJoinDays", String.valueOf(days));
            u.addProperty("groupExpiredDate", (Integer.parseInt(joined.substring(0, 4)) + 1) + joined.substring(4));
            return UserApi.list(u);
        });
        r.on("/api/user/getChatRoomGroupName/", c -> UserApi.list(groupById(live, c.argInt(0)).get("name")));
        r.on("/api/user/addChatRoomGroup", c -> {
            JsonObject g = groupById(live, c.num("groupId", 0));
            if (live.groupOf.containsKey(Store.id(c.user))) {
                throw Call.fail(1, "你已经加入了公会");
            }
            JsonObject membership = new JsonObject();
            membership.add("groupId", g.get("id"));
            membership.addProperty("joinDate", Store.today());
            membership.addProperty("joinMillis", System.currentTimeMillis());
            live.groupOf.put(Store.id(c.user), membership);
            return UserApi.list(channel(1, g.get("id").getAsInt(), g.get("name").getAsString()));
        });
        r.on("/api/user/quitChatRoomGroup", c -> {
            if (live.groupOf.remove(Store.id(c.user)) == null) {
                throw Call.fail(1, "你还没有加入公会");
            }
            return UserApi.list(channel(0, 0, ""));
        });
        r.on("/api/user/findAllWorkbenchNews", c -> {
            JsonObject news = live.seed.getAsJsonObject("workbenchNews");
            JsonObject category = new JsonObject();
            category.addProperty("title", LiveApi.seedUrl(s, news.get("url").getAsString()));
            JsonArray items = news.getAsJsonArray("items").deepCopy();
            for (JsonElement item : items) {
                item.getAsJsonObject().addProperty("url", LiveApi.seedUrl(s, item.getAsJsonObject().get("url").getAsString()));
            }
            category.add("items", items);
            return UserApi.list(category);
        });
        // The host's finished lives in a month (yyyyMM), newest first (RoomSummary).
        r.on("/api/user/findAnchorRecords/", c -> {
            String month = c.args.isEmpty() ? "" : digits(c.arg(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : live.lives) {
                if (l.get("hostId").getAsInt() == Store.id(c.user) && digits(l.get("createdDate").getAsString()).startsWith(month)) {
                    JsonObject v = new JsonObject();
                    v.add("id", l.get("id"));
                    v.add("avatar", l.get("urlHeadPic"));
                    v.addProperty("count", l.get("joinNum").getAsString());
                    v.add("name", l.get("title"));
                    v.addProperty("status", l.get("charm").getAsString());
                    v.addProperty("type", (l.get("endMillis").getAsLong() - l.get("startMillis").getAsLong()) / 1000);
                    v.add("cover", l.get("createdDate"));
                    out.add(0, v);
                }
            }
            return c.page(out);
        });
        // Gifts the host received in a month (BannerPage: month's charm, all-time charm and the gifts as Banner).
        r.on("/api/user/findIncomePresents/", c -> {
            String month = c.args.isEmpty() ? "" : digits(c.arg(0));
            int me = Store.id(c.user);
            int monthCharm = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : live.gifts) {
                if (g.get("receiverId").getAsInt() == me && digits(g.get("createdDate").getAsString()).startsWith(month)) {
                    monthCharm += g.get("diamonds").getAsInt();
                    list.add(0, banner(s, g));
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("page", String.valueOf(monthCharm));
            page.addProperty("pageCount", String.valueOf(live.received(me)));
            JsonArray banners = new JsonArray();
            for (JsonObject b : c.page(list)) {
                banners.add(b);
            }
            page.add("banners", banners);
            return UserApi.list(page);
        });
        // The gifts of one finished live.
        r.on("/api/user/findAnchorPresents/", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : live.gifts) {
                if (g.get("receiverId").getAsInt() == Store.id(c.user) && g.get("liveId").getAsInt() == c.argInt(0)) {
                    list.add(0, banner(s, g));
                }
            }
            return c.page(list);
        });

        // Promotion: the users who signed up with this user's invite code (inviterCode) and which of them recharged.
        r.on("/api/promotion/getAccountInfo", c -> {
            List<JsonObject> invited = invited(s, c.user);
            int paying = 0;
            for (JsonObject u : invited) {
                if (recharged(s, u)) {
                    paying++;
                }
            }
            JsonObject account = new JsonObject();
            int award = 0;
            for (JsonObject rec : s.records) {
                if ("promotion".equals(rec.get("type").getAsString()) && rec.get("userId").getAsInt() == Store.id(c.user)) {
                    award += rec.get("amount").getAsInt();
                }
            }
            account.addProperty("type", award);
            account.addProperty("score", String.valueOf(invited.size()));
            account.addProperty("count", String.valueOf(paying));
            account.addProperty("level", String.valueOf(award));
            return UserApi.list(account);
        });
        r.on("/api/promotion/findPromotionSucceedUsers", c -> {
            List<String> out = new ArrayList<>();
            for (JsonObject inviter : s.users.values()) {
                for (JsonObject u : invited(s, inviter)) {
                    if (recharged(s, u)) {
                        out.add(inviter.get("nickName").getAsString() + " 成功邀请了 " + u.get("nickName").getAsString());
                    }
                }
            }
            return out;
        });
    }

    private static JsonObject own(JsonObject item, JsonObject user, String message) {
        if (item.get("userId").getAsInt() != Store.id(user)) {
            throw Call.fail(1, message);
        }
        return item;
    }

    private static void detach(LiveStore live, JsonObject album) {
        for (JsonObject rec : live.records.values()) {
            if (rec.get("albumId").getAsInt() == album.get("id").getAsInt()) {
                rec.addProperty("albumId", 0);
            }
        }
    }

    /** An album's records, or an anchor's, in the order they were made. */
    private static List<JsonObject> ordered(LiveStore live, boolean album, int owner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : live.records.values()) {
            if (rec.get(album ? "albumId" : "userId").getAsInt() == owner) {
                out.add(rec);
            }
        }
        return out;
    }

    /** The record after (+1) or before (-1) the current one; none at either end. */
    private static Object step(Call c, LiveStore live, boolean album, int dir) {
        List<JsonObject> list = ordered(live, album, c.argInt(0));
        int current = c.args.size() > 1 ? c.argInt(1) : 0;
        int at = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("id").getAsInt() == current) {
                at = i;
            }
        }
        int next = at < 0 ? (dir > 0 ? 0 : list.size() - 1) : at + dir;
        return next < 0 || next >= list.size() ? new ArrayList<>() : UserApi.list(live.recordView(list.get(next)));
    }

    private static JsonObject groupById(LiveStore live, int id) {
        for (JsonElement e : live.seed.getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw Call.fail(423, "公会不存在");
    }

    /** groupStatus (1 in a group), groupId and groupName of a user. */
    private static void group(Store s, LiveStore live, JsonObject u, int userId) {
        JsonObject membership = live.groupOf.get(userId);
        JsonObject g = membership == null ? null : groupById(live, membership.get("groupId").getAsInt());
        u.addProperty("groupStatus", g == null ? 0 : 1);
        u.addProperty("groupId", g == null ? 0 : g.get("id").getAsInt());
        u.addProperty("groupName", g == null ? "" : g.get("name").getAsString());
    }

    /** ChannelInfo as the workbench reads it: count the group status, status the group id, name its name. */
    private static JsonObject channel(int groupStatus, int groupId, String name) {
        JsonObject v = new JsonObject();
        v.addProperty("count", groupStatus);
        v.addProperty("status", groupId);
        v.addProperty("name", name);
        return v;
    }

    /** A received gift as a Banner row: gift name, number, time, sender, icon, counted toward charm (duration 1), its diamonds. */
    private static JsonObject banner(Store s, JsonObject g) {
        JsonObject b = new JsonObject();
        b.add("subtitle", g.get("name"));
        b.addProperty("position", g.get("num").getAsString());
        b.add("desc", g.get("createdDate"));
        b.add("title", s.user(g.get("senderId").getAsInt()).get("nickName"));
        b.add("url", g.get("iconUrl"));
        b.addProperty("duration", 1);
        b.addProperty("score", g.get("diamonds").getAsString());
        return b;
    }

    private static List<JsonObject> invited(Store s, JsonObject inviter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (u.has("inviterCode") && u.get("inviterCode").getAsString().equals(inviter.get("inviteCode").getAsString())) {
                out.add(u);
            }
        }
        return out;
    }

    private static boolean recharged(Store s, JsonObject u) {
        for (JsonObject rec : s.records) {
            if ("recharge".equals(rec.get("type").getAsString()) && rec.get("userId").getAsInt() == Store.id(u)) {
                return true;
            }
        }
        return false;
    }

    static String digits(String s) {
        return s.replaceAll("\\D", "");
    }
}
