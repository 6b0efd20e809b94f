/*
 * Starts a WeChat profile request through the Umeng share SDK and passes the returned field map to
 * the caller's LoginCallback. A missing WeChat app, an error or a cancel only shows a toast and
 * never calls back.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信登录：通过友盟取微信用户资料（unionid、gender、screen_name、iconurl），交给 LoginCallback
 */
public class WeChatLogin {

    public static void login(final Activity activity, final LoginCallback callback) {
        // Checked first so that the SDK request is not made when WeChat is absent.
        if (!DeviceInfoUtils.isWeChatInstalled(activity)) {
            ToastUtils.showToast(activity, "你还没有安装微信");
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The map is passed on as the SDK gives it, with no field checks.
                callback.onUserInfo(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showToast(activity, "微信登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtils.showToast(activity, "已取消微信登录");
            }
        });
    }

    public interface LoginCallback {
        void onUserInfo(Map<String, String> map);
    }
}
