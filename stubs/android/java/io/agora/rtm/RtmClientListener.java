package io.agora.rtm;

import java.util.Map;

/**
 * Stand-in for the Agora RTM SDK's io.agora.rtm.RtmClientListener: connection state changes and
 * peer messages of a client, called on the client's callback thread.
 */
public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
