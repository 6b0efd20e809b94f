/*
 * One leaderboard row: avatar URL, sex code, nickname and a num string, plus an index that can be
 * assigned after loading.
 */
package com.dorlatra.banliao.bean;


public class RankingBaseUser {
    private int index;
    private String headPicUrl;
    private int sex;
    private String nickName;
    private String num;

    public int getIndex() {
        return index;
    }

    /**
     * index is the only field with a setter; it stays 0 unless parsed or set.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNum() {
        return num;
    }
}
