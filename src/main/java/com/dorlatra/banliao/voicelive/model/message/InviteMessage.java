/*
 * Carries a connect-mic invitation or answer together with a User. The constructor stores 8
 * through super.setType, and setKind and setMessageType also write that base value, while the
 * overridden setType and getType use the step field, so getType returns the step rather than 8.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.User;

/**
 * A connect-mic invitation or answer (type 8): its own type is the step.
 */
public class InviteMessage extends BaseMessage {
    private int step;
    private User user;

    public InviteMessage() {
        super.setType(8);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setMessageType(int type) {
        super.setType(type);
    }

    @Override
    public void setType(int step) {
        this.step = step;
    }

    @Override
    public int getType() {
        return step;
    }

    public User getUser() {
        return user;
    }

    public User getTargetUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
