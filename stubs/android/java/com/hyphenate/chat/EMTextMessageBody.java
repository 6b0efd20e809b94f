package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK text body.
 */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("message", message);
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
