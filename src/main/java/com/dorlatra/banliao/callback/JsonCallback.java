/*
 * Turns an HTTP reply body into the subclass's declared type with one shared Gson. convertResponse
 * reads the runtime class's generic superclass to find T, then parses the body stream into it; a
 * missing body yields null.
 */
package com.dorlatra.banliao.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the reply body with Gson into the type the subclass names, e.g.
 * {@code new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {...}}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Gson instances are thread-safe, so one static instance serves every callback.
     */
    private static final Gson GSON = new Gson();

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // For new JsonCallback<Foo>(){} the generic superclass is JsonCallback<Foo>, so argument 0
        // is Foo; a raw subclass yields a plain Class, falls back to Object.class, and gets Gson's
        // generic maps and lists.
        Type type = getClass().getGenericSuperclass();
        Type target = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        return GSON.fromJson(body.charStream(), target);
    }
}
