/*
 * Holds an int id and the int selfieAuth code, both 0 until set; any int value is accepted.
 */
package com.dorlatra.banliao.bean;

public class VideoAuthBean {
    private int id;
    private int selfieAuth;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelfieAuth() {
        return selfieAuth;
    }

    public void setSelfieAuth(int selfieAuth) {
        this.selfieAuth = selfieAuth;
    }
}
