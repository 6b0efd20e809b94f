// Part of the stand-in for the app's backend: the one in-memory store every handler reads and changes,
// seeded from backend/seed.json (global config, gifts, VIP plans, recharge goods, pay ways, labels, banners,
// report reasons, topics and a few users with photos and posts). Users and posts are JSON objects with the
// field names of the app's beans (UserInfo/UserOtherBean, DynamicBean, CommentBean...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    /** Fields of a user that only the user itself sees. */
    private static final String[] PRIVATE = {"token", "hxPwd", "rtmToken", "mobile", "deviceId", "unionId", "bankName", "bankNo", "diamonds", "points", "location", "hiddenCity", "awarded"};

    public final JsonObject seed;
    public final JsonObject config;
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** "a>b": user a follows user b; "a#b": a blocked b. In the order they were made. */
    final Set<String> follows = new LinkedHashSet<>();
    final Set<String> blocks = new LinkedHashSet<>();
    final List<JsonObject> visits = new ArrayList<>();
    final List<JsonObject> greets = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> posts = new ArrayList<>();
    final Map<Integer, Set<Integer>> postLikes = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> subComments = new ArrayList<>();
    /** Interaction notices: likes and comments others made on a user's posts, and requests. */
    final List<JsonObject> notices = new ArrayList<>();
    final Map<Integer, Set<Integer>> topicMembers = new HashMap<>();
    /** Intimacy (qinMiDu) of two users, keyed "low-high" by id; it grows with the diamonds one spends on the other. */
    final Map<String, Double> intimacy = new HashMap<>();
    /** Money records: {type: "recharge"|"consume"|"income"|"withdraw", userId, amount, title, createdDate}. */
    final List<JsonObject> records = new ArrayList<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    String baseUrl = "";
    private int nextId = 1000;

    public Store() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            JsonArray seededPosts = u.has("posts") ? u.remove("posts").getAsJsonArray() : new JsonArray();
            JsonObject user = newUser();
            for (Map.Entry<String, JsonElement> f : u.entrySet()) {
                user.add(f.getKey(), f.getValue());
            }
            for (JsonElement photo : user.getAsJsonArray("photos")) {
                photo.getAsJsonObject().addProperty("id", id());
            }
            for (JsonElement p : seededPosts) {
                addPost(user, p.getAsJsonObject());
            }
        }
    }

    /**
     * Once the base URL is known: every file the seed names by a relative path (seed/...: the seed users' photos and post
     * pictures, default head pictures, gift, banner, topic and task pictures, which LiveApi serves; the config's invite
     * pages, which MallApi serves; the banners' pages) gets its absolute address.
     */
    void seedAddresses() {
        seedUrls(seed);
        for (JsonObject u : users.values()) {
            seedUrls(u);
        }
        for (JsonObject p : posts) {
            seedUrls(p);
        }
    }

    /** The given JSON with each "seed/..." string turned, in place, into its absolute address (LiveApi.seedUrl). */
    private JsonElement seedUrls(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("seed/")) {
            return new JsonPrimitive(LiveApi.seedUrl(this, e.getAsString()));
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                f.setValue(seedUrls(f.getValue()));
            }
        }
        for (int i = 0; e.isJsonArray() && i < e.getAsJsonArray().size(); i++) {
            e.getAsJsonArray().set(i, seedUrls(e.getAsJsonArray().get(i)));
        }
        return e;
    }

    synchronized int id() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    public JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) {
            throw Call.fail(1, "用户不存在");
        }
        return u;
    }

    public JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public JsonObject userByField(String field, String value) {
        for (JsonObject u : users.values()) {
            if (value != null && u.has(field) && value.equals(u.get(field).getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** A new account: no nickname yet, so the app asks for the profile (needAddInfo 1). */
    public JsonObject newUser() {
        int id = id();
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("hxName", "bl" + id);
        u.addProperty("hxPwd", UUID.randomUUID().toString().substring(0, 8));
        u.addProperty("rtmToken", "");
        u.addProperty("nickName", "");
        u.addProperty("headPicUrl", "");
        u.addProperty("sex", 0);
        u.addProperty("age", 0);
        u.addProperty("needAddInfo", 1);
        u.addProperty("role", 0);
        u.addProperty("vip", 0);
        u.addProperty("vipExpired", "");
        u.addProperty("diamonds", 0);
        u.addProperty("points", "0");
        u.addProperty("signature", "");
        u.addProperty("city", "");
        u.addProperty("realNameAuth", 0);
        u.addProperty("truePersonAuth", 0);
        u.addProperty("anchorAuth", 0);
        u.addProperty("audioPrice", config.get("defaultAudioPrice").getAsInt());
        u.addProperty("videoPrice", config.get("defaultVideoPrice").getAsInt());
        u.addProperty("msgPrice", config.get("priceSendMsg").getAsString());
        u.addProperty("sendMsgNumRemain", config.get("freeMsgNum").getAsInt());
        u.addProperty("inviteCode", Integer.toString(id, 36).toUpperCase());
        u.addProperty("status", 1);
        u.add("photos", new JsonArray());
        u.add("labels", new JsonArray());
        users.put(id, u);
        return u;
    }

    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        user.addProperty("token", token);
        return token;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    public boolean follows(int a, int b) {
        return follows.contains(a + ">" + b);
    }

    public boolean blocked(int a, int b) {
        return blocks.contains(a + "#" + b);
    }

    List<JsonObject> followersOf(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (String f : follows) {
            String[] ab = f.split(">");
            if (Integer.parseInt(ab[1]) == id) {
                out.add(0, users.get(Integer.parseInt(ab[0])));
            }
        }
        return out;
    }

    List<JsonObject> followedBy(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (String f : follows) {
            String[] ab = f.split(">");
            if (Integer.parseInt(ab[0]) == id) {
                out.add(0, users.get(Integer.parseInt(ab[1])));
            }
        }
        return out;
    }

    /** The user as it sees itself (UserInfo): all fields, counters computed from the records. */
    public JsonObject self(JsonObject u) {
        JsonObject v = u.deepCopy();
        int id = id(u);
        v.addProperty("followNum", followedBy(id).size());
        v.addProperty("fanNum", String.valueOf(followersOf(id).size()));
        int visitors = 0;
        for (JsonObject visit : visits) {
            if (visit.get("visitedId").getAsInt() == id) {
                visitors++;
            }
        }
        v.addProperty("visitorNum", String.valueOf(visitors));
        v.addProperty("photoNum", u.getAsJsonArray("photos").size());
        v.addProperty("albumNum", u.getAsJsonArray("photos").size());
        // The profile awards: 1 where the user has done what the award asks for.
        JsonObject additional = new JsonObject();
        additional.addProperty("userId", id);
        additional.addProperty("uploadPhoto", u.getAsJsonArray("photos").size() > 0 ? 1 : 0);
        additional.addProperty("uploadVideo", u.has("videos") && u.getAsJsonArray("videos").size() > 0 ? 1 : 0);
        additional.addProperty("signature", u.get("signature").getAsString().trim().isEmpty() ? 0 : 1);
        additional.addProperty("truePerson", u.get("truePersonAuth").getAsInt() == 1 ? 1 : 0);
        additional.addProperty("realName", u.get("realNameAuth").getAsInt() == 1 ? 1 : 0);
        int basic = 1;
        for (String f : new String[]{"height", "weight", "education", "salary", "marriage"}) {
            basic = u.has(f) && !u.get(f).getAsString().trim().isEmpty() ? basic : 0;
        }
        additional.addProperty("basicInfo", basic);
        v.add("additional", additional);
        // A flag first at 1 credits its award once: config userAdditionalAward in the editor's order of the flags.
        JsonArray awarded = u.has("awarded") ? u.getAsJsonArray("awarded") : new JsonArray();
        String[] awards = {"uploadPhoto", "uploadVideo", "signature", "truePerson", "realName", "basicInfo"};
        for (int i = 0; i < awards.length; i++) {
            if (additional.get(awards[i]).getAsInt() == 1 && !awarded.contains(new JsonPrimitive(awards[i]))) {
                awarded.add(awards[i]);
                addDiamonds(u, config.getAsJsonArray("userAdditionalAward").get(i).getAsInt());
            }
        }
        u.add("awarded", awarded);
        v.add("diamonds", u.get("diamonds"));
        return v;
    }

    /** Another user as the viewer sees it (UserOtherBean): no private fields, relations to the viewer. */
    public JsonObject other(JsonObject viewer, JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String f : PRIVATE) {
            v.remove(f);
        }
        int me = viewer == null ? 0 : id(viewer);
        int id = id(u);
        v.addProperty("follow", follows(me, id) ? 1 : 0);
        v.addProperty("followByOther", follows(id, me) ? 1 : 0);
        v.addProperty("friend", follows(me, id) && follows(id, me) ? 1 : 0);
        v.addProperty("black", blocked(me, id) ? 1 : 0);
        v.addProperty("qinMiDu", intimacy(me, id));
        v.addProperty("fanNum", String.valueOf(followersOf(id).size()));
        JsonObject latest = null;
        for (JsonObject p : posts) {
            if (p.get("userId").getAsInt() == id) {
                latest = p;
            }
        }
        if (latest != null) {
            v.add("latestMsg", post(viewer, latest));
        }
        return v;
    }

    List<JsonObject> others(JsonObject viewer, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : list) {
            if (u != null && !blocked(id(viewer), id(u))) {
                out.add(other(viewer, u));
            }
        }
        return out;
    }

    /** Copies the author's name, avatar, sex, age and vip onto a post, comment or reply. */
    void author(JsonObject target, JsonObject user) {
        target.addProperty("userId", id(user));
        target.addProperty("hxName", user.get("hxName").getAsString());
        target.addProperty("nickName", user.get("nickName").getAsString());
        target.addProperty("headPicUrl", user.get("headPicUrl").getAsString());
        target.addProperty("sex", user.get("sex").getAsInt());
        target.addProperty("age", user.get("age").getAsString());
        target.addProperty("vip", user.get("vip").getAsInt());
    }

    JsonObject addPost(JsonObject user, JsonObject fields) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id());
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            p.add(f.getKey(), f.getValue());
        }
        if (!p.has("arrPics")) {
            p.add("arrPics", new JsonArray());
        }
        if (!p.has("type")) {
            p.addProperty("type", 0);
        }
        if (!p.has("forbidComment")) {
            p.addProperty("forbidComment", 0);
        }
        author(p, user);
        p.addProperty("createdDate", now());
        p.addProperty("dateStr", now());
        posts.add(p);
        return p;
    }

    /**
     * A post as the viewer sees it (DynamicBean): like state and counts, its first page of comments with their
     * replies (the 10 the detail screen asks per page; it asks findComments from page 2 on), its topic.
     */
    JsonObject post(JsonObject viewer, JsonObject p) {
        JsonObject v = p.deepCopy();
        int id = id(p);
        Set<Integer> likes = postLikes.containsKey(id) ? postLikes.get(id) : new LinkedHashSet<Integer>();
        v.addProperty("upvoteNum", likes.size());
        v.addProperty("upvote", viewer != null && likes.contains(id(viewer)) ? 1 : 0);
        v.addProperty("follow", viewer != null && follows(id(viewer), p.get("userId").getAsInt()) ? 1 : 0);
        JsonArray lst = new JsonArray();
        int count = 0;
        int replies = 0;
        for (JsonObject c : comments) {
            if (c.get("msgId").getAsInt() == id) {
                JsonObject shown = FeedApi.comment(this, c);
                replies += shown.get("commentNum").getAsInt();
                if (count++ < 10) {
                    lst.add(shown);
                }
            }
        }
        // replies count too, as the detail's header counts them
        v.addProperty("commentNum", count + replies);
        v.add("lstComments", lst);
        if (p.has("subjectId")) {
            JsonObject topic = topic(p.get("subjectId").getAsString());
            if (topic != null) {
                v.add("topic", topic);
            }
        }
        return v;
    }

    JsonObject topic(String id) {
        for (JsonElement t : seed.getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject v = t.getAsJsonObject().deepCopy();
                Set<Integer> members = topicMembers.get(Integer.parseInt(id));
                int n = 0;
                for (JsonObject p : posts) {
                    if (p.has("subjectId") && id.equals(p.get("subjectId").getAsString())) {
                        n++;
                    }
                }
                v.addProperty("hotNum", String.valueOf(n + (members == null ? 0 : members.size())));
                return v;
            }
        }
        return null;
    }

    JsonObject record(String type, int userId, int amount, String title) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id());
        r.addProperty("type", type);
        r.addProperty("userId", userId);
        r.addProperty("amount", amount);
        r.addProperty("title", title);
        r.addProperty("createdDate", now());
        records.add(r);
        return r;
    }

    double intimacy(int a, int b) {
        Double v = intimacy.get(Math.min(a, b) + "-" + Math.max(a, b));
        return v == null ? 0 : v;
    }

    void addIntimacy(int a, int b, int diamonds) {
        intimacy.put(Math.min(a, b) + "-" + Math.max(a, b), intimacy(a, b) + diamonds * config.get("coinToQinMiDu").getAsDouble() / 10.0);
    }

    int diamonds(JsonObject u) {
        return u.get("diamonds").getAsInt();
    }

    void addDiamonds(JsonObject u, int n) {
        u.addProperty("diamonds", diamonds(u) + n);
    }

    /** The code sent to a mobile number by the last sendSMS (the test's view of the user's phone). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * Marks a pay order paid, as the payment provider's notice would: diamonds for a recharge, VIP days for a
     * VIP order. Only tests call this; no endpoint does.
     */
    public synchronized void markPaid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null || order.get("paid").getAsBoolean()) {
            return;
        }
        order.addProperty("paid", true);
        JsonObject u = users.get(order.get("userId").getAsInt());
        JsonObject goods = order.getAsJsonObject("goods");
        if ("vip".equals(order.get("kind").getAsString())) {
            u.addProperty("vip", 1);
            long days = Long.parseLong(goods.get("days").getAsString().replaceAll("\\D", ""));
            // Days add on to a VIP that has not run out yet.
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long from = System.currentTimeMillis();
            String expired = u.get("vipExpired").getAsString();
            try {
                from = expired.compareTo(today()) > 0 ? day.parse(expired).getTime() : from;
            } catch (java.text.ParseException e) {
                // no running VIP
            }
            if (expired.compareTo(today()) <= 0) {
                u.addProperty("vipStartDate", today());
            }
            u.addProperty("vipExpired", day.format(new Date(from + days * 86400000L)));
        } else {
            int n = goods.get("gainNum").getAsInt() + (goods.has("gainNumAdded") ? goods.get("gainNumAdded").getAsInt() : 0);
            addDiamonds(u, n);
        }
        record("recharge", id(u), goods.has("price") ? goods.get("price").getAsInt() : goods.get("costNum").getAsInt(),
                "vip".equals(order.get("kind").getAsString()) ? "开通VIP" : "充值钻石");
    }
}
