/*
 * Serializable wrapper carrying one message as a String, set at construction and replaceable
 * through the setter.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class EMMessageBean implements Serializable {
    private String emMessage;

    public EMMessageBean(String emMessage) {
        this.emMessage = emMessage;
    }

    public String getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(String emMessage) {
        this.emMessage = emMessage;
    }
}
