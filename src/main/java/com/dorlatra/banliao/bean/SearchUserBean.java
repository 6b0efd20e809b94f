/*
 * One user search hit: int id, hxName, nickname and avatar URL; read-only, with strings null and
 * id 0 when absent.
 */
package com.dorlatra.banliao.bean;


public class SearchUserBean {
    private int id;
    private String hxName;
    private String nickName;
    private String headPicUrl;

    public int getId() {
        return id;
    }

    public String getHxName() {
        return hxName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }
}
