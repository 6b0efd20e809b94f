/*
 * Holds a PK invitation answer: the PK id, a level, a count and a short user record. The
 * constructor stores 14 through super.setType, and setKind and setMessageId also write that base
 * value. The overridden setType, setAction and getType all work on the step field instead.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.UserShort;

/**
 * A PK invitation answer (type 14): its own type is the step.
 */
public class JoinMessage extends BaseMessage {
    private int step;
    private int pkId;
    private int level;
    private int count;
    private UserShort user;

    public JoinMessage() {
        super.setType(14);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setMessageId(int type) {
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

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAction(int step) {
        this.step = step;
    }

    public int getCount() {
        return count;
    }

    /**
     * Reads the same field as getCount, so the winner id and the count are one value and setCount
     * is the only writer of what is read here.
     */
    public int getWinnerId() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public UserShort getUser() {
        return user;
    }

    public UserShort getPkUser() {
        return user;
    }

    public void setUser(UserShort user) {
        this.user = user;
    }
}
