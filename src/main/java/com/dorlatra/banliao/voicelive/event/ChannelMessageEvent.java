/*
 * Event carrying one channel message string, set once at construction and read through getMessage.
 */
package com.dorlatra.banliao.voicelive.event;

public class ChannelMessageEvent {
    private String message;

    public ChannelMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
