package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK message body: the content of one message (text,
 * command, voice or image). Each body writes itself to and reads itself from the JSON that the
 * stand-in sends through the IM relay.
 */
public abstract class EMMessageBody {

    abstract void write(JSONObject json) throws JSONException;

    static EMMessageBody read(EMMessage.Type type, JSONObject json) throws JSONException {
        switch (type) {
            case TXT:
                return new EMTextMessageBody(json.optString("message"));
            case CMD:
                return new EMCmdMessageBody(json.optString("action"));
            case VOICE: {
                EMVoiceMessageBody body = new EMVoiceMessageBody(json.optInt("length"));
                body.readFile(json);
                return body;
            }
            case IMAGE: {
                EMImageMessageBody body = new EMImageMessageBody(json.optInt("width"), json.optInt("height"));
                body.readFile(json);
                return body;
            }
            default:
                return null;
        }
    }
}
