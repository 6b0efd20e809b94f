/*
 * Each instance holds two type values. BaseMessage's field is written by the constructor, setKind
 * and setCategory via super.setType. The action field is written by setType, setAction and
 * setSubType and returned by getType. sender, user, operator and target are four separate User
 * slots.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.User;

/**
 * Admin control in a room (type 7): forbid/allow speech, set/unset admin; its own getType() is the action.
 */
public class AdminControlMessage extends BaseMessage {
    private int action;
    private User sender;
    private User user;
    private User operator;
    private User target;

    public AdminControlMessage() {
        // Must call super.setType, because the overridden setType would store 7 in action instead
        // of the base type.
        super.setType(7);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setCategory(int type) {
        super.setType(type);
    }

    @Override
    public void setType(int action) {
        this.action = action;
    }

    /**
     * Returns action, so a fresh message reports 0 here even though its base type is 7.
     */
    @Override
    public int getType() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setSubType(int action) {
        this.action = action;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getOperator() {
        return operator;
    }

    public void setOperator(User operator) {
        this.operator = operator;
    }

    public User getTargetUser() {
        return target;
    }

    public void setTarget(User target) {
        this.target = target;
    }
}
