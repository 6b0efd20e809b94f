/*
 * A PK step carried with a gift. setKind and setMessageId write BaseMessage's type via
 * super.setType, while setType and setAction write step, which getType returns. Several getters
 * read fields stored under other names, so each setter must stay paired with the getter that reads
 * it.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.UserShort;

/**
 * A PK message sent with a gift (type 15): its own type is the PK step.
 */
public class GiftMessage extends BaseMessage {
    private int step;
    private int pkId;
    private int amount;
    private int count;
    /**
     * setGiftName writes this field, and getOtherChannelName returns the same text.
     */
    private String giftName;
    /**
     * A single UserShort field sits behind three getters, so setSender also changes what getPkUser
     * and getOtherAnchor return.
     */
    private UserShort sender;
    private UserShort receiver;

    public GiftMessage() {
        // super.setType is needed here, because setType would put 15 into step.
        super.setType(15);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setMessageId(int type) {
        super.setType(type);
    }

    @Override
    public void setType(int step) {
        this.step = step;
    }

    @Override
    public int getType() {
        return step;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setAction(int step) {
        this.step = step;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Reads what setCount stored; left unset it is 0, the value LiveConstants.DEFAULT_VALUE marks
     * as no winner.
     */
    public int getWinnerId() {
        return count;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getOtherChannelName() {
        return giftName;
    }

    public UserShort getSender() {
        return sender;
    }

    public UserShort getPkUser() {
        return sender;
    }

    public UserShort getOtherAnchor() {
        return sender;
    }

    public void setSender(UserShort sender) {
        this.sender = sender;
    }

    public void setReceiver(UserShort receiver) {
        this.receiver = receiver;
    }
}
