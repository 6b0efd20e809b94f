/*
 * Replaces the push connections of the IM and RTM services with polling over HTTP: what one client
 * sends waits in memory, under one lock, until the receiver's next poll takes and removes it.
 * Nothing reaches a client between its polls, and every queue, attribute and stored object is lost
 * when the process stops.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the relay part of the IM (Hyphenate/Easemob) server, the Agora RTM server and the
 * Aliyun OSS object store: in memory, it holds what one client sends until the other client takes it.
 * Mounted by the backend stand-in at context "/relay/". All bodies and answers are JSON (UTF-8) unless said.
 *
 * IM (used by the com.hyphenate stand-in):
 *   POST /relay/login        {"user","device"}  -> {"ok":true}; a login of the same user from another
 *                            device makes the earlier device's next poll answer "kicked":true.
 *   POST /relay/logout       {"user","device"}  -> {"ok":true}
 *   POST /relay/im/send      {"to", "onlineOnly":bool, ...any message fields}
 *                            -> {"ok":true,"msgTime":millis,"delivered":bool}; the message object (with
 *                            "msgTime" filled in when absent) is queued for "to", unless it is online-only
 *                            and "to" is not logged in (then it is dropped). The com.hyphenate stand-in
 *                            sends {"kind":"message"|"recall","msgId","from","to","type","attrs","body",...}.
 *   GET  /relay/im/poll?user=U&device=D  -> {"messages":[...queued for U, removed...],"kicked":bool}
 *
 * RTM (for the io.agora.rtm stand-in):
 *   POST /relay/rtm/login          {"user"}                     -> {"ok":true}
 *   POST /relay/rtm/logout         {"user"}                     -> {"ok":true} (leaves every channel)
 *   GET  /relay/rtm/online?users=U1,U2  -> {"online":{"U1":bool,"U2":bool}} (logged in to RTM or not)
 *   POST /relay/rtm/peer/send      {"from","to","text"}         -> {"ok":true,"online":bool}
 *   POST /relay/rtm/channel/join   {"channel","user"}           -> {"ok":true}; members get event "join"
 *   POST /relay/rtm/channel/leave  {"channel","user"}           -> {"ok":true}; members get event "leave"
 *   POST /relay/rtm/channel/send   {"channel","from","text"}    -> {"ok":true}; queued for every other member
 *   GET  /relay/rtm/channel/members?channel=C  -> {"members":[user...]}
 *   POST /relay/rtm/attr/set       {"channel","attrs":{k:v}}    -> {"ok":true} adds/replaces; members get event "attrs"
 *   POST /relay/rtm/attr/delete    {"channel","keys":[k...]}    -> {"ok":true}
 *   POST /relay/rtm/attr/clear     {"channel"}                  -> {"ok":true}
 *   GET  /relay/rtm/attr?channel=C -> {"attrs":{k:v}}
 *   GET  /relay/rtm/poll?user=U    -> {"peer":[{"from","text","ts"}],
 *                                      "channel":[{"channel","from","text","ts"}],
 *                                      "events":[{"channel","type":"join"|"leave"|"attrs","user"}]}  (removed)
 *
 * OSS (for the com.alibaba.sdk.android.oss stand-in), raw bytes:
 *   PUT  /relay/oss/<bucket>/<object key>   body = the file  -> {"ok":true,"etag":"...","size":n}
 *   GET  /relay/oss/<bucket>/<object key>   -> the bytes with the Content-Type sent on PUT, or 404
 */
public class RelayHandler implements HttpHandler {

    private final Object lock = new Object();
    private final Map<String, List<JsonObject>> imQueues = new HashMap<>();
    private final Map<String, String> imDevice = new HashMap<>();
    private final Set<String> kickedDevices = new LinkedHashSet<>();

    private final Set<String> rtmOnline = new LinkedHashSet<>();
    private final Map<String, JsonArray> rtmPeer = new HashMap<>();
    private final Map<String, JsonArray> rtmChannelMsgs = new HashMap<>();
    private final Map<String, JsonArray> rtmEvents = new HashMap<>();
    private final Map<String, Set<String>> rtmMembers = new HashMap<>();
    private final Map<String, Map<String, String>> rtmAttrs = new HashMap<>();

    private final Map<String, byte[]> ossData = new HashMap<>();
    private final Map<String, String> ossType = new HashMap<>();

    private final Gson gson = new Gson();

    public RelayHandler() {
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/relay/oss/")) {
                oss(ex, method, path.substring("/relay/oss/".length()));
                return;
            }
            String route = path.substring("/relay/".length());
            JsonObject in = "POST".equals(method) ? body(ex) : new JsonObject();
            JsonObject out;
            synchronized (lock) {
                out = route(route, in, q);
            }
            if (out == null) {
                send(ex, 404, "application/json", "{\"ok\":false,\"error\":\"no route\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", ("{\"ok\":false,\"error\":" + gson.toJson(String.valueOf(e.getMessage())) + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String route, JsonObject in, Map<String, String> q) {
        JsonObject out = new JsonObject();
        out.addProperty("ok", true);
        switch (route) {
            case "login": {
                String user = str(in, "user"), device = str(in, "device");
                String old = imDevice.put(user, device);
                if (old != null && !old.equals(device)) {
                    kickedDevices.add(user + "\n" + old);
                }
                kickedDevices.remove(user + "\n" + device);
                return out;
            }
            case "logout": {
                String user = str(in, "user"), device = str(in, "device");
                if (device.equals(imDevice.get(user))) {
                    imDevice.remove(user);
                }
                return out;
            }
            case "im/send": {
                String to = str(in, "to");
                if (!in.has("msgTime")) {
                    in.addProperty("msgTime", System.currentTimeMillis());
                }
                boolean onlineOnly = in.has("onlineOnly") && in.get("onlineOnly").getAsBoolean();
                if (onlineOnly && !imDevice.containsKey(to)) {
                    out.addProperty("delivered", false);
                    return out;
                }
                list(imQueues, to).add(in);
                out.add("msgTime", in.get("msgTime"));
                out.addProperty("delivered", true);
                return out;
            }
            case "im/poll": {
                String user = q.get("user"), device = q.get("device");
                JsonArray msgs = new JsonArray();
                boolean kicked = kickedDevices.remove(user + "\n" + device);
                if (!kicked) {
                    List<JsonObject> queue = imQueues.remove(user);
                    if (queue != null) {
                        for (JsonObject m : queue) {
                            msgs.add(m);
                        }
                    }
                }
                out.add("messages", msgs);
                out.addProperty("kicked", kicked);
                return out;
            }
            case "rtm/login":
                rtmOnline.add(str(in, "user"));
                return out;
            case "rtm/logout": {
                String user = str(in, "user");
                rtmOnline.remove(user);
                for (Map.Entry<String, Set<String>> e : rtmMembers.entrySet()) {
                    if (e.getValue().remove(user)) {
                        event(e.getKey(), "leave", user);
                    }
                }
                return out;
            }
            case "rtm/online": {
                JsonObject online = new JsonObject();
                String users = q.get("users");
                if (users != null) {
                    for (String user : users.split(",")) {
                        if (!user.isEmpty()) {
                            online.addProperty(user, rtmOnline.contains(user));
                        }
                    }
                }
                out.add("online", online);
                return out;
            }
            case "rtm/peer/send": {
                String to = str(in, "to");
                JsonObject m = new JsonObject();
                m.addProperty("from", str(in, "from"));
                m.addProperty("text", str(in, "text"));
                m.addProperty("ts", System.currentTimeMillis());
                // The message is queued even when the receiver is not logged in to RTM and is
                // handed over at that user's next poll. Real RTM peer messages to an offline user
                // are not delivered unless offline messaging is on, so only the returned online
                // flag tells the two cases apart here.
                arr(rtmPeer, to).add(m);
                out.addProperty("online", rtmOnline.contains(to));
                return out;
            }
            case "rtm/channel/join": {
                String channel = str(in, "channel"), user = str(in, "user");
                if (members(channel).add(user)) {
                    event(channel, "join", user);
                }
                return out;
            }
            case "rtm/channel/leave": {
                String channel = str(in, "channel"), user = str(in, "user");
                if (members(channel).remove(user)) {
                    event(channel, "leave", user);
                }
                return out;
            }
            case "rtm/channel/send": {
                String channel = str(in, "channel"), from = str(in, "from");
                for (String member : members(channel)) {
                    if (!member.equals(from)) {
                        JsonObject m = new JsonObject();
                        m.addProperty("channel", channel);
                        m.addProperty("from", from);
                        m.addProperty("text", str(in, "text"));
                        m.addProperty("ts", System.currentTimeMillis());
                        arr(rtmChannelMsgs, member).add(m);
                    }
                }
                return out;
            }
            case "rtm/channel/members": {
                JsonArray a = new JsonArray();
                for (String m : members(q.get("channel"))) {
                    a.add(m);
                }
                out.add("members", a);
                return out;
            }
            case "rtm/attr/set": {
                String channel = str(in, "channel");
                JsonObject attrs = in.getAsJsonObject("attrs");
                for (Map.Entry<String, JsonElement> e : attrs.entrySet()) {
                    attrs(channel).put(e.getKey(), e.getValue().getAsString());
                }
                // Every member is told of the change here. Real RTM notifies channel members only
                // when the setter asks for it in its options, and it keeps the last updating user
                // and time with each value; this stub keeps only the string value.
                event(channel, "attrs", null);
                return out;
            }
            case "rtm/attr/delete": {
                String channel = str(in, "channel");
                for (JsonElement k : in.getAsJsonArray("keys")) {
                    attrs(channel).remove(k.getAsString());
                }
                event(channel, "attrs", null);
                return out;
            }
            case "rtm/attr/clear": {
                String channel = str(in, "channel");
                attrs(channel).clear();
                event(channel, "attrs", null);
                return out;
            }
            case "rtm/attr": {
                out.add("attrs", gson.toJsonTree(attrs(q.get("channel"))));
                return out;
            }
            case "rtm/poll": {
                String user = q.get("user");
                out.add("peer", take(rtmPeer, user));
                out.add("channel", take(rtmChannelMsgs, user));
                out.add("events", take(rtmEvents, user));
                return out;
            }
            default:
                return null;
        }
    }

    private void oss(HttpExchange ex, String method, String key) throws IOException {
        // POST takes the raw body as the object, as PUT does. Real OSS PostObject is a form-based
        // upload, so a multipart body would be stored here as it stands, boundaries included.
        if ("PUT".equals(method) || "POST".equals(method)) {
            byte[] data = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (lock) {
                ossData.put(key, data);
                ossType.put(key, type == null ? "application/octet-stream" : type);
            }
            JsonObject out = new JsonObject();
            out.addProperty("ok", true);
            // The etag is the upper-case hex of Arrays.hashCode over the bytes, eight digits at
            // most. Real OSS gives the MD5 digest of the content for a simple upload.
            out.addProperty("etag", Integer.toHexString(java.util.Arrays.hashCode(data)).toUpperCase());
            out.addProperty("size", data.length);
            // Real OSS answers an upload with the ETag in a response header and no body; this stub
            // sends a JSON body instead.
            send(ex, 200, "application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data;
        String type;
        synchronized (lock) {
            data = ossData.get(key);
            type = ossType.get(key);
        }
        if (data == null) {
            // A missing object gets a plain-text 404 here, where real OSS answers with an XML
            // error body naming NoSuchKey.
            send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, data);
        }
    }

    private void event(String channel, String type, String user) {
        for (String member : members(channel)) {
            if (member.equals(user)) {
                continue;
            }
            JsonObject e = new JsonObject();
            e.addProperty("channel", channel);
            e.addProperty("type", type);
            if (user != null) {
                e.addProperty("user", user);
            }
            arr(rtmEvents, member).add(e);
        }
    }

    private Set<String> members(String channel) {
        Set<String> s = rtmMembers.get(channel);
        if (s == null) {
            s = new LinkedHashSet<>();
            rtmMembers.put(channel, s);
        }
        return s;
    }

    private Map<String, String> attrs(String channel) {
        Map<String, String> m = rtmAttrs.get(channel);
        if (m == null) {
            m = new LinkedHashMap<>();
            rtmAttrs.put(channel, m);
        }
        return m;
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> map, String key) {
        List<JsonObject> l = map.get(key);
        if (l == null) {
            l = new ArrayList<>();
            map.put(key, l);
        }
        return l;
    }

    private static JsonArray arr(Map<String, JsonArray> map, String key) {
        JsonArray a = map.get(key);
        if (a == null) {
            a = new JsonArray();
            map.put(key, a);
        }
        return a;
    }

    private static JsonArray take(Map<String, JsonArray> map, String key) {
        JsonArray a = map.remove(key);
        return a == null ? new JsonArray() : a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            throw new IllegalArgumentException("missing " + key);
        }
        return e.getAsString();
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String s = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }
}
