/*
 * One ranked user: id, level, title, avatar and name, all read-only.
 */
package com.dorlatra.banliao.voicelive.model;


public class RankUser {
    /**
     * Reads 0 when absent, the same value LiveConstants.DEFAULT_VALUE uses for no user.
     */
    private int id;
    private int level;
    private String title;
    private String avatar;
    private String name;

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
