/*
 * Draft of a recorded item that can be serialized, with a setter for every field: cover image url,
 * title, date text, integer duration, media url, playing flag, introduction text, album id and
 * album title.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class DraftsModel implements Serializable {
    private String bgUrl;
    private String title;
    /**
     * The date is free text; no format is checked here.
     */
    private String date;
    /**
     * A plain int with no unit stated; it is 0 until setDuration runs.
     */
    private int duration;
    private String url;
    /**
     * False by default; within the class, setPlaying is its only writer.
     */
    private boolean playing;
    private String videoIntroduce;
    /**
     * The album id is 0 until setAblumId runs.
     */
    private int ablumId;
    private String albumeTitle;

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getVideoIntroduce() {
        return videoIntroduce;
    }

    public void setVideoIntroduce(String videoIntroduce) {
        this.videoIntroduce = videoIntroduce;
    }

    public int getAblumId() {
        return ablumId;
    }

    public void setAblumId(int ablumId) {
        this.ablumId = ablumId;
    }

    public String getAlbumeTitle() {
        return albumeTitle;
    }

    public void setAlbumeTitle(String albumeTitle) {
        this.albumeTitle = albumeTitle;
    }
}
