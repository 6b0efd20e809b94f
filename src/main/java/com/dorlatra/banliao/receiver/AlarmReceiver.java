/*
 * Keeps a one-minute heartbeat going: each ACTION_PING broadcast sends a GET to ApiUrls.pingUrl
 * when the network is up and then schedules the next ping alarm, so a single scheduled alarm keeps
 * the cycle running.
 */
package com.dorlatra.banliao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AlarmHelper;
import com.dorlatra.banliao.utils.NetworkUtils;

public class AlarmReceiver extends BroadcastReceiver {
    private String tag = getClass().getSimpleName();
    public static final String ACTION_PING = "com.dorlatra.ping";

    private Context context;

    @Override public void onReceive(final Context context, Intent intent) {
        // Other actions are ignored. The context is stored before sendPing because sendPing reads
        // it from the field; the next alarm is set for now + 1000 * 60 = 60,000 ms, and is
        // scheduled even when offline so the chain continues.
        if (ACTION_PING.equals(intent.getAction())) {
            Log.e(tag, "ping：onReceive");
            this.context = context;
            //发送心跳
            sendPing(ApiUrls.pingUrl);
            // 闹钟 时间1分钟
            AlarmHelper.scheduleAlarm(context, System.currentTimeMillis() + 1000 * 60, AlarmReceiver.class, ACTION_PING, 60);
        }
    }

    /**
     * 发送ping
     */
    private void sendPing(String url) {
        // 无网就别去请求了 ~
        if (!NetworkUtils.isNetworkConnected(context)) {
            // Offline, only the request is skipped; onReceive still schedules the next alarm.
            return;
        }

        HttpUtil.get(context, url, new JsonCallback<BaseResponse>() {

            @Override public void onSuccess(Response<BaseResponse> response) {
                // Only a successful ping is logged here.
                Log.e(tag, "ping：service");
            }
        });
    }
}
