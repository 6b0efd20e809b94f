/*
 * Read-only category entry: name, id, status and level as strings and an integer sort key. Nothing
 * in the class sets them.
 */
package com.dorlatra.banliao.voicelive.model;


public class CategoryInfo {
    private String name;
    private String id;
    private int sort;
    private String status;
    private String level;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getLevel() {
        return level;
    }
}
