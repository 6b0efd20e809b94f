package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Part of the Hyphenate (Easemob) IM SDK stand-in: HTTP access to the IM relay of the backend
 * stand-in (stubs/server/java/backend/RelayHandler.java), whose address is the JVM system property
 * "banliao.server". Without that property the client works locally only.
 */
final class Relay {
    private static final int TIMEOUT = 10000;

    private Relay() {
    }

    /** The server address without a trailing slash, or null when none is set. */
    static String server() {
        String server = System.getProperty("banliao.server");
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    static JSONObject post(String path, JSONObject body) throws IOException {
        return json(request("POST", server() + path, "application/json; charset=utf-8",
                body.toString().getBytes("UTF-8")));
    }

    static JSONObject get(String path) throws IOException {
        return json(request("GET", server() + path, null, null));
    }

    static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /** Stores the file on the relay and returns its address there. */
    static String upload(File file, String key) throws IOException {
        String url = server() + "/relay/oss/im/" + key;
        byte[] data;
        try (InputStream in = new FileInputStream(file)) {
            data = readAll(in);
        }
        request("PUT", url, "application/octet-stream", data);
        return url;
    }

    static void download(String url, File target) throws IOException {
        byte[] data = request("GET", url, null, null);
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(data);
        }
    }

    private static byte[] request(String method, String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code != 200) {
                throw new IOException("relay answered " + code + " for " + method + " " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                return readAll(in);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static JSONObject json(byte[] data) throws IOException {
        try {
            return new JSONObject(new String(data, "UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
