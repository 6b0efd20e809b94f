/*
 * Holds two counters, one for video and one for audio, each an int that is 0 until set; the
 * setters accept any value, including negatives.
 */
package com.dorlatra.banliao.bean;

public class OtherUserTimesBean {
    private int releaseReceiveVideoTimes;
    private int releaseReceiveAudioTimes;

    public int getReleaseReceiveVideoTimes() {
        return releaseReceiveVideoTimes;
    }

    public void setReleaseReceiveVideoTimes(int releaseReceiveVideoTimes) {
        this.releaseReceiveVideoTimes = releaseReceiveVideoTimes;
    }

    public int getReleaseReceiveAudioTimes() {
        return releaseReceiveAudioTimes;
    }

    public void setReleaseReceiveAudioTimes(int releaseReceiveAudioTimes) {
        this.releaseReceiveAudioTimes = releaseReceiveAudioTimes;
    }
}
