/*
 * Banner entry with a picture URL, a title, an int type and a nested ParamsBean, and only picUrl
 * has a setter. getParams returns null when params was never set, so callers check it before
 * calling getLinkUrl.
 */
package com.dorlatra.banliao.bean;


public class BannerListBean {
    private String picUrl;
    private ParamsBean params;
    private int type;
    private String title;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public ParamsBean getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 跳转参数：type 2 在 WebView 打开 linkUrl，type 3 交给 AppUtils.openUrl
     */
    public static class ParamsBean {
        private String linkUrl;

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
