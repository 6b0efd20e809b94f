/*
 * Audio and video prices arrive as ints and the message price as a string; all three are
 * read-only.
 */
package com.dorlatra.banliao.bean;


public class ChargePriceBean {
    private int audioPrice;
    private int videoPrice;
    private String msgPrice;

    public int getAudioPrice() {
        return audioPrice;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public String getMsgPrice() {
        return msgPrice;
    }
}
