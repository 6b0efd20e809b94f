/*
 * Hands an anonymous device id to the listener given at construction when readOaid yields a
 * non-empty string. When nothing is found, request returns without any callback.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;

/**
 * 获取 OAID（匿名设备标识）。OAID 由手机厂商的标识服务提供，本应用没有集成该服务的 SDK，
 * 因此 request 查不到时不回调，调用方下次启动会再请求。
 */
public class OaidHelper {
    private final OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void request(Context context) {
        String oaid = readOaid(context);
        // Both null and an empty string count as nothing found.
        if (!StringUtils.isEmpty(oaid)) {
            listener.onOaid(oaid);
        }
    }

    /** 没有厂商标识服务可查询，返回 null */
    private String readOaid(Context context) {
        return null;
    }

    public interface OaidListener {
        void onOaid(String oaid);
    }
}
