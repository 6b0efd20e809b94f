/*
 * Holds an int id and the int realNameAuth code; both stay 0 until set, and any int is accepted.
 */
package com.dorlatra.banliao.bean;

public class RealNameBean {
    private int id;
    private int realNameAuth;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(int realNameAuth) {
        this.realNameAuth = realNameAuth;
    }
}
