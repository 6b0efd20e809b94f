/*
 * Holds playback status, type and level as plain ints, with STATE_PLAYING and STATE_PAUSED as the
 * named status values.
 */
package com.dorlatra.banliao.voicelive.api.model;

public class PlaybackState {

    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    /**
     * Starts at 0, which matches neither constant, and setStatus accepts any int.
     */
    private int status;
    private int type;
    private int level;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
