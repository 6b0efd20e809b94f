package com.dorlatra.banliao.bean;


public class ChildrenBean {
    private String name;

    public String getName() {
        return name;
    }
}
