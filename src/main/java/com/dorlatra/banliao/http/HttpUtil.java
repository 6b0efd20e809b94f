/*
 * Sends GET, JSON POST and multipart upload requests through OkGo, each tagged with the calling
 * Context so they can be cancelled by that tag. Every method first checks connectivity, and when
 * offline it shows a network-error toast instead of sending. All methods but postFiles then record
 * the current time under lastActiveTime in preferences, whether or not a request was sent.
 */
package com.dorlatra.banliao.http;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.callback.UploadCallback;
import com.dorlatra.banliao.utils.DeviceIdEncoder;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class HttpUtil {
    public static <T> void get(Context context, String url, JsonCallback<T> callback) {
        LogUtils.debugWithTag("OkGoUtil", "method get" + url);
        if (NetworkUtils.isNetworkConnected(context)) {
            OkGo.<T>get(url)
                    .tag(context)
                    .execute(callback);
        } else {
            ToastUtils.showToast(context, "网络连接错误!");
        }
        PreferenceUtils.putLong(context, "lastActiveTime", Long.valueOf(System.currentTimeMillis()));
    }

    public static <T> void getWithParams(Context context, String url, Map<String, String> params, JsonCallback<T> callback) {
        if (NetworkUtils.isNetworkConnected(context)) {

                // Builds key=value pairs joined by & in the map's iteration order, then drops the
                // trailing &, so {a=1, b=2} gives url?a=1&b=2. Keys and values are appended as
                // given, and null or empty params leave url unchanged.
                StringBuilder stringBuilder = new StringBuilder(url);
                if (null != params && params.size() > 0) {
                    stringBuilder.append("?");
                    for (String key : params.keySet()) {
                        String value = params.get(key);
                        stringBuilder.append(key);
                        stringBuilder.append("=");
                        stringBuilder.append(value);
                        stringBuilder.append("&");
                    }
                    url = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                }
                LogUtils.debugWithTag("OkGoUtil", "method get" + url);
            OkGo.<T>get(url)
                    .tag(context)
                    .execute(callback);
        } else {
            ToastUtils.showToast(context, "网络连接错误!");
        }
        PreferenceUtils.putLong(context, "lastActiveTime", Long.valueOf(System.currentTimeMillis()));
    }

    public static <T> void postJson(Context context, String url, String json, JsonCallback<T> callback) {
        Log.d("OkGoUtil", "method post");
        if (NetworkUtils.isNetworkConnected(context)) {
            OkGo.<T>post(url)
                    .tag(context)
                    .upJson(DeviceIdEncoder.encode(json))
                    .execute(callback);
        } else {
            ToastUtils.showToast(context, "网络连接错误!");
        }
        PreferenceUtils.putLong(context, "lastActiveTime", Long.valueOf(System.currentTimeMillis()));
    }

    public static <T> void postFile(Context context, String url, File file, UploadCallback<T> callback) {
        Log.d("OkGoUtil", "method post");
        if (NetworkUtils.isNetworkConnected(context)) {
            OkGo.<T>post(url)
                    .tag(context)
                    .params("files", file)
                    .isMultipart(true)
                    .execute(callback);
        } else {
            ToastUtils.showToast(context, "网络连接错误!");
        }
        PreferenceUtils.putLong(context, "lastActiveTime", Long.valueOf(System.currentTimeMillis()));
    }

    public static <T> void postFiles(Context context, String url, List<File> files, UploadCallback<T> callback) {
        // A null Context ends the call with no request, no toast and no callback.
        if(context==null){
            return;
        }
        if (NetworkUtils.isNetworkConnected(context)) {
            OkGo.<T>post(url)
                    .tag(context)
                    .addFileParams("files", files)
                    .isMultipart(true)
                    .execute(callback);
        } else {
            ToastUtils.showToast(context, "网络连接错误!");
            // When offline the loading dialog is also dismissed here, because the callback never
            // runs. Unlike the other methods, this one does not update lastActiveTime.
            LoadingDialogHelper.dismissLoading();
        }
    }
}
