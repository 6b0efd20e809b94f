/*
 * A timed task entry with an int status and, all as Strings, an icon, start and end times, a
 * duration and minutes. It is read-only and Serializable.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class TaskIdleTimeAnchor implements Serializable {
    private String iconUrl;
    /**
     * The times are text, so ordering or subtracting them needs parsing first.
     */
    private String startTime;
    private String endTime;
    private int status;
    private String duration;
    private String anchorMinutes;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public String getDuration() {
        return duration;
    }

    public String getAnchorMinutes() {
        return anchorMinutes;
    }
}
