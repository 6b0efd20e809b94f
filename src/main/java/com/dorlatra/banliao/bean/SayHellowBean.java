/*
 * Serializable trio of an int diamond value, a date string and a key string, filled only
 * reflectively.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class SayHellowBean implements Serializable {
    private int diamond;
    private String date;
    private String key;

    public int getDiamond() {
        return diamond;
    }

    public String getDate() {
        return date;
    }

    public String getKey() {
        return key;
    }
}
