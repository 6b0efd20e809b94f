/*
 * A room tag with id, name and icon, fully mutable through its setters and Serializable.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so renaming or adding fields changes the computed id.
 */
public class RoomTag implements Serializable {
    private int tagId;
    private String tagName;
    private String tagIcon;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }
}
