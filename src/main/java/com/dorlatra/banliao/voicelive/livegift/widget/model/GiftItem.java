package com.dorlatra.banliao.voicelive.livegift.widget.model;

/**
 * A gift: an entry of the gift panel (filled by Gson from the gift list) and, through the
 * constructor, a gift shown on the screen after a room message tells who sent it to whom.
 */
public class GiftItem {
    private int id;
    private int giftId;
    private String name;
    private String iconUrl;
    private int price;
    private int score;
    private String description;
    private int count;
    private int channel;
    private int comboType;

    private int giftCount;
    private int senderId;
    private String senderName;
    private String senderAvatar;
    private String receiverName;
    private long sendTime;

    public GiftItem() {
    }

    public GiftItem(int giftId, String name, int giftCount, String iconUrl, int senderId, String senderName,
                    String senderAvatar, String receiverName, long sendTime) {
        this.giftId = giftId;
        this.name = name;
        this.giftCount = giftCount;
        this.iconUrl = iconUrl;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.receiverName = receiverName;
        this.sendTime = sendTime;
    }

    public int getId() {
        return id;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIcon() {
        return iconUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getScore() {
        return score;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public int getChannel() {
        return channel;
    }

    public int getChannelId() {
        return channel;
    }

    public int getMode() {
        return channel;
    }

    public int getComboType() {
        return comboType;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }
}
