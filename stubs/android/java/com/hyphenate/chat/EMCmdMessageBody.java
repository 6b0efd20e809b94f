package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK command body: an action name that the receiver's
 * onCmdMessageReceived handles. A command marked online-only is dropped by the relay when the
 * recipient is not logged in.
 */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private boolean deliverOnlineOnly;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    public void deliverOnlineOnly(boolean onlineOnly) {
        this.deliverOnlineOnly = onlineOnly;
    }

    boolean isDeliverOnlineOnly() {
        return deliverOnlineOnly;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("action", action);
    }
}
