/*
 * Carries a host action over the real-time message channel. It holds the inherited sigType plus an
 * operation code and the acting user's id and sex, all plain ints read and written through getters
 * and setters.
 */
package com.dorlatra.banliao.bean.rtmmsg;

import java.io.Serializable;

/**
 * 主播操作
 */
public class HostSendMessage extends RtmMessageBase implements Serializable {
    /**
     * Operation value 1, the counterpart of HOST_BY_KICK_USER (2). setOperation accepts any int.
     */
    public final static int HOST_BY_DOWN_USER = 1;
    /**
     * 踢出房间
     */
    public final static int HOST_BY_KICK_USER = 2;

    /**
     * 操作类型
     */
    private int operation;

    /**
     * 操作人id
     */
    private int byUserId;

    /**
     * 操作人性别
     */
    private int byUserSex;

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getByUserId() {
        return byUserId;
    }

    public void setByUserId(int byUserId) {
        this.byUserId = byUserId;
    }

    public int getByUserSex() {
        return byUserSex;
    }

    public void setByUserSex(int byUserSex) {
        this.byUserSex = byUserSex;
    }
}
