/*
 * getType and setType are not overridden, so the constructor, setKind, setCategory and setType all
 * write the one base type field. user, aiTaInfo and name have setters. sender, content, aiTaUser,
 * giftContent and giftName have getters only and share their names with SeatInfo's fields. A
 * SeatInfo written into the message text therefore fills them: getContent gives what setNickname
 * stored, getGiftContent what setAvatar stored, and getGiftName what setLockState stored.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.User;

/**
 * A chat line that mentions (@) a user (type 2); also the item of the recent-message list a newcomer receives.
 */
public class AiTaMessage extends BaseMessage {
    private User user;
    private AiTaUserInfo aiTaInfo;
    private String name;
    private User sender;
    private String content;
    /**
     * aiTaInfo and aiTaUser are separate fields of the same type, each with its own getter.
     */
    private AiTaUserInfo aiTaUser;
    private String giftContent;
    private String giftName;

    public AiTaMessage() {
        super.setType(2);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public void setCategory(int type) {
        super.setType(type);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public AiTaUserInfo getAiTaInfo() {
        return aiTaInfo;
    }

    public void setAiTaInfo(AiTaUserInfo aiTaInfo) {
        this.aiTaInfo = aiTaInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public User getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public AiTaUserInfo getAiTaUser() {
        return aiTaUser;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public String getGiftName() {
        return giftName;
    }
}
