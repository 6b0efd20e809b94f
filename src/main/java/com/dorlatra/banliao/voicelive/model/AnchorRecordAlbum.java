package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class AnchorRecordAlbum implements Serializable {
    private String urlHeadPic;
    private String title;
    private boolean check;
    private String summary;
    private String label;
    private int id;
    private String nickName;
    private int subscribe;
    private String latestRecordTime;
    private int audioNum;

    public String getUrlHeadPic() {
        return urlHeadPic;
    }

    public void setUrlHeadPic(String urlHeadPic) {
        this.urlHeadPic = urlHeadPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getLatestRecordTime() {
        return latestRecordTime;
    }

    public int getAudioNum() {
        return audioNum;
    }

    public void setAudioNum(int audioNum) {
        this.audioNum = audioNum;
    }
}
