/*
 * Holds only the hxName of a user, which is null until filled reflectively.
 */
package com.dorlatra.banliao.bean;


public class OnlineUser {
    private String hxName;

    public String getHxName() {
        return hxName;
    }
}
