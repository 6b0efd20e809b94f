/*
 * One selectable tag: name comes from the data, while select is local UI state changed only
 * through setSelect.
 */
package com.dorlatra.banliao.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LabelBean implements Serializable {
    @Expose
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
