/*
 * Carries a picture posted as a chat line, with the message id in nickname, the picture in
 * signature and the sending User. Unlike most message classes here, setType and getType are not
 * overridden, so the 5 from the constructor and any value from setKind both go to the base class.
 */
package com.dorlatra.banliao.voicelive.model.message;

import com.dorlatra.banliao.voicelive.model.User;

/**
 * A picture sent as a chat line (type 5): nickname carries the message id, signature the picture.
 */
public class ProfileMessage extends BaseMessage {
    private String nickname;
    private String signature;
    private User user;

    public ProfileMessage() {
        super.setType(5);
    }

    public void setKind(int type) {
        super.setType(type);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
