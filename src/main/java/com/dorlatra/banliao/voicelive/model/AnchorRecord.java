package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class AnchorRecord implements Serializable {
    private String url;
    private int id;
    private String urlHeadPic;
    private String duration;
    private String title;
    private String userNum;
    private String nickName;
    private String listenTimes;
    private String createdDate;
    private int userId;
    private int albumId;
    private String summary;
    private String albumTitle;

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public String getUrlHeadPic() {
        return urlHeadPic;
    }

    public String getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getUserNum() {
        return userNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getListenTimes() {
        return listenTimes;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getUserId() {
        return userId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getSummary() {
        return summary;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }
}
