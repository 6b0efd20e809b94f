package com.dorlatra.banliao.bean;

import java.util.List;

public class ProfessBean {
    private List<ChildrenBean> children;
    private String name;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    /** The wheel shows an item by its text. */
    @Override
    public String toString() {
        return name;
    }
}
