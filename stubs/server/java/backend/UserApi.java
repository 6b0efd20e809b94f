// Part of the stand-in for the app's backend: sign-in (SMS code, device, WeChat, one-key), the user's own
// profile (info, nickname, labels, avatar, photos, videos, prices, bank card, verification) and user lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class UserApi {
    /** Profile fields a user may change through the update endpoints. */
    private static final List<String> EDITABLE = Arrays.asList("nickName", "sex", "age", "birthDate", "headPicUrl",
            "signature", "city", "cityLive", "height", "weight", "education", "salary", "marriage", "profession",
            "house", "interest", "constellation", "audioUrl", "label", "labels", "audioPrice", "videoPrice",
            "msgPrice", "bankName", "bankNo", "realName", "idNumber", "idFrontUrl", "idBgUrl", "idSelfUrl", "picUrl");

    private UserApi() {
    }

    static void register(Router r, final Store s) {
        r.open("/common/sendSMS", c -> {
            String mobile = c.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw Call.fail(1, "请输入正确的手机号");
            }
            s.smsCodes.put(mobile, String.format("%04d", s.random.nextInt(10000)));
            return null;
        });
        r.open("/api/user/loginMobileSMS", c -> {
            String mobile = c.str("mobile");
            String code = c.str("code");
            if (mobile == null || code == null || !code.equals(s.smsCodes.get(mobile))) {
                throw Call.fail(1, "验证码错误");
            }
            s.smsCodes.remove(mobile);
            JsonObject u = s.userByField("mobile", mobile);
            if (u == null) {
                u = s.newUser();
                u.addProperty("mobile", mobile);
            }
            String unionId = c.header("wechatUnionId");
            if (unionId != null && !unionId.isEmpty()) {
                u.addProperty("unionId", unionId);
            }
            return loggedIn(s, c, u);
        });
        r.open("/api/user/loginDevice/", c -> {
            String deviceId = c.header("deviceId") == null ? null : Call.decodeDeviceId(c.header("deviceId"));
            if (deviceId == null || deviceId.isEmpty()) {
                throw Call.fail(1, "无法识别设备");
            }
            JsonObject u = s.userByField("deviceId", deviceId);
            return loggedIn(s, c, u == null ? s.newUser() : u);
        });
        r.open("/api/user/loginWechat", c -> {
            // A WeChat account not yet bound to a phone gets 618: the app then binds one by SMS login.
            JsonObject u = s.userByField("unionId", c.str("unionId"));
            if (u == null) {
                throw Call.fail(618, "请绑定手机号");
            }
            return loggedIn(s, c, u);
        });
        Router.Endpoint oneKey = c -> {
            throw Call.fail(1, "本机号码一键登录不可用，请使用其他方式登录");
        };
        r.open("/api/user/loginOnepass", oneKey);
        r.open("/api/user/loginOnepassAli", oneKey);

        r.on("/api/user/getUserInfo", c -> list(s.self(c.user)));
        r.on("/api/user/getNickName/", c -> {
            JsonArray names = s.seed.getAsJsonArray("nickNames");
            return list(names.get(s.random.nextInt(names.size())).getAsString() + (s.random.nextInt(900) + 100));
        });
        r.on("/api/user/addInfo", c -> {
            edit(c.user, c.obj());
            if (c.user.get("nickName").getAsString().isEmpty()) {
                throw Call.fail(1, "请填写昵称");
            }
            c.user.addProperty("needAddInfo", 0);
            return list(s.self(c.user));
        });
        Router.Endpoint update = c -> {
            edit(c.user, c.obj());
            return list(s.self(c.user));
        };
        for (String path : new String[]{"/api/user/updateBasicInfo", "/api/user/updateSignature", "/api/user/modifyHeadPic",
                "/api/user/updatePrice", "/api/user/updateUserBankInfo"}) {
            r.on(path, update);
        }
        // updateCity/{open}: 0 hides the user's city (kept aside), 1 shows it again.
        r.on("/api/user/updateCity/", c -> {
            if (c.args.isEmpty()) {
                c.user.addProperty("city", c.str("city"));
            } else if ("0".equals(c.arg(0)) && !c.user.get("city").getAsString().isEmpty()) {
                c.user.add("hiddenCity", c.user.get("city"));
                c.user.addProperty("city", "");
            } else if ("1".equals(c.arg(0)) && c.user.has("hiddenCity")) {
                c.user.add("city", c.user.remove("hiddenCity"));
            }
            return list(s.self(c.user));
        });
        r.on("/api/user/getUserBankInfo", c -> {
            JsonObject bank = new JsonObject();
            bank.add("bankName", c.user.has("bankName") ? c.user.get("bankName") : new com.google.gson.JsonPrimitive(""));
            bank.add("bankNo", c.user.has("bankNo") ? c.user.get("bankNo") : new com.google.gson.JsonPrimitive(""));
            bank.add("realName", c.user.has("realName") ? c.user.get("realName") : new com.google.gson.JsonPrimitive(""));
            return list(bank);
        });
        r.on("/api/user/findAllLabels", c -> s.seed.getAsJsonArray("labels"));
        r.on("/api/user/updateUserLabels", c -> {
            JsonArray labels = c.body != null && c.body.isJsonArray() ? c.array() : c.obj().has("labels") && c.obj().get("labels").isJsonArray()
                    ? c.obj().getAsJsonArray("labels") : new JsonArray();
            c.user.add("labels", labels);
            return list(s.self(c.user));
        });
        r.on("/api/user/addPhotos", c -> {
            // A JSON array of {urlPhoto}: photos, or videos when an item carries a video url.
            for (JsonElement e : c.array()) {
                JsonObject photo = e.getAsJsonObject().deepCopy();
                photo.addProperty("id", s.id());
                c.user.getAsJsonArray("photos").add(photo);
            }
            return list(s.self(c.user));
        });
        r.on("/api/user/deletePhotos", c -> {
            List<String> ids = new ArrayList<>(c.args);
            for (JsonElement e : c.array()) {
                ids.add(e.getAsString());
            }
            JsonArray kept = new JsonArray();
            for (JsonElement p : c.user.getAsJsonArray("photos")) {
                if (!ids.contains(p.getAsJsonObject().get("id").getAsString())) {
                    kept.add(p);
                }
            }
            c.user.add("photos", kept);
            return list(s.self(c.user));
        });
        r.on("/api/video/addVideo", c -> {
            JsonArray videos = c.user.has("videos") ? c.user.getAsJsonArray("videos") : new JsonArray();
            for (JsonElement e : c.body != null && c.body.isJsonArray() ? c.array() : list1(c.obj())) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("id", String.valueOf(s.id()));
                if (!v.has("url") && v.has("urlPhoto")) {
                    v.add("url", v.get("urlPhoto"));
                }
                videos.add(v);
            }
            c.user.add("videos", videos);
            return null;
        });
        r.on("/api/video/findUserVideo/", c -> {
            JsonObject u = c.args.isEmpty() ? c.user : s.user(c.argInt(0));
            return u.has("videos") ? c.page(toList(u.getAsJsonArray("videos"))) : new ArrayList<>();
        });
        r.on("/api/video/deleteVideos", c -> {
            // ids: the video ids, comma separated.
            List<String> ids = Arrays.asList((c.args.isEmpty() ? c.str("ids") : c.arg(0)).split(","));
            JsonArray kept = new JsonArray();
            if (c.user.has("videos")) {
                for (JsonElement v : c.user.getAsJsonArray("videos")) {
                    if (!ids.contains(v.getAsJsonObject().get("id").getAsString())) {
                        kept.add(v);
                    }
                }
            }
            if (!c.user.has("videos") || kept.size() == c.user.getAsJsonArray("videos").size()) {
                throw Call.fail(1, "视频不存在");
            }
            c.user.add("videos", kept);
            return null;
        });

        // Verification: what the user sends is recorded; a reviewer would approve it, so it stays under review (9).
        r.on("/api/user/getUserIdNumber", c -> {
            // The ID card's front: kept; the name and number are those the user entered (no OCR here).
            edit(c.user, c.obj());
            JsonObject id = new JsonObject();
            for (String f : new String[]{"realName", "idNumber", "idFrontUrl"}) {
                id.addProperty(f, c.user.has(f) ? c.user.get(f).getAsString() : "");
            }
            id.add("sex", c.user.get("sex"));
            return list(id);
        });
        r.on("/api/user/checkUserIdBgUrl", c -> {
            edit(c.user, c.obj());
            return null;
        });
        r.on("/api/user/checkUserIdNumber", c -> {
            edit(c.user, c.obj());
            return null;
        });
        Router.Endpoint realName = c -> {
            edit(c.user, c.obj());
            c.user.addProperty("realNameAuth", 9);
            return list(s.self(c.user));
        };
        r.on("/api/user/insertRealNameAuthInfo", realName);
        Router.Endpoint truePerson = c -> {
            edit(c.user, c.obj());
            if (c.obj().has("videoUrl") || c.obj().has("url")) {
                c.user.add("authVideoUrl", c.obj().has("videoUrl") ? c.obj().get("videoUrl") : c.obj().get("url"));
            }
            c.user.addProperty("truePersonAuth", 9);
            c.user.addProperty("selfieAuth", 9);
            return list(s.self(c.user));
        };
        r.on("/api/user/truePersonAuth", truePerson);
        r.on("/api/user/insertSelfieAuthInfo", truePerson);
        r.on("/api/user/verifyAgain", truePerson);
        r.on("/api/user/getRealNameAuthInfo", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("mobile", c.user.has("mobile") ? c.user.get("mobile").getAsString() : "");
            info.add("realNameAuth", c.user.get("realNameAuth"));
            info.add("truePersonAuth", c.user.get("truePersonAuth"));
            return list(info);
        });

        // Lists of other users: the other sex than the viewer's (any while it has none), without those it blocked,
        // newest accounts first unless the list orders them otherwise; pageIndex/pageCount give the page.
        r.on("/api/user/findNewUsers", c -> c.page(s.others(c.user, othersOf(s, c.user, otherSex(c.user)))));
        // Nearest first to the location the app sends in its "location" header ("lng,lat"); users with none after.
        r.on("/api/user/findAroundUsers", c -> {
            String location = c.header("location");
            if (location != null && location.matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
                c.user.addProperty("location", location);
            }
            List<JsonObject> near = othersOf(s, c.user, otherSex(c.user));
            near.sort(Comparator.comparingDouble(u -> km(c.user, u)));
            List<JsonObject> out = c.page(s.others(c.user, near));
            for (JsonObject u : out) {
                double km = km(c.user, s.user(u.get("id").getAsInt()));
                u.addProperty("distance", km == Double.MAX_VALUE ? "" : String.format("%.1fkm", km));
            }
            return out;
        });
        // The viewer's city (all when it has none).
        r.on("/api/user/findCityUsers", c -> {
            String city = c.user.has("city") ? c.user.get("city").getAsString() : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : othersOf(s, c.user, otherSex(c.user))) {
                if (city.isEmpty() || u.has("city") && city.equals(u.get("city").getAsString())) {
                    found.add(u);
                }
            }
            return c.page(s.others(c.user, found));
        });
        // Fate cards: those the viewer doesn't follow yet.
        r.on("/api/user/findFateUsers", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : othersOf(s, c.user, otherSex(c.user))) {
                if (!s.follows(Store.id(c.user), Store.id(u))) {
                    found.add(u);
                }
            }
            return c.page(s.others(c.user, found));
        });
        // Matching (findMatchUsers<type>, findMatchUsersPattern/<pattern>): the most recently active first.
        Router.Endpoint match = c -> {
            List<JsonObject> found = othersOf(s, c.user, otherSex(c.user));
            found.sort(Comparator.comparing((JsonObject u) -> u.has("lastPing") ? u.get("lastPing").getAsString() : "").reversed());
            return c.page(s.others(c.user, found));
        };
        r.on("/api/user/findMatchUsers", match);
        r.on("/api/user/findMatchUsersPattern/", match);
        r.on("/api/sayHello/findFemaleUsers", c -> c.page(s.others(c.user, othersOf(s, c.user, 2))));
        r.on("/api/user/searchUsers/", c -> {
            String key = c.str("keyword") != null ? c.str("keyword") : c.str("key") != null ? c.str("key") : c.args.isEmpty() ? "" : c.arg(0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : othersOf(s, c.user, 0)) {
                if (u.get("nickName").getAsString().contains(key) || u.get("id").getAsString().equals(key)) {
                    found.add(u);
                }
            }
            return c.page(s.others(c.user, found));
        });
        r.on("/api/user/getOtherUserInfo/", c -> {
            JsonObject u = s.user(c.argInt(0));
            visit(s, c.user, u);
            return list(s.other(c.user, u));
        });
        r.on("/api/user/getHxUserInfo/", c -> {
            JsonObject u = s.userByField("hxName", c.args.isEmpty() && c.query.containsKey("hxName") ? c.query.get("hxName") : c.arg(0));
            if (u == null) {
                throw Call.fail(1, "用户不存在");
            }
            return list(s.other(c.user, u));
        });
        r.on("/api/user/findHxUsersInfo", c -> {
            List<JsonObject> found = new ArrayList<>();
            // A JSON array of hxNames, or (MainActivityPresenter.queryUserInfos) the query hxNames, comma separated.
            JsonArray names = c.body != null && c.body.isJsonArray() ? c.array() : new JsonArray();
            for (String name : c.str("hxNames") == null ? new String[0] : c.str("hxNames").split(",")) {
                names.add(name);
            }
            for (JsonElement e : names) {
                JsonObject u = s.userByField("hxName", e.getAsString());
                if (u != null) {
                    found.add(s.other(c.user, u));
                }
            }
            return found;
        });
        r.on("/api/user/refreshUserData/", c -> {
            JsonObject times = new JsonObject();
            JsonObject u = s.user(c.argInt(0));
            times.add("releaseReceiveVideoTimes", u.has("videoTimes") ? u.get("videoTimes") : new com.google.gson.JsonPrimitive(0));
            times.add("releaseReceiveAudioTimes", u.has("audioTimes") ? u.get("audioTimes") : new com.google.gson.JsonPrimitive(0));
            return list(times);
        });
        r.on("/api/user/ping", c -> {
            c.user.addProperty("lastPing", Store.now());
            return null;
        });
    }

    static List<JsonObject> othersOf(Store s, JsonObject viewer, int sex) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (u != viewer && !u.get("nickName").getAsString().isEmpty() && (sex == 0 || u.get("sex").getAsInt() == sex)) {
                out.add(0, u);
            }
        }
        return out;
    }

    static int otherSex(JsonObject viewer) {
        int sex = viewer.get("sex").getAsInt();
        return sex == 1 ? 2 : sex == 2 ? 1 : 0;
    }

    /** Kilometres between two users' last sent locations ("lng,lat"); Double.MAX_VALUE when either has none. */
    static double km(JsonObject a, JsonObject b) {
        if (!a.has("location") || !b.has("location")) {
            return Double.MAX_VALUE;
        }
        String[] p = a.get("location").getAsString().split(",");
        String[] q = b.get("location").getAsString().split(",");
        double lat1 = Math.toRadians(Double.parseDouble(p[1]));
        double lat2 = Math.toRadians(Double.parseDouble(q[1]));
        double dLng = Math.toRadians(Double.parseDouble(q[0]) - Double.parseDouble(p[0]));
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371 * Math.acos(Math.min(1, Math.max(-1, cos)));
    }

    static void visit(Store s, JsonObject visitor, JsonObject visited) {
        if (visitor == visited) {
            return;
        }
        JsonObject v = new JsonObject();
        v.addProperty("visitorId", Store.id(visitor));
        v.addProperty("visitedId", Store.id(visited));
        v.addProperty("dateStr", Store.now());
        s.visits.add(v);
    }

    private static List<Object> loggedIn(Store s, Call c, JsonObject u) {
        String deviceId = c.header("deviceId");
        if (deviceId != null && !deviceId.isEmpty() && !u.has("deviceId")) {
            u.addProperty("deviceId", Call.decodeDeviceId(deviceId));
        }
        s.login(u);
        return list(s.self(u));
    }

    static void edit(JsonObject user, JsonObject fields) {
        for (String f : EDITABLE) {
            if (fields.has(f) && !fields.get(f).isJsonNull()) {
                user.add(f, fields.get(f));
            }
        }
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static JsonArray list1(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
