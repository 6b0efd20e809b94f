/*
 * Writes the results of JPush tag, tag-check, alias and mobile-number operations to the log under
 * the "JPush" tag, through one lazily created shared instance.
 */
package com.dorlatra.banliao.receiver.jpush;

import android.content.Context;

import com.dorlatra.banliao.utils.LogUtils;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送标签、别名、手机号操作结果的处理：记录到日志
 */
public class JPushResultHandler {
    private static final String TAG = "JPush";
    private static JPushResultHandler instance;

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized JPushResultHandler getInstance() {
        if (instance == null) {
            instance = new JPushResultHandler();
        }
        return instance;
    }

    public void handleTagOperatorResult(Context context, JPushMessage message) {
        // The message text comes from string concatenation, so a null message logs as "null".
        LogUtils.infoWithTag(TAG, "tag operation: " + message);
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        LogUtils.infoWithTag(TAG, "check tag: " + message);
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        LogUtils.infoWithTag(TAG, "alias operation: " + message);
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        LogUtils.infoWithTag(TAG, "mobile number: " + message);
    }
}
