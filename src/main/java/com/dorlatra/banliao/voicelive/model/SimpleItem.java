/*
 * An id and a name, both read-only.
 */
package com.dorlatra.banliao.voicelive.model;


public class SimpleItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
