/*
 * Wraps a NewTaskBean list as one object; the constructor and setter keep the passed list itself,
 * so later edits to it show through.
 */
package com.dorlatra.banliao.bean;

import java.util.ArrayList;

public class NewTaskBinderBean {
    public NewTaskBinderBean(ArrayList<NewTaskBean> data) {
        this.data = data;
    }

    private ArrayList<NewTaskBean> data;

    public ArrayList<NewTaskBean> getData() {
        return data;
    }

    public void setData(ArrayList<NewTaskBean> data) {
        this.data = data;
    }
}
