package com.dorlatra.banliao.bean;


public class ChildrenBean {
    private String name;

    public String getName() {
        return name;
    }

    /** The wheel shows an item by its text. */
    @Override
    public String toString() {
        return name;
    }
}
