package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.User;

/**
 * A picture or dynamic banner posted in the room (type 9); title holds the image address.
 */
public class BannerMessage extends BaseMessage {
    private User user;
    private String title;

    public BannerMessage() {
        super.setType(9);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public User getUser() {
        return user;
    }

    public User getSender() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public String getGiftName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
