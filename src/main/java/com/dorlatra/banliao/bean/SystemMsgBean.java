/*
 * Data holder for one system message: a type number, its date as text, the body and the title,
 * each read through a getter.
 */
package com.dorlatra.banliao.bean;


public class SystemMsgBean {
    private int type;
    private String dateStr;
    private String content;
    private String title;

    public int getType() {
        return type;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
