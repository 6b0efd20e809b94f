/*
 * One page of gift records with its page number and a total kept as text, so sums need parsing
 * first.
 */
package com.dorlatra.banliao.voicelive.model;

import java.util.ArrayList;
import java.util.List;

public class GiftPage {
    private int page;
    private String total;
    private ArrayList<GiftRecord> gifts;

    public int getPage() {
        return page;
    }

    public String getTotal() {
        return total;
    }

    public ArrayList<GiftRecord> getGifts() {
        return gifts;
    }
}
