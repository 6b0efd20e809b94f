/*
 * A task with icon URL, name, int status and a list of awards, each an int award type and a count
 * kept as a string.
 */
package com.dorlatra.banliao.bean;

import java.util.List;

public class TaskBean {
    private String iconUrl;
    private String name;
    private int status;
    private List<LstAwardsBean> lstAwards;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the held list itself, not a copy, and null when absent, so callers must check before
     * looping.
     */
    public List<LstAwardsBean> getLstAwards() {
        return lstAwards;
    }

    public static class LstAwardsBean {
        private int awardType;
        /**
         * awardCount is a String, so numeric use needs parsing.
         */
        private String awardCount;

        public int getAwardType() {
            return awardType;
        }

        public String getAwardCount() {
            return awardCount;
        }
    }
}
