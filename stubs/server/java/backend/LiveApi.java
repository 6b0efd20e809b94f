// Part of the stand-in for the app's backend: the live-room API of voicelive ApiUrls (/mobanFM, and
// /lb_interface/api/fm/sendPresent): rooms (create, book, start, finish, join, quit), mic linking and the
// entertainment seats, admins and muted users, fan clubs, gifts and red packets that move diamonds, PK, H5 game
// invites, emoji, music and playlists, sound effects, reports, shares, tasks, rankings from the gift records and
// the room heartbeat. Data of LiveStore; users and diamonds of the main Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntPredicate;

final class LiveApi {
    private LiveApi() {
    }

    static void register(Router r, final Store s) {
        final LiveStore live = LiveStore.of(s);
        rooms(r, s, live);
        mic(r, s, live);
        members(r, s, live);
        gifts(r, s, live);
        extras(r, s, live);
        LiveRecordApi.register(r, s, live);
        seedFiles(r, live);
    }

    /**
     * The files the seed names by a relative path (seed/...), served under /fmFileServer/seed/: a song is silent MP3
     * audio as long as its duration, a workbench news page an HTML page of its title (the overview lists them all), a
     * sound effect a second of silent MP3, an H5 game or a banner's link an HTML page of its title, and an image
     * (seedImages) a PNG of one dark colour, so the white titles drawn over such pictures read (WCAG 4.5:1).
     */
    private static void seedFiles(Router r, final LiveStore live) {
        r.open("/seed/", c -> {
            String path = "seed/" + c.arg(0);
            for (JsonElement e : live.seed.getAsJsonArray("songs")) {
                JsonObject song = e.getAsJsonObject();
                if (song.get("url").getAsString().equals(path)) {
                    String[] hms = song.get("duration").getAsString().split(":");
                    int seconds = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
                    return new Router.Raw(silentMp3(seconds), "audio/mpeg");
                }
            }
            JsonObject news = live.seed.getAsJsonObject("workbenchNews");
            StringBuilder all = new StringBuilder();
            for (JsonElement e : news.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("url").getAsString().equals(path)) {
                    return html(item.get("name").getAsString(), "");
                }
                all.append("<li><a href=\"").append(seedUrl(live.s, item.get("url").getAsString())).append("\">")
                        .append(item.get("name").getAsString()).append("</a></li>");
            }
            if (news.get("url").getAsString().equals(path)) {
                return html("主播资讯", "<ul>" + all + "</ul>");
            }
            for (JsonElement e : live.seed.getAsJsonArray("soundEffects")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(path)) {
                    return new Router.Raw(silentMp3(1), "audio/mpeg");
                }
            }
            for (JsonElement e : live.seed.getAsJsonArray("h5Games")) {
                if (e.getAsJsonObject().get("gameUrl").getAsString().split("\\?")[0].equals(path)) {
                    return html(e.getAsJsonObject().get("title").getAsString(), "");
                }
            }
            for (JsonElement e : live.s.seed.getAsJsonArray("banners")) {
                if (e.getAsJsonObject().getAsJsonObject("params").get("linkUrl").getAsString().equals(seedUrl(live.s, path))) {
                    return html(e.getAsJsonObject().get("title").getAsString(), "");
                }
            }
            if (seedImages(live).contains(path)) {
                return new Router.Raw(solidPng(path.hashCode() & 0x6F6F6F), "image/png");
            }
            throw Call.fail(404, "文件不存在");
        });
    }

    /**
     * The images the seeds name: room emoji, the idle-task icon, the seed users' photos and post pictures, the config's
     * default head pictures, the gift, banner, topic and task pictures (seed.json's, made absolute by Store.seedAddresses).
     */
    private static Set<String> seedImages(LiveStore live) {
        Set<String> paths = new LinkedHashSet<>();
        seedPaths(live.seed, live.s.baseUrl + "/fmFileServer/", paths);
        seedPaths(live.s.seed, live.s.baseUrl + "/fmFileServer/", paths);
        paths.removeIf(p -> !p.endsWith(".png"));
        return paths;
    }

    private static void seedPaths(JsonElement e, String base, Set<String> paths) {
        if (e.isJsonPrimitive() && e.getAsString().replace(base, "").startsWith("seed/")) {
            paths.add(e.getAsString().replace(base, ""));
        }
        for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            seedPaths(x, base, paths);
        }
        for (Map.Entry<String, JsonElement> f : e.isJsonObject() ? e.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            seedPaths(f.getValue(), base, paths);
        }
    }

    /** A 64x64 PNG (8-bit RGB) of one colour, taken from the given number. */
    private static byte[] solidPng(int colour) {
        try {
            java.io.ByteArrayOutputStream rows = new java.io.ByteArrayOutputStream();
            for (int y = 0; y < 64; y++) {
                rows.write(0);
                for (int x = 0; x < 64; x++) {
                    rows.write(new byte[]{(byte) (colour >> 16), (byte) (colour >> 8), (byte) colour});
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            pngChunk(png, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
            java.io.ByteArrayOutputStream idat = new java.io.ByteArrayOutputStream();
            try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(idat)) {
                z.write(rows.toByteArray());
            }
            pngChunk(png, "IDAT", idat.toByteArray());
            pngChunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pngChunk(java.io.ByteArrayOutputStream png, String type, byte[] data) throws java.io.IOException {
        java.io.DataOutputStream out = new java.io.DataOutputStream(png);
        out.writeInt(data.length);
        byte[] head = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(head);
        out.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(head);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /** The seed entries given with the named field turned into its absolute address (seedUrl). */
    private static List<JsonObject> withSeedUrl(Store s, JsonArray entries, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            copy.addProperty(field, seedUrl(s, copy.get(field).getAsString()));
            out.add(copy);
        }
        return out;
    }

    /** The absolute address of a seed file under the server's own base URL; other values stay as they are. */
    static String seedUrl(Store s, String path) {
        return path.startsWith("seed/") ? s.baseUrl + "/fmFileServer/" + path : path;
    }

    /** MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono) with empty side information: silence, 1152 samples a frame. */
    private static byte[] silentMp3(int seconds) {
        int frames = (int) Math.ceil(seconds * 44100.0 / 1152);
        byte[] data = new byte[frames * 417];
        for (int i = 0; i < data.length; i += 417) {
            data[i] = (byte) 0xFF;
            data[i + 1] = (byte) 0xFB;
            data[i + 2] = (byte) 0x90;
            data[i + 3] = (byte) 0xC4;
        }
        return data;
    }

    private static Router.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
        return new Router.Raw(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    private static void rooms(Router r, final Store s, final LiveStore live) {
        r.on("/api/groupchat/getMyChatRoomInfo", c -> UserApi.list(live.chatRoom(c.user, live.roomOf(c.user))));
        r.on("/api/groupchat/bookingMyChatRoom", c -> {
            LiveStore.Room room = live.roomOf(c.user);
            if (room.live()) {
                throw Call.fail(1, "正在直播中");
            }
            roomFields(room, c.obj());
            room.info.addProperty("bookingTime", first(c.obj(), "remark", "bookingTime"));
            return null;
        });
        r.on("/api/groupchat/startMyChatRoom", c -> {
            LiveStore.Room room = live.roomOf(c.user);
            roomFields(room, c.obj());
            if (!room.live()) {
                room.info.addProperty("status", 1);
                room.info.addProperty("liveId", s.id());
                room.info.addProperty("fansAtStart", s.followersOf(Store.id(c.user)).size());
                room.startMillis = System.currentTimeMillis();
                room.charm = 0;
                room.audience.clear();
                room.joined.clear();
            }
            return UserApi.list(live.chatRoom(c.user, room));
        });
        r.on("/api/groupchat/joinChatRoom", c -> {
            JsonObject body = c.obj();
            LiveStore.Room room = null;
            if (body.has("id")) {
                room = live.room(body.get("id").getAsInt());
            } else {
                // A body whose only key is blank in the caller carries the room number.
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    for (LiveStore.Room each : live.rooms.values()) {
                        if (each.info.get("roomNo").getAsString().equals(e.getValue().getAsString())
                                || each.info.get("id").getAsString().equals(e.getValue().getAsString())) {
                            room = each;
                        }
                    }
                }
            }
            if (room == null) {
                throw Call.fail(1, "直播间不存在");
            }
            int me = Store.id(c.user);
            if (room.live() && room.hostId() != me) {
                LiveStore.Room before = live.roomWith(me);
                if (before != null && before != room) {
                    leave(before, me);
                }
                room.audience.add(me);
                room.joined.add(me);
            }
            return UserApi.list(live.chatRoom(c.user, room));
        });
        r.on("/api/groupchat/quitChatRoom", c -> {
            // The audience room sends the room id under a blank key, the video room under "id".
            leave(live.room(c.num("id", c.num("", 0))), Store.id(c.user));
            return null;
        });
        r.on("/api/groupchat/modifyRoomInfo/", c -> {
            LiveStore.Room room = live.room(c.argInt(0));
            manager(live, room, c.user);
            LiveStore.edit(room.info, c.obj(), "topic", "title", "urlHeadPic", "label");
            return null;
        });
        r.on("/api/groupchat/finishMyChatRoomWithRecord/", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            long end = System.currentTimeMillis();
            JsonObject rec = new JsonObject();
            rec.add("id", room.info.get("liveId"));
            rec.addProperty("hostId", room.hostId());
            rec.addProperty("roomId", room.id());
            rec.add("roomNo", room.info.get("roomNo"));
            rec.add("title", room.info.get("title"));
            rec.add("urlHeadPic", room.info.get("urlHeadPic"));
            rec.addProperty("startMillis", room.startMillis);
            rec.addProperty("endMillis", end);
            rec.addProperty("joinNum", room.joined.size());
            rec.addProperty("charm", room.charm);
            rec.addProperty("addFansNum", Math.max(0, s.followersOf(room.hostId()).size() - room.info.get("fansAtStart").getAsInt()));
            rec.addProperty("createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(room.startMillis)));
            live.lives.add(rec);
            room.info.addProperty("status", 2);
            room.audience.clear();
            room.waiting.clear();
            room.linked.clear();
            room.h5Invite = null;
            for (LiveStore.Seat seat : room.seats) {
                seat.userId = null;
            }
            room.info.addProperty("mode", 0);
            live.pkPool.remove(Integer.valueOf(room.hostId()));
            LiveStore.Pk pk = live.pks.get(room.hostId());
            if (pk != null) {
                pk.finished = true;
            }
            JsonObject done = new JsonObject();
            done.add("roomNo", rec.get("roomNo"));
            done.add("title", rec.get("title"));
            done.add("urlHeadPic", rec.get("urlHeadPic"));
            done.addProperty("duration", duration((end - room.startMillis) / 1000));
            done.add("joinNum", rec.get("joinNum"));
            done.add("qianxiNum", rec.get("charm"));
            done.add("addFansNum", rec.get("addFansNum"));
            done.addProperty("startSeconds", room.startMillis / 1000);
            return UserApi.list(done);
        });
        // The lobby's voice rooms (a main-API path, ApiUrls.findAudioRoomsUrl) and the rooms recommended when one ends:
        // the rooms live now, the latest started first, without those of hosts the viewer blocked (and, recommended, its own).
        r.on("/api/common/findAudioRooms", c -> c.page(liveRooms(s, live, c.user, true)));
        r.on("/api/groupchat/findRecommendRooms", c -> c.page(liveRooms(s, live, c.user, false)));
        r.on("/api/groupchat/ping", c -> {
            LiveStore.Room room = live.roomWith(Store.id(c.user));
            if (room != null && room.hostId() == Store.id(c.user)) {
                room.info.addProperty("lastPing", Store.now());
            }
            c.user.addProperty("lastPing", Store.now());
            return null;
        });
        r.on("/api/groupchat/getRoomUserinfo/", c -> roomUser(c, s, live));
        r.on("/api/groupchat/getRoomUserinfoByHost/", c -> roomUser(c, s, live));
        r.on("/api/user/getOtherUserBasicInfo/", c -> UserApi.list(live.user(c.user, s.user(c.argInt(0)), null)));
        // Also a main-API path (ApiUrls.getUserInfoUrl under /lb_interface): the live caller (/mobanFM) gets the
        // live User, any other caller the main API's UserInfo as UserApi answers it.
        r.on("/api/user/getUserInfo", c -> c.exchange.getRequestURI().getPath().startsWith("/mobanFM/")
                ? UserApi.list(live.user(c.user, c.user, null)) : UserApi.list(s.self(c.user)));
        r.on("/api/user/findRandUserHeadPics/", c -> {
            List<String> pics = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                if (u != c.user && !u.get("headPicUrl").getAsString().isEmpty()) {
                    pics.add(u.get("headPicUrl").getAsString());
                }
            }
            Collections.shuffle(pics, s.random);
            return new ArrayList<>(pics.subList(0, Math.min(pics.size(), c.argInt(0))));
        });
    }

    private static void mic(Router r, final Store s, final LiveStore live) {
        r.on("/api/groupchat/changeLinkAnchorStatus", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            room.info.addProperty("linkAnchor", c.num("linkAnchor", 0));
            if (c.num("linkAnchor", 0) == 0) {
                room.waiting.clear();
            }
            return null;
        });
        r.on("/api/groupchat/linkAnchor/", c -> {
            LiveStore.Room room = live.room(c.argInt(0));
            int me = Store.id(c.user);
            if (!room.live() || !room.audience.contains(me)) {
                throw Call.fail(1, "你不在直播间");
            }
            if (room.info.get("mode").getAsInt() != 2 && room.info.get("linkAnchor").getAsInt() != 1) {
                throw Call.fail(1, "主播未开启连麦");
            }
            if (!room.waiting.contains(me) && !room.linked.containsKey(me)) {
                room.waiting.add(me);
            }
            return null;
        });
        r.on("/api/groupchat/cancelLinkAnchor/", c -> {
            int me = Store.id(c.user);
            LiveStore.Room room = live.rooms.containsKey(c.argInt(0)) ? live.room(c.argInt(0)) : live.roomWith(me);
            if (room != null) {
                room.waiting.remove(Integer.valueOf(me));
                room.linked.remove(me);
            }
            return null;
        });
        r.on("/api/groupchat/answerWaitingUser/", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            Integer id = c.argInt(0);
            if (!room.waiting.remove(id)) {
                throw Call.fail(1, "该用户已取消连麦");
            }
            room.linked.put(id, 0);
            return null;
        });
        r.on("/api/groupchat/muteLinkedUser/", c -> linkedMute(live.liveRoomOf(c.user), c.argInt(0), 1));
        r.on("/api/groupchat/cancelMuteLinkedUser/", c -> linkedMute(live.liveRoomOf(c.user), c.argInt(0), 0));
        r.on("/api/groupchat/hangupLinkedUser/", c -> {
            if (live.liveRoomOf(c.user).linked.remove(c.argInt(0)) == null) {
                throw Call.fail(1, "该用户未连麦");
            }
            return null;
        });
        r.on("/api/groupchat/muteLinkedMyself/", c -> linkedMute(live.room(c.argInt(0)), Store.id(c.user), 2));
        r.on("/api/groupchat/cancelMuteLinkedMyself/", c -> linkedMute(live.room(c.argInt(0)), Store.id(c.user), 0));

        // Entertainment mode: numbered seats the host fills from the waiting users.
        r.on("/api/groupchat/entertain/start", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            room.info.addProperty("mode", 2);
            room.linked.clear();
            return null;
        });
        r.on("/api/groupchat/entertain/finish", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            room.info.addProperty("mode", 0);
            room.waiting.clear();
            for (LiveStore.Seat seat : room.seats) {
                seat.userId = null;
                seat.locked = 0;
                seat.score = 0;
            }
            return null;
        });
        r.on("/api/groupchat/entertain/lock/", c -> {
            seat(live.liveRoomOf(c.user), c.argInt(0)).locked = 1;
            return null;
        });
        r.on("/api/groupchat/entertain/unlock/", c -> {
            seat(live.liveRoomOf(c.user), c.argInt(0)).locked = 0;
            return null;
        });
        r.on("/api/groupchat/entertain/muteEntertainAnchor/", c -> seatMute(seat(live.liveRoomOf(c.user), c.argInt(0)), 1, 0));
        r.on("/api/groupchat/entertain/cancelMuteEntertainAnchor/", c -> seatMute(seat(live.liveRoomOf(c.user), c.argInt(0)), 0, 0));
        r.on("/api/groupchat/entertain/hangupEntertainAnchor/", c -> {
            LiveStore.Seat seat = seat(live.liveRoomOf(c.user), c.argInt(0));
            if (seat.userId == null) {
                throw Call.fail(1, "该麦位没有人");
            }
            seat.userId = null;
            return null;
        });
        r.on("/api/groupchat/entertain/findWaitingUsers/", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : live.liveRoomOf(c.user).waiting) {
                out.add(live.chatUser(s.user(id)));
            }
            return out;
        });
        r.on("/api/groupchat/entertain/answerWaitingUser/", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            int index = room.waiting.indexOf(c.argInt(0)); // the app names the waiting user by id
            if (index < 0) {
                throw Call.fail(1, "该用户已取消排麦");
            }
            for (int seq = 0; seq < room.seats.length; seq++) {
                LiveStore.Seat seat = room.seats[seq];
                if (seat.userId == null && seat.locked == 0) {
                    seat.userId = room.waiting.remove(index);
                    seat.mute = 0;
                    seat.muteType = 0;
                    seat.score = 0;
                    return UserApi.list(live.seat(room, seq));
                }
            }
            throw Call.fail(1, "麦位已满");
        });
        IntPredicate isRoom = id -> live.rooms.containsKey(id);
        IntPredicate any = id -> true;
        r.on("/api/groupchat/entertain/hangupEntertainAnchorMyself/", c -> {
            int[] a = two(c, isRoom, any);
            mySeat(live.room(a[0]), c.user, a[1]).userId = null;
            return null;
        });
        r.on("/api/groupchat/entertain/muteEntertainAnchorMyself/", c -> {
            int[] a = two(c, isRoom, any);
            return seatMute(mySeat(live.room(a[0]), c.user, a[1]), 1, 1);
        });
        r.on("/api/groupchat/entertain/cancelEntertainAnchorMyself/", c -> {
            int[] a = two(c, isRoom, any);
            return seatMute(mySeat(live.room(a[0]), c.user, a[1]), 0, 1);
        });
    }

    private static void members(Router r, final Store s, final LiveStore live) {
        IntPredicate isRoom = id -> live.rooms.containsKey(id);
        IntPredicate isUser = id -> s.users.containsKey(id);
        r.on("/api/groupchat/changeUserToAdmin/", c -> {
            int id = Store.id(s.user(c.argInt(0)));
            live.admins.computeIfAbsent(Store.id(c.user), k -> new LinkedHashSet<>()).add(id);
            return null;
        });
        r.on("/api/groupchat/changeAdminToUser/", c -> {
            Set<Integer> set = live.admins.get(Store.id(c.user));
            if (set == null || !set.remove(c.argInt(0))) {
                throw Call.fail(1, "该用户不是管理员");
            }
            return null;
        });
        r.on("/api/groupchat/findRoomAdminByHostId", c -> {
            List<JsonObject> out = new ArrayList<>();
            Set<Integer> set = live.admins.get(Store.id(c.user));
            if (set != null) {
                for (int id : set) {
                    out.add(live.user(c.user, s.user(id), live.roomOf(c.user)));
                }
            }
            return out;
        });
        r.on("/api/groupchat/forbidUserWord/", c -> {
            int[] a = two(c, isRoom, isUser);
            LiveStore.Room room = live.room(a[0]);
            manager(live, room, c.user);
            if (a[1] == room.hostId()) {
                throw Call.fail(1, "不能禁言主播");
            }
            room.forbidden.add(a[1]);
            return null;
        });
        r.on("/api/groupchat/cancelForbidUserWord/", c -> {
            int[] a = two(c, isRoom, isUser);
            LiveStore.Room room = live.room(a[0]);
            manager(live, room, c.user);
            room.forbidden.remove(a[1]);
            return null;
        });
        r.on("/api/groupchat/findForbidUsers/", c -> {
            LiveStore.Room room = live.room(c.argInt(0));
            List<JsonObject> out = new ArrayList<>();
            for (int id : room.forbidden) {
                out.add(live.user(c.user, s.user(id), room));
            }
            return out;
        });

        // Fan clubs: one per host; a new one waits for the operator's review (status 9, LiveStore.approveFansclub), then
        // members join for a price paid to the host.
        r.on("/api/groupchat/createFansclub", c -> {
            String name = c.str("fansclubName");
            if (name == null || name.trim().isEmpty()) {
                throw Call.fail(1, "请输入粉丝团名称");
            }
            if (live.clubs.containsKey(Store.id(c.user))) {
                throw Call.fail(1, "你已经创建过粉丝团");
            }
            LiveStore.FansClub club = new LiveStore.FansClub();
            club.name = name.trim();
            club.status = 9;
            live.clubs.put(Store.id(c.user), club);
            JsonObject item = new JsonObject();
            item.addProperty("id", club.status);
            item.addProperty("name", club.name);
            return UserApi.list(item);
        });
        r.on("/api/groupchat/getHostFansclubInfo", c -> {
            JsonObject list = new JsonObject();
            List<JsonObject> fans = fans(s, live, Store.id(c.user));
            list.addProperty("fansCount", fans.size());
            JsonArray arr = new JsonArray();
            for (JsonObject f : fans) {
                arr.add(f);
            }
            list.add("fansList", arr);
            return UserApi.list(list);
        });
        r.on("/api/groupchat/getUserFansclubInfo/", c -> {
            LiveStore.Room room = live.room(c.argInt(0));
            LiveStore.FansClub club = club(live, room);
            JsonObject info = new JsonObject();
            info.addProperty("id", String.valueOf(club.members.size()));
            info.addProperty("name", club.name);
            info.addProperty("status", String.valueOf(club.status));
            int level = live.fansLevel(room.hostId(), Store.id(c.user));
            info.addProperty("sort", level > 0 ? 1 : 0);
            info.addProperty("level", String.valueOf(level));
            return UserApi.list(info);
        });
        r.on("/api/groupchat/joinFansclub/", c -> {
            LiveStore.Room room = live.room(c.argInt(0));
            LiveStore.FansClub club = club(live, room);
            int me = Store.id(c.user);
            if (club.status != 1) {
                throw Call.fail(1, "粉丝团审核中");
            }
            if (me == room.hostId() || club.members.containsKey(me)) {
                throw Call.fail(1, "你已经在粉丝团中");
            }
            live.give(c.user, s.user(room.hostId()), room, 0, "加入粉丝团", "", 1, live.rule("joinFansclubPrice"));
            club.members.put(me, Store.today());
            return UserApi.list(stats(s, live, c.user, room, club));
        });
        r.on("/api/groupchat/quitFansclub/", c -> {
            LiveStore.Room room = live.room(c.argInt(0));
            LiveStore.FansClub club = club(live, room);
            if (club.members.remove(Store.id(c.user)) == null) {
                throw Call.fail(1, "你不在粉丝团中");
            }
            return UserApi.list(stats(s, live, c.user, room, club));
        });
        r.on("/api/groupchat/findFansclubUsers/", c -> c.page(fans(s, live, live.room(c.argInt(0)).hostId())));
    }

    private static void gifts(Router r, final Store s, final LiveStore live) {
        r.on("/api/groupchat/entertain/findRoomPresents", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", g.get("id"));
                item.add("giftId", g.get("id"));
                item.add("name", g.get("name"));
                item.add("iconUrl", g.get("iconUrl"));
                item.add("price", g.get("price"));
                item.add("score", g.get("price"));
                item.add("count", g.get("id"));
                item.add("description", g.get("iconUrl"));
                item.add("channel", g.get("channel"));
                item.add("comboType", g.get("comboType"));
                out.add(item);
            }
            return out;
        });
        // To the host of a room (lb_interface): {receiverId, goodsId, itemNum}.
        r.on("/api/fm/sendPresent/", c -> {
            LiveStore.Room room = live.room(c.argInt(0));
            JsonObject host = s.user(room.hostId());
            JsonObject present = present(s, c.num("goodsId", 0));
            int num = Math.max(1, c.num("itemNum", 1));
            live.give(c.user, host, room, c.num("goodsId", 0), present.get("name").getAsString(), present.get("iconUrl").getAsString(),
                    num, present.get("price").getAsInt() * num);
            room.charm += present.get("price").getAsInt() * num;
            return UserApi.list(metrics(s, live, c.user, room, 0));
        });
        // To the host or a seated user in the entertainment mode: path {type}/{receiverId}, body {roomId, presentId, num}.
        r.on("/api/groupchat/entertain/sendRoomPresent/", c -> {
            int[] a = two(c, id -> true, id -> s.users.containsKey(id));
            JsonObject receiver = s.user(a[1]);
            LiveStore.Room room = c.num("roomId", 0) != 0 ? live.room(c.num("roomId", 0)) : live.roomWith(a[1]);
            if (room == null) {
                throw Call.fail(1, "该用户不在直播间");
            }
            JsonObject present = present(s, c.num("presentId", 0));
            int num = Math.max(1, c.num("num", 1));
            int diamonds = present.get("price").getAsInt() * num;
            live.give(c.user, receiver, room, c.num("presentId", 0), present.get("name").getAsString(), present.get("iconUrl").getAsString(), num, diamonds);
            int score = 0;
            if (a[1] == room.hostId()) {
                room.charm += diamonds;
            }
            for (LiveStore.Seat seat : room.seats) {
                if (seat.userId != null && seat.userId == a[1]) {
                    seat.score += diamonds;
                    score = seat.score;
                }
            }
            return UserApi.list(metrics(s, live, c.user, room, score));
        });

        // Red packets: the sender's diamonds split at random into totalNum shares, grabbed one each until none is left.
        r.on("/api/tasksuit/sendRP", c -> {
            int total = c.num("totalAmount", 0);
            int num = c.num("totalNum", 0);
            JsonObject host = s.user(c.num("hostId", 0));
            if (num <= 0 || total < num) {
                throw Call.fail(1, "每个红包至少1钻石");
            }
            live.give(c.user, null, null, 0, "发红包", "", 1, total);
            LiveStore.RedPacket p = new LiveStore.RedPacket();
            p.id = s.id();
            p.hostId = Store.id(host);
            p.senderId = Store.id(c.user);
            p.num = num;
            int left = total;
            for (int i = num; i > 1; i--) {
                int share = 1 + s.random.nextInt(Math.max(1, 2 * (left - i) / i + 1));
                share = Math.min(share, left - (i - 1));
                p.shares.add(share);
                left -= share;
            }
            p.shares.add(left);
            live.packets.put(p.id, p);
            return UserApi.list(live.packet(p, c.user));
        });
        r.on("/api/tasksuit/grabRP/", c -> {
            int[] a = two(c, id -> s.users.containsKey(id), id -> live.packets.containsKey(id));
            LiveStore.RedPacket p = live.packets.get(a[1]);
            if (p == null || p.hostId != a[0]) {
                throw Call.fail(1, "红包不存在");
            }
            int me = Store.id(c.user);
            for (JsonObject g : p.grabs) {
                if (g.get("userId").getAsInt() == me) {
                    throw Call.fail(1, "你已经抢过这个红包了");
                }
            }
            JsonObject v;
            if (p.grabs.size() >= p.num) {
                v = live.packet(p, c.user);
                v.addProperty("grabDiamonds", "0");
            } else {
                int got = p.shares.get(p.grabs.size());
                s.addDiamonds(c.user, got);
                s.record("income", me, got, "抢红包");
                JsonObject g = new JsonObject();
                g.addProperty("userId", me);
                g.addProperty("grabDiamonds", got);
                g.add("url_head_pic", c.user.get("headPicUrl"));
                g.add("nickName", c.user.get("nickName"));
                p.grabs.add(g);
                v = live.packet(p, c.user);
                v.addProperty("status", p.grabs.size() >= p.num ? 1 : 0);
                v.addProperty("grabDiamonds", String.valueOf(got));
            }
            return UserApi.list(v);
        });

        // Rankings: what each user gave a host in live gifts, today, in the last 7 days and ever.
        r.on("/api/rank/findRankHostDevote/", c -> devote(c, s, live, Store.today()));
        r.on("/api/rank/findRankHostDevoteWeek/", c -> devote(c, s, live,
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 6 * 86400000L))));
        r.on("/api/rank/findRankHostDevoteHistory/", c -> devote(c, s, live, ""));
        // The anchor rank: hosts by the diamonds of the live gifts they received as hosts (their charm), same periods.
        r.on("/api/rank/findRankCharmToday", c -> charm(s, live, Store.today()));
        r.on("/api/rank/findRankCharmWeek", c -> charm(s, live,
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 6 * 86400000L))));
        r.on("/api/rank/findRankCharmHistory", c -> charm(s, live, ""));
        r.on("/api/groupchat/getChampionOfThisRound", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            Map<Integer, Integer> given = new LinkedHashMap<>();
            for (JsonObject g : live.gifts) {
                if (g.get("receiverId").getAsInt() == room.hostId() && g.get("millis").getAsLong() >= room.startMillis) {
                    given.merge(g.get("senderId").getAsInt(), g.get("diamonds").getAsInt(), Integer::sum);
                }
            }
            int best = 0;
            int bestSum = 0;
            for (Map.Entry<Integer, Integer> e : given.entrySet()) {
                if (e.getValue() > bestSum) {
                    best = e.getKey();
                    bestSum = e.getValue();
                }
            }
            return best == 0 ? new ArrayList<>() : UserApi.list(live.user(c.user, s.user(best), room));
        });

        // PK: a live host waits in the pool until another live host asks; the one with more gift diamonds since the start wins.
        r.on("/api/groupchat/pk/pkMatch", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            int me = room.hostId();
            LiveStore.Pk current = live.pks.get(me);
            if (current != null && !current.finished) {
                throw Call.fail(1, "正在PK中");
            }
            for (int other : new ArrayList<>(live.pkPool)) {
                LiveStore.Room theirs = live.roomOf(s.user(other));
                if (other != me && theirs.live()) {
                    live.pkPool.remove(Integer.valueOf(other));
                    LiveStore.Pk pk = new LiveStore.Pk();
                    pk.id = s.id();
                    pk.first = other;
                    pk.last = me;
                    pk.startMillis = System.currentTimeMillis();
                    pk.channel = "pk" + pk.id;
                    live.pks.put(other, pk);
                    live.pks.put(me, pk);
                    return UserApi.list(live.pkInfo(pk));
                }
            }
            if (!live.pkPool.contains(me)) {
                live.pkPool.add(me);
            }
            return new ArrayList<>();
        });
        r.on("/api/groupchat/pk/pkCancel", c -> {
            live.pkPool.remove(Integer.valueOf(Store.id(c.user)));
            return null;
        });
        r.on("/api/groupchat/pk/finishPK", c -> {
            LiveStore.Pk pk = live.pks.get(Store.id(c.user));
            if (pk == null || pk.finished) {
                throw Call.fail(1, "没有进行中的PK");
            }
            pk.finished = true;
            return null;
        });
        r.on("/api/groupchat/pk/getPKResult/", c -> {
            int id = c.argInt(0);
            for (LiveStore.Pk pk : live.pks.values()) {
                if (pk.id == id) {
                    int a = live.pkCharm(pk, pk.first);
                    int b = live.pkCharm(pk, pk.last);
                    return UserApi.list(a == b ? 0 : a > b ? pk.first : pk.last);
                }
            }
            throw Call.fail(1, "PK不存在");
        });
        r.on("/api/groupchat/pk/getPKInfo/", c -> {
            LiveStore.Pk pk = live.pks.get(live.room(c.argInt(0)).hostId());
            return pk == null || pk.finished ? new ArrayList<>() : UserApi.list(live.pkInfo(pk));
        });
    }

    private static void extras(Router r, final Store s, final LiveStore live) {
        // H5 games: the host invites the room; the first audience member to answer takes the invite.
        r.on("/api/h5game/sendChatRoomH5GameInvite", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            JsonObject game = null;
            for (JsonElement e : live.seed.getAsJsonArray("h5Games")) {
                if (e.getAsJsonObject().get("gameType").getAsString().equals(c.str("gameType"))) {
                    game = e.getAsJsonObject();
                }
            }
            if (game == null) {
                throw Call.fail(1, "游戏不存在");
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("id", String.valueOf(s.id()));
            invite.add("name", c.user.get("nickName"));
            invite.add("title", game.get("title"));
            invite.addProperty("gameUrl", seedUrl(s, game.get("gameUrl").getAsString()));
            room.h5Invite = invite;
            return UserApi.list(invite);
        });
        r.on("/api/h5game/cancelChatRoomH5GameInvite", c -> {
            LiveStore.Room room = live.liveRoomOf(c.user);
            if (room.h5Invite == null || !room.h5Invite.get("id").getAsString().equals(c.str("id"))) {
                throw Call.fail(1, "邀请已失效");
            }
            room.h5Invite = null;
            return null;
        });
        r.on("/api/h5game/answerChatRoomH5GameInvite", c -> {
            LiveStore.Room room = live.roomWith(Store.id(c.user));
            if (room == null || room.h5Invite == null) {
                throw Call.fail(1, "邀请已失效");
            }
            JsonObject answer = new JsonObject();
            answer.add("name", room.h5Invite.get("title"));
            // the game page the answering viewer and the host open (StartH5GameActivity)
            answer.add("avatar", room.h5Invite.get("gameUrl"));
            room.h5Invite = null;
            return UserApi.list(answer);
        });

        r.on("/api/groupchat/findAllRoomEmoji", c -> withSeedUrl(s, live.seed.getAsJsonArray("emojis"), "avatar"));
        // Sound effects (OnlineUser2): avatar the name shown, name the file played; the record screen's list and the
        // host room's effect panel (main API /api/room/findRoomSounds/0, which downloads the files).
        r.on("/api/groupchat/findRoomSoundEffects", c -> withSeedUrl(s, live.seed.getAsJsonArray("soundEffects"), "name"));
        r.on("/api/room/findRoomSounds/", c -> withSeedUrl(s, live.seed.getAsJsonArray("soundEffects"), "name"));
        r.on("/api/groupchat/findRoomLabels", c -> live.seed.getAsJsonArray("roomLabels"));

        // Music: the seeded songs by type or name, and each host's playlist.
        r.on("/api/groupchat/findRoomMusicTypes", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : live.seed.getAsJsonArray("musicTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("totalNum", songs(live, t.get("id").getAsInt(), null).size());
                out.add(t);
            }
            return out;
        });
        r.on("/api/groupchat/findRoomMusicByType/", c -> c.page(songs(live, c.argInt(0), null)));
        r.on("/api/groupchat/findRoomMusic", c -> c.page(songs(live, 0, c.str("keyword") == null ? "" : c.str("keyword"))));
        r.on("/api/groupchat/findSongPlayList", c -> live.roomOf(c.user).playlist);
        r.on("/api/groupchat/addSongToPlayList", c -> {
            JsonObject song = null;
            for (JsonObject each : songs(live, 0, "")) {
                if (each.get("id").getAsInt() == c.num("id", 0)) {
                    song = each;
                }
            }
            if (song == null) {
                throw Call.fail(1, "歌曲不存在");
            }
            song.addProperty("path", c.str("path") == null ? "" : c.str("path"));
            addToPlaylist(live.roomOf(c.user), song);
            return null;
        });
        r.on("/api/groupchat/addLocalSongToPlayList", c -> {
            JsonObject song = new JsonObject();
            song.addProperty("id", s.id());
            song.addProperty("type", 0);
            for (String f : new String[]{"name", "singer", "path", "duration"}) {
                song.addProperty(f, c.str(f) == null ? "" : c.str(f));
            }
            song.addProperty("url", song.get("path").getAsString());
            live.localSongs.add(song);
            addToPlaylist(live.roomOf(c.user), song);
            return UserApi.list(song);
        });
        r.on("/api/groupchat/managePlayListByHost", c -> {
            // {status: room id, type: 1 remove, level: music id}
            List<JsonObject> list = live.roomOf(c.user).playlist;
            for (int i = list.size() - 1; i >= 0; i--) {
                if (c.num("type", 0) == 1 && list.get(i).get("id").getAsInt() == c.num("level", 0)) {
                    list.remove(i);
                }
            }
            return null;
        });

        // Reports.
        r.on("/api/groupchat/findChatRoomTipoffs", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("reportReasons")) {
                JsonObject reason = new JsonObject();
                reason.addProperty("code", e.getAsJsonObject().get("id").getAsInt());
                reason.add("message", e.getAsJsonObject().get("name"));
                out.add(reason);
            }
            return out;
        });
        r.on("/api/tipoffs/checkTipoffs", c -> {
            int reported = 0;
            for (JsonObject t : live.tipoffs) {
                if (t.get("reporterId").getAsInt() == Store.id(c.user) && t.get("userId").getAsInt() == c.num("userId", 0)) {
                    reported = 1;
                }
            }
            return UserApi.list(reported);
        });
        Router.Endpoint tipoff = c -> {
            // PageQuery: page = reported user, pageSize = reason, keyword = text.
            JsonObject t = new JsonObject();
            t.addProperty("reporterId", Store.id(c.user));
            t.addProperty("userId", Store.id(s.user(c.num("page", 0))));
            t.addProperty("reason", c.num("pageSize", 0));
            t.addProperty("content", c.str("keyword") == null ? "" : c.str("keyword"));
            t.addProperty("anchor", c.path.contains("Anchor") ? 1 : 0);
            t.addProperty("createdDate", Store.now());
            live.tipoffs.add(t);
            return null;
        };
        r.on("/api/groupchat/addAnchorTipoffs", tipoff);
        r.on("/api/tipoffs/addTipoffs", tipoff);

        // Shares and the host's tasks.
        r.on("/api/groupchat/shareMyChatRoom/", c -> {
            live.liveRoomOf(c.user).shares++;
            live.shareTask.putIfAbsent(Store.id(c.user), 1);
            return null;
        });
        r.on("/api/groupchat/shareHostChatRoom/", c -> {
            int[] a = two(c, id -> s.users.containsKey(id), id -> true);
            live.liveRoomOf(s.user(a[0])).shares++;
            return null;
        });
        r.on("/api/tasksuit/freshSuitTaskShareNewbie", c -> UserApi.list(live.shareTask(Store.id(c.user))));
        r.on("/api/tasksuit/submitSuitTaskShareNewbie", c -> {
            Integer status = live.shareTask.get(Store.id(c.user));
            if (status == null || status != 1) {
                throw Call.fail(1, status == null ? "任务未完成" : "奖励已领取");
            }
            live.shareTask.put(Store.id(c.user), 2);
            int award = live.rule("shareNewbieAward");
            s.addDiamonds(c.user, award);
            s.record("income", Store.id(c.user), award, "分享直播间奖励");
            JsonObject u = live.user(c.user, c.user, null);
            u.addProperty("diamondAdd", award);
            return UserApi.list(u);
        });
        r.on("/api/groupchat/getTaskIdleTimeAnchorStatus", c -> UserApi.list(live.idleTask(Store.id(c.user))));
        r.on("/api/groupchat/submitTaskIdleTimeAnchor", c -> {
            JsonObject task = live.idleTask(Store.id(c.user));
            if (task.get("status").getAsInt() != 1) {
                throw Call.fail(1, task.get("status").getAsInt() == 2 ? "奖励已领取" : "任务未完成");
            }
            live.idleAwarded.put(Store.id(c.user), Store.today());
            int award = live.seed.getAsJsonObject("idleTask").get("award").getAsInt();
            s.addDiamonds(c.user, award);
            s.record("income", Store.id(c.user), award, "闲时开播奖励");
            JsonObject rank = new JsonObject();
            rank.add("avatar", task.get("iconUrl"));
            rank.addProperty("nickname", "钻石");
            rank.addProperty("level", String.valueOf(award));
            rank.addProperty("rank", live.roomOf(c.user).charm);
            return UserApi.list(rank);
        });
    }

    // ---- helpers

    /**
     * Two numbers the app appends to an address: "a/b", or "ab" where the caller's separator is blank; the joined
     * form is split where the first part passes {@code first} and the second {@code second}.
     */
    static int[] two(Call c, IntPredicate first, IntPredicate second) {
        if (c.args.size() >= 2) {
            return new int[]{c.argInt(0), c.argInt(1)};
        }
        String joined = c.arg(0);
        for (int i = 1; i < joined.length(); i++) {
            try {
                int a = Integer.parseInt(joined.substring(0, i));
                int b = Integer.parseInt(joined.substring(i));
                if (first.test(a) && second.test(b)) {
                    return new int[]{a, b};
                }
            } catch (NumberFormatException e) {
                break;
            }
        }
        throw Call.fail(1, "参数错误");
    }

    /** The ChannelInfo the app posts to start or book a room: title, topic, label, cover. */
    private static void roomFields(LiveStore.Room room, JsonObject body) {
        String title = first(body, "title");
        if (!title.isEmpty()) {
            room.info.addProperty("title", title);
        }
        room.info.addProperty("topic", first(body, "imageUrl", "topic"));
        room.info.addProperty("label", first(body, "content", "label"));
        String cover = first(body, "subtitle", "urlHeadPic");
        if (!cover.isEmpty()) {
            room.info.addProperty("urlHeadPic", cover);
        }
        room.info.addProperty("noticeFans", first(body, "count", "noticeFans"));
    }

    static String first(JsonObject body, String... names) {
        for (String n : names) {
            if (body.has(n) && !body.get(n).isJsonNull()) {
                return body.get(n).getAsString();
            }
        }
        return "";
    }

    private static List<JsonObject> liveRooms(Store s, LiveStore live, JsonObject viewer, boolean own) {
        List<LiveStore.Room> rooms = new ArrayList<>();
        for (LiveStore.Room room : live.rooms.values()) {
            if (room.live() && (own || room.hostId() != Store.id(viewer)) && !s.blocked(Store.id(viewer), room.hostId())) {
                rooms.add(room);
            }
        }
        rooms.sort((x, y) -> Long.compare(y.startMillis, x.startMillis));
        List<JsonObject> out = new ArrayList<>();
        for (LiveStore.Room room : rooms) {
            out.add(live.chatRoom(viewer, room));
        }
        return out;
    }

    private static void leave(LiveStore.Room room, int userId) {
        room.audience.remove(userId);
        room.waiting.remove(Integer.valueOf(userId));
        room.linked.remove(userId);
        for (LiveStore.Seat seat : room.seats) {
            if (seat.userId != null && seat.userId == userId) {
                seat.userId = null;
            }
        }
    }

    /** The host or one of its admins. */
    private static void manager(LiveStore live, LiveStore.Room room, JsonObject user) {
        int me = Store.id(user);
        if (me != room.hostId() && !live.isAdmin(room.hostId(), me)) {
            throw Call.fail(1, "没有权限");
        }
    }

    private static Object roomUser(Call c, Store s, LiveStore live) {
        int[] a = two(c, id -> live.rooms.containsKey(id), id -> s.users.containsKey(id));
        return UserApi.list(live.user(c.user, s.user(a[1]), live.room(a[0])));
    }

    private static Object linkedMute(LiveStore.Room room, int userId, int state) {
        if (!room.linked.containsKey(userId)) {
            throw Call.fail(1, "该用户未连麦");
        }
        room.linked.put(userId, state);
        return null;
    }

    private static LiveStore.Seat seat(LiveStore.Room room, int seq) {
        if (room.info.get("mode").getAsInt() != 2 || seq < 0 || seq >= room.seats.length) {
            throw Call.fail(1, "麦位不存在");
        }
        return room.seats[seq];
    }

    private static LiveStore.Seat mySeat(LiveStore.Room room, JsonObject user, int seq) {
        LiveStore.Seat seat = seat(room, seq);
        if (seat.userId == null || seat.userId != Store.id(user)) {
            throw Call.fail(1, "你不在该麦位");
        }
        return seat;
    }

    private static Object seatMute(LiveStore.Seat seat, int mute, int type) {
        if (seat.userId == null) {
            throw Call.fail(1, "该麦位没有人");
        }
        seat.mute = mute;
        seat.muteType = type;
        return null;
    }

    private static LiveStore.FansClub club(LiveStore live, LiveStore.Room room) {
        LiveStore.FansClub club = live.clubs.get(room.hostId());
        if (club == null) {
            throw Call.fail(1, "主播还没有粉丝团");
        }
        return club;
    }

    /** A host's fan-club members (RankUser), highest level first. */
    private static List<JsonObject> fans(Store s, LiveStore live, int hostId) {
        List<JsonObject> out = new ArrayList<>();
        LiveStore.FansClub club = live.clubs.get(hostId);
        if (club == null) {
            return out;
        }
        for (int id : club.members.keySet()) {
            JsonObject u = s.user(id);
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("level", live.fansLevel(hostId, id));
            f.addProperty("title", club.name);
            f.add("avatar", u.get("headPicUrl"));
            f.add("name", u.get("nickName"));
            out.add(f);
        }
        out.sort((x, y) -> y.get("level").getAsInt() - x.get("level").getAsInt());
        return out;
    }

    /** UserStats after joining or leaving a club: balance, the user's club level and the club's name. */
    private static JsonObject stats(Store s, LiveStore live, JsonObject user, LiveStore.Room room, LiveStore.FansClub club) {
        int level = live.fansLevel(room.hostId(), Store.id(user));
        JsonObject v = new JsonObject();
        v.addProperty("diamonds", s.diamonds(user));
        v.addProperty("fansCount", level);
        v.addProperty("signature", level > 0 ? club.name : "");
        v.addProperty("followCount", String.valueOf(s.followedBy(Store.id(user)).size()));
        v.addProperty("likeCount", String.valueOf(club.members.size()));
        return v;
    }

    private static JsonObject present(Store s, int id) {
        for (JsonElement e : s.seed.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw Call.fail(1, "礼物不存在");
    }

    /**
     * UserMetrics after a gift, under both sets of names the callers read: the sender's balance (diamonds, coins),
     * the room's charm (charm, level), the receiver's seat score (score, rank), the sender's wealth level
     * (levelWealth, follows) and club level (fansClubLevel, fans), the host's level and its PK charm (pkCharm, visitors).
     */
    private static JsonObject metrics(Store s, LiveStore live, JsonObject sender, LiveStore.Room room, int score) {
        int per = live.rule("diamondsPerLevel");
        int me = Store.id(sender);
        LiveStore.Pk pk = live.pks.get(room.hostId());
        int pkCharm = pk == null || pk.finished ? 0 : live.pkCharm(pk, room.hostId());
        JsonObject m = new JsonObject();
        m.addProperty("diamonds", s.diamonds(sender));
        m.addProperty("coins", s.diamonds(sender));
        m.addProperty("charm", room.charm);
        m.addProperty("level", room.charm);
        m.addProperty("score", score);
        m.addProperty("rank", score);
        m.addProperty("levelWealth", live.spent(me) / per);
        m.addProperty("follows", live.spent(me) / per);
        m.addProperty("fansClubLevel", live.fansLevel(room.hostId(), me));
        m.addProperty("fans", live.fansLevel(room.hostId(), me));
        m.addProperty("hostLevel", live.received(room.hostId()) / per);
        m.addProperty("pkCharm", pkCharm);
        m.addProperty("visitors", pkCharm);
        return m;
    }

    /** GiftPage of what users gave the host since a day (yyyy-MM-dd, "" for ever): the viewer's place and sum, and the list. */
    private static Object devote(Call c, Store s, LiveStore live, String since) {
        int hostId = c.argInt(0);
        Map<Integer, Integer> given = new LinkedHashMap<>();
        for (JsonObject g : live.gifts) {
            if (g.get("receiverId").getAsInt() == hostId && g.get("createdDate").getAsString().compareTo(since) >= 0) {
                given.merge(g.get("senderId").getAsInt(), g.get("diamonds").getAsInt(), Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(given.entrySet());
        order.sort((x, y) -> y.getValue() - x.getValue());
        JsonObject page = new JsonObject();
        JsonArray list = new JsonArray();
        int place = 0;
        int mine = 0;
        for (int i = 0; i < order.size(); i++) {
            Map.Entry<Integer, Integer> e = order.get(i);
            JsonObject u = s.user(e.getKey());
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", e.getKey());
            rec.addProperty("seatNo", e.getKey());
            rec.add("avatarUrl", u.get("headPicUrl"));
            rec.add("userName", u.get("nickName"));
            rec.addProperty("giftName", String.valueOf(e.getValue()));
            rec.addProperty("count", e.getValue());
            list.add(rec);
            if (e.getKey() == Store.id(c.user)) {
                place = i + 1;
                mine = e.getValue();
            }
        }
        page.addProperty("page", place);
        page.addProperty("total", String.valueOf(mine));
        page.add("gifts", list);
        return UserApi.list(page);
    }

    /** GiftRecords as the anchor rank reads them: giftName the avatar, avatarUrl the nickname, userName the charm, count 1 while live. */
    private static Object charm(Store s, LiveStore live, String since) {
        Map<Integer, Integer> charm = new LinkedHashMap<>();
        for (JsonObject g : live.gifts) {
            if (g.get("receiverId").getAsInt() == g.get("hostId").getAsInt() && g.get("createdDate").getAsString().compareTo(since) >= 0) {
                charm.merge(g.get("receiverId").getAsInt(), g.get("diamonds").getAsInt(), Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(charm.entrySet());
        order.sort((x, y) -> y.getValue() - x.getValue());
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : order) {
            JsonObject u = s.user(e.getKey());
            LiveStore.Room room = live.roomWith(e.getKey());
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", e.getKey());
            rec.addProperty("seatNo", e.getKey());
            rec.add("giftName", u.get("headPicUrl"));
            rec.add("avatarUrl", u.get("nickName"));
            rec.addProperty("userName", String.valueOf(e.getValue()));
            rec.addProperty("count", room != null && room.live() && room.hostId() == e.getKey() ? 1 : 0);
            out.add(rec);
        }
        return out;
    }

    private static List<JsonObject> songs(LiveStore live, int type, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : live.seed.getAsJsonArray("songs")) {
            JsonObject song = e.getAsJsonObject();
            if ((type == 0 || song.get("type").getAsInt() == type)
                    && (keyword == null || song.get("name").getAsString().contains(keyword) || song.get("singer").getAsString().contains(keyword))) {
                JsonObject copy = song.deepCopy();
                copy.addProperty("url", seedUrl(live.s, copy.get("url").getAsString()));
                out.add(copy);
            }
        }
        return out;
    }

    private static void addToPlaylist(LiveStore.Room room, JsonObject song) {
        for (JsonObject each : room.playlist) {
            if (each.get("id").getAsInt() == song.get("id").getAsInt()) {
                each.add("path", song.get("path"));
                return;
            }
        }
        room.playlist.add(song);
    }

    static String duration(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
