/*
 * Holds a PK state update: rank, level, score, a join count, a sub type and a User. The
 * constructor and setCategory write the base type through super.setType, while the overridden
 * setType keeps its value in this class's own kind field.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.User;

/**
 * A PK state message (type 1): rank 0 starts, otherwise ends; score and level ride along.
 */
public class RankMessage extends BaseMessage {
    private int kind;
    private int rank;
    private int level;
    private int score;
    private int joinNum;
    private int subType;
    private User user;

    public RankMessage() {
        super.setType(1);
    }

    public void setCategory(int type) {
        super.setType(type);
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return score;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * Stores into kind only. getType is not overridden here, so reading the type goes to
     * BaseMessage's getType rather than to kind.
     */
    @Override
    public void setType(int kind) {
        this.kind = kind;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
