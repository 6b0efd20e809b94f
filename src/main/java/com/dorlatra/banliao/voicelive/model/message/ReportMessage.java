/*
 * Holds a room notice: the notice kind, its text in name, and up to three Users as sender,
 * receiver and target. The constructor, setKind and setCategory write the base type via
 * super.setType, while the overridden setType, setSubType and getType all share the notice field.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.User;

/**
 * A room notice (type 10): its own type is the notice kind, name the text.
 */
public class ReportMessage extends BaseMessage {
    private int notice;
    private String name;
    private User sender;
    private User receiver;
    private User target;

    public ReportMessage() {
        super.setType(10);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setCategory(int type) {
        super.setType(type);
    }

    @Override
    public void setType(int notice) {
        this.notice = notice;
    }

    @Override
    public int getType() {
        return notice;
    }

    public void setSubType(int notice) {
        this.notice = notice;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public User getSender() {
        return sender;
    }

    /**
     * Another name for getSender; there is no separate user field, so code asking for the notice's
     * user gets whatever setSender stored.
     */
    public User getUser() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public User getReceiver() {
        return receiver;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }

    public User getTargetUser() {
        return target;
    }

    public void setTarget(User target) {
        this.target = target;
    }
}
