package com.dorlatra.banliao.bean;


public class BannerListBean {
    private String picUrl;
    private String params;
    private int type;
    private String title;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
