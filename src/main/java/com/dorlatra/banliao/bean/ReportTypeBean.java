/*
 * One report reason with an int id and a name, plus a check flag holding selection state.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;

public class ReportTypeBean implements Serializable {
    /**
     * check starts false and changes only through setCheck.
     */
    private boolean check;
    private int id;
    private String name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
