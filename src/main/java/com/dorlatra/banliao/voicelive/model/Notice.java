/*
 * A named item with an id and a total count, both ints that default to 0.
 */
package com.dorlatra.banliao.voicelive.model;


public class Notice {
    private String name;
    private int totalNum;
    private int id;

    public String getName() {
        return name;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getId() {
        return id;
    }
}
