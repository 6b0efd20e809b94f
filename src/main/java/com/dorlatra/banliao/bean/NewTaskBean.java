/*
 * A task with icon, name, progress against count, an int status and a list of awards, each an int
 * type and a count string; fields are set only reflectively.
 */
package com.dorlatra.banliao.bean;

import java.util.List;

public class NewTaskBean {
    private String iconUrl;
    private String name;
    /**
     * progress and count are separate ints; a ratio such as 3 of 5 is left to the caller, who must
     * guard count 0.
     */
    private int progress;
    private int count;
    private int status;
    private List<LstAwardsBean> lstAwards;
    private String id;
    private String task;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getCount() {
        return count;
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

    public String getId() {
        return id;
    }

    public String getTask() {
        return task;
    }

    /**
     * Same shape as TaskBean.LstAwardsBean but a distinct type, so the two award lists cannot be
     * swapped without conversion.
     */
    public static class LstAwardsBean {
        private int awardType;
        private String awardCount;

        public int getAwardType() {
            return awardType;
        }

        public String getAwardCount() {
            return awardCount;
        }
    }
}
