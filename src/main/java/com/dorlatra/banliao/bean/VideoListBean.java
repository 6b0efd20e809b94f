/*
 * Serializable video entry of a cover URL, a string id and a video URL, read-only.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {
    private String coverUrl;
    private String id;
    private String url;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
