/*
 * Song entry for the chat room that can be serialized whole. Name, id, url and the playing flag
 * can be set; duration, singer, path and type have only getters and are filled from outside the
 * class.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class ChatRoomMusic implements Serializable {
    private String name;
    /**
     * False by default; within the class, setPlaying is its only writer.
     */
    private boolean playing;
    private int id;
    private String url;
    /**
     * Duration is text here, unlike the int durations of the banner and draft classes.
     */
    private String duration;
    private String singer;
    private String path;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public String getSinger() {
        return singer;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
