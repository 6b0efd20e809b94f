/*
 * Summarizes a room after it finishes: room number, title, picture, duration, fan and join counts
 * and a start value in seconds, all held as plain fields filled by setters.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class FinishChatRoom implements Serializable {

    private int roomNo;
    private String title;
    private String urlHeadPic;
    /**
     * This is display text such as 00:00:00, so any arithmetic needs parsing first; nothing here
     * converts it to or from startSeconds.
     */
    private String duration;//"duration": "00:00:00"  时长 不要再转换已经是 时分秒了
    private int joinNum;// 加入包月铁粉人数
    private int qianxiNum;
    private int addFansNum;// 新增粉丝
    /**
     * It is a long, so second counts beyond the int range fit; this class does not fix what moment
     * it counts from.
     */
    private long startSeconds;

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getQianxiNum() {
        return qianxiNum;
    }

    public void setQianxiNum(int qianxiNum) {
        this.qianxiNum = qianxiNum;
    }

    public int getAddFansNum() {
        return addFansNum;
    }

    public void setAddFansNum(int addFansNum) {
        this.addFansNum = addFansNum;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(int roomNo) {
        this.roomNo = roomNo;
    }

    public long getStartSeconds() {
        return startSeconds;
    }

    public void setStartSeconds(long startSeconds) {
        this.startSeconds = startSeconds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlHeadPic() {
        return urlHeadPic;
    }

    public void setUrlHeadPic(String urlHeadPic) {
        this.urlHeadPic = urlHeadPic;
    }
}
