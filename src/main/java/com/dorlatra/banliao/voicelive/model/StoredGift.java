/*
 * A gift entry that callers assemble through setters: id, name, icon, price, count, combo id and
 * description. Every field has both a getter and a setter, so an instance can be edited in place
 * and reused.
 */
package com.dorlatra.banliao.voicelive.model;


public class StoredGift {
    private int giftId;
    private String giftName;
    private String giftIcon;
    /**
     * These are int fields that default to 0; setPrice and setCount store any value given,
     * negatives included.
     */
    private int price;
    private int count;
    /**
     * comboId is a String, unlike giftId, so it is compared with equals, not ==.
     */
    private String comboId;
    private String description;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
