// Part of the stand-in for the app's backend: global config and the seeded lists (banners, report reasons,
// gifts, recharge goods, VIP plans, pay ways, tasks), gifts that move diamonds, per-minute call billing,
// pay orders (created unpaid: only Store.markPaid, which tests call, pays one), income, withdrawals and
// rankings summed over the money records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MallApi {
    private MallApi() {
    }

    static void register(Router r, final Store s) {
        r.open("/common/findGlobalConfig", c -> UserApi.list(s.config));
        r.on("/api/common/findBannerList/", c -> s.seed.getAsJsonArray("banners"));
        r.on("/api/common/findTipoffsSubject/", c -> s.seed.getAsJsonArray("reportReasons"));
        r.on("/api/common/getUpdateVersion/", c -> UserApi.list(s.seed.get("appVersion")));
        r.on("/api/common/findRechargeVIPInfoNew", c -> {
            // Who opened VIP lately: the paid VIP orders.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.orders.values()) {
                if (o.get("paid").getAsBoolean() && "vip".equals(o.get("kind").getAsString())) {
                    JsonObject info = new JsonObject();
                    info.add("nickName", s.users.get(o.get("userId").getAsInt()).get("nickName"));
                    info.addProperty("content", "开通了VIP");
                    out.add(0, info);
                }
            }
            return out;
        });
        r.on("/api/common/getSTSToken", c -> {
            // File storage goes to this server's file service (the OSS stand-in uploads through it).
            JsonObject sts = new JsonObject();
            sts.addProperty("accessKeyId", "local");
            sts.addProperty("accessKeySecret", "local");
            sts.addProperty("securityToken", c.header("authorization"));
            sts.addProperty("endpoint", s.baseUrl + "/fmFileServer");
            sts.addProperty("bucket", "banliao");
            sts.addProperty("bucketBaseUrl", s.baseUrl + "/fmFileServer/files/");
            return UserApi.list(sts);
        });
        r.on("/api/common/signCallFee/", c -> null);
        r.on("/api/common/hangoutVideoInvite/", c -> null);

        r.on("/api/mall/findPresentsByType", c -> s.seed.getAsJsonArray("gifts"));
        r.on("/api/mall/findMallGoodsByType/", c -> s.seed.getAsJsonArray("rechargeGoods"));
        r.on("/api/mall/findMallGoodsVipByType/", c -> s.seed.getAsJsonArray("vipPlans"));
        r.on("/api/mall/pay/findWays", c -> s.seed.getAsJsonArray("payWays"));
        r.on("/api/mall/pay/findWaysNew", c -> s.seed.getAsJsonArray("payWays"));
        r.on("/api/mall/pay/buyMallGoods/", c -> order(s, c, "rechargeGoods", "diamonds", c.argInt(0)));
        r.on("/api/mall/pay/buyMallGoodsVip/", c -> order(s, c, "vipPlans", "vip", c.argInt(0)));
        r.on("/api/mall/payPortal/buyMallGoodsWX", c -> order(s, c, "rechargeGoods", "diamonds", c.num("goodsId", 0)));
        r.on("/api/mall/payPortal/buyMallGoodsAlipay", c -> order(s, c, "rechargeGoods", "diamonds", c.num("goodsId", 0)));
        r.on("/api/mall/payPortal/buyMallGoodsVipWX", c -> order(s, c, "vipPlans", "vip", c.num("goodsId", 0)));
        r.on("/api/mall/payPortal/buyMallGoodsVipAlipay", c -> order(s, c, "vipPlans", "vip", c.num("goodsId", 0)));

        Router.Endpoint gift = c -> {
            JsonObject present = find(s.seed.getAsJsonArray("gifts"), c.num("goodsId", 0));
            JsonObject receiver = s.user(c.num("receiverId", 0));
            int cost = present.get("price").getAsInt() * Math.max(1, c.num("itemNum", 1));
            if (s.diamonds(c.user) < cost) {
                throw Call.fail(409, "钻石不足，请充值");
            }
            s.addDiamonds(c.user, -cost);
            earn(s, receiver, cost);
            s.addIntimacy(Store.id(c.user), Store.id(receiver), cost);
            s.record("consume", Store.id(c.user), cost, "赠送" + present.get("name").getAsString());
            s.record("income", Store.id(receiver), cost, "收到" + present.get("name").getAsString());
            JsonObject sent = new JsonObject();
            sent.addProperty("diamonds", s.diamonds(c.user));
            sent.addProperty("qinMiDu", String.valueOf(s.intimacy(Store.id(c.user), Store.id(receiver))));
            return UserApi.list(sent);
        };
        for (String path : new String[]{"/api/mall/sendPresent", "/api/mall/sendPresentAnchor", "/api/mall/sendPresentHost",
                "/api/mall/sendPresentRoomUser", "/api/mall/sendPresentAddFriend"}) {
            r.on(path, gift);
        }
        r.on("/api/user/getUserRoses", c -> UserApi.list(s.diamonds(c.user)));

        // Calls: {calleeId}{callType} with nothing between (the app's CallBean type: 0 voice, 1 video); one minute of the callee's price.
        Router.Endpoint charge = c -> {
            String rest = String.join("", c.args);
            int type = rest.charAt(rest.length() - 1) - '0';
            JsonObject callee = s.user(Integer.parseInt(rest.substring(0, rest.length() - 1)));
            int price = callee.get(type == 1 ? "videoPrice" : "audioPrice").getAsInt();
            JsonObject paid = new JsonObject();
            if (s.diamonds(c.user) < price) {
                paid.addProperty("callStatus", 1);
            } else {
                s.addDiamonds(c.user, -price);
                earn(s, callee, price);
                s.addIntimacy(Store.id(c.user), Store.id(callee), price);
                s.record("consume", Store.id(c.user), price, type == 1 ? "视频通话" : "语音通话");
                s.record("income", Store.id(callee), price, type == 1 ? "视频通话收入" : "语音通话收入");
                paid.addProperty("callStatus", 0);
            }
            paid.addProperty("diamonds", s.diamonds(c.user));
            paid.addProperty("qinMiDu", s.intimacy(Store.id(c.user), Store.id(callee)));
            return UserApi.list(paid);
        };
        r.on("/api/user/chargePriceFirst/", charge);
        r.on("/api/user/chargePriceFirstMatch/", charge);
        r.on("/api/user/chargePrice/", charge);
        Router.Endpoint room = c -> {
            JsonObject info = new JsonObject();
            // A woman's call room is named by her IM name; a man asks for the room of the woman he calls.
            info.addProperty("agoraChannelName", c.args.isEmpty() ? c.user.get("hxName").getAsString() : c.arg(0));
            info.addProperty("agoraToken", "");
            info.addProperty("uId", c.user.get("id").getAsString());
            return UserApi.list(info);
        };
        r.on("/api/user/getChatRoomInfo", room);
        r.on("/api/user/getChatRoomInfo/", room);

        r.on("/api/user/getMyIncomeInfo", c -> {
            int today = 0;
            int all = 0;
            for (JsonObject rec : s.records) {
                if ("income".equals(rec.get("type").getAsString()) && rec.get("userId").getAsInt() == Store.id(c.user)) {
                    all += rec.get("amount").getAsInt();
                    if (rec.get("createdDate").getAsString().startsWith(Store.today())) {
                        today += rec.get("amount").getAsInt();
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", Store.id(c.user));
            info.addProperty("incomeToday", String.valueOf(today));
            info.addProperty("incomeAll", String.valueOf(all));
            info.add("pointCanWithdraw", c.user.get("points"));
            info.addProperty("amountCanWithdraw", String.valueOf(Integer.parseInt(c.user.get("points").getAsString()) / 10.0));
            info.add("roseWithdrawMinRMB", s.config.get("roseWithdrawMinRMB"));
            return UserApi.list(info);
        });
        r.on("/api/mall/findIncomeRecords", c -> records(s, c, "income"));
        r.on("/api/mall/findConsumeRecords", c -> records(s, c, "consume"));
        r.on("/api/mall/findTradeRecords", c -> records(s, c, null));
        r.on("/api/user/findWithdrawRecords", c -> records(s, c, "withdraw"));
        r.on("/api/user/withdraw/", c -> {
            // Points to money (10 points a yuan) for a verified person with a bank card; the request waits for review.
            int points = Integer.parseInt(c.user.get("points").getAsString());
            // The app sends the amount in the path as a decimal (withdrawUrl + 100.0).
            int amount = c.args.isEmpty() ? c.num("amount", 0) : (int) Double.parseDouble(c.arg(0));
            if (c.user.get("truePersonAuth").getAsInt() != 1) {
                throw Call.fail(1, "请先完成真人认证");
            }
            if (!c.user.has("bankNo")) {
                throw Call.fail(1, "请先绑定银行卡");
            }
            if (amount < s.config.get("roseWithdrawMinRMB").getAsInt() || amount * 10 > points) {
                throw Call.fail(1, "可提现积分不足");
            }
            c.user.addProperty("points", String.valueOf(points - amount * 10));
            s.record("withdraw", Store.id(c.user), amount, "提现");
            return UserApi.list((double) amount);
        });
        r.on("/api/user/withdrawDiamond/", c -> {
            // Points exchanged for diamonds at coinToPoint points a diamond.
            int points = Integer.parseInt(c.user.get("points").getAsString());
            int use = c.args.isEmpty() ? c.num("points", 0) : c.argInt(0);
            if (use <= 0 || use > points) {
                throw Call.fail(1, "积分不足");
            }
            int gained = (int) (use / s.config.get("coinToPoint").getAsDouble());
            c.user.addProperty("points", String.valueOf(points - use));
            s.addDiamonds(c.user, gained);
            // The app's ExchangeBean: the points left and the diamond balance.
            JsonObject done = new JsonObject();
            done.add("points", c.user.get("points"));
            done.addProperty("diamonds", s.diamonds(c.user));
            return UserApi.list(done);
        });

        for (final String period : new String[]{"Today", "Week", "History"}) {
            r.on("/api/rank/findRankIncomeDiamonds" + period, c -> rank(s, c, "income", period));
            r.on("/api/rank/findRankRechargeDiamonds" + period, c -> rank(s, c, "recharge", period));
        }

        // Three lists, as the task centre reads them: novice tasks, daily tasks, the novice chest. A task is 0 while
        // its action is not done, 1 once done (award waiting), -1 once its award is taken (a daily task: today).
        r.on("/api/task/findUserTasks", c -> {
            List<String> groups = java.util.Arrays.asList("novice", "daily", "chest");
            List<List<JsonObject>> out = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                out.add(new ArrayList<>());
            }
            for (JsonElement t : s.seed.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject().deepCopy();
                int progress = progress(s, c.user, task);
                task.addProperty("progress", progress);
                task.addProperty("status", done(c.user).contains(claim(task)) ? -1 : progress >= task.get("count").getAsInt() ? 1 : 0);
                out.get(groups.indexOf(task.get("group").getAsString())).add(task);
            }
            return out;
        });
        Router.Endpoint submit = c -> {
            String id = null;
            for (Map.Entry<String, JsonElement> e : c.obj().entrySet()) {
                id = id == null ? e.getValue().getAsString() : id;
            }
            JsonObject task = find(s.seed.getAsJsonArray("tasks"), id == null ? 0 : Integer.parseInt(id));
            JsonArray done = done(c.user);
            if (done.contains(claim(task))) {
                throw Call.fail(1, "奖励已领取");
            }
            if (progress(s, c.user, task) < task.get("count").getAsInt()) {
                throw Call.fail(1, "任务未完成");
            }
            done.add(claim(task));
            int reward = Integer.parseInt(task.get("awardCount").getAsString());
            if (task.get("awardType").getAsInt() == 1) {
                s.addDiamonds(c.user, reward);
            } else {
                c.user.addProperty("points", String.valueOf(Integer.parseInt(c.user.get("points").getAsString()) + reward));
            }
            return null;
        };
        r.on("/api/task/submitDailyTask", submit);
        r.on("/api/task/submitNoviceTask", submit);
        r.on("/api/task/submitNoviceClearTask", submit);
    }

    /** How far the user is with a task, from what is stored: the action done, or (the chest) novice awards taken. */
    private static int progress(Store s, JsonObject user, JsonObject task) {
        int n = 0;
        switch (task.get("task").getAsString()) {
            case "TASK_ONLINE":
                n = 1; // the signed-in user asking is online
                break;
            case "TASK_HEADPIC":
                n = user.get("headPicUrl").getAsString().isEmpty() ? 0 : 1;
                break;
            case "TASK_MESSAGE":
                for (JsonObject p : s.posts) {
                    n += p.get("userId").getAsInt() == Store.id(user) ? 1 : 0;
                }
                break;
            case "TASK_CLEAR_NOVICE":
                for (JsonElement t : s.seed.getAsJsonArray("tasks")) {
                    JsonObject other = t.getAsJsonObject();
                    n += "novice".equals(other.get("group").getAsString()) && done(user).contains(claim(other)) ? 1 : 0;
                }
                break;
            default:
                break;
        }
        return Math.min(n, task.get("count").getAsInt());
    }

    /** What a taken award is recorded as: the task's id, with the day for a daily task. */
    private static JsonPrimitive claim(JsonObject task) {
        String id = task.get("id").getAsString();
        return new JsonPrimitive("daily".equals(task.get("group").getAsString()) ? id + "@" + Store.today() : id);
    }

    private static JsonArray done(JsonObject user) {
        if (!user.has("doneTasks")) {
            user.add("doneTasks", new JsonArray());
        }
        return user.getAsJsonArray("doneTasks");
    }

    private static void earn(Store s, JsonObject receiver, int diamonds) {
        int points = Integer.parseInt(receiver.get("points").getAsString());
        receiver.addProperty("points", String.valueOf(points + (int) (diamonds * s.config.get("coinToPoint").getAsDouble())));
    }

    static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw Call.fail(1, "商品不存在");
    }

    /** A pay order, unpaid; the answer tells the app to pay it with the pay SDK (paymentType of the seed config). */
    private static Object order(Store s, Call c, String list, String kind, int goodsId) {
        JsonObject goods = find(s.seed.getAsJsonArray(list), goodsId);
        int price = goods.has("price") ? goods.get("price").getAsInt() : goods.get("costNum").getAsInt();
        String orderNo = "BL" + System.currentTimeMillis() + s.id();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", Store.id(c.user));
        order.addProperty("kind", kind);
        order.add("goods", goods);
        order.addProperty("paid", false);
        order.addProperty("createdDate", Store.now());
        s.orders.put(orderNo, order);
        JsonObject pay = new JsonObject();
        String subject = "vip".equals(kind) ? "VIP会员" + goods.get("days").getAsString() : goods.get("gainNum").getAsString() + "钻石";
        pay.addProperty("orderNo", orderNo);
        pay.addProperty("out_trade_no", orderNo);
        pay.addProperty("money", String.valueOf(price));
        pay.addProperty("amount", String.valueOf(price));
        pay.addProperty("subject", subject);
        pay.addProperty("body", subject);
        pay.addProperty("payStr", "out_trade_no=" + orderNo + "&total_amount=" + price + "&subject=" + subject);
        return new Router.Reply(UserApi.list(pay), 1, s.config.get("paymentType").getAsInt());
    }

    private static Object records(Store s, Call c, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : s.records) {
            if (rec.get("userId").getAsInt() == Store.id(c.user) && (type == null || type.equals(rec.get("type").getAsString()))) {
                JsonObject v = rec.deepCopy();
                boolean in = "income".equals(rec.get("type").getAsString()) || "recharge".equals(rec.get("type").getAsString());
                v.addProperty("income", in ? 1 : 0);
                v.add("dateStr", rec.get("createdDate"));
                v.addProperty(in ? "gainStr" : "costStr", rec.get("title").getAsString());
                v.addProperty("incomeReal", rec.get("amount").getAsString());
                v.addProperty("status", 0);
                out.add(0, v);
            }
        }
        return c.page(out);
    }

    private static Object rank(Store s, Call c, String type, String period) {
        final Map<Integer, Integer> sums = new HashMap<>();
        String week = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 6 * 86400000L));
        for (JsonObject rec : s.records) {
            String date = rec.get("createdDate").getAsString();
            boolean inPeriod = "History".equals(period) || ("Today".equals(period) ? date.startsWith(Store.today()) : date.compareTo(week) >= 0);
            if (type.equals(rec.get("type").getAsString()) && inPeriod) {
                sums.merge(rec.get("userId").getAsInt(), rec.get("amount").getAsInt(), Integer::sum);
            }
        }
        List<Integer> ids = new ArrayList<>(sums.keySet());
        Collections.sort(ids, (a, b) -> sums.get(b) - sums.get(a));
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject u = s.users.get(id);
            JsonObject row = new JsonObject();
            row.addProperty("index", out.size() + 1);
            row.add("id", u.get("id"));
            row.add("headPicUrl", u.get("headPicUrl"));
            row.addProperty("sex", u.get("sex").getAsString());
            row.add("nickName", u.get("nickName"));
            row.addProperty("num", String.valueOf(sums.get(id)));
            out.add(row);
        }
        return c.page(out);
    }
}
