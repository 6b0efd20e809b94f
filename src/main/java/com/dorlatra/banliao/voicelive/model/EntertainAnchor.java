/*
 * Pairs one seat number with its lock or mute state code and the ChatUser in that seat, if there
 * is one.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class EntertainAnchor implements Serializable {

    private int seq;// 座位
    /**
     * The code is stored without checks, and the default 0 is the listed unlocked state.
     */
    private int locked;// status:1:锁头麦 0:未锁头麦 status: 2:默认麦 status: 3:自己将自己静麦 status: 4：管理员将他人静麦 status: 5：默认普通麦
    private ChatUser user;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public ChatUser getUser() {
        return user;
    }

    public void setUser(ChatUser user) {
        this.user = user;
    }
}
