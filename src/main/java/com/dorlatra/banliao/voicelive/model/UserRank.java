/*
 * A ranking entry: avatar, nickname, an int rank and a level kept as a String.
 */
package com.dorlatra.banliao.voicelive.model;


public class UserRank {
    private String avatar;
    /**
     * This is a String here, so numeric use needs parsing.
     */
    private String level;
    private String nickname;
    private int rank;

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }
}
