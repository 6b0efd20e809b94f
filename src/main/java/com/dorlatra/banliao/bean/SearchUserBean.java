package com.dorlatra.banliao.bean;


public class SearchUserBean {
    private String id;
    private String hxName;
    private String nickName;
    private String headPicUrl;

    public String getId() {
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
