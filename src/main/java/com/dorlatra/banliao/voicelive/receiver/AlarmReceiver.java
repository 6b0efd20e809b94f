/*
 * Sends a periodic heartbeat. When a broadcast with ACTION_PING arrives, onReceive GETs the ping
 * URL and then re-arms the alarm through AlarmScheduler to fire again about 120 seconds later. A
 * failure count kept on the application object is reset to 0 on a response code of 0. It rises by
 * one on any other code, on a request error, or when no network is connected. Once the count
 * reaches 5, a PingFailedEvent is posted on the default EventBus. Posting does not reset the
 * count, so every further failure posts again until a ping succeeds.
 */
package com.dorlatra.banliao.voicelive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.DeviceUuidFactory;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.PingFailedEvent;
import com.dorlatra.banliao.voicelive.utils.AlarmScheduler;

import org.greenrobot.eventbus.EventBus;

/**
 * 心跳接受器
 *
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_PING = "com.live.ping";

    //资源未授权
    public static final int ERROR_CODE_UNAUTHORIZED = 401;

    private String className = getClass().getSimpleName();

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PING.equals(intent.getAction())) {
            LogUtils.debugWithTag("+++++++++++++++AlarmReceiver", "onReceive");
            // Stored on the instance because sendHeartbeat and its callback read this field rather
            // than taking the context as an argument, so it must be set before the call below.
            this.context = context;
            sendHeartbeat(ApiUrls.pingUrl);
            // The alarm is re-armed after the request is started, whatever its outcome: the next
            // trigger is now + 120000 ms (120 s), and 120 is passed as the window length in
            // seconds.
            AlarmScheduler.setRepeatingAlarm(context, System.currentTimeMillis() + 120000, AlarmReceiver.class, ACTION_PING, 120);
        }
    }

    /**
     * 发送心跳
     */
    private void sendHeartbeat(String pingUrl) {
        new DeviceUuidFactory(context);
        if (NetworkUtils.isNetworkConnected(context)) {
            HttpUtil.get(context, pingUrl, new JsonCallback<BaseResponse>() {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    // Only code 0 clears the count; 401 and every other code each add one, so both
                    // failure branches behave the same here.
                    if (response.body().getCode() == 0) {
                        MyApplication.getInstance().setPingNum(0);
                        LogUtils.debugWithTag("+++++++++++++++" + "start success", "ddddd");
                    } else if (response.body().getCode() == ERROR_CODE_UNAUTHORIZED) {
                        LogUtils.debugWithTag("+++++++++++++++" + "start fail", "ddddd");
                        int pingNum = MyApplication.getInstance().getPingNum() + 1;
                        MyApplication.getInstance().setPingNum(pingNum);
                    } else {
                        LogUtils.debugWithTag("+++++++++++++++" + "start fail", "ddddd");
                        int pingNum = MyApplication.getInstance().getPingNum() + 1;
                        MyApplication.getInstance().setPingNum(pingNum);
                    }
                    // Example: four failed pings leave the count at 4; a fifth failure makes it 5,
                    // and this check posts the event.
                    if (MyApplication.getInstance().getPingNum() >= 5) {
                        EventBus.getDefault().post(new PingFailedEvent());
                    }
                }

                @Override
                public void onError(Response<BaseResponse> response) {
                    super.onError(response);
                    LogUtils.debugWithTag("+++++++++++++++" + "start fail", "ddddd");
                    int pingNum = MyApplication.getInstance().getPingNum() + 1;
                    MyApplication.getInstance().setPingNum(pingNum);
                    if (pingNum >= 5) {
                        EventBus.getDefault().post(new PingFailedEvent());
                    }
                }
            });
        } else {
            // With no connection, no request is made, but the attempt still counts as a failure
            // toward the limit of 5.
            LogUtils.debugWithTag("+++++++++++++++" + "start fail", "ddddd");
            int pingNum = MyApplication.getInstance().getPingNum() + 1;
            MyApplication.getInstance().setPingNum(pingNum);
            if (pingNum >= 5) {
                EventBus.getDefault().post(new PingFailedEvent());
            }
        }
    }
}
