/*
 * The constructor and setKind write BaseMessage's type through super.setType, while setType and
 * getType are overridden to use emoji, so the two values never mix.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.User;

/**
 * A plain or emoji chat line (type 4); extra carries the sender's message id, its own type the emoji kind.
 */
public class ChatMessage extends BaseMessage {
    private int emoji;
    private User sender;
    private String content;
    private String extra;

    public ChatMessage() {
        // Calling the overridden setType here would store 4 as the emoji kind and leave the base
        // type at 0.
        super.setType(4);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    @Override
    public void setType(int emoji) {
        this.emoji = emoji;
    }

    /**
     * A fresh message returns 0 here, not 4.
     */
    @Override
    public int getType() {
        return emoji;
    }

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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
