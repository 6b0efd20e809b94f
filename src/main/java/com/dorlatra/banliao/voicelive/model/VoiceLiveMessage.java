/*
 * A general room message. Most fields are public and can be read or written directly, bypassing
 * the accessors. quantity, giftName and price are private and go only through their getters and
 * setters.
 */
package com.dorlatra.banliao.voicelive.model;


public class VoiceLiveMessage {
    public int type;
    public String content;
    public boolean visible;
    /**
     * sender is public, so setSender and direct assignment write the same field.
     */
    public User sender;
    public String text;
    public int timestamp;
    /**
     * aiTaInfo and aiTaUserInfo are separate fields of the same type; getAiTaInfo reads only
     * aiTaInfo.
     */
    public AiTaUserInfo aiTaInfo;
    public User receiver;
    public int count;
    public String avatar;
    /**
     * avatar and avatarUrl are also separate; getAvatarUrl reads avatarUrl alone.
     */
    public String avatarUrl;
    public String extra;
    public String atNickName;
    public int atLocation;
    public AiTaUserInfo aiTaUserInfo;
    public int aiTaLocation;
    /**
     * quantity is text, while count and price are ints.
     */
    private String quantity;
    private String giftName;
    private int price;

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public User getReceiver() {
        return receiver;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public AiTaUserInfo getAiTaInfo() {
        return aiTaInfo;
    }
}
