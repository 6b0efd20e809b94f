/*
 * The token, channel name and uid match the three arguments of RtcEngineThread.joinChannel, in
 * that order.
 */
package com.dorlatra.banliao.bean;


public class ChatRoomInfoBean {
    private String agoraToken;
    private String agoraChannelName;
    private int uId;

    public String getAgoraToken() {
        return agoraToken;
    }

    public String getAgoraChannelName() {
        return agoraChannelName;
    }

    public int getUId() {
        return uId;
    }
}
