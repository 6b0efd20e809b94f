/*
 * One gift entry: the sender's name, avatar, id and seat number, plus the gift name and count.
 * There are no setters, so values never filled in read back as 0 or null.
 */
package com.dorlatra.banliao.voicelive.model;


public class GiftRecord {
    private int count;
    private String giftName;
    private String avatarUrl;
    private String userName;
    private int seatNo;
    private int userId;

    public int getCount() {
        return count;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public int getUserId() {
        return userId;
    }
}
