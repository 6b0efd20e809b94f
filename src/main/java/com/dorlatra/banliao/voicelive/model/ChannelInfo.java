/*
 * Read-only channel summary: a name with an integer count and status, none assigned here.
 */
package com.dorlatra.banliao.voicelive.model;


public class ChannelInfo {
    private int count;
    private int status;
    private String name;

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
