/*
 * Base type for the real-time signal messages. Its only state is sigType, which HostSendMessage,
 * UserSendMessage and UserSendMicMsg inherit so a receiver can tell the message kinds apart before
 * reading their own fields.
 */
package com.dorlatra.banliao.bean.rtmmsg;

import java.io.Serializable;

public class RtmMessageBase implements Serializable {

    /**
     * Signal type 1. The six MESSAGE_ constants run from 0x01 to 0x06 and match the sigType list
     * documented below.
     */
    public final static int MESSAGE_USER_ENTER_OR_LEAVE = 0x01;
    /**
     * 主播房间信息变化
     */
    public final static int MESSAGE_ANCHOR_MANAGER_ROOM = 0x02;
    /**
     * 主播管理
     */
    public final static int MESSAGE_ANCHOR_MANAGE_USER = 0x03;
    /**
     * 用户连麦管理
     */
    public final static int MESSAGE_USER_MANAGE_CONNECT = 0x04;
    /**
     * 用户送礼信息
     */
    public final static int MESSAGE_SEND_GIFTS = 0x05;
    /**
     * 发送文字聊天信息
     */
    public final static int MESSAGE_SEND_MSG = 0x06;

    /**
     * sigType: 1用户进入退出房间，2主播房间信息变化，3主播管理，4用户连麦管理，5用户送礼信息，6发送文字聊天信息
     */
    private int sigType;

    public int getSigType() {
        return sigType;
    }

    public void setSigType(int sigType) {
        this.sigType = sigType;
    }
}
