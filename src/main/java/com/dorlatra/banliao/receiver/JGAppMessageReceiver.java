/*
 * Handles JPush broadcasts. Opening a notification while the app is in the background relaunches
 * it at SpleahActivity carrying the notification's extras. Any broadcast whose extras give a
 * content type of "userOnline" has its extra JSON parsed into an OnlineUser, which is looked up
 * among the EMClient conversations by its hxName.
 */
package com.dorlatra.banliao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.dorlatra.banliao.activity.SpleahActivity;
import com.dorlatra.banliao.bean.OnlineUser;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.StringUtils;

public class JGAppMessageReceiver extends BroadcastReceiver {
    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();



        //点击通知时触发事件
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            // In the foreground nothing is started and the current screen stays as it is.
            boolean appInBackground = DeviceInfoUtils.isAppInBackground(context);

            if (appInBackground) {
                Intent launch = new Intent(context, SpleahActivity.class);

                // All push extras are copied so SpleahActivity receives the same notification
                // data.
                launch.putExtras(bundle);

                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver's
                // context, which is not an activity context.
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(launch);
            }

        }


        // This check runs for every action, not only notification opens; a blank content type does
        // nothing.
        if (bundle != null) {
            String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            String msgContent = bundle.getString(JPushInterface.EXTRA_EXTRA);

            if (!StringUtils.isBlank(type)) {

                if (type.equals("userOnline")) {
                    Gson gson = new Gson();
                    // EXTRA_EXTRA must hold JSON matching OnlineUser; malformed JSON makes Gson
                    // throw.
                    OnlineUser onlineUser = gson.fromJson(msgContent, OnlineUser.class);
                    EMClient.getInstance().chatManager().getAllConversations().get(onlineUser.getHxName());
                } else if (type.equals("sendPresent")) {//好友送礼物提示
                }


            }
        }


    }
}
