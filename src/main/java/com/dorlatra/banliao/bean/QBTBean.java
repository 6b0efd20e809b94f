/*
 * Holds a string key and a boolean flag, which stay null and false until set.
 */
package com.dorlatra.banliao.bean;

public class QBTBean {
    private String redkey;
    private boolean isQbt;

    public String getRedkey() {
        return redkey;
    }

    public void setRedkey(String redkey) {
        this.redkey = redkey;
    }

    public boolean isQbt() {
        return isQbt;
    }

    public void setQbt(boolean qbt) {
        isQbt = qbt;
    }


}
