/*
 * Listens for phone call state broadcasts and turns them into MuteEvents on the default EventBus.
 * It posts true while a call rings or is off hook and false once the phone is idle; other states
 * post nothing.
 */
package com.dorlatra.banliao.voicelive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dorlatra.banliao.voicelive.event.MuteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 来电状态：电话响铃或接通时通知直播间静音（MuteEvent(true)），挂断后恢复（MuteEvent(false)）
 */
public class CallStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast delivered to this receiver is ignored, because only this action
        // carries the EXTRA_STATE value read below.
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            EventBus.getDefault().post(new MuteEvent(true));
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            EventBus.getDefault().post(new MuteEvent(false));
        }
    }
}
