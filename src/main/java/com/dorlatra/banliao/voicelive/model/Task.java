/*
 * A task with status, name, award, progress and count, and nested subTasks that form a tree; only
 * status has a setter.
 */
package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Task implements Serializable {
    private int status;
    /**
     * ArrayList and Task are both Serializable, so the whole subtree is written along with its
     * parent.
     */
    private ArrayList<Task> subTasks;
    private String award;
    private String progress;
    private String count;
    private String name;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<Task> getSubTasks() {
        return subTasks;
    }

    public String getAward() {
        return award;
    }

    public String getProgress() {
        return progress;
    }

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
