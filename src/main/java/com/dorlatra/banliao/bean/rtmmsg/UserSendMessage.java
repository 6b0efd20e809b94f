/*
 * Text chat message on the real-time channel: the inherited sigType, the message content and the
 * sender's UserInfo. The setters store each value as given without checks, so either field may be
 * null.
 */
package com.dorlatra.banliao.bean.rtmmsg;

import com.dorlatra.banliao.bean.UserInfo;

import java.io.Serializable;

/**
 * 发送消息
 */
public class UserSendMessage extends RtmMessageBase implements Serializable {

    /**
     * 消息内容
     */
    private String content;

    /**
     * 发消息人信息
     */
    private UserInfo from;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfo getFrom() {
        return from;
    }

    public void setFrom(UserInfo from) {
        this.from = from;
    }
}
