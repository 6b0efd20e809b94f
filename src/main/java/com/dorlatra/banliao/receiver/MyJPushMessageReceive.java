/*
 * Routes JPush tag, tag-check, alias and mobile-number operation results to the shared
 * JPushResultHandler. Each override calls the handler first and then the superclass method with
 * the same arguments, so the handler sees every result before the base receiver does.
 */
package com.dorlatra.banliao.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dorlatra.banliao.receiver.jpush.JPushResultHandler;

public class MyJPushMessageReceive  extends JPushMessageReceiver{

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushResultHandler.getInstance().handleTagOperatorResult(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushResultHandler.getInstance().handleCheckTagResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushResultHandler.getInstance().handleAliasResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }



    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushResultHandler.getInstance().handleMobileNumberResult(context,jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
