/*
 * points arrives as a string and diamonds as an int; both are read-only.
 */
package com.dorlatra.banliao.bean;


public class ExchangeBean {
    private String points;
    private int diamonds;

    public String getPoints() {
        return points;
    }

    public int getDiamonds() {
        return diamonds;
    }
}
