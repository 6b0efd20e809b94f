/*
 * Adds the token saved under the "userinfo" preference, read again on every request, as the raw
 * authorization header value.
 */
package com.dorlatra.banliao.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the saved user's token as the authorization header on requests that carry none.
 */
public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Context context = OkGo.getInstance().getContext();
        // A header the caller already set wins; with no OkGo context, no saved user or an empty
        // token, the request goes out unchanged.
        if (TextUtils.isEmpty(request.header("authorization")) && context != null) {
            UserInfo userInfo = PreferenceUtils.getObject(context, "userinfo", "userinfo");
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                request = request.newBuilder().header("authorization", userInfo.getToken()).build();
            }
        }
        return chain.proceed(request);
    }
}
