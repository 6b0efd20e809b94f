/*
 * A mutable song entry filled in through setters: title, singer, duration, file location, id, size
 * and a selected flag that setSelected flips in place.
 */
package com.dorlatra.banliao.voicelive.model;

import android.graphics.Bitmap;

public class LocalSong {
    /**
     * No setter writes album, so getAlbum gives null unless the field is filled some other way.
     */
    private Bitmap album;
    private String title;
    private int duration;
    private String singer;
    private boolean selected;
    private String fileUrl;
    private int id;
    /**
     * Size is text, not a number, so any comparison or sum needs parsing.
     */
    private String size;
    /**
     * fileName, year and type are written through setters but have no getters in this class.
     */
    private String fileName;
    private String year;
    private String type;

    public Bitmap getAlbum() {
        return album;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setType(String type) {
        this.type = type;
    }
}
