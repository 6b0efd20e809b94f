package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.ChatUser;

/**
 * A linked-mic change (type 17, sent as a LinkMicMessage) as the audience reads it: its type is the action.
 */
public class MicMuteMessage extends BaseMessage {
    private int action;
    private ChatUser user;

    @Override
    public int getType() {
        return action;
    }

    public ChatUser getUser() {
        return user;
    }
}
