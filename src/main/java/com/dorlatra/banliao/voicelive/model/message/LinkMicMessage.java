/*
 * Reports a change to a linked mic for one ChatUser. The constructor and setMessageType put 17 or
 * another code into the base class through super.setType, while the overridden setType, setAction
 * and getType share the action field, so getType yields the action, not 17.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.ChatUser;

/**
 * A linked-mic change (type 17): its own type is the action (4 muted, 5 unmuted, ...).
 */
public class LinkMicMessage extends BaseMessage {
    private int action;
    private ChatUser user;

    public LinkMicMessage() {
        super.setType(17);
    }

    public void setMessageType(int type) {
        super.setType(type);
    }

    @Override
    public void setType(int action) {
        this.action = action;
    }

    @Override
    public int getType() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public ChatUser getUser() {
        return user;
    }

    public void setUser(ChatUser user) {
        this.user = user;
    }
}
