/*
 * A short user profile: avatar, name, age, title, level and city. There are no setters, so age and
 * level read 0 when never filled in.
 */
package com.dorlatra.banliao.voicelive.model;


public class UserBrief {
    private String avatar;
    private String name;
    private int age;
    private String title;
    private int level;
    private String city;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public String getCity() {
        return city;
    }
}
