/*
 * One profit row: date and gain display strings, an int income, and the other user's id as a
 * string, nickname and avatar URL.
 */
package com.dorlatra.banliao.bean;


public class PofitsBean {
    private String dateStr;
    private String gainStr;
    private int income;
    /**
     * userId is a String here but an int in IncomeBean, so comparing ids across the two needs a
     * conversion.
     */
    private String userId;
    private String nickName;
    private String headPicUrl;

    public String getDateStr() {
        return dateStr;
    }

    public String getGainStr() {
        return gainStr;
    }

    public int getIncome() {
        return income;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }
}
