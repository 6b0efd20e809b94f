package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK connection listener: told when the client connects to
 * the IM relay and when it loses it, with an {@link EMError} code (for example
 * USER_LOGIN_ANOTHER_DEVICE when the same user logs in elsewhere).
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
