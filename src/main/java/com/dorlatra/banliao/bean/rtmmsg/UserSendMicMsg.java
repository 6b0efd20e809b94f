/*
 * Mic-connection message that keeps an operation code and the sender's UserInfo beside the
 * inherited sigType. It is Serializable only through RtmMessageBase.
 */
package com.dorlatra.banliao.bean.rtmmsg;

import com.dorlatra.banliao.bean.UserInfo;

/***
 *  连麦相关
 */
public class UserSendMicMsg extends RtmMessageBase {

    /**
     * 用户申请连麦
     */
    public final static int MSG_REQ_CONNECT_MIC = 0x01;
    /**
     * 用户下载连麦
     */
    public final static int MSG_USER_DOWNLOAD_MIC = 0x02;
    /**
     * 用户静音
     */
    public final static int MSG_USER_MUTE_MIC = 0x03;
    /**
     * 用户取消静音
     */
    public final static int MSG_CANCEL_MUTE_MIC = 0x04;

    /**
     * Holds one of the MSG_ constants 0x01 to 0x04. The same numbers are also sigType values in
     * the base class, so the two fields must not be confused.
     */
    private int operation;

    /**
     * 发消息人信息
     */
    private UserInfo from;

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public UserInfo getFrom() {
        return from;
    }

    public void setFrom(UserInfo from) {
        this.from = from;
    }
}
