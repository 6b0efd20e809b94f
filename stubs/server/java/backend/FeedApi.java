// Part of the stand-in for the app's backend: posts ("messages") and the feeds that list them, likes,
// comments and sub-comments, topics, interaction notices and system notices.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

final class FeedApi {
    private FeedApi() {
    }

    interface Filter {
        boolean keep(JsonObject post);
    }

    static List<JsonObject> feed(Store s, Call c, Filter filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.posts) {
            if (filter.keep(p) && !s.blocked(Store.id(c.user), p.get("userId").getAsInt())) {
                out.add(0, s.post(c.user, p));
            }
        }
        return c.page(out);
    }

    static void register(Router r, final Store s) {
        r.on("/api/message/sendMessage", c -> {
            JsonObject in = c.obj();
            if ((!in.has("content") || in.get("content").getAsString().trim().isEmpty())
                    && (!in.has("arrPics") || in.getAsJsonArray("arrPics").size() == 0)) {
                throw Call.fail(1, "请输入内容");
            }
            JsonObject fields = new JsonObject();
            for (String f : new String[]{"content", "arrPics", "forbidComment", "type", "subjectId", "subject"}) {
                if (in.has(f)) {
                    fields.add(f, in.get(f));
                }
            }
            return UserApi.list(s.post(c.user, s.addPost(c.user, fields)));
        });
        Filter all = p -> true;
        r.on("/api/message/findRecommendMessage", c -> feed(s, c, all));
        r.on("/api/message/findLatestMessage", c -> feed(s, c, all));
        r.on("/api/message/findMainPageMessage", c -> feed(s, c, all));
        r.on("/api/message/findFollowersMessage", c -> feed(s, c, p -> s.follows(Store.id(c.user), p.get("userId").getAsInt())));
        r.on("/api/message/findUserMessage/", c -> {
            int id = c.args.isEmpty() || "0".equals(c.args.get(0)) ? Store.id(c.user) : c.argInt(0);
            return feed(s, c, p -> p.get("userId").getAsInt() == id);
        });
        r.on("/api/message/findHotTopicMessage/", c -> {
            String topic = c.arg(0);
            List<JsonObject> list = feed(s, c, p -> p.has("subjectId") && topic.equals(p.get("subjectId").getAsString()));
            list.sort((a, b) -> b.get("upvoteNum").getAsInt() + b.get("commentNum").getAsInt() - a.get("upvoteNum").getAsInt() - a.get("commentNum").getAsInt());
            return list;
        });
        r.on("/api/message/findLatestTopicMessage/", c -> {
            String topic = c.arg(0);
            return feed(s, c, p -> p.has("subjectId") && topic.equals(p.get("subjectId").getAsString()));
        });
        r.on("/api/message/getMessageInfoById/", c -> UserApi.list(s.post(c.user, post(s, c.argInt(0)))));
        r.on("/api/message/deleteMessage/", c -> {
            JsonObject p = post(s, c.argInt(0));
            if (p.get("userId").getAsInt() != Store.id(c.user)) {
                throw Call.fail(1, "只能删除自己的动态");
            }
            s.posts.remove(p);
            return null;
        });
        // upvote/downvote: {authorId}/{postId}; the answer is the new like count.
        r.on("/api/message/upvote/", c -> like(s, c, true));
        r.on("/api/message/downvote/", c -> like(s, c, false));

        // sendComment: {authorId}/{postId}.
        r.on("/api/comment/sendComment/", c -> {
            JsonObject p = post(s, c.argInt(1));
            if (p.get("forbidComment").getAsInt() == 1) {
                throw Call.fail(1, "该动态已关闭评论");
            }
            JsonObject cm = new JsonObject();
            cm.addProperty("id", s.id());
            cm.addProperty("msgId", Store.id(p));
            cm.addProperty("content", c.str("content"));
            s.author(cm, c.user);
            cm.addProperty("createdDate", Store.now());
            cm.add("lstSubComments", new JsonArray());
            s.comments.add(cm);
            notice(s, 2, p.get("userId").getAsInt(), c.user, p, "评论了你的动态：" + c.str("content"));
            return UserApi.list(comment(s, cm));
        });
        r.on("/api/comment/findComments/", c -> {
            int msgId = c.argInt(0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : s.comments) {
                if (cm.get("msgId").getAsInt() == msgId) {
                    out.add(comment(s, cm));
                }
            }
            return c.page(out);
        });
        r.on("/api/comment/getCommentInfoById/", c -> UserApi.list(comment(s, comment(s, c.argInt(0)))));
        // deleteComment: {msgId}/{commentId}; the answer is the post's comment count left.
        r.on("/api/comment/deleteComment/", c -> {
            JsonObject cm = comment(s, c.argInt(1));
            if (cm.get("msgId").getAsInt() != c.argInt(0)) {
                throw Call.fail(1, "评论不存在");
            }
            if (cm.get("userId").getAsInt() != Store.id(c.user)) {
                throw Call.fail(1, "只能删除自己的评论");
            }
            s.comments.remove(cm);
            return UserApi.list(s.post(c.user, post(s, c.argInt(0))).get("commentNum").getAsInt());
        });
        Router.Endpoint commentVote = c -> {
            JsonObject cm = comment(s, c.argInt(c.args.size() - 1));
            boolean up = c.path.startsWith("/api/comment/upvote/");
            int n = cm.has("upvoteNum") ? cm.get("upvoteNum").getAsInt() : 0;
            cm.addProperty("upvoteNum", Math.max(0, n + (up ? 1 : -1)));
            return UserApi.list(cm.get("upvoteNum").getAsInt());
        };
        r.on("/api/comment/upvote/", commentVote);
        r.on("/api/comment/downvote/", commentVote);

        // sendSubComment/{the comment's author id}: the body names the post (msgId) and the comment (commentId).
        r.on("/api/subcomment/sendSubComment/", c -> {
            JsonObject thread = comment(s, c.num("commentId", 0));
            if (thread.get("msgId").getAsInt() != c.num("msgId", 0)) {
                throw Call.fail(1, "评论不存在");
            }
            return addSub(s, c, thread, null);
        });
        r.on("/api/subcomment/replySubComment/", c -> {
            // commentId names the thread; the app appends the answered reply's author id and its id with nothing between.
            JsonObject thread = comment(s, c.num("commentId", 0));
            JsonObject answered = null;
            for (JsonObject sc : s.subComments) {
                if (sc.get("commentId").getAsInt() == Store.id(thread) && String.join("", c.args).equals(sc.get("userId").getAsString() + sc.get("id").getAsString())) {
                    answered = sc;
                }
            }
            return addSub(s, c, thread, answered != null ? answered.get("nickName").getAsString() : null);
        });
        r.on("/api/subcomment/findSubComments/", c -> {
            int commentId = c.argInt(0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sc : s.subComments) {
                if (sc.get("commentId").getAsInt() == commentId) {
                    out.add(sc);
                }
            }
            return c.page(out);
        });
        r.on("/api/subcomment/deleteSubComment/", c -> {
            // The app appends msgId, commentId and the reply's id with nothing between: the reply is the
            // user's own reply whose id ends the path.
            String rest = String.join("", c.args);
            for (Iterator<JsonObject> it = s.subComments.iterator(); it.hasNext(); ) {
                JsonObject sc = it.next();
                if (sc.get("userId").getAsInt() == Store.id(c.user) && rest.endsWith(sc.get("id").getAsString())) {
                    it.remove();
                    return UserApi.list(sc.get("id").getAsInt());
                }
            }
            throw Call.fail(1, "回复不存在");
        });

        r.on("/api/topic/findAll", c -> topics(s, c));
        r.on("/api/topic/findHot", c -> {
            List<JsonObject> list = topics(s, c);
            list.sort((a, b) -> Integer.parseInt(b.get("hotNum").getAsString()) - Integer.parseInt(a.get("hotNum").getAsString()));
            return c.page(list);
        });
        r.on("/api/topic/get/", c -> {
            JsonObject t = s.topic(c.arg(0));
            if (t == null) {
                throw Call.fail(1, "话题不存在");
            }
            return UserApi.list(withJoin(s, c, t));
        });
        r.on("/api/topic/join", c -> {
            String id = c.args.isEmpty() ? c.str("id") : c.arg(0);
            if (s.topic(id) == null) {
                throw Call.fail(1, "话题不存在");
            }
            s.topicMembers.computeIfAbsent(Integer.parseInt(id), k -> new LinkedHashSet<>()).add(Store.id(c.user));
            return UserApi.list(Integer.parseInt(s.topic(id).get("hotNum").getAsString()));
        });

        // Interaction notices: comments and likes others made on the user's posts.
        r.on("/api/dynamic/findDynamics", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.notices) {
                if (n.get("toId").getAsInt() == Store.id(c.user)) {
                    out.add(0, n.deepCopy());
                    n.addProperty("read", true);
                }
            }
            return c.page(out);
        });
        r.on("/api/dynamic/askRealNameAuth/", c -> {
            JsonObject other = s.user(c.argInt(0));
            notice(s, 6, Store.id(other), c.user, null, "邀请你完成实名认证");
            return null;
        });
        r.on("/api/notification/findSystemNotification", c -> {
            // viewed: the unread count starts from here
            c.user.addProperty("systemSeen", s.seed.getAsJsonArray("systemNotices").size());
            return c.page(UserApi.toList(s.seed.getAsJsonArray("systemNotices")));
        });
        r.on("/api/notification/getUnReadNotifications", c -> {
            int n = 0;
            for (JsonObject notice : s.notices) {
                if (notice.get("toId").getAsInt() == Store.id(c.user) && !notice.get("read").getAsBoolean()) {
                    n++;
                }
            }
            JsonObject unread = new JsonObject();
            unread.addProperty("dynamicNum", n);
            // System notices, visitors and new followers since the user last viewed each list.
            unread.addProperty("systemNum", s.seed.getAsJsonArray("systemNotices").size() - seen(c.user, "systemSeen"));
            int visitors = 0;
            for (JsonObject v : s.visits) {
                if (v.get("visitedId").getAsInt() == Store.id(c.user)) {
                    visitors++;
                }
            }
            unread.addProperty("visitorNum", visitors - seen(c.user, "visitorSeen"));
            int fans = 0;
            for (JsonObject f : s.followersOf(Store.id(c.user))) {
                if (!c.user.has("fansSeen") || !c.user.getAsJsonArray("fansSeen").contains(f.get("id"))) {
                    fans++;
                }
            }
            unread.addProperty("followNum", fans);
            return UserApi.list(unread);
        });
    }

    static int seen(JsonObject user, String list) {
        return user.has(list) ? user.get(list).getAsInt() : 0;
    }

    private static Object like(Store s, Call c, boolean up) {
        JsonObject p = post(s, c.argInt(1));
        LinkedHashSet<Integer> likes = (LinkedHashSet<Integer>) s.postLikes.computeIfAbsent(Store.id(p), k -> new LinkedHashSet<>());
        if (up && likes.add(Store.id(c.user))) {
            notice(s, 1, p.get("userId").getAsInt(), c.user, p, "赞了你的动态");
        } else if (!up) {
            likes.remove(Store.id(c.user));
        }
        return UserApi.list(likes.size());
    }

    private static Object addSub(Store s, Call c, JsonObject thread, String toNickName) {
        JsonObject sc = new JsonObject();
        sc.addProperty("id", s.id());
        sc.addProperty("commentId", Store.id(thread));
        sc.addProperty("content", c.str("content"));
        s.author(sc, c.user);
        sc.addProperty("toUserNickName", toNickName == null ? thread.get("nickName").getAsString() : toNickName);
        sc.addProperty("createdDate", Store.now());
        s.subComments.add(sc);
        return UserApi.list(sc);
    }

    static JsonObject post(Store s, int id) {
        for (JsonObject p : s.posts) {
            if (Store.id(p) == id) {
                return p;
            }
        }
        throw Call.fail(1, "动态不存在");
    }

    static JsonObject comment(Store s, int id) {
        for (JsonObject cm : s.comments) {
            if (Store.id(cm) == id) {
                return cm;
            }
        }
        throw Call.fail(1, "评论不存在");
    }

    /** A comment with its replies and their count. */
    static JsonObject comment(Store s, JsonObject cm) {
        JsonObject v = cm.deepCopy();
        JsonArray subs = new JsonArray();
        for (JsonObject sc : s.subComments) {
            if (sc.get("commentId").getAsInt() == Store.id(cm)) {
                subs.add(sc);
            }
        }
        v.add("lstSubComments", subs);
        v.addProperty("commentNum", subs.size());
        return v;
    }

    static List<JsonObject> topics(Store s, Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : s.seed.getAsJsonArray("topics")) {
            out.add(withJoin(s, c, s.topic(t.getAsJsonObject().get("id").getAsString())));
        }
        return out;
    }

    private static JsonObject withJoin(Store s, Call c, JsonObject t) {
        java.util.Set<Integer> members = s.topicMembers.get(Integer.parseInt(t.get("id").getAsString()));
        if (members != null && members.contains(Store.id(c.user))) {
            t.addProperty("join", "1");
        }
        return t;
    }

    /** type, as the app's DynamicMsgAdapter reads it: 1 like, 2 comment, 6 a request to verify. */
    static void notice(Store s, int type, int toId, JsonObject from, JsonObject post, String text) {
        if (toId == Store.id(from)) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", s.id());
        n.addProperty("type", type);
        n.addProperty("toId", toId);
        s.author(n, from);
        n.addProperty("content", text);
        if (post != null) {
            n.addProperty("msgId", Store.id(post));
            n.add("arrPics", post.get("arrPics"));
            n.add("msgContent", post.has("content") ? post.get("content") : new com.google.gson.JsonPrimitive(""));
        }
        n.addProperty("read", false);
        n.addProperty("createdDate", Store.now());
        s.notices.add(n);
    }
}
