/*
 * Gift with an icon URL, name, price, id, check flag and qinMiDu value. Every field has a setter,
 * and the bean is Serializable, so it can go into a Bundle.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class GiftBean implements Serializable {
    private String iconUrl;
    private String name;
    /**
     * BigDecimal keeps the decimal value exactly. Its equals also compares scale, so 1.0 and 1.00
     * differ, while compareTo returns 0 for them.
     */
    private BigDecimal qinMiDu;
    private boolean check;
    private int price;
    private int id;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getQinMiDu() {
        return qinMiDu;
    }

    public void setQinMiDu(BigDecimal qinMiDu) {
        this.qinMiDu = qinMiDu;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
