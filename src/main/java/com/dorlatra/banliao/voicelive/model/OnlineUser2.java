/*
 * A user with avatar, name, id and an online flag; only name and online have setters.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived one.
 */
public class OnlineUser2 implements Serializable {
    private String avatar;
    private String name;
    private int id;
    private boolean online;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
