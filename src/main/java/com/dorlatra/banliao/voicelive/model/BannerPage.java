/*
 * Read-only page of banners: the page number and page count are held as strings, next to the
 * banner list.
 */
package com.dorlatra.banliao.voicelive.model;

import java.util.ArrayList;
import java.util.List;

public class BannerPage {
    private String page;
    private String pageCount;
    private ArrayList<Banner> banners;

    public String getPage() {
        return page;
    }

    public String getPageCount() {
        return pageCount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Banner> getBanners() {
        return banners;
    }
}
