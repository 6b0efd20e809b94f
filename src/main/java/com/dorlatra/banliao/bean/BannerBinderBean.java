/*
 * Wraps a list of BannerListBean in one object. It keeps the caller's list reference, which the
 * setter can replace.
 */
package com.dorlatra.banliao.bean;

import java.util.ArrayList;

public class BannerBinderBean {
    private ArrayList<BannerListBean> banner;

    public BannerBinderBean(ArrayList<BannerListBean> banner) {
        this.banner = banner;
    }

    public ArrayList<BannerListBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<BannerListBean> banner) {
        this.banner = banner;
    }
}
