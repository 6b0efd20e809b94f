/*
 * Holds one room gift: sender, receiver, title, icon body, gift id in status, and display fields
 * such as channel, priority, retry count, position and display mode. The constructor stores 3
 * through super.setType, and setKind, setCategory and setCode also write that base value. The
 * overridden setType and getType store and return giftCount instead. The sender is kept as a
 * UserShort converted from a full User.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;

/**
 * A gift sent in the room (type 3): its own type is the gift count, status the gift id, title the gift name, body the icon.
 */
public class NotifyMessage extends BaseMessage {
    private int giftCount;
    private String title;
    private UserShort sender;
    private User receiver;
    private String body;
    private int status;
    private int channel;
    private int priority;
    private int retryCount;
    private int position;
    private int displayMode;
    private int amount;
    private int count;
    private String giftName;
    private int sign;
    private UserShort user;

    public NotifyMessage() {
        super.setType(3);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setCategory(int type) {
        super.setType(type);
    }

    public void setCode(int type) {
        super.setType(type);
    }

    /**
     * Overrides the base setter, so the value becomes giftCount; a caller that means to change the
     * message type itself has to use setKind, setCategory or setCode.
     */
    @Override
    public void setType(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public int getType() {
        return giftCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserShort getSender() {
        return sender;
    }

    /**
     * Turns the full User into a UserShort by writing it to JSON and reading that text back as
     * UserShort. The stored sender holds only what that round trip maps across, and it is a
     * separate object from the User passed in.
     */
    public void setSender(User sender) {
        this.sender = JsonUtils.fromJson(JsonUtils.toJson(sender), UserShort.class);
    }

    public User getReceiver() {
        return receiver;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getSign() {
        return sign;
    }

    public UserShort getUser() {
        return user;
    }
}
