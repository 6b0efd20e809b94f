/*
 * A titled group of gifts; getItems returns the stored list itself, so edits to it change this
 * object.
 */
package com.dorlatra.banliao.voicelive.model;

import java.util.ArrayList;
import java.util.List;

public class GiftCategory {
    private String title;
    private ArrayList<GiftInfo> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<GiftInfo> getItems() {
        return items;
    }
}
