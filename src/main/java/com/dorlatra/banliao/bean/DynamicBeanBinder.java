package com.dorlatra.banliao.bean;

import java.util.ArrayList;

/**
 * One row of the multi-type feed list: a page of dynamics shown together.
 */
public class DynamicBeanBinder {
    private ArrayList<DynamicBean> data;

    public DynamicBeanBinder(ArrayList<DynamicBean> data) {
        this.data = data;
    }

    public ArrayList<DynamicBean> getData() {
        return data;
    }
}
