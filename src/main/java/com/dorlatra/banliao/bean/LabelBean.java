package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
