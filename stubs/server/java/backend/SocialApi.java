// Part of the stand-in for the app's backend: follows and fans, friends, blacklist, visitors, greetings
// (say hello with its red packet), paid chat messages and reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SocialApi {
    private SocialApi() {
    }

    static void register(Router r, final Store s) {
        Router.Endpoint follow = c -> {
            JsonObject other = s.user(c.argInt(0));
            if (other == c.user) {
                throw Call.fail(1, "不能关注自己");
            }
            s.follows.add(Store.id(c.user) + ">" + Store.id(other));
            return "关注成功";
        };
        r.on("/api/fans/follow/", follow);
        r.on("/api/fans/followConfirm/", follow);
        r.on("/api/fans/cancelFollow/", c -> {
            s.follows.remove(Store.id(c.user) + ">" + c.argInt(0));
            return "已取消关注";
        });
        r.on("/api/fans/findUserFans", c -> {
            // viewed: these followers are no longer new
            JsonArray seen = new JsonArray();
            for (JsonObject f : s.followersOf(Store.id(c.user))) {
                seen.add(f.get("id"));
            }
            c.user.add("fansSeen", seen);
            return c.page(s.others(c.user, s.followersOf(Store.id(c.user))));
        });
        r.on("/api/fans/findUserHosts", c -> c.page(s.others(c.user, s.followedBy(Store.id(c.user)))));
        Router.Endpoint friends = c -> {
            List<JsonObject> out = new ArrayList<>();
            int me = Store.id(c.user);
            for (JsonObject u : s.followedBy(me)) {
                if (s.follows(Store.id(u), me)) {
                    out.add(u);
                }
            }
            return c.page(s.others(c.user, out));
        };
        r.on("/api/friends/findAllFriends", friends);
        r.on("/api/friends/findUserFriends", friends);

        r.on("/api/friends/add", follow);
        r.on("/api/friends/remove/", c -> {
            s.follows.remove(Store.id(c.user) + ">" + c.argInt(0));
            return null;
        });
        r.on("/api/blackList/add", c -> {
            s.blocks.add(Store.id(c.user) + "#" + Store.id(s.user(c.argInt(c.args.size() - 1))));
            return "已加入黑名单";
        });
        r.on("/api/blackList/remove/", c -> {
            s.blocks.remove(Store.id(c.user) + "#" + c.argInt(0));
            return "已移出黑名单";
        });
        r.on("/api/blackList/findUserBlackLists", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (String b : s.blocks) {
                String[] ab = b.split("#");
                if (Integer.parseInt(ab[0]) == Store.id(c.user)) {
                    JsonObject v = s.other(c.user, s.users.get(Integer.parseInt(ab[1])));
                    out.add(0, v);
                }
            }
            return c.page(out);
        });

        Router.Endpoint visitors = c -> {
            List<JsonObject> out = new ArrayList<>();
            // viewed: the unread count starts from here
            for (JsonObject v : s.visits) {
                if (v.get("visitedId").getAsInt() == Store.id(c.user)) {
                    JsonObject u = s.other(c.user, s.users.get(v.get("visitorId").getAsInt()));
                    u.add("dateStr", v.get("dateStr"));
                    out.add(0, u);
                }
            }
            c.user.addProperty("visitorSeen", out.size());
            return c.page(out);
        };
        r.on("/api/user/findAllVisitors", visitors);
        r.on("/api/fans/findUserVisitors", visitors);

        // A greeting costs priceSayHello diamonds for a non-VIP and carries a red packet the other may take.
        Router.Endpoint sayHello = c -> {
            JsonObject other = s.user(c.argInt(0));
            int price = c.user.get("vip").getAsInt() > 0 ? 0 : s.config.get("priceSayHello").getAsInt();
            if (s.diamonds(c.user) < price) {
                throw Call.fail(409, "钻石不足");
            }
            int today = 0;
            for (JsonObject g : s.greets) {
                if (g.get("fromId").getAsInt() == Store.id(c.user) && g.get("date").getAsString().startsWith(Store.today())) {
                    today++;
                }
            }
            if (today >= s.config.get("sayHelloDailyLimit").getAsInt()) {
                throw Call.fail(617, "今日打招呼次数已用完");
            }
            s.addDiamonds(c.user, -price);
            JsonObject g = new JsonObject();
            g.addProperty("fromId", Store.id(c.user));
            g.addProperty("toId", Store.id(other));
            g.addProperty("date", Store.now());
            g.addProperty("key", Integer.toHexString(s.random.nextInt()));
            g.addProperty("diamond", price);
            g.addProperty("received", false);
            s.greets.add(g);
            JsonObject bean = new JsonObject();
            bean.addProperty("diamond", s.diamonds(c.user));
            bean.add("date", g.get("date"));
            bean.add("key", g.get("key"));
            bean.add("hxName", other.get("hxName"));
            bean.addProperty("onlineTime", other.has("lastPing") ? other.get("lastPing").getAsString() : "");
            return UserApi.list(bean);
        };
        r.on("/api/sayHello/sayHello/", sayHello);
        r.on("/api/sayHello/sayHelloOneKey/", c -> {
            List<Object> out = new ArrayList<>();
            // the hxNames the app sends, comma separated: their users' info (the app greets the ticked ones itself)
            for (String hxName : c.str("hxNames") == null ? new String[0] : c.str("hxNames").split(",")) {
                JsonObject u = s.userByField("hxName", hxName);
                if (u != null) {
                    out.add(s.other(c.user, u));
                }
            }
            return out;
        });
        r.on("/api/sayHello/confirm/", c -> null);
        r.on("/api/sayHello/notShow", c -> {
            c.user.addProperty("sayHelloNotShow", 1);
            return null;
        });
        // The red packet of a greeting: validate answers [1] while the receiver has not taken it; receive moves
        // its diamonds to the receiver.
        r.on("/api/sayHello/validateRP/", c -> {
            JsonObject g = greeting(s, c.arg(0));
            return UserApi.list(g != null && !g.get("received").getAsBoolean() ? 1 : 0);
        });
        r.on("/api/sayHello/receiveRP/", c -> {
            // the app sends receiveRP/<date>/<key>
            JsonObject g = greeting(s, String.join("", c.args));
            if (g == null || g.get("received").getAsBoolean() || g.get("toId").getAsInt() != Store.id(c.user)) {
                throw Call.fail(1, "红包已领取或已过期");
            }
            g.addProperty("received", true);
            s.addDiamonds(c.user, g.get("diamond").getAsInt());
            return null;
        });
        r.on("/api/sayHello/sendMsg/", c -> {
            // Free between mutual followers, for VIPs and while free messages remain; otherwise msgPrice
            // diamonds, of which the receiver earns points and the pair intimacy.
            JsonObject other = s.user(Integer.parseInt(c.str("userId")));
            int me = Store.id(c.user);
            int him = Store.id(other);
            if (s.blocked(him, me)) {
                throw Call.fail(1, "对方已将你拉黑");
            }
            int price = 0;
            if (!(s.follows(me, him) && s.follows(him, me)) && c.user.get("vip").getAsInt() == 0) {
                int free = c.user.get("sendMsgNumRemain").getAsInt();
                if (free > 0) {
                    c.user.addProperty("sendMsgNumRemain", free - 1);
                } else {
                    price = (int) Double.parseDouble(other.get("msgPrice").getAsString());
                    if (s.diamonds(c.user) < price) {
                        throw Call.fail(409, "钻石不足，请充值");
                    }
                }
            }
            s.addDiamonds(c.user, -price);
            if (price > 0) {
                other.addProperty("points", String.valueOf(Integer.parseInt(other.get("points").getAsString()) + price));
                s.addIntimacy(me, him, price);
                MallApi.trade(s, 10, c.user, other, price, "私信", "私信收入");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("type", 0);
            bean.addProperty("msg", c.str("msg"));
            bean.addProperty("diamond", s.diamonds(c.user));
            bean.addProperty("qinMiDu", String.valueOf(s.intimacy(me, him)));
            bean.add("sendMsgNumRemain", c.user.get("sendMsgNumRemain"));
            return UserApi.list(bean);
        });

        r.on("/api/common/addTipoffsRecord", c -> {
            JsonObject report = c.obj().deepCopy();
            report.addProperty("reporterId", Store.id(c.user));
            report.addProperty("createdDate", Store.now());
            s.reports.add(report);
            return "举报成功";
        });
        r.on("/api/common/addUserSuggestion", c -> {
            JsonObject report = c.obj().deepCopy();
            report.addProperty("reporterId", Store.id(c.user));
            report.addProperty("suggestion", true);
            s.reports.add(report);
            return null;
        });
    }

    private static JsonObject greeting(Store s, String dateAndKey) {
        for (JsonObject g : s.greets) {
            if (dateAndKey.equals(g.get("date").getAsString() + g.get("key").getAsString()) || dateAndKey.equals(g.get("key").getAsString())
                    || dateAndKey.endsWith(g.get("key").getAsString())) {
                return g;
            }
        }
        return null;
    }
}
