/*
 * A room list entry: id, type, avatar, cover and name, plus count and status held as Strings.
 */
package com.dorlatra.banliao.voicelive.model;


public class RoomSummary {
    private int id;
    private String avatar;
    /**
     * Text, not a number: sorting by it needs parsing first, because as Strings "10" orders before
     * "9".
     */
    private String count;
    private String name;
    private String status;
    private int type;
    private String cover;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }
}
