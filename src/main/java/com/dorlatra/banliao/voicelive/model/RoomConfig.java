/*
 * A room setting: an int type plus score, count and level kept as Strings, which need parsing
 * before numeric use.
 */
package com.dorlatra.banliao.voicelive.model;


public class RoomConfig {
    private int type;
    private String score;
    private String count;
    private String level;

    public int getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getCount() {
        return count;
    }

    public String getLevel() {
        return level;
    }
}
