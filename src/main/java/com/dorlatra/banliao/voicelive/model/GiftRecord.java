package com.dorlatra.banliao.voicelive.model;


public class GiftRecord {
    private int count;
    private String giftName;
    private String avatarUrl;
    private String userName;
    private String seatNo;
    private String userId;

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

    public String getSeatNo() {
        return seatNo;
    }

    public String getUserId() {
        return userId;
    }
}
