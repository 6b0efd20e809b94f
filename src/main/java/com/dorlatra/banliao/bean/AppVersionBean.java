/*
 * Read-only version info: download URL, an int force-update value, content text and a version
 * string. With no setters, its fields are filled reflectively, as a JSON parser does.
 */
package com.dorlatra.banliao.bean;


public class AppVersionBean {
    private String downloadUrl;
    private int forceUpdate;
    private String content;
    private String version;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }
}
