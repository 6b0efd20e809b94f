/*
 * Plain data holder with seven fields, a numeric code and count plus five strings, each read and
 * written through its own getter and setter without any validation.
 */
package com.dorlatra.banliao.voicelive.api.model;

public class ChannelInfo {

    /**
     * Starts at 0 until set, as does count; the five string fields start as null.
     */
    private int code;
    private int count;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String content;
    /**
     * The setters store values as given, so an empty string and null stay distinct here.
     */
    private String remark;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
