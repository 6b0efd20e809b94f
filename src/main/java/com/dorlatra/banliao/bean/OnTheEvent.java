/*
 * Pairs a call-in-progress flag with an account string; the constructor sets both, and setters may
 * change them later.
 */
package com.dorlatra.banliao.bean;

public class OnTheEvent {
    /**
     * The false initializer is overwritten by the only constructor.
     */
    private boolean isOnThePhone = false;//是否正在打电话
    private String theAccount;

    public OnTheEvent(boolean onThePhone, String account) {
        isOnThePhone = onThePhone;
        theAccount = account;
    }

    public boolean isOnThePhone() {
        return isOnThePhone;
    }

    public void setOnThePhone(boolean onThePhone) {
        isOnThePhone = onThePhone;
    }

    public String getTheAccount() {
        return theAccount;
    }

    public void setTheAccount(String theAccount) {
        this.theAccount = theAccount;
    }
}
