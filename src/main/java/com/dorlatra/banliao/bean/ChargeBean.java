/*
 * charge is a boxed Integer, so it can be null, and unboxing a null into an int throws
 * NullPointerException.
 */
package com.dorlatra.banliao.bean;


public class ChargeBean {
    private Integer charge;
    private boolean check;

    public Integer getCharge() {
        return charge;
    }

    public void setCharge(Integer charge) {
        this.charge = charge;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
