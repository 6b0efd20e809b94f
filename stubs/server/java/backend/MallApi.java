// Part of the stand-in for the app's backend: global config (and its invite pages) and the seeded lists (banners, report reasons,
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
            // The OSS stand-in stores under /relay/oss/<bucket>/<key>; bucketBaseUrl + key serves the uploaded file.
            JsonObject sts = new JsonObject();
            sts.addProperty("accessKeyId", "local");
            sts.addProperty("accessKeySecret", "local");
            sts.addProperty("securityToken", c.header("authorization"));
            sts.addProperty("endpoint", s.baseUrl + "/fmFileServer");
            sts.addProperty("bucket", "banliao");
            sts.addProperty("bucketBaseUrl", s.baseUrl + "/relay/oss/banliao/");
            return UserApi.list(sts);
        });
        r.on("/api/common/signCallFee/", c -> {
            // The phone-fee gift of a vip 3 member, once, to the number in the path.
            if (c.user.get("vip").getAsInt() != 3 || c.user.has("callFeeMobile")) {
                throw Call.fail(606, c.user.has("callFeeMobile") ? "话费已领取" : "开通VIP后才能领取话费");
            }
            c.user.addProperty("callFeeMobile", c.arg(0));
            return null;
        });
        r.on("/api/common/hangoutVideoInvite/", c -> {
            // {inviterId}{0 timed out | 1 refused}: a pushed video invite the user did not take, kept on the inviter.
            String rest = String.join("", c.args);
            JsonObject inviter = s.user(Integer.parseInt(rest.substring(0, rest.length() - 1)));
            JsonObject missed = new JsonObject();
            missed.addProperty("userId", Store.id(c.user));
            missed.addProperty("refused", rest.endsWith("1"));
            missed.addProperty("createdDate", Store.now());
            if (!inviter.has("videoInvitesMissed")) {
                inviter.add("videoInvitesMissed", new JsonArray());
            }
            inviter.getAsJsonArray("videoInvitesMissed").add(missed);
            return null;
        });

        r.open("/pay/page/", c -> {
            JsonObject order = s.orders.get(c.arg(0));
            if (order == null) {
                throw Call.fail(1, "订单不存在");
            }
            String html = "<html><body><h3>订单 " + c.arg(0) + "</h3><p>" + (order.get("paid").getAsBoolean() ? "已支付" : "待支付")
                    + "</p></body></html>";
            return new Router.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=utf-8");
        });
        // The config's invite pages (seed inviteUrl, myInviteInfoUrl): the invite code the link carries and, on my
        // invite info, whose it is (the user of the token).
        r.open("/seed/invite.html", c -> {
            String html = "<html><body><h3>邀请好友</h3><p>邀请码 " + c.query.get("code") + "</p></body></html>";
            return new Router.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=utf-8");
        });
        r.open("/seed/myInviteInfo.html", c -> {
            JsonObject user = s.userByToken(c.query.get("token"));
            if (user == null) {
                throw Call.fail(401, "登录已失效，请重新登录");
            }
            String html = "<html><body><h3>我的邀请</h3><p>" + user.get("nickName").getAsString() + " 的邀请码 " + c.query.get("code")
                    + "</p></body></html>";
            return new Router.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=utf-8");
        });
        r.on("/api/mall/findPresentsByType", c -> {
            // The live rooms' gift panel (GiftItem) reads a gift's id as giftId (and as count, the id the rooms' gift
            // messages carry) and its icon as description, the other gift lists as id and iconUrl.
            JsonArray gifts = s.seed.getAsJsonArray("gifts").deepCopy();
            for (JsonElement g : gifts) {
                g.getAsJsonObject().add("giftId", g.getAsJsonObject().get("id"));
                g.getAsJsonObject().add("count", g.getAsJsonObject().get("id"));
                g.getAsJsonObject().add("description", g.getAsJsonObject().get("iconUrl"));
            }
            return gifts;
        });
        // The goods lists carry in totalCount the price from which the app warns before a purchase (账户充值限制).
        r.on("/api/mall/findMallGoodsByType/", c -> new Router.Reply(s.seed.getAsJsonArray("rechargeGoods"), s.config.get("rechargeLimit").getAsInt(), 0));
        r.on("/api/mall/findMallGoodsVipByType/", c -> new Router.Reply(s.seed.getAsJsonArray("vipPlans"), s.config.get("rechargeLimit").getAsInt(), 0));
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
            trade(s, 2, c.user, receiver, cost, "赠送" + present.get("name").getAsString(), "收到" + present.get("name").getAsString());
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
        // callStatus as CallChatPresenter reads it: 0 the balance is short of the minute (nothing charged); -1 the first minute
        // is a free trial one (one of the payer's audioTimes/videoTimes is used, the call ends after it); 1 the minute is paid.
        Router.Endpoint charge = c -> {
            String rest = String.join("", c.args);
            int type = rest.charAt(rest.length() - 1) - '0';
            JsonObject callee = s.user(Integer.parseInt(rest.substring(0, rest.length() - 1)));
            int price = callee.get(type == 1 ? "videoPrice" : "audioPrice").getAsInt();
            String times = type == 1 ? "videoTimes" : "audioTimes";
            int free = c.user.has(times) ? c.user.get(times).getAsInt() : 0;
            JsonObject paid = new JsonObject();
            if (free > 0 && c.path.contains("/chargePriceFirst")) {
                c.user.addProperty(times, free - 1);
                paid.addProperty("callStatus", -1);
            } else if (s.diamonds(c.user) < price) {
                paid.addProperty("callStatus", 0);
            } else {
                s.addDiamonds(c.user, -price);
                earn(s, callee, price);
                s.addIntimacy(Store.id(c.user), Store.id(callee), price);
                trade(s, 16, c.user, callee, price, type == 1 ? "视频通话" : "语音通话", type == 1 ? "视频通话收入" : "语音通话收入");
                paid.addProperty("callStatus", 1);
            }
            paid.addProperty(times, c.user.has(times) ? c.user.get(times).getAsInt() : 0);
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
            info.addProperty("agoraToken", java.util.UUID.randomUUID().toString().replace("-", ""));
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
                id = id == null || e.getKey().equals("taskId") ? e.getValue().getAsString() : id; // a chest's choice comes with "choosen"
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

    /**
     * A pay order, unpaid; the answer's paymentType is the channel of the pay way the sheet sent (its payId in the seed's
     * payWays: 7 PayDispatcher's JSON, 13/14 a page to open), or the seed config's for requests without one (the portal
     * ones, where 0 is the Alipay SDK and 1 PayDispatcher).
     */
    private static Object order(Store s, Call c, String list, String kind, int goodsId) {
        int paymentType = s.config.get("paymentType").getAsInt();
        for (JsonElement way : s.seed.getAsJsonArray("payWays")) {
            if (way.getAsJsonObject().get("payId").getAsInt() == c.num("payId", 0)) {
                paymentType = way.getAsJsonObject().get("paymentType").getAsInt();
            }
        }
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
        String subject = "vip".equals(kind) ? "VIP会员" + goods.get("days").getAsString() + "天" : goods.get("gainNum").getAsString() + "钻石";
        pay.addProperty("orderNo", orderNo);
        pay.addProperty("out_trade_no", orderNo);
        pay.addProperty("money", String.valueOf(price));
        pay.addProperty("amount", String.valueOf(price));
        pay.addProperty("subject", subject);
        pay.addProperty("body", subject);
        // The order's pay page of this server: it shows the order, unpaid; nothing on it pays.
        String page = s.baseUrl + "/lb_interface/pay/page/" + orderNo;
        pay.addProperty("url", page);
        JsonObject dispatch = new JsonObject();
        dispatch.addProperty("status", "0");
        dispatch.addProperty("type", 7);
        dispatch.addProperty("out_order_no", orderNo);
        dispatch.addProperty("pay_url", page);
        pay.addProperty("payStr", paymentType == 7 || paymentType == 1 ? dispatch.toString()
                : "out_trade_no=" + orderNo + "&total_amount=" + price + "&subject=" + subject);
        return new Router.Reply(UserApi.list(pay), 1, paymentType);
    }

    /**
     * One trade of diamonds between two users: the payer's consume record and the receiver's income record, both naming
     * payer, receiver, the points earned and the trade type (the income type the points tabs ask for: 2 gift, 10 chat, 16 call).
     */
    static void trade(Store s, int tradeType, JsonObject payer, JsonObject receiver, int diamonds, String costStr, String gainStr) {
        int points = (int) (diamonds * s.config.get("coinToPoint").getAsDouble());
        for (JsonObject rec : new JsonObject[]{s.record("consume", Store.id(payer), diamonds, costStr), s.record("income", Store.id(receiver), diamonds, gainStr)}) {
            rec.addProperty("tradeType", tradeType);
            rec.addProperty("payerId", Store.id(payer));
            rec.addProperty("receiverId", Store.id(receiver));
            rec.addProperty("points", points);
        }
    }

    /** The user's records of a type (all types for null), as the adapters read them; findIncomeRecords/{type} keeps one trade type. */
    private static Object records(Store s, Call c, String type) {
        List<JsonObject> out = new ArrayList<>();
        String tradeType = c.args.isEmpty() ? null : c.arg(0);
        for (JsonObject rec : s.records) {
            if (rec.get("userId").getAsInt() == Store.id(c.user) && (type == null || type.equals(rec.get("type").getAsString()))
                    && (tradeType == null || rec.has("tradeType") && tradeType.equals(rec.get("tradeType").getAsString()))) {
                JsonObject v = rec.deepCopy();
                // userId is the payer, receiverId the receiver, income the points the receiver earned; the other side's
                // name and picture for the rows that show them.
                v.add("userId", rec.has("payerId") ? rec.get("payerId") : rec.get("userId"));
                v.addProperty("income", rec.has("points") ? rec.get("points").getAsInt() : 0);
                JsonObject other = s.users.get(rec.has("payerId") && rec.get("payerId").getAsInt() == Store.id(c.user)
                        ? rec.get("receiverId").getAsInt() : v.get("userId").getAsInt());
                v.add("nickName", other.get("nickName"));
                v.add("headPicUrl", other.get("headPicUrl"));
                v.add("dateStr", rec.get("createdDate"));
                v.add("costStr", rec.get("title"));
                v.add("gainStr", rec.get("title"));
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
