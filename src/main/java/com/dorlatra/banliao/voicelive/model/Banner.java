/*
 * Read-only banner entry: text fields, a url, an integer duration and a score. Nothing in the
 * class assigns them.
 */
package com.dorlatra.banliao.voicelive.model;


public class Banner {
    private String subtitle;
    private String position;
    private String desc;
    private String title;
    private String url;
    private int duration;
    /**
     * Kept as text, so any numeric use needs parsing first.
     */
    private String score;

    public String getSubtitle() {
        return subtitle;
    }

    public String getPosition() {
        return position;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public String getScore() {
        return score;
    }
}
