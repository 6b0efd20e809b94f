package com.dorlatra.banliao.utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking GETs of the pay gateway's order and query addresses, for callers that already run off the main
 * thread. onSuccess gets the reply body as a String; a failed request or an unsuccessful status goes to
 * onError.
 */
public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void getUserInfo2(String url, ResultCallback3 callback) {
        get(url, callback);
    }

    public static void queryOrder(String url, ResultCallback3 callback) {
        get(url, callback);
    }

    public static void queryPayStatus(String url, ResultCallback3 callback) {
        get(url, callback);
    }

    private static void get(String url, ResultCallback3 callback) {
        String body;
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                body = response.body().string();
            } finally {
                response.close();
            }
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(body);
    }
}
