// Part of the stand-in for the app's backend: finds the handler of a path (exact, else the longest prefix
// ending in "/" with the rest as arguments), checks the authorization token, and writes the BaseResponse
// envelope (code, message, data, totalCount, paymentType) the app's JsonCallback parses.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Router implements HttpHandler {
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** An envelope with more than data: a list total or the way a pay order is paid. */
    public static class Reply {
        final Object data;
        final int totalCount;
        final int paymentType;

        public Reply(Object data, int totalCount, int paymentType) {
            this.data = data;
            this.totalCount = totalCount;
            this.paymentType = paymentType;
        }
    }

    /** Bytes sent as they are (files of the file server). */
    public static class Raw {
        final byte[] data;
        final String type;

        public Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();

    public Router(Store store) {
        this.store = store;
    }

    /** A route that needs a logged-in user (the authorization header holds the token of a login). */
    public void on(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** A route that answers without a login. */
    public void open(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        open.put(path, true);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String full = exchange.getRequestURI().getPath();
            // The first segment is the service (lb_interface, mobanFM, fmFileServer): one store answers all.
            int second = full.indexOf('/', 1);
            String path = second < 0 ? full : full.substring(second);
            String key = match(path);
            Call call = new Call(exchange, path);
            Object result;
            if (key == null) {
                send(exchange, 404, GSON.toJson(envelope(404, "no such endpoint: " + path, null, 0, 0)).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            String rest = path.length() > key.length() ? path.substring(key.length()).replaceFirst("^/", "") : "";
            if (!rest.isEmpty()) {
                call.args = Arrays.asList(rest.split("/"));
            }
            try {
                synchronized (store) {
                    if (!open.containsKey(key)) {
                        call.user = store.userByToken(call.header("authorization"));
                        if (call.user == null) {
                            throw Call.fail(401, "登录已失效，请重新登录");
                        }
                    }
                    result = routes.get(key).handle(call);
                }
            } catch (Call.Fail f) {
                // A missing file is an HTTP 404, so a download fails; other refusals are envelopes with their code.
                send(exchange, f.code == 404 ? 404 : 200, GSON.toJson(envelope(f.code, f.getMessage(), null, 0, 0)).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            if (result instanceof Raw) {
                send(exchange, 200, ((Raw) result).data, ((Raw) result).type);
                return;
            }
            JsonObject env;
            if (result instanceof Reply) {
                Reply r = (Reply) result;
                env = envelope(0, "success", r.data, r.totalCount, r.paymentType);
            } else {
                env = envelope(0, "success", result, result instanceof List ? ((List<?>) result).size() : 0, 0);
            }
            send(exchange, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The exact route, else the longest route the path starts with (the app appends ids to addresses). */
    private String match(String path) {
        if (routes.containsKey(path)) {
            return path;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (best == null && routes.containsKey(path + "/")) {
            return path + "/";
        }
        return best;
    }

    private static JsonObject envelope(int code, String message, Object data, int totalCount, int paymentType) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        env.addProperty("totalCount", totalCount);
        env.addProperty("paymentType", paymentType);
        return env;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
