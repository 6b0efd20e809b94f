/*
 * A tag with an int id and a label, both settable; a new instance starts with id 0 and a null
 * label.
 */
package com.dorlatra.banliao.voicelive.model;


public class TagInfo {
    private int id;
    private String label;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
