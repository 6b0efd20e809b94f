/*
 * Mutable call message made of content text, an hxName and an int callType. Every field has a
 * getter and a setter, so it can be built locally and then serialized, or parsed and then read.
 */
package com.dorlatra.banliao.bean;


public class CmdCallBean {
    private String content;
    private String hxName;
    private int callType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHxName() {
        return hxName;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}
