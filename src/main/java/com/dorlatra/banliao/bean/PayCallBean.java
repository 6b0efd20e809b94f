/*
 * Holds a call status code, a diamond count, a BigDecimal value and remaining audio and video
 * counts, all set field by field.
 */
package com.dorlatra.banliao.bean;

import java.math.BigDecimal;

public class PayCallBean {
    private int callStatus, diamonds;
    /**
     * BigDecimal keeps decimal values exact; compare with compareTo, since equals also checks
     * scale, and expect null until set.
     */
    private BigDecimal qinMiDu;//亲密度
    private int audioTimes, videoTimes; //剩余次数

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public BigDecimal getQinMiDu() {
        return qinMiDu;
    }

    public void setQinMiDu(BigDecimal qinMiDu) {
        this.qinMiDu = qinMiDu;
    }

    public int getAudioTimes() {
        return audioTimes;
    }

    public void setAudioTimes(int audioTimes) {
        this.audioTimes = audioTimes;
    }

    public int getVideoTimes() {
        return videoTimes;
    }

    public void setVideoTimes(int videoTimes) {
        this.videoTimes = videoTimes;
    }
}
