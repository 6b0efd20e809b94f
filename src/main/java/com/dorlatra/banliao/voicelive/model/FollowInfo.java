/*
 * Holds a followed user's display name and avatar, read through getters only.
 */
package com.dorlatra.banliao.voicelive.model;


public class FollowInfo {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
