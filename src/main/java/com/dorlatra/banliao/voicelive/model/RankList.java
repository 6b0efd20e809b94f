/*
 * A fan count and the fan list; getFansList returns the stored list, not a copy.
 */
package com.dorlatra.banliao.voicelive.model;

import java.util.ArrayList;
import java.util.List;

public class RankList {
    private int fansCount;
    private ArrayList<RankUser> fansList;

    public int getFansCount() {
        return fansCount;
    }

    public ArrayList<RankUser> getFansList() {
        return fansList;
    }
}
