/*
 * Wraps one Agora RTM client and fans its callbacks out to any number of registered listeners.
 * createClient reads the app id from a string resource and creates the client with an internal
 * listener. That listener forwards connection-state and message events to every registered
 * listener and drops peer-status and token-expiry events. Creation failures are logged and
 * rethrown as RuntimeException. getRtmClient returns null until createClient has succeeded, while
 * listeners can be added at any time.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.util.Log;

import com.dorlatra.banliao.R;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RtmClient 管理器
 */

public class RtmManager {
    private static final String TAG = "aq";
    private Context context;
    /**
     * Iterated directly on each callback, so adding or removing a listener from inside a forwarded
     * callback throws ConcurrentModificationException.
     */
    private List<RtmClientListener> listeners = new ArrayList<RtmClientListener>();
    private RtmClient rtmClient;
    private RtmChannel rtmChannel;

    public RtmManager(Context context) {
        this.context = context;
    }

    public void createClient() {
        String appId = context.getString(R.string.agora_app_id);
        try {
            rtmClient = RtmClient.createInstance(context, appId, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    for (RtmClientListener listener : listeners) {
                        listener.onConnectionStateChanged(state, reason);
                    }
                }

                @Override
                public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {
                    for (RtmClientListener listener : listeners) {
                        listener.onMessageReceived(rtmMessage, peerId);
                    }
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {
                }

                @Override
                public void onTokenExpired() {
                }
            });
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public RtmClient getRtmClient() {
        return rtmClient;
    }

    /** RTM 聊天相关监听 **/
    public void addListener(RtmClientListener listener) {
        // Duplicates are allowed; a listener added twice receives each event twice.
        listeners.add(listener);
    }

    public void removeListener(RtmClientListener listener) {
        // Removes the first entry equal to the argument, and does nothing if none matches.
        listeners.remove(listener);
    }
}
