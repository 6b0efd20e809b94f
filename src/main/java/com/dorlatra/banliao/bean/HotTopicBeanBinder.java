/*
 * Holds a list of HotTopicBean by reference. The constructor sets it and the setter can replace
 * it.
 */
package com.dorlatra.banliao.bean;

import java.util.ArrayList;

public class HotTopicBeanBinder {

    private ArrayList<HotTopicBean> data;

    public HotTopicBeanBinder(ArrayList<HotTopicBean> data) {
        this.data = data;
    }

    public ArrayList<HotTopicBean> getData() {
        return data;
    }

    public void setData(ArrayList<HotTopicBean> data) {
        this.data = data;
    }
}
