/*
 * Setter-only record of a long time value and an hxName. It is Serializable, so it can be stored
 * or passed whole.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class ChatUpTimeBean implements Serializable {
    private long time;
    private String hxName;

    public void setTime(long time) {
        this.time = time;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }
}
