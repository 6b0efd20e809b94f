/*
 * A user's counters: diamonds, coins, charm and score, several levels, rank, and counts of
 * follows, fans and visitors. All thirteen are ints with getters only.
 */
package com.dorlatra.banliao.voicelive.model;


public class UserMetrics {
    /**
     * This is a plain int, so amounts above 2,147,483,647 cannot be held, and values never filled
     * in read 0.
     */
    private int diamonds;
    private int charm;
    private int score;
    private int levelWealth;
    private int fansClubLevel;
    private int hostLevel;
    private int pkCharm;
    private int coins;
    private int level;
    /**
     * rank reads 0 when not filled, which callers cannot tell apart from a real rank of 0.
     */
    private int rank;
    private int follows;
    private int fans;
    private int visitors;

    public int getDiamonds() {
        return diamonds;
    }

    public int getCharm() {
        return charm;
    }

    public int getScore() {
        return score;
    }

    public int getLevelWealth() {
        return levelWealth;
    }

    public int getFansClubLevel() {
        return fansClubLevel;
    }

    public int getHostLevel() {
        return hostLevel;
    }

    public int getPkCharm() {
        return pkCharm;
    }

    public int getCoins() {
        return coins;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public int getFollows() {
        return follows;
    }

    public int getFans() {
        return fans;
    }

    public int getVisitors() {
        return visitors;
    }
}
