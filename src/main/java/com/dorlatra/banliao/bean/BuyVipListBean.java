/*
 * VIP plan row where only check is settable, so a list can toggle it while everything else stays
 * as received. price is an int, while days, pricePerDay and discount are strings.
 */
package com.dorlatra.banliao.bean;


public class BuyVipListBean {
    private int id;
    private boolean check;
    private String days;
    private int price;
    private String pricePerDay;
    private String discount;

    public int getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDays() {
        return days;
    }

    public int getPrice() {
        return price;
    }

    public String getPricePerDay() {
        return pricePerDay;
    }

    public String getDiscount() {
        return discount;
    }
}
