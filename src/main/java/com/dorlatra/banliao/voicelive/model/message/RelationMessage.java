/*
 * Holds one red-packet event: its level step, the packet id, the diamond count as a String, and
 * the sender and receiver Users. The constructor and setKind write 13 or another code into the
 * base class via super.setType, while the overridden setType and getType, like getId, work on the
 * id field.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.User;

/**
 * A red packet message (type 13): level is 1 sent, 2 finished, 3 grabbed; setType/getType take the packet id; count is the diamonds grabbed.
 */
public class RelationMessage extends BaseMessage {
    private int level;
    private int id;
    private String count;
    private User sender;
    private User receiver;

    public RelationMessage() {
        super.setType(13);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    /**
     * The packet id lands here, so after setType(42) both getType() and getId() return 42, and the
     * 13 written by the constructor stays in the base class.
     */
    @Override
    public void setType(int id) {
        this.id = id;
    }

    @Override
    public int getType() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public String getDiamonds() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public User getReceiver() {
        return receiver;
    }

    /**
     * Same field as getReceiver, named for the grab step (level 3), so setReceiver is how the
     * grabbing user gets recorded.
     */
    public User getGrabber() {
        return receiver;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }
}
